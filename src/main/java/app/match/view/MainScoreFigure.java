/*
 * Builds the two-cell score layout used when a match row is not in penalty mode. A left cell and a
 * right cell, both selected, share one vertical band inside this figure's bounds. Each cell gets a
 * TouchHandler over its bounds, and the handler forwards a click to the listener inherited from
 * MatchFigureBase.
 */
package app.match.view;

import android.content.Context;
import android.graphics.RectF;

import app.theme.ColorScheme;
import app.figure.TouchHandler;

public class MainScoreFigure extends MatchFigureBase {
    public MainScoreFigure(Context context) {
        super(context);
    }

    @Override
    public void layout(RectF bounds, ColorScheme scheme) {
        paint.setColor((Integer)scheme.getValues().get("color_background_score_main_match"));

        leftCell = new ScoreCellFigure(context);
        leftCell.setSelected(true);
        // The left cell is centred vertically: with bounds from 100 to 160 and a cell 40 high, top
        // is 130 − 20 = 110 and bottom is 150.
        RectF bounds2 = leftCell.getBounds();
        bounds2.left = this.bounds.left;
        bounds2.top = (this.bounds.top + this.bounds.bottom) / 2f - leftCell.getHeight() / 2f;
        bounds2.right = this.bounds.left + leftCell.getWidth();
        bounds2.bottom = bounds2.top + leftCell.getHeight();
        leftCell.layout(this.bounds, scheme);
        TouchHandler handler2 = new TouchHandler(leftCell.getBounds());
        leftCell.setTouchHandler(handler2);
        handler2.setListener(new TouchHandler.TouchListener() {
            @Override
            public void onClick() {
                listener.onLeftClick();
            }
        });

        // The right cell is laid out first, then moved flush against the right edge, reusing the
        // left cell's top and bottom.
        rightCell = new ScoreCellFigure(context);
        rightCell.setSelected(true);
        rightCell.layout(this.bounds, scheme);
        RectF rightBounds = rightCell.getBounds();
        rightBounds.right = this.bounds.right;
        rightBounds.top = bounds2.top;
        rightBounds.left = rightBounds.right - rightCell.getWidth();
        rightBounds.bottom = bounds2.bottom;

        TouchHandler handler3 = new TouchHandler(rightCell.getBounds());
        handler3.setEnabled(true);
        rightCell.setTouchHandler(handler3);
        // A tap on this right-hand cell reaches the listener as onTopClick.
        handler3.setListener(new TouchHandler.TouchListener() {
            @Override
            public void onClick() {
                listener.onTopClick();
            }
        });
    }
}
