package family.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

import com.quaretro.tongwo.module.family.EntertainActivity;

import k.a0.b.l_2;
import k.a0.c.h_2;
import k.a0.c.i_2;
import k.t;

/**
 * Row with no data of its own. The whole item view is the click target.
 */
public final class EntertainHolder extends RecyclerView.ViewHolder {
   public final Context context;
   public final View itemView;

   public EntertainHolder(View itemView) {
      super(itemView);
      h_2.e(itemView, "itemView");
      this.itemView = itemView;
      View view = this.itemView;
      h_2.d(view, "itemView");
      this.context = view.getContext();
   }

   // Gives the click action access to the holder's context.
   public static final Context getContext(EntertainHolder holder) {
      return holder.context;
   }

   /**
    * Takes no data and only wires the click, so binding it again just installs a new action.
    */
   public final void bind() {
      ViewUtils viewUtils = ViewUtils.INSTANCE;
      View view = this.itemView;
      h_2.d(view, "itemView");
      final class OpenEntertainAction extends i_2 implements l_2 {
         public OpenEntertainAction() {
            super(1);
         }

         public final void onClick(View it) {
            h_2.e(it, "it");
            // The activity is started from the holder's context, the one the item view was
            // inflated with.
            Intent intent = new Intent(EntertainHolder.getContext(EntertainHolder.this), EntertainActivity.class);
            EntertainHolder.getContext(EntertainHolder.this).startActivity(intent);
         }

         @Override
         public Object i(Object o) {
            onClick((View)o);
            return t.a;
         }
      }
      viewUtils.setThrottledClickAction(view, new OpenEntertainAction());
   }
}
