/*
 * Converts dp and sp sizes to pixels with the system display metrics. It also reports whether the
 * device runs MIUI by checking for the ro.miui.ui.version.name property, and caches the answer in
 * a static field so that only the first isMiui call does the lookup.
 */
package app.display;

import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

public class DisplayUtils {
    /**
     * Scales by screen density and truncates the result: 10 dp at density 2.75 gives 27.5, which
     * is returned as 27.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Also applies the user's font scale: 14 sp at density 2 and font scale 1.15 gives 32.2, which
     * is returned as 32.
     */
    public static int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Null means not yet checked; isMiui fills it on its first call.
     */
    public static Boolean miuiCache = null;
    public static Properties buildProps = new Properties();

    public static boolean isMiui() {
        if (miuiCache != null) {
            return miuiCache;
        }
        // Before API 26 this parses build.prop from the system directory; from API 26 on it calls
        // the hidden SystemProperties.get through reflection.
        if (Build.VERSION.SDK_INT < 26) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(
                        new File(Environment.getRootDirectory(), "build.prop")
                );
                buildProps.load(fis);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // If the file cannot be opened, nothing is loaded, so the answer is false.
            miuiCache = buildProps.containsKey("ro.miui.ui.version.name");
        } else {
            try {
                Class<?> sysProClz = Class.forName("android.os.SystemProperties");
                Method get = sysProClz.getDeclaredMethod("get", String.class);
                Object uiName = get.invoke(null, "ro.miui.ui.version.name");
                // An empty or missing value gives false.
                miuiCache = !TextUtils.isEmpty((String) uiName);
            } catch (Exception e) {
                miuiCache = false;
            }
        }
        return miuiCache;
    }
}
