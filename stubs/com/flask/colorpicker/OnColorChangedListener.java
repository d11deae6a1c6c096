// Stand-in for QuadFlask colorpicker's OnColorChangedListener (library not served by the registry).
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
