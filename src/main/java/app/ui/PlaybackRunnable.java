package app.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;

import app.util.StringBuilderUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.german.Contacts;
import com.velraRel.german.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The kind picks the owner and argument types. 0 is ContactsPlaybackHolder with Contacts, 1
 * ImageView with LottieAnimationView, 2 ContactAdapter with Contacts, and any other kind
 * ContactListAdapter with AtomicInteger.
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
        int count = 0;
        switch (kind) {
            case 0: {
                ContactsPlaybackHolder holder = (ContactsPlaybackHolder) this.owner;
                Contacts getItemMain = (Contacts) this.argument;
                // repeats the item until playback is switched off
                for (; count < 1000; count++) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!holder.playing) {
                            mediaPlayer.pause();
                            ImageView imageView = holder.repeatIcon;
                            Context context = holder.context;
                            Object lock = a0.a_2.a;
                            imageView.setImageDrawable(a0.a_2.b_2.b(context, R.drawable.repeat));
                            holder.playButton.setImageDrawable(a0.a_2.b_2.b(holder.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Kind 0 plays getAuto2, while kind 2 plays getAuto.
                    Uri uri = Uri.parse(StringBuilderUtils.builder("").append(getItemMain.getAuto2()).toString());
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(holder.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new WordPreparedListener(2, mediaPlayer));
                        // Sleeping blocks the current thread, so this kind needs a thread other
                        // than the main one.
                        Thread.sleep(2000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 1: {
                ImageView favImage = (ImageView) this.owner;
                LottieAnimationView simpleAnimationView = (LottieAnimationView) this.argument;
                int value = WordDialogFragment.DEFAULT_VALUE;
                // Shows the icon again and hides the animation. Visibility 4 is INVISIBLE, so the
                // animation keeps its layout space.
                favImage.setVisibility(0);
                simpleAnimationView.setVisibility(4);
                return;
            }
            case 2: {
                ContactAdapter adapter = (ContactAdapter) this.owner;
                Contacts getItemMain = (Contacts) this.argument;
                ArrayList<Contacts> contactsList = ContactAdapter.contactsList;
                // repeats the item until playback is switched off
                for (; count < 1000; count++) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!adapter.playing) {
                            mediaPlayer.pause();
                            ImageView imageView = adapter.repeatIcon;
                            Context context = adapter.context;
                            Object lock = a0.a_2.a;
                            imageView.setImageDrawable(a0.a_2.b_2.b(context, R.drawable.repeat));
                            adapter.playButton.setImageDrawable(a0.a_2.b_2.b(adapter.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Uri uri = Uri.parse(StringBuilderUtils.builder("").append(getItemMain.getAuto()).toString());
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(adapter.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new WordPreparedListener(10, mediaPlayer));
                        Thread.sleep(2000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                ContactListAdapter adapter = (ContactListAdapter) this.owner;
                AtomicInteger itemIndex = (AtomicInteger) this.argument;
                ArrayList<Contacts> contactsList = ContactListAdapter.contactsList;
                // For example, an index of 5 gives 4, and 0 gives -1.
                adapter.layoutManager.c1(itemIndex.get() - 1, 20);
                return;
            }
        }
    }
}
