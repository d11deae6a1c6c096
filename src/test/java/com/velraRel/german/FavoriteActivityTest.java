/*
 * Robolectric tests for FavoriteActivity, which lists the words the database marks as favourite.
 * open() reaches the screen by clicking the first row of the category list and clears the starts
 * recorded so far. Tests then check the list, the for-result intents with request code 200,
 * neighbour navigation on results, swipe and delete-all removal (locally and on the server), the
 * four-favourite minimum for games, the bookmark, search and the other buttons. Server state is
 * set up and read through WordApi with a token from TestSupport.login. The static
 * ContactAdapter.contacts list is the same object as the activity's favourites, so either one
 * shows the current rows.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ApiClientBuilder;
import app.ui.ContactAdapter;
import app.ui.PreferencesHelper;
import app.ui.VolumeControllerFragment;
import app.ui.WordApi;
import app.ui.WordRepository;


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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The favourites screen (the word database marks Danke and Hund as favourites). */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {
    /**
     * Package name passed to every favourites API call.
     */
    private static final String PKG = "com.velraRel.german";
    /**
     * The recorder adds to this list while the tests poll it, so access is synchronized.
     */
    private final List<DataSource> played = Collections.synchronizedList(new ArrayList<>());
    private FavoriteActivity activity;

    @Before
    public void setUp() {
        TestSupport.recordPlayback(played);
    }

    @After
    public void stopPlayback() {
        if (activity != null) activity.adapter.playing = false;
    }

    private static WordRepository repository() {
        // A fresh repository on the application context reads the database as it is now, so checks
        // see changes made by the activity.
        return new WordRepository(RuntimeEnvironment.getApplication());
    }

    /** Opens the favourites from the first row of the category list. */
    private FavoriteActivity open() {
        ClassifiedWordsActivity categories = Robolectric.buildActivity(ClassifiedWordsActivity.class).setup().get();
        RecyclerView rv = categories.findViewById(R.id.categoryRv);
        // Measuring and laying out the list creates its row views, so the click can reach row 0.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        rv.getChildAt(0).performClick();
        Intent intent = shadowOf(categories).getNextStartedActivity();
        // The clicked row's intent is built into FavoriteActivity by hand, because Robolectric
        // only records starts.
        activity = Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get();
        // Only what this screen starts counts from here.
        shadowOf(activity).clearNextStartedActivities();
        // Lets posted work, such as loading the list or scrolling to a saved position, finish
        // before the test reads the rows.
        idle();
        return activity;
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.favoriteRv);
    }

    private String rowName(int row) {
        // Works only for rows that are laid out; getChildAt returns null past the last visible
        // child.
        return ((TextView) list().getChildAt(row).findViewById(R.id.item_name)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static List<String> serverFavourites(String token) throws Exception {
        List<String> ids = new ArrayList<>();
        WordApi api = new ApiClientBuilder().build().create(WordApi.class);
        // execute() makes a synchronous request, and each returned item's object id is collected
        // in server order.
        for (HistoryListModelApi item : api.getFavoriteList(token, PKG).execute().body().getObj_list()) {
            ids.add(item.getObject_id());
        }
        return ids;
    }

    /** Logs in and stores the database's two favourites (Danke 2, Hund 11) on the server too. */
    private static String loginWithServerFavourites() throws Exception {
        String token = TestSupport.login("fav@example.com");
        WordApi api = new ApiClientBuilder().build().create(WordApi.class);
        // The ids "2" and "11" match Danke and Hund in the database, so local and server
        // favourites start out the same.
        api.saveFavorite(token, "Danke", "2", PKG).execute();
        api.saveFavorite(token, "Hund", "11", PKG).execute();
        return token;
    }

    @Test
    public void showsTheFavouritesFromTheDatabase() {
        open();
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("Danke", rowName(0));
        assertEquals("Hund", rowName(1));
        assertEquals("Dog", ((TextView) list().getChildAt(1).findViewById(R.id.item_email)).getText().toString());
        // An identity check, not equals: the adapter's static list must be the very object the
        // activity holds.
        assertTrue(ContactAdapter.contacts == activity.favorites);
    }

    @Test
    public void rowBindsWhenATransportButtonIsMissing() {
        open();
        // Builds a second adapter over a copy of the list with null for every trailing view
        // argument. It checks that binding still fills the row when those buttons are absent.
        ContactAdapter adapter = new ContactAdapter(activity, new ArrayList<>(ContactAdapter.contacts), list(), new PreferencesHelper(),
                repository(), new LinearLayoutManager(activity), null, null, null, null, null, null, null, null, null);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list(), 0);
        // Position 1 is Hund, the second favourite.
        adapter.onBindViewHolder(row, 1);
        assertEquals("Hund", ((TextView) row.itemView.findViewById(R.id.item_name)).getText().toString());
    }

    @Test
    public void rowOpensTheWordForResult() {
        open();
        list().getChildAt(1).performClick();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        assertEquals(SecondActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("Hund", started.intent.getStringExtra("fa"));
        // The id extra carries the word's database id, 11 for Hund, while pos carries its row
        // index 1.
        assertEquals(11, started.intent.getIntExtra("id", 0));
        assertEquals(1, started.intent.getIntExtra("pos", -1));
    }

    @Test
    public void backAndNextResultsOpenTheNeighbour() {
        open();
        // A next result from row 0 opens row 1, Hund, and drops badgeValue. A back result from row
        // 1 opens row 0 and forwards badgeValue 4.
        shadowOf(activity).callOnActivityResult(200, Activity.RESULT_OK,
                new Intent().putExtra("pos", 0).putExtra("action", "next").putExtra("badgeValue", 1));
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        assertEquals("Hund", started.intent.getStringExtra("fa"));
        assertFalse(started.intent.hasExtra("badgeValue"));

        shadowOf(activity).callOnActivityResult(200, Activity.RESULT_OK,
                new Intent().putExtra("pos", 1).putExtra("action", "back").putExtra("badgeValue", 4));
        started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("Danke", started.intent.getStringExtra("fa"));
        assertEquals(4, started.intent.getIntExtra("badgeValue", 0));

        shadowOf(activity).callOnActivityResult(200, Activity.RESULT_OK,
                new Intent().putExtra("pos", 0).putExtra("action", "back").putExtra("badgeValue", 1));
        // Back from row 0 has no previous favourite, so nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    @Config(qualifiers = "land")
    public void starInLandscapeOpensTheWord() {
        open();
        View star = list().getChildAt(1).findViewById(R.id.starItem);
        // In the land configuration the row's star is visible, and clicking it opens the word like
        // a row click.
        assertEquals(View.VISIBLE, star.getVisibility());
        star.performClick();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        assertEquals("Hund", started.intent.getStringExtra("fa"));
        assertEquals(1, started.intent.getIntExtra("pos", -1));
    }

    @Test
    public void speakerPlaysTheCurrentWord() throws InterruptedException {
        open();
        click(R.id.speakerMain);
        // The expected source is the getAuto url of the first favourite, Danke.
        DataSource danke = DataSource.toDataSource(activity.favorites.get(0).getAuto());
        // Playback arrives asynchronously, so the test polls up to 100 times with 20 ms sleeps,
        // about 2 s in all, and idles the looper each time.
        for (int i = 0; i < 100 && !played.contains(danke); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(played.contains(danke));
    }

    @Test
    public void repeatIconTogglesRepeat() {
        open();
        click(R.id.repeatMain);
        assertTrue(activity.adapter.repeat);
        click(R.id.repeatMain);
        assertFalse(activity.adapter.repeat);
    }

    @Test
    public void swipeDeletesLocallyAndOnTheServer() throws Exception {
        // Both favourites are also stored on the server, so removing one can be seen there.
        String token = loginWithServerFavourites();
        open();
        RecyclerView rv = list();
        View row = rv.getChildAt(0);
        // Touches at the row's vertical centre, 5 px inside the list's right edge.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = rv.getWidth() - 5f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 16 ms apart, each shift 9% of the width further left. For a 1000 px list, x
        // goes from 995 to 905 on the first move and to 95 on the tenth.
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x - i * rv.getWidth() * 0.09f, y, 0));
        }
        // The up event comes 176 ms after the down, at the same 90% shift, which completes a left
        // swipe.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x - rv.getWidth() * 0.9f, y, 0));
        // Two seconds of looper time let the swipe animation and the removal callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Hund", activity.favorites.get(0).getName());
        // The database keeps only one favourite after Danke is swiped away.
        assertEquals(1, repository().loadFavorites().size());
        // The server delete runs asynchronously, so the test polls until only Hund's id "11"
        // remains.
        TestSupport.waitFor(() -> {
            try {
                return serverFavourites(token).equals(List.of("11"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void deleteAllDeletesEveryFavourite() throws Exception {
        String token = loginWithServerFavourites();
        open();
        click(R.id.floatingActionButtonCleanAll);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The removal runs only after the confirmation dialog's positive button is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing runs asynchronously, so the test waits for the activity's list to empty before
        // checking the view, the database and the server.
        TestSupport.waitFor(() -> activity.favorites.isEmpty());
        // An empty list hides the RecyclerView with INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, list().getVisibility());
        assertEquals(0, repository().loadFavorites().size());
        assertTrue(serverFavourites(token).isEmpty());
    }

    @Test
    public void gamesNeedFourFavourites() {
        open();
        click(R.id.gamesButton);
        // With only two favourites, no activity is started.
        assertNull(nextStarted());
        // The toast uses a custom view whose second child holds the message text.
        TextView message = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1);
        assertEquals("At least 4 words must be in favorites!", message.getText().toString());

        WordRepository repository = repository();
        // The first argument is the favourite flag and the second the word id, so ids 1 and 3 join
        // ids 2 and 11, making four.
        repository.updateFavorite("1", 1);
        repository.updateFavorite("1", 3);
        open();
        click(R.id.gamesButton);
        Intent intent = nextStarted();
        assertEquals(SelectGameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("id", 0));
        assertTrue(intent.getBooleanExtra("fromFavorite", false));
        // The four favourites travel to the games screen as a parcelable list.
        assertEquals(4, intent.getParcelableArrayListExtra("favList").size());
    }

    @Test
    public void bookmarkStoresThePositionAndReopensThere() {
        WordRepository repository = repository();
        // Marks ids 3 to 10 as favourites, giving ten in all, so the list can scroll to row 3.
        for (int id = 3; id <= 10; id++) repository.updateFavorite("1", id);
        open();
        activity.layoutManager.scrollToPositionWithOffset(3, 20);
        idle();
        click(R.id.bookMain);
        assertEquals(3, prefs().getInt("SAVED_POSITION_KEY", -1));
        // Saving shows the bookmark animation view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bookAnim).getVisibility());
        // After three seconds the bookmark button is expected to be visible again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bookMain).getVisibility());
        // A freshly opened screen scrolls back to the saved position 3.
        assertEquals(3, open().layoutManager.findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void searchIconAndKeyboardOpenSearch() {
        open();
        EditText search = activity.findViewById(R.id.editTextSearch);
        // The typing user focuses the field; Robolectric's activity reports focus only when told.
        shadowOf(activity).setCurrentFocus(search);
        // The spaces around " Hund " are trimmed before the text is sent as the search extra.
        search.setText(" Hund ");
        click(R.id.searchIcon);
        Intent intent = nextStarted();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Hund", intent.getStringExtra("search"));
        search.setText("Cat");
        // The keyboard's search action starts the search the same way the icon does.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Cat", nextStarted().getStringExtra("search"));
        // Starting the search leaves this screen open.
        assertFalse(activity.isFinishing());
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
        // The volume dialog is expected as the first fragment in the activity's fragment manager.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof VolumeControllerFragment);
    }
}
