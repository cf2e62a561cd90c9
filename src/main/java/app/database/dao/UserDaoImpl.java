/*
 * Reads and writes rows of the users table as EventSummary objects through Room, running on the
 * calling thread rather than through coroutines. The insert adapter replaces a conflicting row and
 * turns the avatar value into JSON with a converter. findById reads the same six columns back and
 * turns the avatar JSON into an object again. Both methods call assertNotSuspendingTransaction
 * before touching the database.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.database.converter.UserAvatarConverters;
import app.model.EventSummary;

public final class UserDaoImpl implements UserDao {
  public final RoomDatabase __db;

  /**
   * Converts the avatar value to JSON for storage and back when reading. A null JSON result is
   * bound as NULL.
   */
  public final UserAvatarConverters __userConverter = new UserAvatarConverters();

  public final EntityInsertionAdapter<EventSummary> __insertionAdapterOfEventSummary;

  public UserDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventSummary = new EntityInsertionAdapter<EventSummary>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes placeholder indexes 1 to 6 in bind below.
        return "INSERT OR REPLACE INTO `users` (`id`,`email`,`us_phone_number`,`nickname`,`avatar`,`mood_note`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final EventSummary entity) {
        // The pairing is getCount to id, getSubtitle to email, getCode to us_phone_number, getNote
        // to nickname, getDetail (as JSON) to avatar and getFooter to mood_note. findById fills
        // the same setters from the same columns.
        statement.bindLong(1, entity.getCount());
        if (entity.getSubtitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSubtitle());
        }
        if (entity.getCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCode());
        }
        if (entity.getNote() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNote());
        }
        final String _tmp;
        _tmp = __userConverter.avatarToJson(entity.getDetail());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getFooter() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFooter());
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE users SET nickname = ?, email = ?, us_phone_number = ?, avatar = ?, mood_note = ? WHERE id == ?";
        return _query;
      }
    };
  }

  /**
   * Maps only the first row via moveToFirst. When no row has that id the result is null, so
   * callers must handle null.
   */
  @Override
  public EventSummary findById(final int id) {
    final String _sql = "SELECT * FROM users WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room checks here that no suspending transaction is active, because this blocking query
    // cannot take part in one.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "us_phone_number");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "mood_note");
      final EventSummary _result;
      if (_cursor.moveToFirst()) {
        _result = new EventSummary();
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        _result.setSubtitle(_tmpSubtitle);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(_tmpNote);
        final String _tmpDetail;
        _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
        _result.setDetail(__userConverter.jsonToAvatar(_tmpDetail));
        final String _tmpFooter;
        _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
        _result.setFooter(_tmpFooter);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes inside its own transaction on the calling thread. A conflicting row is replaced, and an
   * exception leaves the transaction uncommitted.
   */
  @Override
  public void insert(final EventSummary KotlinClass) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventSummary.insert(KotlinClass);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
