// Stand-in for the JPush client (cn.jiguang.sdk:jpush), which Maven Central does not serve: the app's
// receiver base; onReceive turns JPushInterface's broadcasts into onRegister / onCommandResult.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID);
        if (regId != null) {
            onRegister(context, regId);
        } else if (intent.hasExtra(JPushInterface.EXTRA_CMD)) {
            onCommandResult(context, new CmdMessage(intent.getIntExtra(JPushInterface.EXTRA_CMD, 0),
                    intent.getIntExtra(JPushInterface.EXTRA_CMD_ERROR_CODE, 0),
                    intent.getStringExtra(JPushInterface.EXTRA_CMD_MSG),
                    intent.getBundleExtra(JPushInterface.EXTRA_CMD_EXTRA)));
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    /**
     * onReceive never calls this in the stub, unlike the SDK, which calls it for each custom
     * message the JPush server pushes.
     */
    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }
}
