/*
 * Declares suspending access to TaskRecord events keyed by an integer id. It offers two reads over
 * a date range that return lists, a delete over a range, and insert of one record, insert of many,
 * and delete of one. Every method takes a Continuation and returns Object, which is how Kotlin
 * suspend functions appear from Java.
 */
package app.database.dao;

import java.util.Date;
import java.util.List;

import app.model.TaskRecord;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 日历事件数据访问对象
 */
public interface CalendarEventDao {
    Object getEventsInRange(int id, Date startDate, Date endDate, Continuation<? super List<TaskRecord>> continuation);

    Object getUpcomingEvents(int id, Date startDate, Date endDate, Continuation<? super List<TaskRecord>> continuation);

    Object deleteEventsInRange(int id, Date startDate, Date endDate, Continuation<? super Unit> continuation);

    Object insertEvent(TaskRecord eventModel, Continuation<? super Unit> continuation);

    Object deleteEvent(TaskRecord eventModel, Continuation<? super Unit> continuation);

    Object insertEvents(List<TaskRecord> list, Continuation<? super Unit> continuation);
}
