/*
 * Builds the SQLite schema for AppDataBase and hands out its DAOs. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates, drops and opens the tables. createInvalidationTracker and
 * clearAllTables both work from the TABLES array, so a table left out of it would be neither
 * observed nor cleared. Each DAO accessor builds its implementation once, on first call, with this
 * database passed in, and returns that same object afterwards.
 */
package com.quaretro.tongwo.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.dao.CalendarEventConsistencyDao;
import app.database.dao.CalendarEventConsistencyDaoImpl;
import app.database.dao.CalendarEventDao;
import app.database.dao.FamilyDao;
import app.database.dao.FamilyDaoImpl;
import app.database.dao.HouseworkConsistencyDaoImpl;
import app.database.dao.HouseworkTemplateConsistencyDao;
import app.database.dao.HouseworkTemplateConsistencyDaoImpl;
import app.database.dao.UserDao;
import app.database.dao.UserDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder loads for AppDataBase: the five tables the DAO
 * implementations read and write, and one lazily built DAO per accessor.
 */
public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Listed in creation order. dropAllTables, clearAllTables and the invalidation tracker all
   * iterate this list, and room_master_table is not in it, so clearing or dropping leaves the
   * identity row alone.
   */
  private static final String[] TABLES = {"users", "family_consistency", "calendar_event_consistency", "housework_consistency", "housework_template_consistency"};

  /**
   * Being volatile lets the unsynchronized first null check in each accessor see a DAO that
   * another thread has fully built.
   */
  private volatile FamilyDao _familyDao;

  private volatile CalendarEventConsistencyDao _calendarEventConsistencyDao;

  private volatile CalendarEventDao _calendarEventDao;

  private volatile HouseworkTemplateConsistencyDao _houseworkTemplateConsistencyDao;

  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is schema version 1, and the two identity-hash strings given below are what
    // RoomOpenHelper checks against the row that createAllTables writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `email` TEXT, `us_phone_number` TEXT, `nickname` TEXT, `avatar` TEXT, `mood_note` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `family_consistency` (`family_id` INTEGER NOT NULL, `family_name` TEXT, `family_calendar` TEXT, `family_member` TEXT, PRIMARY KEY(`family_id`))");
        // The composite key lets one calendar_event_id appear once per family and calendar pair.
        // is_recurrent and is_all_day are stored as INTEGER 0 or 1, since SQLite has no boolean
        // type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_event_consistency` (`calendar_event_id` TEXT NOT NULL, `family_id` INTEGER NOT NULL, `calendar_id` INTEGER NOT NULL, `title` TEXT, `category_id` INTEGER NOT NULL, `is_recurrent` INTEGER NOT NULL, `description` TEXT, `location` TEXT, `is_all_day` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `event_collection_id` INTEGER NOT NULL, `version_number` INTEGER NOT NULL, `attendee_user_ids` TEXT, `owner_user_id` INTEGER NOT NULL, PRIMARY KEY(`calendar_event_id`, `family_id`, `calendar_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `housework_consistency` (`housework_id` INTEGER NOT NULL, `family_id` INTEGER NOT NULL, `housework_template_id` INTEGER NOT NULL, `system_housework_template_id` INTEGER NOT NULL, `name` TEXT, `body` TEXT, `finished` INTEGER NOT NULL, `schedule_datetime` INTEGER, `finish_datetime` INTEGER, `duration_in_minutes` INTEGER NOT NULL, `reward_points` INTEGER NOT NULL, `energy` INTEGER NOT NULL, `assignee` TEXT, `creator` TEXT, PRIMARY KEY(`housework_id`, `family_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `housework_template_consistency` (`template_id` INTEGER NOT NULL, `family_id` INTEGER NOT NULL, `system_housework_template_id` INTEGER, `name` TEXT, `duration_in_minutes` INTEGER NOT NULL, `reward_points` INTEGER NOT NULL, `energy` INTEGER NOT NULL, PRIMARY KEY(`template_id`, `family_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash that RoomOpenHelper compares on later opens, and INSERT OR
        // REPLACE keeps a single row when the tables are recreated.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'tongwo-data-1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the tables in TABLES, then lets every registered callback react to the
        // destructive migration.
        for (String table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before the callbacks run, so a
        // callback that queries or writes already has change tracking in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }
    }, "tongwo-data-1", "tongwo-data-1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean no shadow tables and no views, so only the names in TABLES are tracked
    // for change notifications.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread, since the deletes and VACUUM below block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All the deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run even if a delete failed. VACUUM is skipped while an outer
      // transaction is still open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FamilyDao familyDao() {
    // Double-checked locking: the common path reads the volatile field without locking, and the
    // synchronized recheck stops two threads from each building a FamilyDaoImpl.
    if (_familyDao == null) {
      synchronized (this) {
        if (_familyDao == null) {
          _familyDao = new FamilyDaoImpl(this);
        }
      }
    }
    return _familyDao;
  }

  @Override
  public CalendarEventConsistencyDao calendarEventDao() {
    // Same once-only pattern as familyDao, so one CalendarEventConsistencyDaoImpl serves the
    // database for its lifetime.
    if (_calendarEventConsistencyDao == null) {
      synchronized (this) {
        if (_calendarEventConsistencyDao == null) {
          _calendarEventConsistencyDao = new CalendarEventConsistencyDaoImpl(this);
        }
      }
    }
    return _calendarEventConsistencyDao;
  }

  @Override
  public CalendarEventDao houseworkDao() {
    // Same once-only pattern; houseworkDao caches its HouseworkConsistencyDaoImpl in the
    // _calendarEventDao field.
    if (_calendarEventDao == null) {
      synchronized (this) {
        if (_calendarEventDao == null) {
          _calendarEventDao = new HouseworkConsistencyDaoImpl(this);
        }
      }
    }
    return _calendarEventDao;
  }

  @Override
  public HouseworkTemplateConsistencyDao houseworkTemplateDao() {
    if (_houseworkTemplateConsistencyDao == null) {
      synchronized (this) {
        if (_houseworkTemplateConsistencyDao == null) {
          _houseworkTemplateConsistencyDao = new HouseworkTemplateConsistencyDaoImpl(this);
        }
      }
    }
    return _houseworkTemplateConsistencyDao;
  }

  @Override
  public UserDao userDao() {
    if (_userDao == null) {
      synchronized (this) {
        if (_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
      }
    }
    return _userDao;
  }
}
