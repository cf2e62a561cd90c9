package family.viewholder;

import android.view.View;

import app.family.dialog.FamilyListAdapter;

import k.a0.b.l_2;
import k.a0.c.h_2;
import k.a0.c.i_2;
import k.t;

/**
 * Click action for the create-family button. It calls onEmptyAction, or does nothing when callback
 * is null.
 */
public final class CreateFamilyListener extends i_2 implements l_2 {
   public final FamilyListAdapter.FamilyItemCallback callback;

   public CreateFamilyListener(FamilyListAdapter.FamilyItemCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void onClick(View it) {
      h_2.e(it, "it");
      FamilyListAdapter.FamilyItemCallback itemCallback = this.callback;
      if (itemCallback != null) {
         itemCallback.onEmptyAction();
      }

   }

   // Function entry point: forwards the clicked view.
   @Override
   public Object i(Object o) {
      onClick((View)o);
      return t.a;
   }
}
