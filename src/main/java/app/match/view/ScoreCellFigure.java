/*
 * Holds one score as an int, with -1 for none, and mirrors it into a centred label that draw
 * paints over the cell's background.
 */
package app.match.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.mideto.fenix.championsleague.R;

import app.figure.BaseFigure;
import app.figure.TextFigure;
import app.theme.ColorScheme;

/**
 * One score of a match card. -1 means no score yet and shows as an empty cell.
 */
public class ScoreCellFigure extends BaseFigure {
    private final TextFigure label;
    private boolean selected;
    private int value = -1;

    public ScoreCellFigure(Context context) {
        super(context);
        width = resources.getDimension(R.dimen.tbWidth_scoreCell_mv);
        height = resources.getDimension(R.dimen.tbHeight_scoreCell_mv);
        label = new TextFigure(context);
        label.setAlignment(1);
        label.setTextSize(resources.getDimension(R.dimen.tbTextSize_scoreCell_mv));
    }

    /** Applies the scheme's colours; the bounds are left as they are. */
    public void layout(RectF external, ColorScheme scheme) {
        // The scheme must hold Integer values under both keys; otherwise the casts fail.
        paint.setColor((Integer) scheme.getValues().get("color_background_score_team_mv"));
        label.setColor((Integer) scheme.getValues().get("color_title"));
    }

    public TextFigure getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    /** A cell that is not selected is neither shown nor tapped. */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        // Keeps the label in step with the value, so every change of value must go through here.
        label.setText(value == -1 ? "" : String.valueOf(value));
    }

    /** One goal more; an empty cell becomes 0. */
    public void activate() {
        // From -1 this gives 0, and from 2 it gives 3.
        setValue(value + 1);
    }

    /** One goal less, never below 0. */
    public void deactivate() {
        // Stops at 0, and an empty cell (-1) stays empty, so this never turns a cell back to -1.
        if (value > 0) {
            setValue(value - 1);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(bounds, paint);
        // The bounds are passed on every draw so the label follows the cell if it has moved since
        // the last draw.
        label.setBounds(bounds);
        label.draw(canvas);
    }
}
