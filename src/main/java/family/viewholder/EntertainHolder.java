/*
 * Binds a row whose only job is to open EntertainActivity when tapped. The constructor caches the
 * row's Context once. bind registers a click action, built as a Kotlin one-argument function,
 * which reaches that Context through the static getContext accessor and starts the activity from
 * it.
 */
package family.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

import com.quaretro.tongwo.module.family.EntertainActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class EntertainHolder extends RecyclerView.ViewHolder {
   public final Context context;
   public final View itemView;

   public EntertainHolder(View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      this.itemView = itemView;
      View view = this.itemView;
      Intrinsics.checkNotNullExpressionValue(view, "itemView");
      // Cached so that every click uses the Context the row was inflated with.
      this.context = view.getContext();
   }

   // Gives the click action access to the holder's context.
   public static final Context getContext(EntertainHolder holder) {
      return holder.context;
   }

   public final void bind() {
      ViewUtils viewUtils = ViewUtils.INSTANCE;
      View view = this.itemView;
      Intrinsics.checkNotNullExpressionValue(view, "itemView");
      final class OpenEntertainAction extends Lambda implements Function1 {
         public OpenEntertainAction() {
            super(1);
         }

         public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The explicit Intent names EntertainActivity directly and carries no extras.
            Intent intent = new Intent(EntertainHolder.getContext(EntertainHolder.this), EntertainActivity.class);
            EntertainHolder.getContext(EntertainHolder.this).startActivity(intent);
         }

         @Override
         public Object invoke(Object o) {
            onClick((View)o);
            return Unit.INSTANCE;
         }
      }
      // bind takes no data, so calling it again only installs a new action on the same view.
      viewUtils.setThrottledClickAction(view, new OpenEntertainAction());
   }
}
