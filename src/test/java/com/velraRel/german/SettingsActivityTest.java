package com.velraRel.german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

import app.ui.WordRepository;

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

/** Issue #14: settings and about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_FILE", 0);
    }

    private static SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static int background(android.app.Activity activity) {
        return ((ColorDrawable) activity.findViewById(R.id.constraintLayout).getBackground()).getColor();
    }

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
        assertTrue(((RadioButton) activity.findViewById(R.id.usButton)).isChecked());
        activity.findViewById(R.id.ausButton).performClick();
        assertEquals(2, prefs().getInt("PRONUNCIATION_KEY", 0));
        activity.findViewById(R.id.brButton).performClick();
        assertEquals(3, prefs().getInt("PRONUNCIATION_KEY", 0));
        assertTrue(((RadioButton) settings().findViewById(R.id.brButton)).isChecked());
        activity.findViewById(R.id.usButton).performClick();
        assertEquals(1, prefs().getInt("PRONUNCIATION_KEY", 0));
    }

    @Test
    public void wordPlaysTheChosenPronunciation() {
        List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        settings().findViewById(R.id.ausButton).performClick();
        Contacts word = new WordRepository(RuntimeEnvironment.getApplication()).loadContacts().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class)
                .putExtra("id", word.getId()).putExtra("fa", word.getName()).putExtra("en", word.getEmail())
                .putExtra("US_Audio", word.getAuto()).putExtra("AUS_Audio", word.getAuto2())
                .putExtra("BR_Audio", word.getAuto3()).putExtra("fav", word.getFav());
        Robolectric.buildActivity(SecondActivity.class, intent).setup();
        assertTrue(played.contains(DataSource.toDataSource(word.getAuto2())));
        assertFalse(played.contains(DataSource.toDataSource(word.getAuto())));
    }

    @Test
    public void colourShowsAtOnceAndIsStoredOnConfirm() {
        SettingsActivity activity = settings();
        activity.findViewById(R.id.colorButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findPicker(dialog.getWindow().getDecorView()).setSelectedColor(Color.RED);
        assertEquals(Color.RED, background(activity));
        assertEquals(0, prefs().getInt("COLOR_KEY", 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, prefs().getInt("COLOR_KEY", 0));
        assertEquals(Color.RED, background(Robolectric.buildActivity(AboutActivity.class).setup().get()));
    }

    @Test
    public void logoutClearsPreferences() {
        prefs().edit().putString("TOKEN_KEY", "t").putBoolean("LOGGED_KEY", true).commit();
        settings().findViewById(R.id.logoutButton).performClick();
        assertTrue(prefs().getAll().isEmpty());
        assertEquals("Logout was successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutOpensAbout() {
        SettingsActivity activity = settings();
        activity.findViewById(R.id.aboutButton).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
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
