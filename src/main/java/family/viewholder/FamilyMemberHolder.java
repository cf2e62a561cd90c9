package family.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.UserRepository;
import app.media.AvatarCacheKey;
import app.network.model.FamilyMember;
import app.network.model.UserAvatar;
import app.family.dialog.FamilyListAdapter;
import app.util.ViewUtils;

import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.setting.SettingAccountActivity;

import g.b.a.j_2;
import g.b.a.o.q.d.z;

import k.a0.b.l_2;
import k.a0.c.h_2;
import k.a0.c.i_2;
import k.g0.n_2;
import k.t;

/**
 * Row for one family member: avatar, role, nickname, status and four labeled fields. The signed-in
 * user's own row also shows an edit icon and uses locally stored profile data.
 */
public final class FamilyMemberHolder extends RecyclerView.ViewHolder {
   public final Context context;
   public final View itemView;
   public final ImageView avatar;
   public final TextView role;
   public final TextView nick;
   public final TextView status;
   public final TextView monthGoal;
   public final TextView yearGoal;
   public final TextView birth;
   public final TextView constellation;
   public final ImageView editIcon;

   public FamilyMemberHolder(View itemView) {
      super(itemView);
      h_2.e(itemView, "itemView");
      this.itemView = itemView;
      View view = this.itemView;
      h_2.d(view, "itemView");
      this.context = view.getContext();
      View found = this.itemView.findViewById(R.id.ivAvatar);
      h_2.d(found, "itemView.findViewById(R.id.ivAvatar)");
      this.avatar = (ImageView)found;
      found = this.itemView.findViewById(R.id.tvRole);
      h_2.d(found, "itemView.findViewById(R.id.tvRole)");
      this.role = (TextView)found;
      found = this.itemView.findViewById(R.id.tvNick);
      h_2.d(found, "itemView.findViewById(R.id.tvNick)");
      this.nick = (TextView)found;
      found = this.itemView.findViewById(R.id.tvStatus);
      h_2.d(found, "itemView.findViewById(R.id.tvStatus)");
      this.status = (TextView)found;
      found = this.itemView.findViewById(R.id.tvMonthGoal);
      h_2.d(found, "itemView.findViewById(R.id.tvMonthGoal)");
      this.monthGoal = (TextView)found;
      found = this.itemView.findViewById(R.id.tvYearGoal);
      h_2.d(found, "itemView.findViewById(R.id.tvYearGoal)");
      this.yearGoal = (TextView)found;
      found = this.itemView.findViewById(R.id.tvBirth);
      h_2.d(found, "itemView.findViewById(R.id.tvBirth)");
      this.birth = (TextView)found;
      found = this.itemView.findViewById(R.id.tvConstellation);
      h_2.d(found, "itemView.findViewById(R.id.tvConstellation)");
      this.constellation = (TextView)found;
      found = this.itemView.findViewById(R.id.ivEdit);
      h_2.d(found, "itemView.findViewById(R.id.ivEdit)");
      this.editIcon = (ImageView)found;
   }

   // Gives the click action access to the holder's context.
   public static final Context getContext(FamilyMemberHolder holder) {
      return holder.context;
   }

