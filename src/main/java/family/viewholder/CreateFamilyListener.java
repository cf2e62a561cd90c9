package family.viewholder;

import android.view.View;

import app.family.dialog.FamilyListAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Click action for the create-family button. It calls onCreateFamilyClick, or does nothing when callback
 * is null.
 */
public final class CreateFamilyListener extends Lambda implements Function1 {
   public final FamilyListAdapter.FamilyItemCallback callback;

   public CreateFamilyListener(FamilyListAdapter.FamilyItemCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void onClick(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      FamilyListAdapter.FamilyItemCallback itemCallback = this.callback;
      if (itemCallback != null) {
         itemCallback.onCreateFamilyClick();
      }

   }

   // Function entry point: forwards the clicked view.
   @Override
   public Object invoke(Object o) {
      onClick((View)o);
      return Unit.INSTANCE;
   }
}
