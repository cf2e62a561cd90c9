/*
 * Marks a pending housework record as done. onCreate reads the TaskRecord extra, seeds costTime,
 * reward and calorie from it, fills the card and note, sets the finish time to now, then wires
 * listeners and observers. The card callbacks and the calorie sheet overwrite those three fields,
 * and the deadline view replaces finishTime. The action button shows loading and calls
 * updateHousework with finished true; the observers hide it again, and either toast and close or
 * toast the error and stay open. familyRepository must be set before the action button is tapped.
 */
package com.quaretro.tongwo.module.housework.edit;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.common.HouseworkCardView;

import app.base.App;
import app.base.BaseActivity;
import app.cache.FamilyViewModel2;
import app.cache.UserRepository;
import app.housework.UpdateHouseworkReq;
import app.housework.inject.FinishHouseworkActivityBase;
import app.media.Toaster;
import app.model.EventBundle;
import app.model.TaskRecord;
import app.network.ErrorEvent;
import app.util.ViewUtils;
import app.housework.sheet.CalorieSelectSheet;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

/**
 * Marks the pending housework passed under "args_housework" as done: the card shows its values
 * (cost time, reward and calorie may still be changed), the finish time defaults to now, and
 * saving sends the record back with finished set.
 */
public final class FinishHouseworkActivity extends FinishHouseworkActivityBase {
   public FamilyViewModel2 familyRepository;
   public UserRepository userRepository;
   public TaskRecord housework;
   public Integer costTime;
   public Integer reward;
   public Integer calorie;
   /**
    * Set to now here, then set again in onCreate through setFinishTime so that the text matches.
    */
   public Date finishTime = new Date();
   public final Lazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EditHouseworkViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));

   public final EditHouseworkViewModel getViewModel() {
      return (EditHouseworkViewModel) this.viewModel$delegate.getValue();
   }

   public final HouseworkCardView getCard() {
      return (HouseworkCardView) this.findViewById(R.id.houseworkCardView);
   }

   /**
    * The text and the field change together; write the finish time only through this method so
    * they cannot drift apart.
    */
   public final void setFinishTime(Date date) {
      ((TextView) this.findViewById(R.id.tvDeadline)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date));
      this.finishTime = date;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_finish_housework);
      Serializable extra = this.getIntent().getSerializableExtra("args_housework");
      // A missing or wrongly typed extra gives a blank TaskRecord, so the screen still opens.
      this.housework = extra instanceof TaskRecord ? (TaskRecord) extra : new TaskRecord();
      // costTime comes from getPosition, reward from getSequence and calorie from getSlot. The
      // card shows these values and the request sends them unless they are changed.
      this.costTime = this.housework.getPosition();
      this.reward = this.housework.getSequence();
      this.calorie = this.housework.getSlot();
      HouseworkCardView card = this.getCard();
      card.setSystemTemplateID(this.housework.getMinutes());
      card.setHouseworkName(this.housework.getTag());
      card.setCostTime(this.costTime);
      card.setReward(this.reward);
      card.setCalorie(this.calorie);
      card.setEditEnabled(false);
      ((EditText) this.findViewById(R.id.etNote)).setText(this.housework.getKind());
      this.setFinishTime(new Date());
      this.setupListeners();
      this.observeViewModel();
   }

   public final void setupListeners() {
      ViewUtils viewUtils = ViewUtils.INSTANCE;
      viewUtils.setThrottledClickAction(this.findViewById(R.id.ivClose), new Function1<View, Unit>() {
         @Override
         public Unit invoke(View it) {
            FinishHouseworkActivity.this.finish();
            return Unit.INSTANCE;
         }
      });
      viewUtils.setThrottledClickAction(this.findViewById(R.id.tvDeadline), new Function1<View, Unit>() {
         @Override
         public Unit invoke(View it) {
            TimePickerBuilder builder = new TimePickerBuilder(FinishHouseworkActivity.this, new OnTimeSelectListener() {
               @Override
               public void onTimeSelect(Date date, View v) {
                  FinishHouseworkActivity.this.setFinishTime(date);
               }
            });
            // The picker shows date, hour and minute without seconds, matching the "yyyy-MM-dd
            // HH:mm" text.
            builder.setType(new boolean[]{true, true, true, true, true, false});
            Calendar calendar = Calendar.getInstance();
            // It opens at the finish time currently chosen, which is now unless the user has
            // picked another.
            calendar.setTime(FinishHouseworkActivity.this.finishTime);
            builder.setDate(calendar);
            builder.setSubmitColor(ContextCompat.getColor(FinishHouseworkActivity.this, R.color.primary_color));
            builder.setTitleBgColor(-1);
            builder.setCancelColor(Color.BLACK);
            builder.build().show();
            return Unit.INSTANCE;
         }
      });
      viewUtils.setThrottledClickAction(this.findViewById(R.id.tvAction), new Function1<View, Unit>() {
         @Override
         public Unit invoke(View it) {
            EventBundle family = FinishHouseworkActivity.this.familyRepository.getSelectedFamily();
            // Without a selected family the tap is ignored.
            if (family != null) {
               // The loading shown here is hidden by either observer in observeViewModel,
               // whichever answer arrives.
               BaseActivity.showLoading$default(FinishHouseworkActivity.this, 0, null, false, 7, null);
               TaskRecord record = FinishHouseworkActivity.this.housework;
               String note = ((EditText) FinishHouseworkActivity.this.findViewById(R.id.etNote)).getText().toString();
               // The request carries the note, finished set to true, the record's created value
               // and meta user id, the chosen finish time and the three values as they now stand.
               FinishHouseworkActivity.this.getViewModel().updateHousework(family.getSize(), record.getRank(),
                  new UpdateHouseworkReq(note, true, record.getCreated(), FinishHouseworkActivity.this.finishTime,
                     FinishHouseworkActivity.this.costTime, FinishHouseworkActivity.this.reward,
                     FinishHouseworkActivity.this.calorie, record.getMeta().getUserId()));
            }
            return Unit.INSTANCE;
         }
      });
      this.getCard().setCallback(new HouseworkCardView.Callback() {
         @Override
         public void onNameChanged(String name) {
            // The name is not editable on this card, so the interface default is used unchanged.
            HouseworkCardView.Callback.CallbackDefaults.onNameChangedDefault(this, name);
         }

         @Override
         public void onCostTimeSelected(int value) {
            // Only the field is updated here; it is sent when the action button is tapped.
            FinishHouseworkActivity.this.costTime = value;
         }

         @Override
         public void onCalorieClicked() {
            // The sheet opens at the current calorie value, and a pick updates both the card and
            // the field, so what is shown matches what is sent.
            new CalorieSelectSheet(FinishHouseworkActivity.this.calorie, new Function1<Integer, Unit>() {
               @Override
               public Unit invoke(Integer value) {
                  FinishHouseworkActivity.this.getCard().setCalorie(value);
                  FinishHouseworkActivity.this.calorie = value;
                  return Unit.INSTANCE;
               }
            }).show(FinishHouseworkActivity.this.getSupportFragmentManager(), "calorie_select_dialog");
         }

         @Override
         public void onRewardSelected(int value) {
            FinishHouseworkActivity.this.reward = value;
         }
      });
   }

   /**
    * Success closes the screen; the housework tab reloads the day when it shows again.
    */
   public final void observeViewModel() {
      // Each observer lives as long as this activity, so a result arriving after the screen is
      // gone is not delivered.
      this.getViewModel().getUpdatedHousework().observe(this, new Observer<TaskRecord>() {
         @Override
         public void onChanged(TaskRecord taskRecord) {
            FinishHouseworkActivity.this.hideLoading();
            Toaster.createSuccessToastFromRes(App.Companion.getInstance(), R.string.housework_finish_success).show();
            FinishHouseworkActivity.this.finish();
         }
      });
      this.getViewModel().getUpdateError().observe(this, new Observer<ErrorEvent>() {
         @Override
         public void onChanged(ErrorEvent errorEvent) {
            FinishHouseworkActivity.this.hideLoading();
            // The screen stays open with its values, so the user can tap the action button again.
            Toaster.createNormalToast(App.Companion.getInstance(), errorEvent.getMessage()).show();
         }
      });
   }

   @Override
   public void onResume() {
      super.onResume();
      ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
   }
}
