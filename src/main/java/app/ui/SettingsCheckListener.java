/*
 * Switches on kind at every state change and casts the stored target then, so a mismatched target
 * fails on the first toggle, not at construction.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.velraRel.german.SettingsActivity;
import com.google.android.material.chip.Chip;

/**
 * Kind 0 stores the pronunciation choice for SettingsActivity, and any other kind forwards the change
 * for a Chip; target must match.
 */
public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final KeyEvent.Callback target;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                // Only a check stores anything: checking writes pronunciation 1, which
                // MultiClickListener reads to play getAuto; unchecking leaves the stored value as
                // it was.
                if (isChecked) {
                    PreferencesHelper.setPronunciation(settingsActivity, 1);
                    return;
                }
                return;
            default:
                Chip chip = (Chip) this.target;
                CompoundButton.OnCheckedChangeListener changeListener = null;
                if (changeListener != null) {
                    changeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
        }
    }

    /**
     * Target comes first and kind second.
     */
    public SettingsCheckListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }
}
