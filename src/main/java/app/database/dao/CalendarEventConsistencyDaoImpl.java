package app.database.dao;

import app.database.converter.CalendarTypeConverters;

import app.model.EventDetails;

import app.coroutines.e_2;
import app.coroutines.l_2;
import app.coroutines.r_2;
import e.u.a.f_2;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import k.t;
import k.x.d_2;

/**
 * CalendarEventConsistencyDao 的实现类
 */
public final class CalendarEventConsistencyDaoImpl implements CalendarEventConsistencyDao {

    public final l_2 database;

    public final CalendarTypeConverters converters = new CalendarTypeConverters();

    public final e_2<EventDetails> insertionAdapter;

    public final r_2 deleteByEventIdStatement;

    public final r_2 deleteByDateRangeStatement;

    /**
     * Builds the insert statement and both delete statements once. The methods below reuse them.
     */
    public CalendarEventConsistencyDaoImpl(l_2 __db) {
        this.database = __db;
        this.insertionAdapter = new e_2<EventDetails>(__db) {
            @Override
            public String d() {
                // INSERT OR REPLACE: a row that conflicts on a key replaces the old one instead of
                // raising an error. The column order here fixes the 1-based indices bound in g().
                return "INSERT OR REPLACE INTO `calendar_event_consistency` (`calendar_event_id`,`family_id`,`calendar_id`,`title`,`category_id`,`is_recurrent`,`description`,`location`,`is_all_day`,`start`,`end`,`event_collection_id`,`version_number`,`attendee_user_ids`,`owner_user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(f_2 statement, EventDetails entity) {
                if (entity.getName() == null) {
                    statement.e(1);
                } else {
                    statement.d(1, entity.getName());
                }
                statement.P(2, (long) entity.getPriority());
                statement.P(3, (long) entity.getCount());
                if (entity.getTitle() == null) {
                    statement.e(4);
                } else {
                    statement.d(4, entity.getTitle());
                }
                statement.P(5, entity.getIndex());
                // Booleans are stored as 1 or 0, here and for is_all_day.
                statement.P(6, entity.isEnabled() ? 1 : 0);
                if (entity.getNote() == null) {
                    statement.e(7);
                } else {
                    statement.d(7, entity.getNote());
                }
                if (entity.getLabel() == null) {
                    statement.e(8);
                } else {
                    statement.d(8, entity.getLabel());
                }
                statement.P(9, entity.isActive() ? 1 : 0);
                String value;
                // start, end and attendee_user_ids are bound as the JSON strings from the
                // converters.
                String jsonValue = getConverters(CalendarEventConsistencyDaoImpl.this).calendarDataToJson(entity.getRange());
                if (jsonValue == null) {
                    statement.e(10);
                } else {
                    statement.d(10, jsonValue);
                }
                if ((value = getConverters(CalendarEventConsistencyDaoImpl.this).calendarDataToJson(entity.getEnd())) == null) {
                    statement.e(11);
                } else {
                    statement.d(11, value);
                }
                statement.P(12, entity.getOrder());
                statement.P(13, entity.getDuration());
                String listStringValue = getConverters(CalendarEventConsistencyDaoImpl.this).listToJson(entity.getDays());
                if (listStringValue == null) {
                    statement.e(14);
                } else {
                    statement.d(14, listStringValue);
                }
                statement.P(15, entity.getWeight());
            }
        };

        this.deleteByDateRangeStatement = new r_2(__db) {
            @Override
            public String d() {
                // familyId binds to index 1 and calendarId to index 2, the reverse of the method's
                // parameter order. A row is removed only if start >= startDate and end < endDate.
                return "DELETE FROM calendar_event_consistency WHERE family_id = ? AND calendar_id = ? AND start >= ? AND `end` < ?";
            }
        };
        this.deleteByEventIdStatement = new r_2(__db) {
            @Override
            public String d() {
                // Same binding order: family_id, then calendar_id, then calendar_event_id.
                return "DELETE FROM calendar_event_consistency WHERE family_id = ? AND calendar_id = ? AND calendar_event_id = ?";
            }
        };
    }

