/*
 * Hosts the create-event form fragment and its save button. The button calls createEvent on the
 * view model, and the activity closes on createdEvent or shows a toast on createError.
 */
package com.quaretro.tongwo.module.calendar.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import app.calendar.edit.CreateCalendarEventFragment;
import app.calendar.edit.CreateNormalCalendarEventFragment;
import app.calendar.edit.HiltCreateEventActivity;
import app.calendar.model.CalendarDetailEvent;
import app.inject.ViewIds;
import app.media.Toaster;
import app.util.ViewUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.quaretro.tongwo.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/**
 * Creates an event: an important day (args_is_important_event) or a normal event, each with its
 * own form. Save stays disabled until the form's checks pass.
 */
public final class CreateCalendarEventActivity extends HiltCreateEventActivity {
    public final Lazy<CreateCalendarEventViewModel> viewModel$delegate = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(CreateCalendarEventViewModel.class), this::getViewModelStore, this::getDefaultViewModelProviderFactory);

    public final CreateCalendarEventViewModel getViewModel() {
        return viewModel$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_event_form);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // A missing extra means false, so the normal-event form is the default.
        boolean important = getIntent().getBooleanExtra("args_is_important_event", false);
        setTitle(important ? R.string.create_calendar_important_event : R.string.create_calendar_normal_event);
        // Set on every creation, rotation included, so the view model's flag matches the title and
        // the chosen form.
        getViewModel().setImportant(important);
        // After a recreation the FragmentManager restores the existing form with its input, and
        // replacing it again would start a blank one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flContainer, important ? new CreateCalendarEventFragment() : new CreateNormalCalendarEventFragment())
                    .commit();
        }
        TextView tvSave = findViewById(ViewIds.tvSave);
        ViewUtils.INSTANCE.setThrottledClickAction(tvSave, (View it) -> {
            // showLoading here is paired with dismissLoading in both the created and the error
            // observers, so each request ends with the spinner gone.
            showLoading();
            getViewModel().createEvent();
            return Unit.INSTANCE;
        });
        // saveEnabled starts false, so the button stays disabled until something posts true.
        getViewModel().getSaveEnabled().observe(this, (Observer<Boolean>) tvSave::setEnabled);
        getViewModel().getCreatedEvent().observe(this, (Observer<CalendarDetailEvent>) event -> {
            // The created event itself is unused; success only dismisses the spinner and closes
            // the screen.
            dismissLoading();
            finish();
        });
        getViewModel().getCreateError().observe(this, (Observer<Exception>) e -> {
            dismissLoading();
            Toaster.showError(this, R.string.calendar_save_event_failed);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }
}
