/*
 * Runnable whose run only checks, through Kotlin's Intrinsics, that its stored MediaPlayer is not
 * null. It throws when the player is null and otherwise returns with no further effect. The index
 * only chooses between identical checks, so the outcome depends on the player alone.
 */
package app.ui;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that null-checks the stored MediaPlayer when it runs. The index
 * is fixed at construction and picks the branch.
 */
public final class DelayedPlayerRunnable implements Runnable {
    /**
     * Any int is accepted. Values 0 to 9 hit a numbered case, and larger or negative values go to
     * default, with the same result.
     */
    public final int index;
    /**
     * The constructor accepts null, so a null player surfaces only when run() executes. The label
     * "$player" is the name used in the exception message.
     */
    public final MediaPlayer player;

    public DelayedPlayerRunnable(MediaPlayer player, int index) {
        this.index = index;
        this.player = player;
    }

    /**
     * Example: new DelayedPlayerRunnable(null, 3).run() throws from case 3, while with a non-null
     * player it returns at once.
     */
    @Override
    public final void run() {
        // Every branch makes the same null check with the label "$player".
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            case 2: {
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            }
            case 9: {
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            }
        }
    }
}
