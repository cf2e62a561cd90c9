/*
 * Goes end to end from the Housework tab into the statistics and template screens, checking what
 * they show against data made through the app's API. finished() gives a test a family with one
 * finished housework per member dated today, and statistics() or templates() taps the tab's entry,
 * builds the started activity over main and settles it. Values are read only after waitUntil sees
 * a sign that server data has arrived, since loading is asynchronous. The template tests also read
 * the server back through saved() to check what the dialog sent.
 */
package app.housework;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.data.common.PageResp;
import app.data.family.CreateHouseworkReq;
import app.housework.sheet.StatisticFragment;
import app.housework.template.CreateHouseworkTemplateReq;
import app.housework.template.GetHouseworkTemplateResp;
import app.reward.HouseworkVoucher;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.housework.statistic.HouseworkStatisticActivity;
import com.quaretro.tongwo.module.housework.template.HouseworkTemplateSettingActivity;
import com.xw.repo.BubbleSeekBar;

import housework.template.dialog.HouseworkTemplateDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The statistics and template screens, reached from the Housework tab of a family of two. */
@RunWith(AppTestRunner.class)
public class StatsJobsTest {
    @Test
    public void statisticsShowTheChampionAndTheRankingSheets() throws Exception {
        HouseworkScreen s = finished("+12025553001", "+12025553002");
        HouseworkStatisticActivity a = statistics(s);
        View page = fragment(a).requireView();
        // The champion score text is the sign the statistics have loaded; the champion line then
        // names me, whose 60 points beat the other member's 50.
        AppTestRunner.waitUntil(() -> "52".equals(text(page, R.id.tvChampionScore)));
        assertEquals(s.app.getString(R.string.housework_champion_format, "Ann"), text(page, R.id.tvChampion));
        ViewPager pager = page.findViewById(R.id.vpSheet);
        // The first section ranks the two members by reward points, me first with 60.
        View sheet = fragment(a).getSections().get(0).requireView();
        assertEquals("Ann", text(sheet, R.id.tvNickOne));
        assertEquals(s.app.getString(R.string.housework_statistic_reward_score_format, 60), text(sheet, R.id.tvScoreOne));
        assertEquals("Bob", text(sheet, R.id.tvNickTwo));
        // With only two members the third place stays in the layout but is invisible.
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.clThree).getVisibility());
        // The last dot shows the calorie sheet.
        View dots = ((ViewGroup) page.findViewById(R.id.miIndicator)).getChildAt(0);
        // The indicator's dots sit in its first child; an x one pixel inside the right edge hits
        // the last dot, and needs the width settle()'s layout gave.
        touch(dots, dots.getWidth() - 1f);
        s.settle();
        // Index 2 is the third sheet, which ranks by calorie: me first with the 200 energy of my
        // housework.
        assertEquals(2, pager.getCurrentItem());
        View calorie = fragment(a).getSections().get(2).requireView();
        assertEquals(s.app.getString(R.string.housework_statistic_calorie_score_format, 200), text(calorie, R.id.tvScoreOne));
    }

    @Test
    public void greetShowsAVoucherAndTriesAgainAfterAFailure() throws Exception {
        HouseworkScreen s = finished("+12025553011", "+12025553012");
        HouseworkStatisticActivity a = statistics(s);
        AppTestRunner.quiet();
        StatisticFragment f = fragment(a);
        // The token is kept so the session can be restored; an empty token makes the server refuse
        // the greet request.
        String token = s.app.userRepository.getToken();
        s.app.userRepository.saveAuthToken("");
        View greet = f.requireView().findViewById(R.id.tvGreet);
        s.click(greet);
        // The server turns the request away and the app signs out; signed in again, a tap is heard.
        AppTestRunner.waitUntil(() -> s.text(R.string.error_user_identify_failed).equals(HouseworkScreen.toast()));
        // A refused request opens no dialog.
        assertNull(f.getChildFragmentManager().findFragmentByTag("tag_treat_dialog"));
        s.app.userRepository.saveAuthToken(token);
        // The tap is repeated, settling each time, until the dialog appears, so the check does not
        // depend on how soon the restored token is used.
        AppTestRunner.waitUntil(() -> {
            s.click(greet);
            return f.getChildFragmentManager().findFragmentByTag("tag_treat_dialog") != null;
        });
        s.settle();
        DialogFragment treat = (DialogFragment) f.getChildFragmentManager().findFragmentByTag("tag_treat_dialog");
        List<String> titles = new ArrayList<>();
        for (HouseworkVoucher v : vouchers(s)) {
            titles.add(v.title);
        }
        // The test accepts any title among the vouchers the server lists, so it checks membership
        // rather than one fixed title.
        assertTrue(titles.contains(text(treat.requireView(), R.id.tvTitle)));
    }

    @Test
    public void medalsShowWhatIsGotAndThePointsToGo() throws Exception {
        HouseworkScreen s = finished("+12025553021", "+12025553022");
        HouseworkStatisticActivity a = statistics(s);
        View medals = a.getSupportFragmentManager().findFragmentById(R.id.fcMedal).requireView();
        // 110 is the family total, 60 plus 50, and its appearance shows the medal data has loaded.
        AppTestRunner.waitUntil(() -> "110".equals(text(medals, R.id.tvScore)));
        s.settle();
        RecyclerView grid = medals.findViewById(R.id.rvMedal);
        // Two medals come back: the first already got, the second showing the points still to go.
        assertEquals(2, grid.getChildCount());
        assertEquals(s.app.getString(R.string.housework_statistic_medal_already_get, "Bronze"), text(grid.getChildAt(0), R.id.tvDesc));
        assertEquals(s.app.getString(R.string.housework_statistic_medal_not_get, "Silver", 190), text(grid.getChildAt(1), R.id.tvDesc));
        // The summary names the family, which HouseworkScreen creates as "Home", and its total.
        assertEquals(s.app.getString(R.string.housework_statistic_medal_score_desc, "Home", 110), text(medals, R.id.tvDesc));
    }

    @Test
    public void templatesListOpensTheDialogAndDeletes() throws Exception {
        HouseworkScreen s = new HouseworkScreen("+12025553031", "+12025553032");
        // Made before open(), so the list loads it together with the screen.
        template(s, "Laundry");
        HouseworkTemplateSettingActivity a = templates(s.open());
        RecyclerView list = a.findViewById(R.id.rvTemplate);
        // Two rows: the row at 0 opens a create dialog, as the end of this test shows, and the
        // template sits at 1.
        AppTestRunner.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        s.settle();
        assertEquals("Laundry", text(list.getChildAt(1), R.id.tvName));
        s.click(list.getChildAt(1));
        HouseworkTemplateDialog d = dialog(a);
        assertEquals("Laundry", ((EditText) d.requireView().findViewById(R.id.etTemplateName)).getText().toString());
        // A dialog opened from a saved template offers an update and comes filled with the
        // template's name.
        assertEquals(s.app.getString(R.string.action_update), text(d.requireView(), R.id.tvAction));
        s.click(d.requireView().findViewById(R.id.ivClose));
        // Deleting leaves only the create row.
        s.click(list.getChildAt(1).findViewById(R.id.tvDelete));
        AppTestRunner.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        s.click(list.getChildAt(0));
        assertEquals(s.app.getString(R.string.action_create), text(dialog(a).requireView(), R.id.tvAction));
    }

    @Test
    public void templateDialogCreatesAndUpdates() throws Exception {
        HouseworkScreen s = new HouseworkScreen("+12025553041", "+12025553042");
        HouseworkTemplateSettingActivity a = templates(s.open());
        RecyclerView list = a.findViewById(R.id.rvTemplate);
        AppTestRunner.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        s.click(list.getChildAt(0));
        HouseworkTemplateDialog d = dialog(a);
        ((EditText) d.requireView().findViewById(R.id.etTemplateName)).setText("Iron");
        s.click(d.requireView().findViewById(R.id.tvCostTime));
        // pick sets wheel positions, not the values themselves: positions 2 and 3 are saved below
        // as 30 minutes and 5 points.
        s.pick(2);
        s.click(d.requireView().findViewById(R.id.tvReward));
        s.pick(3);
        // No calorie is chosen yet, so the action stays disabled even with a name, cost time and
        // reward.
        assertFalse(d.requireView().findViewById(R.id.tvAction).isEnabled());
        s.click(d.requireView().findViewById(R.id.tvCalorie));
        // The calorie sheet is a child of the template dialog, found under its own tag.
        DialogFragment sheet = (DialogFragment) d.getChildFragmentManager().findFragmentByTag("calorie_select_dialog");
        ((BubbleSeekBar) sheet.requireView().findViewById(R.id.seekBar)).setProgress(150);
        s.click(sheet.requireView().findViewById(R.id.tvAction));
        // Confirming the sheet set the calorie; this tap then sends the create request.
        s.click(d.requireView().findViewById(R.id.tvAction));
        AppTestRunner.waitUntil(() -> s.text(R.string.housework_template_create_success).equals(HouseworkScreen.toast()));
        // The family has no other template, so the first item is the one just made.
        GetHouseworkTemplateResp saved = saved(s).get(0);
        assertEquals(30, saved.getDurationInMinutes());
        assertEquals(5, saved.getRewardPoints());
        assertEquals(150, saved.getEnergy());
        // The list reloads to the create row plus the new template.
        AppTestRunner.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Opened again, the dialog waits for its own request.
        s.click(list.getChildAt(0));
        assertNotNull(dialog(a));
        // Closed so the next tap on the list opens a fresh dialog.
        s.click(dialog(a).requireView().findViewById(R.id.ivClose));
        // Row 1 is the saved template, so this dialog updates it.
        s.click(list.getChildAt(1));
        d = dialog(a);
        ((EditText) d.requireView().findViewById(R.id.etTemplateName)).setText("Iron shirts");
        s.click(d.requireView().findViewById(R.id.tvAction));
        AppTestRunner.waitUntil(() -> s.text(R.string.housework_template_update_success).equals(HouseworkScreen.toast()));
        assertEquals("Iron shirts", saved(s).get(0).getName());
        // The row's text may change only after the update toast, so the check settles and retries
        // until it does.
        AppTestRunner.waitUntil(() -> {
            s.settle();
            return "Iron shirts".equals(text(list.getChildAt(1), R.id.tvName));
        });
    }

    /** A family of two whose finished houseworks this week give Ann 60 points and Bob 50. */
    private static HouseworkScreen finished(String me, String other) throws Exception {
        // Both finished houseworks are created before open(), so the first screen already counts
        // them.
        HouseworkScreen s = new HouseworkScreen(me, other);
        done(s, s.me, 60, 20, 200);
        done(s, s.other, 50, 40, 100);
        return s.open();
    }

    private static void done(HouseworkScreen s, int assignee, int points, int minutes, int energy) throws Exception {
        // Both start and finish are today at 00:00, and the minutes, points and energy go to the
        // request as given.
        CreateHouseworkReq req = new CreateHouseworkReq(null, "Chore", "", true, HouseworkScreen.day(0, 0),
                HouseworkScreen.day(0, 0), minutes, points, energy, assignee);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> s.app.apiModule.familyService.createHousework(s.familyId, req, c));
    }

    private static void template(HouseworkScreen s, String name) throws Exception {
        CreateHouseworkTemplateReq req = new CreateHouseworkTemplateReq(name, 30, 5, 100);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> s.app.apiModule.houseworkTemplateService.createHouseworkTemplate(s.familyId, req, c));
    }

    @SuppressWarnings("unchecked")
    private static List<GetHouseworkTemplateResp> saved(HouseworkScreen s) throws Exception {
        // Page 1 with up to 200 items; runBlocking's untyped result is cast, hence the unchecked
        // warning.
        PageResp<GetHouseworkTemplateResp> page = (PageResp<GetHouseworkTemplateResp>) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, c) -> s.app.apiModule.houseworkTemplateService.getHouseworkTemplates(s.familyId, 1, 200, c));
        return page.getItems();
    }

    @SuppressWarnings("unchecked")
    private static List<HouseworkVoucher> vouchers(HouseworkScreen s) throws Exception {
        // The list is cast from runBlocking's untyped result, hence the unchecked warning.
        return (List<HouseworkVoucher>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> s.app.apiModule.rewardService.getVouchers(false, c));
    }

    private static HouseworkStatisticActivity statistics(HouseworkScreen s) {
        // follow() checks the started class, stops main and builds the activity from the same
        // intent; settle() then lets it load.
        s.click(s.fragment.requireView().findViewById(R.id.tvStatistic));
        HouseworkStatisticActivity a = s.follow(HouseworkStatisticActivity.class);
        s.settle();
        return a;
    }

    private static HouseworkTemplateSettingActivity templates(HouseworkScreen s) {
        s.click(s.fragment.requireView().findViewById(R.id.tvTemplate));
        HouseworkTemplateSettingActivity a = s.follow(HouseworkTemplateSettingActivity.class);
        s.settle();
        return a;
    }

    private static StatisticFragment fragment(HouseworkStatisticActivity a) {
        // The fragment is found by its container id in the activity.
        return (StatisticFragment) a.getSupportFragmentManager().findFragmentById(R.id.fcStatistic);
    }

    private static HouseworkTemplateDialog dialog(HouseworkTemplateSettingActivity a) {
        // Looked up by the tag the screen shows it under; null when no dialog is showing.
        return (HouseworkTemplateDialog) a.getSupportFragmentManager().findFragmentByTag("tag_template_dialog");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void touch(View v, float x) {
        long now = SystemClock.uptimeMillis();
        // A down then an up at the same time and point make one tap at x, one pixel from the top,
        // with no meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
    }
}
