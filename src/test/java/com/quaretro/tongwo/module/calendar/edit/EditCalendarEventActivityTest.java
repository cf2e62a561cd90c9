/*
 * Renames a weekly event from today's row and checks the server's events. The series starts a week
 * ago, on day -7, and the detail screen is opened from today's row. The edit form is opened from
 * there and saved with "Swim". Afterwards the earlier day keeps "Gym" and today and the later days
 * are renamed.
 */
package com.quaretro.tongwo.module.calendar.edit;

import android.widget.EditText;


import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.MainActivity;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.calendar.detail.CalendarEventDetailActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import static app.calendar.CalendarTestHelper.*;
import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class EditCalendarEventActivityTest {
    @Test
    public void renamingARepeatingEventChangesThisDayAndTheFollowingOnes() throws Exception {
        signIn("+12025551651");
        int calendarId = family();
        // A weekly "Gym" series from day -7; on days -7 to 10 it falls on -7, 0 and 7.
        event(calendarId, "Gym", 0, false, at(-7, 18), at(-7, 19), weekly());
        MainActivity main = openCalendar().get();
        eventRow(main, "Gym").performClick();
        CalendarEventDetailActivity detail = follow(CalendarEventDetailActivity.class);
        waitForText(detail, "Gym");
        detail.findViewById(R.id.tvEdit).performClick();
        EditCalendarEventActivity edit = follow(EditCalendarEventActivity.class);
        EditText name = edit.findViewById(R.id.etName);

        // The name field is filled from the server, so it is replaced only after "Gym" has
        // arrived.
        AppTestRunner.waitUntil(() -> name.getText().toString().equals("Gym"));
        name.setText("Swim");
        AppTestRunner.waitUntil(() -> edit.findViewById(R.id.tvSave).isEnabled());
        edit.findViewById(R.id.tvSave).performClick();
        AppTestRunner.waitUntil(edit::isFinishing);
        // The day before the edited one keeps its old name; days 0 and 7 carry the new one.
        assertEquals(List.of("-7:Gym", "0:Swim", "7:Swim"), serverEvents(calendarId, -7, 10));
    }
}
