// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which Maven Central does not serve: the options picker's callback.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Gets the index of the row chosen on each wheel when the user confirms; v is the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
