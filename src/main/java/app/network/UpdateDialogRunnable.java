/*
 * Main-thread task that ApiModule posts on an HTTP 426 response. It shows a dialog with the
 * version_need_update_content text and passes ExitAppFunction.instance as a callback, so that
 * dialog action exits the process. With no current activity, nothing is shown.
 */
package app.network;

import android.app.Activity;

import com.quaretro.tongwo.R;

import app.base.App;
import app.util.DialogFactory;

public final class UpdateDialogRunnable implements Runnable {
  public static final UpdateDialogRunnable instance = new UpdateDialogRunnable();

  // Shows the update-required dialog on the current activity, if there is one
  @Override
  public final void run() {
    Activity currentActivity = App.companion.getCurrentActivity();

    if (currentActivity != null) {
      DialogFactory.INSTANCE.createDialog(
          currentActivity,
          currentActivity.getString(R.string.version_need_update_content),
          "",
          false,
          false,
          null,
          null,
          null,
          null,
          ExitAppFunction.instance,
          null).show();
    }
  }
}
