/*
 * Checks attending on the calendar's day list. A second phone creates "Dinner" in
 * `family(member)`, where `member` comes from the first phone's sign-in. The first phone then
 * signs in again and opens the calendar. Its attend button on the row raises the row's attendee
 * count from 1 to 2 and lowers it back to 1.
 */
package com.quaretro.tongwo.module.calendar.day;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.MainActivity;
import com.quaretro.tongwo.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import static app.calendar.CalendarTestHelper.*;
import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class CalendarDayViewTest {
    @Test
    public void aMemberAttendsAnotherMembersEventAndCancels() throws Exception {
        int member = signIn("+12025551611");
        signIn("+12025551612");
        event(family(member), "Dinner", 0, false, at(0, 19), at(0, 20), null);
        signIn("+12025551611");
        // Signing the first phone in last means the calendar is opened as that user.
        MainActivity main = openCalendar().get();

        // One attendee before any click, so the first click is the one that adds the current user.
        assertEquals(1, attendees(main));
        eventRow(main, "Dinner").findViewById(R.id.ivAttend).performClick();
        AppTestRunner.waitUntil(() -> attendees(main) == 2);
        Thread.sleep(600);
        // The row is looked up again because the list may have rebound its rows after the update.
        eventRow(main, "Dinner").findViewById(R.id.ivAttend).performClick();
        AppTestRunner.waitUntil(() -> attendees(main) == 1);
    }

    private static int attendees(MainActivity main) {
        // The attendees are counted as the items of the row's own `RecyclerView`.
        return ((RecyclerView) eventRow(main, "Dinner").findViewById(R.id.vAttendees)).getAdapter().getItemCount();
    }
}
