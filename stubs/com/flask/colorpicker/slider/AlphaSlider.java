// Stand-in for QuadFlask colorpicker's slider.AlphaSlider (library not served by the registry):
// transparent on the left, the opaque picked colour on the right.
package com.flask.colorpicker.slider;

import android.content.Context;

public class AlphaSlider extends Slider {
    public AlphaSlider(Context context) {
        super(context);
    }

    @Override
    int startColor() {
        return color & 0x00FFFFFF;
    }

    @Override
    void onValueChanged(float value) {
        if (colorPicker != null) colorPicker.setAlphaValue(value);
    }
}
