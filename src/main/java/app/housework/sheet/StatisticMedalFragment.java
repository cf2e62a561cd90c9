package app.housework.sheet;

import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.inject.ViewIds;
import app.cache.FamilyViewModel2;
import app.model.EventBundle;

import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.housework.statistic.HouseworkStatisticViewModel;

import e.m.d.b0;
import e.p.h0;
import e.p.x;

import java.util.HashMap;
import java.util.List;

/**
 * Shows the medal grid and total score. The view model comes from the host activity, so the data
 * is shared with StatisticFragment.
 */
public final class StatisticMedalFragment extends HiltBaseFragment {

    public FamilyViewModel2 familyRepository;
    public HashMap viewCache;
    /**
     * Both suppliers use requireActivity(), which throws if this is first read while the fragment
     * is detached.
     */
    public final k.f_2 viewModel = b0.a(this, k.a0.c.l_2.a(HouseworkStatisticViewModel.class), () -> {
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
    public final k.f_2 medalAdapter = k.h_2.b(() -> new MedalAdapter());

    @Override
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

    /**
     * Three columns per row. The layout manager is set before the adapter.
     */
    @Override
    public void initView() {
        RecyclerView rvMedal = (RecyclerView) this.findViewCached(ViewIds.rvMedal);
        k.a0.c.h_2.d(rvMedal, "rvMedal");
        rvMedal.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        rvMedal = (RecyclerView) this.findViewCached(ViewIds.rvMedal);
        k.a0.c.h_2.d(rvMedal, "rvMedal");
        rvMedal.setAdapter(this.getMedalAdapter());
        this.observeData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Returns null and caches nothing while the view does not exist. An id that is not found is
     * stored as null and looked up again on the next call.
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
     * Reaching this before injection has set the field ends in an exception.
     */
    public final FamilyViewModel2 getFamilyRepository() {
        FamilyViewModel2 repository = this.familyRepository;
        if (repository == null) {
            k.a0.c.h_2.q("familyRepository");
            throw null;
        }
        return repository;
    }

    public final HouseworkStatisticViewModel getViewModel() {
        return (HouseworkStatisticViewModel) viewModel.getValue();
    }

    public final void observeData() {
        this.getViewModel().getRewards().i(this, new x<List<MedalData>>() {
            @Override
            public final void a(List<MedalData> it) {
                MedalAdapter adapter = StatisticMedalFragment.getMedalAdapterOf(StatisticMedalFragment.this);
                k.a0.c.h_2.d(it, "it");
                adapter.setMedals(it);
                // Each medal adds its score weighted by progress. For example, scores 100 and 50
                // at progress 1.0 and 0.4 add 100 + 20 = 120.
                int totalScore = 0;

                for (MedalData medal : it) {
                    totalScore += k.b0.b.a(medal.getScore() * medal.getProgress());
                }

                TextView tvScore = (TextView) findViewCached(ViewIds.tvScore);
                k.a0.c.h_2.d(tvScore, "tvScore");
                tvScore.setText(getString(R.string.housework_statistic_medal_score,
                        new Object[]{totalScore}));

                TextView tvDesc = (TextView) findViewCached(ViewIds.tvDesc);
                k.a0.c.h_2.d(tvDesc, "tvDesc");

                // With no selected family, or a null title, the description uses an empty name.
                EventBundle eventBundle = getFamilyRepository().getSelectedFamily();
                String familyName = (eventBundle != null) ? eventBundle.getTitle() : "";
                if (familyName == null)
                    familyName = "";

                tvDesc.setText(getString(R.string.housework_statistic_medal_score_desc,
                        new Object[]{familyName, totalScore}));
            }
        });
    }

    public static final MedalAdapter getMedalAdapterOf(StatisticMedalFragment fragment) {
        return fragment.getMedalAdapter();
    }
}
