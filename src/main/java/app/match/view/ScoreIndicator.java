/*
 * Draws one button of the score overlay: a filled background with a white, centred symbol chosen
 * by setNumber.
 */
package app.match.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;

import com.mideto.fenix.championsleague.R;

import app.figure.BaseFigure;
import app.figure.TextFigure;
import app.theme.ColorScheme;

/**
 * One button of the score overlay: number 1 sits above the cell and takes a goal away, 2 sits
 * below and adds one, 3 sits to the right and closes the overlay.
 */
public class ScoreIndicator extends BaseFigure {
    private final TextFigure symbol;

    public ScoreIndicator(Context context, ColorScheme scheme) {
        super(context);
        symbol = new TextFigure(context);
        symbol.setAlignment(1);
        symbol.setColor(resources.getColor(R.color.white));
        symbol.setTextSize(resources.getDimension(R.dimen.tbTextSize_scoreCell_mv));
    }

    public void setNumber(int number) {
        // 1 gives "-", 2 gives "+", and every other number, not only 3, gives "OK"; this is the
        // only place the symbol's text is set.
        symbol.setText(number == 1 ? "-" : number == 2 ? "+" : "OK");
    }

    public void setTypeface(Typeface typeface) {
        symbol.setTypeface(typeface);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(bounds, paint);
        // The bounds are passed on every draw so the symbol follows the button.
        symbol.setBounds(bounds);
        symbol.draw(canvas);
    }
}
