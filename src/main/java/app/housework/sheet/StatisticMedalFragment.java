/*
 * Shows the medals screen: a three-column grid of medals, a total score and a line naming the
 * selected family with that score. Field injection from HiltBaseFragment sets familyRepository on
 * attach. initView attaches the adapter and then calls observeData, which subscribes to the
 * rewards LiveData of the activity-scoped HouseworkStatisticViewModel. Each rewards update
 * replaces the adapter's medals and recomputes both score texts.
 */
package app.housework.sheet;

import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.inject.ViewIds;
import app.cache.FamilyViewModel2;
import app.model.EventBundle;

import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.housework.statistic.HouseworkStatisticViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.math.MathKt;

import java.util.HashMap;
import java.util.List;

public final class StatisticMedalFragment extends HiltBaseFragment {

    /**
     * Set by injection when the fragment attaches; read through getFamilyRepository, which throws
     * while it is still null.
     */
    public FamilyViewModel2 familyRepository;
    /**
     * View id to view map, filled by findViewCached and cleared in onDestroyView so views from an
     * old layout are not reused.
     */
    public HashMap viewCache;
    /**
     * Resolved from the host activity's store and factory, so it shares one
     * HouseworkStatisticViewModel with the other fragments of that activity.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HouseworkStatisticViewModel.class), () -> {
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
    /**
     * One adapter per fragment instance, reused if the view is recreated.
     */
    public final Lazy medalAdapter = LazyKt.lazy(() -> new MedalAdapter());

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_housework_medal;
    }

    @Override
    public void initView() {
        RecyclerView rvMedal = (RecyclerView) this.findViewCached(ViewIds.rvMedal);
        Intrinsics.checkNotNullExpressionValue(rvMedal, "rvMedal");
        // Three medals per row.
        rvMedal.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        rvMedal = (RecyclerView) this.findViewCached(ViewIds.rvMedal);
        Intrinsics.checkNotNullExpressionValue(rvMedal, "rvMedal");
        rvMedal.setAdapter(this.getMedalAdapter());
        this.observeData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Null when the fragment has no view, and that case is not cached; a null from findViewById is
     * stored but looked up again, since null reads as a miss.
     */
    public View findViewCached(int onlyId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View getOne = (View) this.viewCache.get(onlyId);
        if(getOne == null) {
            View rootView = this.getView();
            if(rootView == null)
                return null;

            getOne = rootView.findViewById(onlyId);
            this.viewCache.put(onlyId, getOne);
        }

        return getOne;
    }

    public final MedalAdapter getMedalAdapter() {
        return (MedalAdapter) medalAdapter.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException rather than returning null when injection has
     * not run; the throw null line is never reached.
     */
    public final FamilyViewModel2 getFamilyRepository() {
        FamilyViewModel2 repository = this.familyRepository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("familyRepository");
            throw null;
        }
        return repository;
    }

    public final HouseworkStatisticViewModel getViewModel() {
        return (HouseworkStatisticViewModel) viewModel.getValue();
    }

    public final void observeData() {
        this.getViewModel().getRewards().observe(this, new Observer<List<MedalData>>() {
            @Override
            public final void onChanged(List<MedalData> it) {
                MedalAdapter adapter = StatisticMedalFragment.getMedalAdapterOf(StatisticMedalFragment.this);
                Intrinsics.checkNotNullExpressionValue(it, "it");
                adapter.setMedals(it);
                // The total is the sum of each medal's score times its progress, rounded per
                // medal: score 100 at progress 1.0 plus score 50 at progress 0.25 gives 100 + 13
                // (12.5 rounds up) = 113.
                int totalScore = 0;

                for (MedalData medal : it) {
                    totalScore += MathKt.roundToInt(medal.getScore() * medal.getProgress());
                }

                TextView tvScore = (TextView) findViewCached(ViewIds.tvScore);
                Intrinsics.checkNotNullExpressionValue(tvScore, "tvScore");
                tvScore.setText(getString(R.string.housework_statistic_medal_score,
                        new Object[]{totalScore}));

                TextView tvDesc = (TextView) findViewCached(ViewIds.tvDesc);
                Intrinsics.checkNotNullExpressionValue(tvDesc, "tvDesc");

                // With no selected family, or a null title, the description uses an empty family
                // name.
                EventBundle eventBundle = getFamilyRepository().getSelectedFamily();
                String familyName = (eventBundle != null) ? eventBundle.getTitle() : "";
                if (familyName == null)
                    familyName = "";

                tvDesc.setText(getString(R.string.housework_statistic_medal_score_desc,
                        new Object[]{familyName, totalScore}));
            }
        });
    }

    /**
     * Static accessor used from the rewards observer.
     */
    public static final MedalAdapter getMedalAdapterOf(StatisticMedalFragment fragment) {
        return fragment.getMedalAdapter();
    }
}
