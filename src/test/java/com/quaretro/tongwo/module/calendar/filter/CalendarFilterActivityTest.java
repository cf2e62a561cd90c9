package com.quaretro.tongwo.module.calendar.filter;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.MainActivity;
import com.quaretro.tongwo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import static app.calendar.CalendarTestHelper.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class CalendarFilterActivityTest {
    @Test
    public void theDayListKeepsTheMembersAndImportantDaysTheFilterKeeps() throws Exception {
        int member = signIn("+12025551661");
        signIn("+12025551662");
        int calendarId = family(member);
        event(calendarId, "Dinner", 0, false, at(0, 19), at(0, 20), null);
        event(calendarId, "Birthday", 1, true, at(0, 0), at(0, 0), null);
        signIn("+12025551661");
        event(calendarId, "Lunch", 0, false, at(0, 12), at(0, 13), null);
        signIn("+12025551662");
        ActivityController<MainActivity> main = openCalendar();
        waitForText(main.get(), "Lunch");
        main.get().findViewById(R.id.ivFilter).performClick();
        CalendarFilterActivity filter = follow(CalendarFilterActivity.class);
        CompoundButton all = filter.findViewById(R.id.switchAllFamily);

        memberSwitch(filter, member).performClick();
        filter.findViewById(R.id.switchImportant).performClick();
        assertFalse(all.isChecked());
        filter.finish();
        main.pause().resume();
        AppTestRunner.waitUntil(() -> findText(main.get().getWindow().getDecorView(), "Lunch") == null);
        assertNotNull(waitForText(main.get(), "Dinner"));
        assertTrue(findText(main.get().getWindow().getDecorView(), "Birthday") == null);

        Thread.sleep(600);
        main.get().findViewById(R.id.ivFilter).performClick();
        CalendarFilterActivity again = follow(CalendarFilterActivity.class);
        again.findViewById(R.id.switchAllFamily).performClick();
        AppTestRunner.waitUntil(() -> memberSwitch(again, member).isChecked());
        again.finish();
        main.pause().resume();
        waitForText(main.get(), "Lunch");
    }

    private static CompoundButton memberSwitch(CalendarFilterActivity filter, int memberId) {
        RecyclerView members = filter.findViewById(R.id.rvMember);
        for (int i = 0; i < filter.adapter.items.size(); i++) {
            if (filter.adapter.items.get(i).getId() == memberId) {
                return members.getChildAt(i).findViewById(R.id.switchMember);
            }
        }
        throw new AssertionError("no switch for " + memberId);
    }
}
