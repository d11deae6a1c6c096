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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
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
                r4.f_2.f(host1, "this$0");
                new VolumeControllerFragment().R(host1.q());
                break;
            case 1:
                ContactsPlaybackHolder host2 = (ContactsPlaybackHolder) this.target;
                List<Contacts> list = ContactsPlaybackHolder.contacts;
                r4.f_2.f(host2, "this$0");
                try {
                    host2.favoriteIcon.setVisibility(4);
                    host2.favoriteAnimation.setVisibility(0);
                    host2.favoriteAnimation.d();
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new androidx.appcompat.widget.y1_2(2, host2), 3000L);
                    int position = host2.layoutManager.J0();
                    Contacts contacts = ContactsPlaybackHolder.contacts.get(position);
                    // The favourite flips between "0" and "1" locally. Any other stored value is
                    // left as it is, yet the server call below still goes out.
                    if (r4.f_2.a(contacts.getFav(), "0")) {
                        host2.database.updateFavorite("1", contacts.getId());
                    } else if (r4.f_2.a(contacts.getFav(), "1")) {
                        host2.database.updateFavorite("0", contacts.getId());
                    }
                    // The server gets the contact's name and id with the package name, and
                    // FavoriteSaveCallback receives the same contact.
                    host2.api.saveFavorite(String.valueOf(PreferencesHelper.getToken(host2.context)),
                            contacts.getName(), String.valueOf(contacts.getId()),
                            "com.velraRel.german").m(new FavoriteSaveCallback(host2, contacts));
                } catch (Exception e) {
                    // Any failure, including a position outside the list, is printed and ends the
                    // click; view changes made above stay as they are.
                    e.printStackTrace();
                }
                break;
            case 2:
                FavoriteContactsHolder host3 = (FavoriteContactsHolder) this.target;
                List<Contacts> list2 = FavoriteContactsHolder.contacts;
                r4.f_2.f(host3, "this$0");
                try {
                    // Stepping back clears repeat and playing and resets both button icons before
                    // the new word plays.
                    host3.repeat = false;
                    host3.playing = false;
                    host3.repeatButton.setImageDrawable(a0.a_2.b_2.b(host3.context, R.drawable.repeat));
                    host3.playButton.setImageDrawable(a0.a_2.b_2.b(host3.context, R.drawable.play));
                    int position2 = host3.layoutManager.J0();
                    LinearLayoutManager layoutManager = host3.layoutManager;
                    // This is one item before the position read above. At position 0 it is -1, the
                    // lookup throws and the outer catch ends the click with no sound.
                    int i4 = position2 - 1;
                    layoutManager.c1(i4, 20);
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
                                e3.printStackTrace();
                            }
                        } else {
                            Uri uri3 = Uri.parse("" + contacts2.getAuto3());
                            final MediaPlayer mediaPlayer3 = new MediaPlayer();
                            mediaPlayer3.setAudioStreamType(3);
                            try {
                                mediaPlayer3.setDataSource(host3.context, uri3);
                                mediaPlayer3.prepareAsync();
                                mediaPlayer3.setOnPreparedListener(new DelayedPlayListener(5, mediaPlayer3));
                                new Handler(Looper.getMainLooper()).postDelayed(new MediaPlayerTask(mediaPlayer3, 2), 3000L);
                            } catch (Exception e4) {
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
                r4.f_2.f(host4, "this$0");
                // The game needs at least 4 favourites; with 3 or fewer an error dialog shows and
                // nothing starts.
                if (host4.favorites.size() < 4) {
                    z5.b_2.a_2 companion = z5.b_2.f;
                    Typeface typeface = b0.f_2.a(host4.getApplicationContext(), R.font.inter_medium);
                    companion.getClass();
                    z5.b_2.a_2.a(host4, "Error", "At least 4 words must be in favorites!", 2, typeface);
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
                r4.f_2.f(host5, "this$0");
                try {
                    host5.speakerIcon.setVisibility(4);
                    host5.speakerAnimation.setVisibility(0);
                    host5.speakerAnimation.d();
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new androidx.appcompat.widget.t1_2(5, host5), 2400L);
                    int i6 = host5.layoutManager.J0();
                    Object obj = ContactAdapter.contacts.get(i6);
                    r4.f_2.e(obj, "contactsList.get(item)");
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
                                e7.printStackTrace();
                            }
                        } else {
                            Uri uri6 = Uri.parse("" + contacts3.getAuto3());
                            final MediaPlayer mediaPlayer6 = new MediaPlayer();
                            mediaPlayer6.setAudioStreamType(3);
                            try {
                                mediaPlayer6.setDataSource(host5.context, uri6);
                                mediaPlayer6.prepareAsync();
                                mediaPlayer6.setOnPreparedListener(new DelayedPlayListener(8, mediaPlayer6));
                                break;
                            } catch (Exception e8) {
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
                r4.f_2.f(host6, "this$0");
                try {
                    // Moving forward resets repeat, playing and both icons, as kind 2 does when
                    // moving back.
                    host6.repeat = false;
                    host6.playing = false;
                    host6.repeatButton.setImageDrawable(a0.a_2.b_2.b(host6.context, R.drawable.repeat));
                    host6.playButton.setImageDrawable(a0.a_2.b_2.b(host6.context, R.drawable.play));
                    int position3 = host6.layoutManager.J0();
                    LinearLayoutManager layoutManager2 = host6.layoutManager;
                    // This is one item after the current position. At the last item the index runs
                    // past the list, the lookup throws and the outer catch ends the click.
                    int i7 = position3 + 1;
                    layoutManager2.c1(i7, 20);
                    Object obj2 = ContactListAdapter.contacts.get(i7);
                    r4.f_2.e(obj2, "contactsList[item + 1]");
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
                            mediaPlayer7.setOnPreparedListener(new DelayedPlayListener(15, mediaPlayer7));
                            new Handler(Looper.getMainLooper()).postDelayed(new MediaPlayerTask(mediaPlayer7, 5), 3000L);
                        } catch (Exception e10) {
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
                r4.f_2.f(host7, "this$0");
                // Builds the colour dialog with light_blue as the first initial colour, confirm
                // and cancel buttons, then lightness and alpha sliders attached to the picker.
                c2.b_2 builder = new c2.b_2(host7);
                AlertController.b_2 alertParams = builder.a.a;
                alertParams.d = "Choose Color";
                builder.h[0] = Integer.valueOf(a0.a_2.b(host7, R.color.light_blue));
                builder.c.setRenderer(androidx.activity.o_2.p(1));
                builder.c.setDensity(12);
                builder.c.s.add(new BackgroundColorListener(host7));
                ValueHolder valueHolder = new ValueHolder(host7);
                c2.a_2 confirmListener = new c2.a_2(builder, valueHolder);
                alertParams.g = "confirm";
                alertParams.h = confirmListener;
                DialogClickListener dialogClickListener = new DialogClickListener(1);
                alertParams.i = "cancel";
                alertParams.j = dialogClickListener;
                Context context7 = alertParams.a;
                b2.b_2 pickerView = builder.c;
                Integer[] colors = builder.h;
                int length = colors.length;
                int i9 = 0;
                // index of the colour to preselect, from the filled part of the initial colours
                while (true) {
                    if (i9 >= length) {
                        break;
                    } else if (colors[i9] == null) {
                        break;
                    } else {
                        i9++;
                        // Counts the leading non-null colours and halves the count. With only
                        // colours[0] filled the index is 1 / 2 = 0; with three filled it is 3 / 2
                        // = 1.
                        initialIndex = Integer.valueOf(i9 / 2);
                    }
                }
                pickerView.j = colors;
                // The picker gets the array before the index, so the next line reads from the
                // array just set.
                pickerView.k = initialIndex.intValue();
                Integer num = pickerView.j[pickerView.k];
                // A null entry at the chosen index selects -1 instead of a colour.
                pickerView.c(num == null ? -1 : num.intValue(), true);
                builder.c.setShowBorder(true);
                LinearLayout.LayoutParams lightnessParams = new LinearLayout.LayoutParams(-1,
                        c2.b_2.a(context7, R.dimen.default_slider_height));
                e2.c_2 lightnessSlider = new e2.c_2(context7);
                builder.d = lightnessSlider;
                lightnessSlider.setLayoutParams(lightnessParams);
                builder.b.addView(builder.d);
                builder.c.setLightnessSlider(builder.d);
                e2.c_2 lightness = builder.d;
                Integer[] colors2 = builder.h;
                int length2 = colors2.length;
                Integer num2 = 0;
                int i10 = 0;
                // The same count-and-halve rule picks the colour the lightness slider starts from.
                while (true) {
                    if (i10 >= length2) {
                        break;
                    } else if (colors2[i10] == null) {
                        break;
                    } else {
                        i10++;
                        num2 = Integer.valueOf(i10 / 2);
                    }
                }
                lightness.setColor(num2 == null ? -1 : colors2[num2.intValue()].intValue());
                builder.d.setShowBorder(true);
                LinearLayout.LayoutParams alphaParams = new LinearLayout.LayoutParams(-1,
                        c2.b_2.a(context7, R.dimen.default_slider_height));
                e2.b_2 alphaSlider = new e2.b_2(context7);
                builder.e = alphaSlider;
                alphaSlider.setLayoutParams(alphaParams);
                builder.b.addView(builder.e);
                builder.c.setAlphaSlider(builder.e);
                e2.b_2 alpha = builder.e;
                Integer[] colors3 = builder.h;
                int length3 = colors3.length;
                Integer num3 = 0;
                // i2 is reused here and is still 0, since only one case runs per click; the alpha
                // slider starts from the same colour.
                while (true) {
                    if (i2 >= length3) {
                        break;
                    } else if (colors3[i2] == null) {
                        break;
                    } else {
                        i2++;
                        num3 = Integer.valueOf(i2 / 2);
                    }
                }
                alpha.setColor(num3 != null ? colors3[num3.intValue()].intValue() : -1);
                builder.e.setShowBorder(true);
                // The dialog is shown only after both sliders are attached.
                builder.a.a().show();
                break;
            default:
                // toggles password visibility and keeps the cursor where it was
                h3.u_2 holder = (h3.u_2) this.target;
                TextView textView = holder.f;
                if (textView != null) {
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = holder.f;
                    // Only a PasswordTransformationMethod counts as hidden; any other method
                    // counts as visible and gets masked.
                    boolean isPassword = textView2 != null && textView2.getTransformationMethod() instanceof PasswordTransformationMethod;
                    TextView textView3 = holder.f;
                    if (isPassword) {
                        textView3.setTransformationMethod(null);
                    } else {
                        textView3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd gives -1 when there is no cursor, and then no selection is
                    // restored.
                    if (selectionEnd >= 0) {
                        holder.f.setSelection(selectionEnd);
                    }
                    holder.q();
                    break;
                } else {
                    // A holder without its text view makes the click do nothing.
                    return;
                }
        }
    }
}
