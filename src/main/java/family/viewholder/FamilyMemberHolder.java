/*
 * Shows one family member's card: avatar, role, nickname, status, monthly and yearly goals,
 * birthday and constellation. It also has an edit icon and an avatar tap, and both act only for
 * the signed-in user. The constructor caches the Context and every child view. bind compares the
 * member id with UserRepository's user id several times. On a match it takes the avatar and
 * nickname from the local profile instead of the member record. formatLabel builds each "label:
 * value" line for the four detail fields.
 */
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.UserRepository;
import app.media.AvatarCacheKey;
import app.network.model.FamilyMember;
import app.network.model.UserAvatar;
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
import kotlin.text.StringsKt;
import kotlin.Unit;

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
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      this.itemView = itemView;
      View view = this.itemView;
      Intrinsics.checkNotNullExpressionValue(view, "itemView");
      // Cached for string and color lookups, for dpToPx and for the account-screen Intent.
      this.context = view.getContext();
      // Every lookup is checked for null, so a layout lacking one of these ids fails in the
      // constructor.
      View found = this.itemView.findViewById(R.id.ivAvatar);
      Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.ivAvatar)");
      this.avatar = (ImageView)found;
      found = this.itemView.findViewById(R.id.tvRole);
      Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvRole)");
      this.role = (TextView)found;
      found = this.itemView.findViewById(R.id.tvNick);
      Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvNick)");
      this.nick = (TextView)found;
      found = this.itemView.findViewById(R.id.tvStatus);
      Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvStatus)");
      this.status = (TextView)found;
      found = this.itemView.findViewById(R.id.tvMonthGoal);
      Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvMonthGoal)");
      this.monthGoal = (TextView)found;
      found = this.itemView.findViewById(R.id.tvYearGoal);
      Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvYearGoal)");
      this.yearGoal = (TextView)found;
      found = this.itemView.findViewById(R.id.tvBirth);
      Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvBirth)");
      this.birth = (TextView)found;
      found = this.itemView.findViewById(R.id.tvConstellation);
      Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvConstellation)");
      this.constellation = (TextView)found;
      found = this.itemView.findViewById(R.id.ivEdit);
      Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.ivEdit)");
      this.editIcon = (ImageView)found;
   }

   // Gives the click action access to the holder's context.
   public static final Context getContext(FamilyMemberHolder holder) {
      return holder.context;
   }

   /**
    * userRepository and familyMember must be non-null. callback may be null and is only handed to
    * the edit listener.
    */
   public final void bind(UserRepository userRepository, FamilyMember familyMember, FamilyListAdapter.FamilyItemCallback callback) {
      Intrinsics.checkNotNullParameter(userRepository, "userRepository");
      Intrinsics.checkNotNullParameter(familyMember, "familyMember");
      UserAvatar userAvatar;
      AvatarCacheKey avatarKey;
      // The signed-in user's own entry uses the locally stored profile.
      if (familyMember.getId() == userRepository.getUserId()) {
         // On this branch the avatar key comes from getUser().getDetail(), and the member record's
         // avatar is not consulted.
         userAvatar = userRepository.getUser().getDetail();
         avatarKey = userAvatar.toAvatarHolder();
      } else {
         userAvatar = familyMember.getAvatar();
         // Another member without an avatar yields a null key, and Glide then shows the
         // empty-avatar placeholder.
         if (userAvatar == null) {
            avatarKey = null;
         } else {
            avatarKey = userAvatar.toAvatarHolder();
         }
      }

      RequestBuilder<Drawable> request = Glide.with(this.avatar).load(avatarKey);
      ViewUtils viewUtils = ViewUtils.INSTANCE;
      Context context = this.context;
      Intrinsics.checkNotNullExpressionValue(context, "context");
      // The corner radius is 30 dp, converted to pixels through dpToPx for this row's Context.
      int radius = viewUtils.dpToPx(context, 30.0F);
      ((RequestBuilder)request.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).placeholder(R.mipmap.ic_family_empty_avatar)).into(this.avatar);
      // Declared inside bind, so it captures this call's familyMember and userRepository. Each
      // bind creates a new instance that holds those values.
      final class OpenAccountAction extends Lambda implements Function1 {
         public OpenAccountAction() {
            super(1);
         }

         public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The id comparison is repeated at tap time against the repository's user id at that
            // moment. A tap on another member's avatar therefore does nothing.
            if (familyMember.getId() == userRepository.getUserId()) {
               Intent intent = new Intent(FamilyMemberHolder.getContext(FamilyMemberHolder.this), SettingAccountActivity.class);
               FamilyMemberHolder.getContext(FamilyMemberHolder.this).startActivity(intent);
            }
         }

         @Override
         public Object invoke(Object o) {
            onClick((View)o);
            return Unit.INSTANCE;
         }
      }
      viewUtils.setThrottledClickAction(this.avatar, new OpenAccountAction());
      int memberId = familyMember.getId();
      int userId = userRepository.getUserId();
      // 0 is View.VISIBLE. It is used below, together with 8 (View.GONE), to set the role's
      // visibility.
      int visible = 0;
      if (memberId == userId) {
         this.editIcon.setVisibility(View.VISIBLE);
      } else {
         this.editIcon.setVisibility(View.GONE);
      }

      // The listener is set on every card. EditVisibilityListener repeats the same id check before
      // it calls onEditOwnInfoClick.
      viewUtils.setThrottledClickAction(this.editIcon, new EditVisibilityListener(familyMember, userRepository, callback));
      // The user's own card shows getNote from the stored profile, and other cards show the
      // member's name, in step with the avatar choice above.
      this.nick.setText((CharSequence)(familyMember.getId() == userRepository.getUserId() ? userRepository.getUser().getNote() : familyMember.getName()));
      // Status and role are hidden when their text is blank. The text is set either way.
      if (!StringsKt.isBlank(familyMember.getCurrentStatus())) {
         this.status.setVisibility(View.VISIBLE);
      } else {
         this.status.setVisibility(View.GONE);
      }

      this.status.setText((CharSequence)familyMember.getCurrentStatus());
      // Role follows the same rule as status: blank text, meaning empty or whitespace-only, hides
      // the view.
      this.role.setVisibility(StringsKt.isBlank(familyMember.getFamilyCharacter()) ? 8 : visible);
      this.role.setText((CharSequence)familyMember.getFamilyCharacter());
      TextView target = this.monthGoal;
      String label = this.context.getString(R.string.month_goal);
      Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.month_goal)");
      // Each detail line goes through formatLabel, so a blank plan, birthday or constellation
      // shows the none string after its label.
      target.setText(this.formatLabel(label, familyMember.getMonthlyPlan()));
      target = this.yearGoal;
      label = this.context.getString(R.string.year_goal);
      Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.year_goal)");
      target.setText(this.formatLabel(label, familyMember.getYearlyPlan()));
      target = this.birth;
      label = this.context.getString(R.string.birthday);
      Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.birthday)");
      target.setText(this.formatLabel(label, familyMember.getBirthday()));
      target = this.constellation;
      label = this.context.getString(R.string.constellation);
      Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.constellation)");
      target.setText(this.formatLabel(label, familyMember.getConstellation()));
   }

   // Colored "label: " prefix followed by the value, or a placeholder when the value is blank.
   public final Spannable formatLabel(String label, String value) {
      SpannableStringBuilder builder = new SpannableStringBuilder();
      // Only the label and its ": " separator carry primary_color. Flag 33 is
      // SPAN_EXCLUSIVE_EXCLUSIVE, so the value appended afterwards stays uncolored.
      builder.append((CharSequence)(label + ": "), (Object)(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.primary_color))), 33);
      // For example, label "Birthday" with value "  " gives "Birthday: " followed by the none
      // string, because isBlank treats whitespace-only text as blank.
      if (StringsKt.isBlank(value)) {
         builder.append((CharSequence)this.context.getString(R.string.none));
      } else {
         builder.append((CharSequence)value);
      }

      // The builder's text and color span are carried over into a SpannableString, so callers
      // receive a Spannable.
      SpannableString text = SpannableString.valueOf((CharSequence)builder);
      Intrinsics.checkNotNullExpressionValue(text, "valueOf(this)");
      return text;
   }
}
