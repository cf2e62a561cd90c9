/*
 * Fills the shared ranking-sheet layout with time figures. initView sets the title, takes the
 * activity-scoped HouseworkStatisticViewModel, and on every statistics update hands the cost-time
 * ranking and the family's total time to HouseworkHorizonSheet.
 */
package app.housework.sheet.hilt;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.data.family.HouseworkStatistics;

import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.common.HouseworkHorizonSheet;
import com.quaretro.tongwo.module.housework.statistic.HouseworkStatisticViewModel;

/**
 * A page of the statistics pager: the top three members by minutes, each bar their share of the
 * family's total. The statistics come from the host activity's view model.
 */
public final class CostTimeSheet extends BaseFragment {
    @Override
    public int getLayoutId() {
        // CalorieSheet and OtherSheet inflate this same layout and change only the title and the
        // data passed in.
        return R.layout.fragment_housework_ranking_sheet;
    }

    @Override
    public void initView() {
        ((TextView) requireView().findViewById(R.id.tvTitle)).setText(R.string.housework_statistic_cost_time_title);
        final HouseworkHorizonSheet sheet = requireView().findViewById(R.id.horizonSheet);
        // Scoped to requireActivity, so all pages of the pager share the one view model and its
        // statistics.
        HouseworkStatisticViewModel viewModel = new ViewModelProvider(requireActivity()).get(HouseworkStatisticViewModel.class);
        // Bound to the view lifecycle owner, so updates stop when the view is destroyed and sheet
        // is only touched while it exists.
        viewModel.getStatistic().observe(getViewLifecycleOwner(), new Observer<HouseworkStatistics>() {
            @Override
            public void onChanged(HouseworkStatistics statistic) {
                // Unlike the other sheets, the total here comes from a getter rather than a field.
                sheet.showCostTimeList(statistic.getCostTimeRanking(), statistic.getTotalCostTime());
            }
        });
    }
}
