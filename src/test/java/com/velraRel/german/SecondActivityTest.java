/*
 * Tests SecondActivity, the word detail screen, built from the intent a list row would send, with
 * the word data read back from WordRepository. setUp logs in to get a token for querying the
 * server's favourite and history lists, registers media, and records a shadow of each MediaPlayer
 * the screen creates, so played() can tell what was started. Tests tap buttons and advance the
 * main looper to check playback timing, the result handed back to the caller, stored preferences,
 * the stored favourite flag and the lists on the server.
 */
package com.velraRel.german;

import static com.velraRel.german.TestSupport.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.ApiClientBuilder;
import app.ui.VolumeControllerFragment;
import app.ui.WordApi;
import app.ui.WordRepository;

import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import ru.nikartm.support.ImageBadgeView;

/** The word detail screen. */
@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
    /**
     * Filled by the create listener set in setUp, one shadow per player the screen creates;
     * played() scans it.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * The login token that onServer passes to each WordApi call.
     */
    private String token;
    private SecondActivity activity;
    /**
     * Kept so a test can drive the lifecycle, as the pending-start test does with pause().
     */
    private ActivityController<SecondActivity> controller;

    @Before
    public void setUp() throws Exception {
        token = TestSupport.login("second@example.org");
        TestSupport.registerMedia();
        // Each new MediaPlayer's shadow is collected, so a test can later check its data source
        // and state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Sets up Picasso's content provider, which Picasso uses for its context; Robolectric does
        // not start providers by itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Loads from a new WordRepository each time, so the result reflects writes the screen made
     * since, such as the favourite flag; an unknown name fails with an AssertionError naming it.
     */
    private static Contacts stored(String name) {
        for (Contacts c : new WordRepository(RuntimeEnvironment.getApplication()).loadContacts()) {
            if (c.getName().equals(name)) return c;
        }
        throw new AssertionError(name);
    }

    /** Opens a word at list position 2 as a list row does (ContactAdapter.openContact / openContactWithBadge). */
    private void open(String name) {
        Contacts c = stored(name);
        // The extras carry the stored word's fields under the keys a list row uses; "pos" is fixed
        // at 2, so results and the bookmark echo 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class)
                .putExtra("image", c.getImg()).putExtra("en", c.getEmail()).putExtra("fa", c.getName())
                .putExtra("desc", c.getDecen()).putExtra("US_Audio", c.getAuto()).putExtra("AUS_Audio", c.getAuto2())
                .putExtra("BR_Audio", c.getAuto3()).putExtra("fav", c.getFav()).putExtra("id", c.getId())
                .putExtra("pos", 2);
        // setup() runs create, start and resume.
        controller = Robolectric.buildActivity(SecondActivity.class, intent).setup();
        activity = controller.get();
        // Runs posts already due, while the delayed start message stays queued, as the
        // pending-start test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a player was started on url. */
    private boolean played(String url) {
        for (ShadowMediaPlayer p : players) {
            if (p.getDataSource().equals(DataSource.toDataSource(url)) && (p.getState() == ShadowMediaPlayer.State.STARTED
                    || p.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED)) return true;
        }
        return false;
    }

    private List<String> onServer(boolean favourites) {
        try {
            // A client built by ApiClientBuilder; the call below runs synchronously on the test
            // thread.
            WordApi api = new ApiClientBuilder().build().create(WordApi.class);
            // Selects the favourite or the history list for the logged-in token and the app's
            // package.
            HistoryModelApi body = (favourites ? api.getFavoriteList(token, "com.velraRel.german")
                    : api.getHistoryList(token, "com.velraRel.german")).execute().body();
            List<String> ids = new ArrayList<>();
            // Collects object ids: the favourite test looks for the word's numeric id as text, the
            // history test for the word "Danke".
            for (HistoryListModelApi item : body.getObj_list()) ids.add(item.getObject_id());
            return ids;
        } catch (IOException e) {
            // Wrapped so the method can be used inside waitFor lambdas without a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsTheWordWithEverySecondSentenceRed() {
        open("Hallo");
        assertEquals("Hallo", ((TextView) activity.findViewById(R.id.item_name)).getText().toString());
        assertEquals("Hello", ((TextView) activity.findViewById(R.id.item_email)).getText().toString());
        // The description is read as a Spannable so its colour spans can be checked.
        Spannable desc = (Spannable) ((TextView) activity.findViewById(R.id.decii)).getText();
        // The screen shows the stored description with a "." added at the end.
        assertEquals(stored("Hallo").getDecen() + ".", desc.toString());
        ForegroundColorSpan[] red = desc.getSpans(0, desc.length(), ForegroundColorSpan.class);
        // Exactly one colour span, and it covers the second sentence including its leading space.
        assertEquals(1, red.length);
        assertEquals(" Hello, I am Anna", desc.subSequence(desc.getSpanStart(red[0]), desc.getSpanEnd(red[0])).toString());
    }

    @Test
    public void playRepeatsAsTheBadgeSaysThenAsksForTheNextWord() {
        open("Danke");
        // Badge 2 (two taps): three passes.
        click(R.id.repeatMainSecond);
        click(R.id.repeatMainSecond);
        // Two taps on the repeat icon set its badge to 2.
        assertEquals(2, ((ImageBadgeView) activity.findViewById(R.id.repeatMainSecond)).getBadgeValue());
        click(R.id.playMainSecond);
        assertTrue(activity.isPlaying.get());
        // After 2.5 s of looper time the word's audio has played, but the screen is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(played(stored("Danke").getAuto()));
        assertFalse(activity.isFinishing());
        // Ten more seconds let the remaining passes run; the screen then finishes with its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("next", result.getStringExtra("action"));
        // pos is the 2 from open(), unchanged.
        assertEquals(2, result.getIntExtra("pos", -1));
        // The result carries badgeValue 3, while the icon's badge showed 2.
        assertEquals(3, result.getIntExtra("badgeValue", 0));
    }

    @Test
    public void secondPlayTapPauses() {
        open("Danke");
        click(R.id.playMainSecond);
        // The second tap pauses, so even after 10 s nothing plays and the screen stays open
        // instead of asking for the next word.
        click(R.id.playMainSecond);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(activity.isPlaying.get());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingBeforeAnyPlayCancelsThePendingStart() {
        open("Danke");
        // Right after opening, a message with what 0 is still queued on the screen's handler.
        assertTrue(activity.handler.hasMessages(0));
        controller.pause();
        // Pausing removes it, so leaving before playback starts plays nothing.
        assertFalse(activity.handler.hasMessages(0));
    }

    @Test
    public void speakerPlaysTheWordOnce() {
        // Stored before open() so the screen reads value 3, which picks the word's getAuto3()
        // address.
        prefs().edit().putInt("PRONUNCIATION_KEY", 3).commit();
        open("Bitte");
        click(R.id.speakerMainSecond);
        assertTrue(played(stored("Bitte").getAuto3()));
    }

    @Test
    public void favouriteTurnsOnAndOffLocallyAndOnTheServer() {
        open("Hallo");
        String id = String.valueOf(stored("Hallo").getId());
        // Turns the favourite on; the server update may finish later, so waitFor polls the
        // favourite list until the id is there.
        click(R.id.favoriteMainSecond);
        TestSupport.waitFor(() -> onServer(true).contains(id));
        // The local copy now stores fav as "1".
        assertEquals("1", stored("Hallo").getFav());

        // Reopened so the screen starts from the stored favourite state before the second tap
        // turns it off.
        open("Hallo");
        click(R.id.favoriteMainSecond);
        TestSupport.waitFor(() -> !onServer(true).contains(id));
        // Runs pending main-thread work before the stored flag is read back as "0".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", stored("Hallo").getFav());
    }

    @Test
    public void bookmarkStoresThePosition() {
        open("Hallo");
        click(R.id.bookMainSecond);
        // The bookmark stores the list position from the intent, 2, under STATE_KEY.
        assertEquals(2, prefs().getInt("STATE_KEY", -1));
    }

    @Test
    public void backAndNextReturnTheirResult() {
        open("Hallo");
        // Back finishes with action "back"; next finishes with "next" and the same pos 2.
        click(R.id.backSecond);
        assertTrue(activity.isFinishing());
        assertEquals("back", shadowOf(activity).getResultIntent().getStringExtra("action"));
        open("Hallo");
        click(R.id.nextSecond);
        assertTrue(activity.isFinishing());
        assertEquals("next", shadowOf(activity).getResultIntent().getStringExtra("action"));
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("pos", -1));
    }

    @Test
    public void translateOnASelectionSavesHistoryShowsAndPlaysIt() {
        open("Danke");
        TextView decii = activity.findViewById(R.id.decii);
        // Focus is needed for the selection to be used by the text view.
        decii.requestFocus();
        // The description starts "Danke für deine Hilfe.": select "Danke".
        Selection.setSelection((Spannable) decii.getText(), 0, 5);
        // Calls the view's selection callback with item id 1, the translate item this test uses,
        // and a stand-alone action mode.
        decii.getCustomSelectionActionModeCallback().onActionItemClicked(new NoActionMode(), new RoboMenuItem(1));
        shadowOf(Looper.getMainLooper()).idle();
        // The translation appears as a toast, and the selected word's audio is played.
        assertEquals("Thank you", ShadowToast.getTextOfLatestToast());
        assertTrue(played(stored("Danke").getAuto()));
        // Adding the word to history on the server may finish later, so this polls the history
        // list.
        TestSupport.waitFor(() -> onServer(false).contains("Danke"));
    }

    @Test
    public void searchOpensSearchAndCloses() {
        open("Hallo");
        EditText search = activity.findViewById(R.id.editTextSearch);
        // Typing focuses the field; Robolectric's activity keeps its focus apart.
        search.requestFocus();
        shadowOf(activity).setCurrentFocus(search);
        search.setText("Bitte");
        // The keyboard's search action starts SearchActivity with the query, and the detail screen
        // finishes.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Bitte", intent.getStringExtra("search"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsIconOpensSettings() {
        open("Hallo");
        click(R.id.settingsIcon);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void volumeButtonShowsVolumeDialog() {
        open("Hallo");
        click(R.id.floatingActionButton);
        // The volume dialog is the first fragment in the activity's fragment manager.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof VolumeControllerFragment);
    }

    /** The action mode of the selection; the callback only finishes it. */
    private static final class NoActionMode extends ActionMode {
        @Override public void setTitle(CharSequence title) { }
        @Override public void setTitle(int resId) { }
        @Override public void setSubtitle(CharSequence subtitle) { }
        @Override public void setSubtitle(int resId) { }
        @Override public void setCustomView(View view) { }
        @Override public void invalidate() { }
        @Override public void finish() { }
        @Override public Menu getMenu() { return null; }
        @Override public CharSequence getTitle() { return null; }
        @Override public CharSequence getSubtitle() { return null; }
        @Override public View getCustomView() { return null; }
        @Override public MenuInflater getMenuInflater() { return null; }
    }
}
