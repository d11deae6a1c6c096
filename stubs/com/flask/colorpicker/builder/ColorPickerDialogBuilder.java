// Stand-in for QuadFlask colorpicker's builder.ColorPickerDialogBuilder (library not served by the
// registry): an AlertDialog with the colour wheel and a lightness and an alpha slider under it.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

public class ColorPickerDialogBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    private final ColorPickerView colorPickerView;
    private OnColorChangedListener changedListener;
    private int initialColor = Color.WHITE;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        colorPickerView = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        initialColor = color;
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        colorPickerView.setWheelType(type);
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        colorPickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener listener) {
        changedListener = listener;
        return this;
    }

    /** The button hands the current colour to the listener. */
    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> {
            int color = colorPickerView.getSelectedColor();
            // This stub passes only the selected colour as allColors, while the library passes the
            // picker's whole list of colour slots.
            listener.onClick(dialog, color, new Integer[]{color});
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(Math.round(16 * dp), Math.round(16 * dp), Math.round(16 * dp), 0);
        layout.addView(colorPickerView, new LinearLayout.LayoutParams(-1, -2));
        LightnessSlider lightnessSlider = new LightnessSlider(context);
        AlphaSlider alphaSlider = new AlphaSlider(context);
        layout.addView(lightnessSlider, new LinearLayout.LayoutParams(-1, Math.round(36 * dp)));
        layout.addView(alphaSlider, new LinearLayout.LayoutParams(-1, Math.round(36 * dp)));
        colorPickerView.setSliders(lightnessSlider, alphaSlider);
        // The initial colour is set before the listener, so opening the dialog changes nothing.
        colorPickerView.setSelectedColor(initialColor);
        colorPickerView.setOnColorChangedListener(changedListener);
        return builder.setView(layout).create();
    }
}
