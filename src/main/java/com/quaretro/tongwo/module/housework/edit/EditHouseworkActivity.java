/*
 * Lets the user edit an existing housework task. The task passed in the launching intent fills a
 * form of cost time, reward, calorie, deadline, note and assignee, and saving sends these values
 * to EditHouseworkViewModel. Each update method writes both the view and a field, and each picker
 * callback then re-runs isFormValid to enable or disable the save action. Saving shows a loading
 * indicator. The observers registered in observeViewModel hide it, then either close the screen on
 * success or show the error and keep the form open.
 */
package com.quaretro.tongwo.module.housework.edit;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import app.inject.ViewIds;
import app.base.App;
import app.base.BaseActivity;
import app.model.EventBundle;
import app.model.TaskRecord;
import app.cache.FamilyViewModel2;
import app.cache.UserRepository;
import app.media.Toaster;
import app.network.ErrorEvent;
import app.network.model.FamilyMember;
import app.network.model.UserAvatar;
import app.housework.UpdateHouseworkReq;
import app.housework.inject.EditHouseworkActivityBase;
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
import com.gyf.immersionbar.ImmersionBar;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.common.HouseworkCardView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class EditHouseworkActivity extends EditHouseworkActivityBase {
    /**
     * Maps view ids to the views found by findViewCached; the map is created on the first lookup.
     */
    public HashMap _$_findViewCache;
    public UserRepository userRepository;
    public FamilyViewModel2 familyRepository;
    /**
     * The task being edited; onCreate sets it from the intent, or to an empty TaskRecord when none
     * is passed.
     */
    public TaskRecord housework;
    /**
     * Null until a member is picked or preselected; while it is null, a save click does nothing
     * and isFormValid is false.
     */
    public FamilyMember assignee;
    /**
     * Form values that stay null until set through their update methods; isFormValid needs all
     * three non-null, together with assignee.
     */
    public Integer calorie;
    public Integer costTime;
    /**
     * Starts as the current time and is replaced in onCreate by the task's value; isFormValid does
     * not check it.
     */
    public Date deadline = new Date();
    public Integer reward;
    /**
     * ViewModelLazy builds the ViewModel from this activity's store and default factory on first
     * access, which is observeViewModel during onCreate; later calls get the same instance.
     */
    public final Lazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EditHouseworkViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));

    /**
     * Drives the enabled state of the save action; the note and deadline are not required.
     * Example: if no family member matches in onCreate, assignee stays null, so this returns false
     * and save stays disabled until a member is picked.
     */
    public final boolean isFormValid() {
        return this.costTime != null && this.reward != null && this.calorie != null && this.assignee != null;
    }

    public final EditHouseworkViewModel getViewModel() {
        return (EditHouseworkViewModel) this.viewModel$delegate.getValue();
    }

    public final FamilyViewModel2 getFamilyRepository() {
        return this.familyRepository;
    }

    /**
     * Called from onResume, so the white status bar with dark icons is applied again on every
     * resume.
     */
    public final void setupStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /**
     * Wires every interactive view; it must run after setContentView, because findViewCached looks
     * views up in the inflated layout.
     */
    public final void setupListeners() {
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        ImageView imageView = (ImageView) findViewCached(ViewIds.ivClose);
        final class CloseAction extends Lambda<Unit> implements Function1<View, Unit> {
            CloseAction() {
                super(1);
            }

            @Override
            public Unit invoke(View it) {
                // Closing only finishes the activity; edits that were not saved are discarded.
                EditHouseworkActivity.this.finish();
                return Unit.INSTANCE;
            }
        }
        viewUtils.setThrottledClickAction(imageView, new CloseAction());
        ViewUtils viewUtils2 = ViewUtils.INSTANCE;
        TextView textView = (TextView) findViewCached(ViewIds.tvAction);
        final class SaveAction extends Lambda<Unit> implements Function1<View, Unit> {
            SaveAction() {
                super(1);
            }

            @Override
            public Unit invoke(View it) {
                // Reads the form state at click time, so values picked after setup are the ones
                // sent.
                FamilyMember member = EditHouseworkActivity.this.assignee;
                EventBundle family = EditHouseworkActivity.this.getFamilyRepository().getSelectedFamily();
                // If there is no assignee, no selected family or no task, the click is ignored
                // without feedback.
                if (member != null && family != null && EditHouseworkActivity.this.housework != null) {
                    // Only the observers in observeViewModel hide this indicator, so it stays up
                    // until one of the two LiveData values arrives.
                    BaseActivity.showLoading$default(EditHouseworkActivity.this, 0, null, false, 7, null);
                    EditHouseworkViewModel viewModel = EditHouseworkActivity.this.getViewModel();
                    // The family's getSize() value and the task's getRank() value are sent as the
                    // family and housework ids.
                    int familyId = family.getSize();
                    int houseworkId = EditHouseworkActivity.this.housework.getRank();
                    EditText noteText = (EditText) EditHouseworkActivity.this.findViewCached(ViewIds.etNote);
                    String note = noteText.getText().toString();
                    Date deadlineDate = EditHouseworkActivity.this.deadline;
                    Integer costTimeValue = EditHouseworkActivity.this.costTime;
                    // Null form values are sent as 0.
                    int costTimeInt = costTimeValue != null ? costTimeValue.intValue() : 0;
                    Integer rewardValue = EditHouseworkActivity.this.reward;
                    int rewardInt = rewardValue != null ? rewardValue.intValue() : 0;
                    Integer calorieValue = EditHouseworkActivity.this.calorie;
                    int calorieInt = calorieValue != null ? calorieValue.intValue() : 0;
                    int memberId = member.getId();
                    viewModel.updateHousework(familyId, houseworkId, new UpdateHouseworkReq(note, false, deadlineDate, null, costTimeInt, rewardInt, calorieInt, memberId));
                }
                return Unit.INSTANCE;
            }
        }
        viewUtils2.setThrottledClickAction(textView, new SaveAction());
        ViewUtils viewUtils3 = ViewUtils.INSTANCE;
        TextView textView2 = (TextView) findViewCached(ViewIds.tvDeadline);
        final class DeadlineAction extends Lambda<Unit> implements Function1<View, Unit> {
            DeadlineAction() {
                super(1);
            }

            @Override
            public Unit invoke(View it) {
                // Choosing a time stores the new deadline and re-checks the form, so the save
                // action's state stays in step.
                TimePickerBuilder builder = new TimePickerBuilder(EditHouseworkActivity.this, new OnTimeSelectListener() {
                    @Override
                    public final void onTimeSelect(Date date, View view) {
                        EditHouseworkActivity.this.updateDeadline(date);
                        TextView actionView = (TextView) EditHouseworkActivity.this.findViewCached(ViewIds.tvAction);
                        actionView.setEnabled(EditHouseworkActivity.this.isFormValid());
                    }
                });
                // year, month, day, hour and minute; no seconds
                builder.setType(new boolean[]{true, true, true, true, true, false});
                // The picker opens on the current deadline rather than on today.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(EditHouseworkActivity.this.deadline);
                builder.setDate(calendar);
                builder.setSubmitColor(ContextCompat.getColor(EditHouseworkActivity.this, R.color.primary_color));
                builder.setTitleBgColor(-1);
                builder.setCancelColor(Color.BLACK);
                builder.build().show();
                return Unit.INSTANCE;
            }
        }
        viewUtils3.setThrottledClickAction(textView2, new DeadlineAction());
        // A single listener is shared by the assignee name and the avatar, so tapping either opens
        // the same member sheet.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EventBundle family = EditHouseworkActivity.this.getFamilyRepository().getSelectedFamily();
                // With no selected family there are no members to offer, so the tap does nothing.
                if (family != null) {
                    final class MemberSelected extends Lambda<Unit> implements Function1<FamilyMember, Unit> {
                        MemberSelected() {
                            super(1);
                        }

                        @Override
                        public Unit invoke(FamilyMember it) {
                            EditHouseworkActivity.this.updateAssignee(it);
                            TextView actionView = (TextView) EditHouseworkActivity.this.findViewCached(ViewIds.tvAction);
                            actionView.setEnabled(EditHouseworkActivity.this.isFormValid());
                            return Unit.INSTANCE;
                        }
                    }
                    // The sheet lists the selected family's members; the key from
                    // CreateDoneHouseworkActivity is used as its fragment tag.
                    new FamilyMemberSheet(family.getItems(), new MemberSelected())
                            .show(EditHouseworkActivity.this.getSupportFragmentManager(),
                            CreateDoneHouseworkActivity.Companion.getSelectMemberKey());
                }
            }
        };
        ViewUtils viewUtils4 = ViewUtils.INSTANCE;
        TextView textView3 = (TextView) findViewCached(ViewIds.tvAssignName);
        viewUtils4.setThrottledListener(textView3, listener);
        ViewUtils viewUtils5 = ViewUtils.INSTANCE;
        ImageView imageView2 = (ImageView) findViewCached(ViewIds.ivAssigneeAvatar);
        viewUtils5.setThrottledListener(imageView2, listener);
        ((HouseworkCardView) findViewCached(ViewIds.houseworkCard)).setCallback(new HouseworkCardView.Callback() {
            @Override
            public void onNameChanged(String name) {
                // Name edits go to the callback's default handling; this screen stores no name of
                // its own.
                HouseworkCardView.Callback.CallbackDefaults.onNameChangedDefault(this, name);
            }

            @Override
            public void onCostTimeSelected(int value) {
                // Cost time and reward arrive directly from the card, while calorie is picked in a
                // separate sheet below.
                EditHouseworkActivity.this.updateCostTime(value);
                TextView actionView = (TextView) EditHouseworkActivity.this.findViewCached(ViewIds.tvAction);
                actionView.setEnabled(EditHouseworkActivity.this.isFormValid());
            }

            @Override
            public void onCalorieClicked() {
                final class CalorieSelected extends Lambda<Unit> implements Function1<Integer, Unit> {
                    CalorieSelected() {
                        super(1);
                    }

                    @Override
                    public Unit invoke(Integer value) {
                        EditHouseworkActivity.this.updateCalorie(value.intValue());
                        TextView actionView = (TextView) EditHouseworkActivity.this.findViewCached(ViewIds.tvAction);
                        actionView.setEnabled(EditHouseworkActivity.this.isFormValid());
                        return Unit.INSTANCE;
                    }
                }
                // The sheet starts at the current calorie, or at 100 when none is set; for
                // example, a task loaded with calorie 250 opens at 250.
                Integer current = EditHouseworkActivity.this.calorie;
                new CalorieSelectSheet(current != null ? current.intValue() : 100, new CalorieSelected())
                        .show(EditHouseworkActivity.this.getSupportFragmentManager(), "calorie_select_dialog");
            }

            @Override
            public void onRewardSelected(int value) {
                EditHouseworkActivity.this.updateReward(value);
                TextView actionView = (TextView) EditHouseworkActivity.this.findViewCached(ViewIds.tvAction);
                actionView.setEnabled(EditHouseworkActivity.this.isFormValid());
            }
        });
    }

    /**
     * Both observers are tied to this activity's lifecycle, so they run only while it is active
     * and are removed when it is destroyed.
     */
    public final void observeViewModel() {
        getViewModel().getUpdatedHousework().observe(this, new Observer<TaskRecord>() {
            @Override
            public final void onChanged(TaskRecord taskRecord) {
                // On success the screen closes after the toast.
                EditHouseworkActivity.this.hideLoading();
                Toaster.success(App.Companion.getContext(), "").show();
                EditHouseworkActivity.this.finish();
            }
        });
        getViewModel().getUpdateError().observe(this, new Observer<ErrorEvent>() {
            @Override
            public final void onChanged(ErrorEvent errorEvent) {
                // On failure the screen stays open with the form intact, so the user can save
                // again.
                EditHouseworkActivity.this.hideLoading();
                Toaster.error(App.Companion.getContext(), errorEvent.getMessage()).show();
            }
        });
    }

    /**
     * Updates the card and the stored value but not the save action; callers re-run isFormValid
     * afterwards.
     */
    public final void updateCalorie(Integer num) {
        ((HouseworkCardView) findViewCached(ViewIds.houseworkCard)).setCalorie(num);
        this.calorie = num;
    }

    /**
     * Same pattern as updateCalorie: the card shows the value and the field keeps it for
     * isFormValid and saving.
     */
    public final void updateCostTime(Integer num) {
        ((HouseworkCardView) findViewCached(ViewIds.houseworkCard)).setCostTime(num);
        this.costTime = num;
    }

    /**
     * Passing null loads no avatar model, shows an empty name and clears assignee, which makes the
     * form invalid.
     */
    public final void updateAssignee(FamilyMember familyMember) {
        String name;
        RequestManager with = Glide.with((ImageView) findViewCached(ViewIds.ivAssigneeAvatar));
        UserAvatar avatar = familyMember != null ? familyMember.getAvatar() : null;
        Object obj = null;
        if (avatar != null) {
            // The avatar is loaded through its holder object, center-cropped and then cropped to a
            // circle, with the default avatar as placeholder.
            obj = avatar.toAvatarHolder();
        }
        ((RequestBuilder) ((RequestBuilder) with.load(obj).centerCrop()).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.ic_default_user_avatar)).into((ImageView) findViewCached(ViewIds.ivAssigneeAvatar));
        TextView textView = (TextView) findViewCached(ViewIds.tvAssignName);
        if (familyMember == null || (name = familyMember.getName()) == null) {
            name = "";
        }
        textView.setText(name);
        this.assignee = familyMember;
    }

    /**
     * Same pattern as updateCalorie, applied to the reward.
     */
    public final void updateReward(Integer num) {
        ((HouseworkCardView) findViewCached(ViewIds.houseworkCard)).setReward(num);
        this.reward = num;
    }

    /**
     * Shows year-month-day hour:minute in the device locale, matching the picker, which has no
     * seconds column.
     */
    public final void updateDeadline(Date date) {
        TextView textView = (TextView) findViewCached(ViewIds.tvDeadline);
        textView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date));
        this.deadline = date;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The order matters: the layout must exist before setupListeners and the update calls look
        // up views, and the form must be filled before the save action's enabled state is computed
        // at the end.
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_edit_housework);
        // A missing extra, or one that is not a TaskRecord, falls back to a blank TaskRecord, so
        // housework is non-null from here on.
        Serializable serializableExtra = getIntent().getSerializableExtra("args_housework");
        TaskRecord taskRecord = null;
        if (!(serializableExtra instanceof TaskRecord)) {
            serializableExtra = null;
        }
        TaskRecord taskRecord2 = (TaskRecord) serializableExtra;
        if (taskRecord2 != null) {
            taskRecord = taskRecord2;
        } else {
            taskRecord = new TaskRecord();
        }
        this.housework = taskRecord;
        setupListeners();
        observeViewModel();
        HouseworkCardView houseworkCardView = (HouseworkCardView) findViewCached(ViewIds.houseworkCard);
        // Copies the task into the form: getMinutes sets the card template, getTag the name,
        // getPosition the cost time, getSequence the reward, getSlot the calorie, getCreated the
        // deadline and getKind the note.
        houseworkCardView.setSystemTemplateID(this.housework.getMinutes());
        HouseworkCardView houseworkCardView2 = (HouseworkCardView) findViewCached(ViewIds.houseworkCard);
        houseworkCardView2.setHouseworkName(this.housework.getTag());
        updateCostTime(this.housework.getPosition());
        updateReward(this.housework.getSequence());
        updateCalorie(this.housework.getSlot());
        updateDeadline(this.housework.getCreated());
        EditText editText = (EditText) findViewCached(ViewIds.etNote);
        editText.setText(this.housework.getKind());
        Object obj = null;
        // Only members of the currently selected family can be preselected; with no selected
        // family, assignee stays null.
        EventBundle selectedFamily = getFamilyRepository().getSelectedFamily();
        if (selectedFamily != null) {
            // preselect the family member the housework is assigned to
            Iterator it = selectedFamily.getItems().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                int id = ((FamilyMember) next).getId();
                // Stops at the first member whose id equals the task's meta user id; with no
                // match, the assignee stays unset and save stays disabled.
                if (id == this.housework.getMeta().getUserId()) {
                    obj = next;
                    break;
                }
            }
            FamilyMember familyMember = (FamilyMember) obj;
            if (familyMember != null) {
                updateAssignee(familyMember);
            }
        }
        TextView textView = (TextView) findViewCached(ViewIds.tvAction);
        // Computed once here; afterwards each picker callback recomputes it.
        textView.setEnabled(isFormValid());
    }

    @Override
    public void onResume() {
        super.onResume();
        setupStatusBar();
    }

    /**
     * Looks a view up once and caches it by id. A lookup that finds nothing stores null, which get
     * treats as a miss, so that id is searched again on every call.
     */
    public View findViewCached(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
