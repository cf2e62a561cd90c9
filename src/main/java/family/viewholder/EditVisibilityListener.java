package family.viewholder;

import android.view.View;

import app.cache.UserRepository;
import app.network.model.FamilyMember;
import app.family.dialog.FamilyListAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Click action for the edit icon. It calls onEditOwnInfoClick only for the signed-in user's own row,
 * and only when a callback was given.
 */
public final class EditVisibilityListener extends Lambda implements Function1 {
   public final FamilyMember member;
   public final UserRepository userRepository;
   public final FamilyListAdapter.FamilyItemCallback callback;

   public EditVisibilityListener(FamilyMember member, UserRepository userRepository, FamilyListAdapter.FamilyItemCallback callback) {
      super(1);
      this.member = member;
      this.userRepository = userRepository;
      this.callback = callback;
   }

   public final void onClick(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // This check runs at click time, so a tap on any other member's row does nothing even though
      // the listener is attached there too.
      if (this.member.getId() == this.userRepository.getUserId()) {
         FamilyListAdapter.FamilyItemCallback itemCallback = this.callback;
         if (itemCallback != null) {
            itemCallback.onEditOwnInfoClick();
         }
      }

   }

   // Function entry point: forwards the clicked view.
   @Override
   public Object invoke(Object o) {
      onClick((View)o);
      return Unit.INSTANCE;
   }
}
