/*
 * Handles clicks for several screens in one class, choosing a branch by kind on every click. The
 * list branches read the first completely visible row from the target's LinearLayoutManager, take
 * that word from a static contacts list, and choose its audio URL by the stored pronunciation
 * setting (1, 2 or anything else). Branches 0 and 1 prepare audio asynchronously with a fresh
 * MediaPlayer each click and, on a setup failure, release that player and print the stack trace
 * instead of propagating, while branch 3 hands playback to a new thread. The remaining branches
 * open screens, show a dialog, end the voice game with a result, toggle a favorite locally and on
 * the server, or launch a permission request.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;

import com.velraRel.german.AboutActivity;
import com.velraRel.german.Contacts;
import com.velraRel.german.FavoriteActivity;
import com.velraRel.german.GuessTheVoiceActivity;
import com.velraRel.german.R;
import com.velraRel.german.RankListActivity;
import com.velraRel.german.SelectGameActivity;
import com.velraRel.german.SettingsActivity;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResultLauncher;
import com.velraRel.german.SecondActivity;

/**
 * Single click handler shared by several screens. The kind picks the branch and fixes what target
 * must be: 0 ClassifiedWordsAdapter, 1 MainWordsAdapter, 2 FavoriteActivity, 3 ContactAdapter,
 * 4 GuessTheVoiceActivity, 5 ContactListAdapter, 6 a result launcher, 7 SelectGameActivity, and
 * any other value SettingsActivity. A mismatched pair fails with ClassCastException, but only when
 * the view is clicked.
 */
public final class MultiClickListener implements View.OnClickListener {

    /**
     * Stays the same for the listener's life; only this value decides what a click does.
     */
    public final int kind;

    public final Object target;

