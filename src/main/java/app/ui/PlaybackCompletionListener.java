/*
 * Runs when a MediaPlayer clip ends and decides, from counters kept on SecondActivity, whether to
 * replay it or stop. While repeatCounter[0] is below repeatCount minus one it either schedules an
 * ActivityTask with code 0 after 2000 ms, or, if playback was switched off, pauses and resets.
 * Once the count is used up it restores the play icon, resets the counter to 1 and, if still
 * playing, schedules an ActivityTask with code 1 after 2000 ms.
 */
package app.ui;

import android.media.MediaPlayer;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import com.velraRel.german.R;
import com.velraRel.german.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state of its own; repeatCounter, repeatCount, isPlaying, player, play and handler all
 * belong to the activity and are shared with its other callbacks.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SecondActivity activity;

    public PlaybackCompletionListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        SecondActivity activity = this.activity;
        // Keep repeating until the repeat count is reached
        if (activity.repeatCounter[0] < activity.repeatCount.get() - 1) {
            activity.repeatCounter[0]++;
            // isPlaying is false here when playback was switched off before the clip ended, so the
            // cycle stops instead of scheduling more.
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
                // Reset to 1, the same value the end-of-cycle branch uses.
                activity.repeatCounter[0] = 1;
                activity.isPlaying.set(false);
                // A null token removes every pending callback and message on this handler, so no
                // earlier scheduled task fires after the stop.
                activity.handler.removeCallbacksAndMessages(null);
            } else {
                ActivityTask task = new ActivityTask(activity, 0);
                activity.handler.postDelayed(task, 2000L);
            }
        } else {
            // The repeat count is used up: the icon goes back to play whether or not playback
            // continues.
            ImageView view = activity.play;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("play");
                throw null;
            }
            view.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.play));
            activity.repeatCounter[0] = 1;
            // Only schedules the follow-up task while playback is still on; otherwise the player
            // is left idle.
            if (activity.isPlaying.get()) {
                try {
                    // Any exception from posting is printed and swallowed, so the completion
                    // callback itself never throws here.
                    activity.handler.postDelayed(new ActivityTask(activity, 1), 2000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
