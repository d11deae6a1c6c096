/*
 * Sets the background of the SettingsActivity's root layout to each color the picker reports,
 * finding the view by id again on every change.
 */
package app.ui;

import com.flask.colorpicker.OnColorChangedListener;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velraRel.german.R;
import com.velraRel.german.SettingsActivity;
import androidx.appcompat.app.AppCompatActivity;

public final class BackgroundColorListener implements OnColorChangedListener {
    public final SettingsActivity activity;

    public BackgroundColorListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorChanged(int color) {
        // The view with id R.id.constraintLayout must be a ConstraintLayout in the activity's
        // current layout, or the cast fails.
        AppCompatActivity activity = this.activity;
        ((ConstraintLayout) activity.findViewById(R.id.constraintLayout)).setBackgroundColor(color);
    }
}
