/*
 * Robolectric tests for ClassifiedWordsDetailActivity. Each test reaches the screen the way a user
 * would: it clicks a row of ClassifiedWordsActivity's category list, then builds the detail
 * activity from the intent that click recorded. Most tests check the word list, the for-result
 * intents sent with request code 200, the neighbour navigation done on results, playback chosen by
 * the PRONUNCIATION_KEY preference, favourite sync with the server, bookmark preferences and the
 * buttons that open other screens. Word data is read from the static
 * ClassifiedWordsAdapter.contacts list that the opened screen fills. Audio is checked through the
 * played list, which TestSupport fills with every data source given to a media player.
 */
package com.velraRel.german;

import static com.velraRel.german.TestSupport.prefs;
import static com.velraRel.german.TestSupport.idle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ClassifiedWordsAdapter;
import app.ui.ApiClientBuilder;
import app.ui.VolumeControllerFragment;
import app.ui.WordApi;
import app.ui.WordRepository;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A category's words with the player. */
@RunWith(RobolectricTestRunner.class)
public class ClassifiedWordsDetailActivityTest {
    /**
     * The recorder adds to this list while the assertions read it, so it is wrapped in a
     * synchronized list.
     */
    private final List<DataSource> played = Collections.synchronizedList(new ArrayList<>());
    private ClassifiedWordsDetailActivity activity;

    @Before
    public void setUp() {
        // Recording must be registered before any activity exists, or the playback started when a
        // screen opens would be missed.
        TestSupport.recordPlayback(played);
    }

    @After
    public void stopPlayback() {
        // Turning the adapter's playing flag off ends the playback loop, so it does not keep
        // creating players after the test ends.
        if (activity != null) activity.adapter.playing = false;
    }

