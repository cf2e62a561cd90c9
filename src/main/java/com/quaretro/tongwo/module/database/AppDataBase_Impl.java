/*
 * Implements AppDataBase by building, in e, a g object around an anonymous g.a(9). That object's
 * method a creates five data tables with two unique indexes, plus room_master_table and one row in
 * it. Its method b rebuilds the expected layout of those five tables and compares each with what
 * is read from the database. e then checks that the configuration has a context and hands that g,
 * with the context and name, to configuration.a to obtain the returned d0.v.a.c. d lists the same
 * five table names, and the three DAO getters each create their implementation lazily, once per
 * instance, passing this database to it.
 */
package com.quaretro.tongwo.module.database;

import android.content.Context;

import app.core.data.local.database.dao.FamilyHouseworkTemplateJoinDao;
import app.core.data.local.database.dao.FamilyHouseworkTemplateJoinDao_Impl;
import app.core.data.local.database.dao.HouseworkDao;
import app.core.data.local.database.dao.HouseworkDao_Impl;
import app.core.data.local.database.dao.HouseworkTemplateDao;
import app.core.data.local.database.dao.HouseworkTemplateDao_Impl;

import d0.t.g;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Cached DAO instances stay null until the matching getter first runs; they are volatile so a
   * reference assigned inside the synchronized block is seen by threads that read it on the
   * unlocked fast path.
   */
  public volatile HouseworkDao _houseworkDao;

  public volatile HouseworkTemplateDao _houseworkTemplateDao;

  public volatile FamilyHouseworkTemplateJoinDao _familyHouseworkTemplateJoinDao;

  @Override
  public d0.v.a.c e(d0.t.a configuration) {
    // The first string argument after the callback is the same literal that method a writes into
    // room_master_table.
    final g _openCallback = new g(configuration, new g.a(9) {
      @Override
      public void a(d0.v.a.b _db) {
        // Each statement below runs through the field e of this cast object; the cast assumes the
        // object passed in is a d0.v.a.f.a and throws ClassCastException otherwise.
        final d0.v.a.f.a _database = (d0.v.a.f.a) _db;
        // IF NOT EXISTS makes each CREATE skip a table or index that is already present, so
        // running this method against an existing file leaves existing tables as they are.
        _database.e.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `email` TEXT NOT NULL, `us_phone_number` TEXT NOT NULL, `nickname` TEXT NOT NULL, `avatar` TEXT NOT NULL, `families` TEXT NOT NULL, `mood_note` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // finish_datetime is the only column here without NOT NULL; the check in b mirrors this
        // with false as the third argument for that column alone.
        _database.e.execSQL("CREATE TABLE IF NOT EXISTS `housework_consistency` (`housework_id` INTEGER NOT NULL, `housework_template_id` INTEGER NOT NULL, `system_housework_template_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `body` TEXT NOT NULL, `finished` INTEGER NOT NULL, `schedule_datetime` INTEGER NOT NULL, `finish_datetime` INTEGER, `duration_in_minutes` INTEGER NOT NULL, `reward_points` INTEGER NOT NULL, `energy` INTEGER NOT NULL, `assignee` TEXT NOT NULL, `creator` TEXT NOT NULL, PRIMARY KEY(`housework_id`))");
        // Join tables use an AUTOINCREMENT surrogate id, while the unique index on the next line
        // allows each family_id and housework_id pair at most once.
        _database.e.execSQL("CREATE TABLE IF NOT EXISTS `family_housework_join` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family_id` INTEGER NOT NULL, `housework_id` INTEGER NOT NULL)");
        _database.e.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_family_housework_join_family_id_housework_id` ON `family_housework_join` (`family_id`, `housework_id`)");
        // Unlike in housework_consistency, system_housework_template_id is nullable in this table.
        _database.e.execSQL("CREATE TABLE IF NOT EXISTS `housework_template_consistency` (`template_id` INTEGER NOT NULL, `system_housework_template_id` INTEGER, `name` TEXT NOT NULL, `duration_in_minutes` INTEGER NOT NULL, `reward_points` INTEGER NOT NULL, `energy` INTEGER NOT NULL, PRIMARY KEY(`template_id`))");
        _database.e.execSQL("CREATE TABLE IF NOT EXISTS `family_housework_template_join` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family_id` INTEGER NOT NULL, `housework_template_id` INTEGER NOT NULL)");
        _database.e.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_family_housework_template_join_family_id_housework_template_id` ON `family_housework_template_join` (`family_id`, `housework_template_id`)");
        // INSERT OR REPLACE keeps a single row with id 42 in room_master_table, overwriting its
        // identity_hash if that row already exists.
        _database.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _database.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '442a431c33ec76d5c77d6a60fd1a4f20')");
      }

      // Checks the five tables in the order they are created. For each table it builds an expected
      // column map, an empty foreign-key set and its index set, reads the actual layout with
      // d0.t.l.c.a, and compares the two with equals. The first mismatch returns g.b(false, ...)
      // with a message naming the table, an entity class, and the expected and found layouts, and
      // later tables are not checked. Only when all five match does it return g.b(true, null).
      @Override
      public g.b b(d0.v.a.b _db) {
        // Map capacity equals the column count, 7 here, as in the maps for the other tables (13,
        // 3, 6, 3). In each column entry the fourth argument is 1 only for the column declared
        // PRIMARY KEY, and the third is false only where the CREATE statement omits NOT NULL.
        final HashMap<String, d0.t.l.c.a> _columnsUsers = new HashMap<String, d0.t.l.c.a>(7);
        _columnsUsers.put("id", new d0.t.l.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsUsers.put("email", new d0.t.l.c.a("email", "TEXT", true, 0, null, 1));
        _columnsUsers.put("us_phone_number", new d0.t.l.c.a("us_phone_number", "TEXT", true, 0, null, 1));
        _columnsUsers.put("nickname", new d0.t.l.c.a("nickname", "TEXT", true, 0, null, 1));
        _columnsUsers.put("avatar", new d0.t.l.c.a("avatar", "TEXT", true, 0, null, 1));
        _columnsUsers.put("families", new d0.t.l.c.a("families", "TEXT", true, 0, null, 1));
        _columnsUsers.put("mood_note", new d0.t.l.c.a("mood_note", "TEXT", true, 0, null, 1));
        // Both sets start empty, matching the users CREATE statement, which declares no foreign
        // keys or indexes.
        final HashSet<d0.t.l.c.b> _foreignKeysUsers = new HashSet<d0.t.l.c.b>(0);
        final HashSet<d0.t.l.c.d> _indicesUsers = new HashSet<d0.t.l.c.d>(0);
        final d0.t.l.c _infoUsers = new d0.t.l.c("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final d0.t.l.c _existingUsers = d0.t.l.c.a(_db, "users");
        // A mismatch returns at once with the expected and found layouts in the message; the
        // remaining four tables are not examined.
        if (! _infoUsers.equals(_existingUsers)) {
          return new g.b(false, "users(com.quaretro.tongwo.module.database.entity.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, d0.t.l.c.a> _columnsHouseworkConsistency = new HashMap<String, d0.t.l.c.a>(13);
        _columnsHouseworkConsistency.put("housework_id", new d0.t.l.c.a("housework_id", "INTEGER", true, 1, null, 1));
        _columnsHouseworkConsistency.put("housework_template_id", new d0.t.l.c.a("housework_template_id", "INTEGER", true, 0, null, 1));
        _columnsHouseworkConsistency.put("system_housework_template_id", new d0.t.l.c.a("system_housework_template_id", "INTEGER", true, 0, null, 1));
        _columnsHouseworkConsistency.put("name", new d0.t.l.c.a("name", "TEXT", true, 0, null, 1));
        _columnsHouseworkConsistency.put("body", new d0.t.l.c.a("body", "TEXT", true, 0, null, 1));
        _columnsHouseworkConsistency.put("finished", new d0.t.l.c.a("finished", "INTEGER", true, 0, null, 1));
        _columnsHouseworkConsistency.put("schedule_datetime", new d0.t.l.c.a("schedule_datetime", "INTEGER", true, 0, null, 1));
        _columnsHouseworkConsistency.put("finish_datetime", new d0.t.l.c.a("finish_datetime", "INTEGER", false, 0, null, 1));
        _columnsHouseworkConsistency.put("duration_in_minutes", new d0.t.l.c.a("duration_in_minutes", "INTEGER", true, 0, null, 1));
        _columnsHouseworkConsistency.put("reward_points", new d0.t.l.c.a("reward_points", "INTEGER", true, 0, null, 1));
        _columnsHouseworkConsistency.put("energy", new d0.t.l.c.a("energy", "INTEGER", true, 0, null, 1));
        _columnsHouseworkConsistency.put("assignee", new d0.t.l.c.a("assignee", "TEXT", true, 0, null, 1));
        _columnsHouseworkConsistency.put("creator", new d0.t.l.c.a("creator", "TEXT", true, 0, null, 1));
        final HashSet<d0.t.l.c.b> _foreignKeysHouseworkConsistency = new HashSet<d0.t.l.c.b>(0);
        final HashSet<d0.t.l.c.d> _indicesHouseworkConsistency = new HashSet<d0.t.l.c.d>(0);
        final d0.t.l.c _infoHouseworkConsistency = new d0.t.l.c("housework_consistency", _columnsHouseworkConsistency, _foreignKeysHouseworkConsistency, _indicesHouseworkConsistency);
        final d0.t.l.c _existingHouseworkConsistency = d0.t.l.c.a(_db, "housework_consistency");
        if (! _infoHouseworkConsistency.equals(_existingHouseworkConsistency)) {
          return new g.b(false, "housework_consistency(com.quaretro.tongwo.module.database.entity.Housework).\n"
                  + " Expected:\n" + _infoHouseworkConsistency + "\n"
                  + " Found:\n" + _existingHouseworkConsistency);
        }
        final HashMap<String, d0.t.l.c.a> _columnsFamilyHouseworkJoin = new HashMap<String, d0.t.l.c.a>(3);
        _columnsFamilyHouseworkJoin.put("id", new d0.t.l.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsFamilyHouseworkJoin.put("family_id", new d0.t.l.c.a("family_id", "INTEGER", true, 0, null, 1));
        _columnsFamilyHouseworkJoin.put("housework_id", new d0.t.l.c.a("housework_id", "INTEGER", true, 0, null, 1));
        final HashSet<d0.t.l.c.b> _foreignKeysFamilyHouseworkJoin = new HashSet<d0.t.l.c.b>(0);
        // The expected index carries true beside the same name and columns (family_id then
        // housework_id) as the UNIQUE index created in method a.
        final HashSet<d0.t.l.c.d> _indicesFamilyHouseworkJoin = new HashSet<d0.t.l.c.d>(1);
        _indicesFamilyHouseworkJoin.add(new d0.t.l.c.d("index_family_housework_join_family_id_housework_id", true, Arrays.asList("family_id", "housework_id")));
        final d0.t.l.c _infoFamilyHouseworkJoin = new d0.t.l.c("family_housework_join", _columnsFamilyHouseworkJoin, _foreignKeysFamilyHouseworkJoin, _indicesFamilyHouseworkJoin);
        final d0.t.l.c _existingFamilyHouseworkJoin = d0.t.l.c.a(_db, "family_housework_join");
        if (! _infoFamilyHouseworkJoin.equals(_existingFamilyHouseworkJoin)) {
          return new g.b(false, "family_housework_join(com.quaretro.tongwo.module.database.entity.FamilyHouseworkJoin).\n"
                  + " Expected:\n" + _infoFamilyHouseworkJoin + "\n"
                  + " Found:\n" + _existingFamilyHouseworkJoin);
        }
        final HashMap<String, d0.t.l.c.a> _columnsHouseworkTemplateConsistency = new HashMap<String, d0.t.l.c.a>(6);
        _columnsHouseworkTemplateConsistency.put("template_id", new d0.t.l.c.a("template_id", "INTEGER", true, 1, null, 1));
        // False here because this table's system_housework_template_id has no NOT NULL, unlike the
        // same-named column in housework_consistency.
        _columnsHouseworkTemplateConsistency.put("system_housework_template_id", new d0.t.l.c.a("system_housework_template_id", "INTEGER", false, 0, null, 1));
        _columnsHouseworkTemplateConsistency.put("name", new d0.t.l.c.a("name", "TEXT", true, 0, null, 1));
        _columnsHouseworkTemplateConsistency.put("duration_in_minutes", new d0.t.l.c.a("duration_in_minutes", "INTEGER", true, 0, null, 1));
        _columnsHouseworkTemplateConsistency.put("reward_points", new d0.t.l.c.a("reward_points", "INTEGER", true, 0, null, 1));
        _columnsHouseworkTemplateConsistency.put("energy", new d0.t.l.c.a("energy", "INTEGER", true, 0, null, 1));
        final HashSet<d0.t.l.c.b> _foreignKeysHouseworkTemplateConsistency = new HashSet<d0.t.l.c.b>(0);
        final HashSet<d0.t.l.c.d> _indicesHouseworkTemplateConsistency = new HashSet<d0.t.l.c.d>(0);
        final d0.t.l.c _infoHouseworkTemplateConsistency = new d0.t.l.c("housework_template_consistency", _columnsHouseworkTemplateConsistency, _foreignKeysHouseworkTemplateConsistency, _indicesHouseworkTemplateConsistency);
        final d0.t.l.c _existingHouseworkTemplateConsistency = d0.t.l.c.a(_db, "housework_template_consistency");
        if (! _infoHouseworkTemplateConsistency.equals(_existingHouseworkTemplateConsistency)) {
          return new g.b(false, "housework_template_consistency(com.quaretro.tongwo.module.database.entity.HouseworkTemplate).\n"
                  + " Expected:\n" + _infoHouseworkTemplateConsistency + "\n"
                  + " Found:\n" + _existingHouseworkTemplateConsistency);
        }
        final HashMap<String, d0.t.l.c.a> _columnsFamilyHouseworkTemplateJoin = new HashMap<String, d0.t.l.c.a>(3);
        _columnsFamilyHouseworkTemplateJoin.put("id", new d0.t.l.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsFamilyHouseworkTemplateJoin.put("family_id", new d0.t.l.c.a("family_id", "INTEGER", true, 0, null, 1));
        _columnsFamilyHouseworkTemplateJoin.put("housework_template_id", new d0.t.l.c.a("housework_template_id", "INTEGER", true, 0, null, 1));
        final HashSet<d0.t.l.c.b> _foreignKeysFamilyHouseworkTemplateJoin = new HashSet<d0.t.l.c.b>(0);
        final HashSet<d0.t.l.c.d> _indicesFamilyHouseworkTemplateJoin = new HashSet<d0.t.l.c.d>(1);
        // Same pattern as family_housework_join: one expected index, with true, over family_id
        // then housework_template_id.
        _indicesFamilyHouseworkTemplateJoin.add(new d0.t.l.c.d("index_family_housework_template_join_family_id_housework_template_id", true, Arrays.asList("family_id", "housework_template_id")));
        final d0.t.l.c _infoFamilyHouseworkTemplateJoin = new d0.t.l.c("family_housework_template_join", _columnsFamilyHouseworkTemplateJoin, _foreignKeysFamilyHouseworkTemplateJoin, _indicesFamilyHouseworkTemplateJoin);
        final d0.t.l.c _existingFamilyHouseworkTemplateJoin = d0.t.l.c.a(_db, "family_housework_template_join");
        if (! _infoFamilyHouseworkTemplateJoin.equals(_existingFamilyHouseworkTemplateJoin)) {
          return new g.b(false, "family_housework_template_join(com.quaretro.tongwo.module.database.entity.FamilyHouseworkTemplateJoin).\n"
                  + " Expected:\n" + _infoFamilyHouseworkTemplateJoin + "\n"
                  + " Found:\n" + _existingFamilyHouseworkTemplateJoin);
        }
        // Reached only when all five tables equal their expected layouts.
        return new g.b(true, null);
      }
    }, "442a431c33ec76d5c77d6a60fd1a4f20", "c04712c5f1550a407911e389478c3b12");
    // The context is checked before any helper is built. A null context throws
    // IllegalArgumentException, while the name is passed on without a check.
    final Context _context = configuration.b;
    final String _name = configuration.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The helper is obtained from configuration.a using the context, the name and the g built
    // above, and is returned unchanged.
    final d0.v.a.c.b _sqliteConfig = new d0.v.a.c.b(_context, _name, _openCallback);
    final d0.v.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds a d0.t.e for this database with empty shadow-table and view maps and the five table
   * names created in method a; room_master_table is not among them.
   */
  @Override
  public d0.t.e d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new d0.t.e(this, _shadowTablesMap, _viewTables, "users","housework_consistency","family_housework_join","housework_template_consistency","family_housework_template_join");
  }

  /**
   * Double-checked lazy creation: the unlocked read returns an existing instance without locking.
   * The second null test inside synchronized(this) ensures that two threads racing past the first
   * test still create only one HouseworkDao_Impl.
   */
  @Override
  public HouseworkDao getHouseworkDao() {
    if (_houseworkDao != null) {
      return _houseworkDao;
    } else {
      synchronized(this) {
        if(_houseworkDao == null) {
          _houseworkDao = new HouseworkDao_Impl(this);
        }
        return _houseworkDao;
      }
    }
  }

  /**
   * Same lazy pattern as getHouseworkDao. All three getters lock on this, so first creations of
   * different DAOs wait on one another.
   */
  @Override
  public HouseworkTemplateDao getHouseworkTemplateDao() {
    if (_houseworkTemplateDao != null) {
      return _houseworkTemplateDao;
    } else {
      synchronized(this) {
        if(_houseworkTemplateDao == null) {
          _houseworkTemplateDao = new HouseworkTemplateDao_Impl(this);
        }
        return _houseworkTemplateDao;
      }
    }
  }

  /**
   * Same pattern; the created FamilyHouseworkTemplateJoinDao_Impl receives this database, as the
   * other two implementations do.
   */
  @Override
  public FamilyHouseworkTemplateJoinDao getFamilyHouseworkTemplateJoinDao() {
    if (_familyHouseworkTemplateJoinDao != null) {
      return _familyHouseworkTemplateJoinDao;
    } else {
      synchronized(this) {
        if(_familyHouseworkTemplateJoinDao == null) {
          _familyHouseworkTemplateJoinDao = new FamilyHouseworkTemplateJoinDao_Impl(this);
        }
        return _familyHouseworkTemplateJoinDao;
      }
    }
  }
}