    @Override
    public final void onClick(View view) {
        // Each case ends in return, so no branch falls into the next.
        switch (this.kind) {
            case 0: {
                ClassifiedWordsAdapter holder = (ClassifiedWordsAdapter) this.target;
                try {
                    // While the clip loads the speaker button is hidden and the animation shown;
                    // the ShowImageRunnable posted on the main looper 2400 ms later gets both
                    // views.
                    holder.speakerButton.setVisibility(View.INVISIBLE);
                    holder.speakerAnimation.setVisibility(View.VISIBLE);
                    holder.speakerAnimation.playAnimation();
                    new Handler(Looper.getMainLooper()).postDelayed(new ShowImageRunnable(holder.speakerButton, holder.speakerAnimation, 6), 2400);
                    // If no row is completely visible this is -1, the get below throws, and the
                    // outer catch prints it, so the animation still plays but no audio does.
                    int indexItem = holder.layoutManager.findFirstCompletelyVisibleItemPosition();
                    Contacts contacts = ClassifiedWordsAdapter.contacts.get(indexItem);
                    Context context = holder.context;
                    Throwable error;
                    // Each setup failure releases its player, records the exception and breaks out
                    // of this labeled block to the shared printStackTrace; the success path
                    // returns from inside it.
                    prepare:
                    {
                        MediaPlayer mediaPlayer;
                        MediaPlayer.OnPreparedListener listener;
                        // Setting 1 reads getAuto, 2 reads getAuto2 and any other value getAuto3;
                        // the preference is read again for each test.
                        if (PreferencesHelper.getPronunciation(context) == 1) {
                            // String concatenation turns the value into text, so a null would be
                            // parsed as "null".
                            Uri myUri = Uri.parse("" + contacts.getAuto());
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            try {
                                mediaPlayer.setDataSource(holder.context, myUri);
                                // prepareAsync returns at once; preparation is reported later to
                                // the prepared listener chosen here and attached after this
                                // if/else.
                                mediaPlayer.prepareAsync();
                                listener = new MediaPreparedListener(1, mediaPlayer);
                            } catch (Exception e) {
                                // Releasing here keeps a failed setDataSource or prepareAsync from
                                // leaving the player's native resources held.
                                mediaPlayer.release();
                                error = e;
                                break prepare;
                            }
                        } else {
                            Context context2 = holder.context;
                            if (PreferencesHelper.getPronunciation(context2) == 2) {
                                Uri myUri = Uri.parse("" + contacts.getAuto2());
                                mediaPlayer = new MediaPlayer();
                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                try {
                                    mediaPlayer.setDataSource(holder.context, myUri);
                                    mediaPlayer.prepareAsync();
                                    listener = new MediaPreparedListener(3, mediaPlayer);
                                } catch (Exception e) {
                                    mediaPlayer.release();
                                    error = e;
                                    break prepare;
                                }
                            } else {
                                Uri myUri = Uri.parse("" + contacts.getAuto3());
                                mediaPlayer = new MediaPlayer();
                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                try {
                                    mediaPlayer.setDataSource(holder.context, myUri);
                                    mediaPlayer.prepareAsync();
                                    listener = new PreparedListener(mediaPlayer, 1);
                                } catch (Exception e) {
                                    mediaPlayer.release();
                                    error = e;
                                    break prepare;
                                }
                            }
                        }
                        try {
                            // Attaching the listener is the final step, so reaching return means
                            // the click fully succeeded.
                            mediaPlayer.setOnPreparedListener(listener);
                            return;
                        } catch (Exception e) {
                            error = e;
                        }
                    }
                    // Reached only after a setup failure; the speaker animation and the delayed
                    // runnable are already running.
                    error.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                MainWordsAdapter holder = (MainWordsAdapter) this.target;
                try {
                    // Next clears repeat and continuous play and resets both icons before moving
                    // on.
                    holder.repeat = false;
                    holder.playing = false;
                    ImageView imageView = holder.repeatButton;
                    Context context = holder.context;
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.repeat));
                    holder.playButton.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.play));
                    // The target is one past the first completely visible row: with row 4 visible
                    // the list scrolls to 5, offset 20 px from the top, and item 5 is prepared;
                    // with none visible (-1) item 0 is. On the last row the get throws after the
                    // scroll request and the outer catch prints it.
                    int nextIndexItem = holder.layoutManager.findFirstCompletelyVisibleItemPosition();
                    LinearLayoutManager layoutManager = holder.layoutManager;
                    layoutManager.scrollToPositionWithOffset(1 + nextIndexItem, 20);
                    Contacts contacts = MainWordsAdapter.contacts.get(nextIndexItem + 1);
                    Context context2 = holder.context;
                    Throwable error;
                    prepare:
                    {
                        Handler handler;
                        Runnable runnable;
                        // Each setting attaches its own prepared listener and picks a runnable
                        // that is later posted with the same player.
                        if (PreferencesHelper.getPronunciation(context2) == 1) {
                            Uri myUri = Uri.parse("" + contacts.getAuto());
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            try {
                                mediaPlayer.setDataSource(holder.context, myUri);
                                mediaPlayer.prepareAsync();
                                mediaPlayer.setOnPreparedListener(new MediaPreparedListener(3, mediaPlayer));
                                handler = new Handler(Looper.getMainLooper());
                                runnable = new PlayerStartTask(mediaPlayer, 1);
                            } catch (Exception e) {
                                mediaPlayer.release();
                                error = e;
                                break prepare;
                            }
                        } else {
                            Context context3 = holder.context;
                            if (PreferencesHelper.getPronunciation(context3) == 2) {
                                Uri myUri = Uri.parse("" + contacts.getAuto2());
                                MediaPlayer mediaPlayer = new MediaPlayer();
                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                try {
                                    mediaPlayer.setDataSource(holder.context, myUri);
                                    mediaPlayer.prepareAsync();
                                    mediaPlayer.setOnPreparedListener(new PreparedListener(mediaPlayer, 3));
                                    handler = new Handler(Looper.getMainLooper());
                                    runnable = new DelayedPlayerRunnable(mediaPlayer, 2);
                                } catch (Exception e) {
                                    mediaPlayer.release();
                                    error = e;
                                    break prepare;
                                }
                            } else {
                                Uri myUri = Uri.parse("" + contacts.getAuto3());
                                MediaPlayer mediaPlayer = new MediaPlayer();
                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                try {
                                    mediaPlayer.setDataSource(holder.context, myUri);
                                    mediaPlayer.prepareAsync();
                                    mediaPlayer.setOnPreparedListener(new MediaPreparedListener(3, mediaPlayer));
                                    handler = new Handler(Looper.getMainLooper());
                                    runnable = new DelayedPlayerRunnable(mediaPlayer, 3);
                                } catch (Exception e) {
                                    mediaPlayer.release();
                                    error = e;
                                    break prepare;
                                }
                            }
                        }
                        try {
                            // The post runs only when setup succeeded; the runnable fires 3000 ms
                            // later on the main looper.
                            handler.postDelayed(runnable, 3000);
                            return;
                        } catch (Exception e) {
                            error = e;
                        }
                    }
                    error.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                FavoriteActivity activity = (FavoriteActivity) this.target;
                // Shows the volume dialog through the activity's fragment manager with no tag.
                new VolumeControllerFragment().show(activity.getSupportFragmentManager(), null);
                return;
            }
            case 3: {
                ContactAdapter holder = (ContactAdapter) this.target;
                // Three states: playing means stop, repeat means replay only the visible item, and
                // neither means play from the visible item to the end of the list.
                boolean playing = holder.playing;
                if (playing) {
                    ImageView imageView = holder.playButton;
                    Context context = holder.context;
                    // Stopping only resets the icon and flags; a running PlaybackRunnable3 kind 1
                    // loop sees playing false before its next item and ends there.
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play));
                    holder.playing = false;
                    holder.repeat = false;
                } else {
                    boolean repeat = holder.repeat;
                    if (repeat) {
                        // playing is set before the thread starts, so a second click takes the
                        // stop branch.
                        holder.playing = true;
                        ImageView imageView = holder.playButton;
                        Context context = holder.context;
                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pause));
                        // The replay runs on a new thread so the click returns at once; the
                        // runnable chosen by setting gets the adapter and this one item.
                        AtomicInteger index = new AtomicInteger(holder.layoutManager.findFirstCompletelyVisibleItemPosition());
                        Object item = ContactAdapter.contacts.get(index.get());
                        Intrinsics.checkNotNullExpressionValue(item, "contactsList.get(itemMain.get())");
                        Contacts contacts = (Contacts) item;
                        Context context2 = holder.context;
                        if (PreferencesHelper.getPronunciation(context2) == 1) {
                            // Setting 1 uses PlaybackRunnable kind 2, 2 uses kind 14, and any
                            // other value ContactPlayRunnable kind 3.
                            new Thread(new PlaybackRunnable(holder, 2, contacts)).start();
                            return;
                        }
                        Context context3 = holder.context;
                        if (PreferencesHelper.getPronunciation(context3) == 2) {
                            new Thread(new PlaybackRunnable(holder, 14, contacts)).start();
                            return;
                        } else {
                            new Thread(new ContactPlayRunnable(holder, contacts, 3)).start();
                            return;
                        }
                    } else if (!playing && !repeat) {
                        // Any failure in this branch, such as -1 when no row is completely
                        // visible, is caught and printed, and no thread starts.
                        try {
                            holder.playButton.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.pause));
                            // subList is a view, not a copy, over the static list from index to
                            // its end: with 10 items and row 3 visible it holds items 3 to 9. The
                            // AtomicInteger object itself goes to the thread, not a copy of its
                            // value.
                            AtomicInteger index = new AtomicInteger(ContactAdapter.contacts.indexOf(ContactAdapter.contacts.get(holder.layoutManager.findFirstCompletelyVisibleItemPosition())));
                            List<Contacts> subList = ContactAdapter.contacts.subList(index.get(), ContactAdapter.contacts.size());
                            Context context = holder.context;
                            if (PreferencesHelper.getPronunciation(context) == 1) {
                                new Thread(new PlaybackTask(holder, subList, index, 1)).start();
                                return;
                            }
                            Context context2 = holder.context;
                            if (PreferencesHelper.getPronunciation(context2) == 2) {
                                // Here playing is left false, because PlaybackRunnable3 kind 1 sets
                                // it itself. That runnable also advances index once per
                                // item.
                                new Thread(new PlaybackRunnable3(holder, subList, index, 1)).start();
                                return;
                            } else {
                                new Thread(new PlaybackTask(holder, subList, index, 5)).start();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
            case 4: {
                GuessTheVoiceActivity activity = (GuessTheVoiceActivity) this.target;
                // The caller receives RESULT_OK with an empty Intent.
                activity.setResult(Activity.RESULT_OK, new Intent());
                // finish right after setResult closes the game and delivers that result to the
                // screen that started it.
                activity.finish();
                return;
            }
            case 5: {
                ContactListAdapter adapter = (ContactListAdapter) this.target;
                try {
                    // The favorite button is hidden and its animation played right away, before
                    // the database and server updates.
                    adapter.favoriteButton.setVisibility(View.INVISIBLE);
                    adapter.favoriteAnimation.setVisibility(View.VISIBLE);
                    adapter.favoriteAnimation.playAnimation();
                    // Runs 3000 ms later with the adapter, whether or not the server call below
                    // succeeds.
                    new Handler(Looper.getMainLooper()).postDelayed(new VisibilityRunnable(adapter, 1), 3000);
                    // The toggle goes by the stored fav text: "0" writes "1", "1" writes "0", and
                    // any other value changes nothing locally but still sends the server request.
                    int indexItem = adapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    Contacts contacts = ContactListAdapter.contacts.get(indexItem);
                    if (Objects.equals(contacts.getFav(), "0")) {
                        adapter.database.updateFavorite("1", contacts.getId());
                    } else if (Objects.equals(contacts.getFav(), "1")) {
                        adapter.database.updateFavorite("0", contacts.getId());
                    }
                    WordApi apiClient = adapter.api;
                    Context context = adapter.context;
                    // The request is queued asynchronously with the user's token, the word name
                    // and its id as text; FavoriteAddedCallback receives the database and the same
                    // id for the reply.
                    apiClient.saveFavorite(String.valueOf(PreferencesHelper.getToken(context)), contacts.getName(), String.valueOf(contacts.getId()),
                            "com.velraRel.german").enqueue(new SecondActivity.FavoriteAddedCallback(adapter.database, contacts.getId()));
                } catch (Exception e) {
                    // A failure anywhere after the animation started, including -1 when no row is
                    // fully visible, is printed; the delayed runnable is already posted.
                    e.printStackTrace();
                }
                return;
            }
            case 6: {
                ActivityResultLauncher launcher = (ActivityResultLauncher) this.target;
                // TIRAMISU and later ask for READ_MEDIA_IMAGES, older releases for
                // READ_EXTERNAL_STORAGE; the launcher must take a permission name string.
                launcher.launch(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE");
                return;
            }
            case 7: {
                SelectGameActivity activity = (SelectGameActivity) this.target;
                // SelectGameActivity is not finished, so Back returns to it.
                activity.startActivity(new Intent(activity, RankListActivity.class));
                return;
            }
            default: {
                // Any kind not matched above, including negative values, lands here.
                SettingsActivity activity = (SettingsActivity) this.target;
                activity.startActivity(new Intent(activity, AboutActivity.class));
                // finish closes settings, so Back from the About screen skips it.
                activity.finish();
                return;
            }
        }
    }

    /**
     * kind must be one of the kinds handled in onClick, and target must be of the type that kind expects.
     */
    public MultiClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
