package app.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.velraRel.german.Contacts;
import com.velraRel.german.R;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import s5.a0_2;
import s5.d_2;

import playback.PlayContactVoiceTask;

/**
 * Runnable with jobs chosen by kind: 0 and 1 play a list word by word, and any other kind delivers
 * a call result. The Object fields are cast per kind, so owner, playlist and index must match the
 * kind given.
 */
public final class PlaybackTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object playlist;
    public final Object index;

    public PlaybackTask(Object owner, Object playlist, Object index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.playlist = playlist;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 and 1 sleep 3000 ms per word, so they must run on a worker thread, never the
        // main one.
        switch (kind) {
            case 0:
                ContactsPlaybackHolder contactsPlaybackHolder = (ContactsPlaybackHolder) this.owner;
                List<Contacts> list = (List<Contacts>) this.playlist;
                AtomicInteger holderIndex = (AtomicInteger) this.index;
                // The loop stops only through this flag. It is checked once per word, so a stop
                // can take up to 3000 ms and does not cut off the word already playing.
                contactsPlaybackHolder.playing = true;
                for (Contacts contacts : list) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!contactsPlaybackHolder.playing) {
                            mediaPlayer.pause();
                            contactsPlaybackHolder.playButton.setImageDrawable(a0.a_2.b_2.b(contactsPlaybackHolder.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The posted task holds the shared counter, not its value. It runs later on
                    // the main thread and can see the counter already incremented: 4 at posting
                    // may be read as 5.
                    new Handler(Looper.getMainLooper()).post(new PlayContactVoiceTask(contactsPlaybackHolder, 2, holderIndex));
                    holderIndex.getAndIncrement();
                    Uri uri = Uri.parse("" + contacts.getAuto2());
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(contactsPlaybackHolder.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new DelayedPlayListener(4, mediaPlayer));
                        // Words are a fixed 3000 ms apart whatever their length. A throwing
                        // setDataSource skips the sleep, so the next word starts at once.
                        Thread.sleep(3000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 1:
                ContactAdapter contactAdapter = (ContactAdapter) this.owner;
                AtomicInteger adapterIndex = (AtomicInteger) this.index;
                contactAdapter.playing = true;
                for (Contacts contacts : (List<Contacts>) this.playlist) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!contactAdapter.playing) {
                            mediaPlayer.pause();
                            contactAdapter.playButton.setImageDrawable(a0.a_2.b_2.b(contactAdapter.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Same shared-counter timing as kind 0.
                    new Handler(Looper.getMainLooper()).post(new ScrollRunnable(contactAdapter, adapterIndex, 0));
                    adapterIndex.getAndIncrement();
                    Uri uri = Uri.parse("" + contacts.getAuto());
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(contactAdapter.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new PreparedStartListener(mediaPlayer, 4));
                        Thread.sleep(3000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                // Deliver the result unless the underlying call was canceled
                s5.h_2.a_2.a errorCallbackImpl = (s5.h_2.a_2.a) this.owner;
                d_2 errorCallback = (d_2) this.playlist;
                a0_2 apiResponse = (a0_2) this.index;
                // Exactly one callback runs: a with an IOException whose message is "Canceled", or
                // b with the stored response.
                if (errorCallbackImpl.this$0.c.n()) {
                    errorCallback.a(errorCallbackImpl.this$0, new IOException("Canceled"));
                    return;
                } else {
                    errorCallback.b(errorCallbackImpl.this$0, apiResponse);
                    return;
                }
        }
    }
}
