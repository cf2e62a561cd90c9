/*
 * Implements HouseworkTemplateConsistencyDao with Room over the housework_template_consistency
 * table, mapping each HouseworkTemplate to seven columns. The constructor prepares an
 * insert-or-replace adapter, a delete adapter keyed on template_id and family_id, and a reusable
 * family-wide DELETE. Every method wraps its work in a Callable for CoroutinesRoom.execute: writes
 * run inside an explicit transaction and the read runs without one. The property-to-column pairing
 * in the insert binder must match the one used in findByFamily.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.HouseworkTemplate;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HouseworkTemplateConsistencyDaoImpl implements HouseworkTemplateConsistencyDao {
  public final RoomDatabase __db;

  /**
   * Binds a template into a seven-placeholder INSERT OR REPLACE, so a conflicting row is
   * overwritten.
   */
  public final EntityInsertionAdapter<HouseworkTemplate> __insertionAdapterOfHouseworkTemplate;

  /**
   * Deletes by the two key columns only, so the template's other fields do not affect which row
   * goes.
   */
  public final EntityDeletionOrUpdateAdapter<HouseworkTemplate> __deletionAdapterOfHouseworkTemplate;

  /**
   * Compiled once and shared. deleteByFamily acquires it per call and returns it in a finally
   * block.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByFamily;

  public HouseworkTemplateConsistencyDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHouseworkTemplate = new EntityInsertionAdapter<HouseworkTemplate>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes 1 to 7 in bind below. Adding or
        // moving a column means changing both places.
        return "INSERT OR REPLACE INTO `housework_template_consistency` (`template_id`,`family_id`,`system_housework_template_id`,`name`,`duration_in_minutes`,`reward_points`,`energy`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final HouseworkTemplate entity) {
        // The pairing is getLevel to template_id, getSortOrder to family_id, getMemberId to
        // system_housework_template_id, and getFrequency, getInterval and getPoints to
        // duration_in_minutes, reward_points and energy. findByFamily reads them back into the
        // same setters.
        statement.bindLong(1, entity.getLevel());
        statement.bindLong(2, entity.getSortOrder());
        // getMemberId is the only nullable number, so it is checked and bound as NULL when absent.
        // The int fields are bound directly.
        if (entity.getMemberId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getMemberId());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        statement.bindLong(5, entity.getFrequency());
        statement.bindLong(6, entity.getInterval());
        statement.bindLong(7, entity.getPoints());
      }
    };
    this.__deletionAdapterOfHouseworkTemplate = new EntityDeletionOrUpdateAdapter<HouseworkTemplate>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `housework_template_consistency` WHERE `template_id` = ? AND `family_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final HouseworkTemplate entity) {
        // Only the key pair is bound, in the same order as the WHERE clause above.
        statement.bindLong(1, entity.getLevel());
        statement.bindLong(2, entity.getSortOrder());
      }
    };
    this.__preparedStmtOfDeleteByFamily = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every template of one family at once. A family with no rows simply deletes
        // nothing.
        final String _query = "DELETE FROM housework_template_consistency WHERE family_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final HouseworkTemplate template,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHouseworkTemplate.insert(template);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * The whole list goes in one transaction, so a failure part way through rolls back every
   * template in it.
   */
  @Override
  public Object insertAll(final List<HouseworkTemplate> templates,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHouseworkTemplate.insert(templates);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * The family id is bound before the transaction starts. The statement is released in the finally
   * block whether or not the delete succeeds.
   */
  @Override
  public Object deleteByFamily(final int familyId,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFamily.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, familyId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByFamily.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Object delete(final HouseworkTemplate template,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfHouseworkTemplate.handle(template);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * There is no ORDER BY, so rows come back in whatever order SQLite yields. A family with no
   * templates gives an empty list.
   */
  @Override
  public Object findByFamily(final int familyId,
      final Continuation<? super List<HouseworkTemplate>> p1) {
    final String _sql = "SELECT * FROM housework_template_consistency WHERE family_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, familyId);
    return CoroutinesRoom.execute(__db, false, new Callable<List<HouseworkTemplate>>() {
      @Override
      public List<HouseworkTemplate> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "family_id");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_housework_template_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_minutes");
          final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "reward_points");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "energy");
          final List<HouseworkTemplate> _result = new ArrayList<HouseworkTemplate>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HouseworkTemplate _item;
            _item = new HouseworkTemplate();
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            _item.setSortOrder(_tmpSortOrder);
            final Integer _tmpMemberId;
            // A NULL system_housework_template_id stays null in the object instead of being read
            // as a number.
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _tmpMemberId = null;
            } else {
              _tmpMemberId = _cursor.getInt(_cursorIndexOfMemberId);
            }
            _item.setMemberId(_tmpMemberId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final int _tmpFrequency;
            _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
            _item.setFrequency(_tmpFrequency);
            final int _tmpInterval;
            _tmpInterval = _cursor.getInt(_cursorIndexOfInterval);
            _item.setInterval(_tmpInterval);
            final int _tmpPoints;
            _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            _item.setPoints(_tmpPoints);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }
}
