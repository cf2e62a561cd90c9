/*
 * Wraps the signed-in MainActivity, its Family fragment and that fragment's list, together with
 * the steps a test takes on them. The static helpers call the app's own API services through
 * runBlocking to set up server state, and each one signs in its phone first, so whoever called
 * last is the signed-in user; the constructor therefore has to run after them. The instance
 * helpers run the main looper before and after each action, and click() keeps repeat clicks on the
 * same view outside the app's click throttle. quiet() waits until no HTTP call is running and
 * their answers have been handled.
 */
package app.family;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.family.CreateFamilyReq;
import app.data.family.CreateFamilyResp;
import app.data.family.GetFamilyPendingApplyResp;
import app.data.family.JoinFamilyReq;
import app.family.dialog.FamilyFragment;
import app.network.model.UserInfoResp;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.MainActivity;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.TWApp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The Family tab of a signed-in start, and the few steps a user takes on it. */
final class FamilyScreen {
    final MainActivity main;
    final FamilyFragment fragment;
    /**
     * Time of the last click on each view, for click()'s throttle wait; weak keys let views from
     * finished screens be dropped.
     */
    private final Map<View, Long> clicks = new WeakHashMap<>();

    /**
     * Signs in before the activity is built, so the app starts with that session, then waits until
     * the Family fragment is visible and its list has at least one row.
     */
    FamilyScreen(String phone) throws Exception {
        AppTestRunner.signIn(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (FamilyFragment) main.getSupportFragmentManager().findFragmentByTag("Family");
        AppTestRunner.waitUntil(() -> fragment.isVisible() && list().getAdapter().getItemCount() > 0);
    }

    /** Signs the owner in and creates a family through the app's API; returns its id. */
    static int createFamily(String owner, String name, List<Integer> others) throws Exception {
        AppTestRunner.signIn(owner);
        // runBlocking runs the suspend API call to the end on this thread; the lambda hands the
        // continuation on, and the untyped result is cast to the response type.
        CreateFamilyResp resp = (CreateFamilyResp) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> app().apiModule.familyService.createFamily(new CreateFamilyReq(name, others), c));
        return resp.getFamilyId();
    }

