/*
 * Declares the suspending operations on calendar event consistency records: single and bulk
 * insert, plus deletion either by one event id or by a date window, each limited to a calendar id
 * and a family id. Each method takes a Continuation and returns Object, which is the Java form of
 * a Kotlin suspend function.
 */
package app.database.dao;

import java.util.Date;
import java.util.List;

import app.model.EventDetails;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 日历事件一致性数据访问对象
 * Data Access Object for calendar event consistency operations
 */
public interface CalendarEventConsistencyDao {

    // 插入或替换日历事件一致性记录
    Object insert(EventDetails event, Continuation<? super Unit> continuation);


    Object deleteByEventId(int calendarId, int familyId, String eventId, Continuation<? super Unit> continuation);

    Object deleteByDateRange(int calendarId, int familyId, Date startDate, Date endDate, Continuation<? super Unit> continuation);


    Object insertAll(List<EventDetails> events, Continuation<? super Unit> continuation);
}
