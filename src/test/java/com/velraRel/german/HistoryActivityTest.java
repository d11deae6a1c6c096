/*
 * Checks the history screen against the app's HTTP API, using a new account per test. setUp saves
 * two words through WordApi, records every MediaPlayer shadow and opens HistoryActivity. It then
 * waits for the list's adapter, which appears only after the screen's fetch returns, and lays the
 * list out. Each test then works on that list, or on the screen's buttons, and checks the outcome
 * in the UI, in the started intents, or by reading the history back from the server with onServer.
 */
package com.velraRel.german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ApiClientBuilder;
import app.ui.VolumeControllerFragment;
import app.ui.WordApi;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The history list from the server. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /**
     * Filled by the create listener set in setUp; the tap test reads the last entry, which is the
     * newest player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private WordApi api;
    private String token;
    private HistoryActivity activity;
    private RecyclerView list;

    /** A fresh user per test whose history holds "Danke" and then "Hallo" (newest first). */
    @Before
    public void setUp() throws Exception {
        // The nanosecond suffix gives each run a distinct address, so entries saved by earlier
        // tests never show up in this history.
        token = TestSupport.login("history" + System.nanoTime() + "@example.org");
        api = new ApiClientBuilder().build().create(WordApi.class);
        // execute() blocks, so both saves are finished before the activity is built and its first
        // fetch sees them.
        api.saveHistory(token, "Danke", "com.velraRel.german").execute();
        api.saveHistory(token, "Hallo", "com.velraRel.german").execute();
        TestSupport.registerMedia();
        // Set before the activity is built, so players it creates while loading or on a tap are
        // captured.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        list = activity.findViewById(R.id.subCategoryRv);
        // The adapter is attached only once the fetch answers, so polling for it is what makes the
        // rows exist.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        layout();
    }

    /**
     * RecyclerView attaches no child rows until it is measured and laid out, so getChildAt would
     * return null without this. The 1000 by 4000 box is tall enough that every row is a child.
     */
    private void layout() {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
    }

    /**
     * Reads the history back over the API in the order the server returns it. IOException becomes
     * AssertionError so callers can use it without a throws clause.
     */
    private List<String> onServer() {
        try {
            List<String> words = new ArrayList<>();
            for (HistoryListModelApi item : api.getHistoryList(token, "com.velraRel.german").execute().body().getObj_list()) {
                words.add(item.getObject_id());
            }
            return words;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * getChildAt indexes the attached views, which matches adapter position here only because the
     * list is laid out from its top.
     */
    private String row(int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.historyTv)).getText().toString();
    }

    @Test
    public void aFailedFetchEndsTheProgressAndSaysSo() throws IOException {
        // Binding port 0 lets the system pick a free port. Closing the socket leaves nothing
        // listening there, so the fetch fails to connect.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // baseUrl is static, so this redirect also affects any client built afterwards until the
        // test resets it below.
        ApiClientBuilder.baseUrl = "http://127.0.0.1:" + closedPort + "/";
        HistoryActivity offline = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        TestSupport.waitFor(() -> offline.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // The toast uses a custom layout, and the message text is its second child.
        TextView message = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1);
        assertEquals("Check your connection", message.getText().toString());
        // Points the app back at the server stand-in.
        TestSupport.server();
    }

    @Test
    public void listsTheServerHistory() {
        // Two rows, one for each save made in setUp.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Hallo", row(0));
        assertEquals("Danke", row(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.floatingActionButtonCleanAll).getVisibility());
    }

    @Test
    public void tapShowsTheTranslationAndPlaysIt() {
        // Child 1 is "Danke". idle() runs the work the click posted, so the toast and the player
        // exist before the checks.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Thank you", ShadowToast.getTextOfLatestToast());
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource("http://127.0.0.1:8080/files/danke_us.wav"), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    @Test
    public void deleteRemovesOneEntry() {
        // Deletes row 0, "Hallo". The list is laid out again because its children change once the
        // adapter shrinks.
        list.getChildAt(0).findViewById(R.id.deleteHistoryTv).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout();
        assertEquals("Danke", row(0));
        assertEquals(List.of("Danke"), onServer());
    }

    @Test
    public void deleteAllEmptiesTheHistory() {
        // The clean-all button asks for confirmation first; the list goes INVISIBLE once the
        // history is empty.
        activity.findViewById(R.id.floatingActionButtonCleanAll).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> list.getVisibility() == View.INVISIBLE);
        assertEquals(List.of(), onServer());
    }

    @Test
    public void searchOpensSearch() {
        EditText search = activity.findViewById(R.id.editTextSearch);
        search.requestFocus();
        // The shadow's current focus is set so that the activity sees the search box as focused.
        shadowOf(activity).setCurrentFocus(search);
        search.setText("Danke");
        activity.findViewById(R.id.searchIcon).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsIconOpensSettings() {
        activity.findViewById(R.id.settingsIcon).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void volumeButtonShowsVolumeDialog() {
        // idle() lets the fragment transaction commit before the fragment manager is read.
        activity.findViewById(R.id.floatingActionButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof VolumeControllerFragment);
    }
}
