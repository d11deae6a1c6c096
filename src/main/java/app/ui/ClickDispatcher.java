package app.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.velraRel.german.ClassifiedWordsDetailActivity;
import com.velraRel.german.Contacts;
import com.velraRel.german.FavoriteActivity;
import com.velraRel.german.HistoryActivity;
import com.velraRel.german.MainActivity;
import com.velraRel.german.R;
import com.velraRel.german.SettingsActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.graphics.ColorResources;
import runtime.KotlinIntrinsics;
import search.SearchBoxHolder;
import speech.PlayContactAudioTask;
import voice.PlayContactVoiceTask;

// Click handler shared by several screens; kind selects the action and target is its owner.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick, and with it the runtime type that target must have. A kind
     * that does not match its target throws ClassCastException on click.
     */
    public final int kind;
    public final Object target;

    /**
     * Kinds 0 to 8 have their own branches. Any other value falls to default, which expects a
     * SearchBoxHolder.
     */
    public ClickDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ClassifiedWordsDetailActivity activity = (ClassifiedWordsDetailActivity) this.target;
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            }
            case 1: {
                // Pause, replay the current word in repeat mode, or play from the current word onwards
                ClassifiedState state = (ClassifiedState) this.target;
                // Pausing also clears repeat, so the next click plays the whole list again rather
                // than one word.
                if (state.playing) {
                    state.playButton.setImageDrawable(ColorResources.ResourceHelper.getDrawable(state.context, R.drawable.play));
                    state.playing = false;
                    state.repeat = false;
                } else if (state.repeat) {
                    state.playing = true;
                    state.playButton.setImageDrawable(ColorResources.ResourceHelper.getDrawable(state.context, R.drawable.pause));
                    AtomicInteger position = new AtomicInteger(state.layoutManager.J0());
                    Contacts contact = ClassifiedState.contacts.get(position.get());
                    Thread thread;
                    // Pronunciation 1, 2 and anything else each pick a different playback task for
                    // the same single word.
                    if (UserPrefs.getPronunciation(state.context) == 1) {
                        thread = new Thread(new PlayContactAudioTask(state, 3, contact));
                    } else {
                        thread = UserPrefs.getPronunciation(state.context) == 2 ? new Thread(new PlaybackRunnable(state, 0, contact))
                                : new Thread(new PlayContactVoiceTask(state, 1, contact));
                    }
                    thread.start();
                } else {
                    try {
                        state.playButton.setImageDrawable(ColorResources.ResourceHelper.getDrawable(state.context, R.drawable.pause));
                        final int[] iArr = {state.layoutManager.J0()};
                        List<Contacts> list = ClassifiedState.contacts;
                        // indexOf gives the first entry equal to the one at iArr[0]. This is the
                        // same index unless an earlier entry is equal to it.
                        final AtomicInteger position = new AtomicInteger(list.indexOf(list.get(iArr[0])));
                        // subList is a view backed by contacts, not a copy. Structurally changing
                        // contacts while this thread runs makes the view throw
                        // ConcurrentModificationException.
                        final List<Contacts> subList = ClassifiedState.contacts.subList(position.get(), ClassifiedState.contacts.size());
                        Thread thread;
                        if (UserPrefs.getPronunciation(state.context) == 1) {
                            thread = new Thread(new androidx.emoji2.text.h_2(state, subList, position, 2));
                        } else {
                            thread = UserPrefs.getPronunciation(state.context) == 2 ? new Thread(new ListPlaybackRunnable(state, subList, position, 0))
                                    : new Thread(new ListVoiceRunnable(state, subList, position, 0));
                        }
                        thread.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 2: {
                // Toggle the favorite flag of the visible word and report it to the server
                HistoryWordsHolder holder = (HistoryWordsHolder) this.target;
                try {
                    // 4 is View.INVISIBLE, which keeps the button's space, so the animation takes
                    // its place without shifting the layout.
                    holder.favoriteButton.setVisibility(4);
                    holder.favoriteAnimation.setVisibility(0);
                    holder.favoriteAnimation.d();
                    // Runs after 3000 ms on the main thread, whichever way the toggle below goes.
                    new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.b_2(7, holder), 3000L);
                    int item = holder.layoutManager.J0();
                    Contacts contact = HistoryWordsHolder.contacts.get(item);
                    // Only "0" and "1" are flipped in the database. Any other value is left
                    // unchanged but is still sent to the server below.
                    if (KotlinIntrinsics.areEqual(contact.getFav(), "0")) {
                        holder.database.setFavorite("1", contact.getId());
                    } else if (KotlinIntrinsics.areEqual(contact.getFav(), "1")) {
                        holder.database.setFavorite("0", contact.getId());
                    }
                    WordApi wordApi = holder.api;
                    // String.valueOf turns a null token into the text "null", which is sent as is.
                    wordApi.saveFavorite(String.valueOf(UserPrefs.getToken(holder.context)), contact.getName(),
                            String.valueOf(contact.getId()), "com.velraRel.german").m(new SaveHistoryCallback3(holder, contact));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 3: {
                FavoriteActivity activity = (FavoriteActivity) this.target;
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            }
            case 4: {
                // Step back to the previous word and play it once
                GuessWordsHolder holder = (GuessWordsHolder) this.target;
                try {
                    // Manual stepping stops both repeat and continuous play before the single word
                    // is played.
                    holder.repeat = false;
                    holder.playing = false;
                    holder.shuffleButton.setImageDrawable(ColorResources.ResourceHelper.getDrawable(holder.context, R.drawable.repeat));
                    holder.playButton.setImageDrawable(ColorResources.ResourceHelper.getDrawable(holder.context, R.drawable.play));
                    int item = holder.layoutManager.J0();
                    holder.layoutManager.c1(item - 1, 20);
                    Contacts contact = GuessWordsHolder.contacts.get(item - 1);
                    if (UserPrefs.getPronunciation(holder.context) == 1) {
                        // Concatenating with "" makes a null link the text "null" rather than
                        // throwing here.
                        Uri uri = Uri.parse("" + contact.getAuto());
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        // 3 is AudioManager.STREAM_MUSIC.
                        mediaPlayer.setAudioStreamType(3);
                        try {
                            mediaPlayer.setDataSource(holder.context, uri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new PreparedListener(mediaPlayer, 8));
                            // This task is posted 3000 ms after the player is set up, whether or
                            // not preparation has finished.
                            new Handler(Looper.getMainLooper()).postDelayed(new DelayedPlayerRunnable(mediaPlayer, 4), 3000L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    if (UserPrefs.getPronunciation(holder.context) == 2) {
                        Uri uri = Uri.parse("" + contact.getAuto2());
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(3);
                        try {
                            mediaPlayer.setDataSource(holder.context, uri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(9, mediaPlayer));
                            new Handler(Looper.getMainLooper()).postDelayed(new ReleasePlayerRunnable(mediaPlayer, 4), 3000L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    Uri uri = Uri.parse("" + contact.getAuto3());
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(holder.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new DelayedPlayListener(9, mediaPlayer));
                        new Handler(Looper.getMainLooper()).postDelayed(new MediaPlayerTask(mediaPlayer, 3), 3000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 5: {
                HistoryActivity activity = (HistoryActivity) this.target;
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            }
            case 6: {
                // Play the visible word in the selected pronunciation
                FavoriteListFragment fragment = (FavoriteListFragment) this.target;
                try {
                    fragment.nextButton.setVisibility(4);
                    fragment.secondAnimation.setVisibility(0);
                    fragment.secondAnimation.d();
                    // The animation runs for 2400 ms here, shorter than the 3000 ms of the
                    // favorite button.
                    new Handler(Looper.getMainLooper()).postDelayed(new RestoreButtonRunnable(fragment, 0), 2400L);
                    int item = fragment.layoutManager.J0();
                    Contacts contact = FavoriteListFragment.contacts.get(item);
                    // Unlike the previous-word branch, these players get no delayed task after
                    // preparing.
                    if (UserPrefs.getPronunciation(fragment.context) == 1) {
                        Uri uri = Uri.parse("" + contact.getAuto());
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(3);
                        try {
                            mediaPlayer.setDataSource(fragment.context, uri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new PreparedStartListener(mediaPlayer, 9));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    if (UserPrefs.getPronunciation(fragment.context) == 2) {
                        Uri uri = Uri.parse("" + contact.getAuto2());
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(3);
                        try {
                            mediaPlayer.setDataSource(fragment.context, uri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(16, mediaPlayer));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    Uri uri = Uri.parse("" + contact.getAuto3());
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(fragment.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new WordPreparedListener(17, mediaPlayer));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 7: {
                // Ask for the image permission that fits the Android version
                androidx.activity.result.c_2 launcher = (androidx.activity.result.c_2) this.target;
                // API 33 (Android 13) moved image access to READ_MEDIA_IMAGES. Older versions need
                // READ_EXTERNAL_STORAGE.
                launcher.a(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                        : "android.permission.READ_EXTERNAL_STORAGE");
                return;
            }
            case 8: {
                SettingsActivity activity = (SettingsActivity) this.target;
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                // Finishing removes settings from the back stack, so Back from MainActivity does
                // not return to it.
                activity.finish();
                return;
            }
            default: {
                SearchBoxHolder holder = (SearchBoxHolder) this.target;
                EditText editText = holder.editText;
                // A missing field skips both the clear and the callback. A field with null text
                // still triggers onTextCleared.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    holder.onTextCleared();
                }
                return;
            }
        }
    }
}
