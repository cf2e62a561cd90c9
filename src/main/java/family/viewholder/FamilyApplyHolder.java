/*
 * Shows one pending request to join the family: avatar, a title made of the applicant's nickname
 * plus a fixed phrase, a relative time, and accept and reject buttons. The constructor looks up
 * each child view once by id. bind fills the views from a FamilyPendingApply. The two buttons get
 * AcceptListener and RejectListener instances that carry the same apply and callback. formatTime
 * turns the apply's update time into a just-now, minutes, hours or days string from resources.
 */
package family.viewholder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.model.UserAvatar;
import app.data.family.FamilyPendingApply;
import app.family.dialog.FamilyListAdapter;
import app.util.ViewUtils;

import com.quaretro.tongwo.R;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class FamilyApplyHolder extends RecyclerView.ViewHolder {
   public final Context context;
   public final View itemView;
   public final ImageView avatar;
   public final TextView title;
   public final TextView time;
   public final TextView acceptView;
   public final TextView rejectView;

   public FamilyApplyHolder(View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      this.itemView = itemView;
      View view = this.itemView;
      Intrinsics.checkNotNullExpressionValue(view, "itemView");
      this.context = view.getContext();
      // Each findViewById result is checked for null, so a layout missing one of these ids fails
      // here at construction and not later during bind.
      view = this.itemView.findViewById(R.id.ivAvatar);
      Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.ivAvatar)");
      this.avatar = (ImageView)view;
      view = this.itemView.findViewById(R.id.tvTitle);
      Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tvTitle)");
      this.title = (TextView)view;
      view = this.itemView.findViewById(R.id.tvTime);
      Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tvTime)");
      this.time = (TextView)view;
      view = this.itemView.findViewById(R.id.tvAccept);
      Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tvAccept)");
      this.acceptView = (TextView)view;
      view = this.itemView.findViewById(R.id.tvReject);
      Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tvReject)");
      this.rejectView = (TextView)view;
   }

   public final void bind(FamilyPendingApply apply, FamilyListAdapter.FamilyItemCallback callback) {
      Intrinsics.checkNotNullParameter(apply, "apply");
      RequestManager requestManager = Glide.with(this.avatar);
      // The avatar is center-cropped, then cut to a circle, with the default user avatar shown as
      // placeholder. A user without an avatar gives Glide a null model, so the placeholder stays.
      UserAvatar userAvatar = apply.getUser().getAvatar();
      ((RequestBuilder)((RequestBuilder)requestManager.load(userAvatar != null ? userAvatar.toAvatarHolder() : null).centerCrop()).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.ic_default_user_avatar)).into(this.avatar);
      SpannableStringBuilder builder = new SpannableStringBuilder();
      // Only the nickname gets primary_color. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the color
      // does not spread to the phrase appended next.
      builder.append((CharSequence)apply.getUser().getNickname(), (Object)(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.primary_color))), 33);
      builder.append((CharSequence)this.context.getString(R.string.family_apply_title));
      this.title.setText((CharSequence)builder);
      // The relative time is measured from the apply's update time.
      this.time.setText((CharSequence)this.formatTime(apply.getUpdateTime()));
      ViewUtils viewUtils = ViewUtils.INSTANCE;
      // A null callback is passed through unchanged, and both listeners then ignore clicks.
      viewUtils.setThrottledClickAction(this.acceptView, new AcceptListener(callback, apply));
      viewUtils.setThrottledClickAction(this.rejectView, new RejectListener(callback, apply));
   }

   // Relative time since the given date: just now, minutes, hours or days ago.
   public final String formatTime(Date date) {
      String text;
      String expression;
      // A negative difference, as for a date in the future, is first clamped to zero and so shows
      // as just now. Integer division then drops the leftover milliseconds.
      long seconds = RangesKt.coerceAtLeast(System.currentTimeMillis() - date.getTime(), 0L) / 1000;
      long sixty = 60;
      if (seconds < sixty) {
         text = this.context.getString(R.string.just_now);
         expression = "context.getString(R.string.just_now)";
      } else {
         // Each unit is truncated. For example, 7,250 seconds gives 120 minutes, which is not
         // under 60, so 2 hours is shown.
         long minutes = seconds / sixty;
         if (minutes < sixty) {
            text = this.context.getString(R.string.minutes_ago, Long.valueOf(minutes));
            expression = "context.getString(R.string.minutes_ago, diff)";
         } else {
            long hours = minutes / sixty;
            long hoursPerDay = 24;
            if (hours < hoursPerDay) {
               text = this.context.getString(R.string.hours_ago, Long.valueOf(hours));
               expression = "context.getString(R.string.hours_ago, diff)";
            } else {
               // Days are whole 24-hour blocks. For example, 90,000 seconds is 1,500 minutes, or
               // 25 hours, which shows as 1 day.
               text = this.context.getString(R.string.days_ago, Long.valueOf(hours / hoursPerDay));
               expression = "context.getString(R.string.days_ago, diff / 24)";
            }
         }
      }

      // The second argument is only the message used if getString returned null.
      Intrinsics.checkNotNullExpressionValue(text, expression);
      return text;
   }
}
