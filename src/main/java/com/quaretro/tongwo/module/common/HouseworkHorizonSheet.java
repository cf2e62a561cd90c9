/*
 * Shows a horizontal ranking of up to three family members for calorie, reward or cost-time
 * statistics. Each slot has an avatar, a nickname, a score text and a progress bar, gathered into
 * lazily built three-item lists whose index is the slot position. The show methods bind list
 * entries 0 to 2 into their slots and make each empty slot INVISIBLE. A bar's width is the
 * member's score divided by maxScore, capped at 1, and its colour comes from the member's position
 * in the selected family. familyRepository must therefore be set before any show call with a
 * non-empty list. userRepository is only stored and returned here.
 */
package com.quaretro.tongwo.module.common;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import com.quaretro.tongwo.R;

import app.inject.ViewIds;
import app.cache.FamilyViewModel2;
import app.cache.UserRepository;
import app.model.EventBundle;
import app.housework.sheet.HiltHouseworkLayout;
import app.housework.sheet.HouseworkColors;
import app.network.model.FamilyMember;
import app.network.model.UserAvatar;
import app.data.family.StatisticCalorieMember;
import app.data.family.StatisticCostTimeMember;
import app.data.family.StatisticRewardMember;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HouseworkHorizonSheet extends HiltHouseworkLayout {

    /**
     * Lazily created map from view id to the child view found, shared by every lookup in this
     * class.
     */
    public HashMap viewCache;
    /**
     * Each Lazy builds its list on first access, after the constructor has inflated the layout.
     * Items are ordered One, Two, Three to match positions 0, 1 and 2.
     */
    public final Lazy avatarViews = LazyKt.lazy(new AvatarViewsInit());
    public final Lazy nickViews = LazyKt.lazy(new NickViewsInit());
    public final Lazy scoreViews = LazyKt.lazy(new ScoreViewsInit());
    public final Lazy progressViews = LazyKt.lazy(new ProgressViewsInit());
    /**
     * Read without a null check in both bind methods to find the member's family index, so it must
     * be set via setFamilyRepository first.
     */
    public FamilyViewModel2 familyRepository;
    /**
     * Kept for the injection setter and getter only; nothing in this class reads it otherwise.
     */
    public UserRepository userRepository;

    private final List<ImageView> getAvatarViewList() {
        return (List) this.avatarViews.getValue();
    }

    /**
     * Kotlin-style zero-argument function (super(0) gives arity 0), used as the initializer for
     * avatarViews.
     */
    private final class AvatarViewsInit extends Lambda<List<? extends ImageView>> implements Function0<List<? extends ImageView>> {
        public AvatarViewsInit() {
            super(0);
        }

        @Override
        public final List<ImageView> invoke() {
            return CollectionsKt.listOf(new ImageView[]{(ImageView) HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.ivAvatarOne), (ImageView) HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.ivAvatarTwo), (ImageView) HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.ivAvatarThree)});
        }
    }

    private final List<TextView> getNickTextViewList() {
        return (List) this.nickViews.getValue();
    }

    /**
     * Initializer for nickViews, building the three nickname TextViews in slot order.
     */
    private final class NickViewsInit extends Lambda<List<? extends TextView>> implements Function0<List<? extends TextView>> {
        public NickViewsInit() {
            super(0);
        }

        @Override
        public final List<TextView> invoke() {
            return CollectionsKt.listOf(new TextView[]{(TextView) HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.tvNickOne), (TextView) HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.tvNickTwo), (TextView) HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.tvNickThree)});
        }
    }

    private final List<TextView> getScoreTextViewList() {
        return (List) this.scoreViews.getValue();
    }

    /**
     * Initializer for scoreViews, building the three score TextViews in slot order.
     */
    private final class ScoreViewsInit extends Lambda<List<? extends TextView>> implements Function0<List<? extends TextView>> {
        public ScoreViewsInit() {
            super(0);
        }

        @Override
        public final List<TextView> invoke() {
            return CollectionsKt.listOf(new TextView[]{(TextView) HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.tvScoreOne), (TextView) HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.tvScoreTwo), (TextView) HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.tvScoreThree)});
        }
    }

    private final List<View> getProgressViewList() {
        return (List) this.progressViews.getValue();
    }

    /**
     * Initializer for progressViews; these are plain Views whose width and background act as the
     * bar.
     */
    private final class ProgressViewsInit extends Lambda<List<? extends View>> implements Function0<List<? extends View>> {
        public ProgressViewsInit() {
            super(0);
        }

        @Override
        public final List<View> invoke() {
            return CollectionsKt.listOf(new View[]{HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.viewProgressOne), HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.viewProgressTwo), HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.viewProgressThree)});
        }
    }

    public HouseworkHorizonSheet(Context context) {
        this(context, null);
    }

    public HouseworkHorizonSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HouseworkHorizonSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating must finish before any lazy list is read, since the list initializers look the
        // views up by id.
        LayoutInflater.from(context).inflate(R.layout.view_housework_horizon_sheet, this);
    }

    /**
     * Fills one slot from a calorie entry. getOrNull makes a position outside 0 to 2 skip that
     * part instead of throwing.
     */
    public final void bindCalorieItem(int position, StatisticCalorieMember item, int maxScore) {
        View avatarView = (View)CollectionsKt.getOrNull(getAvatarViewList(), position);
        if (avatarView != null) {
            ImageView v = (ImageView)avatarView;
            RequestManager requestManager = Glide.with(v);
            UserAvatar avatar = item.getUser().getAvatar();
            // A null avatar passes a null model, so Glide shows the default avatar placeholder,
            // centre-cropped and clipped to a circle.
            requestManager.load(avatar == null ? null : avatar.toAvatarHolder()).placeholder(R.mipmap.ic_default_user_avatar).centerCrop().apply(RequestOptions.bitmapTransform(new CircleCrop())).into(v);
        }

        Object nickItem = CollectionsKt.getOrNull(this.getNickTextViewList(), position);
        if ((TextView)nickItem != null) {
            TextView nick = (TextView)nickItem;
            nick.setText(item.getUser().getNickname());
        }

        Object progressItem = CollectionsKt.getOrNull(this.getProgressViewList(), position);
        if ((View)progressItem != null) {
            View progressView = (View)progressItem;
            // Worked values: calorie 150 with maxScore 300 gives 0.5; calorie 450 is capped at
            // 1.0; a maxScore of 0 or less leaves the bar at full width.
            float percent = 1.0f;
            if (maxScore > 0) {
                percent = Math.min((float)item.getCalorie()*1.0f/(float)maxScore, 1.0f);
            }

            ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
            ConstraintLayout.LayoutParams params;
            // Only ConstraintLayout params carry matchConstraintPercentWidth; with any other
            // params the width is left unchanged.
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                params = (ConstraintLayout.LayoutParams)layoutParams;
            } else {
                params = null;
            }

            if (params != null) {
                params.matchConstraintPercentWidth = percent;
            }

            FamilyViewModel2 familyVM = familyRepository;
            EventBundle family = familyVM.getSelectedFamily();
            // Stays -1 when there is no selected family, the family has no member list, or the
            // user is not in it; that -1 is still passed to getUserColor.
            int metaIdx = -1;
            if (family != null) {
                List members = family.getItems();
                if (members != null) {
                    Iterator iterator = members.iterator();
                    int index = 0;

                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        FamilyMember it = (FamilyMember) element;
                        // Takes the index of the first family member whose id matches the ranked
                        // user. With members A, B, C and user B, for example, metaIdx is 1.
                        if (it.getId() == item.getUser().getId()) {
                            metaIdx = index;
                            break;
                        }
                        ++index;
                    }
                }
            }

            //Show user color
            GradientDrawable colorLeft = new GradientDrawable();
            colorLeft.setColor(ContextCompat.getColor(this.getContext(), HouseworkColors.INSTANCE.getUserColor(metaIdx)));
            Context context = this.getContext();
            colorLeft.setCornerRadius(ViewUtils.INSTANCE.dpToPx(context, 10.0f));
            progressView.setBackground(colorLeft);
        }

        Object scoreItem = CollectionsKt.getOrNull(this.getScoreTextViewList(), position);
        if ((TextView)scoreItem != null) {
            TextView score = (TextView)scoreItem;
            // The calorie count is formatted through the calorie score string resource.
            score.setText(this.getContext().getString(R.string.housework_statistic_calorie_score_format, item.getCalorie()));
        }
    }

    /**
     * Returns whatever was last set, which is null until setFamilyRepository is called.
     */
    public final FamilyViewModel2 getFamilyRepository() {
        FamilyViewModel2 vm = familyRepository;
        return vm;
    }

    public final UserRepository getUserRepository() {
        UserRepository repo = userRepository;
        return repo;
    }

    /**
     * Entries past the third are ignored, and a missing or null entry hides its slot. For example,
     * a two-item list leaves slot three INVISIBLE, keeping its space so the other slots do not
     * shift.
     */
    public final void showCalorieList(List<StatisticCalorieMember> calorieList, int maxScore) {
        final StatisticCalorieMember calorieMember0 = CollectionsKt.getOrNull(calorieList, 0);
        if (calorieMember0 != null) {
            bindCalorieItem(0, calorieMember0, maxScore);
            ConstraintLayout clOne = (ConstraintLayout) _$_findCachedViewById(ViewIds.clOne);
            clOne.setVisibility(View.VISIBLE);
        } else {
            ConstraintLayout clOne = (ConstraintLayout) _$_findCachedViewById(ViewIds.clOne);
            clOne.setVisibility(View.INVISIBLE);
        }

        final StatisticCalorieMember calorieMember1 = CollectionsKt.getOrNull(calorieList, 1);
        if (calorieMember1 != null) {
            bindCalorieItem(1, calorieMember1, maxScore);
            ConstraintLayout clTwo = (ConstraintLayout) _$_findCachedViewById(ViewIds.clTwo);
            clTwo.setVisibility(View.VISIBLE);
        } else {
            ConstraintLayout clTwo = (ConstraintLayout) _$_findCachedViewById(ViewIds.clTwo);
            clTwo.setVisibility(View.INVISIBLE);
        }

        final StatisticCalorieMember calorieMember2 = CollectionsKt.getOrNull(calorieList, 2);
        if (calorieMember2 != null) {
            bindCalorieItem(2, calorieMember2, maxScore);
            ConstraintLayout clThree = (ConstraintLayout) _$_findCachedViewById(ViewIds.clThree);
            clThree.setVisibility(View.VISIBLE);
        } else {
            ConstraintLayout clThree = (ConstraintLayout) _$_findCachedViewById(ViewIds.clThree);
            clThree.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same slot logic as showCalorieList, but each present entry is bound with bindRewardItem.
     */
    public final void showRewardList(List<StatisticRewardMember> rewardList, int maxScore) {
        final StatisticRewardMember rewardMember0 = CollectionsKt.getOrNull(rewardList, 0);
        if (rewardMember0 != null) {
            bindRewardItem(0, rewardMember0, maxScore);
            ConstraintLayout clOne = (ConstraintLayout) _$_findCachedViewById(ViewIds.clOne);
            clOne.setVisibility(View.VISIBLE);
       } else {
            ConstraintLayout clOne = (ConstraintLayout) _$_findCachedViewById(ViewIds.clOne);
            clOne.setVisibility(View.INVISIBLE);
        }

        final StatisticRewardMember rewardMember1 = CollectionsKt.getOrNull(rewardList, 1);
        if (rewardMember1 != null) {
            bindRewardItem(1, rewardMember1, maxScore);
            ConstraintLayout clTwo = (ConstraintLayout) _$_findCachedViewById(ViewIds.clTwo);
            clTwo.setVisibility(View.VISIBLE);
        } else {
            ConstraintLayout clTwo = (ConstraintLayout) _$_findCachedViewById(ViewIds.clTwo);
            clTwo.setVisibility(View.INVISIBLE);
        }

        final StatisticRewardMember rewardMember2 = CollectionsKt.getOrNull(rewardList, 2);
        if (rewardMember2 != null) {
            bindRewardItem(2, rewardMember2, maxScore);
            ConstraintLayout clThree = (ConstraintLayout) _$_findCachedViewById(ViewIds.clThree);
            clThree.setVisibility(View.VISIBLE);
        } else {
            ConstraintLayout clThree = (ConstraintLayout) _$_findCachedViewById(ViewIds.clThree);
            clThree.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The cost-time ranking in the same slots: bound like the reward list, with the minutes as the
     * score text.
     */
    public final void showCostTimeList(List<StatisticCostTimeMember> costTimeList, int maxScore) {
        // Each cost-time value is carried as reward points, so the bar width compares cost time
        // with maxScore.
        List<StatisticRewardMember> asRewards = new ArrayList<>();
        for (StatisticCostTimeMember member : costTimeList) {
            asRewards.add(new StatisticRewardMember(member.getUser(), member.getCostTime()));
        }
        showRewardList(asRewards, maxScore);
        // This overwrites the reward-format text that bindRewardItem just wrote. The bound of
        // min(size, 3) keeps the index within the three score views.
        for (int i = 0; i < Math.min(costTimeList.size(), 3); i++) {
            getScoreTextViewList().get(i).setText(getContext().getString(R.string.housework_statistic_cost_time_score_format, costTimeList.get(i).getCostTime()));
        }
    }

    /**
     * Identical to bindCalorieItem except that rewardPoints drives the bar width and the score
     * text, using the reward format.
     */
    public final void bindRewardItem(int position, StatisticRewardMember item, int maxScore) {
        View avatarView = (View)CollectionsKt.getOrNull(getAvatarViewList(), position);
        if (avatarView != null) {
            ImageView v = (ImageView)avatarView;
            RequestManager requestManager = Glide.with(v);
            UserAvatar avatar = item.getUser().getAvatar();
            requestManager.load(avatar == null ? null : avatar.toAvatarHolder()).placeholder(R.mipmap.ic_default_user_avatar).centerCrop().apply(RequestOptions.bitmapTransform(new CircleCrop())).into(v);
        }

        Object nickItem = CollectionsKt.getOrNull(this.getNickTextViewList(), position);
        if ((TextView)nickItem != null) {
            TextView nick = (TextView)nickItem;
            nick.setText(item.getUser().getNickname());
        }

        Object progressItem = CollectionsKt.getOrNull(this.getProgressViewList(), position);
        if ((View)progressItem != null) {
            View progressView = (View)progressItem;
            float percent = 1.0f;
            if (maxScore > 0) {
                // For example, 40 points with maxScore 80 gives 0.5; a value above maxScore is
                // capped at 1.0.
                percent = Math.min((float)item.getRewardPoints()*1.0f/(float)maxScore, 1.0f);
            }

            ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
            ConstraintLayout.LayoutParams params;
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                params = (ConstraintLayout.LayoutParams)layoutParams;
            } else {
                params = null;
            }

            if (params != null) {
              params.matchConstraintPercentWidth = percent;
            }

            FamilyViewModel2 familyVM = familyRepository;
            EventBundle family = familyVM.getSelectedFamily();
            // Same family lookup as in the calorie path: -1 when the user cannot be found.
            int metaIdx = -1;
            if (family != null) {
                List members = family.getItems();
                if (members != null) {
                    Iterator iterator = members.iterator();
                    int index = 0;

                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        FamilyMember it = (FamilyMember) element;
                        if (it.getId() == item.getUser().getId()) {
                            metaIdx = index;
                            break;
                        }
                        ++index;
                    }
                }
            }

            //Show user color
            GradientDrawable colorLeft = new GradientDrawable();
            colorLeft.setColor(ContextCompat.getColor(this.getContext(), HouseworkColors.INSTANCE.getUserColor(metaIdx)));
            Context context = this.getContext();
            colorLeft.setCornerRadius(ViewUtils.INSTANCE.dpToPx(context, 10.0f));
            progressView.setBackground(colorLeft);
        }

        Object scoreItem = CollectionsKt.getOrNull(this.getScoreTextViewList(), position);
        if ((TextView)scoreItem != null) {
            TextView score = (TextView)scoreItem;
            score.setText(this.getContext().getString(R.string.housework_statistic_reward_score_format, item.getRewardPoints()));
        }
    }

    /**
     * Must be called before any show method that has entries, because binding dereferences this
     * field.
     */
    public final void setFamilyRepository(FamilyViewModel2 familyViewModel) {
        familyRepository = familyViewModel;
    }

    public final void setUserRepository(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    /**
     * Resolves a child view by id, calling findViewById only when the cache holds nothing for that
     * id; the lazy slot lists are built through it.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
