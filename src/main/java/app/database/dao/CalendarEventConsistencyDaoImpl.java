/*
 * Implements the consistency DAO by hand over a Room database. The constructor prepares one
 * insertion adapter and two reusable delete statements. Each DAO method wraps its SQL in a
 * Callable and passes it to CoroutinesRoom.execute, which runs it as a suspending call. Inside
 * every Callable the work sits between beginTransaction and endTransaction, and
 * setTransactionSuccessful is reached only once the statement has completed. The static get*
 * helpers give the anonymous inner classes access to the instance fields.
 */
package app.database.dao;

import app.database.converter.CalendarTypeConverters;

import app.model.EventDetails;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * CalendarEventConsistencyDao 的实现类
 */
public final class CalendarEventConsistencyDaoImpl implements CalendarEventConsistencyDao {

    /**
     * The database that every statement and transaction here runs against; it is set once in the
     * constructor.
     */
    public final RoomDatabase database;

    /**
     * One converter instance is shared by the insert binding and the date-range delete, so both
     * turn dates into milliseconds the same way.
     */
    public final CalendarTypeConverters converters = new CalendarTypeConverters();

    /**
     * Used by both insert and insertAll; it binds one EventDetails per row into the INSERT OR
     * REPLACE query.
     */
    public final EntityInsertionAdapter<EventDetails> insertionAdapter;

    /**
     * Shared statements are taken with acquire() and handed back with release() after each use, so
     * a later call can reuse the compiled statement.
     */
    public final SharedSQLiteStatement deleteByEventIdStatement;

    public final SharedSQLiteStatement deleteByDateRangeStatement;

