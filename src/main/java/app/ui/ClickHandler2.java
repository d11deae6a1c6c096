/*
 * Handles one kind of click, chosen by kind, against a target whose type that kind fixes: it opens
 * settings, finishes screens with a result, clears the login preferences, toggles a favorite, or
 * steps and plays word audio in a list. The audio branches pick a voice from the pronunciation
 * preference (1, 2 or anything else), make a MediaPlayer on the main thread and post a task for
 * three seconds later. Looping playback runs on worker threads that poll the adapter's playing and
 * repeat flags, which the branches here set and clear. The list position always comes from the
 * adapter's layout manager.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velraRel.german.ClassifiedWordsActivity;
import com.velraRel.german.Contacts;
import com.velraRel.german.GuessTheWordActivity;
import com.velraRel.german.R;
import com.velraRel.german.SearchActivity;
import com.velraRel.german.SecondActivity;
import com.velraRel.german.SettingsActivity;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import android.widget.EditText;

/**
 * The kind fixes the type that target must have. 0 is ClassifiedWordsActivity, 1
 * ClassifiedWordsAdapter, 2 MainWordsAdapter, 3 ContactAdapter, 4 GuessTheWordActivity, 5
 * SearchActivity, 6 ContactListAdapter, 7 SecondActivity, 8 SettingsActivity, and any other kind
 * EditText. A mismatch throws ClassCastException on click.
 */
