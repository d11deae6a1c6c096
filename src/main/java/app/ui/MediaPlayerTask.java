/*
 * Runnable holding a player and a mode from 0 to 5 or any other value; whatever the mode, running
 * it only checks that the player is not null.
 */
package app.ui;

import android.media.MediaPlayer;
import kotlin.jvm.internal.Intrinsics;

public final class MediaPlayerTask implements Runnable {
    /**
     * Kept only for the null check; this class never starts, stops or releases it, so any release
     * must happen in the code that owns the player.
     */
    public final MediaPlayer player;
    public final int mode;

    public MediaPlayerTask(MediaPlayer player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    // The mode only tells which screen posted the task; every screen runs the same step.
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Throws when the player is null; for a non-null player the task has no effect.
                Intrinsics.checkNotNullParameter(this.player, "$player");
                break;
            case 1:
                Intrinsics.checkNotNullParameter(this.player, "$player");
                break;
            case 2:
                Intrinsics.checkNotNullParameter(this.player, "$player");
                break;
            case 3:
                Intrinsics.checkNotNullParameter(this.player, "$player");
                break;
            case 4:
                Intrinsics.checkNotNullParameter(this.player, "$player");
                break;
            case 5:
                Intrinsics.checkNotNullParameter(this.player, "$player");
                break;
            default:
                Intrinsics.checkNotNullParameter(this.player, "$player");
                break;
        }
    }
}
