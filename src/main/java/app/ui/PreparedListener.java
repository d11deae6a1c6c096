/*
 * Starts a MediaPlayer once it is prepared; every kind from 0 to 18, and any other kind, takes the
 * same action.
 */
package app.ui;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final int kind;
    /**
     * This stored player is the one started, not the mediaPlayer argument passed to onPrepared.
     */
    public final MediaPlayer player;

    /**
     * Player comes first and kind second, the reverse of the (kind, player) order of some other
     * listeners here.
     */
    public PreparedListener(MediaPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // kind only chooses a branch, and each branch calls start on the stored player, so the
        // result does not depend on kind.
        switch (this.kind) {
            case 0: {
                MediaPlayer player = this.player;
                player.start();
                return;
            }
            case 1: {
                MediaPlayer player = this.player;
                player.start();
                return;
            }
            case 2: {
                MediaPlayer player = this.player;
                player.start();
                return;
            }
            case 3: {
                MediaPlayer player = this.player;
                player.start();
                return;
            }
            case 4: {
                MediaPlayer player = this.player;
                player.start();
                return;
            }
            case 5: {
                MediaPlayer player = this.player;
                player.start();
                return;
            }
            case 6: {
                MediaPlayer player = this.player;
                player.start();
                return;
            }
            case 7: {
                MediaPlayer player = this.player;
                player.start();
                return;
            }
            case 8: {
                MediaPlayer player = this.player;
                player.start();
                return;
            }
            case 9: {
                MediaPlayer player = this.player;
                player.start();
                return;
            }
            case 10: {
                MediaPlayer player = this.player;
                player.start();
                return;
            }
            case 11: {
                MediaPlayer player = this.player;
                player.start();
                return;
            }
            case 12: {
                MediaPlayer player = this.player;
                player.start();
                return;
            }
            case 13: {
                MediaPlayer player = this.player;
                player.start();
                return;
            }
            case 14: {
                MediaPlayer player = this.player;
                player.start();
                return;
            }
            case 15: {
                MediaPlayer player = this.player;
                player.start();
                return;
            }
            case 16: {
                MediaPlayer player = this.player;
                player.start();
                return;
            }
            case 17: {
                MediaPlayer player = this.player;
                player.start();
                return;
            }
            case 18: {
                MediaPlayer player = this.player;
                player.start();
                return;
            }
            default: {
                MediaPlayer player = this.player;
                player.start();
                return;
            }
        }
    }
}
