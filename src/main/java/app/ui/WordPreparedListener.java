/*
 * Handles a MediaPlayer's prepared event by starting playback, with kind choosing the path. Kinds
 * 0 through 22 start the player stored as target. Any other kind treats target as a
 * SecondActivity: its player field is started, and a PlaybackCompletionListener built on that
 * activity becomes the player's completion listener. The mp argument is never read in any branch,
 * so the started object is whatever target or the activity holds.
 */
package app.ui;

import android.media.MediaPlayer;

import com.velraRel.german.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts playback once a player is prepared. target must be a MediaPlayer for kinds 0 to 22 and
 * a SecondActivity for any other kind. A mismatched type makes the cast throw ClassCastException.
 */
public final class WordPreparedListener implements MediaPlayer.OnPreparedListener {
    /**
     * Set once in the constructor and never changed. For example, kind 22 takes the last player
     * case, while kind 23 and kind -5 both take the activity branch.
     */
    public final int kind;
    /**
     * A MediaPlayer or a SecondActivity depending on kind. It is held as Object, so its type is
     * checked only by the casts in onPrepared.
     */
    public final Object target;

    /**
     * Example: registering new WordPreparedListener(0, player) on player makes that player start
     * itself once ready. Kind and target are not checked against each other here.
     */
    public WordPreparedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every branch returns right after its work, so at most one player is started per prepared
     * event.
     */
    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Indexes 0 to 22 all cast target and call start().
        switch (this.kind) {
            case 0: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 1: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 2: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 3: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 4: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 5: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 6: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 7: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 8: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 9: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 10: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 11: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 12: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 13: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 14: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 15: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 16: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 17: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 18: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 19: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 20: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 21: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            case 22: {
                MediaPlayer player = (MediaPlayer) this.target;
                player.start();
                return;
            }
            // Reached for kind 23 and above or a negative kind. This range differs from
            // MediaPreparedListener, whose activity branch starts at 21.
            default: {
                SecondActivity activity = (SecondActivity) this.target;
                MediaPlayer activityPlayer = activity.player;
                // If the player is null, Intrinsics.throwUninitializedPropertyAccessException("player") is called. Should it return, throw null
                // raises a NullPointerException before start().
                if (activityPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
                // Playback starts only after the null check has passed, and before the completion
                // listener is attached.
                activityPlayer.start();
                // The field is read a second time instead of reusing activityPlayer, so the
                // listener lands on whatever object player refers to at this point.
                MediaPlayer completionPlayer = activity.player;
                if (completionPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
                // setOnCompletionListener keeps a single listener, so each prepared event in this
                // branch replaces the previous one with a new PlaybackCompletionListener.
                completionPlayer.setOnCompletionListener(new PlaybackCompletionListener(activity));
                return;
            }
        }
    }
}
