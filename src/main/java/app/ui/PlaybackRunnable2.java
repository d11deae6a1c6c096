/*
 * Runnable with three modes sharing untyped owner, target and extra slots. Mode 0 and the default
 * mode play the audio of every word in a list in turn, for MainWordsAdapter and ContactListAdapter
 * respectively: per entry they post a scroll to the main thread, advance a shared AtomicInteger,
 * start a MediaPlayer on the entry's getAuto2 URI and sleep 3 s. Clearing the adapter's playing
 * flag from elsewhere ends the loop at the next entry and restores the play icon. Mode 1 ends the
 * Lottie effect started by ActivityActionClickListener. Because the loops sleep, those two modes
 * must run off the main thread.
 */
package app.ui;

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

public final class PlaybackRunnable2 implements Runnable {

    /**
     * 0 plays for MainWordsAdapter, 1 restores the image and flag, any other value plays for
     * ContactListAdapter.
     */
    public final int mode;

    public PlaybackRunnable2(Object owner, Object target, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }


    public final Object owner;
    public final Object target;
    public final Object extra;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MainWordsAdapter holder = (MainWordsAdapter) this.owner;
                List<? extends Contacts> list = (List) this.target;
                AtomicInteger itemIndex = (AtomicInteger) this.extra;
                // The flag is set true on entry and checked once per entry, so a stop request
                // takes effect before the next word, while the clip already started keeps playing
                // until it ends.
                holder.playing = true;
                for (Contacts contact : list) {
                    MediaPlayer player = new MediaPlayer();
                    try {
                        if (!holder.playing) {
                            player.pause();
                            player.release();
                            holder.playButton.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // View work is posted to the main looper; ScrollToItemRunnable reads the
                    // counter minus one, so if it runs after the increment below, a counter of 0
                    // becomes 1 and the list scrolls to item 0.
                    new Handler(Looper.getMainLooper()).post(new ScrollToItemRunnable(holder, itemIndex, 1));
                    itemIndex.getAndIncrement();
                    // String concatenation turns a null getAuto2 into the text "null".
                    Uri uri = Uri.parse("" + contact.getAuto2());
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        player.setDataSource(holder.context, uri);
                        player.prepareAsync();
                        // MediaPreparedListener gets code 7 and this player; the completion
                        // listener releases the player once its clip ends.
                        player.setOnPreparedListener(new MediaPreparedListener(7, player));
                        player.setOnCompletionListener(MediaPlayer::release);
                        // The fixed 3000 ms sleep, not the clip length, spaces the words, so a
                        // clip longer than 3 s overlaps the next one.
                        Thread.sleep(3000L);
                    } catch (Exception e) {
                        // A failed data source or an interrupted sleep releases this player and
                        // the loop goes on with the next entry.
                        e.printStackTrace();
                        player.release();
                    }
                }
                break;
            }
            case 1: {
                // Here owner is the shared flag, target the image and extra the animation, as
                // passed by ActivityActionClickListener mode 0.
                AtomicBoolean done = (AtomicBoolean) this.owner;
                ImageView typeQuestion = (ImageView) this.target;
                LottieAnimationView lottieList = (LottieAnimationView) this.extra;
                // Clearing the flag lets the next click in ActivityActionClickListener save again.
                done.set(false);
                typeQuestion.setVisibility(View.VISIBLE);
                lottieList.setVisibility(View.INVISIBLE);
                break;
            }
            default: {
                ContactListAdapter adapter = (ContactListAdapter) this.owner;
                List<? extends Contacts> newList = (List) this.target;
                AtomicInteger index = (AtomicInteger) this.extra;
                adapter.playing = true;
                for (Contacts contact : newList) {
                    MediaPlayer player = new MediaPlayer();
                    try {
                        if (!adapter.playing) {
                            player.pause();
                            player.release();
                            adapter.playButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For ContactListAdapter the scroll is posted as PlaybackRunnable mode 6 with
                    // the same counter; the rest matches mode 0, with MediaPreparedListener code
                    // 17.
                    new Handler(Looper.getMainLooper()).post(new PlaybackRunnable(adapter, 6, index));
                    index.getAndIncrement();
                    Uri uri = Uri.parse("" + contact.getAuto2());
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        player.setDataSource(adapter.context, uri);
                        player.prepareAsync();
                        player.setOnPreparedListener(new MediaPreparedListener(17, player));
                        player.setOnCompletionListener(MediaPlayer::release);
                        Thread.sleep(3000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                        player.release();
                    }
                }
                break;
            }
        }
    }
}