   /**
    * Identity is decided by comparing the member id with userRepository.getUserId(). The same
    * comparison drives the avatar, nickname, edit icon and both click actions.
    */
   public final void bind(UserRepository userRepository, FamilyMember familyMember, FamilyListAdapter.FamilyItemCallback callback) {
      h_2.e(userRepository, "userRepository");
      h_2.e(familyMember, "familyMember");
      UserAvatar userAvatar;
      AvatarCacheKey avatarKey;
      // The signed-in user's own entry uses the locally stored profile.
      if (familyMember.getId() == userRepository.getUserId()) {
         userAvatar = userRepository.getUser().getAvatar();
         avatarKey = userAvatar.toAvatarHolder();
      } else {
         // Other members' avatar may be null, which gives a null key.
         userAvatar = familyMember.getAvatar();
         if (userAvatar == null) {
            avatarKey = null;
         } else {
            avatarKey = userAvatar.toAvatarHolder();
         }
      }

      j_2<Drawable> request = g.b.a.b.u(this.avatar).r(avatarKey);
      Object cornersConstant = z.c;
      ViewUtils viewUtils = ViewUtils.INSTANCE;
      Context context = this.context;
      h_2.d(context, "context");
      int radius = viewUtils.dpToPx(context, 30.0F);
      ((j_2)request.a(g.b.a.s.h_2.l0(new z(radius))).X(R.mipmap.ic_family_empty_avatar)).w0(this.avatar);
      // Opens account settings only when the tapped avatar belongs to the signed-in user; other
      // avatars ignore taps. The id check runs at click time.
      final class OpenAccountAction extends i_2 implements l_2 {
         public OpenAccountAction() {
            super(1);
         }

         public final void onClick(View it) {
            h_2.e(it, "it");
            if (familyMember.getId() == userRepository.getUserId()) {
               Intent intent = new Intent(FamilyMemberHolder.getContext(FamilyMemberHolder.this), SettingAccountActivity.class);
               FamilyMemberHolder.getContext(FamilyMemberHolder.this).startActivity(intent);
            }
         }

         @Override
         public Object i(Object o) {
            onClick((View)o);
            return t.a;
         }
      }
      viewUtils.setThrottledClickAction(this.avatar, new OpenAccountAction());
      int memberId = familyMember.getId();
      int userId = userRepository.getUserId();
      // 0 and 8 are View.VISIBLE and View.GONE. GONE removes the view from layout instead of
      // leaving a gap.
      int visible = 0;
      if (memberId == userId) {
         this.editIcon.setVisibility(0);
      } else {
         this.editIcon.setVisibility(8);
      }

      // The listener is attached even when the icon is hidden, and it repeats the id check itself.
      viewUtils.setThrottledClickAction(this.editIcon, new EditVisibilityListener(familyMember, userRepository, callback));
      // The own row shows the locally stored nickname, and other rows show the member's name.
      this.nick.setText((CharSequence)(familyMember.getId() == userRepository.getUserId() ? userRepository.getUser().getNickname() : familyMember.getName()));
      // Status and role are hidden when n_2.m holds for their text. The text is set either way.
      if (!n_2.m(familyMember.getCurrentStatus())) {
         this.status.setVisibility(0);
      } else {
         this.status.setVisibility(8);
      }

      this.status.setText((CharSequence)familyMember.getCurrentStatus());
      this.role.setVisibility(n_2.m(familyMember.getFamilyCharacter()) ? 8 : visible);
      this.role.setText((CharSequence)familyMember.getFamilyCharacter());
      TextView target = this.monthGoal;
      String label = this.context.getString(R.string.month_goal);
      h_2.d(label, "context.getString(R.string.month_goal)");
      target.setText(this.formatLabel(label, familyMember.getMonthlyPlan()));
      target = this.yearGoal;
      label = this.context.getString(R.string.year_goal);
      h_2.d(label, "context.getString(R.string.year_goal)");
      target.setText(this.formatLabel(label, familyMember.getYearlyPlan()));
      target = this.birth;
      label = this.context.getString(R.string.birthday);
      h_2.d(label, "context.getString(R.string.birthday)");
      target.setText(this.formatLabel(label, familyMember.getBirthday()));
      target = this.constellation;
      label = this.context.getString(R.string.constellation);
      h_2.d(label, "context.getString(R.string.constellation)");
      target.setText(this.formatLabel(label, familyMember.getConstellation()));
   }

   // Colored "label: " prefix followed by the value, or a placeholder when the value is blank.
   public final Spannable formatLabel(String label, String value) {
      SpannableStringBuilder builder = new SpannableStringBuilder();
      // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so only the label and ": " are colored and the value
      // appended after stays plain.
      builder.append((CharSequence)(label + ": "), (Object)(new ForegroundColorSpan(e.h.e.b.d(this.context, R.color.primary_color))), 33);
      if (n_2.m(value)) {
         builder.append((CharSequence)this.context.getString(R.string.none));
      } else {
         builder.append((CharSequence)value);
      }

      // The builder's text and spans are copied into a SpannableString before returning.
      SpannableString text = SpannableString.valueOf((CharSequence)builder);
      h_2.d(text, "valueOf(this)");
      return text;
   }
}