    /** Opens the first category ("Begrüßungen": Hallo, Danke, Bitte, Tschüss, Guten Morgen) from the category list. */
    private ClassifiedWordsDetailActivity open() {
        // setup() runs create, start and resume, so the category rows are bound before the click.
        ClassifiedWordsActivity categories = Robolectric.buildActivity(ClassifiedWordsActivity.class).setup().get();
        RecyclerView rv = categories.findViewById(R.id.categoryRv);
        // Without an explicit measure and layout the RecyclerView creates no child views, and
        // getChildAt would return null; the 1000 x 4000 box is tall enough to lay out several
        // rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        // Child index 2 counts laid-out children, so it picks the third row on screen.
        rv.getChildAt(2).performClick();
        // The click only records the intent; Robolectric does not start it, so the test builds the
        // detail activity from it itself.
        Intent intent = shadowOf(categories).getNextStartedActivity();
        activity = Robolectric.buildActivity(ClassifiedWordsDetailActivity.class, intent).setup().get();
        // Runs work the activity posted to the main looper, such as the scroll to a bookmarked
        // word, before any test reads the list.
        idle();
        // Forgets the starts made so far, so each test sees only its own.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
        }
        // The activity is also kept in the field, so the @After method can stop its playback.
        return activity;
    }

    /**
     * Reads the static list the adapter holds, so the result reflects whichever screen was opened
     * most recently.
     */
    private Contacts word(int index) {
        return ClassifiedWordsAdapter.contacts.get(index);
    }

    /**
     * Idling after the click lets posted handlers and callbacks finish before the caller asserts.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Each call removes the intent it returns, so a second call returns the next start, or null.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheCategoryWordsInOrder() {
        open();
        assertEquals("Begrüßungen", ((TextView) activity.findViewById(R.id.categoryTitle)).getText().toString());
        // The static list holds exactly this category's five words, with Guten Morgen last at
        // index 4.
        assertEquals(5, ClassifiedWordsAdapter.contacts.size());
        assertEquals("Guten Morgen", word(4).getName());
        RecyclerView rv = activity.findViewById(R.id.wordsRv);
        // Each row shows the German word in item_name and the English translation in item_email.
        assertEquals("Hallo", ((TextView) rv.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
        assertEquals("Hello", ((TextView) rv.getChildAt(0).findViewById(R.id.item_email)).getText().toString());
    }

    @Test
    public void rowOpensTheWordForResult() {
        open();
        ((RecyclerView) activity.findViewById(R.id.wordsRv)).getChildAt(1).performClick();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        assertEquals(SecondActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("Danke", started.intent.getStringExtra("fa"));
        assertEquals("Thank you", started.intent.getStringExtra("en"));
        // The audio extra holds the word's getAuto2 value, not getAuto.
        assertEquals(word(1).getAuto2(), started.intent.getStringExtra("AUS_Audio"));
        // pos carries the row index, which comes back in the result to locate the neighbour.
        assertEquals(1, started.intent.getIntExtra("pos", -1));
    }

    @Test
    public void backAndNextResultsOpenTheNeighbour() {
        open();
        // Simulates SecondActivity returning from position 1 with action next. The activity should
        // then open position 2 for result with the same request code.
        shadowOf(activity).callOnActivityResult(200, Activity.RESULT_OK,
                new Intent().putExtra("pos", 1).putExtra("action", "next").putExtra("badgeValue", 1));
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        assertEquals("Bitte", started.intent.getStringExtra("fa"));
        assertEquals(2, started.intent.getIntExtra("pos", -1));
        // This next result opens the neighbour without a badgeValue extra, while the back result
        // below forwards badgeValue 3 unchanged.
        assertFalse(started.intent.hasExtra("badgeValue"));

        shadowOf(activity).callOnActivityResult(200, Activity.RESULT_OK,
                new Intent().putExtra("pos", 1).putExtra("action", "back").putExtra("badgeValue", 3));
        started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("Hallo", started.intent.getStringExtra("fa"));
        assertEquals(3, started.intent.getIntExtra("badgeValue", 0));

        // The last word has no next one.
        shadowOf(activity).callOnActivityResult(200, Activity.RESULT_OK,
                new Intent().putExtra("pos", 4).putExtra("action", "next").putExtra("badgeValue", 1));
        // No start is recorded when pos 4 is the last of the five words.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void playAllPlaysTheChosenPronunciation() throws InterruptedException {
        // Each pass reopens the screen after committing the preference, so the new screen reads
        // it. commit() writes synchronously, so the value is stored before open() runs.
        for (int pronunciation = 1; pronunciation <= 3; pronunciation++) {
            prefs().edit().putInt("PRONUNCIATION_KEY", pronunciation).commit();
            open();
            String[] urls = {word(0).getAuto(), word(0).getAuto2(), word(0).getAuto3()};
            click(R.id.playMain);
            // Pronunciation 1, 2 and 3 map to getAuto, getAuto2 and getAuto3. For example,
            // pronunciation 2 gives urls[1], which is getAuto2.
            TestSupport.assertPlays(played, urls[pronunciation - 1]);
            assertTrue(activity.adapter.playing);
            // A second click on the same button toggles playback off.
            click(R.id.playMain);
            assertFalse(activity.adapter.playing);
        }
    }

    @Test
    public void repeatPlaysTheCurrentWordInTheChosenPronunciation() throws InterruptedException {
        for (int pronunciation = 1; pronunciation <= 3; pronunciation++) {
            prefs().edit().putInt("PRONUNCIATION_KEY", pronunciation).commit();
            open();
            String[] urls = {word(0).getAuto(), word(0).getAuto2(), word(0).getAuto3()};
            // Repeat is switched on before playback starts, so the loop repeats the first word
            // rather than moving through the list.
            click(R.id.repeatMain);
            assertTrue(activity.adapter.repeat);
            click(R.id.playMain);
            assertTrue(activity.adapter.playing);
            TestSupport.assertPlays(played, urls[pronunciation - 1]);
            // Stopping playback also clears the repeat flag.
            click(R.id.playMain);
            assertFalse(activity.adapter.repeat);
        }
    }

    @Test
    public void repeatReleasesEveryPlayerItMade() throws InterruptedException {
        List<ShadowMediaPlayer> players = TestSupport.recordPlayers();
        // With pronunciation 2, the repeated word is expected to play its getAuto2 url.
        prefs().edit().putInt("PRONUNCIATION_KEY", 2).commit();
        open();
        click(R.id.repeatMain);
        click(R.id.playMain);
        TestSupport.assertPlays(played, word(0).getAuto2());
        // Playback is turned off here, so every player the loop created must be released.
        click(R.id.playMain);
        // The loop makes one more player when it sees playback off.
        TestSupport.assertAllReleased(players, players.size() + 1);
    }

    @Test
    public void speakerPlaysTheCurrentWord() throws InterruptedException {
        // Pronunciation 2 makes the speaker play the getAuto2 url of the word at the top of the
        // list.
        prefs().edit().putInt("PRONUNCIATION_KEY", 2).commit();
        open();
        click(R.id.speakerMain);
        TestSupport.assertPlays(played, word(0).getAuto2());
    }

    @Test
    public void nextAndPreviousPlayTheNeighbour() throws InterruptedException {
        open();
        // With no preference set, next plays getAuto and scrolls the list so word 1 is the first
        // fully visible row.
        click(R.id.nextMain);
        TestSupport.assertPlays(played, word(1).getAuto());
        assertEquals(1, activity.layoutManager.findFirstCompletelyVisibleItemPosition());
        // The list is cleared so that the back check cannot pass on the earlier playback of word 1
        // or any earlier one.
        played.clear();
        click(R.id.backMain);
        TestSupport.assertPlays(played, word(0).getAuto());
        assertEquals(0, activity.layoutManager.findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void favouriteMarksTheCurrentWordHereAndOnTheServer() throws Exception {
        // A logged-in token is needed for the server half of the check.
        String token = TestSupport.login("detail@example.com");
        open();
        click(R.id.favoriteMain);
        // The local check reads the first word from the repository and expects its fav column to
        // be "1".
        assertEquals("1", new WordRepository(activity).loadContacts().get(0).getFav());
        WordApi api = new ApiClientBuilder().build().create(WordApi.class);
        // The server call runs asynchronously, so the test polls until object id "1" appears in
        // the favourite list.
        TestSupport.waitFor(() -> {
            try {
                // execute() makes the request synchronously inside the poll.
                return api.getFavoriteList(token, "com.velraRel.german").execute().body().getObj_list().stream()
                        .anyMatch(item -> item.getObject_id().equals("1"));
            } catch (java.io.IOException e) {
                // The lambda cannot throw a checked IOException, so the error is rethrown
                // unchecked, which fails the test.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void bookmarkStoresPositionAndCategory() {
        open();
        // Scrolls so position 2 is the first visible row before the bookmark is saved; idle() lets
        // the scroll take effect.
        activity.layoutManager.scrollToPositionWithOffset(2, 20);
        idle();
        click(R.id.bookMain);
        assertEquals(2, prefs().getInt("STATE_CLASSIFIED_WORD_KEY", -1));
        // The bookmark also stores the category name, not just the index.
        assertEquals("Begrüßungen", prefs().getString("CATEGORY_CLASSIFIED_WORD_KEY", null));
        // The category opens again at the bookmarked word.
        assertEquals(2, open().layoutManager.findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void gamesOpenSelectGameForTheCategory() {
        open();
        click(R.id.gamesButton);
        Intent intent = nextStarted();
        assertEquals(SelectGameActivity.class.getName(), intent.getComponent().getClassName());
        // The games screen receives the category id 1 and fromFavorite false.
        assertEquals(1, intent.getIntExtra("id", 0));
        assertFalse(intent.getBooleanExtra("fromFavorite", true));
    }

    @Test
    public void searchIconOpensSearch() {
        open();
        EditText search = activity.findViewById(R.id.editTextSearch);
        search.requestFocus();
        // Robolectric's activity reports focus only when it is told, so the field is marked
        // focused explicitly.
        shadowOf(activity).setCurrentFocus(search);
        search.setText(" Danke ");
        click(R.id.searchIcon);
        Intent intent = nextStarted();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The surrounding spaces of " Danke " are trimmed before the text is sent as the search
        // extra.
        assertEquals("Danke", intent.getStringExtra("search"));
    }

    @Test
    public void settingsIconOpensSettings() {
        open();
        click(R.id.settingsIcon);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void volumeButtonShowsVolumeDialog() {
        open();
        click(R.id.floatingActionButton);
        // The volume dialog is expected to be the first fragment the activity's fragment manager
        // holds.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof VolumeControllerFragment);
    }
}
