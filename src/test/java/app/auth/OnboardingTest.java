/*
 * Drives the first-run profile screens end to end against the server the test runner provides.
 * Each test signs a phone number in, follows the activities the app starts, and checks what the
 * screens show and what the server recorded. The avatar test writes one PNG into the app's
 * pictures folder before signing in. It then walks album pick, crop, upload and the step to the
 * name page. The name test skips the avatar, saves a nickname and waits until MainActivity is
 * launched. serverSteps reads the server's onboarding flags by blocking on the suspend service
 * call, so each test ends on stored server state.
 */
package app.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.MainActivity;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.TWApp;
import com.quaretro.tongwo.module.login.UserOperationalActivity;
import com.yalantis.ucrop.UCropActivity;

import app.user.state.UserOperationalModel;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class OnboardingTest {
    /**
     * JUnit runs this rule around every test, so its setup and cleanup apply to each sign-in
     * below.
     */
    @Rule
    public final LoginSteps.Session session = new LoginSteps.Session();

    /**
     * runBlocking hands the lambda a continuation and blocks the test thread until the suspend
     * call returns. The lambda's result is typed Object from Java, so it is cast.
     */
    private static UserOperationalModel serverSteps() throws Exception {
        TWApp app = TWApp.getInstance();
        return (UserOperationalModel) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> app.apiModule.userOperationalService.getUserOperational(c));
    }

    @Test
    public void avatarIsPickedCroppedCompressedUploadedAndSaved() throws Exception {
        // The photo is written before sign-in; the album opened later lists exactly one item, as
        // the count check asserts.
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "me.png");
        // A 300 by 200 bitmap filled with one colour and saved as lossless PNG at quality 100. The
        // server copy must instead start with the JPEG marker, so it has to be a re-encoded image.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LoginSteps.signIn("13800000701");
        UserOperationalActivity activity = LoginSteps.follow(UserOperationalActivity.class);

        activity.findViewById(R.id.ivAvatar).performClick();
        EasyPhotosActivity album = LoginSteps.follow(EasyPhotosActivity.class);
        // The album layout is reached by position: the first child of the content frame, then its
        // second child as the photo list. Reordering that layout breaks these casts.
        ViewGroup albumRoot = (ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        ListView photos = (ListView) albumRoot.getChildAt(1);
        assertEquals(1, photos.getCount());
        // A null view is allowed here; position 0 is the only photo.
        photos.performItemClick(null, 0, 0);

        // Peeking leaves the intent queued. The same Intent is passed to receiveResult later, so
        // the delivered result matches the crop request.
        Intent cropRequest = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        UCropActivity crop = LoginSteps.follow(UCropActivity.class);
        ViewGroup cropRoot = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        // The second child of the crop screen's root is clicked. Robolectric does not pass results
        // between activities, so the result code and intent left on the crop activity are handed
        // to the profile activity by hand.
        cropRoot.getChildAt(1).performClick();
        shadowOf(activity).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        ImageView avatar = activity.findViewById(R.id.ivAvatar);
        // The server's copy is the compressed JPEG, and the page shows it in place of the placeholder.
        AppTestRunner.waitUntil(() -> TWApp.getInstance().userRepository.getUser().getDetail().getUrl().contains("/avatars/"));
        // Downloads the avatar from the stored URL with a plain OkHttp client. The first two
        // bytes, 0xFF 0xD8, are the JPEG start-of-image marker, while the seeded file was PNG.
        byte[] uploaded = new OkHttpClient().newCall(new Request.Builder()
                .url(TWApp.getInstance().userRepository.getUser().getDetail().getUrl()).build()).execute().body().bytes();
        assertEquals((byte) 0xFF, uploaded[0]);
        assertEquals((byte) 0xD8, uploaded[1]);
        // The image view shows the default avatar resource until another drawable replaces it.
        // Waiting for a drawable not created from that resource means the new picture is
        // displayed.
        AppTestRunner.waitUntil(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.ic_default_user_avatar);
        View next = activity.findViewById(R.id.tvAction);
        assertTrue(next.isEnabled());
        next.performClick();
        // The server flag is read only after the page has moved to NickFragment in flContent.
        AppTestRunner.waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof NickFragment);
        assertTrue(serverSteps().getHasSetupInitialAvatar());
    }

    @Test
    public void nameIsSavedThenMainOpens() throws Exception {
        LoginSteps.signIn("13800000801");
        UserOperationalActivity activity = LoginSteps.follow(UserOperationalActivity.class);
        // Pressing the action without choosing an avatar still moves on to the name page.
        activity.findViewById(R.id.tvAction).performClick();
        AppTestRunner.waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof NickFragment);

        View page = LoginSteps.page(activity);
        ((EditText) page.findViewById(R.id.etNick)).setText("Ninechars");
        page.findViewById(R.id.tvAction).performClick();
        // Waits for any started activity before reading which one it is; reading at once could
        // race the save.
        AppTestRunner.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), LoginSteps.next());
        // Both the local user's getNote and the server flag must reflect the saved nickname.
        assertEquals("Ninechars", TWApp.getInstance().userRepository.getUser().getNote());
        assertTrue(serverSteps().getHasSetupInitialName());
    }

    @Test
    public void turningTheScreenKeepsOneStep() throws Exception {
        LoginSteps.signIn("13800000901");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Builds the activity from the intent that sign-in started; setup runs create, start and
        // resume.
        ActivityController<UserOperationalActivity> screen = Robolectric.buildActivity(UserOperationalActivity.class, next).setup();
        // recreate destroys and rebuilds the activity as a rotation does. flContent must still
        // hold a single fragment, not the restored one plus one added again on create.
        screen.recreate();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.flContent).count());
        // Tears the recreated activity down so it does not outlive the test.
        screen.pause().stop().destroy();
    }
}
