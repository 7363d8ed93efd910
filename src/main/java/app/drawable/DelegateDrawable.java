/*
 * Wraps another Drawable and forwards nearly every drawing, state, bounds, level, tint and hotspot
 * call to it. Tint, hotspot and auto-mirror calls go through DrawableCompat. The wrapper registers
 * itself as the wrapped drawable's callback and passes that drawable's invalidate and schedule
 * requests on as its own. The wrapped drawable can be swapped at any time with setWrapped.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Most overrides use wrapped without a null check, so a non-null drawable must be set before they
 * are called.
 */
public class DelegateDrawable extends Drawable implements Drawable.Callback {

    private Drawable wrapped;

    public DelegateDrawable(Drawable wrapped) {
        setWrapped(wrapped);
    }

    public Drawable getWrapped() {
        return wrapped;
    }

    /**
     * The old drawable's callback is cleared first, so its later invalidations no longer reach
     * this wrapper. The new one is then hooked to this.
     */
    public void setWrapped(Drawable wrapped) {
        if (this.wrapped != null) {
            this.wrapped.setCallback(null);
        }

        this.wrapped = wrapped;
        if (this.wrapped != null) {
            this.wrapped.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {

        // Draws only the wrapped drawable; this wrapper paints nothing itself.
        wrapped.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {

        return wrapped.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {

        // Returns the wrapped drawable's current layer, not this wrapper.
        return wrapped.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {

        return wrapped.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {

        return wrapped.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {

        return wrapped.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {

        return wrapped.getMinimumWidth();
    }

    @Override
    public int getOpacity() {

        return wrapped.getOpacity();
    }

    @Override
    public boolean getPadding(Rect padding) {

        return wrapped.getPadding(padding);
    }

    @Override
    public int[] getState() {

        return wrapped.getState();
    }

    @Override
    public Region getTransparentRegion() {

        return wrapped.getTransparentRegion();
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {

        // The argument is ignored. Only the wrapped drawable has this as its callback, so any
        // request is re-raised on this wrapper's own callback.
        invalidateSelf();
    }

    @Override
    public boolean isAutoMirrored() {

        return DrawableCompat.isAutoMirrored(wrapped);
    }

    @Override
    public boolean isStateful() {

        return wrapped.isStateful();
    }

    @Override
    public void jumpToCurrentState() {

        wrapped.jumpToCurrentState();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {

        // Drawable.setBounds calls this hook, so forwarding keeps the wrapped drawable at this
        // wrapper's bounds.
        wrapped.setBounds(bounds);
    }

    @Override
    protected boolean onLevelChange(int level) {

        // Returns the wrapped drawable's answer, so setLevel reports whether its appearance
        // changed.
        return wrapped.setLevel(level);
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {

        // Runs the request through this wrapper's callback with the same runnable and time.
        scheduleSelf(runnable, when);
    }

    @Override
    public void setAlpha(int alpha) {

        wrapped.setAlpha(alpha);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {

        DrawableCompat.setAutoMirrored(wrapped, mirrored);
    }

    @Override
    public void setChangingConfigurations(int configs) {

        wrapped.setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

        wrapped.setColorFilter(colorFilter);
    }

    @Override
    public void setDither(boolean dither) {

        wrapped.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filterBitmap) {

        wrapped.setFilterBitmap(filterBitmap);
    }

    @Override
    public void setHotspot(float x, float y) {

        // DrawableCompat applies hotspots only on platform versions that support them.
        DrawableCompat.setHotspot(wrapped, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {

        DrawableCompat.setHotspotBounds(wrapped, left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {

        return wrapped.setState(stateSet);
    }

    @Override
    public void setTint(int tintColor) {

        DrawableCompat.setTint(wrapped, tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {

        DrawableCompat.setTintList(wrapped, tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {

        DrawableCompat.setTintMode(wrapped, tintMode);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {

        // super.setVisible runs first and keeps this wrapper's own visibility flag current.
        return super.setVisible(visible, restart) || wrapped.setVisible(visible, restart);
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {

        // Forwarded like scheduleDrawable, so both ends of a scheduled runnable go through this
        // wrapper's callback.
        unscheduleSelf(runnable);
    }
}
