/*
 * Lays out four score cells in two rows inside the bounds inherited from MatchFigureBase, one cell
 * at each end of each row, and wires each cell's touches to a different listener callback.
 * Placement comes from bounds alone, which must be set before layout runs. Cells in the first row
 * start selected and cells in the second row start unselected. The listener is read only when a
 * cell is clicked.
 */
package app.match.view;

import android.content.Context;
import android.graphics.RectF;

import com.mideto.fenix.championsleague.R;

import java.util.Map;

import app.figure.TouchHandler;
import app.theme.ColorScheme;

public class MatchButtonsFigure extends MatchFigureBase {

    public MatchButtonsFigure(Context context) {
        super(context);
    }

    @Override
    public void layout(RectF external, ColorScheme colorScheme) {
        float height = resources.getDimension(R.dimen.tbMain_height_matchView);

        // First row of buttons
        RectF aux = new RectF();
        // aux is a band the full width of bounds and one row-height tall, used to centre the cells
        // of a row vertically.
        aux.left = bounds.left;
        aux.top = bounds.top;
        aux.right = bounds.right;
        aux.bottom = bounds.top + height;

        Map<String, Object> colors = colorScheme.getValues();
        // The background colour goes onto the shared paint from the scheme; the cast needs an
        // Integer under this key.
        paint.setColor((Integer) colors.get("color_background_score_main_match"));

        firstButton = new ScoreCellFigure(context);
        firstButton.setSelected(true);
        RectF auxButtonBounds = firstButton.getBounds();
        // The first cell is left-aligned and vertically centred in its row before its own layout
        // runs; a 100-high row at top 0 with a 60-high cell gives top 20 and bottom 80.
        auxButtonBounds.left = aux.left;
        auxButtonBounds.top = (aux.top + aux.bottom) / 2f - firstButton.getHeight() / 2f;
        auxButtonBounds.right = aux.left + firstButton.getWidth();
        auxButtonBounds.bottom = auxButtonBounds.top + firstButton.getHeight();
        firstButton.layout(null, colorScheme);
        TouchHandler clickListener = new TouchHandler(firstButton.getBounds());
        firstButton.setTouchHandler(clickListener);
        // The callback reads listener when clicked, so the listener only has to be set before the
        // first touch.
        clickListener.setListener(new TouchHandler.TouchListener() {
            @Override
            public void onClick() {
                listener.onLeftClick();
            }
        });

        secondButton = new ScoreCellFigure(context);
        secondButton.setSelected(true);
        // Here the cell's layout runs before its bounds are written; the cell is then
        // right-aligned and copies the first cell's top and bottom so both share one line.
        secondButton.layout(null, colorScheme);
        auxButtonBounds = secondButton.getBounds();
        auxButtonBounds.right = bounds.right;
        auxButtonBounds.top = firstButton.getBounds().top;
        auxButtonBounds.left = auxButtonBounds.right - secondButton.getWidth();
        auxButtonBounds.bottom = firstButton.getBounds().bottom;
        clickListener = new TouchHandler(secondButton.getBounds());
        // Only this handler is enabled explicitly; the other cells' handlers keep whatever state
        // TouchHandler starts in.
        clickListener.setEnabled(true);
        secondButton.setTouchHandler(clickListener);
        clickListener.setListener(new TouchHandler.TouchListener() {
            @Override
            public void onClick() {
                listener.onTopClick();
            }
        });

        // Second row starts below the second button
        aux.top = secondButton.getBounds().bottom;
        // The second row begins at the second cell's bottom, not at the first row's bottom;
        // continuing the example, row two spans 80 to 180 and its cells 100 to 160.
        aux.bottom = aux.top + height;

        thirdButton = new ScoreCellFigure(context);
        thirdButton.setSelected(false);
        auxButtonBounds = thirdButton.getBounds();
        auxButtonBounds.left = aux.left;
        // The third cell is sized from the first cell's width and height, not its own.
        auxButtonBounds.top = (aux.top + aux.bottom) / 2f - firstButton.getHeight() / 2f;
        auxButtonBounds.right = aux.left + firstButton.getWidth();
        auxButtonBounds.bottom = auxButtonBounds.top + firstButton.getHeight();
        thirdButton.layout(null, colorScheme);

        fourthButton = new ScoreCellFigure(context);
        fourthButton.setSelected(false);
        fourthButton.layout(null, colorScheme);
        auxButtonBounds = fourthButton.getBounds();
        auxButtonBounds.right = bounds.right;
        auxButtonBounds.top = thirdButton.getBounds().top;
        auxButtonBounds.left = auxButtonBounds.right - fourthButton.getWidth();
        auxButtonBounds.bottom = thirdButton.getBounds().bottom;

        // The third cell reports onBottomClick and the fourth onRightClick, next to the first
        // row's onLeftClick and onTopClick.
        clickListener = new TouchHandler(thirdButton.getBounds());
        thirdButton.setTouchHandler(clickListener);
        clickListener.setListener(new TouchHandler.TouchListener() {
            @Override
            public void onClick() {
                listener.onBottomClick();
            }
        });

        clickListener = new TouchHandler(fourthButton.getBounds());
        fourthButton.setTouchHandler(clickListener);
        clickListener.setListener(new TouchHandler.TouchListener() {
            @Override
            public void onClick() {
                listener.onRightClick();
            }
        });
    }
}
