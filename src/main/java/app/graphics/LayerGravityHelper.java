package app.graphics;

import android.graphics.drawable.LayerDrawable;

public final class LayerGravityHelper {
    /**
     * Only the layer at index 1 is positioned; index 0 is untouched.
     */
    public static void setLayerGravity(LayerDrawable layerDrawable) {
        // 17 is Gravity.CENTER
        layerDrawable.setLayerGravity(1, 17);
    }
}
