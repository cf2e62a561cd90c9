/*
 * Turns calendar values into the primitive forms the calendar DAO binds into SQL. Integer lists
 * and calendar dates become JSON text through a new Gson instance on each call, and dates become
 * epoch milliseconds.
 */
package app.database.converter;

import com.google.gson.Gson;

import app.calendar.model.CalendarDate;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 日历数据类型转换器
 * Calendar data type converters for Room database
 */
public final class CalendarTypeConverters {

    public final String listToJson(List<Integer> familyMember) {
        Intrinsics.checkNotNullParameter(familyMember, "familyMember");
        String value = new Gson().toJson(familyMember);
        Intrinsics.checkNotNullExpressionValue(value, "Gson().toJson(familyMember)");
        return value;
    }

    public final String calendarDataToJson(CalendarDate calendarData) {
        Intrinsics.checkNotNullParameter(calendarData, "calendarData");
        String value = new Gson().toJson(calendarData);
        Intrinsics.checkNotNullExpressionValue(value, "Gson().toJson(calendarData)");
        return value;
    }

    /**
     * Returns milliseconds since the epoch, the unit that the consistency table's start and end
     * columns are stored and compared in; a null date throws at the parameter check.
     */
    public final long dateToMillis(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        return date.getTime();
    }
}
