package family.viewholder;

import android.view.View;

import app.data.family.FamilyPendingApply;
import app.family.dialog.FamilyListAdapter;

import k.a0.b.l_2;
import k.a0.c.h_2;
import k.a0.c.i_2;
import k.t;

/**
 * Click action for the reject button. It forwards the bound apply to onApplyAction.
 */
public final class RejectListener extends i_2 implements l_2 {
   public final FamilyListAdapter.FamilyItemCallback callback;
   public final FamilyPendingApply apply;

   public RejectListener(FamilyListAdapter.FamilyItemCallback callback, FamilyPendingApply apply) {
      super(1);
      this.callback = callback;
      this.apply = apply;
   }

   /**
    * Does nothing when no callback was given.
    */
   public final void onClick(View it) {
      h_2.e(it, "it");
      FamilyListAdapter.FamilyItemCallback itemCallback = this.callback;
      if (itemCallback != null) {
         itemCallback.onApplyAction(this.apply);
      }

   }

   // Function entry point: forwards the clicked view.
   @Override
   public Object i(Object o) {
      onClick((View)o);
      return t.a;
   }
}
