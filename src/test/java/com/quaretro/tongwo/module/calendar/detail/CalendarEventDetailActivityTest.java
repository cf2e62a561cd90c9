/*
 * Tests the event detail screen. The first test opens a weekly event created by another user from
 * the calendar row and toggles attendance through the button's label. It then deletes only that
 * day and checks the server's events. The second test clicks every button before any event has
 * been loaded.
 */
package com.quaretro.tongwo.module.calendar.detail;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.MainActivity;
import com.quaretro.tongwo.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import static app.calendar.CalendarTestHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class CalendarEventDetailActivityTest {
    @Test
    public void aMemberOpensARepeatingEventAttendsItAndDeletesThisDayOnly() throws Exception {
        int member = signIn("+12025551641");
        signIn("+12025551642");
        int calendarId = family(member);
        // A weekly "Gym" event from day 0, 18:00 to 19:00, so on days 0 to 20 it falls on days 0,
        // 7 and 14.
        event(calendarId, "Gym", 0, false, at(0, 18), at(0, 19), weekly());
        signIn("+12025551641");
        MainActivity main = openCalendar().get();
        eventRow(main, "Gym").performClick();
        CalendarEventDetailActivity detail = follow(CalendarEventDetailActivity.class);
        TextView attend = detail.findViewById(R.id.tvAttend);

        // The detail screen gets the event from the server; the title appearing means the fields
        // are filled.
        waitForText(detail, "Gym");
        assertEquals("Every week", ((TextView) detail.findViewById(R.id.tvRepeat)).getText().toString());
        assertEquals("Attend", attend.getText().toString());
        attend.performClick();
        // The label changes only after the server has answered, and it is the only sign that
        // attendance changed.
        AppTestRunner.waitUntil(() -> attend.getText().toString().equals("Cancel attendance"));
        Thread.sleep(600);
        attend.performClick();
        AppTestRunner.waitUntil(() -> attend.getText().toString().equals("Attend"));

        detail.findViewById(R.id.tvDelete).performClick();
        // The "Delete" choice in the dialog deletes only the day that was opened.
        clickInDialog("Delete");
        AppTestRunner.waitUntil(detail::isFinishing);
        // Of days 0, 7 and 14, only day 0 was removed, so days 7 and 14 remain.
        assertEquals(List.of("7:Gym", "14:Gym"), serverEvents(calendarId, 0, 20));
    }

    @Test
    public void theButtonsDoNothingUntilTheEventHasCome() throws Exception {
        signIn("+12025551643");
        // The event ID given here is a plain string that this test never created.
        Intent intent = new Intent(app(), CalendarEventDetailActivity.class).putExtra("args_event_id", "deleted-meanwhile");
        CalendarEventDetailActivity detail = Robolectric.buildActivity(CalendarEventDetailActivity.class, intent).setup().get();
        // The clicks come right after setup, with no wait, so none of them has an event to act on.
        detail.findViewById(R.id.tvAttend).performClick();
        detail.findViewById(R.id.tvEdit).performClick();
        detail.findViewById(R.id.tvDelete).performClick();
        // No activity started and no dialog shown means all three clicks were ignored.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
