// Part of the stand-in for QuadFlask colorpicker's sliders (library not served by the registry):
// a horizontal bar with a gradient from startColor() to the colour, and a handle (value 0..1).
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

abstract class Slider extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ColorPickerView colorPicker;
    int color = Color.WHITE;
    float value = 1f;

    Slider(Context context) {
        super(context);
    }

    public void setColorPicker(ColorPickerView colorPicker) {
        this.colorPicker = colorPicker;
    }

    /** Sets the colour at the bar's right end and the handle position, without calling back. */
    public void setColor(int color, float value) {
        this.color = color | 0xFF000000;
        this.value = value;
        invalidate();
    }

    abstract int startColor();

    abstract void onValueChanged(float value);

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), pad = h / 2f, right = getWidth() - pad;
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(pad, 0, right, 0, startColor(), color, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(pad, h * 3 / 8, right, h * 5 / 8, h / 8, h / 8, paint);
        paint.setShader(null);
        float x = pad + value * (right - pad);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, h / 2, h / 3, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(h / 18);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(x, h / 2, h / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float pad = getHeight() / 2f, span = Math.max(1f, getWidth() - 2 * pad);
        value = Math.max(0f, Math.min(1f, (event.getX() - pad) / span));
        invalidate();
        onValueChanged(value);
        return true;
    }
}
