/*
 * Draws one header band: a filled rectangle, a bold title centred across it, and a second
 * left-aligned text figure for a match id drawn on top. The constructor fixes the band's size from
 * dimension resources. layout then places the band under the rectangle it is given and builds both
 * text figures from colour-scheme values. layout must run before draw or reset, because both use
 * the text figures that layout creates.
 */
package app.match.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;

import com.mideto.fenix.championsleague.R;

import app.theme.ColorScheme;
import app.figure.BaseFigure;
import app.figure.TextFigure;

public class Header3Figure extends BaseFigure {
    private Header3Listener listener;
    private TextFigure titleFigure;
    private TextFigure matchIdFigure;
    private int backgroundColor;

    public Header3Figure(Context context) {
        super(context);
        width = resources.getDimension(R.dimen.tb_width_header3_mv);
        height = resources.getDimension(R.dimen.tb_height_header3_mv);

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void reset() {
        super.reset();

        listener = null;

        titleFigure.reset();
    }

    public void draw(Canvas canvas) {
        paint.setColor(backgroundColor);
        canvas.drawRect(bounds, paint);

        titleFigure.draw(canvas);

        paint.setColor(Color.BLUE);

        matchIdFigure.draw(canvas);
    }

    public TextFigure getTitleFigure() {
        return titleFigure;
    }

    /**
     * The band's top is the given bounds' bottom, so passing the previous band's bounds stacks
     * this one under it. For example, bounds ending at y 120 with a height of 40 give a band from
     * 120 to 160.
     */
    public void layout(RectF bounds, ColorScheme scheme) {
        this.bounds = new RectF();
        this.bounds.left = bounds.left;
        this.bounds.top = bounds.bottom;
        this.bounds.right = this.bounds.left + width;
        this.bounds.bottom = this.bounds.top + height;

        titleFigure = new TextFigure(context);
        titleFigure.setBounds(
                this.bounds.left,
                this.bounds.top,
                this.bounds.right,
                this.bounds.bottom);
        titleFigure.setColor((Integer)scheme.getValues().get("color_text_header3_mv"));
        titleFigure.setTypeface(Typeface.DEFAULT_BOLD);
        titleFigure.setTextSize((Float)scheme.getValues().get("textsize_header3_mv"));
        titleFigure.setAlignment(Gravity.CENTER_HORIZONTAL);
        titleFigure.refresh();

        // A missing padding key throws when it is unboxed for the addition at the left edge. Any
        // exception in this block is caught and logged, so the title still draws and matchIdFigure
        // keeps only the settings applied before the failure.
        try {
            matchIdFigure = new TextFigure(context);
            // The id text is inset from the left edge by a scheme padding and keeps the band's
            // full height.
            matchIdFigure.setBounds(
                    this.bounds.left + (Float) scheme.getValues().get("tb_padding_matchId_header3_mv"),
                    this.bounds.top,
                    this.bounds.right,
                    this.bounds.bottom);
            matchIdFigure.setColor((Integer) scheme.getValues().get("color_text_header3_mv"));
            matchIdFigure.setTypeface(Typeface.DEFAULT_BOLD);
            matchIdFigure.setTextSize((Float) scheme.getValues().get("tb_textsize_matchId_header3_mv"));
            matchIdFigure.setAlignment(0);
        } catch (Exception e) {
            Log.e("Header3MatchFigure", "the records do not have the matchId column");
        }
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setListener(Header3Listener listener) {
        this.listener = listener;
    }

    public interface Header3Listener {

    }
}
