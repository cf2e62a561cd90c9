/*
 * Holds the edit form's working copy of one calendar event and sends it back as an update.
 * loadEvent fetches the event through the repository, copies the current instance's title, place,
 * description, all-day flag and dates and the collection's recurrence rule into the public fields,
 * and then posts the event. The form's setters overwrite those fields one by one. saveEvent
 * combines them with the loaded event's category, version number and the this-and-following option
 * into an UpdateCalendarEventReq, then posts the server's reply to editedEvent or the failure to
 * error. saveEvent reads the posted event, so it needs loadEvent to have succeeded first.
 */
package com.quaretro.tongwo.module.calendar.edit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.cache.CalendarViewModel2;
import app.calendar.model.CalendarDetailEvent;
import app.calendar.model.CalendarEventInstance;
import app.calendar.model.CalendarRecurrentRule;
import app.calendar.model.UpdateCalendarEventReq;
import app.callback.ResultCallback;

import java.util.Date;

/**
 * Shared by the edit-event activity and its form: loads the event, takes the form's changes and
 * PUTs them back.
 */
public final class EditCalendarEventViewModel extends ViewModel {
    /**
     * update_option: a change of a repeating event applies to this event and the following ones.
     */
    public static final int UPDATE_THIS_AND_FOLLOWING = 1;

    public final CalendarViewModel2 calendarRepository;
    public final MutableLiveData<CalendarDetailEvent> event = new MutableLiveData<>();
    public final MutableLiveData<Boolean> saveEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<CalendarDetailEvent> editedEvent = new MutableLiveData<>();
    public final MutableLiveData<Exception> error = new MutableLiveData<>();

    /**
     * These start as empty strings and are replaced by the instance's values on load; saveEvent
     * sends whatever they hold then.
     */
    public String name = "";
    public String location = "";
    public String detail = "";
    public boolean allDay;
    /**
     * Both dates stay null until loadEvent succeeds, and saveEvent hands them to toCalendarDate as
     * they stand.
     */
    public Date startDate;
    public Date endDate;
    public CalendarRecurrentRule recurrentRule;
    /**
     * Set together with recurrentRule on load, but setRepeating can change it on its own;
     * saveEvent sends both as they are.
     */
    public boolean repeating;

    public EditCalendarEventViewModel(CalendarViewModel2 calendarRepository) {
        this.calendarRepository = calendarRepository;
    }

    public final MutableLiveData<CalendarDetailEvent> getEvent() {
        return event;
    }

    public final MutableLiveData<Boolean> getSaveEnabled() {
        return saveEnabled;
    }

    public final MutableLiveData<CalendarDetailEvent> getEditedEvent() {
        return editedEvent;
    }

    public final MutableLiveData<Exception> getError() {
        return error;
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

    public final void setRecurrentRule(CalendarRecurrentRule recurrentRule) {
        this.recurrentRule = recurrentRule;
    }

    public final void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }

    /**
     * The fields start from the loaded event, so what the form leaves alone is sent back unchanged.
     */
    public final void loadEvent(String eventId) {
        // Both branches publish with postValue, which works from any thread and delivers to
        // observers on the main thread.
        calendarRepository.fetchEvent(eventId, new ResultCallback<CalendarDetailEvent>() {
            @Override
            public void onSuccess(CalendarDetailEvent result) {
                // Title, place, times and flags come from this one occurrence, while the rule
                // comes from the event collection the occurrence belongs to.
                CalendarEventInstance instance = result.getCurrentInstance();
                name = instance.getTitle();
                location = instance.getLocation();
                detail = instance.getDescription();
                allDay = instance.isAllDay();
                startDate = instance.getStart().toDate();
                endDate = instance.getEnd().toDate();
                recurrentRule = result.getEventCollection().getRecurrenceRule();
                // For example, an event whose collection has a null rule loads with repeating
                // false.
                repeating = recurrentRule != null;
                // Posted only after every field is filled, so an observer that reads the fields
                // sees the loaded values.
                event.postValue(result);
            }

            @Override
            public void onError(Exception e) {
                error.postValue(e);
            }
        });
    }

    public final void saveEvent() {
        // This is null until loadEvent has posted, and the next line would then throw.
        CalendarDetailEvent current = event.getValue();
        CalendarEventInstance instance = current.getCurrentInstance();
        // Category and version number are taken from the event as loaded, not from the form; both
        // dates are converted with the same all-day flag.
        UpdateCalendarEventReq req = new UpdateCalendarEventReq(name, instance.getCategoryId(), repeating, detail, location, allDay,
                CreateCalendarEventViewModel.toCalendarDate(startDate, allDay), CreateCalendarEventViewModel.toCalendarDate(endDate, allDay),
                recurrentRule, current.getEventCollection().getVersionNumber(), UPDATE_THIS_AND_FOLLOWING);
        // The update is keyed by the current instance's id, and UPDATE_THIS_AND_FOLLOWING makes it
        // cover the occurrences after it too.
        calendarRepository.editEvent(instance.getId(), req, new ResultCallback<CalendarDetailEvent>() {
            @Override
            public void onSuccess(CalendarDetailEvent result) {
                editedEvent.postValue(result);
            }

            @Override
            public void onError(Exception e) {
                error.postValue(e);
            }
        });
    }
}
