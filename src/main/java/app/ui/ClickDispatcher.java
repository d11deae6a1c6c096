/*
 * kind is fixed at construction and picks one action. target is cast to the class that action
 * works on, so a target of the wrong class throws ClassCastException on the first click. Kinds 0,
 * 3, 5 and 8 only start activities, and kind 7 requests a permission. Kinds 1, 2, 4 and 6 take the
 * first completely visible row from the target's layout manager and use it to index a static
 * contacts list, so that list must match the rows on screen. A pronunciation preference of 1, 2 or
 * any other value picks the audio field or the playback task.
 */
package app.ui;

import android.content.Intent;
import android.media.AudioManager;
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
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResultLauncher;

// Click handler shared by several screens; kind selects the action and target is its owner.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Final, so each listener instance always runs the same branch.
     */
    public final int kind;
    /**
     * Only the default branch checks for null; every other branch dereferences target directly, so
     * null there throws NullPointerException.
     */
    public final Object target;

    /**
     * Kinds 0 to 8 have their own branches. Any other value falls to default, which expects a
     * EditText.
     */
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs on the main thread as a click callback; every case ends in return, so no branch falls
     * through into the next.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Kinds 0, 3 and 5 start settings without finishing the caller, so Back returns to the
            // screen that was tapped.
            case 0: {
                ClassifiedWordsDetailActivity activity = (ClassifiedWordsDetailActivity) this.target;
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            }
            case 1: {
                // Pause, replay the current word in repeat mode, or play from the current word onwards
                ClassifiedWordsAdapter state = (ClassifiedWordsAdapter) this.target;
                // A tap while playing only resets the icon and both flags; no thread is
                // interrupted here, so stopping rests on the flag alone.
                if (state.playing) {
                    state.playButton.setImageDrawable(ContextCompat.getDrawable(state.context, R.drawable.play));
                    state.playing = false;
                    // Clearing repeat as well sends the next tap to the last branch, which plays
                    // onward from the visible word instead of replaying one.
                    state.repeat = false;
                } else if (state.repeat) {
                    // playing is set before thread.start(), so the new thread sees it set.
                    state.playing = true;
                    state.playButton.setImageDrawable(ContextCompat.getDrawable(state.context, R.drawable.pause));
                    // The AtomicInteger is only read once here. A result of -1 (no fully visible
                    // row) makes get throw, and since this branch has no catch, the exception
                    // leaves onClick.
                    AtomicInteger position = new AtomicInteger(state.layoutManager.findFirstCompletelyVisibleItemPosition());
                    Contacts contact = ClassifiedWordsAdapter.contacts.get(position.get());
                    Thread thread;
                    // Pronunciation 1 uses kind 10, 2 uses kind 0 and any other value kind 11; the
                    // preference is read a second time only when it is not 1.
                    if (PreferencesHelper.getPronunciation(state.context) == 1) {
                        thread = new Thread(new PlaybackRunnable(state, 10, contact));
                    } else {
                        thread = PreferencesHelper.getPronunciation(state.context) == 2 ? new Thread(new PlaybackRunnable(state, 0, contact))
                                : new Thread(new PlaybackRunnable(state, 11, contact));
                    }
                    thread.start();
                } else {
                    // Unlike the repeat branch, this one does not set playing itself; it only
                    // swaps the icon and hands the list to a new thread.
                    try {
                        state.playButton.setImageDrawable(ContextCompat.getDrawable(state.context, R.drawable.pause));
                        final int[] visiblePosition = {state.layoutManager.findFirstCompletelyVisibleItemPosition()};
                        List<Contacts> contacts = ClassifiedWordsAdapter.contacts;
                        // indexOf gives the first entry equal to the one at visiblePosition[0]. This is the
                        // same index unless an earlier entry is equal to it.
                        final AtomicInteger position = new AtomicInteger(contacts.indexOf(contacts.get(visiblePosition[0])));
                        // subList is a view backed by the shared static list, not a copy. With 10
                        // contacts and visible row 3, it covers indices 3 to 9. A structural
                        // change to contacts while the thread walks the view makes it throw
                        // ConcurrentModificationException.
                        final List<Contacts> subList = ClassifiedWordsAdapter.contacts.subList(position.get(), ClassifiedWordsAdapter.contacts.size());
                        Thread thread;
                        // Pronunciation 1 runs PlaybackTask kind 2, 2 runs PlaybackTask kind 0,
                        // and anything else runs PlaybackRunnable3. The same AtomicInteger object
                        // is shared with the new thread.
                        if (PreferencesHelper.getPronunciation(state.context) == 1) {
                            thread = new Thread(new PlaybackTask(state, subList, position, 2));
                        } else {
                            thread = PreferencesHelper.getPronunciation(state.context) == 2 ? new Thread(new PlaybackTask(state, subList, position, 0))
                                    : new Thread(new PlaybackRunnable3(state, subList, position, 0));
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
                MainWordsAdapter holder = (MainWordsAdapter) this.target;
                try {
                    // View.INVISIBLE keeps the button's space, so the animation takes
                    // its place without shifting the layout.
                    holder.favoriteButton.setVisibility(View.INVISIBLE);
                    holder.favoriteAnimation.setVisibility(View.VISIBLE);
                    holder.favoriteAnimation.playAnimation();
                    // After 3000 ms on the main thread, ShowImageRunnable shows the button again
                    // and hides the animation. Kind 7 lands in its default branch, which acts like
                    // the others.
                    new Handler(Looper.getMainLooper()).postDelayed(new ShowImageRunnable(holder.favoriteButton, holder.favoriteAnimation, 7), 3000L);
                    // With no fully visible row this is -1, so get throws and the catch prints it
                    // after the animation has already started.
                    int item = holder.layoutManager.findFirstCompletelyVisibleItemPosition();
                    Contacts contact = MainWordsAdapter.contacts.get(item);
                    // Objects.equals tolerates a null flag. Any value other than "0" or "1" leaves
                    // the database unchanged, yet the server call below still runs.
                    if (Objects.equals(contact.getFav(), "0")) {
                        holder.database.updateFavorite("1", contact.getId());
                    } else if (Objects.equals(contact.getFav(), "1")) {
                        holder.database.updateFavorite("0", contact.getId());
                    }
                    WordApi wordApi = holder.api;
                    // Sends the token, word name, id and a fixed package string. The reply is
                    // handled asynchronously by MainWordsFavoriteCallback, which receives the
                    // holder and the contact.
                    wordApi.saveFavorite(String.valueOf(PreferencesHelper.getToken(holder.context)), contact.getName(),
                            String.valueOf(contact.getId()), "com.velraRel.german").enqueue(new MainWordsFavoriteCallback(holder, contact));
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
                ContactAdapter holder = (ContactAdapter) this.target;
                try {
                    // Both flags and both icons are reset first, so a step back also clears repeat
                    // mode and shows the play icon.
                    holder.repeat = false;
                    holder.playing = false;
                    holder.repeatButton.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.repeat));
                    holder.playButton.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.play));
                    int item = holder.layoutManager.findFirstCompletelyVisibleItemPosition();
                    // Scrolls so the previous row sits 20 pixels from the top. On the first row,
                    // item - 1 is -1, so the get below throws and the outer catch prints it.
                    holder.layoutManager.scrollToPositionWithOffset(item - 1, 20);
                    Contacts contact = ContactAdapter.contacts.get(item - 1);
                    if (PreferencesHelper.getPronunciation(holder.context) == 1) {
                        // Concatenating with "" turns a null field into the text "null" rather
                        // than passing null to Uri.parse.
                        Uri uri = Uri.parse("" + contact.getAuto());
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(holder.context, uri);
                            // prepareAsync returns at once, so this catch covers only failures
                            // raised by the setup calls, after which the player is released.
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new PreparedListener(mediaPlayer, 8));
                            // A DelayedPlayerRunnable of kind 4 runs with this player on the main
                            // thread 3000 ms later.
                            new Handler(Looper.getMainLooper()).postDelayed(new DelayedPlayerRunnable(mediaPlayer, 4), 3000L);
                        } catch (Exception e) {
                            mediaPlayer.release();
                            e.printStackTrace();
                        }
                        return;
                    }
                    // Preference 2 plays the getAuto2 field; any value other than 1 or 2 falls to
                    // getAuto3 below.
                    if (PreferencesHelper.getPronunciation(holder.context) == 2) {
                        Uri uri = Uri.parse("" + contact.getAuto2());
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(holder.context, uri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(9, mediaPlayer));
                            // ReleasePlayerRunnable, shown in this document, only null-checks the
                            // player for any kind, so this post leaves the player as it is.
                            new Handler(Looper.getMainLooper()).postDelayed(new ReleasePlayerRunnable(mediaPlayer, 4), 3000L);
                        } catch (Exception e) {
                            mediaPlayer.release();
                            e.printStackTrace();
                        }
                        return;
                    }
                    Uri uri = Uri.parse("" + contact.getAuto3());
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mediaPlayer.setDataSource(holder.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(9, mediaPlayer));
                        // For the third source the delayed task is MediaPlayerTask with kind 3, a
                        // different class from the ones posted for pronunciations 1 and 2.
                        new Handler(Looper.getMainLooper()).postDelayed(new MediaPlayerTask(mediaPlayer, 3), 3000L);
                    } catch (Exception e) {
                        mediaPlayer.release();
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    // This outer catch covers the index lookup and the scroll; errors inside each
                    // player block are already caught there and release that player.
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
                ContactListAdapter adapter = (ContactListAdapter) this.target;
                try {
                    adapter.speakerButton.setVisibility(View.INVISIBLE);
                    adapter.speakerAnimation.setVisibility(View.VISIBLE);
                    adapter.speakerAnimation.playAnimation();
                    // VisibilityRunnable with kind 0 runs after 2400 ms, a shorter delay than the
                    // 3000 ms used by kinds 2 and 4.
                    new Handler(Looper.getMainLooper()).postDelayed(new VisibilityRunnable(adapter, 0), 2400L);
                    int item = adapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    // With no fully visible row the index is -1, get throws, and the outer catch
                    // prints it while the animation is already showing.
                    Contacts contact = ContactListAdapter.contacts.get(item);
                    // Unlike kind 4, these players get no delayed task. Each prepared listener
                    // receives the player itself, and a setup failure releases it in the catch.
                    if (PreferencesHelper.getPronunciation(adapter.context) == 1) {
                        Uri uri = Uri.parse("" + contact.getAuto());
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(adapter.context, uri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new PreparedStartListener(mediaPlayer, 9));
                        } catch (Exception e) {
                            mediaPlayer.release();
                            e.printStackTrace();
                        }
                        return;
                    }
                    if (PreferencesHelper.getPronunciation(adapter.context) == 2) {
                        Uri uri = Uri.parse("" + contact.getAuto2());
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(adapter.context, uri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(16, mediaPlayer));
                        } catch (Exception e) {
                            mediaPlayer.release();
                            e.printStackTrace();
                        }
                        return;
                    }
                    Uri uri = Uri.parse("" + contact.getAuto3());
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mediaPlayer.setDataSource(adapter.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new WordPreparedListener(17, mediaPlayer));
                    } catch (Exception e) {
                        mediaPlayer.release();
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 7: {
                // Ask for the image permission that fits the Android version
                ActivityResultLauncher launcher = (ActivityResultLauncher) this.target;
                // API 33 (TIRAMISU) and higher request READ_MEDIA_IMAGES; older versions request
                // READ_EXTERNAL_STORAGE. The result goes to the callback the launcher was
                // registered with.
                launcher.launch(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES"
                        : "android.permission.READ_EXTERNAL_STORAGE");
                return;
            }
            case 8: {
                SettingsActivity activity = (SettingsActivity) this.target;
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                // finish removes the settings screen, so Back from the new main screen does not
                // return to it.
                activity.finish();
                return;
            }
            default: {
                // Casting null succeeds, which is why the null check can follow the cast; a
                // non-null target that is not an EditText throws ClassCastException here.
                EditText editText = (EditText) this.target;
                // A missing field skips both the clear and the refresh. A field with null text
                // is still refreshed.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // Empties the existing Editable in place rather than replacing it with a
                        // new one.
                        text.clear();
                    }
                    editText.refreshDrawableState();
                }
                return;
            }
        }
    }
}
