package app.network;

import android.content.Intent;

import com.quaretro.tongwo.R;
import com.quaretro.tongwo.TWApp;
import com.quaretro.tongwo.module.login.LoginActivity;

import app.base.App;
import app.media.Toaster;

/**
 * Stateless, so one shared instance can be posted any number of times. Each run logs out and
 * restarts the login screen again.
 */
public final class LoginRedirectRunnable implements Runnable {
  public static final LoginRedirectRunnable instance = new LoginRedirectRunnable();

  @Override
  public final void run() {
    // log out the user
    TWApp.Companion.getInstance().getAccount().logout();
    // show message
    Toaster.createNormalToastFromRes(App.companion.getApp(), R.string.error_user_identify_failed).show();
    // redirect to the login page in a new task
    Intent restartIntent = new Intent(App.companion.getApp(), LoginActivity.class);
    // Required because the activity is started from the application context, not from an activity.
    restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Clears back stack
    restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    App.companion.getApp().startActivity(restartIntent);
  }

}
