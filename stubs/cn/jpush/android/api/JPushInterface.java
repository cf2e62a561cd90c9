// Stand-in for the JPush client (cn.jiguang.sdk:jpush), which Maven Central does not serve: there is
// no JPush server here, so init(context) makes the registration id itself (once per install, kept in
// SharedPreferences) and reports it, as the SDK would on registering, to every receiver of
// ACTION_RECEIVE_MESSAGE in the app's package: onRegister(regId), then onCommandResult with cmd
// 10000 (push token obtained) and extra {token: the registration id, platform: 0, no vendor channel}.
package cn.jpush.android.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    /** Extras of a command result broadcast: the CmdMessage fields. */
    public static final String EXTRA_CMD = "cn.jpush.android.CMD";
    public static final String EXTRA_CMD_ERROR_CODE = "cn.jpush.android.CMD_ERROR_CODE";
    public static final String EXTRA_CMD_MSG = "cn.jpush.android.CMD_MSG";
    public static final String EXTRA_CMD_EXTRA = "cn.jpush.android.CMD_EXTRA";
    private static final int CMD_TOKEN = 10000;
    private static boolean debugMode;

    /**
     * Here debug mode only makes init log the registration id, whereas in the JPush SDK it turns
     * on the SDK's own debug logging.
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        String regId = getRegistrationID(context);
        if (debugMode) {
            Log.d("JPush", "registration id " + regId);
        }
        Bundle token = new Bundle();
        token.putString("token", regId);
        token.putInt("platform", 0);
        deliver(context, new Intent().putExtra(EXTRA_REGISTRATION_ID, regId));
        deliver(context, new Intent().putExtra(EXTRA_CMD, CMD_TOKEN).putExtra(EXTRA_CMD_ERROR_CODE, 0)
                .putExtra(EXTRA_CMD_MSG, "").putExtra(EXTRA_CMD_EXTRA, token));
    }

    /** Sends the extras to each receiver the app declares for ACTION_RECEIVE_MESSAGE. */
    private static void deliver(Context context, Intent extras) {
        String pkg = context.getPackageName();
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).addCategory(pkg).setPackage(pkg);
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            context.sendBroadcast(new Intent(intent).putExtras(extras)
                    .setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name)));
        }
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("cn.jpush.android", Context.MODE_PRIVATE);
        String regId = prefs.getString("registration_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", regId).apply();
        }
        return regId;
    }
}
