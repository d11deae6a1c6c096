package com.velraRel.german;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.squareup.picasso.PicassoProvider;

import app.ui.ApiClientBuilder;
import app.ui.PreferencesHelper;
import app.ui.WordApi;
import app.ui.WordRepository;
import retrofit2.Response;
import server.WordServer;

/** Shared test set-up: the server stand-in, a logged-in user, playable media and main-looper waits. */
public final class TestSupport {
    private static WordServer server;
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();

    private TestSupport() {
    }

    /** Starts the server stand-in once per test JVM and points the app's client at it. */
    public static synchronized WordServer server() throws IOException {
        if (server == null) {
            PrintStream out = System.out;
            System.setOut(new PrintStream(new TeeStream(out, console), true));
            server = WordServer.start(0);
        }
        ApiClientBuilder.baseUrl = "http://127.0.0.1:" + server.port() + "/";
        return server;
    }

    /** The one-time code the server printed on its console for this email, as a person would read it. */
    public static synchronized String printedOtp(String email) {
        Matcher m = Pattern.compile("OTP for " + Pattern.quote(email) + ": (\\d+)").matcher(console.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Logs email in through the server stand-in (login, printed code, verify) and stores the token as the app does. */
    public static String login(String email) throws IOException {
        server();
        WordApi api = new ApiClientBuilder().build().create(WordApi.class);
        api.login(email).execute();
        Response<OTPResponse> reply = api.verifyOtp(email, printedOtp(email)).execute();
        String token = reply.body().getToken();
        Context context = RuntimeEnvironment.getApplication();
        PreferencesHelper.setToken(context, token);
        PreferencesHelper.setLogged(context, true);
        return token;
    }

    /** Registers every audio file of the word database with Robolectric's MediaPlayer. */
    public static void registerMedia() {
        WordRepository repository = new WordRepository(RuntimeEnvironment.getApplication());
        for (Contacts c : repository.loadContacts()) {
            for (String url : new String[]{c.getAuto(), c.getAuto2(), c.getAuto3()}) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(500, 0));
            }
        }
    }

    /** Adds each data source that a MediaPlayer is given to played, and starts Picasso's provider. */
    public static void recordPlayback(List<DataSource> played) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Collects every MediaPlayer made from now on. */
    public static List<ShadowMediaPlayer> recordPlayers() {
        List<ShadowMediaPlayer> players = Collections.synchronizedList(new ArrayList<>());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return players;
    }

    /** Lets playback run its course until at least count players were made and all are released, or fails after 10 s. */
    public static void assertAllReleased(List<ShadowMediaPlayer> players, int count) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            synchronized (players) {
                if (players.size() >= count && players.stream().allMatch(p -> p.getState() == ShadowMediaPlayer.State.END)) {
                    return;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("players left unreleased: " + players.stream().map(ShadowMediaPlayer::getState).toList());
    }

    /** Waits for the playback thread to hand url to a MediaPlayer. */
    public static void assertPlays(List<DataSource> played, String url) throws InterruptedException {
        DataSource source = DataSource.toDataSource(url);
        for (int i = 0; i < 100 && !played.contains(source); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(url, played.contains(source));
    }

    /** The app's preference file. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_FILE", 0);
    }

    /** Runs what is queued on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until condition holds (server replies arrive on it), or fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static final class TeeStream extends java.io.OutputStream {
        private final java.io.OutputStream first;
        private final java.io.OutputStream second;

        TeeStream(java.io.OutputStream first, java.io.OutputStream second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public void write(int b) throws IOException {
            first.write(b);
            synchronized (TestSupport.class) {
                second.write(b);
            }
        }
    }
}
