package app.database.dao

import app.model.TaskRecord
import java.util.Date

/**
 * 日历事件数据访问对象
 */
interface CalendarEventDao {
    /**
     * Every method suspends, like CalendarEventConsistencyDao. The range methods take Date bounds.
     */
    suspend fun getEventsInRange(id: Int, startDate: Date, endDate: Date): List<TaskRecord>

    suspend fun getUpcomingEvents(id: Int, startDate: Date, endDate: Date): List<TaskRecord>

    suspend fun deleteEventsInRange(id: Int, startDate: Date, endDate: Date)

    suspend fun insertEvent(eventModel: TaskRecord)

    suspend fun deleteEvent(eventModel: TaskRecord)

    suspend fun insertEvents(list: List<TaskRecord>)
}
