package family.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import k.a0.c.h_2;

/**
 * Holds the item view only. It binds no data and sets no listeners.
 */
public final class EmptyHolder extends RecyclerView.ViewHolder {
   public EmptyHolder(View itemView) {
      super(itemView);
      h_2.e(itemView, "itemView");
   }
}
