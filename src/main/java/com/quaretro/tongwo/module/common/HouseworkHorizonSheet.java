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

import com.quaretro.tongwo.R;

import app.inject.ViewIds;
import app.cache.FamilyViewModel2;
import app.cache.UserRepository;
import app.model.EventBundle;
import g.m.a.housework.sheet.HiltHouseworkLayout;
import g.m.a.housework.sheet.HouseworkColors;
import app.network.model.FamilyMember;
import app.network.model.UserAvatar;
import app.data.family.StatisticCalorieMember;
import app.data.family.StatisticRewardMember;
import app.util.ViewUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import k.a0.c.i_2;
import k.v.j_2;
import k.v.r_2;

/**
 * Three-slot statistics sheet. Position 0, 1 and 2 maps to the One, Two and Three avatar, nick,
 * score and progress views, and to the clOne, clTwo and clThree containers. setFamilyRepository
 * must be called before any bind, because binding reads the selected family from it.
 */
public final class HouseworkHorizonSheet extends HiltHouseworkLayout {

    public HashMap viewCache;
    /**
     * The view lists are built on first use, which comes after the constructor has inflated the
     * layout.
     */
    public final k.f_2 avatarViews = k.h_2.b(new AvatarViewsInit());
    public final k.f_2 nickViews = k.h_2.b(new NickViewsInit());
    public final k.f_2 scoreViews = k.h_2.b(new ScoreViewsInit());
    public final k.f_2 progressViews = k.h_2.b(new ProgressViewsInit());
    public FamilyViewModel2 familyRepository;
    public UserRepository userRepository;

    private final List<ImageView> getAvatarViewList() {
        return (List) this.avatarViews.getValue();
    }

    private final class AvatarViewsInit extends i_2<List<? extends ImageView>> implements k.a0.b.a<List<? extends ImageView>> {
        public AvatarViewsInit() {
            super(0);
        }

