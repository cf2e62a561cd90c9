/*
 * Tracks a selected day for a calendar screen and exposes LiveData for scroll requests, reload
 * notices and attend or cancel errors. setSelectedMillis posts raw millis, and the observer
 * registered in the constructor normalizes them. When the normalized value changes, it calls
 * setSelectedTime, which stores it and runs loadMonthEvents against the repository. A successful
 * load, attend or cancel posts refreshSignal. Failed attend and cancel calls post to their own
 * error LiveData.
 */
package com.quaretro.tongwo.module.calendar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.cache.CalendarViewModel2;
import app.callback.ResultCallback;
import app.calendar.model.CalendarDetailEvent;
import app.model.EventDetails;
import app.util.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

public final class CalendarViewModel extends ViewModel {
    public final CalendarViewModel2 calendarRepository;
    public long selectedTime;
    public final MutableLiveData<Long> selectedMillis;
    public final MutableLiveData<Boolean> scrollToToday;
    public final MutableLiveData<Unit> refreshSignal;
    public final MutableLiveData<Exception> deleteError;
    public final MutableLiveData<Exception> updateError;

    public CalendarViewModel(CalendarViewModel2 calendarRepository) {
        super();
        this.calendarRepository = calendarRepository;
        // Starts at the current raw millis and does not load anything yet. The first posted value
        // loads only if its normalized form differs.
        selectedTime = DateUtils.INSTANCE.getCurrentMillis();
        selectedMillis = new MutableLiveData<>();
        scrollToToday = new MutableLiveData<>();
        refreshSignal = new MutableLiveData<>();
        deleteError = new MutableLiveData<>();
        updateError = new MutableLiveData<>();
        // Reload only when the normalized time actually changes
        selectedMillis.observeForever(new Observer<Long>() {
            @Override
            public final void onChanged(Long millis) {
                // Because normalized values are compared, two inputs that normalize alike cause no
                // second reload.
                long newTime = DateUtils.INSTANCE.normalizeMillis(millis);
                if (getSelectedTime() != newTime) {
                    setSelectedTime(newTime);
                }
            }
        });
    }

    public final MutableLiveData<Long> getSelectedMillis() {
        return selectedMillis;
    }

    public final long getSelectedTime() {
        return selectedTime;
    }

    public final MutableLiveData<Boolean> getScrollToToday() {
        return scrollToToday;
    }

    public final MutableLiveData<Unit> getRefreshSignal() {
        return refreshSignal;
    }

    public final MutableLiveData<Exception> getDeleteError() {
        return deleteError;
    }

    public final MutableLiveData<Exception> getUpdateError() {
        return updateError;
    }

    public final void requestScrollToToday(boolean smooth) {
        scrollToToday.postValue(smooth);
    }

    /**
     * Calling this directly reloads even when the value is unchanged. Only the observer path skips
     * duplicates.
     */
    public final void setSelectedTime(long value) {
        selectedTime = value;
        loadMonthEvents();
    }

    public final void setSelectedMillis(long value) {
        // postValue hands the value to the main thread. If several are posted before it is
        // delivered, only the last one reaches observers.
        selectedMillis.postValue(value);
    }

    public final void cancelAttendance(String eventID, int eventCollectionId) {
        calendarRepository.cancelAttendance(eventID, eventCollectionId, new ResultCallback<CalendarDetailEvent>() {
            @Override
            public void onError(Exception e) {
                // A failed cancel is reported on deleteError, and a failed attend uses
                // updateError.
                getDeleteError().postValue(e);
            }

            @Override
            public void onSuccess(CalendarDetailEvent t) {
                getRefreshSignal().postValue(Unit.INSTANCE);
            }
        });
    }

    public final void attendEvent(String eventID, int eventCollectionId) {
        calendarRepository.attendEvent(eventID, eventCollectionId, new ResultCallback<CalendarDetailEvent>() {
            @Override
            public void onError(Exception e) {
                getUpdateError().postValue(e);
            }

            @Override
            public void onSuccess(CalendarDetailEvent t) {
                getRefreshSignal().postValue(Unit.INSTANCE);
            }
        });
    }

    // Loads events from one month before to one month after the selected time
    public final void loadMonthEvents() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(selectedTime);
        // Calendar.add clamps the day of month. For example, March 31 becomes February 28 (29 in a
        // leap year), and adding 2 then gives April 28 rather than April 30.
        calendar.add(Calendar.MONTH, -1);
        Date startDate = calendar.getTime();
        calendar.add(Calendar.MONTH, 2);
        // Only the end of the range is normalized. The start keeps the selected time of day.
        Date endDate = new Date(DateUtils.INSTANCE.normalizeEndMillis(calendar.getTimeInMillis()));

        calendarRepository.loadEvents(startDate, endDate, new ResultCallback<List<EventDetails>>() {
            @Override
            public void onError(Exception e) {
                // A load failure goes to the callback's default handler, so no refresh is posted
                // and neither error LiveData changes.
                ResultCallback.ResultCallbackDefaultsKt.handleError(this, e);
            }

            @Override
            public void onSuccess(List<EventDetails> t) {
                // The returned list is not stored here. Only the refresh signal is posted.
                getRefreshSignal().postValue(Unit.INSTANCE);
            }
        });
    }
}
