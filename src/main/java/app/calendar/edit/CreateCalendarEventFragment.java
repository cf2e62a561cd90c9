/*
 * Builds the create-event screen: a name field, a date row and a repeat row, each feeding a view
 * model taken from the host activity's store. Name edits and date picks update the view model and
 * recompute whether saving is allowed. The repeat row opens a menu sheet, and its choice, or a
 * rule returned by a custom-repeat activity, is applied through showRepeat. Views come from an id
 * cache that is emptied when the view is destroyed.
 */
package app.calendar.edit;

import android.graphics.Color;
import android.content.Intent;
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

import app.inject.ViewIds;
import app.calendar.model.CalendarRecurrentRule;
import app.calendar.repeat.RepeatRule;
import app.calendar.repeat.RepeatUnit;
import app.util.DateUtils;
import app.util.ViewUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.calendar.edit.CreateCalendarEventViewModel;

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

public final class CreateCalendarEventFragment extends HiltBaseFragmentA {
    /**
     * Launcher for the custom-repeat activity, reached by RepeatOptionSelectHandler through the
     * static accessor; results return through the constructor's callback.
     */
    public final ActivityResultLauncher<Intent> repeatLauncher;
    public final Lazy viewModelDelegate;
    /**
     * Null until the picker confirms a date; it gates saving and sets where the picker opens.
     */
    public Date selectedDate;
    public HashMap viewCache;

