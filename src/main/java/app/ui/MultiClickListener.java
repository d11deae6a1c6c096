package app.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.graphics.ColorResources;
import app.thread.ListThreadRunnable;
import app.thread.PlayContactVoiceTask;
import app.kotlin.KotlinIntrinsics;

import com.velraRel.german.AboutActivity;
import com.velraRel.german.Contacts;
import com.velraRel.german.FavoriteActivity;
import com.velraRel.german.GuessTheVoiceActivity;
import com.velraRel.german.R;
import com.velraRel.german.RankListActivity;
import com.velraRel.german.SelectGameActivity;
import com.velraRel.german.SettingsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Single click handler shared by several screens. The id picks the branch and fixes what target
 * must be: 0 ContactsPlaybackHolder, 1 HistoryWordsHolder, 2 FavoriteActivity, 3 GuessWordsHolder,
 * 4 GuessTheVoiceActivity, 5 FavoriteListFragment, 6 a result launcher, 7 SelectGameActivity, and
 * any other value SettingsActivity. A mismatched pair fails with ClassCastException, but only when
 * the view is clicked.
 */
public final class MultiClickListener implements View.OnClickListener {

    public final int id;

    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                ContactsPlaybackHolder holder = (ContactsPlaybackHolder) this.target;
                KotlinIntrinsics.checkNotNullParameter(holder, "this$0");
                try {
                    holder.repeatButton.setVisibility(View.INVISIBLE);
                    holder.animation.setVisibility(View.VISIBLE);
                    holder.animation.d();
                    // Runs on the main looper 2400 ms later with the holder, whether or not the
                    // playback setup below succeeds.
                    new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.b_2(6, holder), 2400);
                    // An out-of-range index makes get below throw; the outer catch only logs it.
                    int indexItem = holder.layoutManager.J0();
                    Contacts contacts = ContactsPlaybackHolder.contacts.get(indexItem);
                    UserPrefs userPrefs = holder.prefs;
                    Context context = holder.context;
                    userPrefs.getClass();
                    Throwable error;
                    // Any setup exception breaks out of this block to the single printStackTrace
                    // below; the success path returns from inside it.
                    prepare:
                    {
                        MediaPlayer mediaPlayer;
                        MediaPlayer.OnPreparedListener listener;
                        // Pronunciation 1 plays getAuto, 2 plays getAuto2, and any other value
                        // plays getAuto3. Every playback branch in this file uses the same
                        // mapping.
                        if (UserPrefs.getPronunciation(context) == 1) {
                            // Concatenating with "" turns a null source into the text "null"
                            // instead of passing null to Uri.parse.
                            Uri myUri = Uri.parse("" + contacts.getAuto());
                            mediaPlayer = new MediaPlayer();
                            // 3 is AudioManager.STREAM_MUSIC.
                            mediaPlayer.setAudioStreamType(3);
                            try {
                                mediaPlayer.setDataSource(holder.context, myUri);
                                // Preparation is asynchronous, so this returns before the audio is
                                // ready; the listener attached after the block handles the
                                // prepared player.
                                mediaPlayer.prepareAsync();
                                listener = new PlayerStartListener(1, mediaPlayer);
                            } catch (Exception e) {
                                error = e;
                                break prepare;
                            }
                        } else {
                            UserPrefs userPrefs2 = holder.prefs;
                            Context context2 = holder.context;
                            userPrefs2.getClass();
                            if (UserPrefs.getPronunciation(context2) == 2) {
                                Uri myUri2 = Uri.parse("" + contacts.getAuto2());
                                mediaPlayer = new MediaPlayer();
                                mediaPlayer.setAudioStreamType(3);
                                try {
                                    mediaPlayer.setDataSource(holder.context, myUri2);
                                    mediaPlayer.prepareAsync();
                                    listener = new PlayOnPreparedListener(3, mediaPlayer);
                                } catch (Exception e) {
                                    error = e;
                                    break prepare;
                                }
                            } else {
                                Uri myUri3 = Uri.parse("" + contacts.getAuto3());
                                mediaPlayer = new MediaPlayer();
                                mediaPlayer.setAudioStreamType(3);
                                try {
                                    mediaPlayer.setDataSource(holder.context, myUri3);
                                    mediaPlayer.prepareAsync();
                                    listener = new PlayerPreparedListener(mediaPlayer, 1);
                                } catch (Exception e) {
                                    error = e;
                                    break prepare;
                                }
                            }
                        }
                        try {
                            mediaPlayer.setOnPreparedListener(listener);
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
            case 1: {
                // Advances to the next item. It resets the repeat and play state and icons, moves
                // the list on, and plays the item after the current one.
                HistoryWordsHolder holder = (HistoryWordsHolder) this.target;
                List<Contacts> contactsList = HistoryWordsHolder.contacts;
                KotlinIntrinsics.checkNotNullParameter(holder, "this$0");
                try {
                    holder.repeat = false;
                    holder.playing = false;
                    ImageView imageView = holder.repeatButton;
                    Context context = holder.context;
                    Object lock = ColorResources.lock;
                    imageView.setImageDrawable(ColorResources.ResourceHelper.getDrawable(context, R.drawable.repeat));
                    holder.playButton.setImageDrawable(ColorResources.ResourceHelper.getDrawable(holder.context, R.drawable.play));
                    int nextIndexItem = holder.layoutManager.J0();
                    LinearLayoutManager layoutManager = holder.layoutManager;
                    layoutManager.c1(1 + nextIndexItem, 20);
                    // At the last item, index + 1 is out of range, so the exception is caught
                    // below and nothing plays.
                    Contacts contacts = HistoryWordsHolder.contacts.get(nextIndexItem + 1);
                    UserPrefs userPrefs = holder.prefs;
                    Context context2 = holder.context;
                    userPrefs.getClass();
                    Throwable error;
                    prepare:
                    {
                        Handler handler;
                        Runnable runnable;
                        if (UserPrefs.getPronunciation(context2) == 1) {
                            Uri myUri = Uri.parse("" + contacts.getAuto());
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(3);
                            try {
                                mediaPlayer.setDataSource(holder.context, myUri);
                                mediaPlayer.prepareAsync();
                                mediaPlayer.setOnPreparedListener(new PlayerStartListener(3, mediaPlayer));
                                handler = new Handler(Looper.getMainLooper());
                                runnable = new DelayedPlayRunnable(mediaPlayer, 1);
                            } catch (Exception e) {
                                error = e;
                                break prepare;
                            }
                        } else {
                            UserPrefs userPrefs2 = holder.prefs;
                            Context context3 = holder.context;
                            userPrefs2.getClass();
                            if (UserPrefs.getPronunciation(context3) == 2) {
                                Uri myUri2 = Uri.parse("" + contacts.getAuto2());
                                MediaPlayer mediaPlayer = new MediaPlayer();
                                mediaPlayer.setAudioStreamType(3);
                                try {
                                    mediaPlayer.setDataSource(holder.context, myUri2);
                                    mediaPlayer.prepareAsync();
                                    mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(mediaPlayer, 3));
                                    handler = new Handler(Looper.getMainLooper());
                                    runnable = new DelayedPauseRunnable(mediaPlayer, 2);
                                } catch (Exception e) {
                                    error = e;
                                    break prepare;
                                }
                            } else {
                                Uri myUri3 = Uri.parse("" + contacts.getAuto3());
                                MediaPlayer mediaPlayer = new MediaPlayer();
                                mediaPlayer.setAudioStreamType(3);
                                try {
                                    mediaPlayer.setDataSource(holder.context, myUri3);
                                    mediaPlayer.prepareAsync();
                                    mediaPlayer.setOnPreparedListener(new PreparedDelayRunnable(3, mediaPlayer));
                                    handler = new Handler(Looper.getMainLooper());
                                    runnable = new DelayedStopRunnable(mediaPlayer, 2);
                                } catch (Exception e) {
                                    error = e;
                                    break prepare;
                                }
                            }
                        }
                        try {
                            // The runnable receives the same player and runs 3000 ms later on the
                            // main thread.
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
                int flag = FavoriteActivity.initFlag;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                new SettingsSheet().R(activity.q());
                return;
            }
            case 3: {
                // Play/pause toggle with three states. If playing, it stops. If stopped with
                // repeat set, it plays the current item once. If stopped without repeat, it plays
                // from the current item to the end of the list. Playback runs on new background
                // threads.
                GuessWordsHolder holder = (GuessWordsHolder) this.target;
                ArrayList<Contacts> contactsList = GuessWordsHolder.contacts;
                KotlinIntrinsics.checkNotNullParameter(holder, "this$0");
                boolean playing = holder.playing;
                if (playing) {
                    ImageView imageView = holder.playButton;
                    Context context = holder.context;
                    Object lock = ColorResources.lock;
                    imageView.setImageDrawable(ColorResources.ResourceHelper.getDrawable(context, R.drawable.play));
                    // The list loop started for pronunciation 2 (PlaybackRunnable3 case 1) checks
                    // this flag before each item. Clearing it stops that loop at the next item
                    // while the current clip finishes.
                    holder.playing = false;
                    holder.repeat = false;
                } else {
                    boolean repeat = holder.repeat;
                    if (repeat) {
                        holder.playing = true;
                        ImageView imageView = holder.playButton;
                        Context context = holder.context;
                        Object lock = ColorResources.lock;
                        imageView.setImageDrawable(ColorResources.ResourceHelper.getDrawable(context, R.drawable.pause));
                        // playing is set before the thread starts, so a second click takes the
                        // stop branch.
                        AtomicInteger atomicInteger = new AtomicInteger(holder.layoutManager.J0());
                        Object item = GuessWordsHolder.contacts.get(atomicInteger.get());
                        KotlinIntrinsics.checkNotNullExpressionValue(item, "contactsList.get(itemMain.get())");
                        Contacts contacts = (Contacts) item;
                        UserPrefs userPrefs = holder.prefs;
                        Context context2 = holder.context;
                        userPrefs.getClass();
                        if (UserPrefs.getPronunciation(context2) == 1) {
                            new Thread(new ContactThreadRunnable(holder, 2, contacts)).start();
                            return;
                        }
                        UserPrefs userPrefs2 = holder.prefs;
                        Context context3 = holder.context;
                        userPrefs2.getClass();
                        if (UserPrefs.getPronunciation(context3) == 2) {
                            new Thread(new PlayContactVoiceTask(holder, 3, contacts)).start();
                            return;
                        } else {
                            new Thread(new ContactPlayRunnable(holder, contacts, 3)).start();
                            return;
                        }
                    } else if (!playing && !repeat) {
                        try {
                            Object lock = ColorResources.lock;
                            holder.playButton.setImageDrawable(ColorResources.ResourceHelper.getDrawable(holder.context, R.drawable.pause));
                            // indexOf returns the first equal element, so duplicates move the
                            // start back. For [A, B, A] with position 2 shown, the index becomes 0
                            // and all three items play.
                            AtomicInteger atomicInteger = new AtomicInteger(GuessWordsHolder.contacts.indexOf(GuessWordsHolder.contacts.get(holder.layoutManager.J0())));
                            // subList is a view of the shared list, from the current item to the
                            // end. The shared list must not be structurally changed while the
                            // thread iterates this view.
                            List<Contacts> subList = GuessWordsHolder.contacts.subList(atomicInteger.get(), GuessWordsHolder.contacts.size());
                            KotlinIntrinsics.checkNotNullExpressionValue(subList, "contactsList.subList(\n  …                        )");
                            UserPrefs userPrefs = holder.prefs;
                            Context context = holder.context;
                            userPrefs.getClass();
                            if (UserPrefs.getPronunciation(context) == 1) {
                                new Thread(new ContactListThreadRunnable(holder, subList, atomicInteger, 1)).start();
                                return;
                            }
                            UserPrefs userPrefs2 = holder.prefs;
                            Context context2 = holder.context;
                            userPrefs2.getClass();
                            if (UserPrefs.getPronunciation(context2) == 2) {
                                // Here playing is left false, because PlaybackRunnable3 id 1 sets
                                // it itself. That runnable also advances atomicInteger once per
                                // item.
                                new Thread(new PlaybackRunnable3(holder, subList, atomicInteger, 1)).start();
                                return;
                            } else {
                                new Thread(new ListThreadRunnable(holder, subList, atomicInteger, 3)).start();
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
                int flag = GuessTheVoiceActivity.initFlag;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                // -1 is Activity.RESULT_OK; the caller receives it with an empty Intent.
                activity.setResult(-1, new Intent());
                activity.finish();
                return;
            }
            case 5: {
                FavoriteListFragment fragment = (FavoriteListFragment) this.target;
                ArrayList<Contacts> contactsList = FavoriteListFragment.contacts;
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                try {
                    fragment.repeatButton.setVisibility(View.INVISIBLE);
                    fragment.firstAnimation.setVisibility(View.VISIBLE);
                    fragment.firstAnimation.d();
                    // Runs 3000 ms later with the fragment, whether or not the server call below
                    // succeeds.
                    new Handler(Looper.getMainLooper()).postDelayed(new FavoriteFragmentRunnable(fragment, 1), 3000);
                    int indexItem = fragment.layoutManager.J0();
                    Object item = FavoriteListFragment.contacts.get(indexItem);
                    KotlinIntrinsics.checkNotNullExpressionValue(item, "contactsList[indexItem]");
                    Contacts contacts = (Contacts) item;
                    // The stored favorite flag is flipped locally before the server is asked. A
                    // value other than "0" or "1" is left unchanged but still posted.
                    if (KotlinIntrinsics.areEqual(contacts.getFav(), "0")) {
                        fragment.controller.updateFavorite("1", contacts.getId());
                    } else if (KotlinIntrinsics.areEqual(contacts.getFav(), "1")) {
                        fragment.controller.updateFavorite("0", contacts.getId());
                    }
                    ApiClient apiClient = fragment.listener;
                    UserPrefs userPrefs = fragment.prefs;
                    Context context = fragment.context;
                    userPrefs.getClass();
                    apiClient.postFavorite(String.valueOf(UserPrefs.getToken(context)), contacts.getName(), String.valueOf(contacts.getId()),
                            "com.velraRel.german").m(new PersonalCallback(fragment, contacts));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 6: {
                androidx.activity.result.c_2 launcher = (androidx.activity.result.c_2) this.target;
                int flag = SelectGameActivity.initFlag;
                KotlinIntrinsics.checkNotNullParameter(launcher, "$readExternalPermissionProfileEdit");
                // From API 33, image reads use READ_MEDIA_IMAGES; older releases still need
                // READ_EXTERNAL_STORAGE.
                launcher.a(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE");
                return;
            }
            case 7: {
                SelectGameActivity activity = (SelectGameActivity) this.target;
                int flag = SelectGameActivity.initFlag;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, RankListActivity.class));
                return;
            }
            default: {
                SettingsActivity activity = (SettingsActivity) this.target;
                int flag = SettingsActivity.initFlag;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                // Settings is finished, so leaving About does not return to it.
                activity.startActivity(new Intent(activity, AboutActivity.class));
                activity.finish();
                return;
            }
        }
    }

    /**
     * i must be one of the ids handled in onClick, and obj must be of the type that id expects.
     */
    public MultiClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
