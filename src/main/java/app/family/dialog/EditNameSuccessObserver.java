/*
 * Shared stateless observer that shows a success toast with the edit-family-name text each time
 * the update-family-info success event fires, using the application instance as context.
 */
package app.family.dialog;

import androidx.lifecycle.Observer;

import app.base.App;
import app.media.Toaster;

import com.quaretro.tongwo.R;

import kotlin.Unit;

public final class EditNameSuccessObserver<T> implements Observer<Unit> {
    public static final EditNameSuccessObserver INSTANCE = new EditNameSuccessObserver<>();

    @Override
    public final void onChanged(Unit unit) {
        Toaster.success(App.Companion.getInstance(), R.string.edit_family_name_success).show();
    }
}
