/*
 * Runnable built with a player and a mode; running it only checks that the player is not null and
 * never starts, stops or releases it.
 */
package app.ui;

import android.media.MediaPlayer;
import kotlin.jvm.internal.Intrinsics;

public final class MediaPlayerDelayTask implements Runnable {
    public final MediaPlayer player;
    public final int mode;

    public MediaPlayerDelayTask(MediaPlayer player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    // The mode only tells which screen posted the task; every screen runs the same step.
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Kotlin's checkNotNullParameter throws when the player is null, naming $player in
                // the message; otherwise nothing happens.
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
            default:
                Intrinsics.checkNotNullParameter(this.player, "$player");
        }
    }
}
