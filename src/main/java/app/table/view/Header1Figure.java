/*
 * Draws a standings table's title bar, split into a title part and a square arrow part at the
 * right end, both laid out once from the bounds given at construction. Fill and separator colours
 * are set afterwards and stay 0 until then. The title and arrow figures are exposed so callers can
 * set their text and bitmap.
 */
package app.table.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.mideto.fenix.championsleague.R;

import app.figure.BaseFigure;
import app.figure.ImageFigure;
import app.figure.TextFigure;
import app.theme.ColorScheme;

/**
 * The title bar of a standings table: the title on the first part, the show/hide arrow on the
 * second, with a separator line between them.
 */
public class Header1Figure extends BaseFigure {
    private final TextFigure titleFigure;
    private final ImageFigure arrowFigure;
    private final RectF firstRect = new RectF();
    private final RectF secondRect = new RectF();
    private int firstColor, secondColor, separatorColor;

    public Header1Figure(Context context, RectF bounds, ColorScheme scheme) {
        super(context);
        this.bounds.set(bounds);
        // The arrow part is as wide as the bar is tall: bounds of 0,0,300,40 give a title part
        // from 0 to 260 and an arrow part from 260 to 300. The bounds must be wider than tall for
        // the title part to have any width.
        float arrowPart = bounds.height();
        firstRect.set(bounds.left, bounds.top, bounds.right - arrowPart, bounds.bottom);
        secondRect.set(firstRect.right, bounds.top, bounds.right, bounds.bottom);
        titleFigure = new TextFigure(context);
        titleFigure.setBounds(firstRect);
        titleFigure.setAlignment(1);
        titleFigure.setColor((Integer) scheme.getValues().get("tbColor_text_header1"));
        titleFigure.setTextSize((Float) scheme.getValues().get("tbTextsize_header1"));
        arrowFigure = new ImageFigure(context);
        // A quarter inset on each side leaves the arrow at half the part's size: 270 to 290 across
        // and 10 to 30 down in the same example.
        float inset = arrowPart / 4f;
        arrowFigure.setBounds(secondRect.left + inset, secondRect.top + inset, secondRect.right - inset, secondRect.bottom - inset);
        paint.setStrokeWidth(resources.getDimension(R.dimen.strokeWidth_lineSeparator));
    }

    public TextFigure getTitleFigure() {
        return titleFigure;
    }

    public ImageFigure getArrowFigure() {
        return arrowFigure;
    }

    public void setSeparatorColor(int separatorColor) {
        this.separatorColor = separatorColor;
    }

    public void setFirstFillColor(int color) {
        firstColor = color;
    }

    public void setSecondFillColor(int color) {
        secondColor = color;
    }

    @Override
    public void draw(Canvas canvas) {
        // One paint is recoloured for each fill and for the separator; the text and the arrow are
        // drawn last so they sit on top.
        paint.setColor(firstColor);
        canvas.drawRect(firstRect, paint);
        paint.setColor(secondColor);
        canvas.drawRect(secondRect, paint);
        paint.setColor(separatorColor);
        canvas.drawLine(secondRect.left, secondRect.top, secondRect.left, secondRect.bottom, paint);
        titleFigure.draw(canvas);
        arrowFigure.draw(canvas);
    }
}
