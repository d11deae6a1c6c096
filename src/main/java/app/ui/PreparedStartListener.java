/*
 * Prepared-listener that starts playback once a media player finishes preparing, holding the
 * player to start and a mode value.
 */
package app.ui;

import android.media.MediaPlayer;

public final class PreparedStartListener implements MediaPlayer.OnPreparedListener {
    /**
     * This stored player is started, not the mp argument, so the listener should be set on this
     * same player or the stored one will play instead.
     */
    public final MediaPlayer player;
    /**
     * Values 0 through 11 and any other value all take the same start call.
     */
    public final int mode;

    public PreparedStartListener(MediaPlayer player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    // Every mode starts the stored player once it is prepared.
    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (mode) {
            case 0:
                // Calling start is valid here because onPrepared follows a successful prepare.
                this.player.start();
                break;
            case 1:
                this.player.start();
                break;
            case 2:
                this.player.start();
                break;
            case 3:
                this.player.start();
                break;
            case 4:
                this.player.start();
                break;
            case 5:
                this.player.start();
                break;
            case 6:
                this.player.start();
                break;
            case 7:
                this.player.start();
                break;
            case 8:
                this.player.start();
                break;
            case 9:
                this.player.start();
                break;
            case 10:
                this.player.start();
                break;
            case 11:
                this.player.start();
                break;
            default:
                this.player.start();
                break;
        }
    }
}
