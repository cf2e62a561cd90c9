/*
 * Supplies the host activity's ViewModelStore to AvatarFragment's lazy view model, so the view
 * model is stored in and shared through the activity rather than the fragment. requireActivity
 * throws IllegalStateException when the fragment is not attached.
 */
package app.auth;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AvatarViewStoreOwnerLambda extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        ComponentActivity activity = this.fragment.requireActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }

    public AvatarViewStoreOwnerLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
