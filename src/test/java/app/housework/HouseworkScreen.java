/*
 * Drives the app in a Robolectric test as a signed-in member of a two-member family: the
 * constructor creates both accounts and the family through the app's own suspend API, open()
 * starts MainActivity and shows the Housework tab, and the other methods stand in for a user's
 * taps, wheel turns and back presses. Most steps call settle() before and after, so pending
 * main-looper work runs and views are measured before they are read or tapped. Dialogs, toasts and
 * started activities are read from Robolectric shadows, and open() must run before any method that
 * uses main or fragment.
 */
package app.housework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.data.common.SimpleUserInfo;
import app.data.family.CreateFamilyReq;
import app.data.family.CreateFamilyResp;
import app.data.family.CreateHouseworkReq;
import app.dto.user.UpdateUserInfoReq;
import app.housework.ui.HouseworkFragment;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.MainActivity;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.TWApp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in start on the Housework tab of a family of two (me and other), made through the app's
 * own API, and the few steps a user takes there.
 */
final class HouseworkScreen {
    /**
     * Shared with the tests, which reach the app's API module, view models and repositories
     * through it.
     */
    final TWApp app = (TWApp) RuntimeEnvironment.getApplication();
    final int me;
    final int other;
    /**
     * Taken from the create response; add() and the tests' own requests send their houseworks and
     * templates to this family.
     */
    final int familyId;
    /**
     * Set by open(); follow() pauses and stops it and back() restarts it, so the main screen's
     * lifecycle tracks the activities shown over it.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;
    HouseworkFragment fragment;

    /** Signs other in, then me, who makes the family of both. */
    HouseworkScreen(String myPhone, String otherPhone) throws Exception {
        // The order matters: the family request runs as whoever signed in last, so me must sign in
        // second to be the one who makes it.
        other = userId(otherPhone, "Bob");
        me = userId(myPhone, "Ann");
        // runBlocking bridges the suspend API from Java: the lambda hands its continuation to the
        // service call, and the untyped result is cast to the response type.
        CreateFamilyResp family = (CreateFamilyResp) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> app.apiModule.familyService.createFamily(
                        new CreateFamilyReq("Home", Collections.singletonList(other)), c));
        familyId = family.getFamilyId();
    }

    private int userId(String phone, String name) throws Exception {
        AppTestRunner.signIn(phone);
        // updateUser runs as the account just signed in, so each nickname lands on the right user.
        SimpleUserInfo user = (SimpleUserInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> app.apiModule.userService.updateUser(new UpdateUserInfoReq(null, name, null), c));
        return user.getId();
    }

    /** A housework of the family, the given days from today at the given hour. */
    void add(String name, int assignee, int days, int hour, boolean finished) throws Exception {
        Date when = day(days, hour);
        // A finish time is sent only for a finished housework; the fixed 30, 5 and 100 sit where
        // StatsJobsTest passes minutes, points and energy.
        CreateHouseworkReq req = new CreateHouseworkReq(null, name, "note " + name, finished, when,
                finished ? when : null, 30, 5, 100, assignee);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> app.apiModule.familyService.createHousework(familyId, req, c));
    }

    static Date day(int days, int hour) {
        // The hour is set on today before the days are added, so day(-1, 9) is yesterday at
        // 09:00:00.000, and Calendar carries any change of month or year.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    /** Starts the program and opens the Housework tab once the family is selected. */
    HouseworkScreen open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The selected family arrives asynchronously after setup, and the Housework tab has
        // nothing to show before it.
        AppTestRunner.waitUntil(() -> app.familyViewModel.getSelectedFamily() != null);
        click(main.findViewById(R.id.rlHousework));
        fragment = (HouseworkFragment) main.getSupportFragmentManager().findFragmentByTag("Housework");
        // Three tabs fit All plus one tab for each member of this two-member family.
        AppTestRunner.waitUntil(() -> fragment.isVisible() && fragment.tabs.size() == 3);
        return this;
    }

    /** Runs pending work and lays the screen and its open dialogs out, as frames would. */
    void settle() {
        // The condition is already true, so this call waits on nothing of its own.
        AppTestRunner.waitUntil(() -> true);
        // Moving the main looper's clock 600 ms runs posted and delayed work due by then, such as
        // short animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        List<View> roots = new ArrayList<>();
        roots.add(main.getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            roots.add(d.getWindow().getDecorView());
        }
        // Layout is forced at a fixed 1080 by 1920 size; without it a RecyclerView has no child
        // views and every width is 0, which names(), tap() and taps at a position rely on. Dialog
        // windows are separate roots, so each is laid out too.
        for (View root : roots) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

    /**
     * Settling before makes the view laid out and current; settling after runs whatever the click
     * posted.
     */
    void click(View v) {
        settle();
        v.performClick();
        settle();
    }

    /** Clicks the text in the dialog shown last (a menu row, a member, a picker's confirm). */
    void clickText(String text) {
        settle();
        // The text must be shown in the latest dialog; find() returns the first match depth-first,
        // or null.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // The text often sits inside a row whose ancestor holds the listener, so the walk climbs
        // until it reaches a clickable view; such an ancestor must exist.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static View find(View v, String text) {
        // Only an exact match of the whole text counts; a partial or differently spaced text is
        // not found.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Turns the picker's wheels, first to last, to the values and confirms. */
    void pick(int... values) {
        settle();
        // Relies on the picker dialog's layout: the content view's first child holds, at index 1,
        // a container whose NumberPicker children are the wheels in order; any other children are
        // skipped.
        ViewGroup bars = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup content = (ViewGroup) bars.getChildAt(1);
        List<NumberPicker> pickers = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof NumberPicker) {
                pickers.add((NumberPicker) content.getChildAt(i));
            }
        }
        for (int i = 0; i < values.length; i++) {
            NumberPicker picker = pickers.get(i);
            int old = picker.getValue();
            // NumberPicker.setValue does not notify its listener, so the listener is called by
            // hand with the old and new value, as a turn by the user would. values must not be
            // longer than the list of wheels.
            picker.setValue(values[i]);
            NumberPicker.OnValueChangeListener listener = shadowOf(picker).getOnValueChangeListener();
            if (listener != null) {
                listener.onValueChange(picker, old, values[i]);
            }
        }
        clickText("确定");
    }

    /** Picks the given days from today at the given hour in the open time picker. */
    void pickTime(int days, int hour) {
        Calendar c = Calendar.getInstance();
        c.setTime(day(days, hour));
        // Calendar.MONTH is zero-based, hence the plus one; the wheels are year, month, day, hour
        // and minute, and the minute is always 0. On a month's last day, pickTime(1, 9) picks the
        // next month, day 1, at 9:00.
        pick(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), hour, 0);
    }

    /** The main screen comes back, as the screen over it finishes or starts it again. */
    void backToMain() {
        // next() also takes that start out of the shadow's queue, so a later next() sees the start
        // after it.
        org.junit.Assert.assertEquals(MainActivity.class.getName(), next());
        back();
    }

    void back() {
        // Brings the main screen back to resumed after follow() paused and stopped it.
        controller.restart().resume();
        settle();
    }

    String text(int resId) {
        return app.getString(resId);
    }

    /** Shows the tab with that id (0: All) and returns its page. */
    Fragment page(int tabId) {
        TabLayout tabs = fragment.requireView().findViewById(R.id.tlHousework);
        for (int i = 0; i < fragment.tabs.size(); i++) {
            // A tab is clicked only if it is not the selected one already.
            if (fragment.tabs.get(i).getTabID() == tabId && tabs.getSelectedTabPosition() != i) {
                click(tabs.getTabAt(i).view);
            }
        }
        // Pages are tagged "f" plus the tab id; if no page for that id exists the result is null
        // and callers' requireView fails.
        return fragment.getChildFragmentManager().findFragmentByTag("f" + tabId);
    }

    /** The list of the tab with that id (0: All). */
    RecyclerView list(int tabId) {
        settle();
        // Settles first so the page's list has laid-out children.
        return page(tabId).requireView().findViewById(R.id.rvHousework);
    }

    /** Taps the card of that name in the tab's list, once it shows. */
    void tap(int tabId, String name) {
        // A one-slot array lets the lambda hand the card out; if several cards bear the name, the
        // last one wins.
        View[] card = new View[1];
        AppTestRunner.waitUntil(() -> {
            RecyclerView list = list(tabId);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tvHousework)).getText().toString())) {
                    card[0] = list.getChildAt(i);
                }
            }
            return card[0] != null;
        });
        click(card[0]);
    }

    /** The names the tab's list shows, in order, once it shows count of them. */
    List<String> names(int tabId, int count) {
        AppTestRunner.waitUntil(() -> {
            settle();
            // Only children laid out in the 1920-pixel-high window count, so count must fit on
            // screen or this never becomes true.
            return list(tabId).getChildCount() == count;
        });
        RecyclerView list = list(tabId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvHousework)).getText().toString());
        }
        return names;
    }

    /** The class of the activity the app started last. */
    String next() {
        // Consumes the start: getNextStartedActivity removes it from the shadow's queue, unlike
        // peekNextStartedActivity.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /** Builds the activity the app started last; it covers the main screen. */
    <T extends Activity> T follow(Class<T> cls) {
        // Peeking keeps the intent, with its extras, for building the activity; next() then checks
        // and consumes that same start.
        Intent next = shadowOf(app).peekNextStartedActivity();
        org.junit.Assert.assertEquals(cls.getName(), next());
        // Main is paused and stopped as the new activity covers it; back() later restarts it.
        controller.pause().stop();
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Null when no toast has been shown; otherwise the text is read from the toast's custom
        // view.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString();
    }
}
