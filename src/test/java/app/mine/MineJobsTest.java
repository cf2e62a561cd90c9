/*
 * Drives the Mine tab's features through the real activities and the app's real API calls against
 * the test server. Each test signs in its own phone number with `start`, which builds
 * `MainActivity` and waits for the user to load. The helpers build on each other: `startOnMineTab`
 * uses `mineTab`, `openSettings` uses both, and `follow` builds each activity the app started
 * next. Robolectric keeps the activities the app started in a queue on the application, and every
 * `getNextStartedActivity` call removes one, so the tests take them in the order the app started
 * them. Any step that reaches the server is followed by `waitUntil`, because its result only
 * arrives when the main looper runs.
 */
package app.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dto.user.UpdateUserInfoReq;
import app.inject.AppInitializer;

import cn.jpush.android.api.JPushInterface;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.MainActivity;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.TWApp;
import com.quaretro.tongwo.module.login.LoginActivity;
import com.quaretro.tongwo.module.setting.AdviseActivity;
import com.quaretro.tongwo.module.setting.EditNickActivity;
import com.quaretro.tongwo.module.setting.SettingAccountActivity;
import com.quaretro.tongwo.module.setting.SettingActivity;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static com.quaretro.tongwo.AppTestRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's jobs, each from a signed-in start: the tab, mood note, settings, account, feedback and push. */
@RunWith(AppTestRunner.class)
public class MineJobsTest {

    /**
     * The name and mood note change through the repository rather than the screen, so this checks
     * that the tab follows the repository's user as it changes.
     */
    @Test
    public void mineTabShowsTheUserAndFollowsChanges() throws Exception {
        View mine = startOnMineTab("+12025550601");
        // The third field of the request is the mood note; the tab shows it in `tvDesc`, and the
        // next test finds the same value as the user's footer.
        app().userRepository.updateUser(new UpdateUserInfoReq(null, "Ann", "Sunny"), null);
        // The update is a server round trip, so the nickname only appears once its answer has been
        // handled on the main looper.
        waitUntil(() -> "Ann".contentEquals(text(mine, R.id.tvNick)));
        assertEquals("Sunny", text(mine, R.id.tvDesc));
    }

    @Test
    public void moodNoteIsPrefilledFilledBySuggestionsAndSaved() throws Exception {
        View mine = startOnMineTab("+12025550602");
        app().userRepository.updateUser(new UpdateUserInfoReq(null, "Ann", "Old note"), null);
        // The dialog's prefill is only meaningful once the old note has come back from the server,
        // which this wait makes sure of.
        waitUntil(() -> "Old note".contentEquals(text(mine, R.id.tvDesc)));
        mine.findViewById(R.id.llDescEntrance).performClick();
        // The latest dialog is the mood dialog that the click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText content = dialog.findViewById(R.id.etContent);
        View confirm = dialog.findViewById(R.id.tvConfirm);
        assertEquals("Old note", content.getText().toString());
        // An empty note must disable confirm, so the note is cleared first.
        content.setText("");
        assertFalse(confirm.isEnabled());
        TextView suggestion = dialog.findViewById(R.id.tvSuggestionThird);
        // Tapping a suggestion copies its text into the edit box and enables confirm again.
        suggestion.performClick();
        assertEquals(suggestion.getText().toString(), content.getText().toString());
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // The dialog closes only after the save has been answered, so the tab, the repository and
        // the toast are checked after this point.
        waitUntil(() -> !dialog.isShowing());
        assertEquals(suggestion.getText().toString(), text(mine, R.id.tvDesc));
        assertEquals(suggestion.getText().toString(), app().userRepository.getUser().getFooter());
        assertEquals("Mood note saved", toast());
    }

    /**
     * Checks three things: logout clears the task into `LoginActivity`, the repository is signed
     * out, and a fresh start of `MainActivity` still goes to login, so the sign-out was kept.
     */
    @Test
    public void logOutLandsOnTheLoginScreenAgain() throws Exception {
        SettingActivity setting = openSettings("+12025550603");
        setting.findViewById(R.id.tvLogout).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(app().userRepository.isLoggedIn());
        // A new `MainActivity` with no session starts `LoginActivity`, which `follow` asserts.
        Robolectric.buildActivity(MainActivity.class).setup();
        follow(LoginActivity.class);
    }

    /**
     * The token is kept before the deletion. Reusing it afterwards and getting 401 shows that the
     * server itself refused the deleted user, not just the app.
     */
    @Test
    public void deleteAccountDeletesTheUserAndOpensLogin() throws Exception {
        SettingActivity setting = openSettings("+12025550604");
        String token = app().userRepository.getToken();
        setting.findViewById(R.id.tvDeleteAccount).performClick();
        // The deletion is a request, so login is only started after its answer; this waits until
        // some activity start has been queued.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        follow(LoginActivity.class);
        assertFalse(app().userRepository.isLoggedIn());
        Robolectric.buildActivity(MainActivity.class).setup();
        follow(LoginActivity.class);
        // This puts the dead token back only to send the direct `deleteUser` call with it.
        app().userRepository.saveAuthToken(token);
        assertEquals(401, app().apiModule.userService.deleteUser().execute().code());
    }

    @Test
    public void feedbackIsSentWhenNotBlank() throws Exception {
        SettingActivity setting = openSettings("+12025550605");
        setting.findViewById(R.id.tvAdvise).performClick();
        AdviseActivity advise = follow(AdviseActivity.class);
        EditText text = advise.findViewById(R.id.etAdvise);
        View submit = advise.findViewById(R.id.tvSubmit);
        // Two spaces leave submit disabled, so whitespace alone does not count as text.
        text.setText("  ");
        assertFalse(submit.isEnabled());
        text.setText("More reminders, please");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Submitting finishes the activity once the server has answered, and only then is the
        // thanks toast shown.
        waitUntil(advise::isFinishing);
        assertEquals("Thanks for your feedback", toast());
    }

