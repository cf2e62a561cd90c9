package app.calendar.edit;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import e.p.g0;

/**
 * Uses the activity's default factory to match the activity-scoped store from
 * ViewModelStoreGetter. Call it only while attached.
 */
public final class ViewModelFactoryGetter extends k.a0.c.i_2<g0.b> implements k.a0.b.a<g0.b> {
    public final Fragment $this_viewModels;

    public ViewModelFactoryGetter(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final g0.b b() {
        ComponentActivity activity = this.$this_viewModels.requireActivity();
        k.a0.c.h_2.d(activity, "requireActivity()");
        return activity.getDefaultViewModelProviderFactory();
    }
}
