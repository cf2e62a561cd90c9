/*
 * Robolectric tests for what happens when the app starts. A logged-out MainActivity starts the
 * login screen and finishes. The app's listeners hear foreground and then background as a screen
 * starts and stops. A signed-in start shows the Family tab with the Calendar tab hidden.
 */
package com.quaretro.tongwo;

import android.app.Application;
import android.content.Intent;

import app.base.App;

import com.quaretro.tongwo.module.login.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class StartTest {
    @Test
    public void loggedOutStartGoesToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shadow application records each started intent, so this reads the one MainActivity
        // sent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is finishing after it hands over to login.
        assertTrue(main.isFinishing());
    }

    /** App listeners hear the app come to the foreground as its first screen starts, and go to the background as the last stops. */
    @Test
    public void appListenersHearForegroundThenBackground() {
        List<String> heard = new ArrayList<>();
        // The listener is registered before any activity is built, so it hears the first start.
        App.get().registerApplicationCallbacks(new App.ApplicationCallbacks() {
            public void onAppForeground(Application app) {
                heard.add("foreground");
            }

            public void onAppBackground(Application app) {
                heard.add("background");
            }
        });
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(Collections.singletonList("foreground"), heard);
        // Stopping the only running screen is what the app reports as background.
        login.pause().stop();
        assertEquals(Arrays.asList("foreground", "background"), heard);
    }

    @Test
    public void signedInStartShowsTheFamilyTab() throws Exception {
        AppTestRunner.signIn("+12025550101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test polls until the Family fragment is visible instead of checking once right after
        // setup.
        AppTestRunner.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("Family").isVisible());
        // Calendar stays in the manager but is hidden while Family shows.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Calendar").isHidden());
        assertTrue(main.findViewById(R.id.rlFamily).isSelected());
    }
}
