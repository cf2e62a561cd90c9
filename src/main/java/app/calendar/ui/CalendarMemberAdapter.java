/*
 * RecyclerView adapter that shows family members as round avatars. setItems copies the given list
 * into the adapter's own list and redraws every row. Each bound row gets a coloured ring on its
 * background and an avatar loaded through Glide.
 */
package app.calendar.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.App;
import app.housework.sheet.HouseworkColors;
import app.network.model.FamilyMember;
import app.network.model.UserAvatar;
import app.util.ViewUtils;

import com.quaretro.tongwo.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list, so later changes to the caller's list have no effect until
     * setItems is called again.
     */
    public final ArrayList<FamilyMember> items = new ArrayList();
	
	 public final class AvatarViewHolder extends RecyclerView.ViewHolder {

        public final ImageView avatarView;

        public AvatarViewHolder(View view) {
            super(view); // 调用父类构造函数

            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.ivAvatar);
            // The holder fails at creation, not at binding, when the inflated layout has no
            // ivAvatar view.
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.ivAvatar)");
            avatarView = (ImageView) findViewById;
        }

        public final ImageView getAvatarView() {
            return avatarView;
        }
    }

    public final void setItems(List<FamilyMember> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        items.clear();
        items.addAll(list);
        // notifyDataSetChanged rebinds every row, since no per-item difference is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // onCreateViewHolder creates only AvatarViewHolder, so holders from this adapter never
        // take the null branch.
        AvatarViewHolder avatarViewHolder = (AvatarViewHolder) (holder instanceof AvatarViewHolder ? holder : null);
        if (avatarViewHolder != null) {
            Drawable background = avatarViewHolder.avatarView.getBackground();
            // Only a GradientDrawable background gets the ring: a 2 dp stroke coloured by position
            // through HouseworkColors. A member's colour therefore follows its place in the list,
            // not its identity; for example, whoever sits at position 0 gets getUserColor(0).
            if (background != null && (background instanceof GradientDrawable)) {
                GradientDrawable gradientDrawable = (GradientDrawable) background;
                ViewUtils viewUtils = ViewUtils.INSTANCE;
                App.Companion companion = App.Companion;
                gradientDrawable.setStroke(viewUtils.dpToPx(companion.getApp(), 2.0f), ContextCompat.getColor(companion.getApp(), HouseworkColors.INSTANCE.getUserColor(i)));
            }
            RequestManager requestManager = Glide.with(avatarViewHolder.avatarView);
            UserAvatar avatar = items.get(i).getAvatar();
            // A member without an avatar passes a null model. Glide then falls back to the
            // fallback, error or placeholder drawable, and only the placeholder is set here.
            requestManager.load(avatar != null ? avatar.toAvatarHolder() : null).centerCrop().apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.ic_default_user_avatar).into(avatarViewHolder.avatarView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_calendar_member, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(pare…ar_member, parent, false)");
        return new AvatarViewHolder(inflate);
    }
}
