// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which Maven Central does not serve: the time picker's callback.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** Gets the date set on the wheels when the user confirms; v is the confirm button. */
    void onTimeSelect(Date date, View v);
}
