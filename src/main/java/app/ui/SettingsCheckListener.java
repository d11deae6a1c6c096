package app.ui;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.velraRel.german.SettingsActivity;
import com.google.android.material.chip.Chip;

import kotlin.jvm.internal.Intrinsics;

/**
 * Id 0 stores the pronunciation choice for SettingsActivity, and any other id forwards the change
 * for a Chip; target must match.
 */
public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int id;
    public final KeyEvent.Callback target;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.id) {
            case 0:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                boolean t = z;
                int flag = SettingsActivity.initFlag;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                // Only checking writes a value, so unchecking keeps the stored pronunciation.
                if (t) {
                    Intrinsics.checkNotNull(settingsActivity.prefs);
                    // Value 1 makes playback use getAuto; 2 selects getAuto2, and anything else
                    // getAuto3.
                    PreferencesHelper.setPronunciation(settingsActivity, 1);
                    return;
                }
                return;
            default:
                Chip chip = (Chip) this.target;
                CompoundButton.OnCheckedChangeListener changeListener = null;
                // Without a listener set on the chip, the change is dropped.
                if (changeListener != null) {
                    changeListener.onCheckedChanged(compoundButton, z);
                    return;
                }
                return;
        }
    }

    public SettingsCheckListener(KeyEvent.Callback callback, int i) {
        this.id = i;
        this.target = callback;
    }
}
