/*
 * Adjusts ripple colour lists and builds an oval ripple drawable for touch feedback.
 * sanitizeRippleDrawableColor turns a null list into a transparent one. On API 22 through 27 it
 * only logs a warning for a risky list and returns the list unchanged. shouldDrawRippleCompat
 * decides from a view's current state set whether feedback should show. The nested class wraps a
 * white oval in an inset and tints its ripple with the theme's highlight colour, falling back to
 * transparent.
 */
package app.graphics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.google.android.material.resources.MaterialAttributes;

import com.velraRel.german.R;

public final class RippleUtils {

    public static final String LOG_TAG = RippleUtils.class.getSimpleName();
    /**
     * Probe state used to ask a colour list which colour it shows while an enabled view is
     * pressed.
     */
    public static final int[] ENABLED_PRESSED_STATE_SET = {android.R.attr.state_enabled, android.R.attr.state_pressed};

    public static ColorStateList sanitizeRippleDrawableColor(ColorStateList color) {
        if (color == null) {
            // A null list becomes a fully transparent one, so callers always get a non-null list
            // back.
            return ColorStateList.valueOf(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
                && Color.alpha(color.getDefaultColor()) == 0 && Color.alpha(color.getColorForState(ENABLED_PRESSED_STATE_SET, 0)) != 0) {
            // Only a warning: the list is returned exactly as passed in, on every API level.
            Log.w(LOG_TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
        }

        return color;
    }

    /**
     * True only when the set holds state_enabled plus at least one of focused, pressed or hovered,
     * in any order; e.g. {enabled, pressed} gives true, {pressed} alone gives false, and an empty
     * set gives false.
     */
    public static boolean shouldDrawRippleCompat(int[] stateSet) {
        boolean enabled = false;
        boolean interactive = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }

    public static final class RippleUtilsLollipop {
        public static Drawable createOvalRipple(Context context, int insets) {
            // Delegates to the private builder below.
            return createOvalRippleLollipop(context, insets);
        }

        private static Drawable createOvalRippleLollipop(Context context, int insets) {
            ColorStateList defaultColor = ColorStateList.valueOf(Color.TRANSPARENT);
            GradientDrawable gradient = new GradientDrawable();
            // The oval is the ripple's content layer; with no mask set, the ripple is clipped to
            // this shape.
            gradient.setColor(Color.WHITE);
            gradient.setShape(GradientDrawable.OVAL);

            // The same pixel inset on all four sides, e.g. 8 inside 48x48 bounds leaves a 32x32
            // oval.
            InsetDrawable compositeOval = new InsetDrawable(gradient, insets, insets, insets, insets);

            // Yields null when the theme does not define the attribute.
            TypedValue value = MaterialAttributes.resolve(context, R.attr.colorControlHighlight);
            // A non-zero resourceId means the attribute points to a colour resource, which may be
            // a state list, so it is loaded as a list; otherwise the raw colour in data is wrapped
            // as a single-colour list.
            ColorStateList themeColor = value != null ?
                    value.resourceId != 0 ?
                            ContextCompat.getColorStateList(context, value.resourceId) :
                            ColorStateList.valueOf(value.data) : null;

            // Transparent fallback keeps the ripple invisible rather than failing when the theme
            // gives no colour.
            ColorStateList rippleColor = themeColor != null ? themeColor : defaultColor;
            return new RippleDrawable(rippleColor, null, compositeOval);
        }
    }
}
