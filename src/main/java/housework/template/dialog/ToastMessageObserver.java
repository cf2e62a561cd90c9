/*
 * Toasts an error event's message with the plain toaster and ignores null. The dialog attaches
 * this stateless shared instance to its create-failure data.
 */
package housework.template.dialog;

import androidx.lifecycle.Observer;

import app.base.App;
import app.media.Toaster;
import app.network.ErrorEvent;

public final class ToastMessageObserver<T> implements Observer<ErrorEvent> {
    public static final ToastMessageObserver instance = new ToastMessageObserver();

    @Override
    public final void onChanged(ErrorEvent errorEvent) {
        if (errorEvent != null) Toaster.createNormalToast(App.getInstance(), errorEvent.getMessage()).show();
    }
}
