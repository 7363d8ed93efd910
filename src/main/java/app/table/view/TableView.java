/*
 * Draws a group table as stacked figures: a title bar, a column-title row, then
 * settings.getRowCount() team rows, all sharing one column layout. Tapping the title bar flips the
 * rows between shown and hidden and tells the listener. It then re-measures, so the view's height
 * shrinks to the two header bars or grows back. The rows' content is set from outside through
 * getRowFigures; the Seeding list is only stored and handed back.
 */
package app.table.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.mideto.fenix.championsleague.R;

import java.util.ArrayList;
import java.util.List;

import app.figure.TouchHandler;
import app.match.TableSettings;
import app.match.model.Seeding;

/**
 * A group's standings table: a title bar that shows and hides the rows, the column titles and
 * one row per team.
 */
public class TableView extends View {
    private final Header1Figure header1Figure;
    private final Header2Figure header2Figure;
    private final List<RowFigure> rowFigures = new ArrayList<>();
    private final TouchHandler toggleHandler;
    private List<Seeding> tableRows;
    private TableListener listener;
    private boolean visible = true;
    /**
     * Pixel sizes read once from dimension resources; every figure rectangle is laid out from them
     * in the constructor.
     */
    private final float width, headerHeight, rowHeight;

    public TableView(Context context, TableSettings settings) {
        super(context);
        Resources resources = getResources();
        width = resources.getDimension(R.dimen.tb_width_matchView);
        headerHeight = resources.getDimension(R.dimen.tb_height_header1_table);
        rowHeight = resources.getDimension(R.dimen.tb_height_row_table);
        float textSize = resources.getDimension(R.dimen.tb_textSize_table);
        int textColor = settings.getTextStyle().getColor();

        header1Figure = new Header1Figure(context, new RectF(0, 0, width, headerHeight), settings.getColorScheme());
        toggleHandler = new TouchHandler(header1Figure.getBounds());
        toggleHandler.setListener(new TouchHandler.TouchListener() {
            @Override
            public void onClick() {
                visible = !visible;
                if (listener != null) {
                    listener.onVisibilityChanged(visible);
                }
                // The height depends on visible, so a new layout pass is needed; invalidate then
                // redraws with or without the rows.
                requestLayout();
                invalidate();
            }
        });

        String[] headers = settings.getHeaders();
        // The column titles sit directly under the title bar, from headerHeight to headerHeight +
        // rowHeight.
        header2Figure = new Header2Figure(context, columns(headers.length, headerHeight, rowHeight), headers, textColor, textSize);
        for (int i = 0; i < settings.getRowCount(); i++) {
            // Row i starts one row below the column titles. With headerHeight 48 and rowHeight 32,
            // row 0 spans 80 to 112 and row 1 spans 112 to 144.
            float top = headerHeight + rowHeight * (i + 1);
            rowFigures.add(new RowFigure(context, i, columns(headers.length, top, rowHeight), textColor, textSize));
        }
    }

    /** The team column takes a third of the width, the number columns share the rest. */
    private RectF[] columns(int count, float top, float height) {
        RectF[] columns = new RectF[count];
        float team = width / 3f;
        // Math.max keeps a single-column table from dividing by zero. With width 900 and 9
        // columns, the team column spans 0 to 300 and each other column is 75 wide, so column 8
        // spans 825 to 900.
        float other = (width - team) / Math.max(1, count - 1);
        for (int i = 0; i < count; i++) {
            float left = i == 0 ? 0 : team + other * (i - 1);
            columns[i] = new RectF(left, top, i == 0 ? team : left + other, top + height);
        }
        return columns;
    }

    public Header1Figure getHeader1Figure() {
        return header1Figure;
    }

    public Header2Figure getHeader2Figure() {
        return header2Figure;
    }

    public List<RowFigure> getRowFigures() {
        return rowFigures;
    }

    public List<Seeding> getTableRows() {
        return tableRows;
    }

    public void setTableRows(List<Seeding> tableRows) {
        this.tableRows = tableRows;
    }

    public void setListener(TableListener listener) {
        this.listener = listener;
    }

    /**
     * Drops only the listener and the rows; the figures stay and can still draw.
     */
    public void release() {
        listener = null;
        tableRows = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs: the title bar plus the column titles, plus every row while
        // shown. That gives 48 + 32 + 4 × 32 = 208 expanded and 80 collapsed. Float sizes are
        // truncated to int.
        float height = headerHeight + rowHeight + (visible ? rowHeight * rowFigures.size() : 0);
        setMeasuredDimension((int) width, (int) height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        header1Figure.draw(canvas);
        header2Figure.draw(canvas);
        if (visible) {
            for (RowFigure row : rowFigures) {
                row.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        toggleHandler.onTouchEvent(event);
        // Always claims the event, so every event of a gesture, not just the down, reaches the
        // toggle handler.
        return true;
    }

    public interface TableListener {
        void onVisibilityChanged(boolean visible);
    }
}
