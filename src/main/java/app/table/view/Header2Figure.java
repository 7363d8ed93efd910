/*
 * Draws a table's column titles, one centred text per header inside its column rectangle, over a
 * filled background that covers all columns. Because every title draws with the one paint, a
 * change to it, such as a new typeface, reaches all columns at once.
 */
package app.table.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.figure.BaseFigure;
import app.figure.TextFigure;

/**
 * The column titles of a standings table. The cells share this figure's text paint.
 */
public class Header2Figure extends BaseFigure {
    private final HeaderCell[] cells;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int fillColor;

    public Header2Figure(Context context, RectF[] columns, String[] headers, int textColor, float textSize) {
        super(context);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // One cell per header; columns must hold at least as many rectangles as there are headers.
        cells = new HeaderCell[headers.length];
        for (int i = 0; i < headers.length; i++) {
            TextFigure text = new TextFigure(context, textPaint);
            text.setBounds(columns[i]);
            text.setAlignment(1);
            text.setText(headers[i]);
            cells[i] = new HeaderCell(text);
            // The figure's bounds grow to cover every column, and draw fills this union.
            bounds.union(columns[i]);
        }
    }

    public HeaderCell[] getCells() {
        return cells;
    }

    /** The paint the cells draw their text with. */
    @Override
    public Paint getPaint() {
        // PagerHost.setStandings reads the typeface from here to give the body cells the same
        // font.
        return textPaint;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(fillColor);
        canvas.drawRect(bounds, paint);
        for (HeaderCell cell : cells) {
            cell.textFigure.draw(canvas);
        }
    }

    public static class HeaderCell {
        private final TextFigure textFigure;

        HeaderCell(TextFigure textFigure) {
            this.textFigure = textFigure;
        }

        public TextFigure getTextFigure() {
            return textFigure;
        }
    }
}