    public CreateCalendarEventFragment() {
        new RepeatRule(RepeatUnit.None);
        // Resolved lazily from the host activity's store and factory, so it is built on first use
        // and shared with anything in that activity asking for the same class; first use before
        // attachment throws.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CreateCalendarEventViewModel.class), new ViewModelStoreGetter(this), new ViewModelFactoryGetter(this));
        // Registered at construction because AndroidX requires result callbacks to be registered
        // before the fragment is created.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                Intrinsics.checkNotNullExpressionValue(result, "result");
                Intent data = result.getData();
                // No data, a missing extra or a different type all yield null, leaving the current
                // repeat untouched.
                Serializable serializable = data != null ? data.getSerializableExtra("result_repeat") : null;
                RepeatRule repeatRule = serializable instanceof RepeatRule ? (RepeatRule) serializable : null;
                if (repeatRule != null) {
                    access$setRepeatFromResult(CreateCalendarEventFragment.this, repeatRule);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul\u2026sult = it\n        }\n    }");
        this.repeatLauncher = registerForActivityResult;
    }

    /**
     * These static helpers let the listener and handler classes reach this fragment; each forwards
     * to the matching method or field.
     */
    public static final void access$refreshSaveState(CreateCalendarEventFragment createCalendarEventFragment) {
        createCalendarEventFragment.updateSaveEnabled();
    }

    public static final CreateCalendarEventViewModel access$getViewModel$p(CreateCalendarEventFragment createCalendarEventFragment) {
        return createCalendarEventFragment.getViewModel();
    }

    public static final Date access$getSelectedDate$p(CreateCalendarEventFragment createCalendarEventFragment) {
        return createCalendarEventFragment.selectedDate;
    }

    public static final ActivityResultLauncher<Intent> access$getRepeatLauncher$p(CreateCalendarEventFragment createCalendarEventFragment) {
        return createCalendarEventFragment.repeatLauncher;
    }

    public static final void access$setSelectedDate$p(CreateCalendarEventFragment createCalendarEventFragment, Date date) {
        createCalendarEventFragment.setSelectedDate(date);
    }

    public static final void access$setRepeatFromResult(CreateCalendarEventFragment createCalendarEventFragment, RepeatRule repeatRule) {
        createCalendarEventFragment.showRepeat(repeatRule);
    }

    public final void updateSaveEnabled() {
        EditText etName = (EditText) findCachedView(ViewIds.etName);
        Intrinsics.checkNotNullExpressionValue(etName, "etName");
        // Requires a non-empty name and a chosen date. The name is not trimmed, so two spaces
        // (length 2) plus a date enable saving, while 'Meeting' without a date gives true & false,
        // so false.
        boolean enabled = etName.getText().toString().length() > 0 & this.selectedDate != null;
        getViewModel().getSaveEnabled().postValue(enabled);
    }

    public final CreateCalendarEventViewModel getViewModel() {
        return (CreateCalendarEventViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Formats a non-null date as yyyy-MM-dd in the default locale and sets the view model's start
     * and end from DateUtils.startOfDay and endOfDay of its millis; a null date only dims the
     * label, leaving earlier text and view model dates in place.
     */
    public final void setSelectedDate(Date date) {
        this.selectedDate = date;
        if (date != null) {
            TextView tvDateSelect = (TextView) findCachedView(ViewIds.tvDateSelect);
            Intrinsics.checkNotNullExpressionValue(tvDateSelect, "tvDateSelect");
            tvDateSelect.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date));
            ((TextView) findCachedView(ViewIds.tvDateSelect)).setTextColor(Color.BLACK);
            getViewModel().setStartDate(new Date(DateUtils.INSTANCE.startOfDay(date.getTime())));
            getViewModel().setEndDate(new Date(DateUtils.INSTANCE.endOfDay(date.getTime())));
        } else {
            ((TextView) findCachedView(ViewIds.tvDateSelect)).setTextColor(ContextCompat.getColor(requireContext(), R.color.black_alpha_60));
        }
        // Runs in both branches so the save flag follows the new date.
        updateSaveEnabled();
    }

    /**
     * Single path for menu choices, custom results and the initial default: the label gets the
     * rule's display text, and the view model gets its converted recurrence and repeating flag.
     */
    public final void showRepeat(RepeatRule repeatRule) {
        TextView tvRepeat = (TextView) findCachedView(ViewIds.tvRepeat);
        Intrinsics.checkNotNullExpressionValue(tvRepeat, "tvRepeat");
        tvRepeat.setText(repeatRule.getDisplayText());
        CalendarRecurrentRule recurrentRule = repeatRule.toRecurrenceRule();
        getViewModel().setRecurrenceRule(recurrentRule);
        // The event repeats exactly when the rule converts to a non-null recurrence.
        getViewModel().setRepeating(true ^ (recurrentRule == null));
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_important_calendar_event;
    }

    /**
     * Wires the three inputs, then applies a None rule so the label and view model start in a
     * defined repeat state.
     */
    @Override
    public void initView() {
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        TextView tvDateSelect = (TextView) findCachedView(ViewIds.tvDateSelect);
        Intrinsics.checkNotNullExpressionValue(tvDateSelect, "tvDateSelect");
        viewUtils.setThrottledClickAction(tvDateSelect, new DateSelectClick());
        ViewUtils viewUtils2 = ViewUtils.INSTANCE;
        TextView tvRepeat = (TextView) findCachedView(ViewIds.tvRepeat);
        Intrinsics.checkNotNullExpressionValue(tvRepeat, "tvRepeat");
        viewUtils2.setThrottledClickAction(tvRepeat, new RepeatClickHandler(this));
        EditText etName = (EditText) findCachedView(ViewIds.etName);
        Intrinsics.checkNotNullExpressionValue(etName, "etName");
        etName.addTextChangedListener(new TextWatcher() {

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                // Copies the full text into the view model, then recomputes the save flag from the
                // field.
                CreateCalendarEventFragment.access$getViewModel$p(CreateCalendarEventFragment.this).setName(String.valueOf(editable));
                CreateCalendarEventFragment.access$refreshSaveState(CreateCalendarEventFragment.this);
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        showRepeat(new RepeatRule(RepeatUnit.None));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing them makes later lookups in a
        // new view go to findViewById instead of returning stale views.
        clearViewCache();
    }

    // Looks up a view by id, caching the result.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null counts as a miss, so an id not found earlier is searched again.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View view2 = getView();
            // With no view, nothing is cached and null is returned, so callers that dereference or
            // null-check it throw.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Date row click action shaped as the one-argument function that setThrottledClickAction
     * takes; invoke returns Unit.
     */
    public final class DateSelectClick extends Lambda implements Function1 {
        DateSelectClick() {
            super(1);
        }

        @Override
        public Object invoke(Object view) {
            onClick((View) view);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Confirming routes the date through setSelectedDate, which updates the label, the
            // view model and the save flag together.
            TimePickerBuilder picker = new TimePickerBuilder(CreateCalendarEventFragment.this.getActivity(), new OnTimeSelectListener() {

                @Override
                public final void onTimeSelect(Date date, View view) {
                    CreateCalendarEventFragment.access$setSelectedDate$p(CreateCalendarEventFragment.this, date);
                }
            });
            Calendar instance = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "this");
            Date selectedDate = CreateCalendarEventFragment.access$getSelectedDate$p(CreateCalendarEventFragment.this);
            // Opens on the current selection, or on the present moment when none exists.
            if (selectedDate == null) {
                selectedDate = new Date();
            }
            instance.setTime(selectedDate);
                        picker.setDate(instance);
            picker.setSubmitColor(ContextCompat.getColor(CreateCalendarEventFragment.this.requireContext(), R.color.primary_color));
            picker.setTitleBgColor(-1);
            picker.setCancelColor(Color.BLACK);
            picker.build().show();
        }
    }
}
