package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.german.R;
import androidx.core.content.ContextCompat;

/**
 * Swipe callback that paints a red strip with a delete icon over the area a row uncovers. Rows swipe
 * to the left and never move, and the swipe threshold is 0.7 for every holder.
 */
public abstract class SwipeDeleteCallback extends ItemTouchHelper.Callback {

    public final Paint paint;
    public final int redColor;
    public final int iconWidth;
    public final int iconHeight;
    public final Drawable deleteIcon;
    public Context context;
    public final ColorDrawable deleteBackground;

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return 0.7f;
    }

    public SwipeDeleteCallback(Context context) {
        this.context = context;
        this.deleteBackground = new ColorDrawable();
        this.redColor = ContextCompat.getColor(this.context, R.color.red);
        Paint paint = new Paint();
        this.paint = paint;
        // CLEAR mode makes every draw with this paint erase pixels to transparent instead of
        // painting a color.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Drawable icon = ContextCompat.getDrawable(this.context, R.drawable.delete);
        this.deleteIcon = icon;
        // The icon size is read once from its intrinsic size, and onChildDraw reuses these cached values.
        this.iconWidth = icon.getIntrinsicWidth();
        this.iconHeight = this.deleteIcon.getIntrinsicHeight();
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View view = viewHolder.itemView;
        int height = view.getHeight();
        // Not moved and no longer active: clear the area instead of drawing the delete background
        boolean cancelled = dX == 0.0f && !isCurrentlyActive;
        if (cancelled) {
            canvas.drawRect(view.getRight() + dX, (float) view.getTop(), (float) view.getRight(), (float) view.getBottom(), this.paint);
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        this.deleteBackground.setColor(this.redColor);
        // With a negative dX the strip runs from |dX| pixels left of the row's right edge to that
        // edge. For example, right 1080 and dX -300 give 780 to 1080.
        this.deleteBackground.setBounds(view.getRight() + ((int) dX), view.getTop(), view.getRight(), view.getBottom());
        this.deleteBackground.draw(canvas);
        // An equal margin above and to the right keeps the icon vertically centered. Row height
        // 200 and icon height 48 give a margin of 76, so the icon spans top+76 to top+124.
        int top = view.getTop() + ((height - this.iconHeight) / 2);
        int right = view.getRight() - ((height - this.iconHeight) / 2);
        int left = right - this.iconWidth;
        int bottom = this.iconHeight + top;
        Drawable drawable = this.deleteIcon;
        drawable.setBounds(left, top, right, bottom);
        this.deleteIcon.draw(canvas);
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
