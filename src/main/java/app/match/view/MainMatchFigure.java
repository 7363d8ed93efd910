/*
 * Lays out and draws the main row of a match card. The row holds a home column, a score figure in
 * the middle, an away column, and a padlock image centred on the top edge that is drawn only when
 * visible. setPenalties must be called before layout, which reads it to choose the row height and
 * whether the middle is a compact button figure or a two-cell score figure. layout chains the
 * parts left to right, each starting at the previous one's right edge, and relays the score
 * figure's four click callbacks to the listener held here. Touches go only to the score figure.
 */
package app.match.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.mideto.fenix.championsleague.R;

import app.theme.ColorScheme;
import app.figure.BaseFigure;
import app.figure.ImageFigure;

public class MainMatchFigure extends BaseFigure {
    private ColumnFigure homeFigure;
    private ColumnFigure awayFigure;
    /**
     * Read only by layout, so changing it afterwards has no effect until layout runs again.
     */
    private boolean penalties;
    private ImageFigure padlockFigure;
    private boolean padlockVisible;
    private MatchFigureBase scoreFigure;
    private MainMatchListener listener;
    private int color;

    public MainMatchFigure(Context context) {
        super(context);
        width = resources.getDimension(R.dimen.tbMain_width_matchView);
        height = resources.getDimension(R.dimen.tbMain_height_matchView);
    }

    @Override
    public void reset() {
        // homeFigure, awayFigure and scoreFigure exist only after layout, so reset must not run
        // before it.
        super.reset();

        listener = null;

        homeFigure.reset();
        awayFigure.reset();
        scoreFigure.reset();
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        scoreFigure.onTouch(event);
        return true;
    }

    public void draw(Canvas canvas) {
        paint.setColor(color);
        canvas.drawRect(bounds, paint);

        homeFigure.draw(canvas);
        awayFigure.draw(canvas);
        scoreFigure.draw(canvas);

        // Drawn last so the padlock sits over the columns and the score.
        if (padlockVisible) {
            padlockFigure.draw(canvas);
        }
    }

    public ImageFigure getPadlockFigure() {
        return padlockFigure;
    }

    public MatchFigureBase getScoreFigure() {
        return scoreFigure;
    }

    public ColumnFigure getHomeFigure() {
        return homeFigure;
    }

    public ColumnFigure getAwayFigure() {
        return awayFigure;
    }

    public void layout(RectF bounds, ColorScheme scheme) {
        // The penalties height replaces the stored height field itself, so later reads of that
        // field report the height chosen here.
        float height = this.height;

        if (penalties) {
            height = resources.getDimension(R.dimen.tbHeight_mainPenalties_matchView);
        }

        this.height = height;

        this.bounds.left = bounds.left;
        this.bounds.top = bounds.bottom;
        this.bounds.right = this.bounds.left + width;
        this.bounds.bottom = this.bounds.top + height;

        homeFigure = new ColumnFigure(context);
        homeFigure.layout(this.bounds, scheme);
        if (penalties) {
            scoreFigure = new MatchButtonsFigure(context);
            ((MatchButtonsFigure)scoreFigure).setCompact(true);
            ((MatchButtonsFigure) scoreFigure).setCentered(false);
        } else {
            scoreFigure = new MainScoreFigure(context);
            ((MainScoreFigure)scoreFigure).setCompact(false);
        }

        RectF scoreBounds = scoreFigure.getBounds();
        scoreBounds.left = homeFigure.getBounds().right;
        scoreBounds.top = this.bounds.top;
        scoreBounds.right = scoreBounds.left + scoreFigure.getWidth();
        scoreBounds.bottom = scoreBounds.top + scoreFigure.getHeight();
        scoreFigure.layout(scoreBounds, scheme);
        // The outer listener is read when a click arrives, not now. setListener may therefore run
        // after layout, but it must run before the first click, and reset clears it.
        scoreFigure.setListener(new MatchFigureBase.ClickListener() {
            @Override
            public void onBottomClick() {
                listener.onBottomClick();
            }

            @Override
            public void onRightClick() {
                listener.onRightClick();
            }

            @Override
            public void onTopClick() {
                listener.onTopClick();
            }

            @Override
            public void onLeftClick() {
                listener.onLeftClick();
            }
        });

        awayFigure = new ColumnFigure(context);
        RectF awayBounds = awayFigure.getBounds();
        // The away column takes the score figure's top and bottom, so its height follows the score
        // figure rather than this row.
        awayBounds.left = scoreFigure.getBounds().right;
        awayBounds.top = scoreFigure.getBounds().top;
        awayBounds.right = awayBounds.left + awayFigure.getWidth();
        awayBounds.bottom = scoreFigure.getBounds().bottom;
        awayFigure.layout(awayBounds, scheme);

        float padlockWidth = resources.getDimension(R.dimen.tbWidth_padlock_mv);
        float padlockHeight = resources.getDimension(R.dimen.tbHeight_padlock_mv);

        padlockFigure = new ImageFigure(context);
        // The padlock is positioned only by writing into the RectF that getBounds returns, and no
        // layout call follows. It is centred horizontally: for a row from 0 to 300 and a padlock
        // 40 wide, left is 150 − 20 = 130 and right is 170.
        RectF padlockBounds = padlockFigure.getBounds();
        padlockBounds.left = (this.bounds.left + this.bounds.right) / 2f - padlockWidth / 2f;
        padlockBounds.top = this.bounds.top;
        padlockBounds.right = padlockBounds.left + padlockWidth;
        padlockBounds.bottom = this.bounds.top + padlockHeight;
    }

    public void setBackgroundColor(int color) {
        this.color = color;
    }

    public void setListener(MainMatchListener listener) {
        this.listener = listener;
    }

    public void setPenalties(boolean penalties) {
        this.penalties = penalties;
    }

    public void setPadlockVisible(boolean visible) {
        padlockVisible = visible;
    }

    public interface MainMatchListener {
        void onBottomClick();

        void onRightClick();

        void onLeftClick();

        void onTopClick();
    }
}
