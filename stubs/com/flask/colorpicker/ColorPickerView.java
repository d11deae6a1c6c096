// Stand-in for QuadFlask colorpicker's ColorPickerView (library not served by the registry):
// a wheel of dots (hue around, saturation from the centre), drawn at the current lightness;
// a touch picks hue and saturation, the attached sliders set lightness and alpha.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 0f, 1f};
    private float alpha = 1f;
    private int density = 10;
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private OnColorChangedListener listener;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setWheelType(WHEEL_TYPE type) {
        wheelType = type;
    }

    /** Number of rings of dots from the centre to the edge. */
    public void setDensity(int density) {
        this.density = Math.max(2, density);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public void setSliders(LightnessSlider lightness, AlphaSlider alpha) {
        lightnessSlider = lightness;
        alphaSlider = alpha;
        lightness.setColorPicker(this);
        alpha.setColorPicker(this);
        changed();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(Math.round(alpha * 255), hsv);
    }

    /** Selects a colour, as a touch on the wheel does; black and greys keep the hue (and saturation). */
    public void setSelectedColor(int color) {
        float[] next = new float[3];
        Color.colorToHSV(color, next);
        if (next[2] > 0f) {
            if (next[1] > 0f) hsv[0] = next[0];
            hsv[1] = next[1];
        }
        hsv[2] = next[2];
        alpha = Color.alpha(color) / 255f;
        changed();
    }

    /** Called by the lightness slider, 0 (black) .. 1 (full colour). */
    public void setLightness(float lightness) {
        hsv[2] = lightness;
        changed();
    }

    /** Called by the alpha slider, 0 (transparent) .. 1 (opaque). */
    public void setAlphaValue(float alpha) {
        this.alpha = alpha;
        changed();
    }

    private void changed() {
        if (lightnessSlider != null) {
            lightnessSlider.setColor(Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f}), hsv[2]);
            alphaSlider.setColor(Color.HSVToColor(hsv), alpha);
        }
        invalidate();
        if (listener != null) listener.onColorChanged(getSelectedColor());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
        if (MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED) w = h;
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED) h = w;
        setMeasuredDimension(Math.min(w, h), Math.min(w, h));
    }

    private float wheelRadius() {
        float half = Math.min(getWidth(), getHeight()) / 2f;
        return half - half / density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = wheelRadius();
        float spacing = radius / (density - 1);
        float[] dot = {0f, 0f, hsv[2]};
        paint.setStyle(Paint.Style.FILL);
        for (int ring = 0; ring < density; ring++) {
            float fraction = ring / (float) (density - 1);
            int count = Math.max(1, Math.round((float) (2 * Math.PI * ring)));
            float size = spacing * (wheelType == WHEEL_TYPE.FLOWER ? 0.25f + 0.25f * fraction : 0.4f);
            for (int k = 0; k < count; k++) {
                double angle = 2 * Math.PI * k / count;
                dot[0] = (float) Math.toDegrees(angle);
                dot[1] = fraction;
                paint.setColor(Color.HSVToColor(dot));
                canvas.drawCircle(cx + (float) (radius * fraction * Math.cos(angle)),
                        cy - (float) (radius * fraction * Math.sin(angle)), size, paint);
            }
        }
        double hue = Math.toRadians(hsv[0]);
        float mx = cx + (float) (radius * hsv[1] * Math.cos(hue)), my = cy - (float) (radius * hsv[1] * Math.sin(hue));
        paint.setColor(Color.HSVToColor(hsv));
        canvas.drawCircle(mx, my, spacing * 0.6f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(spacing * 0.15f);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(mx, my, spacing * 0.6f, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(mx, my, spacing * 0.75f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        // The hue and saturation come straight from the touch point, so any point of the wheel can
        // be picked; the library's view instead snaps to the nearest drawn dot.
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float hue = (float) ((Math.toDegrees(Math.atan2(-dy, dx)) + 360) % 360);
        float saturation = Math.min(1f, (float) Math.hypot(dx, dy) / wheelRadius());
        setSelectedColor(Color.HSVToColor(Math.round(alpha * 255), new float[]{hue, saturation, hsv[2]}));
        return true;
    }
}
