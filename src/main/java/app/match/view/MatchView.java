/*
 * A custom View that draws one match card as a vertical stack of figures: three headers, the main
 * row and two footers. An edit-score overlay is drawn over them while a cell is being edited. The
 * constructor builds and lays out each figure under the previous one's bounds, sums their heights
 * into contentHeight and wires the callbacks. The first header's second click toggles the card
 * between its full and a short height. A click on one of the main row's score cells moves the
 * overlay onto that cell with a code from 1 to 4, and the overlay's left and bottom buttons then
 * deactivate or activate the cell matching that code. Touch events go to five of the figures in
 * turn.
 */
package app.match.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import com.mideto.fenix.championsleague.R;

import app.match.model.Match;
import app.theme.ColorScheme;

public class MatchView extends View implements CalculatorListener {
    private float width;
    /**
     * The collapsed height the header toggle switches to, assigned from the header-default
     * dimension partway through the constructor.
     */
    private float height;
    /**
     * The height onMeasure reports; the toggle sets it to either contentHeight or height.
     */
    private float currentHeight;
    /**
     * Sum of the six stacked figures' heights; the overlay is not included.
     */
    private float contentHeight;
    private int mainColor;
    private int footer1Color;
    private int footer2Color;
    private Header1Figure header1Figure;
    private Header2Figure header2Figure;
    private Header3Figure header3Figure;
    private MainMatchFigure mainFigure;
    private Footer1Figure footer1Figure;
    private Footer2Figure footer2Figure;
    private ScoreFigure editScoreFigure;
    private boolean editScoreEnabled;


    private RectF bounds;
    private boolean expanded;
    private Match match;
    private HeaderToggleListener listener;
    private CalculatorListener calculatorListener;
    private Bitmap homeBitmap;
    private Bitmap awayBitmap;


