/*
 * Serves five click behaviours from one listener, chosen by the mode. Modes 0, 2 and 3 send the
 * trimmed text of a search field to SearchActivity from ClassifiedWordsActivity, HistoryActivity
 * or SearchActivity. Mode 1 opens the screen for a tapped category row and saves its position. Any
 * other mode shows a word's animation and plays its audio in the accent stored under
 * PRONUNCIATION_KEY. The three Object fields carry whatever that mode needs and are cast on every
 * click.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.german.Category;
import com.velraRel.german.ClassifiedWordsActivity;
import com.velraRel.german.ClassifiedWordsDetailActivity;
import com.velraRel.german.FavoriteActivity;
import com.velraRel.german.HistoryActivity;
import com.velraRel.german.SearchActivity;
import com.velraRel.german.SecondActivity;

import app.util.AppUtilsKt;
import kotlin.text.StringsKt;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Fixed at construction, it decides both the branch taken and the types that primary,
     * secondary and tertiary must have.
     */
    public final int mode;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Arguments must match the mode, for example (EditText, ClassifiedWordsActivity,
     * InputMethodManager) for mode 0. A mismatch fails with ClassCastException at click time, not
     * here.
     */
    public ClickHandler(Object primary, Object secondary, Object tertiary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                EditText editText = (EditText) this.primary;
                ClassifiedWordsActivity classifiedWordsActivity = (ClassifiedWordsActivity) this.secondary;
                InputMethodManager inputMethodManager = (InputMethodManager) this.tertiary;
                // Empty or whitespace-only input does nothing. Text such as "  Haus " is trimmed
                // and sent as "Haus" under the "search" extra.
                if (StringsKt.trim(editText.getText().toString()).toString().length() > 0) {
                    Intent intent = new Intent(classifiedWordsActivity, SearchActivity.class);
                    intent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
                    classifiedWordsActivity.startActivity(intent);
                    // The keyboard is hidden using the window token of whichever view in the
                    // activity now has focus. The field is then cleared so it is empty on return.
                    View currentFocus = classifiedWordsActivity.getCurrentFocus();
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    editText.getText().clear();
                    return;
                }
                return;
            case 1:
                // The holder is only used for its layout position, read at click time, so it
                // reflects the row's current place.
                RecyclerView.ViewHolder holder = (CategoryAdapter.CategoryViewHolder) this.primary;
                CategoryAdapter adapter = (CategoryAdapter) this.secondary;
                Category category = (Category) this.tertiary;
                // holder.getLayoutPosition() values 0 and 1 open fixed screens. Every other value opens the
                // category detail, so category is only read in that branch.
                if (holder.getLayoutPosition() == 0) {
                    adapter.context.startActivity(new Intent(adapter.context, FavoriteActivity.class));
                } else if (holder.getLayoutPosition() == 1) {
                    adapter.context.startActivity(new Intent(adapter.context, HistoryActivity.class));
                } else {
                    Intent intent2 = new Intent(adapter.context, ClassifiedWordsDetailActivity.class);
                    // The keys id, category, Us, Au and Uk are what the detail screen receives,
                    // and the three audio values come straight from the Category.
                    intent2.putExtra("id", category.getId());
                    intent2.putExtra("category", category.getName());
                    intent2.putExtra("Us", category.getUsAudio());
                    intent2.putExtra("Au", category.getAuAudio());
                    intent2.putExtra("Uk", category.getUkAudio());
                    adapter.context.startActivity(intent2);
                }
                // Remember the position of the opened category
                Context context = adapter.context;
                int position = holder.getLayoutPosition();
                // The position is written for all three branches, so 0 or 1 from the fixed screens
                // is stored too. apply() updates the in-memory value at once and writes to disk in
                // the background.
                SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("CATEGORY_POS_KEY", position);
                editor.apply();
                return;
            case 2:
                EditText editText2 = (EditText) this.primary;
                HistoryActivity historyActivity = (HistoryActivity) this.secondary;
                InputMethodManager inputMethodManager2 = (InputMethodManager) this.tertiary;
                // Same steps as mode 0, launched from HistoryActivity.
                if (StringsKt.trim(editText2.getText().toString()).toString().length() > 0) {
                    Intent intent3 = new Intent(historyActivity, SearchActivity.class);
                    intent3.putExtra("search", StringsKt.trim(editText2.getText().toString()).toString());
                    historyActivity.startActivity(intent3);
                    View currentFocus2 = historyActivity.getCurrentFocus();
                    inputMethodManager2.hideSoftInputFromWindow(currentFocus2.getWindowToken(), 0);
                    editText2.getText().clear();
                    return;
                }
                return;
            case 3:
                EditText editText3 = (EditText) this.primary;
                SearchActivity searchActivity = (SearchActivity) this.secondary;
                InputMethodManager inputMethodManager3 = (InputMethodManager) this.tertiary;
                if (StringsKt.trim(editText3.getText().toString()).toString().length() > 0) {
                    // Starts a fresh SearchActivity with the new query and then finishes the
                    // current one, so repeated searches replace the screen instead of piling up on
                    // the back stack.
                    Intent intent4 = new Intent(searchActivity, SearchActivity.class);
                    intent4.putExtra("search", StringsKt.trim(editText3.getText().toString()).toString());
                    searchActivity.startActivity(intent4);
                    View currentFocus3 = searchActivity.getCurrentFocus();
                    inputMethodManager3.hideSoftInputFromWindow(currentFocus3.getWindowToken(), 0);
                    editText3.getText().clear();
                    searchActivity.finish();
                    return;
                }
                return;
            default:
                ImageView icon = (ImageView) this.primary;
                LottieAnimationView animationView = (LottieAnimationView) this.secondary;
                SecondActivity activity = (SecondActivity) this.tertiary;
                // The icon turns invisible while the animation is shown. The Handler is
                // bound to the main looper, so ShowImageRunnable runs on the UI thread 2400 ms
                // later.
                icon.setVisibility(View.INVISIBLE);
                animationView.setVisibility(View.VISIBLE);
                animationView.playAnimation();
                new Handler(Looper.getMainLooper()).postDelayed(new ShowImageRunnable(icon, animationView, 1), 2400L);
                // getPronunciation returns 1 when nothing is stored, so usAudio is the default. A
                // stored 2 picks ausAudio, and any other value picks brAudio.
                if (PreferencesHelper.getPronunciation(activity) == 1) {
                    // The audio field is turned into a string and parsed as a URI that
                    // setDataSource resolves against the activity.
                    Uri uri = Uri.parse(new StringBuilder("").append(activity.usAudio).toString());
                    MediaPlayer player = AppUtilsKt.createPlayer(AudioManager.STREAM_MUSIC);
                    try {
                        player.setDataSource(activity, uri);
                        // prepareAsync returns at once and prepares in the background, and the
                        // listener set next receives the prepared player.
                        player.prepareAsync();
                        try {
                            player.setOnPreparedListener(new MediaPreparedListener(18, player));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } catch (Exception e) {
                        player.release();
                        e.printStackTrace();
                        return;
                    }
                } else {
                    if (PreferencesHelper.getPronunciation(activity) == 2) {
                        Uri uri = Uri.parse(new StringBuilder("").append(activity.ausAudio).toString());
                        MediaPlayer player = AppUtilsKt.createPlayer(AudioManager.STREAM_MUSIC);
                        try {
                            player.setDataSource(activity, uri);
                            player.prepareAsync();
                            try {
                                // This accent attaches WordPreparedListener(21, player), where the
                                // other two attach MediaPreparedListener(18, player).
                                player.setOnPreparedListener(new WordPreparedListener(21, player));
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        } catch (Exception e) {
                            player.release();
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        // Any stored value other than 1 or 2, including 0 or a negative number,
                        // plays brAudio.
                        Uri uri = Uri.parse(new StringBuilder("").append(activity.brAudio).toString());
                        MediaPlayer player = AppUtilsKt.createPlayer(AudioManager.STREAM_MUSIC);
                        try {
                            player.setDataSource(activity, uri);
                            player.prepareAsync();
                            try {
                                player.setOnPreparedListener(new MediaPreparedListener(18, player));
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        } catch (Exception e) {
                            player.release();
                            e.printStackTrace();
                            return;
                        }
                    }
                }
        }
    }
}
