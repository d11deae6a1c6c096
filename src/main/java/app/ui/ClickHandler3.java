/*
 * Routes a click to one of ten actions chosen by kind, casting target to whatever type that kind
 * needs. Kinds 0, 4 and 5 show a volume dialog from an activity. Kinds 1 and 3 move a word list
 * back or forward one row and pronounce the word. Kind 2 pronounces the visible word while an
 * animation plays. Kind 6 pauses playback, or starts it on a background thread. Kind 7 and the
 * default finish an activity with RESULT_OK, and kind 8 requests an image-read permission. The
 * word-list kinds read and write an adapter's playing and repeat flags, buttons, layout manager
 * and static contacts list, and PlaybackTask reads and writes the same state.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;


import com.velraRel.german.ClassifiedWordsActivity;
import com.velraRel.german.Contacts;
import com.velraRel.german.HistoryActivity;
import com.velraRel.german.R;
import com.velraRel.german.SearchActivity;
import com.velraRel.german.SecondActivity;
import com.velraRel.german.WriteWordActivity;



import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResultLauncher;

/**
 * Holds no state beyond kind and target, which are fixed at construction; if a kind is paired with
 * a target of the wrong type, the cast in onClick throws ClassCastException when the view is
 * clicked.
 */
public final class ClickHandler3 implements View.OnClickListener {
    /**
     * Values 0 through 8 each have their own case in onClick, and every other value falls to the
     * WriteWordActivity branch.
     */
    public final int kind;
    /**
     * Cast per kind: ClassifiedWordsActivity for 0, ClassifiedWordsAdapter for 1, MainWordsAdapter
     * for 2, ContactAdapter for 3, HistoryActivity for 4, SearchActivity for 5, ContactListAdapter
     * for 6, SecondActivity for 7, an ActivityResultLauncher for 8 and WriteWordActivity for any
     * other kind.
     */
    public final Object target;

