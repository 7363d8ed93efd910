/*
 * Draws a blue rectangle over the figure's bounds, using the paint inherited from BaseFigure.
 */
package app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import app.figure.BaseFigure;

public class HighlightView extends BaseFigure {

    public HighlightView(Context context) {
        super(context);
        
    }

    public void drawHighlight(Canvas canvas) {
        // The paint stays blue after this call until something sets another color.
        paint.setColor(Color.BLUE);
        canvas.drawRect(bounds, paint);
    }

}
