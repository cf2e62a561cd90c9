/*
 * Handles JPush callbacks, and only command results do any work here. A command result with code
 * 10000 and a non-null extra bundle has its vendor token and platform id read and logged. It then
 * triggers updateNotificationToken, which runs on GlobalScope and sends the JPush registration ID
 * to the user service. That coroutine is not tied to the receiver's lifetime, and it catches and
 * logs every failure.
 */
package com.quaretro.tongwo.module.jpush

import android.content.Context
import android.util.Log
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.service.JPushMessageReceiver
import com.quaretro.tongwo.TWApp
import app.base.App
import app.dto.user.UpdateRegisterNotificationReq
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class JPushReceiver : JPushMessageReceiver() {
    
    override fun onRegister(context: Context, registrationId: String) {
    }
    
    override fun onMessage(context: Context, customMessage: CustomMessage) {
    }


    override fun onCommandResult(context: Context, cmdMessage: CmdMessage) {
        super.onCommandResult(context, cmdMessage)
        // Other command codes, and code 10000 with a null extra, fall through with no effect
        // beyond the superclass call.
        when (cmdMessage.cmd) {
            10000 -> {
                val bundle = cmdMessage.extra
                if (bundle != null) {
                    val token = bundle.getString("token") ?: ""
                    val platformId = bundle.getInt("platform")
                    // The platform id only picks a label for the log line below. Ids outside the
                    // listed ones log as "unknown".
                    val platform = when (platformId) {
                        2 -> "华为"
                        1 -> "小米"
                        4 -> "OPPO"
                        5 -> "VIVO"
                        6 -> "ASUS"
                        3 -> "魅族"
                        8 -> "FCM"
                        else -> "unknown"
                    }
                    Log.v("JPushReceiver", "获取到 $platform 的厂家token:$token");
                    // The vendor token read above is only logged. What gets reported is the
                    // registration ID fetched inside this call.
                    updateNotificationToken()
                }
            }
        }
    }

    fun updateNotificationToken() {
        // 上报推送注册ID
        GlobalScope.launch {
            // Failures are logged and dropped, with no retry, so the server keeps whatever ID it
            // had before.
            try {
                val regId = JPushInterface.getRegistrationID(App.getInstance())
                TWApp.instance.apiModule.userService.registerNotification(UpdateRegisterNotificationReq(regId))
                Log.v("JPushReceiver", "update register notification token success, token $regId");
            } catch (e: Exception) {
                Log.e("JPushReceiver", "update register notification token failed, exception $e");
            }
        }
    }
}
