/*
 * Runs the calendar tab against the test server on a screen configured 1000dp tall. The test signs
 * in, meets the no-family tip and creates a family through the view model. It then adds timed,
 * all-day, overnight and weekly events through the API and checks the tab's rows, member list and
 * month header. Last, it checks that Today scrolls the day list back.
 */
package app.calendar.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.EventBundle;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.MainActivity;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.calendar.day.CalendarDayView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static app.calendar.CalendarTestHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CalendarFragmentTest {
    @Test
    public void calendarTabAsksForAFamilyThenShowsItsMembersAndEvents() throws Exception {
        signIn("+12025551601");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rlCalendar).performClick();
        AppTestRunner.waitUntil(() -> main.findViewById(R.id.vEmptyFamilyTip).isShown());
        // Confirming the tip switches to the Family fragment.
        main.findViewById(R.id.btnConfirm).performClick();
        AppTestRunner.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("Family").isVisible());

        EventBundle home = new EventBundle();
        home.setTitle("Home");
        // The callback is null, so completion is detected by polling for a selected family.
        app().familyViewModel.createFamily(home, null);
        AppTestRunner.waitUntil(() -> app().familyViewModel.getSelectedFamily() != null);
        // Events are created in the new family's calendar, whose id comes from its span.
        int calendarId = app().familyViewModel.getSelectedFamily().getSpan().getId();
        event(calendarId, "Breakfast", 0, false, at(0, 8), at(0, 9), null);
        event(calendarId, "Trip", 0, true, at(1, 0), at(2, 0), null);
        // Flight runs from 22:00 today to 02:00 tomorrow, crossing midnight.
        event(calendarId, "Flight", 0, false, at(0, 22), at(1, 2), null);
        // Started seven days ago and repeating weekly, so an occurrence falls on today.
        event(calendarId, "Gym", 0, false, at(-7, 18), at(-7, 19), weekly());
        // The tab is tapped again after the events exist on the server.
        main.findViewById(R.id.rlCalendar).performClick();

        waitForText(main, "Breakfast");
        assertNotNull(waitForText(main, "Trip"));
        assertNotNull(waitForText(main, "Gym"));
        assertNotNull(waitForText(main, "All day"));
        assertNotNull(waitForText(main, "Day 2"));
        assertEquals(false, main.findViewById(R.id.vEmptyFamilyTip).isShown());
        // The new family has one member, the signed-in user.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rvMember)).getAdapter().getItemCount());
        // The header shows the current month as MM yyyy in the default locale.
        assertEquals(new SimpleDateFormat("MM yyyy", Locale.getDefault()).format(new Date()),
                ((TextView) main.findViewById(R.id.tvMonthDate)).getText().toString());

        CalendarDayView days = main.findViewById(R.id.calendarDayView);
        LinearLayoutManager layout = (LinearLayoutManager) days.getLayoutManager();
        // Taken as today's position before scrolling. After a jump of 100 items back, pressing
        // Today must bring the first visible item back to it.
        int today = layout.findFirstVisibleItemPosition();
        days.scrollToPosition(today - 100);
        AppTestRunner.waitUntil(() -> layout.findFirstVisibleItemPosition() == today - 100);
        main.findViewById(R.id.tvToday).performClick();
        AppTestRunner.waitUntil(() -> layout.findFirstVisibleItemPosition() == today);
    }
}
