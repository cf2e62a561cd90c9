/*
 * Settings screen with three actions: feedback, log out and account deletion. Log out clears the
 * stored user through SettingViewModel and opens login at once. Deletion waits for the view
 * model's success or failure callback. It clears the user and opens login only on success, and
 * shows a toast on failure, leaving the user on this screen.
 */
package com.quaretro.tongwo.module.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import app.base.App
import app.cache.UserRepository
import app.inject.ViewIds
import app.media.Toaster
import app.settings.inject.SettingActivityBase
import app.util.ViewUtils
import com.gyf.immersionbar.ImmersionBar
import com.quaretro.tongwo.R
import com.quaretro.tongwo.module.login.LoginActivity

/**
 * Settings: feedback, log out and delete the account. Leaving the account either way opens the
 * login screen in a fresh task.
 */
class SettingActivity : SettingActivityBase() {

    lateinit var userRepository: UserRepository

    private val viewModel: SettingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        ViewUtils.setThrottledClickAction(findViewById<View>(R.id.tvAdvise)!!) {
            startActivity(Intent(this, AdviseActivity::class.java))
        }
        ViewUtils.setThrottledClickAction(findViewById<View>(R.id.tvLogout)!!) {
            // In both log out and deletion, the user is cleared before openLogin, so the login
            // screen starts with nothing stored.
            viewModel.clearUser()
            openLogin()
        }
        ViewUtils.setThrottledClickAction(findViewById<View>(R.id.tvDeleteAccount)!!) { deleteAccount() }
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init()
    }

    private fun deleteAccount() {
        showLoading()
        // The first lambda is the success path and the second the failure path. Both dismiss the
        // loading shown just above, so the indicator never stays up after an answer.
        viewModel.deleteAccount({
            dismissLoading()
            viewModel.clearUser()
            openLogin()
        }, {
            dismissLoading()
            Toaster.createNormalToastFromRes(App.getInstance(), R.string.setting_delete_account_failed).show()
        })
    }

    private fun openLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, this one
        // included. Back from the login screen therefore cannot return to settings.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }
}
