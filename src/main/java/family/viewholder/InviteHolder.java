/*
 * Shows an invite button that opens InviteJoinFamilyDialog. bind captures the given EventBundle in
 * a click action. On a tap, the action turns the bundle into a FamilyModel and shows the dialog,
 * using the Context the constructor cached and reaching it through the static getContext accessor.
 */
package family.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.EventBundle;
import app.network.model.FamilyModel;
import app.family.dialog.InviteJoinFamilyDialog;
import app.util.ViewUtils;

import com.quaretro.tongwo.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class InviteHolder extends RecyclerView.ViewHolder {
   public final View itemView;
   public final Context context;
   public final TextView inviteView;

   public InviteHolder(View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      this.itemView = itemView;
      View view = this.itemView;
      Intrinsics.checkNotNullExpressionValue(view, "itemView");
      this.context = view.getContext();
      View found = this.itemView.findViewById(R.id.tvInvite);
      // A layout without tvInvite fails here at construction.
      Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvInvite)");
      this.inviteView = (TextView)found;
   }

   // Gives the click action access to the holder's context.
   public static final Context getContext(InviteHolder holder) {
      return holder.context;
   }

   /**
    * eventBundle may be null. bind still installs the action, which then does nothing when tapped.
    */
   public final void bind(EventBundle eventBundle) {
      final class ShowInviteDialogAction extends Lambda implements Function1 {
         public ShowInviteDialogAction() {
            super(1);
         }

         public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            EventBundle bundle = eventBundle;
            if (bundle != null) {
               Context context = InviteHolder.getContext(InviteHolder.this);
               Intrinsics.checkNotNullExpressionValue(context, "context");
               // The FamilyModel is built from two bundle fields: getSize supplies the id and
               // getTitle the name.
               int familyId = bundle.getSize();
               String familyName = bundle.getTitle();
               FamilyModel family = new FamilyModel(familyId, familyName);
               // A new dialog is created and shown on each tap, and no reference to it is kept
               // here.
               new InviteJoinFamilyDialog(context, family).show();
            }
         }

         @Override
         public Object invoke(Object o) {
            onClick((View)o);
            return Unit.INSTANCE;
         }
      }
      // The action is attached only to the invite text view, not to the whole row.
      ViewUtils.INSTANCE.setThrottledClickAction(this.inviteView, new ShowInviteDialogAction());
   }
}
