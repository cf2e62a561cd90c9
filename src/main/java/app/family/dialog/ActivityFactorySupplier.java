/*
 * Supplies the view-model factory of the activity that hosts the given fragment, as a
 * zero-argument Kotlin function. FamilyFragment passes it to createViewModelLazy so that its
 * FamilyViewModel is built with the activity's default factory.
 */
package app.family.dialog;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;

    public ActivityFactorySupplier(Fragment fragment2) {
        super(0);
        this.fragment = fragment2;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {

        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke is only valid while it is attached.
        ComponentActivity requireActivity = this.fragment.requireActivity();

        ViewModelProvider.Factory defaultViewModelProviderFactory = requireActivity.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
