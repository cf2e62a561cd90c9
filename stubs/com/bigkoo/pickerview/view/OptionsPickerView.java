// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which Maven Central does not serve:
// a single NumberPicker wheel over a list, each row shown by its toString().
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener,
                             int submitColor, int titleBgColor, int cancelColor) {
        super(context, submitColor, titleBgColor, cancelColor);
        this.listener = listener;
        wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        contentContainer.addView(wheel);
    }

    public void setPicker(List<T> options) {
        String[] rows = new String[options.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = String.valueOf(options.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(rows.length - 1);
        wheel.setDisplayedValues(rows);
        wheel.setValue(0);
    }

    @Override
    protected void returnData(View clickView) {
        listener.onOptionsSelect(wheel.getValue(), 0, 0, clickView);
    }
}
