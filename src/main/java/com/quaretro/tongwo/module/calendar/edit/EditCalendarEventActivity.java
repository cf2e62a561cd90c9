/*
 * Hosts the edit form fragment for one event and its save button. The event is loaded by id into
 * EditCalendarEventViewModel, the button calls saveEvent, and the activity closes on editedEvent
 * or shows a toast on error.
 */
package com.quaretro.tongwo.module.calendar.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import app.calendar.edit.EditCalendarEventFragment;
import app.calendar.edit.EditImportantEventFragment;
import app.calendar.edit.HiltEditEventActivity;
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
 * Edits the event args_event_id with the important-day form (args_is_important_event) or the
 * normal one. The form fills itself once the event is loaded.
 */
public final class EditCalendarEventActivity extends HiltEditEventActivity {
    public final Lazy<EditCalendarEventViewModel> viewModel$delegate = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(EditCalendarEventViewModel.class), this::getViewModelStore, this::getDefaultViewModelProviderFactory);

    public final EditCalendarEventViewModel getViewModel() {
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
        setTitle(R.string.edit_calendar_event);
        // Unlike on the create screen, the title is fixed, and this flag only picks the form; the
        // detail screen sets the extra from category_id.
        boolean important = getIntent().getBooleanExtra("args_is_important_event", false);
        // This runs only on first creation, because a recreated activity gets its form back from
        // the FragmentManager, input included.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flContainer, important ? new EditImportantEventFragment() : new EditCalendarEventFragment())
                    .commit();
        }
        // After a configuration change a retained instance exists and the view model still holds
        // the event and any edits, so the reload is skipped. After a fresh start, or a recreation
        // without a retained instance, the event is loaded.
        if (savedInstanceState == null || getLastNonConfigurationInstance() == null) {
            getViewModel().loadEvent(getIntent().getStringExtra("args_event_id"));
        }
        TextView tvSave = findViewById(ViewIds.tvSave);
        ViewUtils.INSTANCE.setThrottledClickAction(tvSave, (View it) -> {
            // Each save shows the spinner, and both observers below dismiss it: on success before
            // closing, on failure before the toast.
            showLoading();
            getViewModel().saveEvent();
            return Unit.INSTANCE;
        });
        getViewModel().getSaveEnabled().observe(this, (Observer<Boolean>) tvSave::setEnabled);
        getViewModel().getEditedEvent().observe(this, (Observer<CalendarDetailEvent>) event -> {
            dismissLoading();
            finish();
        });
        getViewModel().getError().observe(this, (Observer<Exception>) e -> {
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