    /**
     * Only stores the database and defines the SQL for each statement; nothing is executed against
     * the database here.
     */
    public CalendarEventConsistencyDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<EventDetails>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE: a row that conflicts on a key replaces the old one instead of
                // raising an error. The column order here fixes the 1-based indices bound in bind().
                return "INSERT OR REPLACE INTO `calendar_event_consistency` (`calendar_event_id`,`family_id`,`calendar_id`,`title`,`category_id`,`is_recurrent`,`description`,`location`,`is_all_day`,`start`,`end`,`event_collection_id`,`version_number`,`attendee_user_ids`,`owner_user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EventDetails entity) {
                // Getter names do not match column names: getName fills calendar_event_id,
                // getPriority fills family_id and getCount fills calendar_id. The bind index is
                // therefore the only link between a value and its column.
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
                statement.bindLong(2, (long) entity.getPriority());
                statement.bindLong(3, (long) entity.getCount());
                if (entity.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTitle());
                }
                statement.bindLong(5, entity.getIndex());
                // Booleans are stored as integers: true binds 1 and false binds 0, the same for
                // is_all_day below.
                statement.bindLong(6, entity.isEnabled() ? 1 : 0);
                if (entity.getNote() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getNote());
                }
                if (entity.getLabel() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getLabel());
                }
                statement.bindLong(9, entity.isActive() ? 1 : 0);
                // start and end are bound as epoch milliseconds, the unit deleteByDateRange
                // compares them with; attendee_user_ids as the JSON string from the converter.
                statement.bindLong(10, getConverters(CalendarEventConsistencyDaoImpl.this).dateToMillis(entity.getRange().toDate()));
                statement.bindLong(11, getConverters(CalendarEventConsistencyDaoImpl.this).dateToMillis(entity.getEnd().toDate()));
                statement.bindLong(12, entity.getOrder());
                statement.bindLong(13, entity.getDuration());
                // The day list is stored as JSON text; for example, the days 1, 3 and 5 bind as
                // [1,3,5].
                String listStringValue = getConverters(CalendarEventConsistencyDaoImpl.this).listToJson(entity.getDays());
                if (listStringValue == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, listStringValue);
                }
                statement.bindLong(15, entity.getWeight());
            }
        };

        this.deleteByDateRangeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A row is removed only when its whole span lies inside the window: start at or
                // after the lower bound and end strictly before the upper one. For a window of
                // 1000 to 2000 ms, a row from 1500 to 1999 is deleted, while rows from 1500 to
                // 2000 and from 900 to 1500 stay. The name end is quoted because END is an SQL
                // keyword.
                return "DELETE FROM calendar_event_consistency WHERE family_id = ? AND calendar_id = ? AND start >= ? AND `end` < ?";
            }
        };
        this.deleteByEventIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes only the rows where the family, the calendar and the event id all match.
                return "DELETE FROM calendar_event_consistency WHERE family_id = ? AND calendar_id = ? AND calendar_event_id = ?";
            }
        };
    }

    @Override
    public Object insert(EventDetails event, Continuation<? super Unit> continuation) {
        // The true flag has Room run the Callable as a write on its transaction executor; the
        // explicit begin and end inside still form the transaction.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // endTransaction() runs on both the success path and the failure path.
                // setTransactionSuccessful() is reached only after the write succeeds.
                CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).beginTransaction();
                try {
                    CalendarEventConsistencyDaoImpl.getInsertionAdapter(CalendarEventConsistencyDaoImpl.this).insert(event);
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).setTransactionSuccessful();
                    Unit unit = Unit.INSTANCE;
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).endTransaction();
                    return unit;
                } catch (Throwable th) {
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).endTransaction();
                    // Rethrows once the transaction is closed without success, so the insert is
                    // rolled back and the failure reaches the suspending caller.
                    throw th;
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByEventId(int calendarId, int familyId, String eventId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement from acquire() is handed back with release(statement) on both paths, after
                // endTransaction(); every exit path must do the same.
                SupportSQLiteStatement statement = CalendarEventConsistencyDaoImpl.getDeleteByEventIdStatement(CalendarEventConsistencyDaoImpl.this).acquire();
                // The bind order is the reverse of the parameter list: familyId is bound first and
                // calendarId second, to match the WHERE clause.
                statement.bindLong(1, (long) familyId);
                statement.bindLong(2, (long) calendarId);
                // A null eventId binds SQL NULL, and because NULL = NULL is not true in SQL, this
                // matches no row and nothing is deleted.
                if (eventId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, eventId);
                }
                CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).beginTransaction();
                try {
                    // The number of deleted rows is discarded; deleting nothing is not treated as
                    // an error.
                    statement.executeUpdateDelete();
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).setTransactionSuccessful();
                    Unit unit = Unit.INSTANCE;
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).endTransaction();
                    CalendarEventConsistencyDaoImpl.getDeleteByEventIdStatement(CalendarEventConsistencyDaoImpl.this).release(statement);
                    return unit;
                } catch (Throwable th) {
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).endTransaction();
                    CalendarEventConsistencyDaoImpl.getDeleteByEventIdStatement(CalendarEventConsistencyDaoImpl.this).release(statement);
                    throw th;
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByDateRange(int calendarId, int familyId, Date startDate, Date endDate, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = CalendarEventConsistencyDaoImpl.getDeleteByDateRangeStatement(CalendarEventConsistencyDaoImpl.this).acquire();
                statement.bindLong(1, (long) familyId);
                statement.bindLong(2, (long) calendarId);
                // Both bounds become epoch milliseconds through the same converter used at insert
                // time. A null Date throws here, before any transaction is opened.
                statement.bindLong(3, CalendarEventConsistencyDaoImpl.getConverters(CalendarEventConsistencyDaoImpl.this).dateToMillis(startDate));
                statement.bindLong(4, CalendarEventConsistencyDaoImpl.getConverters(CalendarEventConsistencyDaoImpl.this).dateToMillis(endDate));
                CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).setTransactionSuccessful();
                    Unit unit = Unit.INSTANCE;
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).endTransaction();
                    CalendarEventConsistencyDaoImpl.getDeleteByDateRangeStatement(CalendarEventConsistencyDaoImpl.this).release(statement);
                    return unit;
                } catch (Throwable th) {
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).endTransaction();
                    CalendarEventConsistencyDaoImpl.getDeleteByDateRangeStatement(CalendarEventConsistencyDaoImpl.this).release(statement);
                    throw th;
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<EventDetails> events, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).beginTransaction();
                try {
                    // The whole list goes through insert(events) between one beginTransaction() and one endTransaction(), not one
                    // bracket per row.
                    CalendarEventConsistencyDaoImpl.getInsertionAdapter(CalendarEventConsistencyDaoImpl.this).insert(events);
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).setTransactionSuccessful();
                    Unit unit = Unit.INSTANCE;
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).endTransaction();
                    return unit;
                } catch (Throwable th) {
                    // If one row fails, every row of the batch is rolled back, because nothing is
                    // committed before setTransactionSuccessful.
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).endTransaction();
                    throw th;
                }
            }
        }, continuation);
    }

    /**
     * Static accessors the anonymous classes above use to reach this instance's fields; each one
     * returns its field unchanged.
     */
    public static CalendarTypeConverters getConverters(CalendarEventConsistencyDaoImpl $this) {
        return $this.converters;
    }

    public static RoomDatabase getDatabase(CalendarEventConsistencyDaoImpl $this) {
        return $this.database;
    }

    public static EntityInsertionAdapter getInsertionAdapter(CalendarEventConsistencyDaoImpl $this) {
        return $this.insertionAdapter;
    }

    public static SharedSQLiteStatement getDeleteByDateRangeStatement(CalendarEventConsistencyDaoImpl $this) {
        return $this.deleteByDateRangeStatement;
    }

    public static SharedSQLiteStatement getDeleteByEventIdStatement(CalendarEventConsistencyDaoImpl $this) {
        return $this.deleteByEventIdStatement;
    }


}
