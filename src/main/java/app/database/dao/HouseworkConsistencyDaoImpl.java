/*
 * Stores and reads rows of the housework_consistency table through Room for the CalendarEventDao
 * interface, mapping each TaskRecord to fourteen columns. The constructor builds three pieces: an
 * insert adapter that replaces a conflicting row, a delete adapter keyed on housework_id plus
 * family_id, and a shared range-delete statement. Each method passes a Callable to
 * CoroutinesRoom.execute together with the caller's Continuation. Dates travel as Long values and
 * the two user-info columns as JSON, both through one shared converter instance, so the write
 * binder and both read loops must keep the same column-to-property pairing.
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
import app.database.converter.WorkUserInfoConverters;
import app.model.TaskRecord;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class HouseworkConsistencyDaoImpl implements CalendarEventDao {
  /**
   * One converter instance is shared by the binders and the row readers. It turns dates into Long
   * values and user-info objects into JSON strings and back; whenever it yields null, SQL NULL is
   * bound instead.
   */
  public final WorkUserInfoConverters __workUserInfoConverters = new WorkUserInfoConverters();

  public final RoomDatabase __db;

  /**
   * Binds a TaskRecord into the fourteen-placeholder INSERT OR REPLACE, so a conflicting row is
   * replaced rather than raising a constraint error.
   */
  public final EntityInsertionAdapter<TaskRecord> __insertionAdapterOfTaskRecord;

  /**
   * Deletes by key only: the row removed is the one whose housework_id and family_id match the
   * record, whatever its other fields hold.
   */
  public final EntityDeletionOrUpdateAdapter<TaskRecord> __deletionAdapterOfTaskRecord;

  /**
   * Reusable compiled DELETE for one family's rows within a half-open schedule range.
   * deleteEventsInRange acquires it and releases it on each call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteEventsInRange;

  public HouseworkConsistencyDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskRecord = new EntityInsertionAdapter<TaskRecord>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes 1 to 14 used in bind below. Adding
        // or moving a column means changing this list and every bind index together.
        return "INSERT OR REPLACE INTO `housework_consistency` (`housework_id`,`family_id`,`housework_template_id`,`system_housework_template_id`,`name`,`body`,`finished`,`schedule_datetime`,`finish_datetime`,`duration_in_minutes`,`reward_points`,`energy`,`assignee`,`creator`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final TaskRecord entity) {
        // The pairing is getRank to housework_id, getRepeat to family_id, getCost to
        // housework_template_id and getMinutes to system_housework_template_id. Both read loops
        // call the matching setters from the same columns, so these pairs must stay in step.
        statement.bindLong(1, entity.getRank());
        statement.bindLong(2, entity.getRepeat());
        statement.bindLong(3, entity.getCost());
        statement.bindLong(4, entity.getMinutes());
        // Nullable text is checked first and bound as NULL, rather than being passed as null to
        // bindString.
        if (entity.getTag() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTag());
        }
        if (entity.getKind() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getKind());
        }
        // The boolean is stored as 1 or 0, and the readers treat any nonzero value as done.
        statement.bindLong(7, (long) (entity.isDone() ? 1 : 0));
        // getCreated goes to schedule_datetime, which is the column every range query and the
        // range delete filter on. getDeadline goes to finish_datetime.
        final Long _tmp = __workUserInfoConverters.dateToLong(entity.getCreated());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        final Long _tmp_1 = __workUserInfoConverters.dateToLong(entity.getDeadline());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        // getPosition, getSequence and getSlot fill duration_in_minutes, reward_points and energy,
        // in that order.
        statement.bindLong(10, entity.getPosition());
        statement.bindLong(11, entity.getSequence());
        statement.bindLong(12, entity.getSlot());
        // getMeta and getExtra are turned into JSON for the assignee and creator columns. The
        // readers rebuild them with jsonToWorkUserInfo.
        final String _tmp_2 = __workUserInfoConverters.workUserInfoToJson(entity.getMeta());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_2);
        }
        final String _tmp_3 = __workUserInfoConverters.workUserInfoToJson(entity.getExtra());
        if (_tmp_3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfTaskRecord = new EntityDeletionOrUpdateAdapter<TaskRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `housework_consistency` WHERE `housework_id` = ? AND `family_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final TaskRecord entity) {
        statement.bindLong(1, entity.getRank());
        statement.bindLong(2, entity.getRepeat());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n        DELETE FROM housework_consistency WHERE family_id = ? AND finished = ? AND schedule_datetime >= ? AND schedule_datetime < ?\n    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEventsInRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lower bound is inclusive and the upper one exclusive, the same filter the two SELECT
        // queries use, so the same arguments delete exactly the rows those queries would return at
        // that moment.
        final String _query = "\n        DELETE FROM housework_consistency WHERE family_id = ? AND schedule_datetime >= ? AND schedule_datetime < ?\n    ";
        return _query;
      }
    };
  }

  /**
   * The query is bound on the calling side before the Callable runs. CoroutinesRoom.execute with
   * false then runs it outside a transaction and resumes the Continuation with the list. ORDER BY
   * finished DESC puts done rows (1) ahead of open ones (0). For example, if the converter maps
   * start to 1000 and end to 2000, a row stored at 1000 is returned and one stored at 2000 is not.
   */
  @Override
  public Object getEventsInRange(final int familyId, final Date startDate, final Date endDate,
      final Continuation<? super List<TaskRecord>> p3) {
    final String _sql = "SELECT * FROM housework_consistency WHERE family_id = ? AND schedule_datetime >= ? AND schedule_datetime < ? order by finished DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, familyId);
    // When the converter yields null, NULL is bound. In SQLite a comparison with NULL is never
    // true, so the query then returns an empty list.
    final Long _tmp = __workUserInfoConverters.dateToLong(startDate);
    if (_tmp == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, _tmp);
    }
    final Long _tmp_1 = __workUserInfoConverters.dateToLong(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, _tmp_1);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<TaskRecord>>() {
      @Override
      public List<TaskRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once, before the loop. A missing column throws
          // here rather than reading the wrong index.
          final int _cursorIndexOfHouseworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "housework_id");
          final int _cursorIndexOfFamilyId = CursorUtil.getColumnIndexOrThrow(_cursor, "family_id");
          final int _cursorIndexOfHouseworkTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "housework_template_id");
          final int _cursorIndexOfSystemHouseworkTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_housework_template_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
          final int _cursorIndexOfScheduleDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_datetime");
          final int _cursorIndexOfFinishDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_datetime");
          final int _cursorIndexOfDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_minutes");
          final int _cursorIndexOfRewardPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "reward_points");
          final int _cursorIndexOfEnergy = CursorUtil.getColumnIndexOrThrow(_cursor, "energy");
          final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          // The list is presized to the row count. An empty result gives an empty list, not null.
          final List<TaskRecord> _result = new ArrayList<TaskRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TaskRecord _item;
            _item = new TaskRecord();
            _item.setRank(_cursor.getInt(_cursorIndexOfHouseworkId));
            _item.setRepeat(_cursor.getInt(_cursorIndexOfFamilyId));
            _item.setCost(_cursor.getInt(_cursorIndexOfHouseworkTemplateId));
            _item.setMinutes(_cursor.getInt(_cursorIndexOfSystemHouseworkTemplateId));
            _item.setTag(_cursor.getString(_cursorIndexOfName));
            _item.setKind(_cursor.getString(_cursorIndexOfBody));
            _item.setDone(_cursor.getInt(_cursorIndexOfFinished) != 0);
            final Long _tmpScheduleDatetime;
            // The column is tested with isNull first, so a NULL timestamp reaches longToDate as
            // null rather than as a number.
            if (_cursor.isNull(_cursorIndexOfScheduleDatetime)) {
              _tmpScheduleDatetime = null;
            } else {
              _tmpScheduleDatetime = _cursor.getLong(_cursorIndexOfScheduleDatetime);
            }
            _item.setCreated(__workUserInfoConverters.longToDate(_tmpScheduleDatetime));
            final Long _tmpFinishDatetime;
            if (_cursor.isNull(_cursorIndexOfFinishDatetime)) {
              _tmpFinishDatetime = null;
            } else {
              _tmpFinishDatetime = _cursor.getLong(_cursorIndexOfFinishDatetime);
            }
            _item.setDeadline(__workUserInfoConverters.longToDate(_tmpFinishDatetime));
            _item.setPosition(_cursor.getInt(_cursorIndexOfDurationInMinutes));
            _item.setSequence(_cursor.getInt(_cursorIndexOfRewardPoints));
            _item.setSlot(_cursor.getInt(_cursorIndexOfEnergy));
            final String _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
            _item.setMeta(__workUserInfoConverters.jsonToWorkUserInfo(_tmpAssignee));
            final String _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            _item.setExtra(__workUserInfoConverters.jsonToWorkUserInfo(_tmpCreator));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p3);
  }

  /**
   * Uses the same filter, binding and row mapping as getEventsInRange. The only difference is
   * ORDER BY finished ASC, which puts open rows (0) first. Rows with equal finished values come in
   * no order the query fixes.
   */
  @Override
  public Object getUpcomingEvents(final int familyId, final Date startDate, final Date endDate,
      final Continuation<? super List<TaskRecord>> p3) {
    final String _sql = "SELECT * FROM housework_consistency WHERE family_id = ? AND schedule_datetime >= ? AND schedule_datetime < ? order by finished ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, familyId);
    final Long _tmp = __workUserInfoConverters.dateToLong(startDate);
    if (_tmp == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, _tmp);
    }
    final Long _tmp_1 = __workUserInfoConverters.dateToLong(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, _tmp_1);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<TaskRecord>>() {
      @Override
      public List<TaskRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHouseworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "housework_id");
          final int _cursorIndexOfFamilyId = CursorUtil.getColumnIndexOrThrow(_cursor, "family_id");
          final int _cursorIndexOfHouseworkTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "housework_template_id");
          final int _cursorIndexOfSystemHouseworkTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_housework_template_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
          final int _cursorIndexOfScheduleDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_datetime");
          final int _cursorIndexOfFinishDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_datetime");
          final int _cursorIndexOfDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_minutes");
          final int _cursorIndexOfRewardPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "reward_points");
          final int _cursorIndexOfEnergy = CursorUtil.getColumnIndexOrThrow(_cursor, "energy");
          final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final List<TaskRecord> _result = new ArrayList<TaskRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TaskRecord _item;
            _item = new TaskRecord();
            _item.setRank(_cursor.getInt(_cursorIndexOfHouseworkId));
            _item.setRepeat(_cursor.getInt(_cursorIndexOfFamilyId));
            _item.setCost(_cursor.getInt(_cursorIndexOfHouseworkTemplateId));
            _item.setMinutes(_cursor.getInt(_cursorIndexOfSystemHouseworkTemplateId));
            _item.setTag(_cursor.getString(_cursorIndexOfName));
            _item.setKind(_cursor.getString(_cursorIndexOfBody));
            _item.setDone(_cursor.getInt(_cursorIndexOfFinished) != 0);
            final Long _tmpScheduleDatetime;
            if (_cursor.isNull(_cursorIndexOfScheduleDatetime)) {
              _tmpScheduleDatetime = null;
            } else {
              _tmpScheduleDatetime = _cursor.getLong(_cursorIndexOfScheduleDatetime);
            }
            _item.setCreated(__workUserInfoConverters.longToDate(_tmpScheduleDatetime));
            final Long _tmpFinishDatetime;
            if (_cursor.isNull(_cursorIndexOfFinishDatetime)) {
              _tmpFinishDatetime = null;
            } else {
              _tmpFinishDatetime = _cursor.getLong(_cursorIndexOfFinishDatetime);
            }
            _item.setDeadline(__workUserInfoConverters.longToDate(_tmpFinishDatetime));
            _item.setPosition(_cursor.getInt(_cursorIndexOfDurationInMinutes));
            _item.setSequence(_cursor.getInt(_cursorIndexOfRewardPoints));
            _item.setSlot(_cursor.getInt(_cursorIndexOfEnergy));
            final String _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
            _item.setMeta(__workUserInfoConverters.jsonToWorkUserInfo(_tmpAssignee));
            final String _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            _item.setExtra(__workUserInfoConverters.jsonToWorkUserInfo(_tmpCreator));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p3);
  }

  /**
   * Runs in a write context (true). The shared statement is acquired and bound inside the
   * Callable, so binding happens on the thread that executes it.
   */
  @Override
  public Object deleteEventsInRange(final int familyId, final Date startDate, final Date endDate,
      final Continuation<? super Unit> p3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. The release in the finally block
        // returns it so the next call can reuse it, even after a failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventsInRange.acquire();
        _stmt.bindLong(1, familyId);
        // A null date binds NULL, which makes the range condition false for every row, so nothing
        // is deleted.
        final Long _tmp = __workUserInfoConverters.dateToLong(startDate);
        if (_tmp == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindLong(2, _tmp);
        }
        final Long _tmp_1 = __workUserInfoConverters.dateToLong(endDate);
        if (_tmp_1 == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindLong(3, _tmp_1);
        }
        // setTransactionSuccessful is reached only when the delete did not throw. A failure
        // therefore ends the transaction without committing.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteEventsInRange.release(_stmt);
        }
      }
    }, p3);
  }

  /**
   * handle binds the record's two key values and runs the delete inside a transaction. A record
   * with no matching row leaves the table unchanged.
   */
  @Override
  public Object deleteEvent(final TaskRecord event, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfTaskRecord.handle(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Writes a single record in its own transaction, and any conflicting row is replaced.
   */
  @Override
  public Object insertEvent(final TaskRecord event, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTaskRecord.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * All records are written in one transaction, so an exception on any of them rolls back the
   * whole list. An empty list commits with no change. A record that conflicts with an earlier one
   * in the same list replaces it.
   */
  @Override
  public Object insertEvents(final List<TaskRecord> events, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTaskRecord.insert(events);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }
}
