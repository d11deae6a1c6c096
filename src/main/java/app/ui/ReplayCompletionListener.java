/*
 * Repeats a finished MediaPlayer clip using the counters kept on SecondActivity, the same flow as
 * PlaybackCompletionListener with a shorter gap. While repeatCounter[0] is below repeatCount minus
 * one it either schedules an ActivityTask with code 0 after 1000 ms, or, if playback was switched
 * off, pauses, resets and clears the handler. Once the count is used up it restores the play icon,
 * resets the counter to 1 and, if still playing, schedules an ActivityTask with code 1 after 2000
 * ms.
 */
package app.ui;

import android.media.MediaPlayer;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import com.velraRel.german.R;
import com.velraRel.german.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless; every value it reads or changes lives on the activity and is shared with the
 * activity's other callbacks.
 */
public final class ReplayCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SecondActivity activity;

    public ReplayCompletionListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        SecondActivity activity = this.activity;
        // Keep repeating until the repeat count is reached
        if (activity.repeatCounter[0] < activity.repeatCount.get() - 1) {
            activity.repeatCounter[0]++;
            // False means playback was switched off while the clip was running.
            if (!activity.isPlaying.get()) {
                MediaPlayer player = activity.player;
                if (player == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
                player.pause();
                ImageView view = activity.play;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("play");
                    throw null;
                }
                view.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.play));
                // Resetting to 1 here and in the else branch lets the next start begin the count
                // from the same value.
                activity.repeatCounter[0] = 1;
                activity.isPlaying.set(false);
                // A null token removes every pending callback and message on this handler,
                // stopping any scheduled replay.
                activity.handler.removeCallbacksAndMessages(null);
            } else {
                ActivityTask task = new ActivityTask(activity, 0);
                // The replay gap is 1000 ms, half the gap used by PlaybackCompletionListener.
                activity.handler.postDelayed(task, 1000L);
            }
        } else {
            ImageView view = activity.play;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("play");
                throw null;
            }
            // The play icon returns once the count is used up.
            view.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.play));
            activity.repeatCounter[0] = 1;
            if (activity.isPlaying.get()) {
                try {
                    // The end-of-cycle task still waits 2000 ms; an exception from posting is
                    // printed and swallowed.
                    activity.handler.postDelayed(new ActivityTask(activity, 1), 2000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
