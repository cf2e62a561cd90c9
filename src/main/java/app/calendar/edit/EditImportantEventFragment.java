/*
 * Edits an important calendar event: a name, a single day and a repeat rule, each written into an
 * EditCalendarEventViewModel held by the host activity. initView wires the name field, the date
 * picker and the repeat row, then starts observing the view model's event. bindEvent fills the
 * fields back in by going through the same onDatePicked and onRepeatPicked paths that a user's
 * choice takes. The repeat row hands off to a click handler, and a custom rule comes back through
 * repeatLauncher. Views are looked up through a per-id cache that onDestroyView empties.
 */
package app.calendar.edit;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.calendar.edit.EditCalendarEventViewModel;

import app.calendar.model.CalendarDetailEvent;
import app.calendar.model.CalendarRecurrentRule;
import app.calendar.repeat.RepeatRule;
import app.calendar.repeat.RepeatUnit;
import app.util.DateUtils;
import app.util.ViewUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/**
 * 编辑重要日历事件界面
 */
public final class EditImportantEventFragment extends HiltBaseFragment {

    /**
     * Views found by id, created and filled lazily by findCachedViewById and emptied when the view
     * is destroyed.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * Resolves the view model on the first getViewModel call, using the activity's store and
     * factory, so the instance outlives this fragment's view.
     */
    public final Lazy viewModelLazy;
    /**
     * Last chosen day; it starts as now, so the picker and the save check have a value before any
     * event is bound.
     */
    public Date selectedDate;

    public final ActivityResultLauncher<Intent> repeatLauncher;

    public EditImportantEventFragment() {
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(EditCalendarEventViewModel.class),
                new ActivityStoreProvider(this), new ActivityFactoryProvider(this));
        this.selectedDate = new Date();
        new RepeatRule(RepeatUnit.None);
        // Registered in the constructor because the activity result API requires registration
        // before the fragment is started.
        repeatLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                // 处理自定义重复页面返回的重复规则
                result -> {
                    Intent data = result.getData();
                    // A result with no intent, or with no RepeatRule under result_repeat, leaves
                    // the current repeat rule unchanged.
                    Serializable extra = data != null ? data.getSerializableExtra("result_repeat") : null;
                    RepeatRule repeat = extra instanceof RepeatRule ? (RepeatRule) extra : null;
                    if (repeat != null) {
                        onRepeatPicked(repeat);
                    }
                }
        );
    }

    public final void observeEvent() {
        // The fragment is the lifecycle owner, so delivery of event updates follows its lifecycle.
        getViewModel().getEvent().observe(this,
                event -> {
                    bindEvent(event);
                }
        );
    }

    /**
     * 界面字段回填
     */
    public final void bindEvent(CalendarDetailEvent event) {
        EditText etName = (EditText) findCachedViewById(R.id.etName);
        // Setting the text fires the watcher added in initView, so the name also reaches the view
        // model and the save state is recomputed.
        etName.setText(event.getCurrentInstance().getTitle());

        // Reuses the picker path so the date label and the view model's start and end change
        // together.
        onDatePicked(event.getCurrentInstance().getStart().toDate());

        CalendarRecurrentRule originalRule = event.getEventCollection().getRecurrenceRule();
        // An event without a recurrence rule maps to a RepeatUnit.None rule, so the repeat label
        // is refreshed in both cases.
        RepeatRule repeatRule = originalRule == null
                ? new RepeatRule(RepeatUnit.None)
                : new RepeatRule(originalRule);

        onRepeatPicked(repeatRule);
    }

    public final void onDatePicked(Date date) {
        selectedDate = date;
        TextView tvDate = (TextView) findCachedViewById(R.id.tvDateSelect);
        // Shown as year-month-day in the default locale; the text turns black once a day is set.
        tvDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date));
        tvDate.setTextColor(Color.BLACK);
        // Start and end both derive from the same millisecond value through DateUtils.startOfDay
        // and endOfDay, so any picked hour of a day gives the same stored range.
        getViewModel().setStartDate(new Date(DateUtils.INSTANCE.startOfDay(date.getTime())));
        getViewModel().setEndDate(new Date(DateUtils.INSTANCE.endOfDay(date.getTime())));
    }

    public final void onRepeatPicked(RepeatRule repeat) {
        TextView tvRepeat = (TextView) findCachedViewById(R.id.tvRepeat);
        tvRepeat.setText(repeat.getDisplayText());
        CalendarRecurrentRule newRule = repeat.toRecurrenceRule();
        getViewModel().setRecurrentRule(newRule);
        // A null recurrence rule from toRecurrenceRule marks the event as not repeating.
        getViewModel().setRepeating(newRule != null);
    }

    public void clearFindViewByIdCache() {
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_important_calendar_event;
    }

    @Override
    public void initView() {
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        TextView tvDate = (TextView) findCachedViewById(R.id.tvDateSelect);
        viewUtils.setThrottledClickAction(tvDate, v -> {
            TimePickerBuilder pickerBuilder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    onDatePicked(date);
                }
            });
            Calendar calendar = Calendar.getInstance();
            // The picker opens on the current selection, or on now if there is none.
            calendar.setTime(selectedDate == null ? new Date() : selectedDate);
            pickerBuilder.setDate(calendar);
            pickerBuilder.setSubmitColor(ContextCompat.getColor(requireContext(), R.color.primary_color));
            pickerBuilder.setTitleBgColor(Color.WHITE);
            pickerBuilder.setCancelColor(Color.BLACK);
            pickerBuilder.build().show();
            return Unit.INSTANCE;
        });
        TextView tvRepeat = (TextView) findCachedViewById(R.id.tvRepeat);
        viewUtils.setThrottledClickAction(tvRepeat, new EditImportantRepeatClickHandler(this));

        EditText etName = (EditText) findCachedViewById(R.id.etName);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit pushes the whole current text, not the change, then rechecks whether
                // saving is allowed.
                getViewModel().setName(String.valueOf(s));
                updateSaveEnabled();
            }
        });
        // Observed last, after the watcher is attached, so a bound event's title flows through the
        // watcher into the view model.
        observeEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so that a recreated view hierarchy is never served views from the destroyed one.
        clearFindViewByIdCache();
    }

    // 按 id 缓存已查找到的视图
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // On a miss the id is searched under the root view; with no root, null is returned and
        // nothing is cached. A null lookup result is stored, but since get then returns null, the
        // next call searches again.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    //名称非空且已选择日期时设为可保存
    public final void updateSaveEnabled() {
        EditText etName = (EditText) findCachedViewById(R.id.etName);
        boolean nameValid = etName.getText().toString().length() > 0;
        boolean dateValid = true;

        // dateValid is always true, so saving is enabled exactly when the name has at least one
        // character and a date is set; an empty name gives false.
        boolean enabled = nameValid & dateValid & selectedDate != null;
        getViewModel().getSaveEnabled().postValue(enabled);
    }

    public final EditCalendarEventViewModel getViewModel() {
        return (EditCalendarEventViewModel) this.viewModelLazy.getValue();
    }


}
