/*
 * One listener serves two screens, picked by mode. Mode 0 on the classified-words detail screen
 * saves the first fully visible list position and the current category to the "PREFS_FILE"
 * preferences, then hides the image and plays the Lottie animation until a delayed
 * PlaybackRunnable2 swaps them back after 3 seconds. Any other mode on the history screen opens a
 * Yes/No dialog whose Yes handler is a HistoryDialogListener. The four constructor objects are
 * untyped, so each branch casts them, and a wrong pairing fails with ClassCastException only when
 * clicked.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.german.ClassifiedWordsDetailActivity;
import com.velraRel.german.HistoryActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityActionClickListener implements View.OnClickListener {

    /**
     * 0 selects the detail-screen branch; every other value selects the history branch.
     */
    public final int mode;

    public ActivityActionClickListener(AppCompatActivity activity, Object checked, Object extra, View view, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.checked = checked;
        this.extra = extra;
        this.view = view;

    }

    public final AppCompatActivity activity;
    /**
     * In mode 0 this is an AtomicBoolean shared with the delayed runnable; in the history branch
     * it carries the WordApi.
     */
    public final Object checked;
    public final Object extra;
    public final View view;

    @Override
    public final void onClick(View clickedView) {
        switch (this.mode) {
            case 0: {
                ClassifiedWordsDetailActivity detailActivity = (ClassifiedWordsDetailActivity) this.activity;
                AtomicBoolean checked = (AtomicBoolean) this.checked;
                ImageView imageView = (ImageView) this.extra;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.view;
                try {
                    LinearLayoutManager linearLayoutManager = detailActivity.layoutManager;
                    // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                    // when no item is fully visible, and that -1 is what gets stored then.
                    int index = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // The flag gates saving: a first click sets it and saves, and
                    // PlaybackRunnable2 mode 1 clears it 3 s later. A click while it is set only
                    // clears it and saves nothing, so the click after that saves again even if the
                    // animation is still running.
                    if (!checked.get()) {
                        checked.set(true);
                        // Position and category go through two separate editors on the same file,
                        // and each apply() writes in the background.
                        SharedPreferences.Editor positionEditor = detailActivity.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit();
                        positionEditor.putInt("STATE_CLASSIFIED_WORD_KEY", index);
                        positionEditor.apply();
                        String category = detailActivity.category;
                        SharedPreferences.Editor categoryEditor = detailActivity.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit();
                        categoryEditor.putString("CATEGORY_CLASSIFIED_WORD_KEY", category);
                        categoryEditor.apply();
                        imageView.setVisibility(View.INVISIBLE);
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        lottieAnimationView.playAnimation();
                        // After 3000 ms on the activity's handler, PlaybackRunnable2 mode 1 resets
                        // the flag to false, shows the image again and hides the animation.
                        detailActivity.handler.postDelayed(new PlaybackRunnable2(checked, imageView, lottieAnimationView, 1), 3000L);
                    } else {
                        checked.set(false);
                    }
                } catch (Exception e) {
                    // Any exception in the save or the animation is printed and swallowed, so the
                    // click then has no further effect.
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // In this branch the other three objects must be a WordApi, a PreferencesHelper
                // and a RecyclerView.
                HistoryActivity historyActivity = (HistoryActivity) this.activity;
                WordApi wordApi = (WordApi) this.checked;
                PreferencesHelper sharedPrefs = (PreferencesHelper) this.extra;
                RecyclerView recyclerView = (RecyclerView) this.view;
                AlertDialog.Builder builder = new AlertDialog.Builder(historyActivity);
                builder.setTitle("Delete All");
                builder.setMessage("Do you want to delete history?");
                HistoryDialogListener deleteDialog = new HistoryDialogListener(historyActivity, wordApi, sharedPrefs, recyclerView);
                builder.setPositiveButton("Yes", deleteDialog);
                // No only dismisses the dialog; what Yes removes is decided by
                // HistoryDialogListener with the api, preferences and list it receives.
                DismissDialogListener cancelDialog = new DismissDialogListener();
                builder.setNegativeButton("No", cancelDialog);
                builder.create().show();
                return;
            }
        }
    }


}
