/*
 * Plays a list of words one at a time for one of four adapter types, or hands a stored Retrofit
 * result to its callback. For the playlist kinds it sets the owner's playing flag, then for each
 * word posts a scroll task to the main looper, advances a shared AtomicInteger, starts an
 * asynchronous MediaPlayer and sleeps 3000 ms. It stops when another thread clears the flag.
 * Because of the sleeps, the shown caller in ClickHandler3 runs it on a new Thread. Kinds 0 and 1
 * run that loop inline, while kinds 2 to 7 share playList and differ only in owner type, scroll
 * task and voice.
 */
package app.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.velraRel.german.Contacts;
import com.velraRel.german.R;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import androidx.core.content.ContextCompat;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runnable with jobs chosen by kind: 0 to 7 play a list word by word for one adapter and voice, and
 * any other kind delivers a call result. The Object fields are cast per kind, so owner, playlist and index must match the
 * kind given.
 */
public final class PlaybackTask implements Runnable {
    /**
     * Kind 0 plays getAuto2 on a ClassifiedWordsAdapter and kind 1 plays getAuto on a
     * ContactAdapter. Kind 2 uses voice 1 on a ClassifiedWordsAdapter, kinds 3 and 4 use voices 1
     * and 3 on a MainWordsAdapter, kind 5 uses voice 3 on a ContactAdapter, and kinds 6 and 7 use
     * voices 1 and 3 on a ContactListAdapter.
     */
    public final int kind;
    /**
     * The adapter whose playing flag, context and play button the loop uses, or the Retrofit Call
     * for the callback kind.
     */
    public final Object owner;
    /**
     * The List of Contacts to play, or the Callback to notify.
     */
    public final Object playlist;
    /**
     * An AtomicInteger list position shared with the posted scroll task, or the Response to
     * deliver.
     */
    public final Object index;

