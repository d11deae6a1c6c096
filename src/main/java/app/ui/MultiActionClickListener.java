/*
 * Click listener whose mode picks the job and decides how its two loosely typed fields are cast:
 * mode 0 marks the intro as seen and moves to the word list, and any other mode advances a repeat
 * counter on SecondActivity and shows it in a badge.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import com.velraRel.german.ClassifiedWordsActivity;
import com.velraRel.german.IntroActivity;
import com.velraRel.german.SecondActivity;

import ru.nikartm.support.ImageBadgeView;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * A SecondActivity for non-zero modes; mode 0 does not read it.
     */
    public final Object target;

    /**
     * Must be an IntroActivity for mode 0 and an ImageBadgeView otherwise, or the cast throws
     * ClassCastException.
     */
    public final KeyEvent.Callback callback;

    public final int mode;

    public MultiActionClickListener(
            Object target,
            KeyEvent.Callback callback,
            int mode
    ) {
        this.mode = mode;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                IntroActivity introActivity = (IntroActivity) callback;
                // Remember that the intro was shown and move on to the word list.
                try {
                    SharedPreferences.Editor editor = introActivity.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("INTRO_ACTIVITY_KEY", true);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.apply();
                    introActivity.startActivity(new Intent(introActivity, ClassifiedWordsActivity.class));
                    // Finishing the intro keeps back from returning to it.
                    introActivity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                SecondActivity secondActivity = (SecondActivity) target;
                ImageBadgeView badgeView = (ImageBadgeView) callback;
                // The counter runs up to 11 and then starts again at 1; the badge shows one less.
                if (secondActivity.repeatCount.get() != 11) {
                    // getAndIncrement shows the old value: at 10 the badge reads 10 and the
                    // counter becomes 11, so the next tap resets it to 1 with badge 0.
                    badgeView.setBadgeValue(secondActivity.repeatCount.getAndIncrement());
                } else if (secondActivity.repeatCount.get() == 11) {
                    secondActivity.repeatCount.set(1);
                    badgeView.setBadgeValue(0);
                }
                break;
            }
        }
    }
}
