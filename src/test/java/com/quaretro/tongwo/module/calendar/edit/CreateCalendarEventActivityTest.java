/*
 * Creates a normal event the way a user would. It opens the calendar's add menu, picks "Event" and
 * fills the form. Save stays disabled until the end date is set. After saving, the new event must
 * appear in the calendar.
 */
package com.quaretro.tongwo.module.calendar.edit;

import android.view.View;
import android.widget.EditText;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.MainActivity;
import com.quaretro.tongwo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import static app.calendar.CalendarTestHelper.*;
import static org.junit.Assert.assertFalse;

@RunWith(AppTestRunner.class)
public class CreateCalendarEventActivityTest {
    @Test
    public void aNormalEventIsCreatedFromTheAddMenuAndListed() throws Exception {
        signIn("+12025551621");
        family();
        ActivityController<MainActivity> main = openCalendar();
        main.get().findViewById(R.id.ivAddHousework).performClick();
        clickInDialog("Event");
        CreateCalendarEventActivity create = follow(CreateCalendarEventActivity.class);
        View save = create.findViewById(R.id.tvSave);

        ((EditText) create.findViewById(R.id.etName)).setText("Dentist");
        ((EditText) create.findViewById(R.id.etLocation)).setText("Clinic");
        create.findViewById(R.id.tvStartDateSelect).performClick();
        clickInDialog("确定");
        // Idles so the save check below sees the state after the start date was set.
        AppTestRunner.waitUntil(() -> true);
        // Only the end date is missing now, so save must still be disabled.
        assertFalse(save.isEnabled());
        create.findViewById(R.id.tvEndDateSelect).performClick();
        clickInDialog("确定");
        AppTestRunner.waitUntil(save::isEnabled);
        save.performClick();
        AppTestRunner.waitUntil(create::isFinishing);

        // Pausing and resuming the calendar activity is what is expected to make it show the new
        // event.
        main.pause().resume();
        waitForText(main.get(), "Dentist");
    }
}
