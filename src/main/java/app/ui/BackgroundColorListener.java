package app.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velraRel.german.R;
import com.velraRel.german.SettingsActivity;

/**
 * Applies a picked color as the background of R.id.constraintLayout in the stored
 * SettingsActivity.
 */
public final class BackgroundColorListener implements b2.d_2 {
    public final SettingsActivity activity;

    public BackgroundColorListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int color) {
        e.h_2 activity = this.activity;
        int initFlag = SettingsActivity.initFlag;
        ((ConstraintLayout) activity.findViewById(R.id.constraintLayout)).setBackgroundColor(color);
    }
}
