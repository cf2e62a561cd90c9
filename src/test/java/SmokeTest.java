import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import static org.junit.Assert.*;

@RunWith(com.quaretro.tongwo.AppTestRunner.class)
public class SmokeTest {
    public static class A extends androidx.appcompat.app.AppCompatActivity {
        @Override protected void onCreate(android.os.Bundle b) { super.onCreate(b); TextView t = new TextView(this); t.setText(getString(com.quaretro.tongwo.R.string.app_name)); setContentView(t); }
    }
    @Test public void starts() {
        A a = Robolectric.buildActivity(A.class).setup().get();
        assertNotNull(a);
        assertEquals(com.quaretro.tongwo.TestServer.SERVER.baseUrl(), app.inject.AppConfig.getBaseUrl());
    }
    @Test public void second() {
        assertEquals(com.quaretro.tongwo.TestServer.SERVER.baseUrl(), app.inject.AppConfig.getBaseUrl());
    }
}
