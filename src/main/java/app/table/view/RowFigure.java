/*
 * Draws one standings row: a background rectangle coloured by the row's position, then one cell
 * per column on top of it. The row's bounds are the union of its column rectangles, so the fill
 * spans every cell. Each cell holds a text figure and, only in the team column, an image figure
 * placed left of the text. Callers reach both through getCells to set their content before
 * drawing.
 */
package app.table.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import app.figure.BaseFigure;
import app.figure.ImageFigure;
import app.figure.TextFigure;

/**
 * One team's row of a standings table. Even rows take the first colour, odd rows the second.
 */
public class RowFigure extends BaseFigure {
    /**
     * One cell per column rectangle, in column order; index 0 is the team cell.
     */
    private final CellFigure[] cells;
    private final int index;
    /**
     * Both stay 0, a fully transparent colour, until their setters run, so an unset row draws no
     * visible fill.
     */
    private int firstColor, secondColor;

    public RowFigure(Context context, int index, RectF[] columns, int textColor, float textSize) {
        super(context);
        this.index = index;
        cells = new CellFigure[columns.length];
        for (int i = 0; i < columns.length; i++) {
            cells[i] = new CellFigure(context, columns[i], i == CellFigure.COLUMN_TEAM, textColor, textSize);
            bounds.union(columns[i]);
        }
    }

    public CellFigure[] getCells() {
        return cells;
    }

    public void setFirstFillColor(int color) {
        firstColor = color;
    }

    public void setSecondFillColor(int color) {
        secondColor = color;
    }

    @Override
    public void draw(Canvas canvas) {
        // Rows 0, 2, 4 take firstColor and rows 1, 3, 5 take secondColor. The fill is drawn first
        // so the cells paint over it.
        paint.setColor(index % 2 == 0 ? firstColor : secondColor);
        canvas.drawRect(bounds, paint);
        for (CellFigure cell : cells) {
            cell.draw(canvas);
        }
    }

    /** A cell: its text and, in the team column, the team's logo before the name. */
    public static class CellFigure {
        public static final int COLUMN_TEAM = 0;
        public static final int COLUMN_POINTS = 1;
        public static final int COLUMN_PLAYED = 2;
        public static final int COLUMN_WINS = 3;
        public static final int COLUMN_LOSSES = 4;
        public static final int COLUMN_DRAWS = 5;
        public static final int COLUMN_GOALS_FOR = 6;
        public static final int COLUMN_GOALS_AGAINST = 7;
        public static final int COLUMN_GOAL_DIFF = 8;

        private final TextFigure textFigure;
        private final ImageFigure imageFigure;

        CellFigure(Context context, RectF column, boolean withImage, int textColor, float textSize) {
            textFigure = new TextFigure(context);
            textFigure.setColor(textColor);
            textFigure.setTextSize(textSize);
            // The logo is a square 70% of the column height with equal margins. For a 40px column
            // the logo is 28 and the inset 6, so the image spans left+6 to left+34 and the text
            // starts at left+40, one column height in. Number columns get no image, and their text
            // fills the whole column.
            float logo = withImage ? column.height() * 0.7f : 0f;
            float inset = withImage ? (column.height() - logo) / 2f : 0f;
            // Null outside the team column; getImageFigure hands back this null, and draw skips
            // it.
            imageFigure = withImage ? new ImageFigure(context) : null;
            if (withImage) {
                imageFigure.setBounds(column.left + inset, column.top + inset, column.left + inset + logo, column.bottom - inset);
            }
            textFigure.setBounds(column.left + inset * 2 + logo, column.top, column.right, column.bottom);
            textFigure.setAlignment(withImage ? 0 : 1);
        }

        public TextFigure getTextFigure() {
            return textFigure;
        }

        public ImageFigure getImageFigure() {
            return imageFigure;
        }

        void draw(Canvas canvas) {
            if (imageFigure != null) {
                imageFigure.draw(canvas);
            }
            textFigure.draw(canvas);
        }
    }
}
