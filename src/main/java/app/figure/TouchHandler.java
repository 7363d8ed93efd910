/*
 * Tracks one press with an armed flag, and calls the listener's onClick when a press that began
 * inside the bounds also ends inside them.
 */
package app.figure;

import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Turns a press and release inside its bounds into a click. It keeps the bounds object it is
 * given, so later changes to that rectangle move the touch area too.
 */
public class TouchHandler {
    private RectF bounds;
    private boolean enabled = true;
    private boolean armed;
    private TouchListener listener;

    public TouchHandler() {
    }

    public TouchHandler(RectF bounds) {
        this.bounds = bounds;
    }

    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || bounds == null || listener == null) {
            // A handler that is disabled, has no bounds or has no listener claims nothing and
            // leaves armed as it was.
            return false;
        }
        boolean inside = bounds.contains(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                armed = inside;
                return inside;
            case MotionEvent.ACTION_UP:
                // Only where the press starts and ends counts, so leaving the bounds and coming
                // back before release still makes a click.
                boolean click = armed && inside;
                armed = false;
                if (click) {
                    listener.onClick();
                }
                return click;
            case MotionEvent.ACTION_CANCEL:
                armed = false;
                return false;
            default:
                // Other actions, such as moves, are claimed only while a press is armed.
                return armed;
        }
    }

    public interface TouchListener {
        void onClick();
    }
}