        @Override
        public final List<ImageView> b() {
            // This array order fixes which view belongs to which position. It must match the order
            // used in the other three lists and in the show methods.
            return j_2.i(new ImageView[]{(ImageView) HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.ivAvatarOne), (ImageView) HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.ivAvatarTwo), (ImageView) HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.ivAvatarThree)});
        }
    }

    private final List<TextView> getNickTextViewList() {
        return (List) this.nickViews.getValue();
    }

    private final class NickViewsInit extends i_2<List<? extends TextView>> implements k.a0.b.a<List<? extends TextView>> {
        public NickViewsInit() {
            super(0);
        }

        @Override
        public final List<TextView> b() {
            return j_2.i(new TextView[]{(TextView) HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.tvNickOne), (TextView) HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.tvNickTwo), (TextView) HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.tvNickThree)});
        }
    }

    private final List<TextView> getScoreTextViewList() {
        return (List) this.scoreViews.getValue();
    }

    private final class ScoreViewsInit extends i_2<List<? extends TextView>> implements k.a0.b.a<List<? extends TextView>> {
        public ScoreViewsInit() {
            super(0);
        }

        @Override
        public final List<TextView> b() {
            return j_2.i(new TextView[]{(TextView) HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.tvScoreOne), (TextView) HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.tvScoreTwo), (TextView) HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.tvScoreThree)});
        }
    }

    private final List<View> getProgressViewList() {
        return (List) this.progressViews.getValue();
    }

    private final class ProgressViewsInit extends i_2<List<? extends View>> implements k.a0.b.a<List<? extends View>> {
        public ProgressViewsInit() {
            super(0);
        }

        @Override
        public final List<View> b() {
            return j_2.i(new View[]{HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.viewProgressOne), HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.viewProgressTwo), HouseworkHorizonSheet.this._$_findCachedViewById(ViewIds.viewProgressThree)});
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
        LayoutInflater.from(context).inflate(R.layout.view_housework_horizon_sheet, this);
    }

    public final void bindCalorieItem(int position, StatisticCalorieMember item, int maxScore) {
        View avatarView = (View)r_2.z(getAvatarViewList(), position);
        if (avatarView != null) {
            ImageView v = (ImageView)avatarView;
            g.b.a.k_2 requestManager = g.b.a.b.u(v);
            UserAvatar avatar = item.getUser().getAvatar();
            // A missing avatar is passed on as null rather than skipping the load.
            requestManager.r(avatar == null ? null : avatar.toAvatarHolder()).X(R.mipmap.ic_default_user_avatar).c().a(g.b.a.s.h_2.l0(new g.b.a.o.q.d.k_2())).w0(v);
        }

        Object nickItem = r_2.z(this.getNickTextViewList(), position);
        if ((TextView)nickItem != null) {
            TextView nick = (TextView)nickItem;
            nick.setText(item.getUser().getFamilyCharacter());
        }

        Object progressItem = r_2.z(this.getProgressViewList(), position);
        if ((View)progressItem != null) {
            View progressView = (View)progressItem;
            // The bar fraction is the score divided by maxScore, capped at 1. For example, 150 out
            // of 200 gives 0.75, and 300 out of 200 gives 1.0. When maxScore is zero or less, the
            // bar stays full instead of dividing by zero.
            float percent = 1.0f;
            if (maxScore > 0) {
                percent = Math.min((float)item.getCalorie()*1.0f/(float)maxScore, 1.0f);
            }

            ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
            ConstraintLayout.b params;
            // The fraction is written only when the view has the constraint layout params cast
            // here. With any other params, it is computed but not applied.
            if (layoutParams instanceof ConstraintLayout.b) {
                params = (ConstraintLayout.b)layoutParams;
            } else {
                params = null;
            }

            if (params != null) {
                params.N = percent;
            }

            // familyRepository is used with no null check, so it must be set before binding.
            FamilyViewModel2 familyVM = familyRepository;
            EventBundle family = familyVM.getSelectedFamily();
            // metaIdx stays -1 if no family is selected, the family has no items, or no member
            // matches. That -1 is still passed to getUserColor. A match gives the member's
            // position in the family list, so the colour follows that order.
            int metaIdx = -1;
            if (family != null) {
                List members = family.getItems();
                if (members != null) {
                    Iterator iterator = members.iterator();
                    int index = 0;

                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        FamilyMember it = (FamilyMember) element;
                        if (it.getId() == item.getUser().getConstellation()) {
                            metaIdx = index;
                            break;
                        }
                        ++index;
                    }
                }
            }

            //Show user color
            GradientDrawable colorLeft = new GradientDrawable();
            colorLeft.setColor(e.h.e.b.d(this.getContext(), HouseworkColors.INSTANCE.getUserColor(metaIdx)));
            Context context = this.getContext();
            // The 10dp radius is converted to pixels so the rounding looks the same on every
            // density.
            colorLeft.setCornerRadius(ViewUtils.INSTANCE.dpToPx(context, 10.0f));
            progressView.setBackground(colorLeft);
        }

        Object scoreItem = r_2.z(this.getScoreTextViewList(), position);
        if ((TextView)scoreItem != null) {
            TextView score = (TextView)scoreItem;
            score.setText(this.getContext().getString(R.string.housework_statistic_calorie_score_format, item.getCalorie()));
        }
    }

    public final FamilyViewModel2 getFamilyRepository() {
        FamilyViewModel2 vm = familyRepository;
        return vm;
    }

    public final UserRepository getUserRepository() {
        UserRepository repo = userRepository;
        return repo;
    }

    /**
     * Only the first three entries are shown, and any extra entries are ignored. An empty list
     * hides all three slots.
     */
    public final void showCalorieList(List<StatisticCalorieMember> calorieList, int maxScore) {
        final StatisticCalorieMember calorieMember0 = r_2.z(calorieList, 0);
        if (calorieMember0 != null) {
            bindCalorieItem(0, calorieMember0, maxScore);
            ConstraintLayout clOne = (ConstraintLayout) _$_findCachedViewById(ViewIds.clOne);
            clOne.setVisibility(View.VISIBLE);
        } else {
            ConstraintLayout clOne = (ConstraintLayout) _$_findCachedViewById(ViewIds.clOne);
            // INVISIBLE rather than GONE keeps the slot's space, so the other slots do not move.
            clOne.setVisibility(View.INVISIBLE);
        }

        final StatisticCalorieMember calorieMember1 = r_2.z(calorieList, 1);
        if (calorieMember1 != null) {
            bindCalorieItem(1, calorieMember1, maxScore);
            ConstraintLayout clTwo = (ConstraintLayout) _$_findCachedViewById(ViewIds.clTwo);
            clTwo.setVisibility(View.VISIBLE);
        } else {
            ConstraintLayout clTwo = (ConstraintLayout) _$_findCachedViewById(ViewIds.clTwo);
            clTwo.setVisibility(View.INVISIBLE);
        }

        final StatisticCalorieMember calorieMember2 = r_2.z(calorieList, 2);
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
     * Uses the same slot views as showCalorieList, so whichever list was shown last stays on
     * screen.
     */
    public final void showRewardList(List<StatisticRewardMember> rewardList, int maxScore) {
        final StatisticRewardMember rewardMember0 = r_2.z(rewardList, 0);
        if (rewardMember0 != null) {
            bindRewardItem(0, rewardMember0, maxScore);
            ConstraintLayout clOne = (ConstraintLayout) _$_findCachedViewById(ViewIds.clOne);
            clOne.setVisibility(View.VISIBLE);
       } else {
            ConstraintLayout clOne = (ConstraintLayout) _$_findCachedViewById(ViewIds.clOne);
            clOne.setVisibility(View.INVISIBLE);
        }

        final StatisticRewardMember rewardMember1 = r_2.z(rewardList, 1);
        if (rewardMember1 != null) {
            bindRewardItem(1, rewardMember1, maxScore);
            ConstraintLayout clTwo = (ConstraintLayout) _$_findCachedViewById(ViewIds.clTwo);
            clTwo.setVisibility(View.VISIBLE);
        } else {
            ConstraintLayout clTwo = (ConstraintLayout) _$_findCachedViewById(ViewIds.clTwo);
            clTwo.setVisibility(View.INVISIBLE);
        }

        final StatisticRewardMember rewardMember2 = r_2.z(rewardList, 2);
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
     * Same steps as bindCalorieItem, but using reward points. A change to one binding should be
     * made in the other too.
     */
    public final void bindRewardItem(int position, StatisticRewardMember item, int maxScore) {
        View avatarView = (View)r_2.z(getAvatarViewList(), position);
        if (avatarView != null) {
            ImageView v = (ImageView)avatarView;
            g.b.a.k_2 requestManager = g.b.a.b.u(v);
            UserAvatar avatar = item.getUser().getAvatar();
            requestManager.r(avatar == null ? null : avatar.toAvatarHolder()).X(R.mipmap.ic_default_user_avatar).c().a(g.b.a.s.h_2.l0(new g.b.a.o.q.d.k_2())).w0(v);
        }

        Object nickItem = r_2.z(this.getNickTextViewList(), position);
        if ((TextView)nickItem != null) {
            TextView nick = (TextView)nickItem;
            nick.setText(item.getUser().getFamilyCharacter());
        }

        Object progressItem = r_2.z(this.getProgressViewList(), position);
        if ((View)progressItem != null) {
            View progressView = (View)progressItem;
            float percent = 1.0f;
            if (maxScore > 0) {
                // For example, 40 points out of 80 gives 0.5. When maxScore is zero or less, the
                // bar stays full.
                percent = Math.min((float)item.getRewardPoints()*1.0f/(float)maxScore, 1.0f);
            }

            ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
            ConstraintLayout.b params;
            if (layoutParams instanceof ConstraintLayout.b) {
                params = (ConstraintLayout.b)layoutParams;
            } else {
                params = null;
            }

            if (params != null) {
              params.N = percent;
            }

            FamilyViewModel2 familyVM = familyRepository;
            // This needs familyRepository to be set beforehand, just as the calorie binding does.
            EventBundle family = familyVM.getSelectedFamily();
            int metaIdx = -1;
            if (family != null) {
                List members = family.getItems();
                if (members != null) {
                    Iterator iterator = members.iterator();
                    int index = 0;

                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        FamilyMember it = (FamilyMember) element;
                        if (it.getId() == item.getUser().getConstellation()) {
                            metaIdx = index;
                            break;
                        }
                        ++index;
                    }
                }
            }

            //Show user color
            GradientDrawable colorLeft = new GradientDrawable();
            colorLeft.setColor(e.h.e.b.d(this.getContext(), HouseworkColors.INSTANCE.getUserColor(metaIdx)));
            Context context = this.getContext();
            colorLeft.setCornerRadius(ViewUtils.INSTANCE.dpToPx(context, 10.0f));
            progressView.setBackground(colorLeft);
        }

        Object scoreItem = r_2.z(this.getScoreTextViewList(), position);
        if ((TextView)scoreItem != null) {
            TextView score = (TextView)scoreItem;
            score.setText(this.getContext().getString(R.string.housework_statistic_reward_score_format, item.getRewardPoints()));
        }
    }

    public final void setFamilyRepository(FamilyViewModel2 familyViewModel) {
        familyRepository = familyViewModel;
    }

    public final void setUserRepository(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    /**
     * Each id is found once and then cached. An id that is not found is stored as null and
     * searched again on later calls.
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
