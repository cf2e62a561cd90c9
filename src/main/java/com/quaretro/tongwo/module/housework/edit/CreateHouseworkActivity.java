/*
 * Hosts a form for creating a housework task: the name, cost time, reward and calorie values live
 * on a card view, while the assignee, deadline and note are chosen in this screen. onCreate wires
 * the click listeners and LiveData observers, then fills the form from an optional template or
 * task record passed in the intent, sets a deadline two hours ahead and preselects the current
 * user as assignee. Each picker callback stores its value through a setter that updates both the
 * field and the view, then recomputes whether the submit button is enabled. Submitting builds a
 * CreateHouseworkReq and hands it to the view model, whose success or error LiveData closes the
 * loading state and reports the result.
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
import app.housework.inject.CreateHouseworkActivityBase;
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

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class CreateHouseworkActivity extends CreateHouseworkActivityBase {

    /**
     * Intent extra keys; onCreate reads a HouseworkTemplate under the first key and a TaskRecord
     * under the second, and ignores either if the extra has another type.
     */
    public static final String ARGS_HOUSEWORK_TEMPLATE = "args_housework_template";
    public static final String ARGS_HOUSEWORK = "args_housework";
    public static final Companion Companion = new Companion(null);

    /**
     * The view model is created on the first getValue() call, using this activity's store supplier
     * and its default factory, so it survives configuration changes like any store-scoped view
     * model.
     */
    public final Lazy<EditHouseworkViewModel> viewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(EditHouseworkViewModel.class), new ViewModelStoreProvider(this), new DefaultViewModelFactoryProvider(this));
    /**
     * Starts as the current instant but is replaced in onCreate by a two-hour-ahead value, and
     * later by the time picker; isFormValid never checks it because it is never null.
     */
    public Date deadline = new Date();

    /**
     * Dereferenced in onCreate and in the submit and assign handlers without a null check, so it
     * must be set before onCreate runs.
     */
    public FamilyViewModel2 familyRepository;

    public UserRepository userRepository;
    /**
     * Boxed so that null can mean "not chosen yet"; isFormValid keeps the submit button disabled
     * until all of these and the assignee are non-null.
     */
    public Integer calorie;
    public Integer costTime;
    public FamilyMember assignee;
    public HouseworkTemplate template;
    public Integer reward;
    /**
     * Maps view ids to views found by findCachedView; created lazily on first lookup.
     */
    public HashMap viewCache;

    /**
     * Valid only when cost time, reward, calorie and assignee are all set and the card's name is
     * not blank; a name of only spaces counts as blank.
     */
    public final boolean isFormValid() {
        return ((costTime != null) && (reward != null) && (calorie != null) && (assignee != null))
                && !StringsKt.isBlank(((HouseworkCardView) findCachedView(R.id.houseworkCardView)).getHouseworkName());
    }

    public final EditHouseworkViewModel getViewModel() {
        return viewModelDelegate.getValue();
    }

    public final FamilyViewModel2 getFamilyRepository() {
        return this.familyRepository;
    }

    public final void applyStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Both observers end the loading state started by the submit click, so every request leaves
     * the spinner dismissed whichever way it finishes.
     */
    public final void observeResults() {
        getViewModel().getCreatedHousework().observe(this, new Observer<TaskRecord>() {
            @Override
            public final void onChanged(TaskRecord taskRecord) {
                dismissLoading();
                Toaster.createSuccessToastFromRes(App.Companion.getInstance(), R.string.create_housework_success).show();
                // With CLEAR_TOP plus SINGLE_TOP, if MainActivity is already in the task, the
                // activities above it, this one included, are closed and the existing instance
                // receives the intent instead of a new one being created.
                final Intent intent = new Intent(CreateHouseworkActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        getViewModel().getCreateError().observe(this, new Observer<ErrorEvent>() {
            @Override
            public final void onChanged(final ErrorEvent errorEvent) {
                dismissLoading();
                Toaster.createNormalToast(App.Companion.getInstance(), errorEvent.getMessage()).show();
            }
        });
    }

    /**
     * Each listener is a Kotlin Function1 wrapper passed to ViewUtils' throttled click helpers,
     * and every value-changing callback ends by re-running isFormValid on the submit button.
     */
    public final void setupClickListeners() {
        final ViewUtils viewUtils = ViewUtils.INSTANCE;
        final ImageView ivClose = (ImageView) findCachedView(R.id.ivClose);

        final class CloseListener extends Lambda implements Function1 {
            CloseListener() {
                super(1);
            }

            public final void onClick(final View it) {
                CreateHouseworkActivity.this.finish();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        viewUtils.setThrottledClickAction(ivClose, new CloseListener());

        final TextView actionButton = (TextView) findCachedView(R.id.tvAction);

        final class ActionListener extends Lambda implements Function1 {
            ActionListener() {
                super(1);
            }

            public final void onClick(final View it) {
                // Submitting needs both a selected family and an assignee; if either is missing
                // the click does nothing and no loading indicator appears.
                EventBundle bundle = getFamilyRepository().getSelectedFamily();
                FamilyMember member = getAssigneeOf(CreateHouseworkActivity.this);
                if ((bundle != null) && (member != null)) {
                    // Shows the loading indicator with all of its default arguments.
                    BaseActivity.startLoading$default(CreateHouseworkActivity.this, 0, null, false, 7, null);
                    EditHouseworkViewModel model = getViewModelOf(CreateHouseworkActivity.this);
                    // The family bundle's getSize() value is what is passed as the group id to
                    // createHousework.
                    int groupId = bundle.getSize();
                    HouseworkTemplate template = getTemplateOf(CreateHouseworkActivity.this);
                    // Null when the screen was opened without a template, so the request then
                    // carries no system template id.
                    Integer systemTemplateId = (template != null) ? Integer.valueOf(template.getLevel()) : null;
                    String houseworkName = ((HouseworkCardView) CreateHouseworkActivity.this
                            .findCachedView(R.id.houseworkCardView)).getHouseworkName();
                    final EditText etNote = (EditText) CreateHouseworkActivity.this.findCachedView(R.id.etNote);
                    String comment = etNote.getText().toString();
                    Date deadline = getDeadlineOf(CreateHouseworkActivity.this);
                    Integer costTimeValue = getCostTimeValue(CreateHouseworkActivity.this);
                    // Nulls fall back to 0 here, although the button is only enabled once these
                    // values are set.
                    int spent = (costTimeValue != null) ? costTimeValue : 0;
                    Integer reward = getRewardValue(CreateHouseworkActivity.this);
                    int rewards = (reward != null) ? reward : 0;
                    Integer calorie = getCalorieValue(CreateHouseworkActivity.this);
                    int calories = (calorie != null) ? calorie : 0;
                    int assignee = member.getId();
                    // The fourth argument is sent as false and the sixth as null in every request
                    // built here.
                    model.createHousework(groupId, new CreateHouseworkReq(systemTemplateId, houseworkName,
                            comment,
                            false, deadline,
                            null,
                            spent, rewards,
                            calories, assignee));
                }
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        viewUtils.setThrottledClickAction(actionButton, new ActionListener());

        final TextView tvDeadline = (TextView) findCachedView(R.id.tvDeadline);

        final class DeadlineListener extends Lambda implements Function1 {
            DeadlineListener() {
                super(1);
            }

            public final void onClick(final View it) {
                TimePickerBuilder picker = new TimePickerBuilder(CreateHouseworkActivity.this,
                        new OnTimeSelectListener() {
                            @Override
                            public final void onTimeSelect(final Date date, final View view) {
                                setDeadlineOf(CreateHouseworkActivity.this, date);
                                TextView actionButton = (TextView) findCachedView(R.id.tvAction);
                                actionButton.setEnabled(checkFormValid(CreateHouseworkActivity.this));
                            }
                        });
                // The six flags enable year, month, day, hour and minute columns and hide seconds.
                picker.setType(new boolean[]{true, true, true, true, true, false});
                // The picker opens on the current deadline, which is two hours ahead unless the
                // user already changed it.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(getDeadlineOf(CreateHouseworkActivity.this));
                picker.setDate(calendar);
                picker.setSubmitColor(ContextCompat.getColor(CreateHouseworkActivity.this, R.color.primary_color));
                // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
                picker.setTitleBgColor(-1);
                picker.setCancelColor(Color.BLACK);
                picker.build().show();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        viewUtils.setThrottledClickAction(tvDeadline, new DeadlineListener());

        final View.OnClickListener assignListener = new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // Without a selected family there are no members to list, so the sheet is not
                // shown.
                EventBundle familyData = getFamilyRepository().getSelectedFamily();
                if (familyData != null) {
                    new FamilyMemberSheet(familyData.getItems(), new Function1<FamilyMember, Unit>() {
                        @Override
                        public Unit invoke(FamilyMember member) {
                            setAssigneeOf(CreateHouseworkActivity.this, member);
                            TextView actionButton = (TextView) findCachedView(R.id.tvAction);
                            actionButton.setEnabled(checkFormValid(CreateHouseworkActivity.this));
                            return Unit.INSTANCE;
                        }
                    }).show(CreateHouseworkActivity.this.getSupportFragmentManager(), CreateDoneHouseworkActivity.Companion.getTemplateArgKey());
                }
            }

        };
        final TextView tvAssignName = (TextView) findCachedView(R.id.tvAssignName);
        // The name text and the avatar share one listener, so tapping either opens the same member
        // sheet.
        viewUtils.setThrottledListener(tvAssignName, assignListener);
        final ImageView ivAssigneeAvatar = (ImageView) this.findCachedView(R.id.ivAssigneeAvatar);
        viewUtils.setThrottledListener(ivAssigneeAvatar, assignListener);

        ((HouseworkCardView) findCachedView(R.id.houseworkCardView)).setCallback(new HouseworkCardView.Callback() {
            @Override
            public void onNameChanged(final String name) {
                TextView actionButton = (TextView) findCachedView(R.id.tvAction);
                actionButton.setEnabled(checkFormValid(CreateHouseworkActivity.this));
            }

            @Override
            public void onCostTimeSelected(final int costMinutes) {
                setCostTimeOf(CreateHouseworkActivity.this, costMinutes);
                TextView actionButton = (TextView) findCachedView(R.id.tvAction);
                actionButton.setEnabled(checkFormValid(CreateHouseworkActivity.this));
            }

            @Override
            public void onCalorieClicked() {
                Integer currentCalorie = getCalorieValue(CreateHouseworkActivity.this);
                // When no calorie has been chosen the sheet opens at 100.
                new CalorieSelectSheet(currentCalorie != null ? currentCalorie : 100, new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer calorie) {
                        setCalorieOf(CreateHouseworkActivity.this, calorie);
                        TextView actionButton = (TextView) findCachedView(R.id.tvAction);
                        actionButton.setEnabled(checkFormValid(CreateHouseworkActivity.this));
                        return Unit.INSTANCE;
                    }

                }).show(getSupportFragmentManager(), "calorie_select_dialog");
            }

            @Override
            public void onRewardSelected(final int rewardValue) {
                setRewardOf(CreateHouseworkActivity.this, rewardValue);
                TextView actionButton = (TextView) findCachedView(R.id.tvAction);
                actionButton.setEnabled(checkFormValid(CreateHouseworkActivity.this));
            }

        });
    }

    /**
     * These setters keep the card view and the backing field in step; the field is what
     * isFormValid and the submit handler read.
     */
    public final void setCalorie3(Integer integer) {
        ((HouseworkCardView) findCachedView(R.id.houseworkCardView)).setCalorie(integer);
        calorie = integer;
    }

    public final void setCostTime3(Integer integer) {
        ((HouseworkCardView) findCachedView(R.id.houseworkCardView)).setCostTime(integer);
        costTime = integer;
    }

    /**
     * A null member, or a member without an avatar, gives a null load key, so only the placeholder
     * or Glide's null-model handling decides what is shown.
     */
    public final void setAssignee(final FamilyMember member) {
        RequestManager requestManager = Glide.with((ImageView) findCachedView(R.id.ivAssigneeAvatar));
        UserAvatar avatar;
        AvatarCacheKey avatarKey;
        if (member != null && (avatar = member.getAvatar()) != null) {
            avatarKey = avatar.toAvatarHolder();
        } else {
            avatarKey = null;
        }
        RequestBuilder j = (RequestBuilder) ((RequestBuilder) requestManager
                .load(avatarKey)
                .centerCrop())
                .apply(RequestOptions.bitmapTransform(
                        new CircleCrop()))
                .placeholder(R.mipmap.ic_default_user_avatar);
        j.into((ImageView) this
                .findCachedView(R.id.ivAssigneeAvatar));
        TextView tvAssignName = (TextView) this
                .findCachedView(R.id.tvAssignName);
        String str;
        // A missing member or name shows an empty label instead of "null".
        if (member == null || (str = member.getName()) == null) {
            str = "";
        }
        tvAssignName.setText(str);
        assignee = member;
    }

    public final void setReward3(final Integer integer) {
        ((HouseworkCardView) findCachedView(R.id.houseworkCardView)).setReward(integer);
        reward = integer;
    }

    public final void setDeadline(final Date date) {
        final TextView tvDeadline = (TextView) findCachedView(R.id.tvDeadline);
        // The format gives minute precision, matching the picker, which has no seconds column.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        tvDeadline.setText(format.format(date));
        deadline = date;
    }

    /**
     * Listeners and observers are attached before the fields are filled, and the submit button
     * state is computed only at the end, after every prefill step has run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_housework);
        Intent intent = getIntent();
        Serializable argTemplate = intent.getSerializableExtra(ARGS_HOUSEWORK_TEMPLATE);
        // A missing extra or one of another type both leave template null, which selects the
        // editable custom branch below.
        template = (argTemplate instanceof HouseworkTemplate) ? (HouseworkTemplate) argTemplate : null;
        setupClickListeners();
        observeResults();
        // A template fills the card and locks editing; its member id becomes the card's system
        // template id, with 0 used when that id is null.
        HouseworkTemplate stHousework = this.template;
        if (stHousework != null) {
            Integer systemTemplateId = stHousework.getMemberId();
            ((HouseworkCardView) findCachedView(R.id.houseworkCardView))
                    .setSystemTemplateID(systemTemplateId != null ? systemTemplateId : 0);
            ((HouseworkCardView) findCachedView(R.id.houseworkCardView))
                    .setHouseworkName(stHousework.getName());
            setCostTime3(stHousework.getFrequency());
            setReward3(stHousework.getInterval());
            setCalorie3(stHousework.getPoints());
            ((HouseworkCardView) findCachedView(R.id.houseworkCardView))
                    .setEditEnabled(false);
            TextView tvCustomTip = (TextView) findCachedView(R.id.tvCustomTip);
            tvCustomTip.setVisibility(View.INVISIBLE);
        }
        else {
            ((HouseworkCardView) findCachedView(R.id.houseworkCardView))
                    .setEditEnabled(true);
            TextView tvCustomTip = (TextView) findCachedView(R.id.tvCustomTip);
            tvCustomTip.setVisibility(View.VISIBLE);
        }
        // A TaskRecord extra is applied after the template, so if both are present its values
        // overwrite the template's and editing stays locked.
        Serializable argHousework = intent.getSerializableExtra(ARGS_HOUSEWORK);
        final TaskRecord subHousework = (argHousework instanceof TaskRecord) ? (TaskRecord) argHousework : null;
        if (subHousework != null) {
            ((HouseworkCardView) findCachedView(R.id.houseworkCardView))
                    .setSystemTemplateID(subHousework.getMinutes());
            ((HouseworkCardView) findCachedView(R.id.houseworkCardView)).setHouseworkName(subHousework.getTag());
            setCostTime3(subHousework.getPosition());
            setReward3(subHousework.getSequence());
            setCalorie3(subHousework.getSlot());
            ((HouseworkCardView) findCachedView(R.id.houseworkCardView))
                    .setEditEnabled(false);
            TextView tvCustomTip = (TextView) findCachedView(R.id.tvCustomTip);
            tvCustomTip.setVisibility(View.INVISIBLE);
        }
        // Default deadline: two hours from now.
        Calendar deadline = Calendar.getInstance();
        // Calendar.HOUR adds two hours to the current time, e.g. 14:30 becomes 16:30.
        deadline.add(Calendar.HOUR, 2);
        Date deadlineDate = deadline.getTime();
        setDeadline(deadlineDate);
        FamilyMember member = null;
        EventBundle familyData = getFamilyRepository().getSelectedFamily();
        if (familyData != null) {
            // Preselect the current user as assignee.
            Iterator<FamilyMember> iterator = familyData.getItems().iterator();
            while (iterator.hasNext()) {
                final FamilyMember it = iterator.next();
                // The first member whose id equals the logged-in user's id is chosen; if none
                // matches, the assignee stays null and the button stays disabled until one is
                // picked.
                if (it.getId() == userRepository.getUserId()) {
                    member = it;
                    break;
                }
            }
            if (member != null) {
                setAssignee(member);
            }
        }
        // Reflects whatever prefilling achieved; a template plus a matched user can make the form
        // valid immediately.
        TextView actionButton = (TextView) findCachedView(R.id.tvAction);
        boolean formValid = isFormValid();
        actionButton.setEnabled(formValid);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyStatusBar();
    }

    /**
     * Repeated lookups of the same id reuse the cached view instead of searching the hierarchy
     * again.
     */
    public View findCachedView(final int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A null result is stored too, but because get then returns null again, that id is
        // searched on every call.
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    public static final String getHouseworkArg() {
        return ARGS_HOUSEWORK;
    }

    public static final String getHouseworkTemplateArg() {
        return ARGS_HOUSEWORK_TEMPLATE;
    }

    /**
     * These static accessors let the listener classes built in setupClickListeners read and set
     * the activity's fields and setters.
     */
    public static final boolean checkFormValid(final CreateHouseworkActivity createHouseworkActivity) {
        return createHouseworkActivity.isFormValid();
    }

    public static final Integer getCalorieValue(final CreateHouseworkActivity activity) {
        return activity.calorie;
    }

    public static final Integer getCostTimeValue(final CreateHouseworkActivity activity) {
        return activity.costTime;
    }

    public static final EditHouseworkViewModel getViewModelOf(final CreateHouseworkActivity activity) {
        return activity.getViewModel();
    }

    public static final FamilyMember getAssigneeOf(final CreateHouseworkActivity activity) {
        return activity.assignee;
    }

    public static final HouseworkTemplate getTemplateOf(final CreateHouseworkActivity activity) {
        return activity.template;
    }

    public static final Integer getRewardValue(final CreateHouseworkActivity activity) {
        return activity.reward;
    }

    public static final Date getDeadlineOf(final CreateHouseworkActivity activity) {
        return activity.deadline;
    }

    public static final void setCalorieOf(final CreateHouseworkActivity activity, final Integer integer) {
        activity.setCalorie3(integer);
    }

    public static final void setCostTimeOf(final CreateHouseworkActivity activity, final Integer integer) {
        activity.setCostTime3(integer);
    }

    public static final void setAssigneeOf(final CreateHouseworkActivity activity, final FamilyMember familyMember) {
        activity.setAssignee(familyMember);
    }

    public static final void setRewardOf(final CreateHouseworkActivity activity, final Integer integer) {
        activity.setReward3(integer);
    }

    public static final void setDeadlineOf(final CreateHouseworkActivity activity, final Date date) {
        activity.setDeadline(date);
    }

    /**
     * Exposes the two intent-extra keys so callers can build the launching intent.
     */
    public static final class Companion {

        public final String getHouseworkArgKey() {
            return CreateHouseworkActivity.getHouseworkArg();
        }

        public final String getTemplateArgKey() {
            return CreateHouseworkActivity.getHouseworkTemplateArg();
        }

        public Companion() {
            super();
        }

        public Companion(final DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
