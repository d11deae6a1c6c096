package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * Wraps a single value that is set once at construction.
 */
public final class ValueHolder implements ColorPickerClickListener {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    /**
     * The colour picker's confirm: stores the colour that every screen's background reads. value
     * is the SettingsActivity that opened the picker.
     */
    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        PreferencesHelper.setColorKey((Context) value, selectedColor);
    }
}
