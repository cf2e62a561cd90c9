/*
 * Runs the program the way a launcher would and reports the last screen it reaches. It starts with
 * the manifest's launcher intent and builds each activity the app starts, one after another, until
 * no more is started. It then prints the visible texts of that screen and draws it into a PNG
 * file. Native graphics mode and the configured screen size make the drawing real pixels at a
 * fixed size.
 */
package com.quaretro.tongwo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the manifest's launcher activity as Android would, follows
 * the activities it starts, prints the texts of the screen shown and writes a screenshot of it.
 * With -Dstart.user=<phone>, that phone is signed in first through the server's sign-in code.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {
    @Test
    public void start() throws Exception {
        TWApp app = (TWApp) RuntimeEnvironment.getApplication();
        // Without the property, the phone is empty, so the program starts signed out.
        String phone = System.getProperty("start.user", "");
        if (!phone.isEmpty()) {
            AppTestRunner.signIn(phone);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // Ends when an activity starts no other, so `activity` holds the last screen reached.
        while (intent != null) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            activity = controller.setup().get();
            // Idles, waits 1.5 s of real time for background work such as requests, then idles
            // again so that their results are handled before asking what was started next.
            AppTestRunner.waitUntil(() -> true);
            Thread.sleep(1500);
            AppTestRunner.waitUntil(() -> true);
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("== " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The path is relative to the working directory of the test run.
        File out = new File("target/start/screen.png");
        out.getParentFile().mkdirs();
        // With `w360dp-h640dp-xhdpi` at 2 pixels per dp, the screen is 720 by 1280 pixels; the
        // bitmap takes the decor view's measured size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /**
     * Depth-first, in child order. `isShown` is false when the view or any ancestor is not
     * visible, so hidden subtrees are skipped whole. Any `TextView` subclass with text, such as a
     * button or an edit box, is printed.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
