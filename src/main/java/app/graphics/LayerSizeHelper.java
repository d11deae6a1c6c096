/*
 * Gives the second layer, index 1, of a LayerDrawable a fixed width and height.
 */
package app.graphics;

import android.graphics.drawable.LayerDrawable;

public final class LayerSizeHelper {
    public static void setLayerSize(LayerDrawable layerDrawable, int width, int height) {
        layerDrawable.setLayerSize(1, width, height);
    }
}
