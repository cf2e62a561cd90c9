/*
 * Runs one-time app start-up in this order: logging, toast defaults, crash reporting, then push. A
 * static flag guards it, so every initialize call after the first does nothing.
 */
package app.inject;

import android.content.Context;

import app.media.Toaster.ToastBuilder;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.bugly.crashreport.CrashReport;

public final class AppInitializer {
    public static final AppInitializer INSTANCE = new AppInitializer();
    public static boolean initialized = false;

    public final void initialize(Context context) {
        if (initialized) {
            return;
        }
        // The flag is set before the steps run, so if one step throws, a later call still returns
        // early and the remaining steps are not retried.
        initialized = true;

        initLogger();

        initSettings(context);

        initCrashReport(context);

        initPush(context);
    }

    public final void initCrashReport(Context context) {
        // Crash reporting is not started at all while debug is true.
        if (!AppConfig.instance.isDebug()) {
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
        }
    }

    public final void initPush(Context context) {
        // Push debug output follows the same debug switch that controls logging.
        JPushInterface.setDebugMode(AppConfig.instance.isDebug());
        JPushInterface.init(context);
    }

    public final void initLogger() {
        PrettyFormatStrategy formatStrategy =
                PrettyFormatStrategy
                        .newBuilder()
                        .showThreadInfo(false)
                        .methodCount(0)
                        .tag("TongWo")
                        .build();
        // LogFilter gets the same strategy twice but passes only its second argument on, and it
        // drops all output unless debug is set.
        Logger.addLogAdapter(new LogFilter(formatStrategy, formatStrategy));
    }

    public final void initSettings(Context context) {
        ToastBuilder toastBuilder = ToastBuilder.newBuilder();
        toastBuilder.setTextSize(14);
        toastBuilder.setStackable(false);
        toastBuilder.setTintIcon(true);
        toastBuilder.apply();
    }
}
