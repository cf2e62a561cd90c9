/*
 * Shows a plain toast with an error event's message and skips null. This lets the dialog clear its
 * failure data without showing a toast.
 */
package housework.template.dialog;

import androidx.lifecycle.Observer;

import app.base.App;
import app.media.Toaster;
import app.network.ErrorEvent;

public final class ToastErrorObserver<T> implements Observer<ErrorEvent> {
    public static final ToastErrorObserver instance = new ToastErrorObserver();

    @Override
    public final void onChanged(ErrorEvent errorEvent) {
        if (errorEvent != null) Toaster.createNormalToast(App.getInstance(), errorEvent.getMessage()).show();
    }
}
