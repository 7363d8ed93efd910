/*
 * Lays out a single line of text in its bounds and draws it with a centre-aligned paint, so x
 * always holds the text's horizontal centre.
 */
package app.figure;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * One line of text in its bounds, left-aligned (alignment 0) or centred (1), centred vertically.
 */
public class TextFigure extends BaseFigure {
    private String text;
    private int alignment;
    private float x, y;

    public TextFigure(Context context) {
        super(context);
    }

    /** A text that draws with a paint shared with other figures. */
    public TextFigure(Context context, Paint paint) {
        super(context);
        // Replaces the paint created by super, so later changes to size, typeface or bold affect
        // every figure that shares this paint.
        this.paint = paint;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setBold(boolean bold) {
        paint.setFakeBoldText(bold);
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /** Works out where the text goes after its text, size or bounds changed. */
    public void refresh() {
        float textWidth = text == null ? 0 : paint.measureText(text);
        // Any alignment other than 1 lays out as left-aligned: with left 10 and a text width of
        // 40, x is 30, so the centred text spans 10 to 50.
        x = alignment == 1 ? bounds.centerX() : bounds.left + textWidth / 2f;
        y = bounds.centerY();
    }

    /** The centre of the laid-out text. */
    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public void draw(Canvas canvas) {
        if (text == null) {
            return;
        }
        refresh();
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so this lowers the baseline by half the glyph height: an ascent of
        // -20 and a descent of 6 put the baseline 7 below the centre.
        canvas.drawText(text, x, y - (paint.ascent() + paint.descent()) / 2f, paint);
    }
}
