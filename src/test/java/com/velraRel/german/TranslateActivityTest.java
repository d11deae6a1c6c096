/*
 * Drives TranslateActivity through ACTION_PROCESS_TEXT intents under Robolectric and inspects the
 * WordDialogFragment it hosts. Each test registers the word database's audio URLs with
 * ShadowMediaPlayer, builds the activity with the selected text in EXTRA_PROCESS_TEXT, runs the
 * main looper so queued fragment work finishes, then reads the dialog's views. The tests cover a
 * German word giving its English translation and an English word giving its German one, playback
 * on opening and through the speaker, dismissal finishing the activity, and a recreated activity
 * showing the same text.
 */
package com.velraRel.german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.ui.WordDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** "German Words" in the text-selection menu shows the word in WordDialogFragment. */
@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {

    @Test
    public void selectedTextShowsTranslationDescriptionAndPlaysIt() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Gives every audio URL of the word rows a MediaInfo, so each MediaPlayer the dialog
        // creates has a data source Robolectric knows how to prepare.
        TestSupport.registerMedia();
        // Set before the activity is built so the very first player lands at index 0; the list is
        // not synchronized because these players are checked only on the test thread.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .setClass(RuntimeEnvironment.getApplication(), TranslateActivity.class)
                .putExtra(Intent.EXTRA_PROCESS_TEXT, "Bitte");
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
        // Runs the queued main-looper work, including the fragment transaction that shows the
        // dialog, before any view is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Assumes the dialog is the first fragment in the manager; any fragment added ahead of it
        // would break this cast.
        WordDialogFragment dialog = (WordDialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        View view = dialog.requireView();
        assertEquals("Bitte", ((TextView) view.findViewById(R.id.copiedTxt)).getText().toString());
        assertEquals("Please", ((TextView) view.findViewById(R.id.translatedTxt)).getText().toString());
        Spanned description = (Spanned) ((TextView) view.findViewById(R.id.descriptionTxt)).getText();
        assertTrue(description.toString().startsWith("Bitte hilf mir."));
        // Exactly one ForegroundColorSpan across the whole description text.
        assertEquals(1, description.getSpans(0, description.length(), ForegroundColorSpan.class).length);
        // No server is started in this test; the URL is matched as a DataSource against the
        // player, never fetched, so its host and port are simply those stored in the word row.
        DataSource us = DataSource.toDataSource("http://127.0.0.1:8080/files/bitte_us.wav");
        assertEquals(us, players.get(0).getDataSource());
        // STARTED right after setup shows playback begins by itself when the dialog opens, without
        // a click.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // The speaker plays it again.
        view.findViewById(R.id.speakerMain).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click creates a second player instead of restarting the first, so the count rises
        // from 1 to 2 with the same source.
        assertEquals(2, players.size());
        assertEquals(us, players.get(1).getDataSource());

        // Closing the dialog closes the translucent activity.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the dialog must finish its host activity, otherwise an empty translucent
        // activity would stay on screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectedTranslationShowsTheGermanWord() {
        // Same flow with an English word, which must be looked up the other way and show "Brot".
        TestSupport.registerMedia();
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .setClass(RuntimeEnvironment.getApplication(), TranslateActivity.class)
                .putExtra(Intent.EXTRA_PROCESS_TEXT, "Bread");
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View view = activity.getSupportFragmentManager().getFragments().get(0).requireView();
        assertEquals("Bread", ((TextView) view.findViewById(R.id.copiedTxt)).getText().toString());
        assertEquals("Brot", ((TextView) view.findViewById(R.id.translatedTxt)).getText().toString());
    }

    @Test
    public void recreatedDialogKeepsTheSelectedText() {
        TestSupport.registerMedia();
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .setClass(RuntimeEnvironment.getApplication(), TranslateActivity.class)
                .putExtra(Intent.EXTRA_PROCESS_TEXT, "Bitte");
        // The controller is kept because recreate() is called on it, not on the activity.
        ActivityController<TranslateActivity> controller = Robolectric.buildActivity(TranslateActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // As after a configuration change or process death: the system makes the dialog again.
        TranslateActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getSupportFragmentManager().getFragments().get(0).requireView();
        assertEquals("Bitte", ((TextView) view.findViewById(R.id.copiedTxt)).getText().toString());
        assertEquals("Please", ((TextView) view.findViewById(R.id.translatedTxt)).getText().toString());
    }
}