public final class ClickHandler2 implements View.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * Both values are stored as given; nothing checks the pairing here.
     */
    public ClickHandler2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch casts target, works on the main thread and returns. Cases 1, 3, 6 and 7
        // catch and log their exceptions; the other branches let theirs reach the click dispatch.
        switch (this.kind) {
            case 0: {
                ClassifiedWordsActivity activity = (ClassifiedWordsActivity) this.target;
                Intent settingsIntent = new Intent(activity, SettingsActivity.class);
                activity.startActivity(settingsIntent);
                // overridePendingTransition has to come right after startActivity to apply to that
                // transition.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                return;
            }
            case 1: {
                ClassifiedWordsAdapter holder = (ClassifiedWordsAdapter) this.target;
                try {
                    // Clearing both flags first makes any repeat loop that polls playing stop at
                    // its next pass, and the icons show the idle state.
                    holder.repeat = false;
                    holder.playing = false;
                    holder.repeatButton.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.repeat));
                    holder.playButton.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.play));
                    // One past what findFirstCompletelyVisibleItemPosition() returns, e.g. 4 gives 5. At the last item, get throws after
                    // scrollToPositionWithOffset has already run, and the outer catch only logs it.
                    int nextIndex = holder.layoutManager.findFirstCompletelyVisibleItemPosition() + 1;
                    holder.layoutManager.scrollToPositionWithOffset(nextIndex, 20);
                    Contacts contact = ClassifiedWordsAdapter.contacts.get(nextIndex);
                    // Pronunciation 1 uses getAuto, 2 uses getAuto2, and any other value uses
                    // getAuto3.
                    if (PreferencesHelper.getPronunciation(holder.context) == 1) {
                        // Without a "" prefix, a null getAuto makes Uri.parse throw, and the outer
                        // catch logs it; the other voices turn null into the text "null".
                        Uri uri = Uri.parse(contact.getAuto());
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(holder.context, uri);
                            mediaPlayer.prepareAsync();
                            // The player was made on the main thread, so its prepared callback
                            // comes through the main looper after onClick returns, and a listener
                            // set after prepareAsync still receives it.
                            mediaPlayer.setOnPreparedListener(new StartOnPreparedListener());
                            Handler handler = new Handler(Looper.getMainLooper());
                            // The same player reaches the posted task three seconds later on the
                            // main looper.
                            handler.postDelayed(new DelayedPlayerRunnable(mediaPlayer, 0), 3000L);
                        } catch (Exception e) {
                            // Frees the native player when setDataSource or prepareAsync throws;
                            // nothing has been posted yet at that point.
                            mediaPlayer.release();
                            e.printStackTrace();
                        }
                    } else {
                        if (PreferencesHelper.getPronunciation(holder.context) == 2) {
                            Uri uri = Uri.parse("" + contact.getAuto2());
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            try {
                                mediaPlayer.setDataSource(holder.context, uri);
                                mediaPlayer.prepareAsync();
                                mediaPlayer.setOnPreparedListener(new MediaPreparedListener(0, mediaPlayer));
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new ReleasePlayerRunnable(mediaPlayer, 1), 3000L);
                            } catch (Exception e) {
                                mediaPlayer.release();
                                e.printStackTrace();
                            }
                        } else {
                            Uri uri = Uri.parse("" + contact.getAuto3());
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            try {
                                mediaPlayer.setDataSource(holder.context, uri);
                                mediaPlayer.prepareAsync();
                                mediaPlayer.setOnPreparedListener(new MediaPreparedListener(2, mediaPlayer));
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new MediaPlayerTask(mediaPlayer, 1), 3000L);
                            } catch (Exception e) {
                                mediaPlayer.release();
                                e.printStackTrace();
                            }
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 2: {
                MainWordsAdapter holder = (MainWordsAdapter) this.target;
                // Three states: while playing, a click stops; with repeat on, it loops the visible
                // word; otherwise it plays the list from the visible word on.
                if (holder.playing) {
                    holder.playButton.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.play));
                    holder.playing = false;
                    // Both flags cleared, so a looping thread ends at its next check of playing.
                    holder.repeat = false;
                } else if (holder.repeat) {
                    // Set before the thread starts, because the repeat loop checks playing first
                    // and would return at once if it were false.
                    holder.playing = true;
                    holder.playButton.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.pause));
                    // Returns -1 when no item is fully visible; get then throws, and this branch
                    // has no catch.
                    AtomicInteger itemIndex = new AtomicInteger(holder.layoutManager.findFirstCompletelyVisibleItemPosition());
                    Contacts contacts = MainWordsAdapter.contacts.get(itemIndex.get());
                    Thread playThread;
                    if (PreferencesHelper.getPronunciation(holder.context) == 1) {
                        // PlaybackRunnable kind 12 plays getAuto2 and kind 13 plays getAuto3, once
                        // every 2 s, for as long as playing stays true.
                        playThread = new Thread(new ContactPlayRunnable(holder, contacts, 1));
                    } else {
                        if (PreferencesHelper.getPronunciation(holder.context) == 2) {
                            playThread = new Thread(new PlaybackRunnable(holder, 12, contacts));
                        } else {
                            playThread = new Thread(new PlaybackRunnable(holder, 13, contacts));
                        }
                    }
                    playThread.start();
                } else {
                    try {
                        holder.playButton.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.pause));
                        final int[] item = {holder.layoutManager.findFirstCompletelyVisibleItemPosition()};
                        // indexOf gives the first element equal to the visible one, so when an
                        // equal entry sits earlier, that earlier position is used. Otherwise, for
                        // example, position 4 stays 4.
                        final AtomicInteger itemIndex = new AtomicInteger(MainWordsAdapter.contacts.indexOf(MainWordsAdapter.contacts.get(item[0])));
                        // subList is a view backed by contacts. Structural changes to that
                        // list while the thread runs make the view throw
                        // ConcurrentModificationException.
                        final List<Contacts> list = MainWordsAdapter.contacts.subList(itemIndex.get(), MainWordsAdapter.contacts.size());
                        Thread listThread;
                        // The same 1, 2 or other rule picks the runner. Each runner gets the tail
                        // list and the shared index.
                        if (PreferencesHelper.getPronunciation(holder.context) == 1) {
                            listThread = new Thread(new PlaybackTask(holder, list, itemIndex, 3));
                        } else {
                            if (PreferencesHelper.getPronunciation(holder.context) == 2) {
                                listThread = new Thread(new PlaybackRunnable2(holder, list, itemIndex, 0));
                            } else {
                                listThread = new Thread(new PlaybackTask(holder, list, itemIndex, 4));
                            }
                        }
                        listThread.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 3: {
                ContactAdapter adapter = (ContactAdapter) this.target;
                try {
                    // The button stays hidden while the animation
                    // plays, and the task posted for 3 seconds later gets its button and animation.
                    adapter.favoriteButton.setVisibility(View.INVISIBLE);
                    adapter.favoriteAnimation.setVisibility(View.VISIBLE);
                    adapter.favoriteAnimation.playAnimation();
                    new Handler(Looper.getMainLooper()).postDelayed(new ShowImageRunnable(adapter.favoriteButton, adapter.favoriteAnimation, 6), 3000L);
                    // This is the word whose favorite flag flips.
                    int indexItem = adapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    Contacts contacts = ContactAdapter.contacts.get(indexItem);
                    // "0" becomes "1" and "1" becomes "0". A null or any other value leaves the
                    // database as it is, but the request below is still sent.
                    if (Objects.equals(contacts.getFav(), "0")) {
                        adapter.database.updateFavorite("1", contacts.getId());
                    } else if (Objects.equals(contacts.getFav(), "1")) {
                        adapter.database.updateFavorite("0", contacts.getId());
                    }
                    WordApi wordApi = adapter.api;
                    // The arguments are the stored user id, the word name, its id as a string and
                    // the package name. The response goes to ContactAdapterFavoriteCallback.
                    wordApi.saveFavorite(String.valueOf(PreferencesHelper.getToken(adapter.context)), contacts.getName(), String.valueOf(contacts.getId()), "com.velraRel.german").enqueue(new ContactAdapterFavoriteCallback(adapter, contacts));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 4: {
                GuessTheWordActivity activity = (GuessTheWordActivity) this.target;
                // The caller gets RESULT_OK with no extras.
                activity.setResult(Activity.RESULT_OK, new Intent());
                activity.finish();
                return;
            }
            case 5: {
                SearchActivity activity = (SearchActivity) this.target;
                // No transition override here, so the default animation plays, unlike case 0.
                Intent settingsIntent = new Intent(activity, SettingsActivity.class);
                activity.startActivity(settingsIntent);
                return;
            }
            case 6: {
                ContactListAdapter adapter = (ContactListAdapter) this.target;
                try {
                    // Same reset as case 1, so a running repeat loop stops before the list steps
                    // back.
                    adapter.repeat = false;
                    adapter.playing = false;
                    adapter.repeatButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.repeat));
                    adapter.playButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                    // One below what findFirstCompletelyVisibleItemPosition() returns. At the first item this is -1, and get throws
                    // after scrollToPositionWithOffset has run; the catch logs it.
                    int previousIndex = adapter.layoutManager.findFirstCompletelyVisibleItemPosition() - 1;
                    adapter.layoutManager.scrollToPositionWithOffset(previousIndex, 20);
                    Contacts contacts = ContactListAdapter.contacts.get(previousIndex);
                    // The voice is chosen by the same 1, 2 or other rule as case 1.
                    if (PreferencesHelper.getPronunciation(adapter.context) == 1) {
                        // The "" prefix turns a null address into the text "null" rather than
                        // letting Uri.parse fail.
                        Uri uri = Uri.parse("" + contacts.getAuto());
                        MediaPlayer player = new MediaPlayer();
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            player.setDataSource(adapter.context, uri);
                            player.prepareAsync();
                            // Set after prepareAsync for the same reason as in case 1: the
                            // callback comes through the main looper after this method returns.
                            player.setOnPreparedListener(new WordPreparedListener(16, player));
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new PlayerStartTask(player, 5), 3000L);
                        } catch (Exception e) {
                            // Releases the player when setup throws, before any delayed task holds
                            // it.
                            player.release();
                            e.printStackTrace();
                        }
                    } else {
                        if (PreferencesHelper.getPronunciation(adapter.context) == 2) {
                            Uri uri = Uri.parse("" + contacts.getAuto2());
                            MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            try {
                                player.setDataSource(adapter.context, uri);
                                player.prepareAsync();
                                player.setOnPreparedListener(new PreparedListener(player, 13));
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new DelayedPlayerRunnable(player, 7), 3000L);
                            } catch (Exception e) {
                                player.release();
                                e.printStackTrace();
                            }
                        } else {
                            Uri uri = Uri.parse("" + contacts.getAuto3());
                            MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            try {
                                player.setDataSource(adapter.context, uri);
                                player.prepareAsync();
                                player.setOnPreparedListener(new MediaPreparedListener(15, player));
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new ReleasePlayerRunnable(player, 6), 3000L);
                            } catch (Exception e) {
                                player.release();
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 7: {
                SecondActivity activity = (SecondActivity) this.target;
                try {
                    Intent data = new Intent();
                    // The result is RESULT_OK. The keys "pos", "action" and "badgeValue" form
                    // the contract with whatever handles this result.
                    data.putExtra("pos", activity.position);
                    data.putExtra("action", "back");
                    // Reads the counter's current value at the moment of the click.
                    data.putExtra("badgeValue", activity.repeatCount.get());
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 8: {
                SettingsActivity activity = (SettingsActivity) this.target;
                // Throws NullPointerException when prefs is null, before any preference is
                // cleared.
                Objects.requireNonNull(activity.prefs);
                // Clears every entry in "PREFS_FILE". apply empties the in-memory copy at once and
                // writes to disk in the background. activity.prefs is only checked for null, not
                // edited.
                SharedPreferences.Editor edit = activity.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit();
                edit.clear();
                edit.apply();
                // Shown even when the file was already empty, since clear and apply report nothing
                // back.
                Toast.makeText(activity, "Logout was successful", Toast.LENGTH_SHORT).show();
                return;
            }
            default:
                ((EditText) this.target).refreshDrawableState();
                return;
        }
    }
}
