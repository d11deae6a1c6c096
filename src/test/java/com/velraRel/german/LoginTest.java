/*
 * Tests the play gate, email and OTP login, and profile image upload, all on SelectGameActivity.
 * setUp points the app at the test server, sets up Picasso's provider, grants image access, and
 * serves three bytes for IMAGE. pickImage answers the image chooser, and play launches a game and
 * finishes it the way the system would. The tests check the count of plays in PreferencesHelper,
 * the login state and token, and that the user's profile gains an avatar.
 */
package com.velraRel.german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.chaos.view.PinView;
import com.squareup.picasso.PicassoProvider;

import app.ui.ApiClientBuilder;
import app.ui.PreferencesHelper;
import app.ui.WordApi;

import java.io.ByteArrayInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The play gate, email + OTP login and the profile image upload on SelectGameActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The content URI returned by the chooser; tests check that the stored path ends with its last
     * segment, "7".
     */
    private static final Uri IMAGE = Uri.parse("content://media/external/images/media/7");
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.registerMedia();
        // Creating Picasso's provider gives Picasso a context before the activity loads images
        // with it.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // With the permission held, the profile tap goes on to the chooser that pickImage asserts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf(app.getContentResolver()).registerInputStream(IMAGE, new ByteArrayInputStream(new byte[]{1, 2, 3}));
    }

    private SelectGameActivity select() {
        // Both extras are read by SelectGameActivity; every test opens it with id 2 and
        // fromFavorite false.
        Intent intent = new Intent(app, SelectGameActivity.class).putExtra("id", 2).putExtra("fromFavorite", false);
        return Robolectric.buildActivity(SelectGameActivity.class, intent).setup().get();
    }

    /** Taps the profile image, and picks IMAGE in the chooser that opens. */
    private static void pickImage(SelectGameActivity select) {
        select.findViewById(R.id.profileImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser is started for a result, so it is taken from the for-result queue.
        IntentForResult chooser = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        shadowOf(select).getNextStartedActivity(); // Robolectric also lists it among the plain starts
        // Delivers RESULT_OK with IMAGE as data, as if the user had picked it; idle() then runs
        // the activity's handling.
        shadowOf(select).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(IMAGE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the game the button opens as the system would (for a result), and closes it. */
    private static void play(SelectGameActivity select, int button) {
        select.findViewById(button).performClick();
        IntentForResult started = shadowOf(select).getNextStartedActivityForResult();
        // 200 is the request code SelectGameActivity uses for every game.
        assertEquals(200, started.requestCode);
        Class<? extends Activity> game = button == R.id.guessWordBtn ? GuessTheWordActivity.class
                : button == R.id.guessVoiceBtn ? GuessTheVoiceActivity.class : WriteWordActivity.class;
        assertEquals(game.getName(), started.intent.getComponent().getClassName());
        // Drains the same start from the plain queue so that later checks see only new starts.
        shadowOf(select).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(game, started.intent);
        // With a calling activity set, the game can return a result when it finishes.
        shadowOf(controller.get()).setCallingActivity(select.getComponentName());
        controller.setup().get().finish();
    }

    @Test
    public void gateRefusesAfterThreePlaysUntilLogin() throws Exception {
        SelectGameActivity select = select();
        // Four plays all get through; the refusal checks below start only after the count reaches
        // 4.
        int[] games = {R.id.guessWordBtn, R.id.guessVoiceBtn, R.id.writeWordBtn, R.id.guessWordBtn};
        for (int game : games) {
            play(select, game);
        }
        assertEquals(4, PreferencesHelper.getTotal(app));
        for (int game : new int[]{R.id.guessWordBtn, R.id.guessVoiceBtn, R.id.writeWordBtn}) {
            select.findViewById(game).performClick();
            // A refused tap starts nothing for a result.
            assertNull(shadowOf(select).getNextStartedActivityForResult());
        }
        assertNotNull(ShadowToast.getLatestToast());

        // With the login in place, the gate lets a fifth play through and the count rises to 5.
        TestSupport.login("gate.user@example.com");
        play(select, R.id.writeWordBtn);
        assertEquals(5, PreferencesHelper.getTotal(app));
    }

    @Test
    public void emailAndCodeLogIn() {
        SelectGameActivity select = select();
        ((EditText) select.findViewById(R.id.emailEt)).setText("login.user@example.com");
        select.findViewById(R.id.submitEmailBtn).performClick();
        assertTrue(select.findViewById(R.id.submitEmailBtn).isEnabled()); // no image yet: nothing sent
        pickImage(select);
        // The chosen URI is stored, and it is needed before the email is sent.
        assertTrue(select.profileImage.endsWith("7"));
        select.findViewById(R.id.submitEmailBtn).performClick();
        // The email request is asynchronous, so the test waits for the OTP screen to be started.
        TestSupport.waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(OTPActivity.class.getName(), next.getComponent().getClassName());

        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, next).setup().get();
        PinView pin = otp.findViewById(R.id.pinView);
        Button verify = otp.findViewById(R.id.verifyBtn);
        String code = TestSupport.printedOtp("login.user@example.com");
        // Chooses a code that is sure to be wrong: when the real code is "12345" the test sends
        // "54321", and otherwise it sends "12345".
        pin.setText(code.equals("12345") ? "54321" : "12345");
        verify.performClick();
        // The button stays disabled while the check is in flight; it becomes enabled again after
        // the failure, with no login and with the screen still open.
        assertFalse(verify.isEnabled());
        TestSupport.waitFor(verify::isEnabled);
        assertFalse(PreferencesHelper.isLogged(app));
        assertFalse(otp.isFinishing());

        pin.setText(code);
        verify.performClick();
        // A correct code finishes the screen and stores a 32-character token.
        TestSupport.waitFor(otp::isFinishing);
        assertTrue(PreferencesHelper.isLogged(app));
        assertEquals(32, PreferencesHelper.getToken(app).length());

        // A count of 10 is well past the gate, so this play shows that a logged-in user is not
        // limited.
        PreferencesHelper.setTotal(app, 10);
        play(select, R.id.guessVoiceBtn);
    }

    @Test
    public void profileImageIsUploaded() throws Exception {
        String token = TestSupport.login("avatar.user@example.com");
        SelectGameActivity select = select();
        pickImage(select);
        assertTrue(select.profileImagePath.endsWith("7"));
        WordApi api = new ApiClientBuilder().build().create(WordApi.class);
        // The upload runs in the background, so the test polls the profile until the server
        // reports an avatar.
        TestSupport.waitFor(() -> {
            try {
                return api.getUserProfile(token).execute().body().getAvatar() != null;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }
}
