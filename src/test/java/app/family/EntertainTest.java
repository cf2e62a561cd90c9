/*
 * Goes from a signed-in Family tab to the entertain screen and fakes a phone shake with
 * Robolectric's sensor shadow. It then checks that the dialog the shake brings up shows one of the
 * games in the backend's content.json, and that the submit-idea button starts the web page with
 * its title. The accelerometer has to be registered before EntertainActivity is built, and each
 * click goes through FamilyScreen so the click throttle is respected. After each test,
 * FamilyScreen.quiet() lets every pending request finish so that none of its answers reach the
 * next test.
 */
package app.family;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.base.BaseWebActivity;
import com.quaretro.tongwo.module.family.EntertainActivity;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class EntertainTest {
    @After
    public void finishRequests() {
        FamilyScreen.quiet();
    }

    @Test
    public void aShakeFetchesForTheChosenTabAndTheButtonOpensTheWebPage() throws Exception {
        FamilyScreen.createFamily("+12025551091", "Fun", List.of());
        FamilyScreen s = new FamilyScreen("+12025551091");
        // View type 5 is the entertain row, which the list shows only once the family has loaded.
        AppTestRunner.waitUntil(() -> s.rows().contains(5));
        ShadowSensorManager sensors = shadowOf((SensorManager) FamilyScreen.app().getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Added before EntertainActivity is built, so the activity finds an accelerometer when it
        // starts listening.
        sensors.addSensor(accelerometer);
        s.settle();
        // Converts the entertain row's position in rows() into its view holder and clicks that
        // row's view.
        s.click(s.list().findViewHolderForAdapterPosition(s.rows().indexOf(5)).itemView);
        Intent next = shadowOf(FamilyScreen.app()).getNextStartedActivity();
        // Robolectric only records started activities, so the activity is built here from the
        // intent the row sent.
        EntertainActivity entertain = Robolectric.buildActivity(EntertainActivity.class, next).setup().get();
        // Picks the game tab, so the shake draws from the game list that games() reads.
        entertain.findViewById(R.id.tvGame).performClick();

        // Two readings 60 ms apart (the helper skips closer ones, by the real clock) that differ
        // by far more than a shake needs, so that a slow machine still sees one.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, 0f}).build());
        Thread.sleep(60);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {500f, 500f, 500f}).build());
        // The dialog shows up once the shake's request has been answered.
        AppTestRunner.waitUntil(() -> FamilyScreen.dialog() != null);
        String content = ((TextView) FamilyScreen.dialog().findViewById(R.id.tvContent)).getText().toString();
        // Checked as a substring of the game array's JSON text; if it fails, the message shows the
        // content the dialog had.
        assertTrue(content, games().contains(content));


        s.click(entertain.findViewById(R.id.tvSubmitIdea));
        Intent web = shadowOf(FamilyScreen.app()).getNextStartedActivity();
        // The submit-idea button starts the app's web activity instead of a screen of its own.
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Submit an idea", web.getStringExtra("key_title"));
    }

    private static String games() throws Exception {
        // Reads content.json from the resources beside BackendServer and returns only the JSON
        // text of its game array.
        try (InputStreamReader in = new InputStreamReader(BackendServer.class.getResourceAsStream("content.json"), StandardCharsets.UTF_8)) {
            JsonObject all = JsonParser.parseReader(in).getAsJsonObject();
            return all.getAsJsonObject("entertainments").getAsJsonArray("game").toString();
        }
    }
}
