/*
 * Opens the statistics screen and starts its two loads. The layout holds the two pages, and both
 * read the view model kept in this activity's store. onCreate reads familyRepository, so it must
 * already be set when onCreate runs.
 */
package com.quaretro.tongwo.module.housework.statistic;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.cache.FamilyViewModel2;
import app.housework.sheet.HiltBaseActivity;
import app.model.EventBundle;

import com.quaretro.tongwo.R;

/**
 * Housework statistics of the selected family: the rankings page (StatisticFragment) over the
 * medal grid (StatisticMedalFragment). Both observe this activity's view model, which this screen
 * loads once it starts.
 */
public final class HouseworkStatisticActivity extends HiltBaseActivity {
    /**
     * Set through StatisticActivityFieldInjector before onCreate.
     */
    public FamilyViewModel2 familyRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_housework_statistic);
        this.findViewById(R.id.ivClose).setOnClickListener(view -> this.finish());
        // ViewModelProvider(this) stores the instance in the activity, so the pages reading the
        // activity's store get this same object.
        HouseworkStatisticViewModel viewModel = new ViewModelProvider(this).get(HouseworkStatisticViewModel.class);
        // Without a selected family there is nothing to count, and the page stays empty.
        EventBundle family = this.familyRepository.getSelectedFamily();
        if (family != null) {
            // Statistics and rewards are requested separately with the same family value. Both
            // requests run again on every onCreate, including after a recreation that keeps the
            // view model.
            viewModel.getHouseworkStatistic(family.getSize());
            viewModel.getHouseworkReward(family.getSize());
        }
    }
}
