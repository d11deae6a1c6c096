/*
 * Menu click listener whose mode picks the action: 0 shows the volume control dialog, and any
 * other value opens the settings screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.velraRel.german.MainActivity;
import com.velraRel.german.SettingsActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public MainMenuClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Shown with no tag, so the fragment manager cannot find it by tag later.
                new VolumeControllerFragment().show(this.activity.getSupportFragmentManager(), null);
                break;
            default:
                this.activity.startActivity(new Intent(this.activity, SettingsActivity.class));
        }
    }
}
