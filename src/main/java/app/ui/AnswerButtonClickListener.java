/*
 * Handles a tap on one answer button of a word quiz, judging it against the first item of the
 * shared list. Mode 0 expects the item's email field and any other mode expects its name field. A
 * match turns the button green, raises the correct-answer counter and its temporary twin through
 * PreferencesHelper, calls onCorrectAnswer, then opens a fresh GuessTheWordActivity with the same
 * position, flags and favorite list and finishes the current one. A mismatch plays the animation,
 * turns the button red, raises both wrong-answer counters and leaves the screen in place.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import com.velraRel.german.Contacts;
import com.velraRel.german.GuessTheWordActivity;
import com.velraRel.german.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance is bound to one button; the other fields are the quiz settings needed to rebuild
 * the same screen after a correct answer.
 */
public final class AnswerButtonClickListener implements View.OnClickListener {
    /**
     * Picks the expected answer: 0 compares the button text with getEmail, every other value with
     * getName.
     */
    public final int mode;
    public final Button button;
    /**
     * Only element 0 is ever read and it is cast to Contacts, so the list must be non-empty and
     * start with a Contacts, or the click throws.
     */
    public final List randomList;
    public final GuessTheWordActivity guessActivity;
    /**
     * Sent back as the "id" extra when the quiz is restarted.
     */
    public final int position;
    public final boolean fromFavorite;
    public final boolean isReverse;
    /**
     * Sent back with putParcelableArrayListExtra, so its elements must be Parcelable.
     */
    public final ArrayList favList;
    /**
     * Played on the button only when the answer is wrong.
     */
    public final Animation animation;

    public AnswerButtonClickListener(Button button, List list, GuessTheWordActivity activity, int position, boolean fromFavorite, boolean isReverse, ArrayList favList, Animation animation, final int mode) {
        this.mode = mode;
        this.button = button;
        this.randomList = list;
        this.guessActivity = activity;
        this.position = position;
        this.fromFavorite = fromFavorite;
        this.isReverse = isReverse;
        this.favList = favList;
        this.animation = animation;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The two branches are the same except for which Contacts field counts as the right
        // answer.
        switch (this.mode) {
            case 0:
                Button button = this.button;
                List randomList = this.randomList;
                GuessTheWordActivity activity = this.guessActivity;
                int position = this.position;
                boolean fromFavorite = this.fromFavorite;
                boolean isReverse = this.isReverse;
                ArrayList favList = this.favList;
                Animation anim = this.animation;
                // Exact, case-sensitive string match, so a difference in case or spacing counts as
                // wrong; Objects.equals gives false rather than throwing if the expected field is
                // null.
                if (Objects.equals(button.getText().toString(), ((Contacts) randomList.get(0)).getEmail())) {
                    button.setBackgroundColor(ContextCompat.getColor(activity, R.color.green));
                    // Each counter step first checks that sharedPrefs is set and throws
                    // UninitializedPropertyAccessException naming it if not, even though the
                    // counters are read and written through static helpers.
                    if (activity.sharedPrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    // Read-modify-write on the stored count, e.g. a stored 4 becomes 5.
                    PreferencesHelper.setCorrectAnswer(activity, PreferencesHelper.getCorrectAnswer(activity) + 1);
                    if (activity.sharedPrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    // The temporary counter is raised by the same step, so both move together on
                    // every correct answer.
                    PreferencesHelper.setCorrectAnswerTemporary(activity, PreferencesHelper.getCorrectAnswerTemporary(activity) + 1);
                    PreferencesHelper preferencesHelper = activity.sharedPrefs;
                    if (preferencesHelper != null) {
                        // All three values come from the same first item that was matched.
                        activity.onCorrectAnswer(preferencesHelper, ((Contacts) randomList.get(0)).getAuto(), ((Contacts) randomList.get(0)).getAuto2(), ((Contacts) randomList.get(0)).getAuto3());
                        // Reload the quiz with the same settings
                        Intent intent = new Intent(activity, GuessTheWordActivity.class);
                        // Passing the same position, flags and list lets the new instance start
                        // with the settings of the one being replaced.
                        intent.putExtra("id", position);
                        intent.putExtra("fromFavorite", fromFavorite);
                        intent.putExtra("isReverse", isReverse);
                        intent.putParcelableArrayListExtra("favList", favList);
                        // The new activity is started before this one finishes, so the answered
                        // question is dropped from the back stack.
                        activity.startActivity(intent);
                        activity.finish();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                // Wrong answer: no new activity starts, so the same question stays on screen.
                button.startAnimation(anim);
                button.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
                if (activity.sharedPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                // Same read-modify-write as the correct counter, e.g. 2 becomes 3; the temporary
                // wrong counter follows.
                PreferencesHelper.setWrongAnswer(activity, PreferencesHelper.getWrongAnswer(activity) + 1);
                if (activity.sharedPrefs != null) {
                    PreferencesHelper.setWrongAnswerTemporary(activity, PreferencesHelper.getWrongAnswerTemporary(activity) + 1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
            // Covers every mode other than 0.
            default:
                Button button2 = this.button;
                List randomList2 = this.randomList;
                GuessTheWordActivity activity2 = this.guessActivity;
                final int position2 = this.position;
                boolean fromFavorite2 = this.fromFavorite;
                boolean isReverse2 = this.isReverse;
                ArrayList favList2 = this.favList;
                Animation anim2 = this.animation;
                // Same flow as mode 0, but the expected answer is the item's name.
                if (Objects.equals(button2.getText().toString(), ((Contacts) randomList2.get(0)).getName())) {
                    button2.setBackgroundColor(ContextCompat.getColor(activity2, R.color.green));
                    if (activity2.sharedPrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    PreferencesHelper.setCorrectAnswer(activity2, PreferencesHelper.getCorrectAnswer(activity2) + 1);
                    if (activity2.sharedPrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    PreferencesHelper.setCorrectAnswerTemporary(activity2, PreferencesHelper.getCorrectAnswerTemporary(activity2) + 1);
                    PreferencesHelper preferencesHelper2 = activity2.sharedPrefs;
                    if (preferencesHelper2 != null) {
                        // Reached only when sharedPrefs is set; otherwise the throw after this
                        // block runs.
                        activity2.onCorrectAnswer(preferencesHelper2, ((Contacts) randomList2.get(0)).getAuto(), ((Contacts) randomList2.get(0)).getAuto2(), ((Contacts) randomList2.get(0)).getAuto3());
                        Intent intent2 = new Intent(activity2, GuessTheWordActivity.class);
                        intent2.putExtra("id", position2);
                        intent2.putExtra("fromFavorite", fromFavorite2);
                        intent2.putExtra("isReverse", isReverse2);
                        intent2.putParcelableArrayListExtra("favList", favList2);
                        activity2.startActivity(intent2);
                        activity2.finish();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                button2.startAnimation(anim2);
                // Red marks a wrong pick; only the tapped button is recolored.
                button2.setBackgroundColor(ContextCompat.getColor(activity2, R.color.red));
                if (activity2.sharedPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                PreferencesHelper.setWrongAnswer(activity2, PreferencesHelper.getWrongAnswer(activity2) + 1);
                if (activity2.sharedPrefs != null) {
                    PreferencesHelper.setWrongAnswerTemporary(activity2, PreferencesHelper.getWrongAnswerTemporary(activity2) + 1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
        }
    }
}
