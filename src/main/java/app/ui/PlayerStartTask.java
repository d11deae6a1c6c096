package app.ui;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that null-checks its player under the name "$player". Modes 0 to 6
 * each have a branch and any other value takes the default, but every branch ends in that same
 * call. The mode therefore does not change what happens to the player.
 */
public final class PlayerStartTask implements Runnable {

    public final int mode;
    public final MediaPlayer player;

    public PlayerStartTask(MediaPlayer player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    /**
     * Runs on whichever thread it is posted to; it does not switch threads itself.
     */
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            case 1: {
                MediaPlayer mediaPlayer = this.player;
                Intrinsics.checkNotNullParameter(mediaPlayer, "$player");
                return;
            }
            case 2: {
                MediaPlayer mediaPlayer = this.player;
                Intrinsics.checkNotNullParameter(mediaPlayer, "$player");
                return;
            }
            case 3: {
                MediaPlayer mediaPlayer = this.player;
                Intrinsics.checkNotNullParameter(mediaPlayer, "$player");
                return;
            }
            case 4: {
                MediaPlayer mediaPlayer = this.player;
                Intrinsics.checkNotNullParameter(mediaPlayer, "$player");
                return;
            }
            case 5: {
                MediaPlayer mediaPlayer = this.player;
                Intrinsics.checkNotNullParameter(mediaPlayer, "$player");
                return;
            }
            case 6: {
                MediaPlayer mediaPlayer = this.player;
                Intrinsics.checkNotNullParameter(mediaPlayer, "$player");
                return;
            }
            default: {
                MediaPlayer mediaPlayer = this.player;
                Intrinsics.checkNotNullParameter(mediaPlayer, "$player");
                return;
            }
        }
    }
}
