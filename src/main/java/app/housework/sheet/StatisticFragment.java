/*
 * Shows the housework statistics page: a ViewPager of three sheet fragments with a dot indicator,
 * the reporting date range, the top scorer's name, score and avatar, and a treat dialog for the
 * first voucher. It reads a HouseworkStatisticViewModel scoped to the host activity, so other
 * fragments of that activity share the same data. initView wires the views once the layout exists
 * and then calls observeData, whose LiveData observers update views as statistics and vouchers
 * arrive. Views are found through findViewCached, whose map is emptied in onDestroyView.
 */
package app.housework.sheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.viewpager.widget.ViewPager;

import app.inject.ViewIds;
import app.base.BaseFragment;
import app.network.model.UserAvatar;
import app.data.family.HouseworkStatistics;
import app.data.family.StatisticScoreMember;
import app.reward.HouseworkVoucher;
import app.housework.sheet.hilt.CalorieSheet;
import app.housework.sheet.hilt.CostTimeSheet;
import app.housework.sheet.hilt.OtherSheet;
import app.util.ViewUtils;

import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.housework.statistic.HouseworkStatisticViewModel;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public final class StatisticFragment extends HiltStatisticBaseFragment {
    /**
     * Maps a view id to the view found in the current layout; created on first lookup and emptied
     * in onDestroyView so no view from a destroyed layout is handed out.
     */
    public HashMap viewCache10;
    /**
     * Built once per fragment on first access; the list order OtherSheet, CostTimeSheet,
     * CalorieSheet is the page order, and its size of three sets both the page count and the
     * number of indicator dots.
     */
    public final Lazy sectionFragments = LazyKt
            .lazy(() -> CollectionsKt.listOf(new BaseFragment[]{new OtherSheet(), new CostTimeSheet(), new CalorieSheet()}));
    /**
     * Store and factory both come from requireActivity(), so this resolves the activity's
     * HouseworkStatisticViewModel rather than one scoped to the fragment; first access must happen
     * while attached, because requireActivity throws otherwise.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection
            .getOrCreateKotlinClass(HouseworkStatisticViewModel.class), () -> {
        ComponentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ViewModelStore viewModelStore = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }, () -> {
        ComponentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return activity.getDefaultViewModelProviderFactory();
    });

    public void clearViewCache() {
        HashMap cache = this.viewCache10;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_housework_statistic;
    }

    @Override
    public void initView() {
        ViewPager vpSheetViewCache = (ViewPager) this.findViewCached(ViewIds.vpSheet);
        Intrinsics.checkNotNullExpressionValue(vpSheetViewCache, "vpSheet");
        // Behavior 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // visible page is resumed; the child fragment manager ties the pages to this fragment's
        // lifecycle.
        vpSheetViewCache.setAdapter(new FragmentPagerAdapter(this.getChildFragmentManager(), 1) {

            @Override
            public int getCount() {
                return getSectionsOf(StatisticFragment.this).size();
            }

            @Override
            public BaseFragment getItem(int position) {
                // Hands back the same sheet instances each time, since the lazy list is built only
                // once.
                return (BaseFragment) getSectionsOf(StatisticFragment.this).get(position);
            }
        });

        MagicIndicator indicator = (MagicIndicator) this.findViewCached(ViewIds.miIndicator);
        Intrinsics.checkNotNullExpressionValue(indicator, "miIndicator");
        CircleNavigator navigator = new CircleNavigator(this.getContext());
        // One dot per section, so the dot count always matches the adapter's getCount.
        navigator.setCircleCount(this.getSections().size());
        navigator.setCircleColor(ContextCompat.getColor(this.requireContext(), R.color.primary_color));
        navigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public final void onClick(int it) {
                // The pager is looked up at click time through the cache; tapping dot n selects
                // page n.
                ViewPager vpSheet = (ViewPager) findViewCached(ViewIds.vpSheet);
                Intrinsics.checkNotNullExpressionValue(vpSheet, "vpSheet");
                vpSheet.setCurrentItem(it);
            }
        });
        indicator.setNavigator(navigator);
        // Forwards the pager's page and scroll changes to the indicator so the highlighted dot
        // follows swipes.
        ViewPagerHelper.bind((MagicIndicator) this.findViewCached(ViewIds.miIndicator),
                (ViewPager) this.findViewCached(ViewIds.vpSheet));

        // Zero-padded month and day only, in the default locale; the start and end dates fill the
        // two slots of the time format string.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
        TextView tvTime = (TextView) this.findViewCached(ViewIds.tvTime);
        Intrinsics.checkNotNullExpressionValue(tvTime, "tvTime");
        tvTime.setText(this.getString(R.string.housework_statistic_time_format,
                new Object[]{dateFormat.format(this.getViewModel().getStartDate()),
                        dateFormat.format(this.getViewModel().getEndDate())}));

        ViewUtils viewUtils = ViewUtils.INSTANCE;
        TextView tvGreet = (TextView) this.findViewCached(ViewIds.tvGreet);
        Intrinsics.checkNotNullExpressionValue(tvGreet, "tvGreet");
        // A tap asks the view model for a voucher; any voucher that results reaches the user
        // through the vouchers observer in observeData, not through this callback.
        viewUtils.setThrottledClickAction(tvGreet, new VoucherClickAction());

        // Runs last because an observer can fire at once with a current value and write into the
        // views set up above.
        this.observeData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Returns null without caching when the fragment has no view yet; a null from findViewById is
     * stored, but since null reads as a miss the lookup runs again next time.
     */
    public View findViewCached(int id) {
        if (this.viewCache10 == null) {
            this.viewCache10 = new HashMap();
        }

        View view = (View) this.viewCache10.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache10.put(id, view);
        }

        return view;
    }

    public final HouseworkStatisticViewModel getViewModel() {
        return (HouseworkStatisticViewModel) this.viewModel.getValue();
    }

    public final List<BaseFragment> getSections() {
        return (List) this.sectionFragments.getValue();
    }

    public final void observeData() {
        // The first entry of the scores list is shown as champion, so the view model's ordering
        // decides who that is; an empty list leaves the champion views as they were.
        this.getViewModel().getStatistic().observe(this, new Observer<HouseworkStatistics>() {
            @Override
            public final void onChanged(HouseworkStatistics it) {
                StatisticScoreMember champion = CollectionsKt.firstOrNull(it.getScores());
                if (champion != null) {
                    TextView tvChampion = (TextView) findViewCached(ViewIds.tvChampion);
                    Intrinsics.checkNotNullExpressionValue(tvChampion, "tvChampion");
                    tvChampion.setText(getString(R.string.housework_champion_format,
                            new Object[]{champion.getUser().getNickname()}));
                    TextView tvChampionScore = (TextView) findViewCached(ViewIds.tvChampionScore);
                    Intrinsics.checkNotNullExpressionValue(tvChampionScore, "tvChampionScore");

                    tvChampionScore.setText(String.valueOf(champion.getScore()));
                    RequestManager requestManager = Glide.with((ImageView) findViewCached(ViewIds.ivChampionAvatar));
                    // A null avatar sends a null model to Glide, which leaves the default avatar
                    // placeholder; the image is center-cropped and then cropped to a circle.
                    UserAvatar avatar = champion.getUser().getAvatar();
                    ((RequestBuilder) ((RequestBuilder) requestManager.load(avatar != null ? avatar.toAvatarHolder() : null).centerCrop())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .placeholder(R.mipmap.ic_default_user_avatar))
                            .into((ImageView) findViewCached(ViewIds.ivChampionAvatar));
                }
            }
        });

        // Only the first voucher in each emitted list opens a treat dialog; an empty list shows
        // nothing.
        getViewModel().getVouchers().observe(this, new Observer<List<HouseworkVoucher>>() {
            @Override
            public final void onChanged(List<HouseworkVoucher> voucherList) {
                Intrinsics.checkNotNullExpressionValue(voucherList, "voucherList");
                HouseworkVoucher voucher = CollectionsKt.firstOrNull(voucherList);
                if (voucher != null)
                    new HouseworkTreatDialog(voucher).show(getChildFragmentManager(), "tag_treat_dialog");
            }
        });
    }

    /**
     * Static accessor used from VoucherClickAction to reach the view model.
     */
    public static final HouseworkStatisticViewModel getViewModelOf(StatisticFragment fragment) {
        return fragment.getViewModel();
    }

    /**
     * Static accessor used by the pager adapter for the page count and pages.
     */
    public static final List getSectionsOf(StatisticFragment fragment) {
        return fragment.getSections();
    }

    /**
     * Java form of a one-argument Kotlin lambda: Lambda(1) gives it arity one, and invoke casts
     * its argument to View, runs the click and returns Unit.INSTANCE.
     */
    private final class VoucherClickAction extends Lambda implements Function1 {
        VoucherClickAction() {
            super(1);
        }

        public final void onViewClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            getViewModelOf(StatisticFragment.this).getVoucher();
        }

        @Override
        public Object invoke(Object p1) {
            onViewClick((View) p1);
            return Unit.INSTANCE;
        }
    }
}
