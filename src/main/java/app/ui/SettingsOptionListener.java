package app.ui;

import android.widget.CompoundButton;

import com.velraRel.german.SettingsActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores pronunciation value 3 when the switch turns on.
 */
public final class SettingsOptionListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsActivity settingsActivity = this.activity;
        int i = SettingsActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        // Turning the switch off writes nothing, so the earlier setting stays.
        if (z) {
            Intrinsics.checkNotNull(settingsActivity.preferences);
            PreferencesHelper.setPronunciation(settingsActivity, 3);
        }
    }

    public SettingsOptionListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