    @Test
    public void accountChangesTheAvatarAndTheNickname() throws Exception {
        TWApp app = app();
        // The PNG (60 by 40 pixels) is written before the app starts, so the photo picker has a
        // picture to list.
        File picture = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = start("+12025550606");
        // Avatars in the Family list are loaded from the server, so the list may still be empty
        // until the wait below ends.
        RecyclerView family = main.getSupportFragmentManager().findFragmentByTag("Family").requireView().findViewById(R.id.rvFamily);
        waitUntil(() -> family.getChildCount() > 0);
        family.getChildAt(0).findViewById(R.id.ivAvatar).performClick();
        // Taking this start out of the queue here matters: otherwise the `follow` after the edit
        // click would get the Family tab's activity first.
        assertEquals(SettingAccountActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        View mine = mineTab(main);
        ImageView mineAvatar = mine.findViewById(R.id.ivAvatar);
        // The width of the placeholder is kept so that a different width later shows that a new
        // picture is displayed.
        int placeholderWidth = mineAvatar.getDrawable().getIntrinsicWidth();
        mine.findViewById(R.id.ivEdit).performClick();
        SettingAccountActivity account = follow(SettingAccountActivity.class);

        // Choosing the avatar opens the picker. View 1 of its content layout is the list, and
        // clicking position 0 picks the first picture.
        account.findViewById(R.id.llAvatar).performClick();
        ((ListView) child(follow(EasyPhotosActivity.class), 1)).performItemClick(null, 0, 0);
        // After the pick, the account screen starts the cropper for a result; its intent carries
        // the picture.
        ShadowActivity.IntentForResult crop = shadowOf(account).getNextStartedActivityForResult();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // Clicking view 1 of the cropper's content layout makes it set a result code and intent.
        child(cropper, 1).performClick();
        // The cropper's result is handed back by hand, as Android would, which starts the upload
        // behind a loading dialog.
        shadowOf(account).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitUntil(() -> !loading.isShowing());
        // The uploaded picture replaces the placeholder on the Mine tab.
        waitUntil(() -> mineAvatar.getDrawable().getIntrinsicWidth() != placeholderWidth);
        // The user's avatar URL now has the server's avatars path in it, so the upload was stored.
        assertTrue(app.userRepository.getUser().getDetail().getUrl().contains("/avatars/"));

        account.findViewById(R.id.llNick).performClick();
        EditNickActivity edit = follow(EditNickActivity.class);
        ((EditText) edit.findViewById(R.id.etNick)).setText("Bob");
        edit.findViewById(R.id.tvSave).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("Nickname saved", toast());
        // Both the account screen and the Mine tab must show the new nickname without being
        // rebuilt.
        assertEquals("Bob", text(account.findViewById(android.R.id.content), R.id.tvNick));
        assertEquals("Bob", text(mine, R.id.tvNick));
    }

    @Test
    public void pushRegistrationReachesTheServer() throws Exception {
        // Only the token is saved here; no activity is started.
        AppTestRunner.signIn("+12025550607");
        // The push setup of the next start, now with the saved token.
        AppInitializer.INSTANCE.initPush(app());
        // This is the exact message the push receiver logs once the server has taken this device's
        // registration ID.
        String success = "update register notification token success, token " + JPushInterface.getRegistrationID(app());
        waitUntil(() -> ShadowLog.getLogsForTag("JPushReceiver").stream().anyMatch(l -> success.equals(l.msg)));
    }

    private static TWApp app() {
        return (TWApp) RuntimeEnvironment.getApplication();
    }

    /** Signs the phone in, starts the program and opens the Mine tab; returns the tab's view. */
    private static View startOnMineTab(String phone) throws Exception {
        return mineTab(start(phone));
    }

    /** Signs the phone in and starts the program (on the Family tab); waits for the user. */
    private static MainActivity start(String phone) throws Exception {
        AppTestRunner.signIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The user only exists in the live data after the app has fetched it with the saved token.
        waitUntil(() -> app().userRepository.getUserLiveData().getValue() != null);
        // Any requests still running from the start finish here, so later checks see none of their
        // late answers.
        AppTestRunner.quiet();
        return main;
    }

    /**
     * Shows the tab by clicking its button, the way a user would. `requireView` works because the
     * wait makes sure the fragment is showing.
     */
    private static View mineTab(MainActivity main) {
        main.findViewById(R.id.rlMine).performClick();
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("Mine");
        waitUntil(mine::isVisible);
        return mine.requireView();
    }

    private static SettingActivity openSettings(String phone) throws Exception {
        startOnMineTab(phone).findViewById(R.id.llSetting).performClick();
        return follow(SettingActivity.class);
    }

    /** Follows the next activity the app started and builds it. */
    private static <T extends Activity> T follow(Class<T> expected) {
        // Removes the next started intent from the queue. It fails with a null pointer if nothing
        // was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The activity is built with the very intent the app sent, so any extras arrive as they
        // would on a device.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The index-th view in the activity's content layout (the stand-ins build theirs in code). */
    private static View child(Activity activity, int index) {
        // Views are found by position under the root of the content layout, for screens that offer
        // no IDs to find them by.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    private static String text(View root, int id) {
        // `String.valueOf` turns a null text into the four letters "null" instead of throwing.
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // The app's toasts use a custom view, so the text is read from `toast_text` and not from
        // the toast itself.
        return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }
}
