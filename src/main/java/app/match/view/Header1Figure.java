/*
 * Draws a two-part match header: a coloured first block, a vertical separator line, a second
 * coloured block with a centred icon, and, when expanded, two icons and a score text. layout must
 * run before draw or reset, because it builds the half rectangles, the child figures and the touch
 * handlers that those methods use. Colours and the expanded flag come from setters and are read on
 * each draw. Touches on each half become Header1Listener callbacks, and the listener is looked up
 * only when a click happens.
 */
package app.match.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.mideto.fenix.championsleague.R;

import app.figure.BaseFigure;
import app.figure.ImageFigure;
import app.figure.TextFigure;
import app.figure.TouchHandler;
import app.theme.ColorScheme;

public class Header1Figure extends BaseFigure {
    private Header1Listener listener;

    private RectF firstRect;
    private RectF secondRect;

    private ImageFigure leftIcon, rightIcon;
    private TextFigure scoreText;

    private int firstColor, secondColor, separatorColor;
    private float strokeWidth, separatorHeight, separatorY;

    private boolean expanded;
    private ImageFigure centerIcon;

    public Header1Figure(Context context) {
        super(context);

        width = resources.getDimension(R.dimen.mvHeader1_1_width);
        height = resources.getDimension(R.dimen.mvHeader1_1_height);
    }

    /**
     * The separator is a vertical line one stroke width in from bounds' right edge, running
     * separatorHeight down from separatorY; the stroke width stays set on the shared paint
     * afterwards.
     */
    public void draw(Canvas canvas) {
        paint.setColor(firstColor);
        canvas.drawRect(firstRect, paint);
        paint.setColor(separatorColor);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawLine(bounds.right - strokeWidth, separatorY, bounds.right
                - strokeWidth, separatorY + separatorHeight, paint);
        paint.setColor(secondColor);
        canvas.drawRect(secondRect, paint);

        centerIcon.draw(canvas);

        // A collapsed header shows only the two blocks, the separator and the centre icon.
        if (expanded) {
            leftIcon.draw(canvas);
            rightIcon.draw(canvas);
            scoreText.draw(canvas);
        }
    }

    public ImageFigure getRightIcon() {
        return rightIcon;
    }

    public ImageFigure getLeftIcon() {
        return leftIcon;
    }

    public ImageFigure getCenterIcon() {
        return centerIcon;
    }

    public TextFigure getScoreText() {
        return scoreText;
    }

