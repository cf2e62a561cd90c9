/*
 * Drives the housework screen: tabs are rebuilt from the selected family bundle, and
 * setSelectedDate loads one day's records into occurrences and nearby occurrence dates into dates.
 * Each bundle emission rebuilds the tabs and reruns setSelectedDate for the stored day. A deletion
 * also reruns it to refresh. currentSelectedDate is shared state: setSelectedDate mutates it, and
 * repository callbacks read it when they complete. Reminders go out through a Retrofit call whose
 * result is reported only as a toast.
 */
package com.quaretro.tongwo.module.housework

import com.quaretro.tongwo.R
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.App
import app.media.Toaster
import app.model.EventBundle
import app.model.TaskRecord
import app.cache.FamilyViewModel2 as FamilyRepository
import app.cache.HouseworkRepository
import app.api2.FamilyApi
import app.api2.HouseworkApi
import app.network.model.FamilyMember
import app.callback.CompletionCallback
import app.callback.ResultCallback
import app.housework.state.HouseworkTabModel
import app.housework.sheet.HouseworkColors
import app.util.DateUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

class HouseworkViewModel(
    private val houseworkRepository: HouseworkRepository,
    private val remoteHouseworkService: HouseworkApi,
    private val familyRepository: FamilyRepository,
    private val remoteFamilyService: FamilyApi
) : ViewModel() {

    val tabs = MediatorLiveData<List<HouseworkTabModel>>()
    /**
     * Can be written twice for one day, once from the local load and once from loadOccurrences, in
     * whichever order the callbacks finish.
     */
    val occurrences = MediatorLiveData<List<TaskRecord>>()
    val dates = MutableLiveData<List<Date>>()

    /**
     * Mutated in place and never replaced, so callbacks see the latest selection rather than the
     * one current when their request started.
     */
    private var currentSelectedDate: Calendar = Calendar.getInstance()

    init {
        // A null bundle or null items still yields a list holding only the leading tab.
        tabs.addSource(familyRepository.selectedLiveData, object : Observer<EventBundle?> {
            override fun onChanged(bundle: EventBundle?) {
                val list = mutableListOf<HouseworkTabModel>()

                list.add(HouseworkTabModel(0,
                    App.get()
                        .getString(R.string.housework_tab_all),
                    R.color.primary_color
                ))

                // Colour depends on list position, not member id, so the third member gets
                // getUserColor(2) and a reordered list recolours members.
                bundle?.items?.forEachIndexed { i: Int, family: FamilyMember ->
                    list.add(HouseworkTabModel(family.id, family.name, HouseworkColors.INSTANCE.getUserColor(i)))
                }
                tabs.value = list

                // Reloads the same day so occurrences follow the newly selected family.
                setSelectedDate(currentSelectedDate.time)
            }
        })
    }


    fun deleteHousework(familyId: Int, houseworkId: Int) {
        // Builds a bare record carrying only the two ids, houseworkId in rank and familyId in
        // repeat, because that is what the repository delete takes.
        val it = TaskRecord().apply {
            this.rank = houseworkId
            this.repeat = familyId
        }

        houseworkRepository.deleteHousework(it, object : CompletionCallback {
            override fun onComplete() {
                // Refreshes by rerunning the whole day load instead of removing the item from
                // occurrences.
                setSelectedDate(currentSelectedDate.time)
            }

            override fun onError(e: Throwable) {
                Toaster.createNormalToastFromRes(App.get(), R.string.error_delete_template_failed)
                    .show()
            }
        })
    }

    fun loadOccurrences(
        familyId: Int,
        startDate: Date,
        endDate: Date
    ) {
        houseworkRepository.loadHouseworks(
            familyId,
            startDate,
            endDate,
            false,
            object : ResultCallback<List<TaskRecord>> {
                override fun onSuccess(data: List<TaskRecord>) {
                    // Ignore results that no longer cover the selected date
                    if (currentSelectedDate.timeInMillis >= startDate.time
                        && currentSelectedDate.timeInMillis < endDate.time
                    ) {
                        occurrences.value = data
                    }
                }

                // On error occurrences keeps whatever the local load or an earlier call set.
                override fun onError(e: Exception) {}
            }
        )
    }

    fun getHouseworkOccurrence(
        familyId: Int,
        startDate: Date,
        endDate: Date
    ) {
        viewModelScope.launch {
            try {
                // Locale.US keeps the digits ASCII on any device locale; the formatter still uses
                // the default time zone, whose id is sent alongside.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val response = remoteFamilyService.getHouseworkOccurrences(
                    familyId,
                    dateFormat.format(startDate),
                    dateFormat.format(endDate),
                    TimeZone.getDefault().id
                )
                // Any exception leaves dates at its previous value.
                dates.value = response.occurrenceDateList
            } catch (e: Exception) {
            }
        }
    }

    fun remind(houseworkId: Int) {
        // Runs asynchronously; only a toast reports the outcome.
        remoteHouseworkService.sendHouseworkReminder(houseworkId).enqueue(RemindCallback())
    }

    fun setSelectedDate(date: Date) {
        this.currentSelectedDate.time = date
        // Works on a clone so truncating to midnight does not erase the stored time of day that
        // loadOccurrences compares against.
        val calendar = this.currentSelectedDate.clone() as Calendar
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        val startDate = calendar.time
        // Adding one DATE rolls months correctly, e.g. Jan 31 becomes Feb 1, and keeps wall-clock
        // midnight across daylight-saving changes, so the window may be 23 or 25 hours.
        calendar.add(Calendar.DATE, 1)
        val endDate = calendar.time

        val selectFamily = familyRepository.getSelectedFamily()
        if (selectFamily != null) {
            // Cached data is published first; loadOccurrences may overwrite it afterwards.
            houseworkRepository.loadLocalHouseworks(
                selectFamily.size,
                startDate,
                endDate,
                false,
                object : ResultCallback<List<TaskRecord>> {
                    override fun onSuccess(data: List<TaskRecord>) {
                        occurrences.value = data
                    }

                    override fun onError(e: Exception) {}
                }
            )

            loadOccurrences(selectFamily.size, startDate, endDate)

            // Fetch occurrence dates for ten days on either side of the selected day
            val occurrenceCalendar = Calendar.getInstance()
            occurrenceCalendar.timeInMillis = DateUtils.startOfDay(currentSelectedDate.timeInMillis)
            // Stepping back 10 days and then forward 20 gives a window from D-10 to D+10 around
            // the selected day D.
            occurrenceCalendar.add(Calendar.DATE, -10)
            val occurrenceStartDate = occurrenceCalendar.time
            occurrenceCalendar.add(Calendar.DATE, 20)
            val occurrenceEndDate = occurrenceCalendar.time
            getHouseworkOccurrence( selectFamily.size, occurrenceStartDate, occurrenceEndDate)
        } else {
            // Without a family only occurrences is cleared; tabs and dates keep their last values.
            occurrences.value = listOf()
        }
    }

    /**
     * A nested class holds no reference to the view model, so a pending call does not keep it
     * alive.
     */
    class RemindCallback : Callback<Unit> {
        /**
         * Retrofit reaches onResponse for every HTTP response whatever its status, and onFailure
         * only on network or conversion errors.
         */
        override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
            Toaster.createSuccessToastFromRes(App.get(), R.string.housework_detail_remind_success).show()
        }

        override fun onFailure(call: Call<Unit>, t: Throwable) {
            Toaster.createNormalToastFromRes(App.get(), R.string.housework_detail_remind_failed).show()
        }
    }
}
