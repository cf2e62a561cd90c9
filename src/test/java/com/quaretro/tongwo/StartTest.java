/*
 * Checks where the program goes at start: signed out, `MainActivity` hands over to `LoginActivity`
 * and finishes; signed in, it shows the Family tab with the Calendar tab hidden.
 */
package com.quaretro.tongwo;

import android.content.Intent;

import com.quaretro.tongwo.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class StartTest {
    @Test
    public void loggedOutStartGoesToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // `MainActivity` finishes itself, so back from login does not return to it.
        assertTrue(main.isFinishing());
    }

    @Test
    public void signedInStartShowsTheFamilyTab() throws Exception {
        AppTestRunner.signIn("+12025550101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Family fragment is only shown after the signed-in start has loaded, hence the wait.
        AppTestRunner.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("Family").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Calendar").isHidden());
        assertTrue(main.findViewById(R.id.rlFamily).isSelected());
    }
}
