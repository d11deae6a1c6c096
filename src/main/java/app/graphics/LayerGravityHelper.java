/*
 * Centers the second layer, index 1, of the given LayerDrawable within its bounds.
 */
package app.graphics;

import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

public final class LayerGravityHelper {
    public static void setLayerGravity(LayerDrawable layerDrawable) {
        layerDrawable.setLayerGravity(1, Gravity.CENTER);
    }
}
