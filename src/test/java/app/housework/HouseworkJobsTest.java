/*
 * Runs the housework tab's jobs: the week strip, creating housework, recording done work,
 * finishing, remind, edit and delete from the detail menu, and doing done work again. Each test
 * starts a HouseworkScreen for two phones. It either seeds housework through add() and then opens
 * the tab, or opens the tab first and creates housework through the create activities. Activities
 * started from the tab are followed with follow() and built from the intent, and the tests return
 * with back() or backToMain() before checking the card names in a tab's list. Detail dialogs are
 * found by tag in the current page's child fragment manager.
 */
package app.housework;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.housework.dialog.DoneHouseworkDetailDialog;
import app.housework.dialog.HouseworkDetailDialog;

import com.haibin.calendarview.CalendarView;
import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.housework.edit.CreateDoneHouseworkActivity;
import com.quaretro.tongwo.module.housework.edit.CreateHouseworkActivity;
import com.quaretro.tongwo.module.housework.edit.EditHouseworkActivity;
import com.quaretro.tongwo.module.housework.edit.FinishHouseworkActivity;
import com.quaretro.tongwo.module.housework.statistic.HouseworkStatisticActivity;
import com.quaretro.tongwo.module.housework.template.HouseworkTemplateSettingActivity;
import com.xw.repo.BubbleSeekBar;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class HouseworkJobsTest {
    @Test
    public void weekStripMarksAndSelectsDaysAndCardsOpenTheirDetails() throws Exception {
        HouseworkScreen s = new HouseworkScreen("+12025552001", "+12025552002");
        // Days of this week (Sunday first) beside today: one with housework, one without.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // The day after today, or the day before when today is Saturday (column 6), so the busy
        // day stays in this week.
        int busy = today < 6 ? 1 : -1;
        // Two days ahead, or two days back from Friday or Saturday. For example, on a Friday (5)
        // busy is 6 and free is 3.
        int free = today < 5 ? 2 : -2;
        s.add("Sweep", s.me, 0, 10, false);
        s.add("Windows", s.other, busy, 10, false);
        s.open();
        CalendarView week = s.fragment.requireView().findViewById(R.id.calendarView);
        assertEquals(Collections.singletonList("Sweep"), s.names(0, 1));
        // Today is selected at first and is marked, because Sweep was added on it.
        assertTrue(week.getSelectedCalendar().hasScheme());
        // Selecting a day with no housework leaves the selection unmarked.
        tapDay(s, week, today + free);
        assertFalse(week.getSelectedCalendar().hasScheme());
        tapDay(s, week, today + busy);
        assertEquals(Collections.singletonList("Windows"), s.names(0, 1));
        s.tap(0, "Windows");
        assertTrue(detail(s, 0) instanceof HouseworkDetailDialog);
        s.click(s.fragment.requireView().findViewById(R.id.tvStatistic));
        assertEquals(HouseworkStatisticActivity.class.getName(), s.next());
        s.click(s.fragment.requireView().findViewById(R.id.tvTemplate));
        assertEquals(HouseworkTemplateSettingActivity.class.getName(), s.next());
    }

    @Test
    public void createHouseworkShowsInTheList() throws Exception {
        HouseworkScreen s = new HouseworkScreen("+12025552011", "+12025552012").open();
        s.click(s.fragment.requireView().findViewById(R.id.tvAddHousework));
        s.clickText(s.text(R.string.housework_menu_create));
        CreateHouseworkActivity c = s.follow(CreateHouseworkActivity.class);
        ((EditText) c.findViewById(R.id.etHousework)).setText("Mop");
        s.click(c.findViewById(R.id.tvCostTime));
        s.pick(2);
        s.click(c.findViewById(R.id.tvReward));
        s.pick(1);
        // Name, time and reward alone are not enough: the create button stays disabled until the
        // calorie, deadline and assignee are set too.
        assertFalse(c.findViewById(R.id.tvAction).isEnabled());
        s.click(c.findViewById(R.id.tvCalorie));
        DialogFragment sheet = (DialogFragment) c.getSupportFragmentManager().findFragmentByTag("calorie_select_dialog");
        ((BubbleSeekBar) sheet.requireView().findViewById(R.id.seekBar)).setProgress(150);
        s.click(sheet.requireView().findViewById(R.id.tvAction));
        s.click(c.findViewById(R.id.tvDeadline));
        s.pickTime(0, 23);
        s.click(c.findViewById(R.id.tvAssignName));
        s.clickText("Bob");
        assertTrue(c.findViewById(R.id.tvAction).isEnabled());
        s.click(c.findViewById(R.id.tvAction));
        AppTestRunner.waitUntil(() -> s.text(R.string.create_housework_success).equals(HouseworkScreen.toast()));
        s.backToMain();
        // Assigned to Bob, so the card appears in the other user's list, not the first one.
        assertEquals(Collections.singletonList("Mop"), s.names(s.other, 1));
        TextView calorie = s.list(s.other).getChildAt(0).findViewById(R.id.tvCalorie);
        assertTrue(calorie.getText().toString().contains("150"));
    }

    @Test
    public void recordDoneHouseworkWithItsTime() throws Exception {
        HouseworkScreen s = new HouseworkScreen("+12025552021", "+12025552022").open();
        s.click(s.fragment.requireView().findViewById(R.id.tvAddHousework));
        s.clickText(s.text(R.string.housework_menu_record_done));
        CreateDoneHouseworkActivity c = s.follow(CreateDoneHouseworkActivity.class);
        ((EditText) c.findViewById(R.id.etHousework)).setText("Cook");
        s.click(c.findViewById(R.id.tvCostTime));
        s.pick(2);
        s.click(c.findViewById(R.id.tvReward));
        s.pick(1);
        s.click(c.findViewById(R.id.tvCalorie));
        DialogFragment sheet = (DialogFragment) c.getSupportFragmentManager().findFragmentByTag("calorie_select_dialog");
        // Confirms the calorie sheet without moving the seek bar.
        s.click(sheet.requireView().findViewById(R.id.tvAction));
        s.click(c.findViewById(R.id.tvDeadline));
        s.pickTime(0, 7);
        s.click(c.findViewById(R.id.tvAction));
        AppTestRunner.waitUntil(() -> s.text(R.string.create_housework_success).equals(HouseworkScreen.toast()));
        s.backToMain();
        assertEquals(Collections.singletonList("Cook"), s.names(s.me, 1));
        View card = s.list(s.me).getChildAt(0);
        // Recorded done work shows the done tip on its card.
        assertEquals(View.VISIBLE, card.findViewById(R.id.rlDoneTip).getVisibility());
        // The time shown on the card follows from pickTime(0, 7).
        assertEquals("07:00", ((TextView) card.findViewById(R.id.tvDeadline)).getText().toString());
    }

    @Test
    public void finishPendingHousework() throws Exception {
        HouseworkScreen s = new HouseworkScreen("+12025552031", "+12025552032");
        s.add("Sweep", s.other, 0, 10, false);
        s.open();
        s.tap(0, "Sweep");
        s.click(detail(s, 0).requireView().findViewById(R.id.tvAction));
        FinishHouseworkActivity f = s.follow(FinishHouseworkActivity.class);
        s.click(f.findViewById(R.id.tvAction));
        // Waits for the finish activity to close; the tab's list is refreshed only afterwards.
        AppTestRunner.waitUntil(f::isFinishing);
        s.back();
        // The list shows the card as done once the refresh after the finish arrives.
        AppTestRunner.waitUntil(() -> s.names(0, 1).size() == 1
                && s.list(0).getChildAt(0).findViewById(R.id.rlDoneTip).getVisibility() == View.VISIBLE);
    }

    @Test
    public void remindEditAndDeleteFromTheMoreMenu() throws Exception {
        HouseworkScreen s = new HouseworkScreen("+12025552041", "+12025552042");
        s.add("Sweep", s.me, 0, 10, false);
        s.add("Dust", s.me, 0, 11, false);
        s.open();
        s.tap(0, "Sweep");
        s.click(detail(s, 0).requireView().findViewById(R.id.tvActionMore));
        s.clickText(s.text(R.string.housework_detail_remind));
        // Reminding is confirmed only by the toast.
        AppTestRunner.waitUntil(() -> s.text(R.string.housework_detail_remind_success).equals(HouseworkScreen.toast()));

        s.click(detail(s, 0).requireView().findViewById(R.id.tvActionMore));
        s.clickText(s.text(R.string.action_edit));
        EditHouseworkActivity e = s.follow(EditHouseworkActivity.class);
        s.click(e.findViewById(R.id.tvAssignName));
        s.clickText("Bob");
        s.click(e.findViewById(R.id.tvAction));
        AppTestRunner.waitUntil(e::isFinishing);
        s.back();
        // Edited to be assigned to Bob, so Sweep now shows in the other user's list.
        assertEquals(Collections.singletonList("Sweep"), s.names(s.other, 1));

        s.tap(0, "Dust");
        s.click(detail(s, 0).requireView().findViewById(R.id.tvActionMore));
        s.clickText(s.text(R.string.housework_detail_delete));
        // Deleting Dust leaves Sweep as the only card in the first tab.
        assertEquals(Collections.singletonList("Sweep"), s.names(0, 1));
    }

    @Test
    public void doAgainOpensCreatePrefilled() throws Exception {
        HouseworkScreen s = new HouseworkScreen("+12025552051", "+12025552052");
        // With true as the last argument, the card opens a DoneHouseworkDetailDialog, whose action
        // is do again.
        s.add("Dishes", s.me, 0, 9, true);
        s.open();
        s.tap(0, "Dishes");
        assertTrue(detail(s, 0) instanceof DoneHouseworkDetailDialog);
        s.click(detail(s, 0).requireView().findViewById(R.id.tvAction));
        CreateHouseworkActivity c = s.follow(CreateHouseworkActivity.class);
        // The create screen starts with the name of the done housework.
        assertEquals("Dishes", ((EditText) c.findViewById(R.id.etHousework)).getText().toString());
        s.click(c.findViewById(R.id.tvDeadline));
        s.pickTime(0, 23);
        assertTrue(c.findViewById(R.id.tvAction).isEnabled());
        s.click(c.findViewById(R.id.tvAction));
        AppTestRunner.waitUntil(() -> s.text(R.string.create_housework_success).equals(HouseworkScreen.toast()));
        s.backToMain();
        // The new housework sits beside the done one it was copied from.
        assertEquals(Arrays.asList("Dishes", "Dishes"), s.names(0, 2));
    }

    private static DialogFragment detail(HouseworkScreen s, int tabId) {
        return (DialogFragment) s.page(tabId).getChildFragmentManager().findFragmentByTag("tag_housework_detail");
    }

    private static void tapDay(HouseworkScreen s, CalendarView week, int column) {
        View days = week.getChildAt(0);
        // Middle of the column: the strip is split into seven equal parts, so column 3 on a 700 px
        // strip gives 3.5 * 100 = 350.
        float x = (column + 0.5f) * days.getWidth() / 7;
        // A down and an up at the same point make a tap; y 10 lies near the top of the strip,
        // inside the day row.
        days.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        s.settle();
    }
}
