/*
 * Stores pronunciation setting 3 when its button becomes checked. Unchecking writes nothing, so
 * the stored value stays as it was until another option sets it.
 */
package app.ui;

import android.widget.CompoundButton;

import com.velraRel.german.SettingsActivity;

public final class SettingsOptionListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsActivity settingsActivity = this.activity;
        if (isChecked) {
            // Writes only on the checked transition, so the value is saved once per selection.
            PreferencesHelper.setPronunciation(settingsActivity, 3);
        }
    }

    public SettingsOptionListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
