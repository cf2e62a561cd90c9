/*
 * Hosts the form for creating an ordinary calendar event and mirrors every edit into a view model
 * shared with the host activity. initView wires throttled click handlers to open date pickers and
 * a repeat menu, text watchers for name, location and detail, and an all-day switch. Each change
 * goes through setStartDate, setEndDate or setRepeatSelection, which update the label, push the
 * value to the view model and recompute whether saving is allowed. The start and end setters call
 * each other so the start never ends up after the end. Views are looked up through a small
 * id-keyed cache that is emptied when the view is destroyed.
 */
package app.calendar.edit;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.calendar.model.CalendarRecurrentRule;
import app.calendar.repeat.RepeatRule;
import app.calendar.repeat.RepeatUnit;
import app.inject.ViewIds;
import app.util.ViewUtils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.calendar.edit.CreateCalendarEventViewModel;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class CreateNormalCalendarEventFragment extends HiltBaseFragmentB {
    /**
     * Kept here as well as in the view model because the save check, the picker's starting value
     * and the start/end ordering rule all read it; null until a date is picked.
     */
    public Date startDate;
    public Date endDate;
    /**
     * Created on first use by findCachedViewById and emptied in onDestroyView, so views from a
     * destroyed hierarchy are not handed out again.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * The store and factory come from the host activity, so this fragment shares one view model
     * instance with the activity and anything else using its store; the instance is resolved on
     * the first getValue.
     */
    public final Lazy<CreateCalendarEventViewModel> viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(CreateCalendarEventViewModel.class), new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this));
    public final ActivityResultLauncher<Intent> resultLauncher;

    public CreateNormalCalendarEventFragment() {
        new RepeatRule(RepeatUnit.None);
        // Registered in the constructor because the Activity Result API requires registration
        // before the fragment is created; RepeatOptionSelector launches it for the custom repeat
        // screen.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        Intent data = result.getData();
                        // Data is null when the screen is closed without a result, for example on
                        // back press, and then the current repeat choice is left as it is.
                        Serializable selectedRule = data != null ? data.getSerializableExtra("result_repeat") : null;
                        // Any extra that is missing or of another type is ignored.
                        if (selectedRule instanceof RepeatRule) {
                            setRepeatSelection((RepeatRule) selectedRule);
                        }
                    }
                });
    }

    public final void refreshSaveState() {
        boolean isNameEmpty = ((EditText) findCachedViewById(ViewIds.etName)).getText().length() == 0;
        boolean isLocationEmpty = ((EditText) findCachedViewById(ViewIds.etLocation)).getText().length() == 0;
        // For example, name "Lunch" with an empty location gives false. The detail text plays no
        // part in this check.
        boolean canSave = !isNameEmpty && !isLocationEmpty && startDate != null && endDate != null;
        // postValue hands the value to LiveData, which delivers it on the main thread.
        getViewModel().getSaveEnabled().postValue(canSave);
    }

    public final CreateCalendarEventViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    public void clearFindViewByIdCache() {
        HashMap<Integer, View> viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_normal_calendar_event;
    }

    @Override
    public void initView() {
        ViewUtils viewUtils = ViewUtils.INSTANCE;

        final class StartDateClick extends Lambda<Unit> implements Function1<View, Unit> {
            StartDateClick() {
                super(1);
            }

            public final void onClick(View it) {
                TimePickerBuilder picker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public final void onTimeSelect(Date date, View view) {
                        setStartDate(date);
                    }
                });
                Calendar startCal = Calendar.getInstance();
                // The picker opens on the current pick, or on the present moment when nothing has
                // been picked yet.
                startCal.setTime(startDate == null ? new Date() : startDate);
                picker.setDate(startCal);
                picker.setSubmitColor(ContextCompat.getColor(requireContext(), R.color.primary_color));
                picker.setTitleBgColor(Color.WHITE);
                picker.setCancelColor(Color.BLACK);
                // For timed events the six flags show the date and the hour and minute columns but
                // hide the last column, seconds. For all-day events the picker's default columns
                // apply.
                if (!getViewModel().isAllDay()) {
                    picker.setType(new boolean[]{true, true, true, true, true, false});
                }
                picker.build().show();
            }

            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }
        }
        // throttleClick wraps the handler, so rapid repeated taps do not open several pickers.
        viewUtils.throttleClick((TextView) findCachedViewById(ViewIds.tvStartDateSelect), new StartDateClick());

        final class EndDateClick extends Lambda<Unit> implements Function1<View, Unit> {
            EndDateClick() {
                super(1);
            }

            public final void onClick(View it) {
                TimePickerBuilder picker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public final void onTimeSelect(Date date, View view) {
                        setEndDate(date);
                    }
                });
                Calendar endCal = Calendar.getInstance();
                // Mirrors the start picker but reads and writes the end date.
                endCal.setTime(endDate == null ? new Date() : endDate);
                picker.setDate(endCal);
                picker.setSubmitColor(ContextCompat.getColor(requireContext(), R.color.primary_color));
                picker.setTitleBgColor(Color.WHITE);
                picker.setCancelColor(Color.BLACK);
                if (!getViewModel().isAllDay()) {
                    picker.setType(new boolean[]{true, true, true, true, true, false});
                }
                picker.build().show();
            }

            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }
        }
        viewUtils.throttleClick((TextView) findCachedViewById(ViewIds.tvEndDateSelect), new EndDateClick());

        viewUtils.throttleClick((TextView) findCachedViewById(ViewIds.tvRepeat), new RepeatClickListener(this));

        ((EditText) findCachedViewById(ViewIds.etName)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The view model is updated before the save check runs, so the check sees the new
                // text.
                getViewModel().setName(String.valueOf(s));
                refreshSaveState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        ((EditText) findCachedViewById(ViewIds.etLocation)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                getViewModel().setLocation(String.valueOf(s));
                refreshSaveState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        ((EditText) findCachedViewById(ViewIds.etDetail)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                getViewModel().setDetail(String.valueOf(s));
                // The detail is stored but has no effect on whether saving is allowed.
                refreshSaveState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        ((SwitchMaterial) findCachedViewById(ViewIds.switchAllDay)).setOnCheckedChangeListener((button, isAllDayEvent) -> {
            // The flag is stored first because refreshDates reformats the labels through isAllDay:
            // date only when it is true, date and time when it is false.
            getViewModel().setAllDay(isAllDayEvent);
            refreshDates();
        });
        // Sets the initial repeat label and stores a matching non-repeating state in the view
        // model before the user touches the field.
        setRepeatSelection(new RepeatRule(RepeatUnit.None));
    }

    /**
     * Re-applies the current dates unchanged so their labels are reformatted after the all-day
     * flag changes.
     */
    public final void refreshDates() {
        setStartDate(startDate);
        setEndDate(endDate);
    }

    public final void setStartDate(Date date) {
        startDate = date;
        TextView tvStartDateSelect = (TextView) findCachedViewById(ViewIds.tvStartDateSelect);
        if (date != null) {
            boolean isAllDayEvent = getViewModel().isAllDay();
            SimpleDateFormat formatter;
            if (isAllDayEvent) {
                formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            } else {
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            }
            tvStartDateSelect.setText(formatter.format(date));
            tvStartDateSelect.setTextColor(Color.BLACK);
            getViewModel().setStartDate(date);

            // If endDate is already set, and earlier than the newly selected startDate, override it.
            Date end = endDate;
            if (end != null) {
                // The call below sets the end equal to the new start, so setEndDate then finds the
                // start not later than the end and the mutual calls stop after one round. For
                // example, with the end at 09:00 and a new start at 10:00, the end becomes 10:00.
                if (end.getTime() < date.getTime()) {
                    setEndDate(date);
                }
            }
        } else {
            // A null date only greys the label; the view model keeps whatever start date it
            // already had.
            tvStartDateSelect.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_alpha_60));
        }
        // Runs in both branches, because clearing a date must disable saving too.
        refreshSaveState();
    }

    public final void setEndDate(Date date) {
        endDate = date;
        TextView tvEndDateSelect = (TextView) findCachedViewById(ViewIds.tvEndDateSelect);
        if (date != null) {
            boolean isAllDayEvent = getViewModel().isAllDay();
            SimpleDateFormat formatter;
            if (isAllDayEvent) {
                formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            } else {
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            }
            tvEndDateSelect.setText(formatter.format(date));
            tvEndDateSelect.setTextColor(Color.BLACK);
            getViewModel().setEndDate(date);
            // If startDate is already set, and later than the newly selected endDate, override it.
            Date start = startDate;
            if (start != null) {
                // The same rule in reverse: an end of 08:00 set against a start of 10:00 pulls the
                // start back to 08:00, and setStartDate then stops because the two dates are
                // equal.
                if (start.getTime() > date.getTime()) {
                    setStartDate(date);
                }
            }
        } else {
            tvEndDateSelect.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_alpha_60));
        }
        refreshSaveState();
    }

    public final void setRepeatSelection(RepeatRule repeatRule) {
        TextView tvRepeat = (TextView) findCachedViewById(ViewIds.tvRepeat);
        tvRepeat.setText(repeatRule.getDisplayText());
        // When the rule has no recurrence form it yields null, and the event is then stored as not
        // repeating.
        CalendarRecurrentRule calRule = repeatRule.toRecurrenceRule();
        getViewModel().setRecurrenceRule(calRule);
        getViewModel().setRepeating(calRule != null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views here means a recreated view hierarchy is looked up again
        // instead of reusing detached views.
        clearFindViewByIdCache();
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before the view exists or after it is gone, null is returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A failed lookup is cached as null, but get treats that the same as a missing entry,
            // so the lookup is simply tried again next time.
            viewCache.put(id, view);
        }
        return view;
    }
}
