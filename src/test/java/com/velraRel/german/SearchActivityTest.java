/*
 * Drives the search screen through Robolectric the way a user reaches it: each test builds the
 * category list, types a query, and follows the intent it starts into SearchActivity. It then
 * checks the results, row clicks and the intents the screen starts. Results are read from the
 * static ContactListAdapter.contacts and from the laid-out rows of the search list, so each new
 * search replaces what names() sees. The played list is handed to TestSupport in setUp and checked
 * by the speaker test. The After hook clears the adapter's playing flag so playback does not carry
 * past a test.
 */
package com.velraRel.german;

import static com.velraRel.german.TestSupport.idle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ContactListAdapter;
import app.ui.PreferencesHelper;
import app.ui.WordRepository;
import app.ui.VolumeControllerFragment;


import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.util.DataSource;

/** The search screen, as the category list's search starts it. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Synchronized so it can be filled and polled from different threads; the speaker test expects
     * the data source of the word it plays to appear here.
     */
    private final List<DataSource> played = Collections.synchronizedList(new ArrayList<>());
    /**
     * The screen the latest search() built; it stays null until a test searches, which the After
     * hook checks for.
     */
    private SearchActivity activity;

    @Before
    public void setUp() {
        // Handed over before any screen is built, so playback started during a test is recorded
        // into played.
        TestSupport.recordPlayback(played);
    }

    @After
    public void stopPlayback() {
        // Clears the adapter's playing flag so a word started in one test does not keep playing
        // into the next; skipped when the test never searched.
        if (activity != null) activity.adapter.playing = false;
    }

    /** Searches for query from the category list's search field. */
    private SearchActivity search(String query) {
        // setup() takes the category list through create, start and resume, so its search field
        // and icon are live.
        ClassifiedWordsActivity categories = Robolectric.buildActivity(ClassifiedWordsActivity.class).setup().get();
        EditText field = categories.findViewById(R.id.editTextSearch);
        // The typing user focuses the field; Robolectric's activity reports focus only when told.
        shadowOf(categories).setCurrentFocus(field);
        field.setText(query);
        // The icon reads the focused field, which is why the focus is set first.
        categories.findViewById(R.id.searchIcon).performClick();
        // The intent the category list started carries the query and builds the screen under test.
        Intent intent = shadowOf(categories).getNextStartedActivity();
        // Stored in the field so the helpers and the After hook act on this screen; a second
        // search() in one test replaces it.
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Only what this screen starts counts from here.
        shadowOf(activity).clearNextStartedActivities();
        // Runs pending work so the results are bound to rows before a test reads them.
        idle();
        return activity;
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.searchRv);
    }

    /**
     * Names in display order, taken from the adapter's static list, which the search screen fills.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Contacts c : ContactListAdapter.contacts) names.add(c.getName());
        return names;
    }

    /**
     * Clicks, then runs pending work so the effects of the click are visible to the asserts.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void findsWordsByWordAndByTranslation() {
        // The lower-case query still finds "Hund", so matching ignores case; the row's item_email
        // view shows the translation.
        search("hund");
        assertEquals(List.of("Hund"), names());
        assertEquals("Dog", ((TextView) list().getChildAt(0).findViewById(R.id.item_email)).getText().toString());
        // "Cat" matches only through the translation of Katze.
        search("Cat");
        assertEquals(List.of("Katze"), names());
        // Words first, then translations ("Thank you").
        search("ha");
        assertEquals(List.of("Hallo", "Danke"), names());
        // Apfel matches as word and as translation (Apple) and shows once.
        search("ap");
        assertEquals(List.of("Apfel"), names());
    }

    @Test
    public void newSearchReplacesTheScreen() {
        // A second search is started from the search screen itself, once by icon and once by the
        // keyboard action.
        search("Hund");
        EditText field = activity.findViewById(R.id.editTextSearch);
        shadowOf(activity).setCurrentFocus(field);
        // Spaces around the query are trimmed: " Katze " is sent as "Katze".
        field.setText(" Katze ");
        click(R.id.searchIcon);
        Intent intent = nextStarted();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Katze", intent.getStringExtra("search"));
        // The old search screen finishes instead of staying on the back stack under the new one.
        assertTrue(activity.isFinishing());

        search("Hund");
        field = activity.findViewById(R.id.editTextSearch);
        shadowOf(activity).setCurrentFocus(field);
        field.setText("Apfel");
        // The keyboard's search action must start the new search just as the icon does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Apfel", nextStarted().getStringExtra("search"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowOpensTheWordForResult() {
        // "ha" gives Hallo at row 0 and Danke at row 1.
        search("ha");
        // Clicking row 1 starts SecondActivity for result with request code 200, the word under
        // "fa" and the row position 1 under "pos".
        list().getChildAt(1).performClick();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        assertEquals(SecondActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("Danke", started.intent.getStringExtra("fa"));
        assertEquals(1, started.intent.getIntExtra("pos", -1));
    }

    @Test
    public void backAndNextResultsOpenTheNeighbour() {
        search("ha");
        // A result for code 200 with pos 0 and action "next" makes the screen open the neighbour
        // at 0 + 1 = 1, which is Danke.
        shadowOf(activity).callOnActivityResult(200, Activity.RESULT_OK,
                new Intent().putExtra("pos", 0).putExtra("action", "next").putExtra("badgeValue", 1));
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("Danke", started.intent.getStringExtra("fa"));
        assertEquals(1, started.intent.getIntExtra("pos", -1));

        shadowOf(activity).callOnActivityResult(200, Activity.RESULT_OK,
                new Intent().putExtra("pos", 1).putExtra("action", "back").putExtra("badgeValue", 2));
        started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("Hallo", started.intent.getStringExtra("fa"));
        assertEquals(2, started.intent.getIntExtra("badgeValue", 0));

        shadowOf(activity).callOnActivityResult(200, Activity.RESULT_OK,
                new Intent().putExtra("pos", 1).putExtra("action", "next").putExtra("badgeValue", 1));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void rowBindsWhenATransportButtonIsMissing() {
        search("Hund");
        // A fresh adapter over a copy of the results, with the nine trailing constructor arguments
        // null; binding must still fill in the name.
        ContactListAdapter adapter = new ContactListAdapter(activity, new ArrayList<>(ContactListAdapter.contacts), new PreferencesHelper(),
                new WordRepository(activity), new LinearLayoutManager(activity), null, null, null, null, null, null, null, null, null);
        // View type 0, with the search list as parent, as the RecyclerView would request it.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list(), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("Hund", ((TextView) row.itemView.findViewById(R.id.item_name)).getText().toString());
    }

    @Test
    public void speakerPlaysTheCurrentWord() throws InterruptedException {
        search("Hund");
        click(R.id.speakerMain);
        // The data source expected for the first result's getAuto() address.
        DataSource hund = DataSource.toDataSource(ContactListAdapter.contacts.get(0).getAuto());
        // Playback may finish later than the click, so this polls up to 100 times, 20 ms apart
        // (about 2 s), running pending work each time.
        for (int i = 0; i < 100 && !played.contains(hund); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(played.contains(hund));
    }

    @Test
    public void repeatIconTogglesRepeat() {
        search("Hund");
        // Each tap flips the adapter's repeat flag: off, on, off.
        click(R.id.repeatMain);
        assertTrue(activity.adapter.repeat);
        click(R.id.repeatMain);
        assertFalse(activity.adapter.repeat);
    }

    @Test
    public void bookmarkAnimatesAndResets() {
        search("Hund");
        // The bookmark icon hides itself and shows its animation view in its place.
        click(R.id.bookMain);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bookMain).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bookAnim).getVisibility());
        // Advances the main looper's clock by 3 s, running delayed posts due by then, which swap
        // the two views back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bookMain).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bookAnim).getVisibility());
    }

    @Test
    public void settingsIconOpensSettings() {
        search("Hund");
        click(R.id.settingsIcon);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void volumeButtonShowsVolumeDialog() {
        search("Hund");
        click(R.id.floatingActionButton);
        // The volume dialog is the first fragment in the activity's fragment manager.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof VolumeControllerFragment);
    }
}
