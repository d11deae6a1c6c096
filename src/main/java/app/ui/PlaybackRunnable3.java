/*
 * Runs one of four jobs chosen by kind, casting the three Object fields to different types in each
 * case. Kinds 0 and 1 walk a list on the calling thread: each item gets a new MediaPlayer, a row
 * update posted to the main looper, a step of a shared AtomicInteger and a 3000 ms sleep, so these
 * kinds must run off the main thread. They set the adapter's playing flag on entry and recheck it
 * per item, which lets a click on another thread stop the walk. Kind 2 clears a flag and swaps two
 * views back, and any other kind calls a Retrofit callback's onFailure.
 */
package app.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.german.Contacts;
import com.velraRel.german.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.content.ContextCompat;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Runnable whose kind picks the work and how target, first and second are read. Kinds 0 and 1 play a
 * list of items one after another, 2 resets a search result view, and any other value forwards a
 * throwable to a callback.
 */
public final class PlaybackRunnable3 implements Runnable {

    public final int kind;

    /**
     * Cast per case to an adapter, an AtomicBoolean or a retrofit2 Call; first and second follow
     * the same case.
     */
    public final Object target;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ClassifiedWordsAdapter holder = (ClassifiedWordsAdapter) this.target;
                List newList = (List) this.first;
                AtomicInteger itemIndex = (AtomicInteger) this.second;
                // Set before the loop so a stop click clearing it mid-run is seen at the next
                // item.
                holder.playing = true;
                for (Contacts contact : (List<Contacts>) newList) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        // The flag is tested before this item's audio is set up, so a stop ends
                        // the loop between items and resets the play icon; a clip already playing
                        // keeps its player until it completes.
                        if (!holder.playing) {
                            mediaPlayer.pause();
                            mediaPlayer.release();
                            ImageView imageView = holder.playButton;
                            Context context = holder.context;
                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The posted runnable gets the shared index object, which this thread then
                    // increments right after posting.
                    new Handler(Looper.getMainLooper()).post(new ContactPlayRunnable(holder, itemIndex, 0));
                    itemIndex.getAndIncrement();
                    Uri uri = Uri.parse("" + contact.getAuto3());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mediaPlayer.setDataSource(holder.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new PreparedListener(mediaPlayer, 2));
                        // Each player releases itself when its clip ends; the loop keeps no
                        // reference after the sleep.
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        // The fixed 3000 ms sleep paces items whatever the clip length: 4 items
                        // take about 12 s.
                        Thread.sleep(3000);
                    } catch (Exception e) {
                        // A failing item, or an interrupted sleep, releases that player and the
                        // loop goes on to the next item.
                        e.printStackTrace();
                        mediaPlayer.release();
                    }
                }
                return;
            }
            // Same loop as kind 0 but for a ContactAdapter, reading getAuto2 and posting
            // ScrollRunnable kind 4.
            case 1: {
                ContactAdapter adapter = (ContactAdapter) this.target;
                List newList = (List) this.first;
                AtomicInteger itemIndex = (AtomicInteger) this.second;
                adapter.playing = true;
                for (Contacts contact : (List<Contacts>) newList) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!adapter.playing) {
                            mediaPlayer.pause();
                            mediaPlayer.release();
                            ImageView imageView = adapter.playButton;
                            Context context = adapter.context;
                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new Handler(Looper.getMainLooper()).post(new ScrollRunnable(adapter, itemIndex, 4));
                    itemIndex.getAndIncrement();
                    Uri uri = Uri.parse("" + contact.getAuto2());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mediaPlayer.setDataSource(adapter.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(10, mediaPlayer));
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        Thread.sleep(3000);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mediaPlayer.release();
                    }
                }
                return;
            }
            case 2: {
                AtomicBoolean checked = (AtomicBoolean) this.target;
                ImageView result = (ImageView) this.first;
                View animation = (LottieAnimationView) this.second;
                // Touches views, so it must run on the main thread.
                checked.set(false);
                result.setVisibility(View.VISIBLE);
                animation.setVisibility(View.INVISIBLE);
                return;
            }
            default: {
                Call call = (Call) this.target;
                Callback callback = (Callback) this.first;
                Throwable error = (Throwable) this.second;
                // Delivers a failure by hand: the callback's onFailure runs on whatever thread
                // runs this.
                callback.onFailure(call, error);
                return;
            }
        }
    }

    /**
     * Argument order is target, first, second, then kind; their types must match the case that kind
     * selects.
     */
    public PlaybackRunnable3(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }
}
