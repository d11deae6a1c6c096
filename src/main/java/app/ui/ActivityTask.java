package app.ui;

import android.app.Activity;
import android.content.Intent;

import com.velraRel.german.SecondActivity;

public final class ActivityTask implements Runnable {
    public final SecondActivity activity;
    public final int mode;

    public ActivityTask(SecondActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 replays the sound. Any other mode sends pos, "next" and the badge count back with
        // RESULT_OK and then closes the screen.
        switch (mode) {
            case 0:
                // Replay the sound from the start
                activity.player.seekTo(0);
                activity.player.start();
                return;

            default:
                Intent intent = new Intent();
                intent.putExtra("pos", activity.position);
                intent.putExtra("action", "next");
                intent.putExtra("badgeValue", activity.repeatCount.get());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;

        }

    }
}
