/*
 * Supplies, on demand, the ViewModelStore of the activity that hosts a fragment.
 * CalendarDayFragment pairs it with ActivityViewModelFactoryProvider so that its CalendarViewModel
 * is kept in the activity's store.
 */
package app.calendar.day;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider  extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    public final Fragment fragment;
    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * 加载的是 ViewModelStore
     * @return CalendarViewModel 生命周期的实现来源 ComponentActivity 的 ViewModelStore
     */
    @Override
    public final ViewModelStore invoke() {
        ComponentActivity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Taking the activity's store instead of the fragment's keeps the ViewModel alive after
        // this fragment is destroyed. It also shares one instance with other fragments of the same
        // activity that ask for the same class.
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

}
