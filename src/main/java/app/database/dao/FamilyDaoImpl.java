package app.database.dao;

import android.database.Cursor;

import app.database.converter.FamilyTypeConverters;

import app.model.EventBundle;

import app.coroutines.d_2;
import app.coroutines.e_2;
import app.coroutines.l_2;
import app.coroutines.o_2;
import e.u.a.f_2;

/**
 * FamilyDao的实现类
 */
public final class FamilyDaoImpl implements FamilyDao {

    public final l_2 database;

    public final FamilyTypeConverters converters = new FamilyTypeConverters();

    public final e_2<EventBundle> insertionAdapter;

    public final d_2<EventBundle> deletionAdapter;

    public FamilyDaoImpl(l_2 __db) {
        this.database = __db;
        this.insertionAdapter = new e_2<EventBundle>(__db) {
            @Override
            public String d() {
                // INSERT OR REPLACE. Both adapters use getSize as family_id, so insert and delete
                // must bind the same getter.
                return "INSERT OR REPLACE INTO `family_consistency` (`family_id`,`family_name`,`family_calendar`,`family_member`) VALUES (?,?,?,?)";
            }

            @Override
            public void g(f_2 statement, EventBundle entity) {
                String value;
                // getSize is bound as family_id, getTitle as family_name, getSpan as
                // family_calendar JSON, and getItems as family_member JSON.
                statement.P(1, (long) entity.getSize());
                if (entity.getTitle() == null) {
                    statement.e(2);
                } else {
                    statement.d(2, entity.getTitle());
                }
                String jsonValue = getConverters(FamilyDaoImpl.this).familyCalendarToJson(entity.getSpan());
                if (jsonValue == null) {
                    statement.e(3);
                } else {
                    statement.d(3, jsonValue);
                }
                if ((value = getConverters(FamilyDaoImpl.this).familyMemberListToJson(entity.getItems())) == null) {
                    statement.e(4);
                } else {
                    statement.d(4, value);
                }
            }
        };
        this.deletionAdapter = new d_2<EventBundle>(__db) {
            @Override
            public String d() {
                return "DELETE FROM `family_consistency` WHERE `family_id` = ?";
            }

            @Override
            public void g(f_2 statement, EventBundle entity) {
                statement.P(1, (long) entity.getSize());
            }
        };
    }

    @Override
    public void insert(EventBundle familyConsistency) {
        // Runs synchronously on the calling thread. b() and c() come before the write, and g()
        // sits in finally so it runs even when the insert throws.
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.i(familyConsistency);
            this.database.t();
        } finally {
            this.database.g();
        }
    }

    @Override
    public EventBundle getFamily(int familyId) {
        o_2 _statement = o_2.c("SELECT * FROM family_consistency WHERE family_id = ?", 1);
        _statement.P(1, (long) familyId);
        this.database.b();
        Cursor _cursor = e.s.v.c.b(this.database, _statement, false, null);
        try {
            // Indices are looked up by column name, so the column order of SELECT * does not
            // matter.
            int _cursorIndexOfFamilyId = e.s.v.b.b(_cursor, "family_id");
            int _cursorIndexOfFamilyName = e.s.v.b.b(_cursor, "family_name");
            int _cursorIndexOfFamilyCalendar = e.s.v.b.b(_cursor, "family_calendar");
            int _cursorIndexOfFamilyMember = e.s.v.b.b(_cursor, "family_member");
            EventBundle eventBundle = null;
            // Only the first matching row is read, and no row leaves the result null. Malformed
            // JSON in either column falls back to the converters' defaults.
            if (_cursor.moveToFirst()) {
                eventBundle = new EventBundle();
                eventBundle.setSize(_cursor.getInt(_cursorIndexOfFamilyId));
                String familyName = _cursor.getString(_cursorIndexOfFamilyName);
                eventBundle.setTitle(familyName);
                String calendarJson = _cursor.getString(_cursorIndexOfFamilyCalendar);
                eventBundle.setSpan(this.converters.jsonToFamilyCalendar(calendarJson));
                String memberJson = _cursor.getString(_cursorIndexOfFamilyMember);
                eventBundle.setItems(this.converters.jsonToFamilyMemberList(memberJson));
            }
            return eventBundle;
        } finally {
            // The cursor and the statement are released on every path, including a throw while
            // reading.
            _cursor.close();
            _statement.k();
        }
    }

    @Override
    public void delete(EventBundle consistency) {
        this.database.b();
        this.database.c();
        try {
            this.deletionAdapter.h(consistency);
            this.database.t();
        } finally {
            this.database.g();
        }
    }

    public static FamilyTypeConverters getConverters(FamilyDaoImpl $this) {
        return $this.converters;
    }
}
