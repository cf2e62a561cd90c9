/*
 * Retrofit interface for one calendar's events and attendance, with every path scoped by an
 * integer calendar_id. Event create, read, update and view are suspend calls that resume with a
 * CalendarDetailEvent or a list of CalendarSimpleEvent. Event deletion and both attendance calls
 * return a Call of Unit, so the caller must execute or enqueue them and learns the outcome only
 * from the response status.
 */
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

public interface CalendarApi {

    @POST("calendars/{calendar_id}/events")
    Object createEvent(@Path("calendar_id") int calendarId, @Body CreateCalendarEventReq createCalendarEventReq, Continuation<? super CalendarDetailEvent> continuation);

    /**
     * Attendance on an event collection is removed with DELETE here and added with PUT on the same
     * path, and neither call sends a body.
     */
    @DELETE("calendars/{calendar_id}/collections/{event_collection_id}/attendences")
    Call<Unit> deleteAttendance(@Path("calendar_id") int calendarId, @Path("event_collection_id") int eventCollectionId);

    @HTTP(method = "DELETE", path = "calendars/{calendar_id}/events/{event_id}", hasBody = true)
    Call<Unit> deleteEvent(@Path("calendar_id") int calendarId, @Path("event_id") String eventId, @Body DeleteCalendarEventReq deleteCalendarEventReq);

    /**
     * Event ids are strings, while calendar and collection ids are ints.
     */
    @GET("calendars/{calendar_id}/events/{event_id}")
    Object getEvent(@Path("calendar_id") int calendarId, @Path("event_id") String eventId, Continuation<? super CalendarDetailEvent> continuation);

    /**
     * start_date, end_date and timezone are sent as raw strings, so their format is whatever the
     * caller builds; Retrofit leaves out any of them whose value is null.
     */
    @GET("calendars/{calendar_id}/view")
    Object getEventsView(@Path("calendar_id") int calendarId, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("timezone") String timezone, Continuation<? super List<CalendarSimpleEvent>> continuation);

    @PUT("calendars/{calendar_id}/collections/{event_collection_id}/attendences")
    Call<Unit> updateAttendance(@Path("calendar_id") int calendarId, @Path("event_collection_id") int eventCollectionId);

    @PUT("calendars/{calendar_id}/events/{event_id}")
    Object updateEvent(@Path("calendar_id") int calendarId, @Path("event_id") String eventId, @Body UpdateCalendarEventReq updateCalendarEventReq, Continuation<? super CalendarDetailEvent> continuation);
}
