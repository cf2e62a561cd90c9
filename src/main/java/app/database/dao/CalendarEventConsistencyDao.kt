package app.database.dao

import app.model.EventDetails
import java.util.Date

/**
 * 日历事件一致性数据访问对象
 * Data Access Object for calendar event consistency operations
 */
interface CalendarEventConsistencyDao {

    // 插入或替换日历事件一致性记录
    suspend fun insert(event: EventDetails)

    /**
     * calendarId comes before familyId here, but the implementation binds familyId first in its
     * SQL.
     */
    suspend fun deleteByEventId(calendarId: Int, familyId: Int, eventId: String)

    /**
     * Bounds are half-open: start >= startDate and end < endDate.
     */
    suspend fun deleteByDateRange(calendarId: Int, familyId: Int, startDate: Date, endDate: Date)

    suspend fun insertAll(events: List<EventDetails>)
}
