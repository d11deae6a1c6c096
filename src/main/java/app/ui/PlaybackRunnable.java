/*
 * Runs one job picked by kind, mostly on a worker thread: it loops a word's audio, swaps a
 * favorite icon back in for its animation, or scrolls a contact list one item back. The looping
 * kinds make a fresh MediaPlayer every 2000 ms, up to 1000 times, and check the owner's playing
 * flag before each pass. Kinds 0 and 2 run their loop inline, while kinds 10 to 16 hand it to
 * repeat, with audio picking the address by voice. repeat resets the icons on the main looper once
 * playing turns false.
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

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import androidx.core.content.ContextCompat;

/**
 * The kind picks the owner and argument types. 0 is ClassifiedWordsAdapter with Contacts, 1
 * ImageView with LottieAnimationView, 2 ContactAdapter with Contacts, 10 to 16 an adapter with
 * Contacts in another voice, and any other kind ContactListAdapter with AtomicInteger.
 */
public final class PlaybackRunnable implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object argument;

    public PlaybackRunnable(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        // Loop counter for kinds 0 and 2, starting at 0.
        int count = 0;
        switch (kind) {
            case 0: {
                ClassifiedWordsAdapter holder = (ClassifiedWordsAdapter) this.owner;
                Contacts contact = (Contacts) this.argument;
                // repeats the item until playback is switched off
                for (; count < 1000; count++) {
                    // A new player each pass; the completion listener set below releases it after
                    // it plays.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        // Checked before each pass, so a stop takes effect within one 2 s sleep.
                        if (!holder.playing) {
                            mediaPlayer.pause();
                            mediaPlayer.release();
                            ImageView imageView = holder.repeatButton;
                            Context context = holder.context;
                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.repeat));
                            holder.playButton.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The "" prefix turns a null getAuto2 into the text "null".
                    Uri uri = Uri.parse(new StringBuilder("").append(contact.getAuto2()).toString());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mediaPlayer.setDataSource(holder.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new WordPreparedListener(2, mediaPlayer));
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        // Paces the passes: 1000 passes of 2000 ms cap the loop at about 2000 s,
                        // after which it returns without touching the icons.
                        Thread.sleep(2000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed pass is logged and its player released, and the loop goes on.
                        mediaPlayer.release();
                    }
                }
                return;
            }
            case 1: {
                ImageView favImage = (ImageView) this.owner;
                LottieAnimationView simpleAnimationView = (LottieAnimationView) this.argument;
                // Shows the icon again and hides the animation. Hidden as INVISIBLE, the
                // animation keeps its layout space.
                favImage.setVisibility(View.VISIBLE);
                simpleAnimationView.setVisibility(View.INVISIBLE);
                return;
            }
            case 2: {
                ContactAdapter adapter = (ContactAdapter) this.owner;
                Contacts contact = (Contacts) this.argument;
                // repeats the item until playback is switched off
                for (; count < 1000; count++) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!adapter.playing) {
                            mediaPlayer.pause();
                            mediaPlayer.release();
                            ImageView imageView = adapter.repeatButton;
                            Context context = adapter.context;
                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.repeat));
                            adapter.playButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Kind 2 plays getAuto, while kind 0 plays getAuto2.
                    Uri uri = Uri.parse(new StringBuilder("").append(contact.getAuto()).toString());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mediaPlayer.setDataSource(adapter.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new WordPreparedListener(10, mediaPlayer));
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        Thread.sleep(2000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mediaPlayer.release();
                    }
                }
                return;
            }
            case 10:
            case 11: {
                ClassifiedWordsAdapter holder = (ClassifiedWordsAdapter) this.owner;
                // Kind 10 plays voice 1 (getAuto) and kind 11 plays voice 3 (getAuto3). The lambda
                // reads playing afresh on every check.
                repeat(() -> holder.playing, holder.context, holder.repeatButton, holder.playButton, audio((Contacts) this.argument, kind == 10 ? 1 : 3));
                return;
            }
            case 12:
            case 13: {
                MainWordsAdapter holder = (MainWordsAdapter) this.owner;
                // Kind 12 plays getAuto2 and kind 13 plays getAuto3.
                repeat(() -> holder.playing, holder.context, holder.repeatButton, holder.playButton, audio((Contacts) this.argument, kind == 12 ? 2 : 3));
                return;
            }
            case 14: {
                ContactAdapter adapter = (ContactAdapter) this.owner;
                repeat(() -> adapter.playing, adapter.context, adapter.repeatButton, adapter.playButton, audio((Contacts) this.argument, 2));
                return;
            }
            case 15:
            case 16: {
                ContactListAdapter adapter = (ContactListAdapter) this.owner;
                // Kind 15 plays getAuto2 and kind 16 plays getAuto3. Kind 14 above always uses
                // getAuto2.
                repeat(() -> adapter.playing, adapter.context, adapter.repeatButton, adapter.playButton, audio((Contacts) this.argument, kind == 15 ? 2 : 3));
                return;
            }
            default: {
                ContactListAdapter adapter = (ContactListAdapter) this.owner;
                AtomicInteger itemIndex = (AtomicInteger) this.argument;
                // Scrolls to one before the shared index, 20 px from the top; for example, index 5
                // scrolls to position 4.
                adapter.layoutManager.scrollToPositionWithOffset(itemIndex.get() - 1, 20);
                return;
            }
        }
    }

    /** The word's audio for a voice: 1 getAuto, 2 getAuto2, any other getAuto3. */
    static String audio(Contacts contacts, int voice) {
        return voice == 1 ? contacts.getAuto() : voice == 2 ? contacts.getAuto2() : contacts.getAuto3();
    }

    /**
     * Plays one word's audio every 2000 ms until playing turns off, then resets the repeat and play
     * icons.
     */
    static void repeat(BooleanSupplier playing, Context context, ImageView repeatIcon, ImageView playButton, String audio) {
        // The loop runs off the main thread, so icon changes are posted through this handler.
        Handler main = new Handler(Looper.getMainLooper());
        for (int count = 0; count < 1000; count++) {
            if (!playing.getAsBoolean()) {
                main.post(() -> {
                    repeatIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.repeat));
                    playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play));
                });
                return;
            }
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(context, Uri.parse("" + audio));
                // Listeners are set before prepareAsync: prepared starts the player and completion
                // releases it, so each player frees itself after playing.
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.prepareAsync();
                // If a clip lasts longer than 2 s, the next player starts while the last one is
                // still playing.
                Thread.sleep(2000L);
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.release();
            }
        }
    }
}
