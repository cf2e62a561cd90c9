/*
 * Shared stateless observer that shows a success toast with the join-family text whenever the
 * join-success event fires, using the application instance as context.
 */
package app.family.dialog;

import androidx.lifecycle.Observer;

import app.base.App;
import app.media.Toaster;

import com.quaretro.tongwo.R;

import kotlin.Unit;

public final class JoinSuccessObserver<T> implements Observer<Unit> {
    public static final JoinSuccessObserver INSTANCE = new JoinSuccessObserver<>();

    @Override
    public final void onChanged(Unit unit) {
        Toaster.success(App.Companion.getInstance(), R.string.join_family_success).show();
    }
}
