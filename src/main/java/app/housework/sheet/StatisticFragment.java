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

import e.m.d.b0;
import e.m.d.r_2;
import e.p.h0;
import e.p.x;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

/**
 * Pager of three sheets plus champion, date range and voucher dialog. The view model is shared
 * with the host activity.
 */
public final class StatisticFragment extends HiltStatisticBaseFragment {
    public HashMap viewCache10;
    /**
     * Page order is OtherSheet, CostTimeSheet, CalorieSheet. The pager and the indicator both take
     * their size from this list.
     */
    public final k.f_2 sectionFragments = k.h_2
            .b(() -> k.v.j_2.i(new BaseFragment[]{new OtherSheet(), new CostTimeSheet(), new CalorieSheet()}));
    /**
     * Both suppliers use requireActivity(), which throws if this is first read while the fragment
     * is detached.
     */
    public final k.f_2 viewModel = b0.a(this, k.a0.c.l_2
            .a(HouseworkStatisticViewModel.class), () -> {
        ComponentActivity activity = requireActivity();
        k.a0.c.h_2.d(activity, "requireActivity()");
        h0 viewModelStore = activity.getViewModelStore();
        k.a0.c.h_2.d(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }, () -> {
        ComponentActivity activity = requireActivity();
        k.a0.c.h_2.d(activity, "requireActivity()");
        return activity.getDefaultViewModelProviderFactory();
    });

    @Override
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
        k.a0.c.h_2.d(vpSheetViewCache, "vpSheet");
        vpSheetViewCache.setAdapter(new r_2(this.getChildFragmentManager(), 1) {

            // Count and pages come from the same list, so the number of pages and dots always
            // matches.
            @Override
            public int e() {
                return getSectionsOf(StatisticFragment.this).size();
            }

            @Override
            public BaseFragment v(int position) {
                return (BaseFragment) getSectionsOf(StatisticFragment.this).get(position);
            }
        });

        MagicIndicator indicator = (MagicIndicator) this.findViewCached(ViewIds.miIndicator);
        k.a0.c.h_2.d(indicator, "miIndicator");
        CircleNavigator navigator = new CircleNavigator(this.getContext());
        // One dot per page, counted from the same list the pager adapter uses.
        navigator.setCircleCount(this.getSections().size());
        navigator.setCircleColor(e.h.e.b.d(this.requireContext(), R.color.primary_color));
        // Tapping a dot moves the pager to the tapped index, which runs from 0 to the page count
        // minus one.
        navigator.setCircleClickListener(new CircleNavigator.a() {
            @Override
            public final void a(int it) {
                ViewPager vpSheet = (ViewPager) findViewCached(ViewIds.vpSheet);
                k.a0.c.h_2.d(vpSheet, "vpSheet");
                vpSheet.setCurrentItem(it);
            }
        });
        k.t unit = k.t.a;
        indicator.setNavigator(navigator);
        m.a.a.a.e_2.a((MagicIndicator) this.findViewCached(ViewIds.miIndicator),
                (ViewPager) this.findViewCached(ViewIds.vpSheet));

        // Month and day only, each two digits. No year is shown, so a range crossing a year end
        // gives no hint of it.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
        TextView tvTime = (TextView) this.findViewCached(ViewIds.tvTime);
        k.a0.c.h_2.d(tvTime, "tvTime");
        tvTime.setText(this.getString(R.string.housework_statistic_time_format,
                new Object[]{dateFormat.format(this.getViewModel().getStartDate()),
                        dateFormat.format(this.getViewModel().getEndDate())}));

        ViewUtils viewUtils = ViewUtils.INSTANCE;
        TextView tvGreet = (TextView) this.findViewCached(ViewIds.tvGreet);
        k.a0.c.h_2.d(tvGreet, "tvGreet");
        // Each tap calls loadVoucher. Any voucher that arrives is then shown by the vouchers
        // observer in observeData.
        viewUtils.setThrottledClickAction(tvGreet, new VoucherClickAction());

        this.observeData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Returns null and caches nothing while the view does not exist. An id that is not found is
     * stored as null and looked up again.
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
        this.getViewModel().getStatistic().i(this, new x<HouseworkStatistics>() {
            @Override
            public final void a(HouseworkStatistics it) {
                // When no champion is returned, the champion views keep whatever they showed
                // before.
                StatisticScoreMember champion = k.v.r_2.y(it.getScores());
                if (champion != null) {
                    TextView tvChampion = (TextView) findViewCached(ViewIds.tvChampion);
                    k.a0.c.h_2.d(tvChampion, "tvChampion");
                    tvChampion.setText(getString(R.string.housework_champion_format,
                            new Object[]{champion.getUser().getNickname()}));
                    TextView tvChampionScore = (TextView) findViewCached(ViewIds.tvChampionScore);
                    k.a0.c.h_2.d(tvChampionScore, "tvChampionScore");

                    // The raw score is shown through String.valueOf, with no formatting resource.
                    tvChampionScore.setText(String.valueOf(champion.getScore()));
                    g.b.a.k_2 requestManager = g.b.a.b.u((ImageView) findViewCached(ViewIds.ivChampionAvatar));
                    // A null avatar is still passed to the image request rather than skipping the
                    // load.
                    UserAvatar avatar = champion.getUser().getAvatar();
                    ((g.b.a.j_2) ((g.b.a.j_2) requestManager.r(avatar != null ? avatar.toAvatarHolder() : null).c())
                            .a(g.b.a.s.h_2.l0(new g.b.a.o.q.d.k_2()))
                            .X(R.mipmap.ic_default_user_avatar))
                            .w0((ImageView) findViewCached(ViewIds.ivChampionAvatar));
                }
            }
        });

        getViewModel().getVouchers().i(this, new x<List<HouseworkVoucher>>() {
            @Override
            public final void a(List<HouseworkVoucher> voucherList) {
                k.a0.c.h_2.d(voucherList, "voucherList");
                // No dialog when no voucher is returned. Otherwise it is shown under
                // tag_treat_dialog with the child fragment manager.
                HouseworkVoucher voucher = k.v.r_2.y(voucherList);
                if (voucher != null)
                    new HouseworkTreatDialog(voucher).show(getChildFragmentManager(), "tag_treat_dialog");
            }
        });
    }

    /**
     * Static accessor called from the inner click action.
     */
    public static final HouseworkStatisticViewModel getViewModelOf(StatisticFragment fragment) {
        return fragment.getViewModel();
    }

    public static final List getSectionsOf(StatisticFragment fragment) {
        return fragment.getSections();
    }

    /**
     * super(1) matches the single View argument that i() receives and forwards to onViewClick.
     */
    private final class VoucherClickAction extends k.a0.c.i_2 implements k.a0.b.l_2 {
        VoucherClickAction() {
            super(1);
        }

        public final void onViewClick(View it) {
            k.a0.c.h_2.e(it, "it");
            getViewModelOf(StatisticFragment.this).loadVoucher();
        }

        @Override
        public Object i(Object p1) {
            onViewClick((View) p1);
            return k.t.a;
        }
    }
}
