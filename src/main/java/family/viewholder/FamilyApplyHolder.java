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

import g.b.a.j_2;
import g.b.a.k_2;

import java.util.Date;

import k.a0.c.h_2;
import k.d0.e_2;

/**
 * Row for a pending family application: avatar, colored applicant name followed by the title text,
 * relative time, and accept and reject buttons.
 */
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
      h_2.e(itemView, "itemView");
      this.itemView = itemView;
      View view = this.itemView;
      h_2.d(view, "itemView");
      this.context = view.getContext();
      view = this.itemView.findViewById(R.id.ivAvatar);
      h_2.d(view, "itemView.findViewById(R.id.ivAvatar)");
      this.avatar = (ImageView)view;
      view = this.itemView.findViewById(R.id.tvTitle);
      h_2.d(view, "itemView.findViewById(R.id.tvTitle)");
      this.title = (TextView)view;
      view = this.itemView.findViewById(R.id.tvTime);
      h_2.d(view, "itemView.findViewById(R.id.tvTime)");
      this.time = (TextView)view;
      view = this.itemView.findViewById(R.id.tvAccept);
      h_2.d(view, "itemView.findViewById(R.id.tvAccept)");
      this.acceptView = (TextView)view;
      view = this.itemView.findViewById(R.id.tvReject);
      h_2.d(view, "itemView.findViewById(R.id.tvReject)");
      this.rejectView = (TextView)view;
   }

   /**
    * Each bind builds new listeners that capture this apply and callback. When the callback is
    * null, both buttons do nothing.
    */
   public final void bind(FamilyPendingApply apply, FamilyListAdapter.FamilyItemCallback callback) {
      h_2.e(apply, "apply");
      k_2 requestManager = g.b.a.b.u(this.avatar);
      // A user without an avatar yields a null key for the image request.
      UserAvatar userAvatar = apply.getUser().getAvatar();
      ((j_2)((j_2)requestManager.r(userAvatar != null ? userAvatar.toAvatarHolder() : null).c()).a(g.b.a.s.h_2.l0(new g.b.a.o.q.d.k_2())).X(R.mipmap.ic_default_user_avatar)).w0(this.avatar);
      SpannableStringBuilder builder = new SpannableStringBuilder();
      // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the title text appended next does not take on the
      // name's color.
      builder.append((CharSequence)apply.getUser().getName(), (Object)(new ForegroundColorSpan(e.h.e.b.d(this.context, R.color.primary_color))), 33);
      builder.append((CharSequence)this.context.getString(R.string.family_apply_title));
      this.title.setText((CharSequence)builder);
      this.time.setText((CharSequence)this.formatTime(apply.getUpdateTime()));
      ViewUtils viewUtils = ViewUtils.INSTANCE;
      viewUtils.setThrottledClickAction(this.acceptView, new AcceptListener(callback, apply));
      viewUtils.setThrottledClickAction(this.rejectView, new RejectListener(callback, apply));
   }

   // Relative time since the given date: just now, minutes, hours or days ago.
   public final String formatTime(Date date) {
      String text;
      String expression;
      // Integer division by 1000 drops partial seconds.
      long seconds = e_2.d(System.currentTimeMillis() - date.getTime(), 0L) / 1000;
      long sixty = 60;
      if (seconds < sixty) {
         text = this.context.getString(R.string.just_now);
         expression = "context.getString(R.string.just_now)";
      } else {
         // Each unit is truncated, not rounded: 3599 s gives 59 minutes and 3600 s gives 1 hour.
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
               // Example: 266400 s is 4440 minutes, which is 74 hours, which is 3 days. The
               // leftover 2 hours are dropped.
               text = this.context.getString(R.string.days_ago, Long.valueOf(hours / hoursPerDay));
               expression = "context.getString(R.string.days_ago, diff / 24)";
            }
         }
      }

      h_2.d(text, expression);
      return text;
   }
}
