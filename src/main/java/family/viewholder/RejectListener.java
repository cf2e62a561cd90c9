/*
 * Wraps the reject-button click as a one-argument Kotlin function, so a view click can be passed
 * on to the item callback along with the pending apply captured at construction.
 */
package family.viewholder;

import android.view.View;

import app.data.family.FamilyPendingApply;
import app.family.dialog.FamilyListAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Click action for the reject button. It forwards the bound apply to onRejectApply.
 */
public final class RejectListener extends Lambda implements Function1 {
   public final FamilyListAdapter.FamilyItemCallback callback;
   public final FamilyPendingApply apply;

   public RejectListener(FamilyListAdapter.FamilyItemCallback callback, FamilyPendingApply apply) {
      super(1);
      this.callback = callback;
      this.apply = apply;
   }

   public final void onClick(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      FamilyListAdapter.FamilyItemCallback itemCallback = this.callback;
      // A null callback is allowed, and the click is then dropped without error.
      if (itemCallback != null) {
         itemCallback.onRejectApply(this.apply);
      }

   }

   // Function entry point: forwards the clicked view.
   @Override
   public Object invoke(Object o) {
      onClick((View)o);
      // Returns Unit because the Function1 contract requires a result.
      return Unit.INSTANCE;
   }
}
