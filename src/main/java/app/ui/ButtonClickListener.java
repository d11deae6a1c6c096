/*
 * Routes one click to one of eight actions chosen by kind, casting target to the type that action
 * needs. Kinds 1, 2, 4 and 5 work on a word list. They take the first fully visible item from a
 * layout manager, with 2 and 5 stepping one back or forward first, and look it up in the adapter's
 * static contacts list. They then either toggle its favourite flag in the adapter's database and
 * on the server, or play one of its three pronunciation URIs chosen by preference. Kind 0 shows a
 * volume dialog, 3 opens the game from favourites, 6 a colour picker, and any other kind toggles
 * password visibility.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velraRel.german.ClassifiedWordsDetailActivity;
import com.velraRel.german.Contacts;
import com.velraRel.german.FavoriteActivity;
import com.velraRel.german.R;
import com.velraRel.german.SelectGameActivity;
import com.velraRel.german.SettingsActivity;

import java.util.ArrayList;
import java.util.Objects;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import toast.MessageHelper;
import com.velraRel.german.SecondActivity;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; each value from 0 to 6 has its own branch and every other value falls to
     * the password toggle.
     */
    public final int kind;
    /**
     * Its runtime type must match kind: 0 ClassifiedWordsDetailActivity, 1 ClassifiedWordsAdapter,
     * 2 MainWordsAdapter, 3 FavoriteActivity, 4 ContactAdapter, 5 ContactListAdapter, 6
     * SettingsActivity, otherwise an EditText or null; a mismatch throws ClassCastException, which
     * for kinds 1, 2, 4 and 5 happens before their try blocks and is not caught.
     */
    public final Object target;

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case ends the switch: most with break, kind 4's playback branches with an inner
        // break, and the default either breaks or returns.
        switch (this.kind) {
            case 0:
                ClassifiedWordsDetailActivity host1 = (ClassifiedWordsDetailActivity) this.target;
                // A fresh fragment is built for every click and shown without a tag.
                new VolumeControllerFragment().show(host1.getSupportFragmentManager(), null);
                break;
            case 1:
                ClassifiedWordsAdapter host2 = (ClassifiedWordsAdapter) this.target;
                try {
                    // The button is made invisible rather than gone, so the layout keeps its space
                    // while the animation is shown.
                    host2.favoriteButton.setVisibility(View.INVISIBLE);
                    host2.favoriteAnimation.setVisibility(View.VISIBLE);
                    host2.favoriteAnimation.playAnimation();
                    // Posted before the list lookup, so both views are handed to ShowImageRunnable
                    // after 3000 ms even when the lookup below fails.
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new ShowImageRunnable(host2.favoriteButton, host2.favoriteAnimation, 2), 3000L);
                    // RecyclerView returns -1 when no item is fully visible; contacts.get(-1) then
                    // throws and the catch below logs it, skipping the favourite change.
                    int position = host2.layoutManager.findFirstCompletelyVisibleItemPosition();
                    // The list is static on ClassifiedWordsAdapter, so its order must match what
                    // the layout manager shows for the position to pick the right word.
                    Contacts contacts = ClassifiedWordsAdapter.contacts.get(position);
                    // The flag is stored as text: "0" becomes "1" and "1" becomes "0"; any other
                    // value, null included, leaves the database as is but the server call still
                    // runs.
                    if (Objects.equals(contacts.getFav(), "0")) {
                        host2.database.updateFavorite("1", contacts.getId());
                    } else if (Objects.equals(contacts.getFav(), "1")) {
                        host2.database.updateFavorite("0", contacts.getId());
                    }
                    // The server gets the contact's name and id with the package name, and
                    // SecondActivity.FavoriteAddedCallback receives the database and the contact's id.
                    host2.api.saveFavorite(String.valueOf(PreferencesHelper.getToken(host2.context)),
                            contacts.getName(), String.valueOf(contacts.getId()),
                            "com.velraRel.german").enqueue(new SecondActivity.FavoriteAddedCallback(host2.database, contacts.getId()));
                } catch (Exception e) {
                    // Covers lookup, database and request setup failures; work done before the
                    // failure, such as the started animation, is not undone.
                    e.printStackTrace();
                }
                break;
            case 2:
                MainWordsAdapter host3 = (MainWordsAdapter) this.target;
                try {
                    // Manual stepping clears the repeat and playing flags and puts both buttons
                    // back to the repeat and play icons before the scroll.
                    host3.repeat = false;
                    host3.playing = false;
                    host3.repeatButton.setImageDrawable(ContextCompat.getDrawable(host3.context, R.drawable.repeat));
                    host3.playButton.setImageDrawable(ContextCompat.getDrawable(host3.context, R.drawable.play));
                    int position = host3.layoutManager.findFirstCompletelyVisibleItemPosition();
                    LinearLayoutManager layoutManager = host3.layoutManager;
                    // Example: first fully visible item 5 gives 4, which is scrolled to 20 px from
                    // the top and played; at item 0 the value is -1 and the lookup throws into the
                    // outer catch.
                    int previousPosition = position - 1;
                    layoutManager.scrollToPositionWithOffset(previousPosition, 20);
                    Contacts contacts = MainWordsAdapter.contacts.get(previousPosition);
                    Context context = host3.context;
                    // Preference 1 plays getAuto, 2 plays getAuto2 and any other value getAuto3;
                    // the preference is read again for the second test.
                    if (PreferencesHelper.getPronunciation(context) == 1) {
                        // Concatenating with "" turns a null URI string into the text "null"
                        // instead of throwing here.
                        Uri uri = Uri.parse("" + contacts.getAuto());
                        final MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(host3.context, uri);
                            // prepareAsync returns at once; the prepared listener and a runnable
                            // posted for 3000 ms later both receive the same player.
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new PreparedListener(mediaPlayer, 4));
                            new Handler(Looper.getMainLooper()).postDelayed(new DelayedPlayerRunnable(mediaPlayer, 3), 3000L);
                        } catch (Exception e) {
                            // If setDataSource or prepareAsync throws, the player is released here
                            // so it holds no resources, and no listener or runnable is attached.
                            mediaPlayer.release();
                            e.printStackTrace();
                        }
                    } else {
                        Context context2 = host3.context;
                        if (PreferencesHelper.getPronunciation(context2) == 2) {
                            Uri uri = Uri.parse("" + contacts.getAuto2());
                            final MediaPlayer mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            try {
                                mediaPlayer.setDataSource(host3.context, uri);
                                mediaPlayer.prepareAsync();
                                mediaPlayer.setOnPreparedListener(new MediaPreparedListener(4, mediaPlayer));
                                new Handler(Looper.getMainLooper()).postDelayed(new ReleasePlayerRunnable(mediaPlayer, 3), 3000L);
                            } catch (Exception e) {
                                mediaPlayer.release();
                                e.printStackTrace();
                            }
                        } else {
                            Uri uri = Uri.parse("" + contacts.getAuto3());
                            final MediaPlayer mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            try {
                                mediaPlayer.setDataSource(host3.context, uri);
                                mediaPlayer.prepareAsync();
                                mediaPlayer.setOnPreparedListener(new MediaPreparedListener(5, mediaPlayer));
                                new Handler(Looper.getMainLooper()).postDelayed(new MediaPlayerTask(mediaPlayer, 2), 3000L);
                            } catch (Exception e) {
                                mediaPlayer.release();
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                FavoriteActivity host4 = (FavoriteActivity) this.target;
                // Example: three favourites show the error alert and stop; four or more open the
                // game.
                if (host4.favorites.size() < 4) {
                    Typeface typeface = ResourcesCompat.getFont(host4.getApplicationContext(), R.font.inter_medium);
                    MessageHelper.AlertHelper.show(host4, "Error", "At least 4 words must be in favorites!", 2, typeface);
                    break;
                } else {
                    Intent intent = new Intent(host4, SelectGameActivity.class);
                    // The copy into a new ArrayList gives putParcelableArrayListExtra the
                    // ArrayList type it needs, and its elements must be Parcelable; the receiver
                    // also gets id 1 and fromFavorite true.
                    intent.putExtra("id", 1);
                    intent.putExtra("fromFavorite", true);
                    intent.putParcelableArrayListExtra("favList", new ArrayList<>(host4.favorites));
                    host4.startActivity(intent);
                    break;
                }
            case 4:
                ContactAdapter host5 = (ContactAdapter) this.target;
                try {
                    host5.speakerButton.setVisibility(View.INVISIBLE);
                    host5.speakerAnimation.setVisibility(View.VISIBLE);
                    host5.speakerAnimation.playAnimation();
                    // Here the views are handed to ShowImageRunnable after 2400 ms rather than
                    // 3000, and no delayed runnable receives the player.
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new ShowImageRunnable(host5.speakerButton, host5.speakerAnimation, 5), 2400L);
                    // No step is taken: the fully visible item itself is played, and -1 from a
                    // view with no fully visible item makes the lookup throw into the catch.
                    int position = host5.layoutManager.findFirstCompletelyVisibleItemPosition();
                    Contacts contacts = ContactAdapter.contacts.get(position);
                    Context context = host5.context;
                    if (PreferencesHelper.getPronunciation(context) == 1) {
                        Uri uri = Uri.parse("" + contacts.getAuto());
                        // As in kind 2, prepareAsync returns at once and the listener receives the
                        // prepared player; a setup failure releases it.
                        final MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(host5.context, uri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(8, mediaPlayer));
                            // On success this break leaves the whole switch; on failure control
                            // goes through the catch and reaches the break after the outer try.
                            break;
                        } catch (Exception e) {
                            mediaPlayer.release();
                            e.printStackTrace();
                        }
                    } else {
                        Context context2 = host5.context;
                        if (PreferencesHelper.getPronunciation(context2) == 2) {
                            Uri uri = Uri.parse("" + contacts.getAuto2());
                            final MediaPlayer mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            try {
                                mediaPlayer.setDataSource(host5.context, uri);
                                mediaPlayer.prepareAsync();
                                mediaPlayer.setOnPreparedListener(new WordPreparedListener(8, mediaPlayer));
                                break;
                            } catch (Exception e) {
                                mediaPlayer.release();
                                e.printStackTrace();
                            }
                        } else {
                            Uri uri = Uri.parse("" + contacts.getAuto3());
                            final MediaPlayer mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            try {
                                mediaPlayer.setDataSource(host5.context, uri);
                                mediaPlayer.prepareAsync();
                                mediaPlayer.setOnPreparedListener(new MediaPreparedListener(8, mediaPlayer));
                                break;
                            } catch (Exception e) {
                                mediaPlayer.release();
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                ContactListAdapter host6 = (ContactListAdapter) this.target;
                try {
                    host6.repeat = false;
                    host6.playing = false;
                    host6.favoriteButton.setImageDrawable(ContextCompat.getDrawable(host6.context, R.drawable.repeat));
                    host6.playButton.setImageDrawable(ContextCompat.getDrawable(host6.context, R.drawable.play));
                    // Read before the scroll, so the step is taken from what is shown when
                    // clicked.
                    int position = host6.layoutManager.findFirstCompletelyVisibleItemPosition();
                    LinearLayoutManager layoutManager = host6.layoutManager;
                    // Example: first fully visible item 7 gives 8, scrolled to 20 px from the top
                    // and played; when 7 is the last item, get(8) throws and the outer catch logs
                    // it after the scroll call.
                    int nextPosition = position + 1;
                    layoutManager.scrollToPositionWithOffset(nextPosition, 20);
                    Contacts contacts = ContactListAdapter.contacts.get(nextPosition);
                    Context context = host6.context;
                    if (PreferencesHelper.getPronunciation(context) == 1) {
                        Uri uri = Uri.parse("" + contacts.getAuto());
                        final MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(host6.context, uri);
                            mediaPlayer.prepareAsync();
                            // Player handling matches kind 2: prepared listener plus a runnable
                            // posted for 3000 ms, with release only when setup throws.
                            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(15, mediaPlayer));
                            new Handler(Looper.getMainLooper()).postDelayed(new MediaPlayerTask(mediaPlayer, 5), 3000L);
                        } catch (Exception e) {
                            mediaPlayer.release();
                            e.printStackTrace();
                        }
                    } else {
                        Context context2 = host6.context;
                        if (PreferencesHelper.getPronunciation(context2) == 2) {
                            Uri uri = Uri.parse("" + contacts.getAuto2());
                            final MediaPlayer mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            try {
                                mediaPlayer.setDataSource(host6.context, uri);
                                mediaPlayer.prepareAsync();
                                mediaPlayer.setOnPreparedListener(new PreparedStartListener(mediaPlayer, 10));
                                new Handler(Looper.getMainLooper()).postDelayed(new MediaPlayerDelayTask(mediaPlayer, 4), 3000L);
                            } catch (Exception e) {
                                mediaPlayer.release();
                                e.printStackTrace();
                            }
                        } else {
                            Uri uri = Uri.parse("" + contacts.getAuto3());
                            final MediaPlayer mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            try {
                                mediaPlayer.setDataSource(host6.context, uri);
                                mediaPlayer.prepareAsync();
                                mediaPlayer.setOnPreparedListener(new WordPreparedListener(18, mediaPlayer));
                                new Handler(Looper.getMainLooper()).postDelayed(new PlayerStartTask(mediaPlayer, 6), 3000L);
                            } catch (Exception e) {
                                mediaPlayer.release();
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                SettingsActivity host7 = (SettingsActivity) this.target;
                // Builds the colour dialog with light_blue as the initial colour, confirm and
                // cancel buttons; the picker brings its lightness and alpha sliders.
                ColorConfirmListener confirmListener = new ColorConfirmListener(host7);
                // DialogClickListener with 1 handles cancel; ColorConfirmListener and
                // BackgroundColorListener both get the settings activity.
                DialogClickListener dialogClickListener = new DialogClickListener(1);
                // The dialog is built and shown at once; colour changes go to
                // BackgroundColorListener while it is open and the chosen colour to
                // ColorConfirmListener on confirm.
                ColorPickerDialogBuilder.with(host7).setTitle("Choose Color")
                        .initialColor(ContextCompat.getColor(host7, R.color.light_blue))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12)
                        .setOnColorChangedListener(new BackgroundColorListener(host7))
                        .setPositiveButton("confirm", confirmListener)
                        .setNegativeButton("cancel", dialogClickListener)
                        .build().show();
                break;
            default:
                // toggles password visibility and keeps the cursor where it was
                EditText passwordField = (EditText) this.target;
                if (passwordField != null) {
                    // Saved before the swap because changing the transformation method can move
                    // the cursor; -1 means no selection and is not restored.
                    int selectionEnd = passwordField.getSelectionEnd();
                    boolean isPassword = passwordField != null && passwordField.getTransformationMethod() instanceof PasswordTransformationMethod;
                    // Only a PasswordTransformationMethod counts as hidden: hidden text is shown,
                    // and any other method, or none, is replaced by the password mask.
                    if (isPassword) {
                        passwordField.setTransformationMethod(null);
                    } else {
                        passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        // Restoring the saved end keeps the cursor at the same character; e.g. a
                        // cursor after the 5th character stays after it once the mask is toggled.
                        passwordField.setSelection(selectionEnd);
                    }
                    passwordField.refreshDrawableState();
                    break;
                } else {
                    // A missing field makes the click do nothing.
                    return;
                }
        }
    }
}
