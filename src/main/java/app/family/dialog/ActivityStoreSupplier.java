/*
 * Supplies the ViewModelStore of the fragment's host activity as a zero-argument Kotlin function.
 * FamilyFragment uses it so that its view model is held by the activity's store rather than the
 * fragment's own.
 */
package app.family.dialog;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Fragment fragment;

    public ActivityStoreSupplier(Fragment fragment2) {
        super(0);
        this.fragment = fragment2;
    }

    @Override
    public final ViewModelStore invoke() {

        // Throws IllegalStateException if the fragment is detached when the lazy view model is
        // first read.
        ComponentActivity requireActivity = this.fragment.requireActivity();

        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        return viewModelStore;
    }
}
