/*
 * Shared driver for the login tests. build creates a screen through Robolectric and records its
 * controller. follow takes the next started intent, checks its class and builds it, so a test
 * walks the app screen by screen the way a user would. sendCode, enterCode and signIn chain these
 * steps, and toast reads what the app last showed.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.MainActivity;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.login.LoginActivity;
import com.quaretro.tongwo.module.login.PhoneNumberActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.quaretro.tongwo.TestServer.SERVER;
import static org.robolectric.Shadows.shadowOf;

/** Steps the login tests share: the program's start up to the phone page, signing in through the screens, toasts. */
final class LoginSteps {
    private LoginSteps() {
    }

    /** Screens built in the running test, destroyed after it as leaving them would be (the phone page observes a shared WeChat event). */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * The countdown's clock (RxJava's computation scheduler). After each test it ends any countdown
     * and destroys the screens the test built.
     */
    static final class Session extends ExternalResource {
        final TestScheduler scheduler = new TestScheduler();

        @Override
        protected void before() {
            // Countdowns created during the test run on this scheduler, so they move only when
            // advance or triggerActions is called.
            RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        }

        @Override
        protected void after() {
            // The clock is first run 60 seconds forward so a countdown still running ends before
            // RxJava's schedulers are restored.
            advance(60);
            RxJavaPlugins.reset();
            // Screens are destroyed newest first. For example, after MainActivity, LoginActivity
            // and PhoneNumberActivity were built, PhoneNumberActivity goes first.
            for (int i = screens.size() - 1; i >= 0; i--) {
                screens.get(i).pause().stop().destroy();
            }
            screens.clear();
        }

        void advance(int seconds) {
            scheduler.advanceTimeBy(seconds, TimeUnit.SECONDS);
            AppTestRunner.waitUntil(() -> true);
        }
    }

    /** Follows the next activity the app started and builds it. */
    static <T extends Activity> T follow(Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once. The peekNextStartedActivity calls elsewhere leave it in place for
        // this.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails if nothing was started or another activity was, naming both the expected class and
        // the intent.
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + ", started " + next);
        }
        return build(expected, next);
    }

    static <T extends Activity> T build(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start and resume, so its views exist and its
        // observers are registered when it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The class name of the next activity the app started (for screens not built here). */
    static String next() {
        // Consumes the intent as follow does. If nothing was started, the call returns null and
        // this throws.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** From the launcher (logged out) through LoginActivity to the phone page. */
    static PhoneNumberActivity startToPhonePage() {
        build(MainActivity.class, null);
        // The login button on LoginActivity leads to the phone page, which is checked and built by
        // the second follow.
        follow(LoginActivity.class).findViewById(R.id.tvLogin).performClick();
        return follow(PhoneNumberActivity.class);
    }

    /** The page on top in the activity's flContent, as the user sees it. */
    static View page(FragmentActivity activity) {
        // The fragment found is the one currently in flContent, so after sending a code this
        // returns the code page rather than the phone page.
        return activity.getSupportFragmentManager().findFragmentById(R.id.flContent).getView();
    }

    /** Ticks the agreement, enters the number (country code +86) and sends the code; waits for the code page. */
    static void sendCode(PhoneNumberActivity activity, String number) {
        // A single click ticks the agreement on a fresh phone page, so this is called at most once
        // per page.
        activity.findViewById(R.id.ivCheckAgreement).performClick();
        ((EditText) activity.findViewById(R.id.etPhoneNumber)).setText(number);
        activity.findViewById(R.id.tvGetVerifyCode).performClick();
        // Returns only once the code page, recognised by its etVerifyCode field, has replaced the
        // phone page.
        AppTestRunner.waitUntil(() -> page(activity).findViewById(R.id.etVerifyCode) != null);
    }

    /** Enters the code and taps login on the code page. */
    static void enterCode(PhoneNumberActivity activity, String code) {
        ((EditText) page(activity).findViewById(R.id.etVerifyCode)).setText(code);
        page(activity).findViewById(R.id.tvLogin).performClick();
    }

    /** Signs a fresh Chinese number in through the screens; returns once the next screen is started. */
    static PhoneNumberActivity signIn(String number) {
        PhoneNumberActivity activity = startToPhonePage();
        sendCode(activity, number);
        enterCode(activity, SERVER.codeFor("+86" + number));
        // Peeking leaves the started intent for follow or next to take.
        AppTestRunner.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown. Otherwise it reads the text from the toast's
        // custom view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }
}