    @Override
    public Object insert(EventDetails event, d_2<? super t> continuation) {
        return e.s.a.a(this.database, true, new Callable<t>() {
            @Override
            public t call() {
                // g() runs on both the success path and the failure path. t() is reached only
                // after the write succeeds; keep that pairing if the body changes.
                CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).c();
                try {
                    CalendarEventConsistencyDaoImpl.getInsertionAdapter(CalendarEventConsistencyDaoImpl.this).i(event);
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).t();
                    t unit = t.a;
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).g();
                    return unit;
                } catch (Throwable th) {
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).g();
                    throw th;
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByEventId(int calendarId, int familyId, String eventId, d_2<? super t> continuation) {
        return e.s.a.a(this.database, true, new Callable<t>() {
            @Override
            public t call() {
                // The statement from a() is handed back with f(statement) on both paths, after
                // g(); every exit path must do the same.
                f_2 statement = CalendarEventConsistencyDaoImpl.getDeleteByEventIdStatement(CalendarEventConsistencyDaoImpl.this).a();
                statement.P(1, (long) familyId);
                statement.P(2, (long) calendarId);
                if (eventId == null) {
                    statement.e(3);
                } else {
                    statement.d(3, eventId);
                }
                CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).c();
                try {
                    statement.w();
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).t();
                    t unit = t.a;
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).g();
                    CalendarEventConsistencyDaoImpl.getDeleteByEventIdStatement(CalendarEventConsistencyDaoImpl.this).f(statement);
                    return unit;
                } catch (Throwable th) {
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).g();
                    CalendarEventConsistencyDaoImpl.getDeleteByEventIdStatement(CalendarEventConsistencyDaoImpl.this).f(statement);
                    throw th;
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByDateRange(int calendarId, int familyId, Date startDate, Date endDate, d_2<? super t> continuation) {
        return e.s.a.a(this.database, true, new Callable<t>() {
            @Override
            public t call() {
                f_2 statement = CalendarEventConsistencyDaoImpl.getDeleteByDateRangeStatement(CalendarEventConsistencyDaoImpl.this).a();
                statement.P(1, (long) familyId);
                statement.P(2, (long) calendarId);
                // Dates bind as epoch milliseconds, e.g. a startDate of new Date(86400000L) binds
                // 86400000.
                statement.P(3, CalendarEventConsistencyDaoImpl.getConverters(CalendarEventConsistencyDaoImpl.this).dateToMillis(startDate));
                statement.P(4, CalendarEventConsistencyDaoImpl.getConverters(CalendarEventConsistencyDaoImpl.this).dateToMillis(endDate));
                CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).c();
                try {
                    statement.w();
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).t();
                    t unit = t.a;
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).g();
                    CalendarEventConsistencyDaoImpl.getDeleteByDateRangeStatement(CalendarEventConsistencyDaoImpl.this).f(statement);
                    return unit;
                } catch (Throwable th) {
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).g();
                    CalendarEventConsistencyDaoImpl.getDeleteByDateRangeStatement(CalendarEventConsistencyDaoImpl.this).f(statement);
                    throw th;
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<EventDetails> events, d_2<? super t> continuation) {
        return e.s.a.a(this.database, true, new Callable<t>() {
            @Override
            public t call() {
                CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).c();
                try {
                    // The whole list goes through h(events) between one c() and one g(), not one
                    // bracket per row.
                    CalendarEventConsistencyDaoImpl.getInsertionAdapter(CalendarEventConsistencyDaoImpl.this).h(events);
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).t();
                    t unit = t.a;
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).g();
                    return unit;
                } catch (Throwable th) {
                    CalendarEventConsistencyDaoImpl.getDatabase(CalendarEventConsistencyDaoImpl.this).g();
                    throw th;
                }
            }
        }, continuation);
    }

    /**
     * These static accessors let the anonymous inner classes reach the fields through an explicit
     * outer instance.
     */
    public static CalendarTypeConverters getConverters(CalendarEventConsistencyDaoImpl $this) {
        return $this.converters;
    }

    public static l_2 getDatabase(CalendarEventConsistencyDaoImpl $this) {
        return $this.database;
    }

    public static e_2 getInsertionAdapter(CalendarEventConsistencyDaoImpl $this) {
        return $this.insertionAdapter;
    }

    public static r_2 getDeleteByDateRangeStatement(CalendarEventConsistencyDaoImpl $this) {
        return $this.deleteByDateRangeStatement;
    }

    public static r_2 getDeleteByEventIdStatement(CalendarEventConsistencyDaoImpl $this) {
        return $this.deleteByEventIdStatement;
    }


}
