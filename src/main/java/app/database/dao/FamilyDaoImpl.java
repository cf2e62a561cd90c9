/*
 * Stores one family record per family_id in the family_consistency table and reads it back,
 * synchronously on the calling thread. Insert and delete each wrap their adapter call in a
 * transaction that is closed in finally. The read takes a pooled query, maps the first cursor row
 * into an EventBundle, and rebuilds the calendar and the member list from JSON through the shared
 * converters. In all three paths the family id travels through EventBundle's size property.
 */
package app.database.dao;

import android.database.Cursor;

import app.database.converter.FamilyTypeConverters;

import app.model.EventBundle;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * FamilyDao的实现类
 */
public final class FamilyDaoImpl implements FamilyDao {

    /**
     * The database all three operations run against; assertNotSuspendingTransaction is called on
     * it before each blocking call.
     */
    public final RoomDatabase database;

    /**
     * A converter shared by the insert binding and getFamily, so the JSON written and the JSON
     * read go through the same Gson mapping.
     */
    public final FamilyTypeConverters converters = new FamilyTypeConverters();

    /**
     * INSERT OR REPLACE means that inserting a bundle whose family_id already exists overwrites
     * that row.
     */
    public final EntityInsertionAdapter<EventBundle> insertionAdapter;

    /**
     * Matches on family_id alone; the other fields of the bundle passed in play no part in the
     * delete.
     */
    public final EntityDeletionOrUpdateAdapter<EventBundle> deletionAdapter;

    public FamilyDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<EventBundle>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `family_consistency` (`family_id`,`family_name`,`family_calendar`,`family_member`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EventBundle entity) {
                String value;
                // getSize holds the family id and getTitle the family name; the calendar and the
                // member list go in as JSON text.
                statement.bindLong(1, (long) entity.getSize());
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                // familyCalendarToJson and familyMemberListToJson both throw on null, so a bundle
                // must carry a calendar and a member list before it is inserted.
                String jsonValue = getConverters(FamilyDaoImpl.this).familyCalendarToJson(entity.getSpan());
                if (jsonValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, jsonValue);
                }
                if ((value = getConverters(FamilyDaoImpl.this).familyMemberListToJson(entity.getItems())) == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<EventBundle>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `family_consistency` WHERE `family_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EventBundle entity) {
                statement.bindLong(1, (long) entity.getSize());
            }
        };
    }

    @Override
    public void insert(EventBundle familyConsistency) {
        // Runs synchronously on the calling thread. assertNotSuspendingTransaction() and beginTransaction() come before the write, and endTransaction()
        // sits in finally so it runs even when the insert throws.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(familyConsistency);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public EventBundle getFamily(int familyId) {
        // A pooled query with one bind argument; the finally block hands it back with release()
        // after the cursor is closed.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM family_consistency WHERE family_id = ?", 1);
        _statement.bindLong(1, (long) familyId);
        // Room's guard against running this blocking query from a coroutine that inherited a
        // suspending transaction's context.
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indices are looked up by name once, so the column order in the table does not
            // matter here; a missing column throws IllegalArgumentException.
            int _cursorIndexOfFamilyId = CursorUtil.getColumnIndexOrThrow(_cursor, "family_id");
            int _cursorIndexOfFamilyName = CursorUtil.getColumnIndexOrThrow(_cursor, "family_name");
            int _cursorIndexOfFamilyCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "family_calendar");
            int _cursorIndexOfFamilyMember = CursorUtil.getColumnIndexOrThrow(_cursor, "family_member");
            // Stays null when no row has this family id, so an unknown family returns null rather
            // than throwing.
            EventBundle eventBundle = null;
            // At most the first row is mapped, even if more than one row matched.
            if (_cursor.moveToFirst()) {
                eventBundle = new EventBundle();
                eventBundle.setSize(_cursor.getInt(_cursorIndexOfFamilyId));
                String familyName = _cursor.getString(_cursorIndexOfFamilyName);
                eventBundle.setTitle(familyName);
                String calendarJson = _cursor.getString(_cursorIndexOfFamilyCalendar);
                // Malformed JSON in either column does not fail the read: the converters return
                // their default calendar or an empty list.
                eventBundle.setSpan(this.converters.jsonToFamilyCalendar(calendarJson));
                String memberJson = _cursor.getString(_cursorIndexOfFamilyMember);
                eventBundle.setItems(this.converters.jsonToFamilyMemberList(memberJson));
            }
            return eventBundle;
        } finally {
            // The cursor is closed before the query goes back to the pool, on both the normal path
            // and the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(EventBundle consistency) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(consistency);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Static accessor the anonymous insertion adapter uses to reach the converters.
     */
    public static FamilyTypeConverters getConverters(FamilyDaoImpl $this) {
        return $this.converters;
    }
}
