/*
 * Tests the launch path: IntroActivity either shows a start button or, once INTRO_ACTIVITY_KEY is
 * stored, finishes at once, and both paths lead to ClassifiedWordsActivity. The static helpers
 * follow() and categories() are also used by the other test classes to reach screens as a user
 * would. Category list tests click rows by position (0 favourites, 1 history, then the categories)
 * and check the screen started, its extras and CATEGORY_POS_KEY, along with the search field,
 * settings, volume and the stored background.
 */
package com.velraRel.german;

import static com.velraRel.german.TestSupport.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.VolumeControllerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The intro, the category list and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent next(Activity activity) {
        // Taking an intent removes it from the shadow's record, so a later call does not see it
        // again.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds the screen that {@code from} started last, from the intent it sent. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = next(from);
        // Fails on a class mismatch before building, instead of building the wrong screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the app from its launcher and returns the category list it leads to, rows laid out. */
    static ClassifiedWordsActivity categories() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The intro finishes by itself when its key is already stored, so the button is clicked
        // only on a first start.
        if (!intro.isFinishing()) intro.findViewById(R.id.startButton).performClick();
        ClassifiedWordsActivity activity = follow(intro, ClassifiedWordsActivity.class);
        RecyclerView rv = activity.findViewById(R.id.categoryRv);
        // Measure specs of 0 mean UNSPECIFIED; laying out at 1000 by 4000 makes the rows exist as
        // children, so getChildAt can reach them.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return activity;
    }

    @Test
    public void introButtonStoresKeyAndOpensCategories() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.startButton).performClick();
        // The start button stores the intro key as true and finishes the intro.
        assertTrue(prefs().getBoolean("INTRO_ACTIVITY_KEY", false));
        assertTrue(intro.isFinishing());
        ClassifiedWordsActivity list = follow(intro, ClassifiedWordsActivity.class);
        // Favourites, History and the three categories of the word database.
        assertEquals(5, ((RecyclerView) list.findViewById(R.id.categoryRv)).getAdapter().getItemCount());
    }

    @Test
    public void secondStartSkipsIntro() {
        // Stored before the intro is built, so it finishes without inflating its button, yet still
        // starts the category list.
        prefs().edit().putBoolean("INTRO_ACTIVITY_KEY", true).commit();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertNull(intro.findViewById(R.id.startButton));
        assertTrue(intro.isFinishing());
        follow(intro, ClassifiedWordsActivity.class);
    }

    @Test
    public void favouritesRowOpensFavourites() {
        ClassifiedWordsActivity activity = categories();
        RecyclerView rv = activity.findViewById(R.id.categoryRv);
        rv.getChildAt(0).performClick();
        assertEquals(FavoriteActivity.class.getName(), next(activity).getComponent().getClassName());
        // The clicked row position is stored: 0 for favourites, 1 for history.
        assertEquals(0, prefs().getInt("CATEGORY_POS_KEY", -1));
    }

    @Test
    public void historyRowOpensHistory() {
        ClassifiedWordsActivity activity = categories();
        RecyclerView rv = activity.findViewById(R.id.categoryRv);
        rv.getChildAt(1).performClick();
        assertEquals(HistoryActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals(1, prefs().getInt("CATEGORY_POS_KEY", -1));
    }

    @Test
    public void categoryRowOpensItsWords() {
        ClassifiedWordsActivity activity = categories();
        RecyclerView rv = activity.findViewById(R.id.categoryRv);
        // Row 3 is the second category, "Essen", whose id extra is 2.
        rv.getChildAt(3).performClick();
        Intent intent = next(activity);
        assertEquals(ClassifiedWordsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("id", 0));
        assertEquals("Essen", intent.getStringExtra("category"));
        // Only the file-name endings of the three audio extras are checked.
        assertTrue(intent.getStringExtra("Us").endsWith("essen_us.wav"));
        assertTrue(intent.getStringExtra("Au").endsWith("essen_au.wav"));
        assertTrue(intent.getStringExtra("Uk").endsWith("essen_br.wav"));
        // The stored value is the row position 3, not the category id 2.
        assertEquals(3, prefs().getInt("CATEGORY_POS_KEY", -1));
    }

    @Test
    public void searchIconOpensSearch() {
        ClassifiedWordsActivity activity = categories();
        EditText search = activity.findViewById(R.id.editTextSearch);
        // The typing user focuses the field; Robolectric's activity reports focus only when told.
        shadowOf(activity).setCurrentFocus(search);
        search.setText(" Hund ");
        activity.findViewById(R.id.searchIcon).performClick();
        Intent intent = next(activity);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The query is sent trimmed, and the field is cleared afterwards.
        assertEquals("Hund", intent.getStringExtra("search"));
        assertEquals("", search.getText().toString());
    }

    @Test
    public void keyboardSearchOpensSearch() {
        ClassifiedWordsActivity activity = categories();
        EditText search = activity.findViewById(R.id.editTextSearch);
        shadowOf(activity).setCurrentFocus(search);
        search.setText("Katze");
        // The keyboard's search action starts the search just as the icon does.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = next(activity);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Katze", intent.getStringExtra("search"));
    }

    @Test
    public void settingsIconOpensSettings() {
        ClassifiedWordsActivity activity = categories();
        activity.findViewById(R.id.settingsIcon).performClick();
        assertEquals(SettingsActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void volumeButtonShowsVolumeDialog() {
        ClassifiedWordsActivity activity = categories();
        activity.findViewById(R.id.floatingActionButton).performClick();
        // Showing the dialog is committed through pending main-thread work, so the looper is idled
        // first.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof VolumeControllerFragment);
    }

    @Test
    public void backgroundIsTheStoredColour() {
        // Stored before the list is built, so the screen reads the colour when it is created.
        prefs().edit().putInt("COLOR_KEY", Color.YELLOW).commit();
        ClassifiedWordsActivity activity = categories();
        ColorDrawable background = (ColorDrawable) activity.findViewById(R.id.constraintLayout).getBackground();
        assertEquals(Color.YELLOW, background.getColor());
    }
}
