/*
 * Holds the displayed event and turns the detail screen's actions into repository calls. Results
 * come back through three LiveData: event for any returned event, deleted for a finished delete,
 * and error for failures.
 */
package com.quaretro.tongwo.module.calendar.detail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.cache.CalendarViewModel2;
import app.calendar.model.CalendarDetailEvent;
import app.calendar.model.CalendarEventInstance;
import app.callback.CompletionCallback;
import app.callback.ResultCallback;

import kotlin.Unit;

/**
 * Loads one event and runs the detail screen's actions on it: attend, cancel attendance and delete.
 */
public final class CalendarEventDetailViewModel extends ViewModel {
    /**
     * delete_option: only the shown event goes, a repeating event keeps its other days.
     */
    public static final int DELETE_THIS_EVENT = 0;

    public final CalendarViewModel2 calendarRepository;
    /**
     * Only postValue writes it, so observers receive each value on the main thread.
     */
    public final MutableLiveData<CalendarDetailEvent> event = new MutableLiveData<>();
    public final MutableLiveData<Unit> deleted = new MutableLiveData<>();
    public final MutableLiveData<Throwable> error = new MutableLiveData<>();

    public CalendarEventDetailViewModel(CalendarViewModel2 calendarRepository) {
        this.calendarRepository = calendarRepository;
    }

    public final MutableLiveData<CalendarDetailEvent> getEvent() {
        return event;
    }

    public final MutableLiveData<Unit> getDeleted() {
        return deleted;
    }

    public final MutableLiveData<Throwable> getError() {
        return error;
    }

    /**
     * Each request gets a fresh callback. postValue lets the repository answer from any thread,
     * and attend and cancel replace the shown event with the one returned.
     */
    public final ResultCallback<CalendarDetailEvent> eventCallback() {
        return new ResultCallback<CalendarDetailEvent>() {
            @Override
            public void onSuccess(CalendarDetailEvent result) {
                event.postValue(result);
            }

            @Override
            public void onError(Exception e) {
                error.postValue(e);
            }
        };
    }

    public final void loadEvent(String eventId) {
        // A null id from a missing intent extra is passed through unchanged.
        calendarRepository.fetchEvent(eventId, eventCallback());
    }

    public final void attend() {
        // This needs a loaded event; otherwise getValue is null and this throws. The activity's
        // click handlers check for that first.
        CalendarEventInstance instance = event.getValue().getCurrentInstance();
        calendarRepository.attendEvent(instance.getId(), instance.getEventCollectionId(), eventCallback());
    }

    public final void cancelAttend() {
        CalendarEventInstance instance = event.getValue().getCurrentInstance();
        calendarRepository.cancelAttendance(instance.getId(), instance.getEventCollectionId(), eventCallback());
    }

    public final void deleteEvent() {
        // Same precondition as attend. The collection's version number goes with the delete
        // request, and deleted carries Unit because only completion matters.
        CalendarDetailEvent current = event.getValue();
        calendarRepository.removeEvent(current.getCurrentInstance().getId(), current.getEventCollection().getVersionNumber(),
                DELETE_THIS_EVENT, new CompletionCallback() {
                    @Override
                    public void onComplete() {
                        deleted.postValue(Unit.INSTANCE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        error.postValue(throwable);
                    }
                });
    }
}
