/*
 * Runs housework record reads and writes against CalendarEventDao without blocking the caller.
 * Each method launches a GlobalScope coroutine on Dispatchers.Main, does its DAO call on the
 * dispatcher from DbDispatchers, and then returns to Main to call the optional callback.
 */
package app.family.local

import app.callback.CompletionCallback
import app.callback.ResultCallback
import app.database.DbDispatchers
import app.database.dao.CalendarEventDao
import app.model.TaskRecord
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalHouseworkDataSource(private val houseworkDao: CalendarEventDao) {
    fun createHousework(housework: TaskRecord, callback: ResultCallback<TaskRecord>?) {
        GlobalScope.launch(Dispatchers.Main) {
            withContext(DbDispatchers.getDispatcher()) {
                houseworkDao.insertEvent(housework)
            }
            // The callback gets the same object that was passed in, not a row read back from the
            // database.
            callback?.onSuccess(housework)
        }
    }

    fun deleteHouseworkInPeriod(
        familyId: Int, startDate: Date, endDate: Date, callback: CompletionCallback? = null
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            withContext(DbDispatchers.getDispatcher()) {
                // The family id and both dates go to the DAO unchanged, so whether the bounds are
                // inclusive depends on its query.
                houseworkDao.deleteEventsInRange(familyId, startDate, endDate)
            }
            callback?.onComplete()
        }
    }

    fun deleteHousework(housework: TaskRecord, callback: CompletionCallback?) {
        GlobalScope.launch(Dispatchers.Main) {
            withContext(DbDispatchers.getDispatcher()) {
                houseworkDao.deleteEvent(housework)
            }
            callback?.onComplete()
        }
    }

    fun getHousework(
        familyId: Int,
        startDate: Date,
        endDate: Date,
        inPeriod: Boolean,
        callback: ResultCallback<List<TaskRecord>>?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            // inPeriod only picks the DAO query. Both queries get the same familyId and date
            // bounds.
            val result = withContext(DbDispatchers.getDispatcher()) {
                (if (inPeriod) houseworkDao.getEventsInRange(
                    familyId, startDate, endDate
                ) else houseworkDao.getUpcomingEvents(
                    familyId, startDate, endDate
                ))
            }
            // This runs on Main only after the query has returned, so callers can touch UI state
            // in onSuccess.
            callback?.onSuccess(result)
        }
    }

    /**
     * The whole list goes to the DAO in one call; an empty list is still passed and the callback
     * still runs.
     */
    fun saveHouseworkList(list: List<TaskRecord>, callback: CompletionCallback? = null) {
        GlobalScope.launch(Dispatchers.Main) {
            withContext(DbDispatchers.getDispatcher()) {
                houseworkDao.insertEvents(list)
            }
            callback?.onComplete()
        }
    }

    fun updateHousework(housework: TaskRecord, callback: ResultCallback<TaskRecord>?) {
        GlobalScope.launch(Dispatchers.Main) {
            withContext(DbDispatchers.getDispatcher()) {
                // Updating uses the same insertEvent call as createHousework, so how an existing
                // row is replaced depends on that DAO method.
                houseworkDao.insertEvent(housework)
            }
            callback?.onSuccess(housework)
        }
    }
}
