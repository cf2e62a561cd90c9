package family.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.EventSummary;
import app.family.dialog.FamilyListAdapter;
import app.util.ViewUtils;

import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.setting.SettingAccountActivity;

import g.b.a.j_2;
import g.b.a.o.q.d.z;

import k.a0.b.l_2;
import k.a0.c.h_2;
import k.a0.c.i_2;
import k.t;

/**
 * Header row for the signed-in user's summary: avatar, the note shown as nickname, and buttons to
 * create or join a family.
 */
public final class UserHolder extends RecyclerView.ViewHolder {
   public final View itemView;
   public final Context context;
   public final ImageView avatar;
   public final TextView nick;
   public final TextView createFamilyView;
   public final TextView joinFamilyView;

   public UserHolder(View itemView) {
      super(itemView);
      h_2.e(itemView, "itemView");
      this.itemView = itemView;
      View view = this.itemView;
      h_2.d(view, "itemView");
      this.context = view.getContext();
      View found = this.itemView.findViewById(R.id.ivAvatar);
      h_2.d(found, "itemView.findViewById(R.id.ivAvatar)");
      this.avatar = (ImageView)found;
      found = this.itemView.findViewById(R.id.tvNick);
      h_2.d(found, "itemView.findViewById(R.id.tvNick)");
      this.nick = (TextView)found;
      found = this.itemView.findViewById(R.id.tvCreateFamily);
      h_2.d(found, "itemView.findViewById(R.id.tvCreateFamily)");
      this.createFamilyView = (TextView)found;
      found = this.itemView.findViewById(R.id.tvJoinFamily);
      h_2.d(found, "itemView.findViewById(R.id.tvJoinFamily)");
      this.joinFamilyView = (TextView)found;
   }

   // Gives the click action access to the holder's context.
   public static final Context getContext(UserHolder holder) {
      return holder.context;
   }

   /**
    * Each bind builds a fresh set of actions. Create and join do nothing when callback is null.
    */
   public final void bind(EventSummary user, FamilyListAdapter.FamilyItemCallback callback) {
      h_2.e(user, "user");
      j_2<Drawable> request = g.b.a.b.u(this.avatar).r(user.getDetail().getAvatarUrl());
      Object cornersConstant = z.c;
      ViewUtils viewUtils = ViewUtils.INSTANCE;
      Context context = this.context;
      h_2.d(context, "context");
      // 30 dp is converted to pixels for this holder's context before it is handed to z.
      int radius = viewUtils.dpToPx(context, 30.0F);
      ((j_2)request.a(g.b.a.s.h_2.l0(new z(radius))).X(R.mipmap.ic_family_empty_avatar)).w0(this.avatar);
      // The nickname field shows the summary's note.
      this.nick.setText((CharSequence)user.getNote());
      // Tapping the avatar always opens account settings. Unlike the member row, there is no
      // identity check here.
      final class OpenAccountAction extends i_2 implements l_2 {
         public OpenAccountAction() {
            super(1);
         }

         public final void onClick(View it) {
            h_2.e(it, "it");
            Intent intent = new Intent(UserHolder.getContext(UserHolder.this), SettingAccountActivity.class);
            UserHolder.getContext(UserHolder.this).startActivity(intent);
         }

         @Override
         public Object i(Object o) {
            onClick((View)o);
            return t.a;
         }
      }
      viewUtils.setThrottledClickAction(this.avatar, new OpenAccountAction());
      // Create goes to onEmptyAction and join goes to onEntertainAction.
      viewUtils.setThrottledClickAction(this.createFamilyView, new CreateFamilyListener(callback));
      viewUtils.setThrottledClickAction(this.joinFamilyView, new JoinFamilyListener(callback));
   }
}