    /** Signs the phone in; returns its user id. */
    static int userId(String phone) throws Exception {
        AppTestRunner.signIn(phone);
        return ((UserInfoResp) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> app().apiModule.userService.getUser(c))).getId();
    }

    /** Signs the owner in; returns the number of applications to the family. */
    static int applications(String owner, int familyId) throws Exception {
        AppTestRunner.signIn(owner);
        return ((GetFamilyPendingApplyResp) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> app().apiModule.familyService.getFamilyApplications(familyId, c))).getItems().size();
    }

    /**
     * Cast to TWApp to reach its apiModule and the services and HTTP client inside it.
     */
    static TWApp app() {
        return (TWApp) RuntimeEnvironment.getApplication();
    }

    /** Signs the phone in and applies to join the family through the app's API. */
    static void apply(String phone, int familyId) throws Exception {
        AppTestRunner.signIn(phone);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> app().apiModule.familyService.joinFamily(familyId, new JoinFamilyReq(""), c));
    }

    /** The view types of the list's rows, in order. */
    List<Integer> rows() {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            types.add(list().getAdapter().getItemViewType(i));
        }
        return types;
    }

    RecyclerView list() {
        return fragment.requireView().findViewById(R.id.rvFamily);
    }

    /**
     * Waits until no request is under way and their answers have been handled. Tests end with it
     * too, so that no answer (and the requests it leads to) reaches the next test's app: a request
     * made before that test signs in gets a 401, and the app then signs out.
     */
    static void quiet() {
        Dispatcher requests = app().apiModule.httpClient.dispatcher();
        // Handling an answer can start new requests, so the loop repeats until no call is running
        // after the looper has been idled.
        do {
            AppTestRunner.waitUntil(() -> requests.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        } while (requests.runningCallsCount() > 0);
    }

    /** Runs the main looper's pending work and the frames (layout, animations) of the next 600 ms. */
    void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Clicks the view with that id in the index-th laid-out list row that has one. */
    void clickInRow(int viewId, int index) throws InterruptedException {
        // Runs pending layout first so the rows are children of the list; rows that are not laid
        // out are not searched.
        settle();
        int seen = 0;
        for (int i = 0; i < list().getChildCount(); i++) {
            View v = list().getChildAt(i).findViewById(viewId);
            // Post-increment compares the count seen so far before adding one: with index 1, the
            // first matching row gives 0 and is skipped, and the second gives 1 and is clicked.
            if (v != null && seen++ == index) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no row with that view");
    }

    /** Opens my member info sheet from the edit icon of my row; returns its view. */
    View editMyInfo() throws InterruptedException {
        AppTestRunner.waitUntil(() -> rows().contains(3));
        clickInRow(R.id.ivEdit, 0);
        // Found by its tag in the fragment's child manager; requireView throws if the sheet has
        // not been shown.
        return fragment.getChildFragmentManager().findFragmentByTag("EditFamilyInfoBottomDialog").requireView();
    }

    /** Picks a birthday with the date picker: the date it starts at, confirmed. */
    void pickBirthday(View sheet) throws InterruptedException {
        click(sheet.findViewById(R.id.tvBithSelect));
        // Works only by position in the picker dialog's view tree: the first child of the content
        // view, then its first child.
        ViewGroup bar = (ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
        // The third child of that bar is the button tapped to confirm the date.
        click(((ViewGroup) bar.getChildAt(0)).getChildAt(2));
    }

    /** Opens the options menu and taps the item with that label. */
    void menu(String label) throws InterruptedException {
        click(fragment.requireView().findViewById(R.id.ivOption));
        DialogFragment sheet = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("BottomMenuDialog");
        ViewGroup items = sheet.requireView().findViewById(R.id.llMenuContainer);
        for (int i = 0; i < items.getChildCount(); i++) {
            // Matches the item label exactly, including case.
            if (label.equals(((TextView) items.getChildAt(i).findViewById(R.id.tvContent)).getText().toString())) {
                click(items.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    /**
     * Pulls the list down once no request is under way: a list change while the pull animates
     * ends the pull (SmartRefreshLayout's finishRefresh) before it starts a refresh.
     */
    void pullToRefresh() {
        quiet();
        ((SmartRefreshLayout) fragment.requireView().findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
    }

    /** Clicks the view; a later click on the same view waits out ViewUtils' 500 ms throttle. */
    void click(View v) throws InterruptedException {
        settle();
        Long last = clicks.get(v);
        if (last != null) {
            // Waits until 600 ms after the last click, 100 ms beyond the 500 ms throttle: last
            // click at 1000, now 1200, so it sleeps 400 ms. Math.max keeps the sleep from going
            // negative.
            Thread.sleep(Math.max(0, last + 600 - System.currentTimeMillis()));
        }
        clicks.put(v, System.currentTimeMillis());
        v.performClick();
        // Settles again so the effects of the click, such as dialogs and fragment changes, exist
        // before the caller looks for them.
        settle();
    }

    static Dialog dialog() {
        // The most recently created dialog, which can still be one that is already closed.
        return ShadowDialog.getLatestDialog();
    }

    static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    static void type(View v, int id, String text) {
        ((TextView) v.findViewById(id)).setText(text);
    }

    /** The text of the first laid-out row view with that id. */
    String rowText(int viewId) {
        settle();
        for (int i = 0; i < list().getChildCount(); i++) {
            TextView v = list().getChildAt(i).findViewById(viewId);
            if (v != null) {
                return v.getText().toString();
            }
        }
        // An empty string instead of null, so waitUntil conditions that call equals on the result
        // keep polling instead of throwing.
        return "";
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Null before any toast; callers compare with the expected text first, so null just fails
        // the match. The text is read from the toast's own toast_text view.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    String header() {
        // Joins name and number with a space: "Home" and "Family No. 12" give "Home Family No.
        // 12".
        return ((TextView) fragment.requireView().findViewById(R.id.tvFamilyName)).getText() + " "
                + ((TextView) fragment.requireView().findViewById(R.id.tvFamilyNumber)).getText();
    }
}
