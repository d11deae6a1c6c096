/*
 * A single Runnable shared by several word adapters, with kind choosing what run does. Kinds 0 and
 * 2 scroll an adapter's layout manager near a stored index. Kind 1, kind 3 and any other value
 * replay a word's audio, building a new MediaPlayer each round. On every round they re-read the
 * adapter's playing flag and, once it is false, reset the repeat and play icons and return. holder
 * and payload are cast according to kind, so a mismatched pair throws ClassCastException. The
 * audio branches block their thread with Thread.sleep between rounds.
 */
package app.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.german.Contacts;
import com.velraRel.german.R;

import java.util.concurrent.atomic.AtomicInteger;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class ContactPlayRunnable implements Runnable {
    /**
     * 0 and 2 scroll; 1 and 3 play; any other value falls to the default branch for
     * ContactListAdapter.
     */
    public final int kind;
    /**
     * Cast per kind to ClassifiedWordsAdapter, MainWordsAdapter, ContactAdapter or
     * ContactListAdapter.
     */
    public final RecyclerView.Adapter holder;
    /**
     * An AtomicInteger index for kinds 0 and 2, a Contacts item for all other kinds.
     */
    public final Object payload;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ClassifiedWordsAdapter classifiedWordsAdapter = (ClassifiedWordsAdapter) this.holder;
                AtomicInteger itemIndex = (AtomicInteger) this.payload;
                // Scrolls to the item before the stored index, placed 20 px below the top edge;
                // e.g. an index of 5 shows position 4.
                classifiedWordsAdapter.layoutManager.scrollToPositionWithOffset(itemIndex.get() - 1, 20);
                return;
            case 1:
                MainWordsAdapter mainWordsAdapter = (MainWordsAdapter) this.holder;
                Contacts contacts = (Contacts) this.payload;
                // Throws if no Contacts item was supplied, before any player is created.
                Intrinsics.checkNotNullParameter(contacts, "$getItemMain");
                // Replays the word every two seconds until playback is switched off.
                for (int count = 0; count < 1000; count++) {
                    // A fresh player every round; at most 1000 rounds, each pausing two seconds,
                    // or about 2000 s (over 33 minutes) in all.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        // The flag is read before each round, so switching playback off takes
                        // effect within one two-second pause.
                        if (!mainWordsAdapter.playing) {
                            mediaPlayer.pause();
                            mediaPlayer.release();
                            ImageView imageView = mainWordsAdapter.repeatButton;
                            Context context = mainWordsAdapter.context;
                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.repeat));
                            mainWordsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(mainWordsAdapter.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Appending to a StringBuilder writes a null getAuto result as the text
                    // "null".
                    Uri uri = Uri.parse(new StringBuilder("").append(contacts.getAuto()).toString());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mediaPlayer.setDataSource(mainWordsAdapter.context, uri);
                        // Returns at once; the prepared event arrives later, on the listener
                        // registered next.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new WordPreparedListener(5, mediaPlayer));
                        // Releases each round's player when its clip ends, since a new player is
                        // made for the next round.
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        // Paces rounds at two seconds, however long the clip runs.
                        Thread.sleep(2000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed setup or an interrupted sleep releases this round's player; the
                        // loop then goes on with the next round.
                        mediaPlayer.release();
                    }
                }
                return;
            case 2:
                MainWordsAdapter mainWordsAdapter2 = (MainWordsAdapter) this.holder;
                AtomicInteger itemIndex2 = (AtomicInteger) this.payload;
                mainWordsAdapter2.layoutManager.scrollToPositionWithOffset(itemIndex2.get() - 1, 20);
                return;
            case 3:
                ContactAdapter contactAdapter = (ContactAdapter) this.holder;
                Contacts contacts2 = (Contacts) this.payload;
                Intrinsics.checkNotNullParameter(contacts2, "$getItemMain");
                for (int count = 0; count < 1000; count++) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!contactAdapter.playing) {
                            mediaPlayer.pause();
                            mediaPlayer.release();
                            ImageView imageView = contactAdapter.repeatButton;
                            Context context = contactAdapter.context;
                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.repeat));
                            contactAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(contactAdapter.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This branch reads getAuto3, unlike the other two audio branches.
                    Uri uri = Uri.parse(new StringBuilder("").append(contacts2.getAuto3()).toString());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mediaPlayer.setDataSource(contactAdapter.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(10, mediaPlayer));
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        Thread.sleep(2000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mediaPlayer.release();
                    }
                }
                return;
            default:
                // Reached for every kind other than 0 to 3.
                ContactListAdapter contactListAdapter = (ContactListAdapter) this.holder;
                Contacts contacts3 = (Contacts) this.payload;
                Intrinsics.checkNotNullParameter(contacts3, "$getItemMain");
                for (int count = 0; count < 1000; count++) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!contactListAdapter.playing) {
                            mediaPlayer.pause();
                            mediaPlayer.release();
                            ImageView imageView = contactListAdapter.repeatButton;
                            Context context = contactListAdapter.context;
                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.repeat));
                            contactListAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(contactListAdapter.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Uri uri = Uri.parse(new StringBuilder("").append(contacts3.getAuto()).toString());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mediaPlayer.setDataSource(contactListAdapter.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(17, mediaPlayer));
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        Thread.sleep(2000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mediaPlayer.release();
                    }
                }
                return;
        }
    }

    /**
     * kind comes last here; it must match the types of holder and payload for run to cast them.
     */
    public ContactPlayRunnable(RecyclerView.Adapter holder, Object payload, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }
}
