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

/**
 * Kind selects the branch and fixes how holder and payload are cast. Kinds 0 and 2 expect an
 * AtomicInteger payload, and 1, 3 and any other value expect Contacts. A mismatch between kind and
 * arguments throws ClassCastException.
 */
public final class ContactPlayRunnable implements Runnable {
    public final int kind;
    public final RecyclerView.Adapter holder;
    public final Object payload;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ContactsPlaybackHolder contactsPlaybackHolder = (ContactsPlaybackHolder) this.holder;
                AtomicInteger atomicInteger = (AtomicInteger) this.payload;
                // Passes the position one below the stored index, so a stored index of 0 yields
                // -1.
                contactsPlaybackHolder.layoutManager.scrollToPositionWithOffset(atomicInteger.get() - 1, 20);
                return;
            case 1:
                FavoriteContactsHolder favoriteContactsHolder = (FavoriteContactsHolder) this.holder;
                Contacts contacts = (Contacts) this.payload;
                Intrinsics.checkNotNullParameter(contacts, "$getItemMain");
                // Replays the word every two seconds until playback is switched off.
                for (int i = 0; i < 1000; i++) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        // playing is read again on every pass, so clearing it elsewhere stops the
                        // loop at the next pass, within about two seconds. Both icons are reset to
                        // repeat and play before returning.
                        if (!favoriteContactsHolder.playing) {
                            mediaPlayer.pause();
                            mediaPlayer.release();
                            ImageView imageView = favoriteContactsHolder.shuffleButton;
                            Context context = favoriteContactsHolder.context;
                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.repeat));
                            favoriteContactsHolder.playButton.setImageDrawable(ContextCompat.getDrawable(favoriteContactsHolder.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Uri uri = Uri.parse(new StringBuilder("").append(contacts.getAuto()).toString());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mediaPlayer.setDataSource(favoriteContactsHolder.context, uri);
                        // prepareAsync returns at once and playback starts from the prepared
                        // listener. The sleep only spaces the repeats, and an exception earlier in
                        // this block skips it, so the next pass starts right away.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new WordPreparedListener(5, mediaPlayer));
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        Thread.sleep(2000L);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        mediaPlayer.release();
                    }
                }
                return;
            case 2:
                FavoriteContactsHolder favoriteContactsHolder2 = (FavoriteContactsHolder) this.holder;
                AtomicInteger atomicInteger2 = (AtomicInteger) this.payload;
                favoriteContactsHolder2.layoutManager.scrollToPositionWithOffset(atomicInteger2.get() - 1, 20);
                return;
            case 3:
                ContactAdapter contactAdapter = (ContactAdapter) this.holder;
                Contacts contacts2 = (Contacts) this.payload;
                Intrinsics.checkNotNullParameter(contacts2, "$getItemMain");
                for (int i3 = 0; i3 < 1000; i3++) {
                    MediaPlayer mediaPlayer2 = new MediaPlayer();
                    try {
                        if (!contactAdapter.playing) {
                            mediaPlayer2.pause();
                            mediaPlayer2.release();
                            ImageView imageView2 = contactAdapter.shuffleButton;
                            Context context2 = contactAdapter.context;
                            imageView2.setImageDrawable(ContextCompat.getDrawable(context2, R.drawable.repeat));
                            contactAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(contactAdapter.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    // This kind plays getAuto3(), while the other playing kinds use getAuto().
                    Uri uri2 = Uri.parse(new StringBuilder("").append(contacts2.getAuto3()).toString());
                    mediaPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mediaPlayer2.setDataSource(contactAdapter.context, uri2);
                        mediaPlayer2.prepareAsync();
                        // Each kind uses its own listener type, but every listener gets the player
                        // it was created for.
                        mediaPlayer2.setOnPreparedListener(new MediaPreparedListener(10, mediaPlayer2));
                        mediaPlayer2.setOnCompletionListener(MediaPlayer::release);
                        Thread.sleep(2000L);
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        mediaPlayer2.release();
                    }
                }
                return;
            default:
                ContactListAdapter contactListAdapter = (ContactListAdapter) this.holder;
                Contacts contacts3 = (Contacts) this.payload;
                Intrinsics.checkNotNullParameter(contacts3, "$getItemMain");
                for (int i5 = 0; i5 < 1000; i5++) {
                    MediaPlayer mediaPlayer3 = new MediaPlayer();
                    try {
                        if (!contactListAdapter.playing) {
                            mediaPlayer3.pause();
                            mediaPlayer3.release();
                            ImageView imageView3 = contactListAdapter.shuffleButton;
                            Context context4 = contactListAdapter.context;
                            imageView3.setImageDrawable(ContextCompat.getDrawable(context4, R.drawable.repeat));
                            contactListAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(contactListAdapter.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                    Uri uri3 = Uri.parse(new StringBuilder("").append(contacts3.getAuto()).toString());
                    mediaPlayer3.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mediaPlayer3.setDataSource(contactListAdapter.context, uri3);
                        mediaPlayer3.prepareAsync();
                        mediaPlayer3.setOnPreparedListener(new MediaPreparedListener(17, mediaPlayer3));
                        mediaPlayer3.setOnCompletionListener(MediaPlayer::release);
                        Thread.sleep(2000L);
                    } catch (Exception e7) {
                        e7.printStackTrace();
                        mediaPlayer3.release();
                    }
                }
                return;
        }
    }

    /**
     * Arguments are holder, payload, then kind.
     */
    public ContactPlayRunnable(RecyclerView.Adapter e_2, Object obj, int i) {
        this.kind = i;
        this.holder = e_2;
        this.payload = obj;
    }
}
