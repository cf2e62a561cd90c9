/*
 * Supplies the default ViewModel factory of the activity that hosts the given fragment. Any view
 * model created through it is built the same way the activity builds its own.
 */
package app.calendar.ui;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
   public final Fragment $this_activityViewModels;

   public ActivityViewModelFactorySupplier(Fragment fragment) {
      super(0);
      this.$this_activityViewModels = fragment;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      // requireActivity throws IllegalStateException when the fragment is detached, so invoke may
      // only run while it is attached.
      ComponentActivity activity = this.$this_activityViewModels.requireActivity();
      return activity.getDefaultViewModelProviderFactory();
   }
}
