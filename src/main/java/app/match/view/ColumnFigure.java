/*
 * Lays out a fixed-width column from outer bounds and a colour scheme, then draws its fill, a logo
 * image and a centred name, in that order.
 */
package app.match.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.mideto.fenix.championsleague.R;

import app.figure.BaseFigure;
import app.figure.ImageFigure;
import app.figure.TextFigure;
import app.theme.ColorScheme;

/**
 * A team's column on a match card: its logo above its name.
 */
public class ColumnFigure extends BaseFigure {
    private final ImageFigure background;
    private final TextFigure nameText;

    public ColumnFigure(Context context) {
        super(context);
        width = resources.getDimension(R.dimen.tbWidth_column_mv);
        background = new ImageFigure(context);
        nameText = new TextFigure(context);
        nameText.setAlignment(1);
        nameText.setTextSize(resources.getDimension(R.dimen.tbTextSize_column_mv));
    }

    /** Takes the left, top and bottom of the given bounds; the width is the column's own. */
    public void layout(RectF external, ColorScheme scheme) {
        bounds.set(external.left, external.top, external.left + width, external.bottom);
        height = bounds.height();
        // Each scheme value read here must be an Integer, and a null fails when it is unboxed.
        paint.setColor((Integer) scheme.getValues().get("color_background_team_main_match"));
        nameText.setColor((Integer) scheme.getValues().get("color_title"));
        float logo = resources.getDimension(R.dimen.tbSize_logo_column_mv);
        // Leaves 1.6 times the text size as the line height for the name.
        float textHeight = resources.getDimension(R.dimen.tbTextSize_column_mv) * 1.6f;
        // Centres the logo-and-name block vertically: a height of 200, a logo of 80 and a text
        // size of 20 give a name line of 32 and a top 44 below bounds.top.
        float top = bounds.top + (bounds.height() - logo - textHeight) / 2f;
        background.setBounds(bounds.centerX() - logo / 2f, top, bounds.centerX() + logo / 2f, top + logo);
        nameText.setBounds(bounds.left, top + logo, bounds.right, top + logo + textHeight);
    }

    public ImageFigure getBackground() {
        return background;
    }

    public TextFigure getNameText() {
        return nameText;
    }

    @Override
    public void draw(Canvas canvas) {
        // Fill first, then logo, then name, so each later part paints over the earlier ones.
        canvas.drawRect(bounds, paint);
        background.draw(canvas);
        nameText.draw(canvas);
    }
}
