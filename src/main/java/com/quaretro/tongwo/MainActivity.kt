/*
 * Runs the app's main screen: it sends users who are not logged in to LoginActivity and otherwise
 * hosts four tab fragments in one container, showing one at a time. onCreate must run
 * initFragments before initTabs, so the fields hold the fragments the manager keeps before any tab
 * is shown. Taps on the CheckGroupView call showTab, which hides all four fragments and shows the
 * one matching the tapped view id. The shared tabSelection LiveData lets other code move the
 * selected tab. The user load reports only failures, as a toast.
 */
package com.quaretro.tongwo

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.base.App
import com.quaretro.tongwo.common.view.CheckGroupView
import app.model.EventSummary
import app.callback.ResultCallback
import app.cache.UserRepository
import app.calendar.ui.CalendarFragment
import app.family.dialog.FamilyFragment
import app.housework.ui.HouseworkFragment
import com.quaretro.tongwo.module.login.LoginActivity
import app.mine.ui.MineFragment
import app.media.Toaster
import app.inject.HiltActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : HiltActivity() {

    /**
     * Each tab maps to the view id of its entry in the tab group, and showTab and the tabSelection
     * observer match on these ids.
     */
    enum class Tab(val tabId: Int) {
        TabCalendar(R.id.rlCalendar),
        TabHousework(R.id.rlHousework),
        TabFamily(R.id.rlFamily),
        TabMine(R.id.rlMine),
    }

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * These new instances are used only when the fragment manager holds no fragment with the
     * matching tag; otherwise initFragments replaces them with the kept one.
     */
    private var calendarFragment: CalendarFragment = CalendarFragment()
    private var houseworkFragment: HouseworkFragment = HouseworkFragment()
    private var familyFragment: FamilyFragment = FamilyFragment()
    private var mineFragment: MineFragment = MineFragment()

    companion object {
        // Lives in the companion, so it is shared by every MainActivity instance; posting a Tab
        // moves the tab group of each started activity to that entry.
        val tabSelection = MutableLiveData<Tab>()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // finish and return stop the fragments, tabs and user load from being set up for a
        // logged-out user.
        if (!userRepository.isLoggedIn) {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
            return
        }
        initFragments()
        initTabs()
        observeTabSelection()
        userRepository.loadUser(UserInfoCallback())
    }

    private fun initFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        // After the activity is recreated, the manager still holds the tagged fragments, and
        // reusing them avoids adding a second copy into flContent. New fragments are added hidden,
        // so nothing shows until a tab is selected.
        val calendarF = supportFragmentManager.findFragmentByTag("Calendar")
        if (calendarF != null) {
            calendarFragment = calendarF as CalendarFragment
        } else {
            transaction.add(R.id.flContent, calendarFragment, "Calendar")
            transaction.hide(calendarFragment)
        }

        val houseworkF = supportFragmentManager.findFragmentByTag("Housework")
        if (houseworkF != null) {
            houseworkFragment = houseworkF as HouseworkFragment
        } else {
            transaction.add(R.id.flContent, houseworkFragment, "Housework")
            transaction.hide(houseworkFragment)
        }

        val familyF = supportFragmentManager.findFragmentByTag("Family")
        if (familyF != null) {
            familyFragment = familyF as FamilyFragment
        } else {
            transaction.add(R.id.flContent, familyFragment, "Family")
            transaction.hide(familyFragment)
        }

        val mineF = supportFragmentManager.findFragmentByTag("Mine")
        if (mineF != null) {
            mineFragment = mineF as MineFragment
        } else {
            transaction.add(R.id.flContent, mineFragment, "Mine")
            transaction.hide(mineFragment)
        }
        // A single commit covers every add and hide queued above.
        transaction.commit()
    }

    private fun observeTabSelection() {
        tabSelection.observe(this, object : Observer<Tab> {
            override fun onChanged(value: Tab) {
                // The observer is bound to this activity's lifecycle, so it stops with the
                // activity; the ?. skips the call if the view is not found.
                findViewById<CheckGroupView>(R.id.tabGroup)?.selectChildById(value.tabId)
            }
        })
    }

    private fun initTabs() {
        // The !! throws at once if activity_main has no tabGroup view.
        val groupView = findViewById<CheckGroupView>(R.id.tabGroup)!!
        groupView.setOnCheckedChangeListener(object : CheckGroupView.OnCheckListener {
            override fun onCheckSelected(checkGroupView: CheckGroupView, viewId: Int) {
                showTab(viewId)
            }

            override fun onCheckConfirmed(checkGroupView: CheckGroupView, viewId: Int) {}
            override fun onCheckCleared(checkGroupView: CheckGroupView, viewId: Int) {}
        })
        // The Family tab is the starting selection.
        groupView.selectChildById(Tab.TabFamily.tabId)
    }

    private fun showTab(tabId: Int) {
        // All four fragments are hidden first, so only the matched one ends up visible; an id that
        // matches no case leaves all four hidden.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(calendarFragment)
        transaction.hide(houseworkFragment)
        transaction.hide(familyFragment)
        transaction.hide(mineFragment)
        when (tabId) {
            R.id.rlCalendar -> {
                transaction.show(calendarFragment)
            }
            R.id.rlHousework -> {
                transaction.show(houseworkFragment)
            }
            R.id.rlFamily -> {
                transaction.show(familyFragment)
            }
            R.id.rlMine -> {
                transaction.show(mineFragment)
            }
        }
        transaction.commit()
    }

    /**
     * 获取用户信息回掉
     */
    private class UserInfoCallback : ResultCallback<EventSummary> {
        override fun onSuccess(summary: EventSummary) {}
        override fun onError(e: Exception) {
            val toast = Toaster.createNormalToastFromRes(
                App.getInstance(),
                R.string.error_get_user_info_failed
            )
            toast.show()
        }
    }
}
