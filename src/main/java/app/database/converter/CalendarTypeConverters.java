package app.database.converter;

import com.google.gson.Gson;

import app.calendar.model.CalendarDate;

import java.util.Date;
import java.util.List;

import k.a0.c.h_2;

/**
 * 日历数据类型转换器
 * Calendar data type converters for Room database
 */
public final class CalendarTypeConverters {

    /**
     * Serializes with a new Gson on each call; an empty list becomes "[]".
     */
    public final String listToJson(List<Integer> familyMember) {
        h_2.e(familyMember, "familyMember");
        String value = new Gson().toJson(familyMember);
        h_2.d(value, "Gson().toJson(familyMember)");
        return value;
    }

    public final String calendarDataToJson(CalendarDate calendarData) {
        h_2.e(calendarData, "calendarData");
        String value = new Gson().toJson(calendarData);
        h_2.d(value, "Gson().toJson(calendarData)");
        return value;
    }

    /**
     * Epoch milliseconds, e.g. new Date(86400000L) gives 86400000; deleteByDateRange binds its
     * bounds this way.
     */
    public final long dateToMillis(Date date) {
        h_2.e(date, "date");
        return date.getTime();
    }
}