    public ClickHandler3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ClassifiedWordsActivity classifiedWordsActivity = (ClassifiedWordsActivity) this.target;
                // Each click builds a new fragment and shows it with no tag, through the
                // activity's support fragment manager.
                new VolumeControllerFragment().show(classifiedWordsActivity.getSupportFragmentManager(), null);
                return;
            case 1:
                // Step back to the previous word and pronounce it
                ClassifiedWordsAdapter classifiedWordsAdapter = (ClassifiedWordsAdapter) this.target;
                try {
                    // Clearing playing tells a PlaybackTask loop running on this adapter to return
                    // before its next word, and resetting both icons leaves the buttons in their
                    // idle state.
                    classifiedWordsAdapter.repeat = false;
                    classifiedWordsAdapter.playing = false;
                    classifiedWordsAdapter.repeatButton.setImageDrawable(ContextCompat.getDrawable(classifiedWordsAdapter.context, R.drawable.repeat));
                    classifiedWordsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(classifiedWordsAdapter.context, R.drawable.play));
                    // Worked example: if findFirstCompletelyVisibleItemPosition() returns 0, item is -1; get then throws, the outer
                    // catch only logs it, and nothing plays.
                    int item = classifiedWordsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition() - 1;
                    // The offset of 20 pixels is measured from the list's start edge, and the
                    // scroll runs before the lookup on the next line, so the list moves even when
                    // that lookup throws.
                    classifiedWordsAdapter.layoutManager.scrollToPositionWithOffset(item, 20);
                    // contacts is a static field, so this index reads whatever list was last
                    // stored on the adapter class, whichever instance is clicked.
                    Contacts contacts = ClassifiedWordsAdapter.contacts.get(item);
                    // The pronunciation setting picks the clip: 1 uses getAuto, 2 uses getAuto2
                    // and any other value uses getAuto3. The setting is read again for the second
                    // test rather than kept in a local.
                    if (PreferencesHelper.getPronunciation(classifiedWordsAdapter.context) == 1) {
                        // String concatenation turns whatever getAuto returns into text, so a null
                        // becomes the text null instead of throwing here; any failure then
                        // surfaces in setDataSource inside the try.
                        Uri uri = Uri.parse("" + contacts.getAuto());
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(classifiedWordsAdapter.context, uri);
                            // prepareAsync returns at once. The listener attached on the next line
                            // is called later through the player's Looper, which on this main
                            // thread cannot run before onClick returns.
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new PreparedStartListener(mediaPlayer, 1));
                            // The same player object goes both to the prepared listener and to a
                            // task that runs on the main looper 3000 ms after the click.
                            new Handler(Looper.getMainLooper()).postDelayed(new MediaPlayerDelayTask(mediaPlayer, 1), 3000L);
                            return;
                        } catch (Exception e) {
                            // Releasing here frees the player's native resources when
                            // setDataSource or prepareAsync throws; the click then ends with only
                            // a logged trace.
                            mediaPlayer.release();
                            e.printStackTrace();
                            return;
                        }
                    } else if (PreferencesHelper.getPronunciation(classifiedWordsAdapter.context) == 2) {
                        Uri uri = Uri.parse("" + contacts.getAuto2());
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(classifiedWordsAdapter.context, uri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new WordPreparedListener(0, mediaPlayer));
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerStartTask(mediaPlayer, 0), 3000L);
                        } catch (Exception e) {
                            mediaPlayer.release();
                            e.printStackTrace();
                        }
                    } else {
                        Uri uri = Uri.parse("" + contacts.getAuto3());
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(classifiedWordsAdapter.context, uri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new PreparedListener(mediaPlayer, 0));
                            new Handler(Looper.getMainLooper()).postDelayed(new DelayedPlayerRunnable(mediaPlayer, 1), 3000L);
                            return;
                        } catch (Exception e) {
                            mediaPlayer.release();
                            e.printStackTrace();
                            return;
                        }
                    }
                    // Reached only from the pronunciation-2 branch, because its try and catch do
                    // not return on their own.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                MainWordsAdapter mainWordsAdapter = (MainWordsAdapter) this.target;
                try {
                    // View.INVISIBLE keeps the button's space in the layout.
                    mainWordsAdapter.speakerButton.setVisibility(View.INVISIBLE);
                    // The animation view takes the button's place while it plays, and the task
                    // posted for 2400 ms later receives both views.
                    mainWordsAdapter.speakerAnimation.setVisibility(View.VISIBLE);
                    mainWordsAdapter.speakerAnimation.playAnimation();
                    new Handler(Looper.getMainLooper()).postDelayed(new ShowImageRunnable(mainWordsAdapter.speakerButton, mainWordsAdapter.speakerAnimation, 4), 2400L);
                    // Unlike the step buttons, this keeps findFirstCompletelyVisibleItemPosition() unchanged and posts no follow-up
                    // task after 3000 ms.
                    int item = mainWordsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                    // when no row is fully shown, so get throws; the outer catch logs it and the
                    // animation still runs.
                    Contacts contacts = MainWordsAdapter.contacts.get(item);
                    if (PreferencesHelper.getPronunciation(mainWordsAdapter.context) == 1) {
                        Uri uri = Uri.parse("" + contacts.getAuto());
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(mainWordsAdapter.context, uri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(5, mediaPlayer));
                            return;
                        } catch (Exception e) {
                            mediaPlayer.release();
                            e.printStackTrace();
                            return;
                        }
                    } else if (PreferencesHelper.getPronunciation(mainWordsAdapter.context) == 2) {
                        Uri uri = Uri.parse("" + contacts.getAuto2());
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(mainWordsAdapter.context, uri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new WordPreparedListener(4, mediaPlayer));
                            return;
                        } catch (Exception e) {
                            mediaPlayer.release();
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        Uri uri = Uri.parse("" + contacts.getAuto3());
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(mainWordsAdapter.context, uri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(6, mediaPlayer));
                            return;
                        } catch (Exception e) {
                            mediaPlayer.release();
                            e.printStackTrace();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                // Advance to the next word and pronounce it
                ContactAdapter contactAdapter = (ContactAdapter) this.target;
                try {
                    // Same reset as the previous-word branch, so a playlist loop running on this
                    // ContactAdapter returns before its next word.
                    contactAdapter.repeat = false;
                    contactAdapter.playing = false;
                    contactAdapter.repeatButton.setImageDrawable(ContextCompat.getDrawable(contactAdapter.context, R.drawable.repeat));
                    contactAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(contactAdapter.context, R.drawable.play));
                    // Worked example: with 10 words and findFirstCompletelyVisibleItemPosition() returning 9, item is 10, one past the
                    // end; get throws, the catch below logs it, and nothing plays.
                    int item = contactAdapter.layoutManager.findFirstCompletelyVisibleItemPosition() + 1;
                    contactAdapter.layoutManager.scrollToPositionWithOffset(item, 20);
                    Contacts contacts = ContactAdapter.contacts.get(item);
                    // Same three-way pronunciation choice as the previous-word branch.
                    if (PreferencesHelper.getPronunciation(contactAdapter.context) == 1) {
                        Uri uri = Uri.parse("" + contacts.getAuto());
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(contactAdapter.context, uri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new PreparedStartListener(mediaPlayer, 3));
                            new Handler(Looper.getMainLooper()).postDelayed(new MediaPlayerDelayTask(mediaPlayer, 2), 3000L);
                            return;
                        } catch (Exception e) {
                            mediaPlayer.release();
                            e.printStackTrace();
                            return;
                        }
                    } else if (PreferencesHelper.getPronunciation(contactAdapter.context) == 2) {
                        Uri uri = Uri.parse("" + contacts.getAuto2());
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(contactAdapter.context, uri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new WordPreparedListener(9, mediaPlayer));
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerStartTask(mediaPlayer, 2), 3000L);
                        } catch (Exception e) {
                            mediaPlayer.release();
                            e.printStackTrace();
                        }
                    } else {
                        Uri uri = Uri.parse("" + contacts.getAuto3());
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(contactAdapter.context, uri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new PreparedListener(mediaPlayer, 9));
                            new Handler(Looper.getMainLooper()).postDelayed(new DelayedPlayerRunnable(mediaPlayer, 5), 3000L);
                            return;
                        } catch (Exception e) {
                            mediaPlayer.release();
                            e.printStackTrace();
                            return;
                        }
                    }
                    // Reached only after the pronunciation-2 branch, whose try and catch do not
                    // return on their own.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                HistoryActivity historyActivity = (HistoryActivity) this.target;
                new VolumeControllerFragment().show(historyActivity.getSupportFragmentManager(), null);
                return;
            case 5:
                SearchActivity searchActivity = (SearchActivity) this.target;
                new VolumeControllerFragment().show(searchActivity.getSupportFragmentManager(), null);
                return;
            case 6:
                ContactListAdapter contactListAdapter = (ContactListAdapter) this.target;
                // The flags decide the click. If playing is set, playback pauses; if only repeat
                // is set, the visible word plays once; if neither is set, playback starts at the
                // visible word and runs to the end of the list.
                if (contactListAdapter.playing) {
                    // Pause playback
                    contactListAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(contactListAdapter.context, R.drawable.play));
                    // Clearing playing is what stops a running PlaybackTask loop, which checks the
                    // flag before each word, so the word already started still finishes. Clearing
                    // repeat as well sends the next click down the play-to-end path.
                    contactListAdapter.playing = false;
                    contactListAdapter.repeat = false;
                    return;
                } else if (contactListAdapter.repeat) {
                    // Repeat mode: play the visible word
                    contactListAdapter.playing = true;
                    // The icon is changed here on the main thread before the work moves to a new
                    // thread.
                    contactListAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(contactListAdapter.context, R.drawable.pause));
                    int item = contactListAdapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    AtomicInteger itemMain = new AtomicInteger(item);
                    Contacts contacts = ContactListAdapter.contacts.get(itemMain.get());
                    if (PreferencesHelper.getPronunciation(contactListAdapter.context) == 1) {
                        // Playback runs on a new thread, off the main thread. Voice 1 uses
                        // ContactPlayRunnable kind 4, and the other voices use PlaybackRunnable
                        // kinds 15 and 16 with the same adapter and word.
                        new Thread(new ContactPlayRunnable(contactListAdapter, contacts, 4)).start();
                        return;
                    } else if (PreferencesHelper.getPronunciation(contactListAdapter.context) == 2) {
                        new Thread(new PlaybackRunnable(contactListAdapter, 15, contacts)).start();
                        return;
                    } else {
                        new Thread(new PlaybackRunnable(contactListAdapter, 16, contacts)).start();
                        return;
                    }
                } else if (contactListAdapter.playing || contactListAdapter.repeat) {
                    return;
                } else {
                    // Play from the visible word to the end of the list
                    try {
                        contactListAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(contactListAdapter.context, R.drawable.pause));
                        int[] item = {contactListAdapter.layoutManager.findFirstCompletelyVisibleItemPosition()};
                        // indexOf returns the first equal entry, so with duplicates playback can
                        // start before the visible word. Worked example: equal entries at 2 and 5
                        // with findFirstCompletelyVisibleItemPosition() returning 5 give 2.
                        int firstIndex = ContactListAdapter.contacts.indexOf(ContactListAdapter.contacts.get(item[0]));
                        // The index starts at the first word's absolute position and is shared
                        // with the playback thread; for PlaybackTask kinds 6 and 7, playList
                        // advances it once per word.
                        AtomicInteger itemIndex = new AtomicInteger(firstIndex);
                        // subList returns a view backed by the static contacts list, not a
                        // snapshot. For example, with 10 words and firstIndex 4, the view covers
                        // positions 4 to 9, six words.
                        List<Contacts> newList = ContactListAdapter.contacts.subList(itemIndex.get(), ContactListAdapter.contacts.size());
                        if (PreferencesHelper.getPronunciation(contactListAdapter.context) == 1) {
                            // Kind 6 plays voice 1 and kind 7 plays voice 3, both through
                            // PlaybackTask.playList; voice 2 goes to PlaybackRunnable2.
                            new Thread(new PlaybackTask(contactListAdapter, newList, itemIndex, 6)).start();
                            return;
                        } else if (PreferencesHelper.getPronunciation(contactListAdapter.context) == 2) {
                            new Thread(new PlaybackRunnable2(contactListAdapter, newList, itemIndex, 2)).start();
                            return;
                        } else {
                            new Thread(new PlaybackTask(contactListAdapter, newList, itemIndex, 7)).start();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            case 7:
                SecondActivity secondActivity = (SecondActivity) this.target;
                try {
                    // The result carries pos, the action next and the current repeat count as
                    // badgeValue for the activity that started SecondActivity.
                    Intent intent = new Intent();
                    intent.putExtra("pos", secondActivity.position);
                    intent.putExtra("action", "next");
                    intent.putExtra("badgeValue", secondActivity.repeatCount.get());
                    // setResult must run before finish, or the calling activity does not receive
                    // this Intent.
                    secondActivity.setResult(Activity.RESULT_OK, intent);
                    secondActivity.finish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                ActivityResultLauncher launcher = (ActivityResultLauncher) this.target;
                // READ_MEDIA_IMAGES exists from API 33 (TIRAMISU), so older devices request
                // READ_EXTERNAL_STORAGE; the launcher is raw-typed and receives a single
                // permission name string.
                launcher.launch(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE");
                return;
            default:
                // Every kind outside 0 through 8 lands here, so target must be a
                // WriteWordActivity; the activity returns RESULT_OK with an Intent that carries no
                // extras.
                WriteWordActivity writeWordActivity = (WriteWordActivity) this.target;
                writeWordActivity.setResult(Activity.RESULT_OK, new Intent());
                writeWordActivity.finish();
                return;
        }
    }
}
