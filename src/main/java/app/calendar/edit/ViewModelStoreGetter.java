package app.calendar.edit;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import e.p.h0;

/**
 * Supplies the host activity's store, so the view model is shared with the activity instead of
 * being scoped to this fragment.
 */
public final class ViewModelStoreGetter extends k.a0.c.i_2<h0> implements k.a0.b.a<h0> {
    public final Fragment $this_viewModels;

    public ViewModelStoreGetter(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final h0 b() {
        // requireActivity throws when the fragment is not attached, so this runs only while
        // attached.
        ComponentActivity activity = this.$this_viewModels.requireActivity();
        k.a0.c.h_2.d(activity, "requireActivity()");
        h0 viewModelStore = activity.getViewModelStore();
        k.a0.c.h_2.d(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
