/*
 * Subclasses fill in bounds, width and height and override draw, which by default paints nothing.
 * Touch events reach every registered handler through onTouch.
 */
package app.figure;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * A part of a custom-drawn view: bounds in the view's coordinates, a paint, and the touch handlers
 * that react to taps inside it.
 */
public abstract class BaseFigure {
    protected Context context;
    protected Resources resources;
    protected Paint paint;
    protected RectF bounds;
    protected float width, height;
    /**
     * Starts empty, so onTouchEvent works before any handler is set.
     */
    private TouchHandler[] handlers = new TouchHandler[0];

    public BaseFigure(Context context) {
        this.context = context;
        resources = context.getResources();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
    }

    public void draw(Canvas canvas) {
    }

    /** Drops the touch handlers. */
    public void reset() {
        handlers = new TouchHandler[0];
    }

    public RectF getBounds() {
        // Returns the live rectangle, not a copy, so a TouchHandler built on it follows later
        // layout changes.
        return bounds;
    }

    public void setBounds(RectF bounds) {
        // Copies the values, so later changes to the caller's rectangle do not move the figure.
        this.bounds.set(bounds);
    }

    public void setBounds(float left, float top, float right, float bottom) {
        bounds.set(left, top, right, bottom);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setTouchHandler(TouchHandler handler) {
        handlers = new TouchHandler[]{handler};
    }

    public void setTouchHandlers(TouchHandler[] handlers) {
        // Stores the array as given. The array and its entries must not be null, or onTouchEvent
        // throws.
        this.handlers = handlers;
    }

    public boolean onTouch(MotionEvent event) {
        return onTouchEvent(event);
    }

    /** Offers the event to every handler; true when one of them took it. */
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        for (TouchHandler handler : handlers) {
            // Uses |= rather than || so that every handler sees the event, even after an earlier
            // handler took it.
            handled |= handler.onTouchEvent(event);
        }
        return handled;
    }
}