    public MatchView(Context context, ColorScheme scheme, boolean penalties) {
        super(context);

        Resources resources = getResources();

        width = resources.getDimension(R.dimen.tb_width_matchView);
        // currentHeight is still 0 here, so these bounds are a zero-height strip at the top. Each
        // figure below stacks under the bottom of the previous one.
        bounds = new RectF(0f, 0f, width, currentHeight);

        header1Figure = new Header1Figure(context);
        header1Figure.layout(bounds, scheme);
        header1Figure.setListener(new Header1Figure.Header1Listener() {
            @Override
            public void onSecondClick() {
                // Reads the flag before it is flipped. False gives the short header height; true
                // restores the full content height. requestLayout then lets onMeasure apply
                // currentHeight.
                currentHeight = expanded ? contentHeight : height;

                // The listener receives the value before it flips. The first click, from false,
                // collapses the card and reports false; the second restores contentHeight and
                // reports true.
                if (listener != null) {
                    listener.onExpandChanged(expanded);
                }

                expanded = !expanded;
                header1Figure.setExpanded(expanded);

                // The header's score text is refreshed from the score figure's note on every
                // toggle.
                header1Figure.getScoreText().setText(mainFigure.getScoreFigure().getNote());
                header1Figure.getScoreText().refresh();
                requestLayout();

                playSoundEffect(SoundEffectConstants.CLICK);
            }

            @Override
            public void onFirstClick() {
            }
        });

        header2Figure = new Header2Figure(context);
        header2Figure.layout(header1Figure.getBounds(), scheme);
        header2Figure.setListener(new Header2Figure.Header2Listener() {
        });

        header3Figure = new Header3Figure(context);
        header3Figure.layout(header2Figure.getBounds(), scheme);
        header3Figure.setListener(new Header3Figure.Header3Listener() {

        });

        height = resources.getDimension(R.dimen.tb_heightDefault_header_mv);
        mainFigure = new MainMatchFigure(context);
        // Must precede layout, which reads the penalties flag.
        mainFigure.setPenalties(penalties);
        mainFigure.layout(header3Figure.getBounds(), scheme);
        mainFigure.setListener(new MainMatchFigure.MainMatchListener() {
            @Override
            public void onBottomClick() {
                RectF bounds = mainFigure
                        .getScoreFigure()
                        .getBottomCell()
                        .getBounds();

                // These codes tie the overlay to a cell: 1 is left, 2 top, 3 bottom and 4 right.
                // The overlay's left and bottom buttons look the code up to pick the cell to
                // change.
                editScoreFigure.update(bounds, 3);
                editScoreFigure.setSelected(true);
                mainFigure.getScoreFigure().setEditable(true);
                // The four cell clicks differ only in the score-figure flags they set. Bottom sets
                // editable and locked, right sets marked, top sets editable, and left sets marked
                // and highlighted.
                mainFigure.getScoreFigure().setLocked(true);
                invalidate();

                playSoundEffect(SoundEffectConstants.CLICK);
            }

            @Override
            public void onRightClick() {
                RectF bounds = mainFigure
                        .getScoreFigure()
                        .getRightCell()
                        .getBounds();

                editScoreFigure.update(bounds, 4);
                editScoreFigure.setSelected(true);
                mainFigure.getScoreFigure().setMarked(true);
                invalidate();

                playSoundEffect(SoundEffectConstants.CLICK);
            }

            @Override
            public void onTopClick() {
                RectF bounds = mainFigure
                        .getScoreFigure()
                        .getTopCell()
                        .getBounds();

                editScoreFigure.update(bounds, 2);
                editScoreFigure.setSelected(true);
                mainFigure.getScoreFigure().setEditable(true);
                invalidate();

                playSoundEffect(SoundEffectConstants.CLICK);
            }

            @Override
            public void onLeftClick() {
                RectF bounds = mainFigure
                        .getScoreFigure()
                        .getLeftCell()
                        .getBounds();

                editScoreFigure.update(bounds, 1);
                editScoreFigure.setSelected(true);
                mainFigure.getScoreFigure().setMarked(true);
                mainFigure.getScoreFigure().setHighlighted(true);
                invalidate();

                playSoundEffect(SoundEffectConstants.CLICK);
            }
        });

        footer1Figure = new Footer1Figure(context);
        // Both footers stack under the main row, each under the bounds of the figure before it.
        footer1Figure.layout(mainFigure.getBounds());
        footer2Figure = new Footer2Figure(context);
        footer2Figure.layout(footer1Figure.getBounds());

        editScoreFigure = new ScoreFigure(context, scheme);
        editScoreFigure.setListener(new ScoreFigure.ScoreListener() {
            @Override
            public void onDeselect() {
                mainFigure.getScoreFigure().clearSelection();
                // calculatorListener is called directly, so it must be set before the overlay can
                // deselect. reset clears it, and MatchListView2 sets it right after construction.
                MatchView.this.calculatorListener.onCalculatorChanged(MatchView.this);
            }

            @Override
            public void onBottomClick() {
                // Ignored unless a cell is being edited. The score code picks the cell to
                // activate; any other code changes no cell but still redraws and plays the click.
                if (!editScoreFigure.isSelected()) {
                    return;
                }

                MatchFigureBase scoreFigure = mainFigure.getScoreFigure();

                if (editScoreFigure.getScore() == 1) {
                    scoreFigure.getLeftCell().activate();
                }
                else if (editScoreFigure.getScore() == 3) {
                    scoreFigure.getBottomCell().activate();
                }
                else if (editScoreFigure.getScore() == 2) {
                    scoreFigure.getTopCell().activate();
                }
                else if (editScoreFigure.getScore() == 4) {
                    scoreFigure.getRightCell().activate();
                }

                invalidate();

                playSoundEffect(SoundEffectConstants.CLICK);
            }

            @Override
            public void onLeftClick() {
                if (!editScoreFigure.isSelected()) {
                    return;
                }

                MatchFigureBase scoreFigure = mainFigure.getScoreFigure();

                if (editScoreFigure.getScore() == 1) {
                    scoreFigure.getLeftCell().deactivate();
                }
                else if (editScoreFigure.getScore() == 3) {
                    scoreFigure.getBottomCell().deactivate();
                }
                else if (editScoreFigure.getScore() == 2) {
                    scoreFigure.getTopCell().deactivate();
                }
                else if (editScoreFigure.getScore() == 4) {
                    scoreFigure.getRightCell().deactivate();
                }

                invalidate();

                playSoundEffect(SoundEffectConstants.CLICK);
            }

            @Override
            public void onRightClick() {
                // Unlike onDeselect, this path clears the selection without notifying
                // calculatorListener.
                if (editScoreFigure.isSelected()) {
                    editScoreFigure.setSelected(false);
                    mainFigure.getScoreFigure().clearSelection();
                    invalidate();
                    playSoundEffect(SoundEffectConstants.CLICK);
                }
            }
        });

        mainColor = resources.getColor(R.color.colorMatchViewMain);
        footer1Color = resources.getColor(R.color.colorMatchViewFooter1);
        footer2Color = resources.getColor(R.color.colorMatchViewFooter2);

        // The overlay is left out of the sum because it draws over the stacked figures rather than
        // below them.
        contentHeight = header1Figure.getHeight() + header2Figure.getHeight() + header3Figure.getHeight() + mainFigure.getHeight() + footer1Figure.getHeight() + footer2Figure.getHeight();
        // The card starts at its full content height.
        currentHeight = contentHeight;
   }

