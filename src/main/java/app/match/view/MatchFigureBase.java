/*
 * Draws the score area of a match card and passes touches to its cells. A subclass builds either
 * the leftCell/rightCell pair or the numbered buttons, and places them in layout. The getters fall
 * back from the first set to the second, so callers see the same four positions either way. Cells
 * draw and take touches only while selected, which is how setEnabled shows or hides the penalty
 * pair. Four editing flags, set by the caller and cleared together by clearSelection, add a blue
 * shade and a blue frame on top of the cells.
 */
package app.match.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.mideto.fenix.championsleague.R;

import app.figure.BaseFigure;
import app.theme.ColorScheme;

/**
 * The score part of a match card: two cells for the goals (left: home, top: away) and, with
 * penalties, two more (bottom: home, right: away) shown once the tie is level.
 */
public abstract class MatchFigureBase extends BaseFigure {
    protected ClickListener listener;
    protected ScoreCellFigure leftCell, rightCell;
    protected ScoreCellFigure firstButton, secondButton, thirdButton, fourthButton;
    private boolean editable, locked, marked, highlighted;
    /**
     * Stroke only, so the frame outlines the figure without covering the cells.
     */
    private final Paint editPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MatchFigureBase(Context context) {
        super(context);
        width = resources.getDimension(R.dimen.tbWidth_scoreFigure_mv);
        height = resources.getDimension(R.dimen.tbMain_height_matchView);
        editPaint.setStyle(Paint.Style.STROKE);
        editPaint.setStrokeWidth(resources.getDimension(R.dimen.strokeWidth_lineSeparator));
        editPaint.setColor(resources.getColor(R.color.blue));
        shadePaint.setColor(resources.getColor(R.color.blue));
        // An alpha of 60 out of 255 keeps the shade see-through, so the scores under it stay
        // readable.
        shadePaint.setAlpha(60);
    }

    public abstract void layout(RectF bounds, ColorScheme scheme);

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /** Compact figures hold both rows of cells, so they take the penalties row height. */
    public void setCompact(boolean compact) {
        height = resources.getDimension(compact ? R.dimen.tbHeight_mainPenalties_matchView : R.dimen.tbMain_height_matchView);
    }

    public void setCentered(boolean centered) {
    }

    public ScoreCellFigure getLeftCell() {
        // Falls back to the first button when a subclass built no leftCell; getTopCell falls back
        // the same way to the second button.
        return leftCell != null ? leftCell : firstButton;
    }

    public ScoreCellFigure getTopCell() {
        return rightCell != null ? rightCell : secondButton;
    }

    public ScoreCellFigure getBottomCell() {
        return thirdButton;
    }

    public ScoreCellFigure getRightCell() {
        return fourthButton;
    }

    /** The score as text, such as "2 - 1", with the penalties, such as " (4 - 3)", while shown. */
    public String getNote() {
        // text shows -1 as a dash, so a left score of 2 and an empty top cell give "2 - -"; both
        // cells must exist here.
        String note = text(getLeftCell()) + " - " + text(getTopCell());
        // The penalties count only while the third button is selected, that is after
        // setEnabled(true).
        if (thirdButton != null && thirdButton.isSelected()) {
            note += " (" + text(thirdButton) + " - " + text(fourthButton) + ")";
        }
        return note;
    }

    private static String text(ScoreCellFigure cell) {
        return cell.getValue() == -1 ? "-" : String.valueOf(cell.getValue());
    }

    /** Open for editing, while a cell is edited: the figure is framed. */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** Locked while a penalty cell is edited: the figure is shaded. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** Marked while a cell is edited: the figure is framed. */
    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    /** Highlighted while the home goals are edited: the figure is shaded. */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /** Ends the editing: no frame and no shade. */
    public void clearSelection() {
        editable = locked = marked = highlighted = false;
    }

    /** Shows or hides the penalty cells. */
    public void setEnabled(boolean enabled) {
        if (thirdButton != null) {
            thirdButton.setSelected(enabled);
            fourthButton.setSelected(enabled);
        }
    }

    /**
     * May hold nulls, since a subclass sets only some of the six; callers skip them.
     */
    private ScoreCellFigure[] cells() {
        return new ScoreCellFigure[]{leftCell, rightCell, firstButton, secondButton, thirdButton, fourthButton};
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(bounds, paint);
        for (ScoreCellFigure cell : cells()) {
            if (cell != null && cell.isSelected()) {
                cell.draw(canvas);
            }
        }
        // Shade and frame come after the cells so they lie on top of them; the frame is drawn last
        // so it stays visible over the shade.
        if (locked || highlighted) {
            canvas.drawRect(bounds, shadePaint);
        }
        if (editable || marked) {
            canvas.drawRect(bounds, editPaint);
        }
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        boolean handled = false;
        for (ScoreCellFigure cell : cells()) {
            if (cell != null && cell.isSelected()) {
                // Uses |= rather than || so every selected cell still gets the event after another
                // cell has handled it.
                handled |= cell.onTouch(event);
            }
        }
        return handled;
    }

    public interface ClickListener {
        void onBottomClick();

        void onRightClick();

        void onTopClick();

        void onLeftClick();
    }
}
