/*
 * Loads one calendar event through its view model and renders it, then routes the attend, edit and
 * delete buttons to the view model or to the editor. Loading, attending and cancelling all return
 * through the same event LiveData, so showEvent redraws after each of them. A delete ends in the
 * deleted LiveData, which closes the screen.
 */
package com.quaretro.tongwo.module.calendar.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import app.cache.UserRepository;
import app.calendar.model.CalendarAttendee;
import app.calendar.model.CalendarDetailEvent;
import app.calendar.model.CalendarEventInstance;
import app.calendar.repeat.RepeatRule;
import app.inject.ViewIds;
import app.media.Toaster;
import app.util.DialogFactory;
import app.util.ViewUtils;
import calendar.detail.di.CalendarEventDetailBaseActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.common.view.CalendarAttendeesView;
import com.quaretro.tongwo.module.calendar.edit.EditCalendarEventActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/**
 * Shows the event args_event_id, and lets the user attend or leave it (not its owner), edit it or
 * delete it.
 */
public final class CalendarEventDetailActivity extends CalendarEventDetailBaseActivity {
    /**
     * Set by CalendarEventDetailBindings before onCreate.
     */
    public UserRepository userRepository;

    /**
     * Created on the first getValue from this activity's ViewModelStore and default factory, so
     * the same view model and its loaded event survive a rotation.
     */
    public final Lazy<CalendarEventDetailViewModel> viewModel$delegate = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(CalendarEventDetailViewModel.class), this::getViewModelStore, this::getDefaultViewModelProviderFactory);

    public final CalendarEventDetailViewModel getViewModel() {
        return viewModel$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_event_detail);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.calendar_event_detail);
        // Before the load returns, the event is null and taps are ignored. After that, whether the
        // current user is among the attendees decides between cancelAttend and attend.
        ViewUtils.INSTANCE.setThrottledClickAction(findViewById(R.id.tvAttend), (View it) -> {
            CalendarDetailEvent event = getViewModel().getEvent().getValue();
            if (event == null) {
                return Unit.INSTANCE;
            }
            if (attendeeIds(event).contains(userRepository.getUserId())) {
                getViewModel().cancelAttend();
            } else {
                getViewModel().attend();
            }
            return Unit.INSTANCE;
        });
        ViewUtils.INSTANCE.setThrottledClickAction(findViewById(R.id.tvEdit), (View it) -> {
            CalendarDetailEvent event = getViewModel().getEvent().getValue();
            if (event == null) {
                return Unit.INSTANCE;
            }
            // The editor gets the instance id and whether category_id is 1, the
            // CreateCalendarEventViewModel.CATEGORY_IMPORTANT value, which picks the important-day
            // form there.
            CalendarEventInstance instance = event.getCurrentInstance();
            Intent intent = new Intent(this, EditCalendarEventActivity.class);
            intent.putExtra("args_event_id", instance.getId());
            intent.putExtra("args_is_important_event", instance.getCategoryId() == 1);
            startActivity(intent);
            // This screen closes, so backing out of the editor does not return here.
            finish();
            return Unit.INSTANCE;
        });
        ViewUtils.INSTANCE.setThrottledClickAction(findViewById(R.id.tvDelete), (View it) -> {
            if (getViewModel().getEvent().getValue() == null) {
                return Unit.INSTANCE;
            }
            // Deletion runs only from the dialog's confirm action, and its success posts to
            // deleted, which the observer below turns into finish.
            DialogFactory.INSTANCE.createDialog(this, getString(R.string.calendar_delete_event_confirm), null, true, false,
                    R.string.calendar_delete_event, R.color.housework_out_of_time, null, null, () -> {
                        getViewModel().deleteEvent();
                        return Unit.INSTANCE;
                    }, null).show();
            return Unit.INSTANCE;
        });
        getViewModel().getEvent().observe(this, (Observer<CalendarDetailEvent>) this::showEvent);
        getViewModel().getDeleted().observe(this, (Observer<Unit>) unit -> finish());
        // One toast covers every failure, whether loading, attending, cancelling or deleting,
        // since all of them post to error.
        getViewModel().getError().observe(this, (Observer<Throwable>) e -> Toaster.showError(this, R.string.calendar_event_action_failed));
        // This runs on every creation, including after a rotation, so the event is fetched again
        // even though the view model still holds it; a missing extra passes null.
        getViewModel().loadEvent(getIntent().getStringExtra("args_event_id"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume: a white status bar with dark icons, with the content fitted to
        // the system windows.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /**
     * Collects attendee user ids in the order the event collection lists them; with no attendees
     * the list is empty and the button offers attend.
     */
    public static List<Integer> attendeeIds(CalendarDetailEvent event) {
        List<Integer> ids = new ArrayList<>();
        for (CalendarAttendee attendee : event.getEventCollection().getAttendees()) {
            ids.add(attendee.getAttendeeUserId());
        }
        return ids;
    }

    public final void showEvent(CalendarDetailEvent event) {
        CalendarEventInstance instance = event.getCurrentInstance();
        ((TextView) findViewById(R.id.tvTitle)).setText(instance.getTitle());
        // All-day events drop the time, so a start and end on the same day print as one date,
        // while a timed 09:00 to 10:00 event prints as two full date-times joined by " - ".
        SimpleDateFormat format = new SimpleDateFormat(instance.isAllDay() ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm", Locale.getDefault());
        String start = format.format(instance.getStart().toDate());
        String end = format.format(instance.getEnd().toDate());
        ((TextView) findViewById(ViewIds.tvTime)).setText(start.equals(end) ? start : start + " - " + end);
        ((TextView) findViewById(R.id.tvLocation)).setText(instance.getLocation());
        ((TextView) findViewById(ViewIds.tvDesc)).setText(instance.getDescription());
        ((TextView) findViewById(ViewIds.tvRepeat)).setText(event.getEventCollection().getRecurrenceRule() == null
                ? getString(R.string.no_repeat) : new RepeatRule(event.getEventCollection().getRecurrenceRule()).getDisplayText());
        // The same id list feeds the attendee view and the attend button's label, so both agree
        // with what a tap will do.
        List<Integer> attendees = attendeeIds(event);
        ((CalendarAttendeesView) findViewById(R.id.vAttendees)).setAttendees(attendees);
        TextView tvAttend = findViewById(R.id.tvAttend);
        // The owner always attends their own event.
        tvAttend.setVisibility(event.getEventCollection().getOwnerUserId() == userRepository.getUserId() ? View.GONE : View.VISIBLE);
        tvAttend.setText(attendees.contains(userRepository.getUserId()) ? R.string.calendar_cancel_attend : R.string.calendar_attend);
    }
}
