/*
 * Collects the fields of a new event, turns them into a CreateCalendarEventReq and sends it with
 * calendarRepository.createEvent, reporting the outcome through createdEvent or createError.
 */
package com.quaretro.tongwo.module.calendar.edit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.cache.CalendarViewModel2;
import app.calendar.model.CalendarDate;
import app.calendar.model.CalendarDetailEvent;
import app.calendar.model.CalendarRecurrentRule;
import app.calendar.model.CreateCalendarEventReq;
import app.callback.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared by the create-event activity and its form. The form posts whether it can be saved; the
 * activity then calls createEvent, which posts calendars/{id}/events.
 */
public final class CreateCalendarEventViewModel extends ViewModel {
    /**
     * category_id of an important day (see CalendarMappersKt.isImportantDay) and of other events.
     */
    public static final int CATEGORY_IMPORTANT = 1;
    public static final int CATEGORY_NORMAL = 0;

    public final CalendarViewModel2 calendarRepository;
    /**
     * Starts false, so save is off until it is set true.
     */
    public final MutableLiveData<Boolean> saveEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<CalendarDetailEvent> createdEvent = new MutableLiveData<>();
    public final MutableLiveData<Exception> createError = new MutableLiveData<>();

    public boolean important;
    /**
     * The text fields start empty rather than null, so an untouched field is sent as an empty
     * string.
     */
    public String name = "";
    public String location = "";
    public String detail = "";
    public boolean allDay;
    /**
     * startDate and endDate stay null until they are set, and createEvent needs both.
     */
    public Date startDate;
    public Date endDate;
    public CalendarRecurrentRule recurrenceRule;
    public boolean repeating;

    public CreateCalendarEventViewModel(CalendarViewModel2 calendarRepository) {
        this.calendarRepository = calendarRepository;
    }

    /**
     * An all-day event is sent by its day ("date"), any other by its moment ("datetime").
     */
    public static CalendarDate toCalendarDate(Date date, boolean allDay) {
        // Formats in the default time zone with Locale.US, which keeps the digits ASCII whatever
        // the device language. For example, 15:20 on some day yields just that day's yyyy-MM-dd
        // string, and the Date slot stays null.
        if (allDay) {
            return new CalendarDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date), null);
        }
        // A timed event keeps the full Date and leaves the day string null, so exactly one of the
        // two is set.
        return new CalendarDate(null, date);
    }

    public final MutableLiveData<Boolean> getSaveEnabled() {
        return saveEnabled;
    }

    public final MutableLiveData<CalendarDetailEvent> getCreatedEvent() {
        return createdEvent;
    }

    public final MutableLiveData<Exception> getCreateError() {
        return createError;
    }

    public final void setImportant(boolean important) {
        this.important = important;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    public final boolean isAllDay() {
        return allDay;
    }

    public final void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public final void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public final void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public final void setRecurrenceRule(CalendarRecurrentRule recurrenceRule) {
        this.recurrenceRule = recurrenceRule;
    }

    public final void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }

    /**
     * Important days have no time of day, so they are always sent as all-day events.
     */
    public final void createEvent() {
        // For example, important true with allDay false gives isAllDay true, category 1 and both
        // dates as day strings, while a normal timed event gives category 0 and two Dates.
        boolean isAllDay = important || allDay;
        // The argument order follows the request's constructor: repeating goes before detail and
        // location, and recurrenceRule is passed as stored even when repeating is false.
        CreateCalendarEventReq req = new CreateCalendarEventReq(name, important ? CATEGORY_IMPORTANT : CATEGORY_NORMAL,
                repeating, detail, location, isAllDay, toCalendarDate(startDate, isAllDay), toCalendarDate(endDate, isAllDay),
                recurrenceRule);
        // Results come back through postValue, so the repository may call back from any thread.
        calendarRepository.createEvent(req, new ResultCallback<CalendarDetailEvent>() {
            @Override
            public void onSuccess(CalendarDetailEvent result) {
                createdEvent.postValue(result);
            }

            @Override
            public void onError(Exception e) {
                createError.postValue(e);
            }
        });
    }
}
