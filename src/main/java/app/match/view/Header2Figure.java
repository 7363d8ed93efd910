/*
 * Draws a filled header band with a centred main text and an optional number shown inside a
 * circle. layout builds both text figures from the colour scheme's values map and places the band
 * directly below the given rectangle, so it must run before draw or reset. The fill, circle and
 * number colours come from setters and are applied on every draw.
 */
package app.match.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.mideto.fenix.championsleague.R;

import app.figure.BaseFigure;
import app.figure.TextFigure;
import app.theme.ColorScheme;

public class Header2Figure extends BaseFigure {
    private Header2Listener listener;

    private int mainTextColor;
    private int fillColor;

    private TextFigure numberText, mainText;

    private int circleColor, numberColor;

    public Header2Figure(Context context) {
        super(context);

        width = resources.getDimension(R.dimen.tb_width_header2_mv);
        height = resources.getDimension(R.dimen.tb_height_header2_mv);

        // A fresh anti-aliased paint replaces the inherited one, so the number's circle is drawn
        // with smooth edges.
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void draw(Canvas canvas) {
        paint.setColor(fillColor);
        canvas.drawRect(bounds, paint);

        // The number is drawn inside a circle only when it has been set
        if (numberText.getText() != null) {
            paint.setColor(circleColor);

            // The circle is centred on the number text's position with a radius of half the figure
            // height, so its diameter equals the band height; a 60-high band gives radius 30.
            canvas.drawCircle(numberText.getX(), numberText.getY(), height / 2f,
                    paint);
            numberText.setColor(numberColor);
            numberText.draw(canvas);

        }

        paint.setColor(mainTextColor);
        mainText.draw(canvas);
    }

    public TextFigure getNumberText() {
        return numberText;
    }

    public TextFigure getMainText() {
        return mainText;
    }

    public void layout(RectF external, ColorScheme colorScheme) {
        // bounds gets a new RectF on each layout, placed under external with the size read in the
        // constructor.
        bounds = new RectF();
        bounds.left = external.left;
        bounds.top = external.bottom;
        bounds.right = bounds.left + width;
        bounds.bottom = bounds.top + height;

        float marginLeft = resources.getDimension(R.dimen.tb_marginLeft_number_mv);
        numberText = new TextFigure(context);
        // The number text starts marginLeft in from the band's left edge and spans the rest of its
        // width and its full height.
        numberText.setBounds(bounds.left + marginLeft, bounds.top,
                bounds.right, bounds.bottom);

        numberText.setTextSize((Float) colorScheme.getValues().get("textsize_header2_mv"));
        numberText.setAlignment(0);
        numberText.setTypeface(Typeface.DEFAULT_BOLD);

        mainText = new TextFigure(context);
        mainText.setBounds(bounds.left, bounds.top, bounds.right,
                bounds.bottom);

        // mainTextColor is an int, so a colour key missing from the values map makes this unboxing
        // throw; the text size lookups likewise expect a Float under their key.
        mainTextColor = (Integer) colorScheme.getValues().get("color_text_header2_mv");
        mainText.setColor(mainTextColor);
        mainText.setTextSize((Float) colorScheme.getValues().get("textsize_header2_mv"));
        mainText.setAlignment(1);
        mainText.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Clears the listener and resets the main text; numberText is left as it is.
     */
    @Override
    public void reset() {
        super.reset();

        listener = null;

        mainText.reset();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setNumberColor(int numberColor) {
        this.numberColor = numberColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setListener(Header2Listener listener) {
        this.listener = listener;
    }

    public interface Header2Listener {
    }
}