    public void layout(RectF external, ColorScheme colorScheme) {
        bounds.left = external.left;
        bounds.top = external.top;
        bounds.right = bounds.left + width;
        bounds.bottom = bounds.top + height;

        // Headers
        float firstRectWidth = resources
                .getDimension(R.dimen.mvHeader1_1_width);
        float firstRectHeight = resources
                .getDimension(R.dimen.mvHeader1_1_height);

        // firstRect is placed at the origin with the same size as the figure, not at bounds'
        // corner; secondRect then starts at its right edge, so the two halves sit side by side
        // from x = 0.
        firstRect = new RectF(0, 0, firstRectWidth, firstRectHeight);

        float secondRectWidth = resources
                .getDimension(R.dimen.mvHeader1_2_width);
        float secondRectHeight = resources
                .getDimension(R.dimen.mvHeader1_2_height);

        secondRect = new RectF();
        secondRect.left = firstRect.right;
        secondRect.top = 0;
        secondRect.right = secondRect.left + secondRectWidth;
        secondRect.bottom = secondRect.top + secondRectHeight;

        float centerIconWidth = resources
                .getDimension(R.dimen.mvWidth_image_header1_2);
        float centerIconHeight = resources
                .getDimension(R.dimen.mvHeight_image_header1_2);

        // The centre icon is centred on secondRect: a 200-wide secondRect starting at x 300 with a
        // 40-wide icon gives a left edge of 380 and a right edge of 420.
        centerIcon = new ImageFigure(context);
        centerIcon.setBounds((secondRect.left + secondRect.right) / 2f
                        - centerIconWidth / 2f,
                (secondRect.top + secondRect.bottom) / 2f - centerIconHeight
                        / 2f, (secondRect.right + secondRect.left) / 2f
                        + centerIconWidth / 2f, (secondRect.top + secondRect.bottom) / 2f
                        + centerIconHeight / 2f);

        // Each header half reacts to touches on its own
        TouchHandler handler = new TouchHandler(firstRect);
        // Both callbacks read listener at click time, so setListener may come before or after
        // layout but must come before the first click; reset sets it back to null.
        handler.setListener(new TouchHandler.TouchListener() {
            @Override
            public void onClick() {
                listener.onFirstClick();
            }
        });

        TouchHandler another = new TouchHandler(secondRect);
        another.setListener(new TouchHandler.TouchListener() {
            @Override
            public void onClick() {
                listener.onSecondClick();
            }
        });

        setTouchHandlers(new TouchHandler[]{handler, another});

        float widthIconLeft = resources
                .getDimension(R.dimen.tbWidth_mode2_header1_1_mv);
        float heightIconLeft = resources
                .getDimension(R.dimen.tbHeight_mode2_header1_1_mv);

        // leftBounds is a box centred horizontally on firstRect and vertically on bounds; the two
        // icons are pinned to its left and right edges.
        RectF leftBounds = new RectF();
        leftBounds.left = (firstRect.left + firstRect.right) / 2f - widthIconLeft / 2f;
        leftBounds.top = (bounds.top + bounds.bottom) / 2f - heightIconLeft / 2f;
        leftBounds.right = leftBounds.left + widthIconLeft;
        leftBounds.bottom = leftBounds.top + heightIconLeft;

        float iconWidth = resources.getDimension(R.dimen.tbWidth_image_header1_1_mv);
        float iconHeight = resources.getDimension(R.dimen.tbHeight_image_header1_1_mv);

        leftIcon = new ImageFigure(context);
        leftIcon.setBounds(leftBounds.left, leftBounds.top, leftBounds.left
                + iconWidth, leftBounds.top + iconHeight);

        // rightIcon shares leftIcon's top and ends at leftBounds' right edge; a 120-wide box at x
        // 40 with 30-wide icons puts leftIcon at 40–70 and rightIcon at 130–160.
        rightIcon = new ImageFigure(context);
        rightIcon.setBounds(leftBounds.right - iconWidth, leftBounds.top,
                leftBounds.right, leftBounds.top + iconHeight);

        leftIcon.getPaint().setColor(resources.getColor(R.color.blue));

        float scoreWidth = resources
                .getDimension(R.dimen.tbWidth_score_header1_1_mv);
        // The score box is centred horizontally on the whole figure and takes leftBounds' vertical
        // span, so it lines up with the icons.
        float scoreLeft = (bounds.left + bounds.right) / 2f - scoreWidth / 2f;
        scoreText = new TextFigure(context);
        scoreText.setBounds(scoreLeft, leftBounds.top, scoreLeft + scoreWidth,
                leftBounds.bottom);
        scoreText.setColor(resources.getColor(R.color.blue));
        scoreText.setAlignment(1);
        scoreText.setTypeface(Typeface.DEFAULT_BOLD);
        scoreText.setTextSize(resources
                .getDimension(R.dimen.tbTextSize_header1_1_mv));

        // Separator
        strokeWidth = resources.getDimension(R.dimen.strokeWidth_lineSeparator);

        // The separator is centred vertically in bounds: with bounds from 0 to 80 and a separator
        // 40 high, it runs from 20 to 60.
        separatorHeight = resources.getDimension(R.dimen.height_separator);
        separatorY = (bounds.top + bounds.bottom) / 2f - separatorHeight / 2f;
    }

    /**
     * Resets the child figures and drops the rectangles and the listener; since it calls reset on
     * children that layout creates, it must follow at least one layout.
     */
    @Override
    public void reset() {
        super.reset();

        firstRect = null;
        secondRect = null;

        leftIcon.reset();
        rightIcon.reset();
        scoreText.reset();

        listener = null;

        centerIcon.reset();
    }

    public void setSeparatorColor(int separatorColor) {
        this.separatorColor = separatorColor;
    }

    public void setFirstColor(int firstColor) {
        this.firstColor = firstColor;
    }

    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
    }

    public void setListener(Header1Listener listener) {
        this.listener = listener;
    }

    /**
     * Only changes what draw shows; the centre icon's bitmap is not touched here, so callers swap
     * it themselves.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public interface Header1Listener {
        public void onSecondClick();

        public void onFirstClick();
    }
}
