package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * The colour picker's confirm button.
 */
public final class ColorConfirmListener implements ColorPickerClickListener {
    public final Object activity;

    public ColorConfirmListener(Object activity) {
        this.activity = activity;
    }

    /**
     * Stores the colour that every screen's background reads. activity is the SettingsActivity that
     * opened the picker.
     */
    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        PreferencesHelper.setColorKey((Context) activity, selectedColor);
    }
}
