/*
 * Answer-button listener for two quiz screens. Mode 0 (voice quiz) compares the button text with
 * the email of the first Contacts in the list, and any other mode (word quiz) compares it with the
 * name. A match paints the button green, adds one to both the lasting and the temporary correct
 * counters in PreferencesHelper, and starts a fresh instance of the same activity with id,
 * fromFavorite, isReverse and favList carried over before finishing the current one. A miss plays
 * the shake animation, paints the button red and adds one to both wrong counters, leaving the
 * screen in place so another button can be tried.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.velraRel.german.Contacts;
import com.velraRel.german.GuessTheVoiceActivity;
import com.velraRel.german.GuessTheWordActivity;
import com.velraRel.german.R;


import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public final class CheckAnswerClickListener implements View.OnClickListener {

    /**
     * 0 expects a GuessTheVoiceActivity, any other value a GuessTheWordActivity; the cast in
     * onClick fails otherwise.
     */
    public final int mode;

    /**
     * randomList must not be empty: its element 0 is the correct answer in both modes, and get(0)
     * on an empty list throws IndexOutOfBoundsException.
     */
    public CheckAnswerClickListener(Button answerButton, List randomList, AppCompatActivity activity, int id, boolean fromFavorite, boolean isReverse, ArrayList favList, Animation shakeAnimation, int mode) {
        this.mode = mode;
        this.answerButton = answerButton;
        this.contacts = randomList;
        this.activity = activity;
        this.id = id;
        this.fromFavorite = fromFavorite;
        this.isReverse = isReverse;
        this.favList = favList;
        this.animation = shakeAnimation;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Button button = this.answerButton;
                List randomList = this.contacts;
                GuessTheVoiceActivity voiceActivity = (GuessTheVoiceActivity) this.activity;
                int id = this.id;
                boolean fromFavorite = this.fromFavorite;
                boolean isReverse = this.isReverse;
                ArrayList favList = this.favList;
                Animation shakeAnimation = this.animation;
                // Objects.equals accepts a null email without throwing; since the button text is
                // never null, a null email never matches. Button text "Hund" against email "Hund"
                // takes the correct branch.
                if (Objects.equals(button.getText().toString(), ((Contacts) randomList.get(0)).getEmail())) {
                    button.setBackgroundColor(ContextCompat.getColor(voiceActivity, R.color.green));
                    // Each counter is read and written back plus one, so a stored 4 becomes 5; the
                    // temporary pair gets the same step.
                    int correctAnswers = PreferencesHelper.getCorrectAnswer(voiceActivity);
                    PreferencesHelper.setCorrectAnswer(voiceActivity, correctAnswers + 1);
                    int correctAnswersTemporary = PreferencesHelper.getCorrectAnswerTemporary(voiceActivity);
                    PreferencesHelper.setCorrectAnswerTemporary(voiceActivity, correctAnswersTemporary + 1);
                    // The new instance gets the same settings as extras and loads the next
                    // question, and finishing this one keeps only one quiz screen on the back
                    // stack.
                    Intent intent = new Intent(voiceActivity, GuessTheVoiceActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("fromFavorite", fromFavorite);
                    intent.putExtra("isReverse", isReverse);
                    intent.putParcelableArrayListExtra("favList", favList);
                    voiceActivity.startActivity(intent);
                    voiceActivity.finish();
                } else {
                    // Nothing stops repeated clicks here, so pressing the same wrong button twice
                    // adds 2 to each wrong counter.
                    button.startAnimation(shakeAnimation);
                    button.setBackgroundColor(ContextCompat.getColor(voiceActivity, R.color.red));
                    int wrongAnswers = PreferencesHelper.getWrongAnswer(voiceActivity);
                    PreferencesHelper.setWrongAnswer(voiceActivity, wrongAnswers + 1);
                    int wrongAnswersTemporary = PreferencesHelper.getWrongAnswerTemporary(voiceActivity);
                    PreferencesHelper.setWrongAnswerTemporary(voiceActivity, wrongAnswersTemporary + 1);
                }
                return;
            }
            default: {
                Button button2 = this.answerButton;
                List randomList2 = this.contacts;
                GuessTheWordActivity activity = (GuessTheWordActivity) this.activity;
                int id2 = this.id;
                boolean fromFavorite2 = this.fromFavorite;
                boolean isReverse2 = this.isReverse;
                ArrayList favList2 = this.favList;
                Animation shakeAnimation2 = this.animation;
                // The word quiz takes the name as the answer instead of the email.
                if (Objects.equals(button2.getText().toString(), ((Contacts) randomList2.get(0)).getName())) {
                    button2.setBackgroundColor(ContextCompat.getColor(activity, R.color.green));
                    int correctAnswers = PreferencesHelper.getCorrectAnswer(activity);
                    PreferencesHelper.setCorrectAnswer(activity, correctAnswers + 1);
                    int correctAnswersTemporary = PreferencesHelper.getCorrectAnswerTemporary(activity);
                    PreferencesHelper.setCorrectAnswerTemporary(activity, correctAnswersTemporary + 1);
                    // Only the word quiz reports the hit to the activity, passing its sharedPrefs
                    // and the getAuto, getAuto2 and getAuto3 values of the correct entry, before
                    // moving on.
                    activity.onCorrectAnswer(activity.sharedPrefs, ((Contacts) randomList2.get(0)).getAuto(), ((Contacts) randomList2.get(0)).getAuto2(), ((Contacts) randomList2.get(0)).getAuto3());
                    Intent intent2 = new Intent(activity, GuessTheWordActivity.class);
                    intent2.putExtra("id", id2);
                    intent2.putExtra("fromFavorite", fromFavorite2);
                    intent2.putExtra("isReverse", isReverse2);
                    intent2.putParcelableArrayListExtra("favList", favList2);
                    activity.startActivity(intent2);
                    activity.finish();
                } else {
                    // Same miss handling as the voice quiz: shake, red, and both wrong counters
                    // plus one.
                    button2.startAnimation(shakeAnimation2);
                    button2.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
                    int wrongAnswers = PreferencesHelper.getWrongAnswer(activity);
                    PreferencesHelper.setWrongAnswer(activity, wrongAnswers + 1);
                    int wrongAnswersTemporary = PreferencesHelper.getWrongAnswerTemporary(activity);
                    PreferencesHelper.setWrongAnswerTemporary(activity, wrongAnswersTemporary + 1);
                }
                return;
            }
        }
    }

    /**
     * All fields are set once in the constructor; contacts holds the list whose first element is
     * the answer for both branches.
     */
    public final Button answerButton;
    public final List contacts;
    public final AppCompatActivity activity;
    public final int id;
    public final boolean fromFavorite;
    public final boolean isReverse;
    public final ArrayList favList;
    public final Animation animation;

}
