/*
 * End-to-end tests of sign-in through the real screens under Robolectric, against a test server
 * (SERVER) that records the code issued for each full number. Each test starts logged out from
 * MainActivity and walks the screens with LoginSteps. The Session rule supplies the countdown's
 * virtual clock and destroys the built screens afterwards. Each test uses its own phone number, so
 * a code one test makes the server record is never read by another.
 */
package app.auth;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.MainActivity;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.TWApp;
import com.quaretro.tongwo.base.BaseWebActivity;
import com.quaretro.tongwo.module.login.PhoneNumberActivity;
import com.quaretro.tongwo.module.login.UserOperationalActivity;
import com.quaretro.tongwo.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.inject.AppConfig;
import app.network.ErrorEvent;
import app.user.state.UserOperationalModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.quaretro.tongwo.TestServer.SERVER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class LoginFlowTest {
    /**
     * A new Session per test installs the test scheduler before the test and tears down after it,
     * even when an assertion fails.
     */
    @Rule
    public final LoginSteps.Session session = new LoginSteps.Session();

    @Test
    public void startOpensThePhonePage() {
        // The phone page opens with the China mainland code, +86, already chosen.
        PhoneNumberActivity activity = LoginSteps.startToPhonePage();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.flContent);
        assertTrue(shown instanceof PhoneNumberFragment);
        assertEquals("+86", ((TextView) activity.findViewById(R.id.tvLocalNumber)).getText().toString());
    }

    @Test
    public void phonePagePicksCountryNeedsAgreementAndOpensLinks() {
        PhoneNumberActivity activity = LoginSteps.startToPhonePage();
        TextView send = activity.findViewById(R.id.tvGetVerifyCode);
        ((EditText) activity.findViewById(R.id.etPhoneNumber)).setText("2025550177");
        assertFalse(send.isEnabled());

        activity.findViewById(R.id.tvLocalNumber).performClick();
        AppTestRunner.waitUntil(() -> true);
        PhoneNumberFragment page = (PhoneNumberFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flContent);
        ViewGroup rows = page.getChildFragmentManager().findFragmentByTag("BottomMenuDialog").getView().findViewById(R.id.llMenuContainer);
        // The menu has one row per CountryCode value. Row 0 is China mainland and row 1 gives +1.
        assertEquals(CountryCode.values().length, rows.getChildCount());
        assertEquals("+86 China mainland", ((TextView) rows.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
        rows.getChildAt(1).performClick();
        AppTestRunner.waitUntil(() -> true);
        assertEquals("+1", ((TextView) activity.findViewById(R.id.tvLocalNumber)).getText().toString());
        assertTrue(send.isEnabled());

        // The agreement is not ticked, so tapping send only shows the tip. The server holds no
        // code for +12025550177, which proves no request was made.
        send.performClick();
        AppTestRunner.waitUntil(() -> true);
        assertEquals(activity.getString(R.string.should_agree_policy_tip), LoginSteps.toast());
        assertNull(SERVER.codeFor("+12025550177"));

        TextView agreement = activity.findViewById(R.id.tvAgreement);
        Spanned text = (Spanned) agreement.getText();
        // The agreement text has exactly two links. The second one opens the privacy policy page
        // in BaseWebActivity.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(agreement);
        BaseWebActivity web = LoginSteps.follow(BaseWebActivity.class);
        assertEquals(activity.getString(R.string.privacy_policy), web.getTitle().toString());
        assertEquals("https://app.example/privacy_policy.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void sendingACodeCountsDownOnBothPages() {
        PhoneNumberActivity activity = LoginSteps.startToPhonePage();
        LoginSteps.sendCode(activity, "13800000301");
        assertNotNull(SERVER.codeFor("+8613800000301"));
        TextView send = activity.findViewById(R.id.tvGetVerifyCode);
        TextView resend = activity.findViewById(R.id.tvCountDown);
        // One virtual second after sending, both labels read 58s and both buttons are disabled. At
        // 60 seconds in total both return to their send labels and are enabled again.
        session.advance(1);
        assertEquals("Get code again in 58s", send.getText().toString());
        assertEquals("Resend in 58s", resend.getText().toString());
        assertFalse(send.isEnabled());
        assertFalse(resend.isEnabled());
        session.advance(59);
        assertEquals(activity.getString(R.string.login_get_verify_code), send.getText().toString());
        assertEquals(activity.getString(R.string.login_get_verify_code_simple), resend.getText().toString());
        assertTrue(send.isEnabled());
        assertTrue(resend.isEnabled());
    }

    @Test
    public void codePageSignsInAndResends() throws Exception {
        PhoneNumberActivity activity = LoginSteps.startToPhonePage();
        LoginSteps.sendCode(activity, "13800000401");
        View page = LoginSteps.page(activity);
        assertFalse(page.findViewById(R.id.tvLogin).isEnabled());
        assertTrue(((TextView) page.findViewById(R.id.tvVerifyCodeSubtitle)).getText().toString().contains("+8613800000401"));

        LoginSteps.enterCode(activity, "x");
        // The login-failed toast marks the end of the failed request. The loading dialog must be
        // gone and nobody logged in.
        AppTestRunner.waitUntil(() -> ErrorEvent.S_RET_LOGIN_FAILED.getMessage().equals(LoginSteps.toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(TWApp.getInstance().userRepository.isLoggedIn());

        // Running the clock past the first countdown enables resend again.
        session.advance(60);
        String first = SERVER.codeFor("+8613800000401");
        page.findViewById(R.id.tvCountDown).performClick();
        // Each pass runs due scheduler actions until resend turns disabled again, which means the
        // server answered and a new countdown began.
        AppTestRunner.waitUntil(() -> {
            session.scheduler.triggerActions();
            return !LoginSteps.page(activity).findViewById(R.id.tvCountDown).isEnabled();
        });
        assertNotSame("a new code was issued", first, SERVER.codeFor("+8613800000401"));
        LoginSteps.enterCode(activity, SERVER.codeFor("+8613800000401"));
        // A successful sign-in is seen as the next screen being started, with a user stored in the
        // repository.
        AppTestRunner.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(TWApp.getInstance().userRepository.isLoggedIn());
        assertNotNull(TWApp.getInstance().userRepository.getUser());
    }

    /** The phone's text message store, as much as the debug auto-fill reads: one inbox, newest first. */
    public static final class TextMessages extends ContentProvider {
        /**
         * The cursor has one column, the message body, which is all the auto-fill reads.
         */
        private final MatrixCursor inbox = new MatrixCursor(new String[]{Telephony.Sms.BODY});

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Observers registered on this uri are notified of the new row, which is how a
            // listener for incoming texts learns of it.
            inbox.addRow(new Object[]{values.getAsString(Telephony.Sms.BODY)});
            getContext().getContentResolver().notifyChange(uri, null);
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The same cursor is rewound and returned for every query, so each reader sees all
            // rows from the first.
            inbox.moveToPosition(-1);
            return inbox;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void debugBuildFillsInTheTextedCode() {
        // The provider is registered under the authority of Telephony.Sms.Inbox.CONTENT_URI, so
        // the insert below and the app's reads both reach it.
        Robolectric.setupContentProvider(TextMessages.class, "sms");
        // AppConfig.debug is static, so it is reset in finally to keep later tests on the
        // non-debug path even if this one fails.
        AppConfig.debug = true;
        try {
            PhoneNumberActivity activity = LoginSteps.startToPhonePage();
            LoginSteps.sendCode(activity, "13800000451");
            ContentValues text = new ContentValues();
            // The body wraps the issued code in other words. The page must end up with exactly the
            // code in etVerifyCode and login enabled.
            text.put(Telephony.Sms.BODY, "Your code is " + SERVER.codeFor("+8613800000451"));
            activity.getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, text);
            AppTestRunner.waitUntil(() -> true);
            View page = LoginSteps.page(activity);
            assertEquals(SERVER.codeFor("+8613800000451"), ((TextView) page.findViewById(R.id.etVerifyCode)).getText().toString());
            assertTrue(page.findViewById(R.id.tvLogin).isEnabled());
        } finally {
            AppConfig.debug = false;
        }
    }

    @Test
    public void weChatSignIn() throws Exception {
        PhoneNumberActivity activity = LoginSteps.startToPhonePage();
        // Without the agreement, the WeChat button only shows the tip. After the agreement is
        // ticked, the second tap calls login(), which saves the state read below.
        activity.findViewById(R.id.ivWeChat).performClick();
        assertEquals(activity.getString(R.string.should_agree_policy_tip), LoginSteps.toast());
        activity.findViewById(R.id.ivCheckAgreement).performClick();
        Thread.sleep(600);
        activity.findViewById(R.id.ivWeChat).performClick();

        // WeChat's answer: the SDK's response, sent to this app's WXEntryActivity through the SDK's channel.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wechat-code-501";
        // Reusing the state login() saved makes onResp accept the answer. Any other state would be
        // dropped.
        resp.state = activity.getSharedPreferences("wechat_auth", Context.MODE_PRIVATE).getString("state", null);
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = activity.getPackageName();
        answer.content = "weixin://sendresp";
        answer.bundle = bundle;
        // This delivers the answer the way WeChat would. follow then builds WXEntryActivity, whose
        // onCreate passes the intent to the SDK.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), answer);
        LoginSteps.follow(WXEntryActivity.class);

        // The login page reacts to the published auth result by signing in and starting the next
        // screen. For a new user this is onboarding.
        AppTestRunner.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(TWApp.getInstance().userRepository.isLoggedIn());
        LoginSteps.follow(UserOperationalActivity.class);
    }

    @Test
    public void newUserGoesToOnboardingAndOnboardedUserToMain() throws Exception {
        // A first sign-in of this number leads to onboarding. The server-side state is then
        // updated directly and the user logged out, so the second sign-in with the same number
        // lands on MainActivity.
        LoginSteps.signIn("13800000601");
        LoginSteps.follow(UserOperationalActivity.class);
        TWApp app = TWApp.getInstance();
        app.apiModule.userOperationalService.updateUserOperational(new UserOperationalModel(false, true, true)).execute();
        app.userRepository.logout();

        LoginSteps.signIn("13800000601");
        assertEquals(MainActivity.class.getName(), LoginSteps.next());
    }
}
