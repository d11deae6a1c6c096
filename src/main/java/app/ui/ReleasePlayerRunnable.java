/*
 * Runnable that keeps a MediaPlayer and a kind number. ClickDispatcher posts one with kind 4 to
 * run 3000 ms after it starts preparing the second pronunciation. run throws if the player is null
 * and otherwise leaves it untouched: the player is neither started, stopped nor released here.
 */
package app.ui;

import android.media.MediaPlayer;
import kotlin.jvm.internal.Intrinsics;

public final class ReleasePlayerRunnable implements Runnable {
    public final int kind;
    public final MediaPlayer player;

    /**
     * The parameter order is player then kind, the reverse of the field order, which matters when
     * adding call sites.
     */
    public ReleasePlayerRunnable(MediaPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every kind takes the same path. It null-checks the player
        // under the name "$player" and returns. Different kinds therefore behave alike, and
        // callers may pass any value.
        switch (this.kind) {
            case 0: {
                MediaPlayer player = this.player;
                // A null player makes this throw on the main thread, where the posted handler runs
                // it.
                Intrinsics.checkNotNullParameter(player, "$player");
                return;
            }
            case 1: {
                MediaPlayer player = this.player;
                Intrinsics.checkNotNullParameter(player, "$player");
                return;
            }
            case 2: {
                MediaPlayer player = this.player;
                Intrinsics.checkNotNullParameter(player, "$player");
                return;
            }
            case 3: {
                MediaPlayer player = this.player;
                Intrinsics.checkNotNullParameter(player, "$player");
                return;
            }
            case 4: {
                MediaPlayer player = this.player;
                Intrinsics.checkNotNullParameter(player, "$player");
                return;
            }
            case 5: {
                MediaPlayer player = this.player;
                Intrinsics.checkNotNullParameter(player, "$player");
                return;
            }
            case 6: {
                MediaPlayer player = this.player;
                Intrinsics.checkNotNullParameter(player, "$player");
                return;
            }
            // Negative kinds and any kind above 6 reach this branch.
            default: {
                MediaPlayer player = this.player;
                Intrinsics.checkNotNullParameter(player, "$player");
                return;
            }
        }
    }
}
