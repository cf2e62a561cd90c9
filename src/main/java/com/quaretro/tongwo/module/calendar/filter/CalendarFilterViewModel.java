/*
 * Thin layer over the repository's shared FilterData. getFilterData returns the repository's
 * LiveData itself, and every setter takes the current state object from getState, changes it in
 * place, and sets that same object back on the LiveData. The setters use setValue, so they must
 * run on the main thread.
 */
package com.quaretro.tongwo.module.calendar.filter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.cache.CalendarViewModel2;
import app.calendar.filter.FilterData;
import app.calendar.filter.FilterEventData;

/**
 * Edits the calendar repository's filter state in place. The day list reads the same state, so a
 * change shows there on its next refresh.
 */
public final class CalendarFilterViewModel extends ViewModel {
    public final CalendarViewModel2 calendarRepository;

    public CalendarFilterViewModel(CalendarViewModel2 calendarRepository) {
        this.calendarRepository = calendarRepository;
    }

    public final LiveData<FilterData> getFilterData() {
        return calendarRepository.getStateLiveData();
    }

    public final void setMemberEnabled(int memberId, boolean enabled) {
        FilterData state = calendarRepository.getState();
        // Every member with a matching id is changed; an unknown id changes nothing, but the state
        // is still set again below.
        for (FilterEventData member : state.getFamilyMember()) {
            if (member.getId() == memberId) {
                member.setEnabled(enabled);
            }
        }
        // Changing the object alone notifies nobody; setting it again is what makes the observers
        // run, even though it is the same instance.
        calendarRepository.getStateLiveData().setValue(state);
    }

    public final void setAllFamilyEnabled(boolean enabled) {
        FilterData state = calendarRepository.getState();
        state.setAllFamilyEnabled(enabled);
        calendarRepository.getStateLiveData().setValue(state);
    }

    public final void setImportantEventEnabled(boolean enabled) {
        FilterData state = calendarRepository.getState();
        state.setImportantEventEnable(enabled);
        calendarRepository.getStateLiveData().setValue(state);
    }
}
