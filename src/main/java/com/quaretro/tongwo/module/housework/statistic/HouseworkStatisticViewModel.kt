/*
 * Fetches three independent data sets for the housework statistics screen, statistics, reward
 * medals and vouchers, each in its own viewModelScope coroutine that publishes to a LiveData. The
 * statistics range is fixed when the instance is created. The medal list merges rewards from one
 * service with image resources from another. Statistic and reward failures show a toast, while
 * getVoucher uses a flag to keep overlapping requests out.
 */
package com.quaretro.tongwo.module.housework.statistic

import com.google.gson.internal.bind.util.ISO8601Utils
import com.quaretro.tongwo.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.App
import app.media.Toaster
import app.util.DateUtils
import app.api2.FamilyApi
import app.api2.HouseworkRewardApi
import app.api2.getVouchers
import app.data.family.HouseworkRewardItem as HouseworkReward
import app.data.family.HouseworkStatistics
import app.reward.HouseworkVoucher
import app.housework.sheet.MedalData
import kotlinx.coroutines.launch
import java.util.Date

class HouseworkStatisticViewModel(
    private val remoteFamilyService: FamilyApi,
    private val remoteRewardService: HouseworkRewardApi
) : ViewModel() {

    /**
     * Read and written only inside main-thread code, since viewModelScope runs on the main
     * dispatcher.
     */
    private var loading: Boolean = false
    /**
     * Computed once at construction, so a long-lived instance keeps requesting the same range.
     */
    val startDate: Date = Date(DateUtils.startTimeMillis())
    val endDate: Date = Date(DateUtils.endTimeMillis())
    val statistic: MutableLiveData<HouseworkStatistics> = MutableLiveData<HouseworkStatistics>()
    val rewards: MutableLiveData<List<MedalData>> = MutableLiveData<List<MedalData>>()
    val vouchers: MutableLiveData<List<HouseworkVoucher>> = MutableLiveData<List<HouseworkVoucher>>()

    fun getHouseworkReward(familyId: Int) {
        viewModelScope.launch {
            try {
                val it = remoteFamilyService.getHouseworkRewards(familyId)
                // Requests run one after the other; if either throws, nothing is published and the
                // toast appears.
                val resources = remoteRewardService.getResources()
                val rewards = mutableListOf<MedalData>()
                it.rewardsList.forEachIndexed { i: Int, e: HouseworkReward ->
                    // Only the last reward is partially reached; earlier ones are complete
                    val progress =
                        if (i == it.rewardsList.lastIndex) it.currentRewardProgress.toFloat() else 1f
                    // Matched by name, first match wins; rewards without a matching resource are
                    // skipped, so the medal list can be shorter.
                    val _3dResource = resources.firstOrNull { it.name == e.name }
                    if (_3dResource != null) {
                        rewards.add(
                            MedalData(
                                e.name,
                                _3dResource.colorImageUrl,
                                _3dResource.grayscaleImageUrl,
                                progress,
                                e.requiredPoints
                            )
                        )
                    }
                }
                // Qualified because the local rewards list shadows this property.
                this@HouseworkStatisticViewModel.rewards.value = rewards
            } catch (e: Exception) {
                Toaster.createNormalToastFromRes(
                    App.get(),
                    R.string.error_get_housework_reward_failed
                ).show()
            }
        }
    }

    fun getHouseworkStatistic(familyId: Int) {
        viewModelScope.launch {
            try {
                // The initializers still read the properties because each local is not in scope
                // until its own declaration ends; Gson formats them as ISO 8601 in UTC.
                val startDate = ISO8601Utils.format(startDate)
                val endDate = ISO8601Utils.format(endDate)
                val it = remoteFamilyService.getHouseworkStatistics(familyId, startDate, endDate)
                statistic.value = it
            } catch (e: Exception) {
                Toaster.createNormalToastFromRes(
                    App.get(),
                    R.string.error_get_housework_statistic_failed
                ).show()
            }
        }
    }

    fun getVoucher() {
        // A tap while a request is in flight returns at once without queuing another request.
        if(loading) {
            return;
        }
        loading = true
        viewModelScope.launch {
            try {
                val vouchers = remoteRewardService.getVouchers()
                this@HouseworkStatisticViewModel.vouchers.value = vouchers

                // Cleared only after publishing, so a second request cannot start before the first
                // result lands.
                loading = false
            } catch (e: Exception) {
                // A failed request must not keep later taps out
                loading = false
            }
        }
    }
}
