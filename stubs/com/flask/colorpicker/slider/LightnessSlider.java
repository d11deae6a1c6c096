// Stand-in for QuadFlask colorpicker's slider.LightnessSlider (library not served by the registry):
// black on the left, the picked hue/saturation at full lightness on the right.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;

public class LightnessSlider extends Slider {
    public LightnessSlider(Context context) {
        super(context);
    }

    @Override
    int startColor() {
        return Color.BLACK;
    }

    @Override
    void onValueChanged(float value) {
        if (colorPicker != null) colorPicker.setLightness(value);
    }
}
