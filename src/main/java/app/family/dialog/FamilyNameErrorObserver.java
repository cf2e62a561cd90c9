/*
 * Shared stateless observer that shows an error toast with the event's message. FamilyFragment
 * attaches it to the update-family-info error stream, using the application as toast context.
 */
package app.family.dialog;

import androidx.lifecycle.Observer;

import app.base.App;
import app.network.ErrorEvent;
import app.media.Toaster;

public final class FamilyNameErrorObserver<T> implements Observer<ErrorEvent> {
    public static final FamilyNameErrorObserver INSTANCE = new FamilyNameErrorObserver<>();

    @Override
    public final void onChanged(ErrorEvent errorEvent) {
        Toaster.error(App.Companion.getInstance(), errorEvent.getMessage()).show();
    }
}
