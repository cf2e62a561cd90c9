/*
 * Screen for creating a housework task, optionally prefilled from a HouseworkTemplate passed in
 * the intent. The chosen assignee, cost time, reward, calorie and deadline are kept in fields, and
 * each setter also updates the matching view. Every input callback reruns isFormValid to enable or
 * disable the action button. Tapping the button shows loading and sends the form through the view
 * model. The success observer then toasts and returns to MainActivity, and the error observer
 * hides loading and toasts the message.
 */
package com.quaretro.tongwo.module.housework.edit;

import android.graphics.Color;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import com.gyf.immersionbar.ImmersionBar;
import com.quaretro.tongwo.MainActivity;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.common.HouseworkCardView;

import app.base.App;
import app.base.BaseActivity;
import app.model.EventBundle;
import app.model.HouseworkTemplate;
import app.model.TaskRecord;
import app.cache.FamilyViewModel2;
import app.cache.UserRepository;
import app.media.AvatarCacheKey;
import app.media.Toaster;
import app.network.ErrorEvent;
import app.network.model.FamilyMember;
import app.network.model.UserAvatar;
import app.data.family.CreateHouseworkReq;
import app.housework.inject.CreateDoneHouseworkActivityBase;
import app.housework.sheet.CalorieSelectSheet;
import app.housework.sheet.FamilyMemberSheet;
import app.util.ViewUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class CreateDoneHouseworkActivity extends CreateDoneHouseworkActivityBase {
   public static final CreateDoneHouseworkActivity.Companion Companion = new CreateDoneHouseworkActivity.Companion();
   public static final String TEMPLATE_ARG_KEY = "args_housework_template";
   public static final String SELECT_MEMBER_KEY = "select_member";
   /**
    * Null when the intent carried no HouseworkTemplate extra; the card is then editable and the
    * level sent is null.
    */
   public HouseworkTemplate template;
   /**
    * Form values where null means not chosen yet, which keeps isFormValid false. In this class
    * they are written only by setAssignee and the setX2 methods, so the card view stays in step
    * with them.
    */
   public FamilyMember assignee;
   public Integer reward;
   public Integer costTime;
   public Integer calorie;
   @Inject
   public UserRepository userRepository;
   @Inject
   public FamilyViewModel2 familyRepository;
   /**
    * Holds construction time until onCreate calls setDeadline, which also writes the label; it is
    * sent as both the deadline and the expiry.
    */
   public Date deadline;
   /**
    * Resolved on the first getViewModel call from this activity's ViewModelStore and default
    * factory, so the view model lives in the activity's store.
    */
   public final Lazy viewModel$delegate;
   /**
    * Created lazily by the first _$_findCachedViewById call.
    */
   public HashMap _$_findViewCache;

   public CreateDoneHouseworkActivity() {
      this.deadline = new Date();
      this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EditHouseworkViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
   }

   /**
    * Requires the assignee and all three numbers to be set, plus a card name with a non-whitespace
    * character; a name of only spaces keeps the button disabled even when everything else is
    * chosen.
    */
   public final boolean isFormValid() {
      return this.assignee != null && this.costTime != null && this.reward != null && this.calorie != null && !StringsKt.isBlank(((HouseworkCardView)this._$_findCachedViewById(R.id.houseworkCardView)).getHouseworkName());
   }

   public final EditHouseworkViewModel getViewModel() {
      Lazy lazy = this.viewModel$delegate;
      return (EditHouseworkViewModel)lazy.getValue();
   }

   public final FamilyViewModel2 getFamilyRepository() {
      return this.familyRepository;
   }

   /**
    * Called from onResume, so the white bar with dark icons is reapplied each time the screen
    * returns to the foreground.
    */
   public final void applyStatusBar() {
      ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
   }

   /**
    * Observing with this activity as owner ties both subscriptions to its lifecycle; both paths
    * hide the loading that the action click showed.
    */
   public final void observeResults() {
      this.getViewModel().getCreatedHousework().observe(this, new Observer<TaskRecord>() {
         @Override
         public final void onChanged(TaskRecord record) {
            CreateDoneHouseworkActivity.this.hideLoading();
            Toaster.createSuccessToastFromRes(App.Companion.getInstance(), R.string.create_housework_success).show();
            // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity forward and
            // finishes the activities above it, including this one, instead of stacking a new
            // copy.
            Intent intent = new Intent(CreateDoneHouseworkActivity.this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ACTIVITY_SINGLE_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            CreateDoneHouseworkActivity.this.startActivity(intent);
         }
      });
      this.getViewModel().getCreateError().observe(this, new Observer<ErrorEvent>() {
         @Override
         public final void onChanged(ErrorEvent error) {
            CreateDoneHouseworkActivity.this.hideLoading();
            Toaster.createNormalToast(App.Companion.getInstance(), error.getMessage()).show();
         }
      });
   }

   /**
    * Binds each click target through ViewUtils' throttled setters; must run before onCreate
    * prefills the form, since later steps read these views.
    */
   public final void setupViews() {
      ViewUtils viewUtils = ViewUtils.INSTANCE;
      ImageView closeView = (ImageView)this._$_findCachedViewById(R.id.ivClose);
      viewUtils.setThrottledClickAction(closeView, new Function1<View, Unit>() {
         @Override
         public Unit invoke(View it) {
            CreateDoneHouseworkActivity.this.finish();
            return Unit.INSTANCE;
         }
      });
      viewUtils = ViewUtils.INSTANCE;
      TextView actionView = (TextView)this._$_findCachedViewById(R.id.tvAction);
      viewUtils.setThrottledClickAction(actionView, new Function1<View, Unit>() {
         @Override
         public Unit invoke(View it) {
            // Submits only when both an assignee and a selected family exist; otherwise the tap
            // returns without showing loading.
            FamilyMember assigneeValue = CreateDoneHouseworkActivity.this.assignee;
            EventBundle selectedFamily = CreateDoneHouseworkActivity.this.getFamilyRepository().getSelectedFamily();
            if (assigneeValue != null && selectedFamily != null) {
               // shows the loading indicator with its default arguments
               BaseActivity.showLoading$default(CreateDoneHouseworkActivity.this, 0, null, false, 7, null);
               EditHouseworkViewModel viewModel = CreateDoneHouseworkActivity.this.getViewModel();
               // The selected family's getSize() value is what goes in as the first
               // createHousework argument.
               int familyId = selectedFamily.getSize();
               HouseworkTemplate templateValue = CreateDoneHouseworkActivity.this.template;
               // A level is sent only for template-based tasks; a custom task sends null.
               Integer templateLevel = templateValue != null ? Integer.valueOf(templateValue.getLevel()) : null;
               String houseworkName = ((HouseworkCardView)CreateDoneHouseworkActivity.this._$_findCachedViewById(R.id.houseworkCardView)).getHouseworkName();
               EditText noteView = (EditText)CreateDoneHouseworkActivity.this._$_findCachedViewById(R.id.etNote);
               String note = noteView.getText().toString();
               // The same deadline Date is passed as both the deadline and the expiry.
               Date deadline = CreateDoneHouseworkActivity.this.deadline;
               Date expireAt = CreateDoneHouseworkActivity.this.deadline;
               Integer value = CreateDoneHouseworkActivity.this.costTime;
               // Null numbers fall back to 0, although isFormValid keeps the button disabled until
               // they are set.
               int costTimeValue = value != null ? value : 0;
               value = CreateDoneHouseworkActivity.this.reward;
               int rewardValue = value != null ? value : 0;
               value = CreateDoneHouseworkActivity.this.calorie;
               int calorieValue = value != null ? value : 0;
               viewModel.createHousework(familyId, new CreateHouseworkReq(templateLevel, houseworkName, note, true, deadline, expireAt, costTimeValue, rewardValue, calorieValue, assigneeValue.getId()));
            }

            return Unit.INSTANCE;
         }
      });
      viewUtils = ViewUtils.INSTANCE;
      TextView deadlineView = (TextView)this._$_findCachedViewById(R.id.tvDeadline);
      viewUtils.setThrottledClickAction(deadlineView, new Function1<View, Unit>() {
         @Override
         public Unit invoke(View it) {
            // On confirm the picked date goes through setDeadline, so the label and the field
            // change together, and then validity is checked again.
            TimePickerBuilder pickerBuilder = new TimePickerBuilder(CreateDoneHouseworkActivity.this, new OnTimeSelectListener() {
               @Override
               public final void onTimeSelect(Date date, View v) {
                  CreateDoneHouseworkActivity.this.setDeadline(date);
                  TextView actionView = (TextView)CreateDoneHouseworkActivity.this._$_findCachedViewById(R.id.tvAction);
                  actionView.setEnabled(CreateDoneHouseworkActivity.this.isFormValid());
               }
            });
            // Shows year, month, day, hour and minute columns and hides seconds, matching the
            // yyyy-MM-dd HH:mm label.
            pickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
            Calendar calendar = Calendar.getInstance();
            // Opens the picker on the current deadline rather than on the present time.
            calendar.setTime(CreateDoneHouseworkActivity.this.deadline);
            pickerBuilder.setDate(calendar);
            pickerBuilder.setSubmitColor(ContextCompat.getColor(CreateDoneHouseworkActivity.this, R.color.primary_color));
            // -1 is the ARGB int for opaque white.
            pickerBuilder.setTitleBgColor(-1);
            pickerBuilder.setCancelColor(Color.BLACK);
            pickerBuilder.build().show();
            return Unit.INSTANCE;
         }
      });
      // One listener shared by the name text and the avatar, so tapping either opens the member
      // sheet; nothing happens when no family is selected.
      final android.view.View.OnClickListener onAssigneeClick = (android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            EventBundle selectedFamily = CreateDoneHouseworkActivity.this.getFamilyRepository().getSelectedFamily();
            if (selectedFamily != null) {
               // The picked member goes through setAssignee, which loads the avatar and name
               // before it stores the field.
               FamilyMemberSheet familySheet = new FamilyMemberSheet(selectedFamily.getItems(), new Function1<FamilyMember, Unit>() {
                  @Override
                  public Unit invoke(FamilyMember it) {
                     CreateDoneHouseworkActivity.this.setAssignee(it);
                     TextView actionView = (TextView)CreateDoneHouseworkActivity.this._$_findCachedViewById(R.id.tvAction);
                     actionView.setEnabled(CreateDoneHouseworkActivity.this.isFormValid());
                     return Unit.INSTANCE;
                  }
               });
               familySheet.show(CreateDoneHouseworkActivity.this.getSupportFragmentManager(), SELECT_MEMBER_KEY);
            }

         }
      });
      viewUtils = ViewUtils.INSTANCE;
      TextView assignNameView = (TextView)this._$_findCachedViewById(R.id.tvAssignName);
      viewUtils.setThrottledListener(assignNameView, onAssigneeClick);
      viewUtils = ViewUtils.INSTANCE;
      ImageView assigneeAvatarView = (ImageView)this._$_findCachedViewById(R.id.ivAssigneeAvatar);
      viewUtils.setThrottledListener(assigneeAvatarView, onAssigneeClick);
      ((HouseworkCardView)this._$_findCachedViewById(R.id.houseworkCardView)).setCallback(new HouseworkCardView.Callback() {
         // isFormValid reads the name directly from the card, so only a recheck is needed here.
         @Override
         public void onNameChanged(String name) {
            TextView actionView = (TextView)CreateDoneHouseworkActivity.this._$_findCachedViewById(R.id.tvAction);
            actionView.setEnabled(CreateDoneHouseworkActivity.this.isFormValid());
         }

         @Override
         public void onCostTimeSelected(int times) {
            CreateDoneHouseworkActivity.this.setCostTime2(times);
            TextView actionView = (TextView)CreateDoneHouseworkActivity.this._$_findCachedViewById(R.id.tvAction);
            actionView.setEnabled(CreateDoneHouseworkActivity.this.isFormValid());
         }

         @Override
         public void onCalorieClicked() {
            // The sheet starts at the current calorie, or at 100 when none has been chosen yet.
            CalorieSelectSheet calorieSheet = new CalorieSelectSheet(CreateDoneHouseworkActivity.this.calorie != null ? CreateDoneHouseworkActivity.this.calorie : 100, new Function1<Integer, Unit>() {
               @Override
               public Unit invoke(Integer value) {
                  CreateDoneHouseworkActivity.this.setCalorie2(value);
                  TextView actionView = (TextView)CreateDoneHouseworkActivity.this._$_findCachedViewById(R.id.tvAction);
                  actionView.setEnabled(CreateDoneHouseworkActivity.this.isFormValid());
                  return Unit.INSTANCE;
               }
            });
            calorieSheet.show(CreateDoneHouseworkActivity.this.getSupportFragmentManager(), "calorie_select_dialog");
         }

         @Override
         public void onRewardSelected(int reward) {
            CreateDoneHouseworkActivity.this.setReward2(reward);
            TextView actionView = (TextView)CreateDoneHouseworkActivity.this._$_findCachedViewById(R.id.tvAction);
            actionView.setEnabled(CreateDoneHouseworkActivity.this.isFormValid());
         }
      });
   }

   /**
    * Updates the card first and then the field; the field is what isFormValid and the submit read.
    */
   public final void setReward2(Integer reward) {
      ((HouseworkCardView)this._$_findCachedViewById(R.id.houseworkCardView)).setReward(reward);
      this.reward = reward;
   }

   /**
    * Same pattern as setReward2: the card shows the value and the field keeps it for validation
    * and submit.
    */
   public final void setCostTime2(Integer costTime) {
      ((HouseworkCardView)this._$_findCachedViewById(R.id.houseworkCardView)).setCostTime(costTime);
      this.costTime = costTime;
   }

   /**
    * Same pattern as setReward2, for the calorie shown on the card and sent in the request.
    */
   public final void setCalorie2(Integer calorie) {
      ((HouseworkCardView)this._$_findCachedViewById(R.id.houseworkCardView)).setCalorie(calorie);
      this.calorie = calorie;
   }

   /**
    * Accepts null. A null assignee or avatar gives Glide a null model, so the default avatar
    * placeholder shows and the name becomes empty.
    */
   public final void setAssignee(FamilyMember assignee) {
      RequestManager requestManager = Glide.with((ImageView)this._$_findCachedViewById(R.id.ivAssigneeAvatar));
      UserAvatar avatar;
      AvatarCacheKey avatarKey;
      if (assignee != null && (avatar = assignee.getAvatar()) != null) {
         avatarKey = avatar.toAvatarHolder();
      } else {
         avatarKey = null;
      }

      // circular avatar with the default avatar as placeholder
      ((RequestBuilder)((RequestBuilder)((RequestBuilder)requestManager.load(avatarKey).centerCrop()).apply(RequestOptions.bitmapTransform(new CircleCrop()))).placeholder(R.mipmap.ic_default_user_avatar)).into((ImageView)this._$_findCachedViewById(R.id.ivAssigneeAvatar));
      TextView assignNameView = (TextView)this._$_findCachedViewById(R.id.tvAssignName);
      String name = assignee != null ? assignee.getName() : null;
      if (name == null) {
         name = "";
      }

      assignNameView.setText((CharSequence)name);
      this.assignee = assignee;
   }

   /**
    * Formats with the device's default locale, so the picked time shows as year-month-day and then
    * a 24-hour hour and minute.
    */
   public final void setDeadline(Date date) {
      TextView deadlineView = (TextView)this._$_findCachedViewById(R.id.tvDeadline);
      deadlineView.setText((CharSequence)(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())).format(date));
      this.deadline = date;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_create_done_housework);
      // A missing extra or one that is not a HouseworkTemplate is treated as no template.
      Serializable template = this.getIntent().getSerializableExtra(TEMPLATE_ARG_KEY);
      if (!(template instanceof HouseworkTemplate)) {
         template = null;
      }

      this.template = (HouseworkTemplate)template;
      this.setupViews();
      this.observeResults();
      HouseworkTemplate currentTemplate = this.template;
      if (currentTemplate != null) {
         HouseworkCardView cardView = (HouseworkCardView)this._$_findCachedViewById(R.id.houseworkCardView);
         // The template's getMemberId() value, or 0 when it is null, becomes the card's system
         // template ID.
         Integer systemTemplateId = currentTemplate.getMemberId();
         cardView.setSystemTemplateID(systemTemplateId != null ? systemTemplateId : 0);
         ((HouseworkCardView)this._$_findCachedViewById(R.id.houseworkCardView)).setHouseworkName(currentTemplate.getName());
         // Template getters map to the form as they stand: frequency to cost time, interval to
         // reward, points to calorie.
         this.setCostTime2(currentTemplate.getFrequency());
         this.setReward2(currentTemplate.getInterval());
         this.setCalorie2(currentTemplate.getPoints());
         TextView customTipView = (TextView)this._$_findCachedViewById(R.id.tvCustomTip);
         // Template tasks hide the custom tip with INVISIBLE, which keeps its layout space, and
         // lock card editing.
         customTipView.setVisibility(View.INVISIBLE);
         ((HouseworkCardView)this._$_findCachedViewById(R.id.houseworkCardView)).setEditEnabled(false);
      } else {
         ((HouseworkCardView)this._$_findCachedViewById(R.id.houseworkCardView)).setEditEnabled(true);
         TextView customTipView = (TextView)this._$_findCachedViewById(R.id.tvCustomTip);
         customTipView.setVisibility(View.VISIBLE);
      }

      // Relies on the injected repositories; with no selected family the assignee stays unset and
      // the button stays disabled.
      EventBundle selectedFamily = this.familyRepository.getSelectedFamily();
      if (selectedFamily != null) {
         // preselect the current user as assignee
         FamilyMember currentMember = null;
         Iterator<FamilyMember> iterator = selectedFamily.getItems().iterator();

         while(iterator.hasNext()) {
            FamilyMember member = iterator.next();
            // Matches the member id against the logged-in user's id; the first match wins, and no
            // match leaves the assignee empty.
            if (member.getId() == this.userRepository.getUserId()) {
               currentMember = member;
               break;
            }
         }

         if (currentMember != null) {
            this.setAssignee(currentMember);
         }
      }

      // Resets the deadline to now and writes the label, which the constructor's value never did.
      this.setDeadline(new Date());
      TextView actionView = (TextView)this._$_findCachedViewById(R.id.tvAction);
      // Initial state: a template with all values set and a matched assignee can submit at once,
      // while a custom task waits for a name, time, reward and calorie.
      actionView.setEnabled(this.isFormValid());
   }

   @Override
   public void onResume() {
      super.onResume();
      this.applyStatusBar();
   }

   /**
    * Memoizes findViewById per id; a null result is stored too, but since get then returns null it
    * is looked up again on the next call.
    */
   public View _$_findCachedViewById(int viewId) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         this._$_findViewCache.put(viewId, view);
      }

      return view;
   }

   /**
    * Static-style accessors that return the two key constants for callers that go through
    * Companion.
    */
   public static final class Companion {
      public final String getTemplateArgKey() {
         return CreateDoneHouseworkActivity.TEMPLATE_ARG_KEY;
      }

      public final String getSelectMemberKey() {
         return CreateDoneHouseworkActivity.SELECT_MEMBER_KEY;
      }

      public Companion() {
      }
   }
}
