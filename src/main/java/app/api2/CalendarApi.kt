package app.api2;

import java.util.List;

import app.calendar.model.CalendarDetailEvent;
import app.calendar.model.CalendarSimpleEvent;
import app.calendar.model.CreateCalendarEventReq;
import app.calendar.model.DeleteCalendarEventReq;
import app.calendar.model.UpdateCalendarEventReq;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Calendar ids are ints, while event ids are strings.
 */
public interface CalendarApi {

    @POST("calendars/{calendar_id}/events")
    suspend fun createEvent(@Path("calendar_id") calendarId: Int, @Body createCalendarEventReq: CreateCalendarEventReq): CalendarDetailEvent

    @DELETE("calendars/{calendar_id}/collections/{event_collection_id}/attendences")
    fun deleteAttendance(@Path("calendar_id") calendarId: Int, @Path("event_collection_id") eventCollectionId: Int): Call<Unit>

    @HTTP(method = "DELETE", path = "calendars/{calendar_id}/events/{event_id}", hasBody = true)
    fun deleteEvent(@Path("calendar_id") calendarId: Int, @Path("event_id") eventId: String, @Body deleteCalendarEventReq: DeleteCalendarEventReq): Call<Unit>

    @GET("calendars/{calendar_id}/events/{event_id}")
    suspend fun getEvent(@Path("calendar_id") calendarId: Int, @Path("event_id") eventId: String): CalendarDetailEvent

    /**
     * Dates and timezone are sent as plain strings. Retrofit omits any query parameter whose value
     * is null.
     */
    @GET("calendars/{calendar_id}/view")
    suspend fun getEventsView(@Path("calendar_id") calendarId: Int, @Query("start_date") startDate: String?, @Query("end_date") endDate: String?, @Query("timezone") timezone: String?): List<CalendarSimpleEvent>

    /**
     * PUT and DELETE on the same attendance path add and remove attendance for an event
     * collection; neither carries a body.
     */
    @PUT("calendars/{calendar_id}/collections/{event_collection_id}/attendences")
    fun updateAttendance(@Path("calendar_id") calendarId: Int, @Path("event_collection_id") eventCollectionId: Int): Call<Unit>

    @PUT("calendars/{calendar_id}/events/{event_id}")
    suspend fun updateEvent(@Path("calendar_id") calendarId: Int, @Path("event_id") eventId: String, @Body updateCalendarEventReq: UpdateCalendarEventReq): CalendarDetailEvent
}
