/*
 * Writes and deletes calendar events without blocking the caller. Each method starts a GlobalScope
 * coroutine on the main dispatcher, runs one DAO call on DbDispatchers.dispatcher, then returns to
 * main to fire the optional callback. The methods return before the database work ends, so callers
 * must wait for onComplete.
 */
package app.family.local

import app.callback.CompletionCallback
import app.database.DbDispatchers
import app.database.dao.CalendarEventConsistencyDao
import app.model.EventDetails
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalCalendarDataSource(
    private val calendarEventDao: CalendarEventConsistencyDao
) {
    fun saveCalendarEvent(calendarEvent: EventDetails, callback: CompletionCallback? = null) {
        GlobalScope.launch(Dispatchers.Main) {
            // withContext suspends until the insert returns, so onComplete fires only after the
            // write; if insert throws, onComplete is never reached.
            withContext(DbDispatchers.dispatcher) {
                calendarEventDao.insert(calendarEvent)
            }
            callback?.onComplete()
        }
    }

    fun saveCalendarEvents(list: List<EventDetails>, callback: CompletionCallback? = null) {
        GlobalScope.launch(Dispatchers.Main) {
            withContext(DbDispatchers.dispatcher) {
                calendarEventDao.insertAll(list)
            }
            callback?.onComplete()
        }
    }

    fun deleteCalendarEvent(calendarId: Int, familyId: Int, eventID: String, callback: CompletionCallback? = null) {
        GlobalScope.launch(Dispatchers.Main) {
            withContext(DbDispatchers.dispatcher) {
                // The delete is scoped by calendarId and familyId as well as eventID.
                calendarEventDao.deleteByEventId(calendarId, familyId, eventID)
            }
            callback?.onComplete()
        }
    }

    fun deleteCalendarEvents(calendarId: Int, familyId: Int, start: Date, end: Date, callback: CompletionCallback? = null) {
        GlobalScope.launch(Dispatchers.Main) {
            withContext(DbDispatchers.dispatcher) {
                // The DAO decides whether the start and end bounds are inclusive.
                calendarEventDao.deleteByDateRange(calendarId, familyId, start, end)
            }
            callback?.onComplete()
        }
    }
}
