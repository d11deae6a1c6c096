package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.List;
import java.util.Objects;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.internal.Intrinsics;
import toast.MessageHelper;
import com.velraRel.german.SecondActivity;

/**
 * One listener for several screens. kind picks the action and target is the object it acts on,
 * cast inside that case. A kind paired with the wrong target type throws ClassCastException on
 * click.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        int i2 = 0;
        Integer initialIndex = 0;
        // Kinds 0 to 6 have their own cases; any other value takes the password-toggle case.
        switch (i) {
            case 0:
                ClassifiedWordsDetailActivity host1 = (ClassifiedWordsDetailActivity) this.target;
                int i3 = ClassifiedWordsDetailActivity.INIT_STATE;
                Intrinsics.checkNotNullParameter(host1, "this$0");
                new VolumeControllerFragment().show(host1.getSupportFragmentManager(), null);
                break;
            case 1:
                ContactsPlaybackHolder host2 = (ContactsPlaybackHolder) this.target;
                List<Contacts> list = ContactsPlaybackHolder.contacts;
                Intrinsics.checkNotNullParameter(host2, "this$0");
                try {
                    host2.favoriteIcon.setVisibility(4);
                    host2.favoriteAnimation.setVisibility(0);
                    host2.favoriteAnimation.playAnimation();
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new ShowImageRunnable(host2.favoriteIcon, host2.favoriteAnimation, 2), 3000L);
                    int position = host2.layoutManager.findFirstCompletelyVisibleItemPosition();
                    Contacts contacts = ContactsPlaybackHolder.contacts.get(position);
                    // The favourite flips between "0" and "1" locally. Any other stored value is
                    // left as it is, yet the server call below still goes out.
                    if (Intrinsics.areEqual(contacts.getFav(), "0")) {
                        host2.database.updateFavorite("1", contacts.getId());
                    } else if (Intrinsics.areEqual(contacts.getFav(), "1")) {
                        host2.database.updateFavorite("0", contacts.getId());
                    }
                    // The server gets the contact's name and id with the package name, and
                    // FavoriteSaveCallback receives the same contact.
                    host2.api.saveFavorite(String.valueOf(PreferencesHelper.getToken(host2.context)),
                            contacts.getName(), String.valueOf(contacts.getId()),
                            "com.velraRel.german").enqueue(new SecondActivity.SaveHistoryCallback(host2.database, contacts.getId()));
                } catch (Exception e) {
                    // Any failure, including a position outside the list, is printed and ends the
                    // click; view changes made above stay as they are.
                    e.printStackTrace();
                }
                break;
            case 2:
                FavoriteContactsHolder host3 = (FavoriteContactsHolder) this.target;
                List<Contacts> list2 = FavoriteContactsHolder.contacts;
                Intrinsics.checkNotNullParameter(host3, "this$0");
                try {
                    // Stepping back clears repeat and playing and resets both button icons before
                    // the new word plays.
                    host3.repeat = false;
                    host3.playing = false;
                    host3.repeatButton.setImageDrawable(ContextCompat.getDrawable(host3.context, R.drawable.repeat));
                    host3.playButton.setImageDrawable(ContextCompat.getDrawable(host3.context, R.drawable.play));
                    int position2 = host3.layoutManager.findFirstCompletelyVisibleItemPosition();
                    LinearLayoutManager layoutManager = host3.layoutManager;
                    // This is one item before the position read above. At position 0 it is -1, the
                    // lookup throws and the outer catch ends the click with no sound.
                    int i4 = position2 - 1;
                    layoutManager.scrollToPositionWithOffset(i4, 20);
                    Contacts contacts2 = FavoriteContactsHolder.contacts.get(i4);
                    PreferencesHelper prefs = host3.prefs;
                    Context context = host3.context;
                    Objects.requireNonNull(prefs);
                    // Pronunciation 1 plays getAuto, 2 plays getAuto2, and any other value falls
                    // through to getAuto3.
                    if (PreferencesHelper.getPronunciation(context) == 1) {
                        Uri uri1 = Uri.parse("" + contacts2.getAuto());
                        final MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(3);
                        try {
                            // setDataSource has to come before prepareAsync, because the player
                            // can only prepare once it has a source.
                            mediaPlayer.setDataSource(host3.context, uri1);
                            mediaPlayer.prepareAsync();
                            // Setting the listener after prepareAsync still works, here and in the
                            // branches below. The prepared callback arrives through the main
                            // looper, which cannot run it before this click returns.
                            mediaPlayer.setOnPreparedListener(new PreparedListener(mediaPlayer, 4));
                            // A second task on the same player is queued for 3 s later, whether or
                            // not preparation has finished by then.
                            new Handler(Looper.getMainLooper()).postDelayed(new DelayedPlayerRunnable(mediaPlayer, 3), 3000L);
                        } catch (Exception e2) {
                            mediaPlayer.release();
                            // A source that fails is only printed, and the click ends with no
                            // sound.
                            e2.printStackTrace();
                        }
                    } else {
                        PreferencesHelper prefs2 = host3.prefs;
                        Context context2 = host3.context;
                        Objects.requireNonNull(prefs2);
                        if (PreferencesHelper.getPronunciation(context2) == 2) {
                            Uri uri2 = Uri.parse("" + contacts2.getAuto2());
                            final MediaPlayer mediaPlayer2 = new MediaPlayer();
                            mediaPlayer2.setAudioStreamType(3);
                            try {
                                mediaPlayer2.setDataSource(host3.context, uri2);
                                mediaPlayer2.prepareAsync();
                                mediaPlayer2.setOnPreparedListener(new MediaPreparedListener(4, mediaPlayer2));
                                new Handler(Looper.getMainLooper()).postDelayed(new ReleasePlayerRunnable(mediaPlayer2, 3), 3000L);
                            } catch (Exception e3) {
                                mediaPlayer2.release();
                                e3.printStackTrace();
                            }
                        } else {
                            Uri uri3 = Uri.parse("" + contacts2.getAuto3());
                            final MediaPlayer mediaPlayer3 = new MediaPlayer();
                            mediaPlayer3.setAudioStreamType(3);
                            try {
                                mediaPlayer3.setDataSource(host3.context, uri3);
                                mediaPlayer3.prepareAsync();
                                mediaPlayer3.setOnPreparedListener(new MediaPreparedListener(5, mediaPlayer3));
                                new Handler(Looper.getMainLooper()).postDelayed(new MediaPlayerTask(mediaPlayer3, 2), 3000L);
                            } catch (Exception e4) {
                                mediaPlayer3.release();
                                e4.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                break;
            case 3:
                FavoriteActivity host4 = (FavoriteActivity) this.target;
                int i5 = FavoriteActivity.INIT_STATE;
                Intrinsics.checkNotNullParameter(host4, "this$0");
                // The game needs at least 4 favourites; with 3 or fewer an error dialog shows and
                // nothing starts.
                if (host4.favorites.size() < 4) {
                    Typeface typeface = ResourcesCompat.getFont(host4.getApplicationContext(), R.font.inter_medium);
                    MessageHelper.AlertHelper.show(host4, "Error", "At least 4 words must be in favorites!", 2, typeface);
                    break;
                } else {
                    Intent intent = new Intent(host4, SelectGameActivity.class);
                    intent.putExtra("id", 1);
                    intent.putExtra("fromFavorite", true);
                    // The game receives a copy of the list, so later adds or removes on
                    // host4.favorites do not reach it.
                    intent.putParcelableArrayListExtra("favList", new ArrayList<>(host4.favorites));
                    host4.startActivity(intent);
                    break;
                }
            case 4:
                ContactAdapter host5 = (ContactAdapter) this.target;
                ArrayList<Contacts> arrayList = ContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(host5, "this$0");
                try {
                    host5.speakerIcon.setVisibility(4);
                    host5.speakerAnimation.setVisibility(0);
                    host5.speakerAnimation.playAnimation();
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new ShowImageRunnable(host5.speakerIcon, host5.speakerAnimation, 5), 2400L);
                    int i6 = host5.layoutManager.findFirstCompletelyVisibleItemPosition();
                    Object obj = ContactAdapter.contacts.get(i6);
                    Intrinsics.checkNotNullExpressionValue(obj, "contactsList.get(item)");
                    Contacts contacts3 = (Contacts) obj;
                    PreferencesHelper prefs3 = host5.player;
                    Context context3 = host5.context;
                    Objects.requireNonNull(prefs3);
                    // This is the same three-way pronunciation choice as above. No delayed task
                    // follows, because each branch that succeeds breaks straight out of the
                    // switch.
                    if (PreferencesHelper.getPronunciation(context3) == 1) {
                        Uri uri4 = Uri.parse("" + contacts3.getAuto());
                        final MediaPlayer mediaPlayer4 = new MediaPlayer();
                        mediaPlayer4.setAudioStreamType(3);
                        try {
                            mediaPlayer4.setDataSource(host5.context, uri4);
                            mediaPlayer4.prepareAsync();
                            mediaPlayer4.setOnPreparedListener(new MediaPreparedListener(8, mediaPlayer4));
                            // This break leaves the whole switch, so the catch below runs only
                            // when setting up the player throws.
                            break;
                        } catch (Exception e6) {
                            mediaPlayer4.release();
                            e6.printStackTrace();
                        }
                    } else {
                        PreferencesHelper prefs4 = host5.player;
                        Context context4 = host5.context;
                        Objects.requireNonNull(prefs4);
                        if (PreferencesHelper.getPronunciation(context4) == 2) {
                            Uri uri5 = Uri.parse("" + contacts3.getAuto2());
                            final MediaPlayer mediaPlayer5 = new MediaPlayer();
                            mediaPlayer5.setAudioStreamType(3);
                            try {
                                mediaPlayer5.setDataSource(host5.context, uri5);
                                mediaPlayer5.prepareAsync();
                                mediaPlayer5.setOnPreparedListener(new WordPreparedListener(8, mediaPlayer5));
                                break;
                            } catch (Exception e7) {
                                mediaPlayer5.release();
                                e7.printStackTrace();
                            }
                        } else {
                            Uri uri6 = Uri.parse("" + contacts3.getAuto3());
                            final MediaPlayer mediaPlayer6 = new MediaPlayer();
                            mediaPlayer6.setAudioStreamType(3);
                            try {
                                mediaPlayer6.setDataSource(host5.context, uri6);
                                mediaPlayer6.prepareAsync();
                                mediaPlayer6.setOnPreparedListener(new MediaPreparedListener(8, mediaPlayer6));
                                break;
                            } catch (Exception e8) {
                                mediaPlayer6.release();
                                e8.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e9) {
                    e9.printStackTrace();
                }
                break;
            case 5:
                ContactListAdapter host6 = (ContactListAdapter) this.target;
                ArrayList<Contacts> arrayList2 = ContactListAdapter.contacts;
                Intrinsics.checkNotNullParameter(host6, "this$0");
                try {
                    // Moving forward resets repeat, playing and both icons, as kind 2 does when
                    // moving back.
                    host6.repeat = false;
                    host6.playing = false;
                    host6.repeatButton.setImageDrawable(ContextCompat.getDrawable(host6.context, R.drawable.repeat));
                    host6.playButton.setImageDrawable(ContextCompat.getDrawable(host6.context, R.drawable.play));
                    int position3 = host6.layoutManager.findFirstCompletelyVisibleItemPosition();
                    LinearLayoutManager layoutManager2 = host6.layoutManager;
                    // This is one item after the current position. At the last item the index runs
                    // past the list, the lookup throws and the outer catch ends the click.
                    int i7 = position3 + 1;
                    layoutManager2.scrollToPositionWithOffset(i7, 20);
                    Object obj2 = ContactListAdapter.contacts.get(i7);
                    Intrinsics.checkNotNullExpressionValue(obj2, "contactsList[item + 1]");
                    Contacts contacts4 = (Contacts) obj2;
                    PreferencesHelper prefs5 = host6.prefs;
                    Context context5 = host6.context;
                    Objects.requireNonNull(prefs5);
                    if (PreferencesHelper.getPronunciation(context5) == 1) {
                        Uri uri7 = Uri.parse("" + contacts4.getAuto());
                        final MediaPlayer mediaPlayer7 = new MediaPlayer();
                        mediaPlayer7.setAudioStreamType(3);
                        try {
                            mediaPlayer7.setDataSource(host6.context, uri7);
                            mediaPlayer7.prepareAsync();
                            mediaPlayer7.setOnPreparedListener(new MediaPreparedListener(15, mediaPlayer7));
                            new Handler(Looper.getMainLooper()).postDelayed(new MediaPlayerTask(mediaPlayer7, 5), 3000L);
                        } catch (Exception e10) {
                            mediaPlayer7.release();
                            e10.printStackTrace();
                        }
                    } else {
                        PreferencesHelper prefs6 = host6.prefs;
                        Context context6 = host6.context;
                        Objects.requireNonNull(prefs6);
                        if (PreferencesHelper.getPronunciation(context6) == 2) {
                            Uri uri8 = Uri.parse("" + contacts4.getAuto2());
                            final MediaPlayer mediaPlayer8 = new MediaPlayer();
                            mediaPlayer8.setAudioStreamType(3);
                            try {
                                mediaPlayer8.setDataSource(host6.context, uri8);
                                mediaPlayer8.prepareAsync();
                                mediaPlayer8.setOnPreparedListener(new PreparedStartListener(mediaPlayer8, 10));
                                new Handler(Looper.getMainLooper()).postDelayed(new MediaPlayerDelayTask(mediaPlayer8, 4), 3000L);
                            } catch (Exception e11) {
                                mediaPlayer8.release();
                                e11.printStackTrace();
                            }
                        } else {
                            Uri uri9 = Uri.parse("" + contacts4.getAuto3());
                            final MediaPlayer mediaPlayer9 = new MediaPlayer();
                            mediaPlayer9.setAudioStreamType(3);
                            try {
                                mediaPlayer9.setDataSource(host6.context, uri9);
                                mediaPlayer9.prepareAsync();
                                mediaPlayer9.setOnPreparedListener(new WordPreparedListener(18, mediaPlayer9));
                                new Handler(Looper.getMainLooper()).postDelayed(new PlayerStartTask(mediaPlayer9, 6), 3000L);
                            } catch (Exception e12) {
                                mediaPlayer9.release();
                                e12.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e13) {
                    e13.printStackTrace();
                }
                break;
            case 6:
                SettingsActivity host7 = (SettingsActivity) this.target;
                int i8 = SettingsActivity.INIT_STATE;
                Intrinsics.checkNotNullParameter(host7, "this$0");
                // Builds the colour dialog with light_blue as the initial colour, confirm and
                // cancel buttons; the picker brings its lightness and alpha sliders.
                ValueHolder valueHolder = new ValueHolder(host7);
                DialogClickListener dialogClickListener = new DialogClickListener(1);
                ColorPickerDialogBuilder.with(host7).setTitle("Choose Color")
                        .initialColor(ContextCompat.getColor(host7, R.color.light_blue))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12)
                        .setOnColorChangedListener(new BackgroundColorListener(host7))
                        .setPositiveButton("confirm", valueHolder)
                        .setNegativeButton("cancel", dialogClickListener)
                        .build().show();
                break;
            default:
                // toggles password visibility and keeps the cursor where it was
                EditText holder = (EditText) this.target;
                TextView textView = holder;
                if (textView != null) {
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = holder;
                    // Only a PasswordTransformationMethod counts as hidden; any other method
                    // counts as visible and gets masked.
                    boolean isPassword = textView2 != null && textView2.getTransformationMethod() instanceof PasswordTransformationMethod;
                    TextView textView3 = holder;
                    if (isPassword) {
                        textView3.setTransformationMethod(null);
                    } else {
                        textView3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd gives -1 when there is no cursor, and then no selection is
                    // restored.
                    if (selectionEnd >= 0) {
                        holder.setSelection(selectionEnd);
                    }
                    holder.refreshDrawableState();
                    break;
                } else {
                    // A holder without its text view makes the click do nothing.
                    return;
                }
        }
    }
}