    @Override
    public void onCalculatorChanged(MatchView matchView) {
        // Forwards this view, not the argument, to the listener set by setCalculatorListener.
        calculatorListener.onCalculatorChanged(this);
    }

    public ScoreFigure getEditScoreFigure() {
        return editScoreFigure;
    }

    public Footer1Figure getFooter1MatchFigure() {
        return footer1Figure;
    }

    public Footer2Figure getFooter2MatchFigure() {
        return footer2Figure;
    }

    public Header1Figure getHeader1Figure() {
        return header1Figure;
    }

    public Header2Figure getHeader2MatchFigure() {
        return header2Figure;
    }

    public Header3Figure getHeader3MatchFigure() {
        return header3Figure;
    }

    public HeaderToggleListener getListener() {
        return listener;
    }

    public MainMatchFigure getMainMatchFigure() {
        return mainFigure;
    }

    public Match getMatch() {
        return match;
    }

    /**
     * Clears the match, listeners and bitmaps and resets each figure. editScoreEnabled, expanded
     * and currentHeight keep their values.
     */
    public void reset() {
        match = null;
        calculatorListener = null;

        header1Figure.reset();
        header2Figure.reset();
        header3Figure.reset();
        mainFigure.reset();
        footer1Figure.reset();
        footer2Figure.reset();
        editScoreFigure.reset();

        homeBitmap = null;
        awayBitmap = null;
        listener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Figures are drawn in stack order. The overlay comes last so it covers the cell it was
        // moved onto, and it is drawn only while it is both enabled and selected.
        header1Figure.draw(canvas);
        header2Figure.draw(canvas);
        header3Figure.draw(canvas);
        mainFigure.draw(canvas);
        footer1Figure.draw(canvas);
        footer2Figure.draw(canvas);

        if (editScoreEnabled && editScoreFigure.isSelected()) {
            editScoreFigure.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. The height follows currentHeight, which the header toggle
        // switches between the full and collapsed height.
        setMeasuredDimension((int) width, (int) currentHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each event goes to these five figures whatever its position, and each figure decides
        // whether it was hit. The second and third headers receive no events. The method always
        // returns true, so this view keeps the whole gesture.
        header1Figure.onTouch(event);
        mainFigure.onTouch(event);
        footer1Figure.onTouch(event);
        footer2Figure.onTouch(event);
        editScoreFigure.onTouch(event);

        return true;
    }

    public void setAwayBitmap(Bitmap awayBitmap) {
        this.awayBitmap = awayBitmap;
        // The away bitmap feeds both the header's right icon and the away column's background;
        // null is passed through as given.
        header1Figure.getRightIcon().setBitmap(awayBitmap);
        mainFigure.getAwayFigure().getBackground().setBitmap(awayBitmap);
    }

    public void setCalculatorListener(CalculatorListener listener) {
        this.calculatorListener = listener;
    }

    public void setEditScoreEnabled(boolean enabled) {
        this.editScoreEnabled = enabled;
    }

    public void setHomeBitmap(Bitmap homeBitmap) {
        this.homeBitmap = homeBitmap;
        // The home bitmap goes into the header's left icon and the home column's background.
        header1Figure.getLeftIcon().setBitmap(homeBitmap);
        mainFigure.getHomeFigure().getBackground().setBitmap(homeBitmap);
    }

    public void setListener(HeaderToggleListener listener) {
        this.listener = listener;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    public interface HeaderToggleListener {
        void onExpandChanged(boolean expanded);
    }
}
