/*
 * Shows three ScoreIndicator buttons, numbered 1 to 3, around a rectangle given to update, and
 * turns touches on them into ScoreListener callbacks. The constructor creates the buttons and
 * their enabled touch handlers; update then places the buttons, gives each handler its button's
 * bounds and stores the score. A selected flag lets the listener hear onDeselect when selection is
 * turned off or when update runs on a selected figure.
 */
package app.match.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.mideto.fenix.championsleague.R;

import app.figure.BaseFigure;
import app.figure.TouchHandler;
import app.theme.ColorScheme;

public class ScoreFigure extends BaseFigure {
    private ColorScheme style;
    public ScoreListener listener;
    private ScoreIndicator leftButton, bottomButton, rightButton;

    private boolean selected;
    private int score;

    private TouchHandler leftHandler, bottomHandler, rightHandler;

    public ScoreFigure(Context context, ColorScheme colorScheme) {
        super(context);
        this.style = colorScheme;

        int color = resources.getColor(R.color.blue);

        leftButton = new ScoreIndicator(context, style);
        leftButton.setNumber(1);
        leftButton.getPaint().setColor(color);

        // The handler is built without bounds; it receives them only in update.
        leftHandler = new TouchHandler();
        leftHandler.setEnabled(true);

        leftButton.setTouchHandler(leftHandler);

        // Each callback reads listener at click time, so setListener must come before the first
        // touch.
        leftHandler.setListener(new TouchHandler.TouchListener() {

            @Override
            public void onClick() {
                listener.onLeftClick();
            }
        });

        bottomButton = new ScoreIndicator(context, style);
        bottomButton.setNumber(2);
        bottomButton.getPaint().setColor(color);

        bottomHandler = new TouchHandler();
        bottomHandler.setEnabled(true);

        bottomButton.setTouchHandler(bottomHandler);
        bottomHandler.setListener(new TouchHandler.TouchListener() {

            @Override
            public void onClick() {
                listener.onBottomClick();
            }
        });

        rightButton = new ScoreIndicator(context, style);
        rightButton.setNumber(3);
        rightButton.getPaint().setColor(color);

        rightHandler = new TouchHandler();
        rightHandler.setEnabled(true);

        rightButton.setTouchHandler(rightHandler);

        rightHandler.setListener(new TouchHandler.TouchListener() {

            @Override
            public void onClick() {
                listener.onRightClick();
            }
        });
    }

    /**
     * Drops the handlers, style and listener; update dereferences the handlers, so it must not run
     * on this figure after reset.
     */
    @Override
    public void reset() {
        super.reset();

        leftButton.reset();
        bottomButton.reset();
        rightButton.reset();

        leftHandler = null;
        bottomHandler = null;
        rightHandler = null;
        style = null;
        listener = null;
    }

    /**
     * Every event goes to all three buttons, each deciding through its own handler whether it was
     * hit, and the event is always reported as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        leftButton.onTouchEvent(event);
        bottomButton.onTouchEvent(event);
        rightButton.onTouchEvent(event);

        return true;
    }

    public void draw(Canvas canvas) {
        leftButton.draw(canvas);
        bottomButton.draw(canvas);
        rightButton.draw(canvas);
    }

    public ScoreIndicator getRightButton() {
        return rightButton;
    }

    public int getScore() {
        return score;
    }

    /**
     * A selected figure notifies onDeselect first, but selected itself is left as it was, so a
     * later update notifies again.
     */
    public void update(RectF external, int score) {
        if (selected) {
            listener.onDeselect();
        }

        this.score = score;

        // height sizes the buttons above and below; width sizes only the one on the right. With
        // external (10, 100, 110, 140), height 20 and width 30, the buttons land at (10, 80, 110,
        // 100), (10, 140, 110, 160) and (110, 100, 140, 140).
        float width = resources.getDimension(R.dimen.tbWidth_score_mv);
        float height = resources.getDimension(R.dimen.tbHeight_score_mv);

        // Above the external rectangle
        RectF buttonBounds = leftButton.getBounds();
        buttonBounds.left = external.left;
        buttonBounds.top = external.top - height;
        buttonBounds.right = external.right;
        buttonBounds.bottom = external.top;

        // Each handler gets its button's bounds, so touches are tested against the area where that
        // button draws.
        leftHandler.setBounds(buttonBounds);

        // Below the external rectangle
        buttonBounds = bottomButton.getBounds();
        buttonBounds.left = external.left;
        buttonBounds.top = external.bottom;
        buttonBounds.right = external.right;
        buttonBounds.bottom = external.bottom + height;

        bottomHandler.setBounds(buttonBounds);

        // Right of the external rectangle
        buttonBounds = rightButton.getBounds();
        buttonBounds.left = external.right;
        buttonBounds.top = external.top;
        buttonBounds.right = external.right + width;
        buttonBounds.bottom = external.bottom;

        rightHandler.setBounds(buttonBounds);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setListener(ScoreListener listener) {
        this.listener = listener;
    }

    /**
     * onDeselect fires only on a change from true to false; setting false again or setting true
     * never calls the listener.
     */
    public void setSelected(boolean selected) {
        if (this.selected && !selected) {
            this.listener.onDeselect();
        }

        this.selected = selected;
    }

    public interface ScoreListener {
        public void onDeselect();

        public void onLeftClick();

        public void onBottomClick();

        public void onRightClick();
    }
}
