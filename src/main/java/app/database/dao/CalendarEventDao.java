package app.database.dao;

import java.util.Date;
import java.util.List;

import app.model.TaskRecord;
import k.t;
import k.x.d_2;

/**
 * 日历事件数据访问对象
 */
public interface CalendarEventDao {
    /**
     * Every method takes a continuation and returns Object, like CalendarEventConsistencyDao. The
     * range methods take Date bounds.
     */
    Object getEventsInRange(int id, Date startDate, Date endDate, d_2<? super List<TaskRecord>> continuation);

    Object getUpcomingEvents(int id, Date startDate, Date endDate, d_2<? super List<TaskRecord>> continuation);

    Object deleteEventsInRange(int id, Date startDate, Date endDate, d_2<? super t> continuation);

    Object insertEvent(TaskRecord eventModel, d_2<? super t> continuation);

    Object deleteEvent(TaskRecord eventModel, d_2<? super t> continuation);

    Object insertEvents(List<TaskRecord> list, d_2<? super t> continuation);
}
