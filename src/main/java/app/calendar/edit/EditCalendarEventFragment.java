/*
 * Drives the edit form for an existing calendar event. It fills the name, all-day switch, start
 * and end dates, location, repeat rule and details from the view model's observed event, then
 * pushes every user edit back into the view model. Start and end dates are kept both in the
 * fragment's fields and in the view model, and setting either one drags the other along so the
 * start never ends up after the end. Date pickers, the repeat screen launched for a result, text
 * watchers and the all-day switch all route through the same setters. View lookups go through a
 * per-fragment cache that is emptied when the view is destroyed.
 */
package app.calendar.edit;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import app.inject.ViewIds;
import app.calendar.repeat.RepeatRule;
import app.calendar.repeat.RepeatUnit;
import app.calendar.model.CalendarDetailEvent;
import app.calendar.model.CalendarRecurrentRule;
import app.util.ViewUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.calendar.edit.EditCalendarEventViewModel;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class EditCalendarEventFragment extends HiltBaseScreenFragment {
    /**
     * Lazily created view model whose store and factory come from the two provider objects passed
     * here; getViewModel reads it through this handle.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(
        this,
        Reflection.getOrCreateKotlinClass(EditCalendarEventViewModel.class),
        new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this)
    );

    /**
     * Mirror of the shown start date. It holds the creation time until an event is bound or a date
     * is picked, and setStartDate keeps it in step with the view model.
     */
    public Date startDate = new Date();

    /**
     * Mirror of the shown end date, kept in step with the view model by setEndDate.
     */
    public Date endDate = new Date();

    /**
     * Views keyed by layout id, filled by findCachedView, created on the first lookup and emptied
     * in onDestroyView.
     */
    public HashMap viewCache;

    /**
     * Launcher for the repeat screen; its callback reads the chosen rule from the result_repeat
     * extra.
     */
    public final ActivityResultLauncher<Intent> repeatLauncher;

    public EditCalendarEventFragment() {
        new RepeatRule(RepeatUnit.None);
        // Registered during construction because the Activity Result API requires registration
        // before the fragment is created.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public final void onActivityResult(ActivityResult result) {
                    Intrinsics.checkNotNullExpressionValue(result, "result");
                    Intent data = result.getData();
                    // A cancelled result has no data, and an extra that is not a RepeatRule
                    // becomes null, so only a real rule reaches showRepeat.
                    Serializable extra = data != null ? data.getSerializableExtra("result_repeat") : null;
                    RepeatRule rule = extra instanceof RepeatRule ? (RepeatRule) extra : null;
                    if (rule != null) {
                        onRepeatChosen(EditCalendarEventFragment.this, rule);
                    }
                }
            });
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026sult = it\n        }\n    }");
        repeatLauncher = launcher;
    }

    /**
     * The first call creates the view model and later calls return the same instance from the lazy
     * handle.
     */
    public final EditCalendarEventViewModel getViewModel() {
        return (EditCalendarEventViewModel) viewModel.getValue();
    }

    /**
     * Each event the view model emits is written into the views through showEvent, with the
     * fragment itself as the lifecycle owner.
     */
    public final void observeEvent() {
        getViewModel().getEvent().observe(this, new Observer<CalendarDetailEvent>() {
            @Override
            public final void onChanged(CalendarDetailEvent event) {
                EditCalendarEventFragment fragment = EditCalendarEventFragment.this;
                Intrinsics.checkNotNullExpressionValue(event, "it");
                bindEvent(fragment, event);
            }
        });
    }

    /**
     * Re-renders both dates in the current all-day format and passes them to the view model again;
     * the all-day switch calls this after it changes.
     */
    public final void showDates() {
        setStartDate(startDate);
        setEndDate(endDate);
    }

    /**
     * Stores the end date, shows it as date only when the view model is all-day and as date and
     * time otherwise, turns the label black and hands the date to the view model. The field is
     * assigned before the check, so the call into setStartDate already sees the new end. For
     * example, with the start at 10:00, a new end of 09:00 moves the start to 09:00. setStartDate
     * then finds that the end, 09:00, is not earlier than 09:00, and the chain stops after one
     * step.
     */
    public final void setEndDate(Date date) {
        endDate = date;
        int endDateViewId = ViewIds.tvEndDateSelect;
        TextView endDateView = (TextView) findCachedView(endDateViewId);
        // findCachedView returns null when the fragment has no view, so this check throws if the
        // setter runs before the view exists or after it is torn down.
        Intrinsics.checkNotNullExpressionValue(endDateView, "tvEndDateSelect");
        SimpleDateFormat formatter = getViewModel().isAllDay() ? new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        endDateView.setText(formatter.format(date));
        ((TextView) findCachedView(endDateViewId)).setTextColor(Color.BLACK);
        getViewModel().setEndDate(date);
        // The comparison is strict, so equal start and end are allowed and the two setters call
        // each other at most once.
        if (startDate.getTime() > date.getTime()) {
            setStartDate(date);
        }
    }

    /**
     * Mirrors setEndDate. It stores, formats and shows the start, updates the view model, and
     * pushes the end forward when it falls before the new start: a start moved to 15:00 with the
     * end at 14:00 makes the end 15:00.
     */
    public final void setStartDate(Date date) {
        startDate = date;
        int startDateViewId = ViewIds.tvStartDateSelect;
        TextView startDateView = (TextView) findCachedView(startDateViewId);
        Intrinsics.checkNotNullExpressionValue(startDateView, "tvStartDateSelect");
        SimpleDateFormat formatter = getViewModel().isAllDay() ? new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        startDateView.setText(formatter.format(date));
        ((TextView) findCachedView(startDateViewId)).setTextColor(Color.BLACK);
        getViewModel().setStartDate(date);
        if (endDate.getTime() < date.getTime()) {
            setEndDate(date);
        }
    }

    /**
     * Shows the rule's display text and stores its recurrence form in the view model; a rule that
     * converts to null marks the event as not repeating.
     */
    public final void showRepeat(RepeatRule repeat) {
        TextView repeatView = (TextView) findCachedView(ViewIds.tvRepeat);
        Intrinsics.checkNotNullExpressionValue(repeatView, "tvRepeat");
        repeatView.setText(repeat.getDisplayText());
        CalendarRecurrentRule recurrentRule = repeat.toRecurrenceRule();
        getViewModel().setRecurrentRule(recurrentRule);
        getViewModel().setRepeating(recurrentRule != null);
    }

    /**
     * Copies the bound event into the form. Setting the text fields fires their watchers, so the
     * view model's name, location and detail and the save flag are refreshed as a side effect. The
     * all-day switch is set before the dates, so a change of state runs its listener first, and
     * the dates below are formatted in the matching mode.
     */
    public final void showEvent(CalendarDetailEvent event) {
        ((EditText) findCachedView(ViewIds.etName)).setText(event.getCurrentInstance().getTitle());
        SwitchMaterial allDaySwitch = (SwitchMaterial) findCachedView(ViewIds.sAllDay);
        Intrinsics.checkNotNullExpressionValue(allDaySwitch, "sAllDay");
        allDaySwitch.setChecked(event.getCurrentInstance().isAllDay());
        // The start is set before the end. If the loaded end is earlier than the loaded start,
        // setEndDate then pulls the start back to the end.
        setStartDate(event.getCurrentInstance().getStart().toDate());
        setEndDate(event.getCurrentInstance().getEnd().toDate());
        ((EditText) findCachedView(ViewIds.etLocation)).setText(event.getCurrentInstance().getLocation());
        CalendarRecurrentRule recurrentRule = event.getEventCollection().getRecurrenceRule();
        // An event collection with no recurrence rule is shown as a non-repeating rule.
        RepeatRule repeat = recurrentRule != null ?
                new RepeatRule(recurrentRule)
                : new RepeatRule(RepeatUnit.None);
        showRepeat(repeat);
        ((EditText) findCachedView(ViewIds.etDetail)).setText(event.getCurrentInstance().getDescription());
    }

    /**
     * Save is enabled only when both name and location are non-empty. Details are not checked,
     * even though the detail watcher also calls this.
     */
    public final void updateSaveState() {
        EditText nameEdit = (EditText) findCachedView(ViewIds.etName);
        Intrinsics.checkNotNullExpressionValue(nameEdit, "etName");
        boolean valid = nameEdit.getText().toString().length() > 0;
        EditText locationEdit = (EditText) findCachedView(ViewIds.etLocation);
        Intrinsics.checkNotNullExpressionValue(locationEdit, "etLocation");
        valid = valid & locationEdit.getText().toString().length() > 0;
        getViewModel().getSaveEnabled().setValue(valid);
    }

    /**
     * Drops every cached view, so lookups after the view is recreated find the new instances
     * instead of views from the old hierarchy.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_normal_calendar_event;
    }

    /**
     * Wires the date pickers, the repeat row, the text watchers and the all-day switch. Only then
     * does it start observing the event, so values bound from the event pass through the listeners
     * registered here.
     */
    @Override
    public void initView() {
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        TextView startDateView = (TextView) findCachedView(ViewIds.tvStartDateSelect);
        Intrinsics.checkNotNullExpressionValue(startDateView, "tvStartDateSelect");

        // Opens the time picker for the start date.
        final class StartDatePickerClick extends Lambda implements Function1 {
            public StartDatePickerClick() {
                super(1);
            }

            /**
             * Builds a picker preset to the current start date. A picked date goes through
             * setStartDate, so choosing a start after the end moves the end with it.
             */
            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TimePickerBuilder pickerBuilder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public final void onTimeSelect(Date date, View view) {
                        EditCalendarEventFragment fragment = EditCalendarEventFragment.this;
                        Intrinsics.checkNotNullExpressionValue(date, "date");
                        onStartDatePicked(fragment, date);
                    }
                });
                Calendar calendar = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(calendar, "this");
                calendar.setTime(getStartDate(EditCalendarEventFragment.this));
                pickerBuilder.setDate(calendar);
                pickerBuilder.setSubmitColor(ContextCompat.getColor(requireContext(), R.color.primary_color));
                pickerBuilder.setTitleBgColor(Color.WHITE);
                pickerBuilder.setCancelColor(Color.BLACK);
                CompoundButton allDaySwitch = (SwitchMaterial) findCachedView(ViewIds.sAllDay);
                Intrinsics.checkNotNullExpressionValue(allDaySwitch, "sAllDay");
                // With all-day off, the picker gets an explicit column mask; with it on, no type
                // is set on the builder.
                if (!allDaySwitch.isChecked()) {
                    pickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                }
                pickerBuilder.build().show();
            }

            @Override
            public Object invoke(Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }
        }
        // The click action is attached through ViewUtils rather than set directly on the view.
        viewUtils.setThrottledClickAction(startDateView, new StartDatePickerClick());
        TextView endDateView = (TextView) findCachedView(ViewIds.tvEndDateSelect);
        Intrinsics.checkNotNullExpressionValue(endDateView, "tvEndDateSelect");

        // Opens the time picker for the end date.
        final class EndDatePickerClick extends Lambda implements Function1 {
            public EndDatePickerClick() {
                super(1);
            }

            /**
             * Same as the start picker, but seeded from the end date and writing to it; a picked
             * end before the start pulls the start back.
             */
            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TimePickerBuilder pickerBuilder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public final void onTimeSelect(Date date, View view) {
                        EditCalendarEventFragment fragment = EditCalendarEventFragment.this;
                        Intrinsics.checkNotNullExpressionValue(date, "date");
                        onEndDatePicked(fragment, date);
                    }
                });
                Calendar calendar = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(calendar, "this");
                calendar.setTime(getEndDate(EditCalendarEventFragment.this));
                pickerBuilder.setDate(calendar);
                pickerBuilder.setSubmitColor(ContextCompat.getColor(requireContext(), R.color.primary_color));
                pickerBuilder.setTitleBgColor(Color.WHITE);
                pickerBuilder.setCancelColor(Color.BLACK);
                CompoundButton allDaySwitch = (SwitchMaterial) findCachedView(ViewIds.sAllDay);
                Intrinsics.checkNotNullExpressionValue(allDaySwitch, "sAllDay");
                if (!allDaySwitch.isChecked()) {
                    pickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                }
                pickerBuilder.build().show();
            }

            @Override
            public Object invoke(Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }
        }
        viewUtils.setThrottledClickAction(endDateView, new EndDatePickerClick());
        TextView repeatView = (TextView) findCachedView(ViewIds.tvRepeat);
        Intrinsics.checkNotNullExpressionValue(repeatView, "tvRepeat");
        // The repeat row gets its own listener object, which is given the fragment.
        viewUtils.setThrottledClickAction(repeatView, new EditRepeatClickListener(this));
        EditText nameEdit = (EditText) findCachedView(ViewIds.etName);
        Intrinsics.checkNotNullExpressionValue(nameEdit, "etName");
        // Each watcher acts only after a change: it copies the text into the view model and
        // recomputes the save flag.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // String.valueOf turns a null Editable into the text "null" instead of throwing.
                String name = String.valueOf(editable);
                viewModelOf(EditCalendarEventFragment.this).setName(name);
                refreshSaveState(EditCalendarEventFragment.this);
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {}
        });
        EditText locationEdit = (EditText) findCachedView(ViewIds.etLocation);
        Intrinsics.checkNotNullExpressionValue(locationEdit, "etLocation");
        locationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String location = String.valueOf(editable);
                viewModelOf(EditCalendarEventFragment.this).setLocation(location);
                refreshSaveState(EditCalendarEventFragment.this);
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {}
        });
        EditText detailEdit = (EditText) findCachedView(ViewIds.etDetail);
        Intrinsics.checkNotNullExpressionValue(detailEdit, "etDetail");
        detailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String details = String.valueOf(editable);
                viewModelOf(EditCalendarEventFragment.this).setDetail(details);
                refreshSaveState(EditCalendarEventFragment.this);
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {}
        });
        ((SwitchMaterial) findCachedView(ViewIds.sAllDay)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean checked) {
                viewModelOf(EditCalendarEventFragment.this).setAllDay(checked);
                refreshDates(EditCalendarEventFragment.this);
            }
        });
        // Observation starts last, once every listener is in place.
        observeEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the view is torn down, and the next lookup rebuilds it from
        // the new root.
        _$_clearFindViewByIdCache();
    }

    /**
     * Returns the cached view for an id and searches the root view on a miss. With no root it
     * returns null and caches nothing; an id that is not found stores null, so the next call
     * searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Static forwarders that the listeners and callbacks above use to reach the fragment's
     * members.
     */
    public static final EditCalendarEventViewModel viewModelOf(EditCalendarEventFragment fragment) {
        return fragment.getViewModel();
    }

    public static final Date getEndDate(EditCalendarEventFragment fragment) {
        return fragment.endDate;
    }

    public static final Date getStartDate(EditCalendarEventFragment fragment) {
        return fragment.startDate;
    }

    /**
     * Returns the launcher registered in the constructor.
     */
    public static final ActivityResultLauncher getRepeatLauncher(EditCalendarEventFragment fragment) {
        return fragment.repeatLauncher;
    }

    public static final void refreshSaveState(EditCalendarEventFragment fragment) {
        fragment.updateSaveState();
    }

    public static final void refreshDates(EditCalendarEventFragment fragment) {
        fragment.showDates();
    }

    /**
     * Picker callbacks land here and go through the setters, which keep the start no later than
     * the end.
     */
    public static final void onEndDatePicked(EditCalendarEventFragment fragment, Date date) {
        fragment.setEndDate(date);
    }

    public static final void onStartDatePicked(EditCalendarEventFragment fragment, Date date) {
        fragment.setStartDate(date);
    }

    /**
     * The repeat result callback routes the chosen rule here, and showRepeat shows and stores it.
     */
    public static final void onRepeatChosen(EditCalendarEventFragment fragment, RepeatRule rule) {
        fragment.showRepeat(rule);
    }

    public static final void bindEvent(EditCalendarEventFragment fragment, CalendarDetailEvent event) {
        fragment.showEvent(event);
    }
}