    public PlaybackTask(Object owner, Object playlist, Object index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.playlist = playlist;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                ClassifiedWordsAdapter classifiedWordsAdapter = (ClassifiedWordsAdapter) this.owner;
                List<Contacts> list = (List<Contacts>) this.playlist;
                AtomicInteger holderIndex = (AtomicInteger) this.index;
                // Set before the loop so the first check passes; a click that clears it makes the
                // loop return before the next word.
                classifiedWordsAdapter.playing = true;
                for (Contacts contacts : list) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        // A fresh player is made for each word and released at once on stop, so
                        // stopping leaves no player open; the play icon is set from this thread.
                        if (!classifiedWordsAdapter.playing) {
                            mediaPlayer.pause();
                            mediaPlayer.release();
                            classifiedWordsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(classifiedWordsAdapter.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The scroll task is posted before the increment, and both threads hold the
                    // same AtomicInteger, which is why the position is kept in an atomic counter.
                    new Handler(Looper.getMainLooper()).post(new ContactPlayRunnable(classifiedWordsAdapter, holderIndex, 0));
                    holderIndex.getAndIncrement();
                    Uri uri = Uri.parse("" + contacts.getAuto2());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mediaPlayer.setDataSource(classifiedWordsAdapter.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(4, mediaPlayer));
                        // The loop does not wait for completion, only for the fixed 3000 ms sleep,
                        // so a clip longer than that is still playing when the next word starts;
                        // each player releases itself when its clip ends.
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        // An interrupted sleep lands in the catch, which releases this player and
                        // moves on to the next word.
                        Thread.sleep(3000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mediaPlayer.release();
                    }
                }
                return;
            case 1:
                ContactAdapter contactAdapter = (ContactAdapter) this.owner;
                AtomicInteger adapterIndex = (AtomicInteger) this.index;
                contactAdapter.playing = true;
                // Same loop as kind 0, but for a ContactAdapter, scrolling with ScrollRunnable and
                // always playing getAuto.
                for (Contacts contacts : (List<Contacts>) this.playlist) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!contactAdapter.playing) {
                            mediaPlayer.pause();
                            mediaPlayer.release();
                            contactAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(contactAdapter.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new Handler(Looper.getMainLooper()).post(new ScrollRunnable(contactAdapter, adapterIndex, 0));
                    adapterIndex.getAndIncrement();
                    Uri uri = Uri.parse("" + contacts.getAuto());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mediaPlayer.setDataSource(contactAdapter.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new PreparedStartListener(mediaPlayer, 4));
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        Thread.sleep(3000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mediaPlayer.release();
                    }
                }
                return;
            case 2: {
                ClassifiedWordsAdapter holder = (ClassifiedWordsAdapter) this.owner;
                AtomicInteger playIndex = (AtomicInteger) this.index;
                holder.playing = true;
                // The lambda reads holder.playing afresh for every word, so a click on the main
                // thread that clears the flag is seen at the next check.
                playList(() -> holder.playing, holder.context, holder.playButton, (List<Contacts>) this.playlist, playIndex, new ContactPlayRunnable(holder, playIndex, 0), 1);
                return;
            }
            case 3:
            case 4: {
                MainWordsAdapter holder = (MainWordsAdapter) this.owner;
                AtomicInteger playIndex = (AtomicInteger) this.index;
                holder.playing = true;
                // Kind 3 selects voice 1 and kind 4 selects voice 3; otherwise the two kinds are
                // identical.
                playList(() -> holder.playing, holder.context, holder.playButton, (List<Contacts>) this.playlist, playIndex, new ScrollToItemRunnable(holder, playIndex, 1), kind == 3 ? 1 : 3);
                return;
            }
            case 5: {
                ContactAdapter adapter = (ContactAdapter) this.owner;
                AtomicInteger playIndex = (AtomicInteger) this.index;
                adapter.playing = true;
                playList(() -> adapter.playing, adapter.context, adapter.playButton, (List<Contacts>) this.playlist, playIndex, new ScrollRunnable(adapter, playIndex, 0), 3);
                return;
            }
            case 6:
            case 7: {
                ContactListAdapter adapter = (ContactListAdapter) this.owner;
                AtomicInteger playIndex = (AtomicInteger) this.index;
                adapter.playing = true;
                playList(() -> adapter.playing, adapter.context, adapter.playButton, (List<Contacts>) this.playlist, playIndex, new PlaybackRunnable(adapter, 6, playIndex), kind == 6 ? 1 : 3);
                return;
            }
            default:
                // Deliver the result unless the underlying call was canceled
                Call call = (Call) this.owner;
                Callback callback = (Callback) this.playlist;
                Response response = (Response) this.index;
                // Exactly one callback runs: onFailure with an IOException whose message is "Canceled", or
                // onResponse with the stored response.
                if (call.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                    return;
                } else {
                    callback.onResponse(call, response);
                    return;
                }
        }
    }

    /**
     * Plays list from its first word, one word every 3000 ms, in the given voice (1 getAuto, 2
     * getAuto2, else getAuto3), scrolling the owner's list before each word, until playing turns off.
     */
    static void playList(BooleanSupplier playing, Context context, ImageView playButton, List<Contacts> list,
                         AtomicInteger index, Runnable scroll, int voice) {
        // A single main-looper Handler is reused for every post made during this call.
        Handler main = new Handler(Looper.getMainLooper());
        for (Contacts contacts : list) {
            // The flag is checked only before each word. For example, with five words and playing
            // cleared during the third word's sleep, the third clip keeps playing, the loop
            // returns at the fourth, posts the play icon, and leaves index advanced by three. An
            // empty list returns without posting anything.
            if (!playing.getAsBoolean()) {
                main.post(() -> playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play)));
                return;
            }
            main.post(scroll);
            index.getAndIncrement();
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // The listener is set before prepareAsync here. Starting on prepare and releasing
                // on completion gives each word its own short-lived player.
                mediaPlayer.setDataSource(context, Uri.parse("" + PlaybackRunnable.audio(contacts, voice)));
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.prepareAsync();
                Thread.sleep(3000L);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including an interrupted sleep, releases this player and continues
                // with the next word rather than ending the loop.
                mediaPlayer.release();
            }
        }
    }
}
