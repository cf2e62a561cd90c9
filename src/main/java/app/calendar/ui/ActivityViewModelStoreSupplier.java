/*
 * Supplies the ViewModelStore of the fragment's host activity, so a view model kept through it is
 * scoped to the activity and not to this fragment.
 */
package app.calendar.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   public final Fragment $this_activityViewModels;

   public ActivityViewModelStoreSupplier(Fragment fragment) {
      super(0);
      this.$this_activityViewModels = fragment;
   }

   @Override
   public final ViewModelStore invoke() {
      // Read again on each invoke and throws while the fragment is detached.
      ViewModelStore viewModelStore = this.$this_activityViewModels.requireActivity().getViewModelStore();
      return viewModelStore;
   }
}
