// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which Maven Central does not serve:
// one NumberPicker per date part the type asks for (year, month, day, hour, minute, second).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final OnTimeSelectListener listener;
    /** Starts at the builder's date; parts without a wheel keep its values. */
    private final Calendar date;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, boolean[] type,
                          int submitColor, int titleBgColor, int cancelColor) {
        super(context, submitColor, titleBgColor, cancelColor);
        this.listener = listener;
        this.date = (Calendar) date.clone();
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(MIN[i]);
            wheel.setMaxValue(i == 2 ? this.date.getActualMaximum(Calendar.DAY_OF_MONTH) : MAX[i]);
            wheel.setValue(value(i));
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> onWheel(index, newValue));
            wheels[i] = wheel;
            contentContainer.addView(wheel);
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            label.setPadding(dp(2), 0, dp(8), 0);
            contentContainer.addView(label);
        }
    }

    private int value(int i) {
        return date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
    }

    private void onWheel(int i, int value) {
        // The day is kept inside the month, so 31 January moved to February becomes the 28th or 29th.
        int day = date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(FIELDS[i], i == 1 ? value - 1 : value);
        if (i != 2) {
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (wheels[2] != null) {
            wheels[2].setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
            wheels[2].setValue(value(2));
        }
    }

    @Override
    protected void returnData(View clickView) {
        listener.onTimeSelect(date.getTime(), clickView);
    }
}
