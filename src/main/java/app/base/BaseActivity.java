/*
 * Base activity that adds a shared progress HUD, a switch that swallows all touch input, a fixed
 * font scale, and hooks that pass on lifecycle and permission events. startLoading builds the HUD
 * on first use and later calls reuse it. dismissLoading hides it, and onDestroy calls
 * dismissLoading too. setTouchEnabled turns touch blocking on or off, and every onResume turns
 * touch back on. User interaction and leave-hint callbacks report this activity to the App
 * instance, and permission results go on to EasyPermissions.
 */
package app.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.kaopiz.kprogresshud.KProgressHUD;

import kotlin.jvm.internal.Intrinsics;

import pub.devrel.easypermissions.EasyPermissions;

public class BaseActivity extends AppCompatActivity {

    /**
     * Built by the first startLoading call and kept for the life of the activity. It stays null
     * until then, and the show and dismiss paths check for that.
     */
    public KProgressHUD hud;
    /**
     * When false, dispatchTouchEvent consumes every touch before any view sees it. Starts as true.
     */
    public boolean touchEnabled;

    {
        touchEnabled = true;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public final KProgressHUD getHud() {
        return hud;
    }

    public void goBack() {
        onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Returning true without calling super marks the event as handled, so no view gets it
            // while touch is off. An exception during normal dispatch is printed and the event is
            // reported as unhandled.
            return this.touchEnabled ? super.dispatchTouchEvent(ev) : true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Forces a font scale of 1 so sp-sized text ignores the system font size setting. The
        // configuration object is changed in place and then pushed back through
        // updateConfiguration.
        if (res != null && res.getConfiguration().fontScale != 1) {
            Configuration conf = res.getConfiguration();
            conf.fontScale = 1;
            getResources().updateConfiguration(conf, res.getDisplayMetrics());
        }
        Intrinsics.checkNotNullExpressionValue(res, "res");
        return res;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Dismisses the HUD before the activity is torn down, so its dialog does not outlive the
        // activity.
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The action bar Up button acts like Back. Super still runs and supplies the return value.
        if (item.getItemId() == android.R.id.home)
            goBack();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the framework's own handling, hands the result to EasyPermissions with this
        // activity as the receiver, so the permission callbacks declared here run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void onResume() {
        super.onResume();
        // Turns touch back on each time the activity returns to the foreground, so a screen that
        // blocked input does not stay locked.
        this.setTouchEnabled(true);
    }

    public void onUserInteraction() {
        super.onUserInteraction();
        // Each key, touch or trackball interaction reports this activity to the App instance.
        App.Companion.getInstance().dispatchUserActivityAttached(this);
    }

    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Runs when the user chooses to leave, for example with Home, and pairs with the attach
        // report above.
        App.Companion.getInstance().dispatchUserActivityDetached(this);
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        // Reports false for every permission, whatever its state.
        return false;
    }

    public void startLoading(
            int messageId,
            KProgressHUD.Style style,
            boolean cancellable
    ) {
        Intrinsics.checkNotNullParameter(style, "style");
        // Style and cancellable take effect only when the HUD is first built. Later calls keep
        // those first values and can change only the label.
        if (hud == null) {
            KProgressHUD kProgressHUD = KProgressHUD.create(this);
            kProgressHUD.setStyle(style);
            kProgressHUD.setCancellable(cancellable);
            hud = kProgressHUD;
        }
        // A messageId of -1 leaves the current label unchanged.
        if (messageId != -1) {
            if (hud != null) {
                KProgressHUD current = hud;
                if (current != null) {
                    current.setLabel(
                            this.getResources().getString(messageId)
                    );
                }
            }
        }
        if (hud != null) {
            KProgressHUD shown = hud;
            if (shown != null) {
                shown.show();
            }
        }
    }

    public static void startLoadingDefaults(
            BaseActivity activity,
            int messageId,
            KProgressHUD.Style style,
            boolean cancellable,
            int defaultsMask,
            Object handler
    ) {
        // Fills in left-out arguments from a bit mask. Bit 1 gives messageId -1, bit 2 gives
        // SPIN_INDETERMINATE, and bit 4 gives cancellable true. Mask 7 ignores all three passed
        // values and matches showLoading. A non-null handler is rejected.
        if (handler != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: startLoading"
            );
        } else {
            if ((defaultsMask & 1) != 0) {
                messageId = -1;
            }

            if ((defaultsMask & 2) != 0) {
                style = KProgressHUD.Style.SPIN_INDETERMINATE;
            }

            if ((defaultsMask & 4) != 0) {
                cancellable = true;
            }

            activity.startLoading(messageId, style, cancellable);
        }
    }

    public void showLoading() {
        // No label, spinning style, cancellable. If the HUD was already built, its existing style
        // and cancellable setting stay.
        startLoading(-1, KProgressHUD.Style.SPIN_INDETERMINATE, true);
    }

    public static void startLoading$default(BaseActivity activity, int messageId, KProgressHUD.Style style,
            boolean cancellable, int defaultsMask, Object handler) {
        startLoadingDefaults(activity, messageId, style, cancellable, defaultsMask, handler);
    }

    public static void showLoading$default(BaseActivity activity, int messageId, KProgressHUD.Style style,
            boolean cancellable, int defaultsMask, Object handler) {
        // Goes through the same default-mask logic as startLoading$default, so it starts the
        // loading HUD with those defaults.
        startLoadingDefaults(activity, messageId, style, cancellable, defaultsMask, handler);
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void dismissLoading() {
        KProgressHUD current;
        KProgressHUD target;
        // Does nothing if no HUD was ever built. The HUD object is kept, so the next startLoading
        // shows the same one again.
        if (hud != null) {
            target = hud;
            current = target;
            if (target != null) {
                current.dismiss();
            }
        }
    }
}
