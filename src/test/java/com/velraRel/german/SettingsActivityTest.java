/*
 * Tests the settings and about screens, reached as a user would through StartTest.categories() and
 * StartTest.follow(). Each choice is checked twice: as the value stored in the shared preferences
 * from prefs(), and in what a later screen shows or plays. This covers the pronunciation values 1
 * to 3, the colour key and the background, logout clearing every preference, and the about and
 * home buttons that start another screen and finish settings.
 */
package com.velraRel.german;

import static com.velraRel.german.TestSupport.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.squareup.picasso.PicassoProvider;

import app.ui.ClassifiedWordsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Settings and about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Settings as a person reaches it: launcher, category list, settings icon. */
    private static SettingsActivity settings() {
        // Goes through the launcher, so every call builds a new category list and a new settings
        // screen.
        ClassifiedWordsActivity list = StartTest.categories();
        list.findViewById(R.id.settingsIcon).performClick();
        // Builds the SettingsActivity the settings icon started, from the intent it sent.
        return StartTest.follow(list, SettingsActivity.class);
    }

    private static int background(android.app.Activity activity) {
        // The cast fails unless the layout's background is a plain ColorDrawable.
        return ((ColorDrawable) activity.findViewById(R.id.constraintLayout).getBackground()).getColor();
    }

    /**
     * Depth-first search of the view tree; returns the first ColorPickerView found, or null when
     * there is none.
     */
    private static ColorPickerView findPicker(View view) {
        if (view instanceof ColorPickerView) return (ColorPickerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerView found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void pronunciationChoicesAreStoredAndShown() {
        SettingsActivity activity = settings();
        // With nothing stored, US is checked.
        assertTrue(((RadioButton) activity.findViewById(R.id.usButton)).isChecked());
        activity.findViewById(R.id.ausButton).performClick();
        // AUS stores 2, BR stores 3 and US stores 1.
        assertEquals(2, prefs().getInt("PRONUNCIATION_KEY", 0));
        activity.findViewById(R.id.brButton).performClick();
        assertEquals(3, prefs().getInt("PRONUNCIATION_KEY", 0));
        // A newly built settings screen shows BR checked, so the stored value is read back when
        // the screen is created.
        assertTrue(((RadioButton) settings().findViewById(R.id.brButton)).isChecked());
        activity.findViewById(R.id.usButton).performClick();
        assertEquals(1, prefs().getInt("PRONUNCIATION_KEY", 0));
    }

    @Test
    public void wordPlaysTheChosenPronunciation() {
        List<DataSource> played = new ArrayList<>();
        // Records every source a player is set to, and reports 500 ms duration with no preparation
        // delay so playback can proceed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        Robolectric.setupContentProvider(PicassoProvider.class);
        ClassifiedWordsActivity list = StartTest.categories();
        list.findViewById(R.id.settingsIcon).performClick();
        // Choosing AUS here must change what the word screen later plays.
        StartTest.follow(list, SettingsActivity.class).findViewById(R.id.ausButton).performClick();
        // Back on the list: the first category, then its first word.
        ((RecyclerView) list.findViewById(R.id.categoryRv)).getChildAt(2).performClick();
        // The category row started the word list; idling lets its rows bind before one is clicked.
        ClassifiedWordsDetailActivity words = StartTest.follow(list, ClassifiedWordsDetailActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) words.findViewById(R.id.wordsRv)).getChildAt(0).performClick();
        StartTest.follow(words, SecondActivity.class);
        // The first entry of the adapter's static list is the word whose row was clicked.
        Contacts word = ClassifiedWordsAdapter.contacts.get(0);
        // AUS plays getAuto2(), and the US address from getAuto() is not played.
        assertTrue(played.contains(DataSource.toDataSource(word.getAuto2())));
        assertFalse(played.contains(DataSource.toDataSource(word.getAuto())));
    }

    @Test
    public void colourShowsAtOnceAndIsStoredOnConfirm() {
        SettingsActivity activity = settings();
        activity.findViewById(R.id.colorButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Selecting a colour in the picker recolours the settings background at once.
        findPicker(dialog.getWindow().getDecorView()).setSelectedColor(Color.RED);
        assertEquals(Color.RED, background(activity));
        // Nothing is stored yet; the key still reads 0 until the choice is confirmed.
        assertEquals(0, prefs().getInt("COLOR_KEY", 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm button before the stored colour is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, prefs().getInt("COLOR_KEY", 0));
        // A newly built about screen uses the stored colour, so it applies beyond settings.
        assertEquals(Color.RED, background(Robolectric.buildActivity(AboutActivity.class).setup().get()));
    }

    @Test
    public void logoutClearsPreferences() {
        // Seeded with a token and a logged-in flag so there is something to clear.
        prefs().edit().putString("TOKEN_KEY", "t").putBoolean("LOGGED_KEY", true).commit();
        settings().findViewById(R.id.logoutButton).performClick();
        // Logout removes every key, not only the two seeded ones, and confirms with a toast.
        assertTrue(prefs().getAll().isEmpty());
        assertEquals("Logout was successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutOpensAbout() {
        SettingsActivity activity = settings();
        activity.findViewById(R.id.aboutButton).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Settings finishes after starting the about screen; home below does the same with
        // MainActivity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("German Words", ((TextView) about.findViewById(R.id.appName)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.appVersion)).getText().toString());
    }

    @Test
    public void homeOpensMain() {
        SettingsActivity activity = settings();
        activity.findViewById(R.id.homeButton).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
