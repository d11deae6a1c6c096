package app.ui;

import android.widget.CompoundButton;

import com.velraRel.german.SettingsActivity;

/**
 * Stores pronunciation value 2 when the switch turns on.
 */
public final class SettingsModeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsActivity settingsActivity = this.activity;
        int i = SettingsActivity.DEFAULT_INDEX;
        r4.f_2.f(settingsActivity, "this$0");
        // Turning the switch off writes nothing, so the earlier setting stays.
        if (z) {
            r4.f_2.c(settingsActivity.preferences);
            PreferencesHelper.setPronunciation(settingsActivity, 2);
        }
    }

    public SettingsModeListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
