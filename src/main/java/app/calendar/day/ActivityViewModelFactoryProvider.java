/*
 * Supplies, on demand, the ViewModel factory of the activity that hosts a fragment.
 * CalendarDayFragment passes it as the factory argument of createViewModelLazy, and it reads the
 * activity again on each invoke.
 */
package app.calendar.day;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;
    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * 加载的是ViewModelFactory
     */
    @Override
    public final ViewModelProvider.Factory invoke() {
        // 加载 ComponentActivity
        ComponentActivity requireActivity = this.fragment.requireActivity();
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke must run only after attachment.
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        return requireActivity.getDefaultViewModelProviderFactory();
    }
}
