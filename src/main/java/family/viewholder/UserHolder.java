/*
 * Shows a user header row built from an EventSummary: avatar, nickname text, and create-family and
 * join-family buttons. The constructor caches the Context and the child views. bind loads the
 * avatar, sets the text and makes an avatar tap open SettingAccountActivity. It hands the two
 * buttons to CreateFamilyListener and JoinFamilyListener, which forward taps to the item callback.
 */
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UserHolder extends RecyclerView.ViewHolder {
   public final View itemView;
   public final Context context;
   public final ImageView avatar;
   public final TextView nick;
   public final TextView createFamilyView;
   public final TextView joinFamilyView;

   public UserHolder(View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      this.itemView = itemView;
      View view = this.itemView;
      Intrinsics.checkNotNullExpressionValue(view, "itemView");
      // Cached once for dpToPx, the Glide setup and the settings Intent.
      this.context = view.getContext();
      // Each lookup is checked for null, so a layout missing one of these ids fails at
      // construction.
      View found = this.itemView.findViewById(R.id.ivAvatar);
      Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.ivAvatar)");
      this.avatar = (ImageView)found;
      found = this.itemView.findViewById(R.id.tvNick);
      Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvNick)");
      this.nick = (TextView)found;
      found = this.itemView.findViewById(R.id.tvCreateFamily);
      Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvCreateFamily)");
      this.createFamilyView = (TextView)found;
      found = this.itemView.findViewById(R.id.tvJoinFamily);
      Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvJoinFamily)");
      this.joinFamilyView = (TextView)found;
   }

   // Gives the click action access to the holder's context.
   public static final Context getContext(UserHolder holder) {
      return holder.context;
   }

   /**
    * user must be non-null. callback may be null, and both family buttons then ignore taps.
    */
   public final void bind(EventSummary user, FamilyListAdapter.FamilyItemCallback callback) {
      Intrinsics.checkNotNullParameter(user, "user");
      // The avatar loads straight from the detail's URL, with rounded corners and the empty-avatar
      // placeholder applied below.
      RequestBuilder<Drawable> request = Glide.with(this.avatar).load(user.getDetail().getUrl());
      ViewUtils viewUtils = ViewUtils.INSTANCE;
      Context context = this.context;
      Intrinsics.checkNotNullExpressionValue(context, "context");
      // 30 dp is converted to pixels for this holder's context before it is handed to RoundedCorners.
      int radius = viewUtils.dpToPx(context, 30.0F);
      ((RequestBuilder)request.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).placeholder(R.mipmap.ic_family_empty_avatar)).into(this.avatar);
      // The nickname shown is the summary's getNote value.
      this.nick.setText((CharSequence)user.getNote());
      // Unlike the member card, this action has no id check, so every tap on this avatar opens the
      // account settings screen.
      final class OpenAccountAction extends Lambda implements Function1 {
         public OpenAccountAction() {
            super(1);
         }

         public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The Intent uses the cached row Context, so the activity starts from the Context that
            // inflated the row.
            Intent intent = new Intent(UserHolder.getContext(UserHolder.this), SettingAccountActivity.class);
            UserHolder.getContext(UserHolder.this).startActivity(intent);
         }

         @Override
         public Object invoke(Object o) {
            onClick((View)o);
            return Unit.INSTANCE;
         }
      }
      // Only the avatar gets this action, and the nickname text has no click handler here.
      viewUtils.setThrottledClickAction(this.avatar, new OpenAccountAction());
      // Create goes to onCreateFamilyClick and join goes to onJoinFamilyClick.
      viewUtils.setThrottledClickAction(this.createFamilyView, new CreateFamilyListener(callback));
      viewUtils.setThrottledClickAction(this.joinFamilyView, new JoinFamilyListener(callback));
   }
}
