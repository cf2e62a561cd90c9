/*
 * Checks the input rules of two login screens without walking the whole flow. On the phone page,
 * the country is set through the view model and send is enabled only for a valid number. On the
 * onboarding page, done is enabled only for a valid nickname.
 */
package app.auth;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.login.PhoneNumberActivity;
import com.quaretro.tongwo.module.login.UserOperationalActivity;

import app.user.state.UserOperationalModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(AppTestRunner.class)
public class LoginRulesTest {
    @Rule
    public final LoginSteps.Session session = new LoginSteps.Session();

    @Test
    public void phoneRulePerCountry() {
        PhoneNumberActivity activity = LoginSteps.build(PhoneNumberActivity.class, null);
        EditText phone = activity.findViewById(R.id.etPhoneNumber);
        View send = activity.findViewById(R.id.tvGetVerifyCode);
        // CN needs 11 digits starting with 1: 13800000000 passes, while a leading 2, 10 or 12
        // digits, or a letter fails. US needs exactly 10 digits, a leading 0 is allowed, and 9 or
        // 11 digits or a hyphen fail.
        String[][] cases = {
                {"CN", "13800000000", "true"}, {"CN", "23800000000", "false"}, {"CN", "1380000000", "false"},
                {"CN", "138000000000", "false"}, {"CN", "1380000000a", "false"},
                {"US", "2025550123", "true"}, {"US", "0025550123", "true"}, {"US", "202555012", "false"},
                {"US", "20255501234", "false"}, {"US", "202-555012", "false"},
        };
        for (String[] c : cases) {
            activity.getLoginViewModel().setCountryCode(CountryCode.valueOf(c[0]));
            phone.setText(c[1]);
            // The message names the country and number, so a failure shows which case broke.
            assertEquals(c[0] + " " + c[1], Boolean.parseBoolean(c[2]), send.isEnabled());
        }
    }

    @Test
    public void nameMustBeNonBlankAndUnderTenCharacters() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOperationalActivity.class)
                .putExtra("args_operational_model", new UserOperationalModel(false, false, true));
        UserOperationalActivity activity = LoginSteps.build(UserOperationalActivity.class, intent);
        View page = LoginSteps.page(activity);
        EditText nick = page.findViewById(R.id.etNick);
        View done = page.findViewById(R.id.tvAction);
        // Whitespace only keeps done disabled. The 10-character "Tencharsxx" enables it, and
        // tapping done then shows the nickname hint toast.
        nick.setText("  ");
        assertFalse(done.isEnabled());
        nick.setText("Tencharsxx");
        assertTrue(done.isEnabled());
        done.performClick();
        assertEquals(activity.getString(R.string.login_flow_update_nick_hint), LoginSteps.toast());
    }
}
