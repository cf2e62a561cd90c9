/*
 * Starts WeChat sign-in and receives WeChat's reply. login() sends an auth request tagged with a
 * random state and saves that state in preferences. When WeChat starts this activity, onCreate or
 * onNewIntent gives the intent to the SDK, which calls onResp. The activity then finishes without
 * showing anything. onResp publishes only a successful auth answer whose state equals the saved
 * one, and deletes the saved state first, so the same answer cannot be accepted twice.
 */
package com.quaretro.tongwo.wxapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.App
import app.inject.AppConfig
import com.quaretro.tongwo.module.login.LoginViewModel
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.UUID

/**
 * The WeChat SDK's callback screen: WeChat answers [login]'s auth request by starting it, and a
 * granted sign-in is handed to the login page through LoginViewModel.wechatAuthResult.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        /**
         * A new IWXAPI is built on each call, always from the application context and the
         * configured app id, so no activity is held by it.
         */
        fun api(): IWXAPI = WXAPIFactory.createWXAPI(App.getContext(), AppConfig.wechatAppId, true)

        // The state of the request in flight is kept in preferences, so an answer that comes
        // after the process was restarted still matches it.
        private fun authPreferences() = App.getContext().getSharedPreferences("wechat_auth", Context.MODE_PRIVATE)

        fun login() {
            val api = api()
            // The app is registered with WeChat before the request is sent.
            api.registerApp(AppConfig.wechatAppId)
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            // A fresh random state per request means an answer to an older request no longer
            // matches once a newer login() has overwritten the stored value.
            val state = UUID.randomUUID().toString()
            authPreferences().edit().putString("state", state).apply()
            req.state = state
            api.sendReq(req)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api().handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest intent when this activity is reused.
        setIntent(intent)
        api().handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // If the saved state is "a" and a response carries "b", the response is dropped and "a"
        // stays stored. The same happens for failed responses, non-auth responses, or when no
        // state was saved.
        val expected = authPreferences().getString("state", null)
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK &&
            expected != null && resp.state == expected) {
            authPreferences().edit().remove("state").apply()
            LoginViewModel.wechatAuthResult.value = resp
        }
    }
}
