/*
 * A fixed-size filled rectangle sized from the second footer's dimension resources; layout stacks
 * it right under the rectangle it is given, and draw fills it with the colour set through
 * setFillColor.
 */
package app.match.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.mideto.fenix.championsleague.R;

import app.figure.BaseFigure;

public class Footer2Figure extends BaseFigure {
    private int fillColor;

    public Footer2Figure(Context context) {
        super(context);

        width = resources.getDimension(R.dimen.tbFooter2_width_matchView);
        height = resources.getDimension(R.dimen.tbFooter2_height_matchView);
    }

    public void draw(Canvas canvas) {
        paint.setColor(fillColor);
        canvas.drawRect(bounds, paint);
    }

    /**
     * The top-left corner goes to external's bottom-left, so this footer sits directly under the
     * previous figure; width and height stay the ones read in the constructor.
     */
    public void layout(RectF external) {
        bounds.left = external.left;
        bounds.top = external.bottom;
        bounds.right = bounds.left + width;
        bounds.bottom = bounds.top + height;
    }

    @Override
    public void reset() {
        super.reset();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }
}
