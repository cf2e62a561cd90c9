/*
 * Wraps a Retrofit calendar service in callback-style methods. Create, detail, update and list run
 * suspend calls in coroutines and send either the result or the thrown exception to a
 * ResultCallback. Delete and the attendance methods enqueue Call objects instead. Attendance
 * changes chain into getCalendarEventDetail, so the caller receives the refreshed event detail
 * rather than a bare success. All callbacks are nullable, and a null callback drops the outcome.
 */
package app.data.remote.housework

import app.api2.CalendarApi
import app.calendar.mapper.toCalendarEventFromSummary
import app.calendar.model.CalendarDetailEvent
import app.calendar.model.CreateCalendarEventReq
import app.calendar.model.DeleteCalendarEventReq
import app.calendar.model.UpdateCalendarEventReq
import app.callback.CompletionCallback
import app.callback.ResultCallback
import app.model.EventDetails
import com.google.gson.internal.bind.util.ISO8601Utils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date
import java.util.TimeZone

class RemoteCalendarDataSource(
    private val remoteCalendarService: CalendarApi // retrofit service
) {
    // create event
    fun createCalendarEvent(
        calId: Int,
        createCalendarEventReq: CreateCalendarEventReq,
        callback: ResultCallback<CalendarDetailEvent>?
    ) {
        // Launched on GlobalScope, so the work is not tied to any caller's lifecycle and nothing
        // here cancels it. The callback runs on the main dispatcher.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Any exception thrown by the suspend call goes to onError, including the
                // HttpException that Retrofit throws for a non-2xx status on body-returning
                // suspend methods.
                val result = remoteCalendarService.createEvent(calId, createCalendarEventReq)
                callback?.onSuccess(result)
            } catch (e: Exception) {
                callback?.onError(e)
            }
        }
    }

    // get event detail
    fun getCalendarEventDetail(
        calId: Int,
        eventID: String,
        callback: ResultCallback<CalendarDetailEvent>?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response = remoteCalendarService.getEvent(calId, eventID)
                callback?.onSuccess(
                    response,
                )
            } catch (e: Exception) {
                callback?.onError(e)
            }
        }
    }

    // update event by id
    fun updateCalendarEvent(
        calId: Int,
        eventID: String,
        req: UpdateCalendarEventReq,
        callback: ResultCallback<CalendarDetailEvent>?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response = remoteCalendarService.updateEvent(calId, eventID, req)
                callback?.onSuccess(response)
            } catch (e: Exception) {
                callback?.onError(e)
            }
        }
    }

    // delete event by id
    fun deleteCalendarEvent(
        calId: Int,
        eventID: String,
        collectionVersionNumber: Int,
        deleteOption: Int,
        callback: CompletionCallback?
    ) {
        // Success here means only a 2xx status, which is passed on as onComplete through
        // EventCallback. The request body bundles the version number and the delete option.
        remoteCalendarService.deleteEvent(
            calId,
            eventID,
            DeleteCalendarEventReq(collectionVersionNumber, deleteOption),
        ).enqueue(EventCallback(callback))
    }

    fun cancelAttendance(
        calId: Int,
        eventID: String,
        eventCollectionId: Int,
        callback: ResultCallback<CalendarDetailEvent>?,
    ) {
        // eventCollectionId selects the attendance to remove. eventID is used only for the
        // follow-up detail reload.
        remoteCalendarService.deleteAttendance(calId, eventCollectionId).enqueue(object : Callback<Unit> {
            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                if (response.isSuccessful) {
                    // On success the event is fetched again, so the callback gets either the
                    // updated detail or the error from that second request.
                    getCalendarEventDetail(calId, eventID, callback)
                } else {
                    callback?.onError(Exception())
                }
            }

            override fun onFailure(call: Call<Unit>, t: Throwable) {
                // Transport failures are wrapped in a new Exception, so the original throwable
                // becomes its cause instead of being passed directly as EventCallback does.
                callback?.onError(Exception(t))
            }
        })
    }

    // add attendance, then reload the event detail
    fun attendCalendarEvent(
        calId: Int,
        eventID: String,
        eventCollectionId: Int,
        callback: ResultCallback<CalendarDetailEvent>?,
    ) {
        remoteCalendarService.updateAttendance(calId, eventCollectionId).enqueue(object : Callback<Unit> {
            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                if (response.isSuccessful) {
                    // Same chaining as cancelAttendance: a successful update triggers a detail
                    // reload, and that reload completes the callback.
                    getCalendarEventDetail(calId, eventID, callback)
                } else {
                    callback?.onError(Exception())
                }
            }

            override fun onFailure(call: Call<Unit>, t: Throwable) {
                callback?.onError(Exception(t))
            }
        })
    }

    /**
     * familyId is not sent with the request. It only sets the family id on each mapped event.
     */
    fun getCalendarEvents(
        calId: Int,
        familyId: Int,
        startDate: Date,
        endDate: Date,
        callback: ResultCallback<List<EventDetails>>?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Both dates are formatted by Gson's ISO8601Utils as UTC timestamps ending in Z.
                // The device's default time zone id is sent as a separate argument.
                val response = remoteCalendarService.getEventsView(
                    calId,
                    ISO8601Utils.format(startDate),
                    ISO8601Utils.format(endDate),
                    TimeZone.getDefault().id,
                )
                // Each summary is mapped with calId and familyId. An empty response yields an
                // empty list to onSuccess.
                callback?.onSuccess(
                    response.map { e ->
                        e.toCalendarEventFromSummary(calId, familyId)
                    },
                )
            } catch (e: Exception) {
                callback?.onError(e)
            }
        }
    }
}
