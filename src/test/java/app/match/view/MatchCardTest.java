/*
 * Robolectric tests for the match card, the standings table, the theme and the highlight view.
 * Cards are checked for stacked layout, score notes, taps on the score overlay and header
 * collapse. Tables are checked for one row per seeding and for hiding and showing rows, and the
 * scheme for the keys its values must have. setUp loads style_1 and applies its colors before each
 * test. Taps are sent as down/up pairs, and views are measured unconstrained, then laid out at
 * their measured size.
 */
package app.match.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.mideto.fenix.championsleague.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.match.TableSettings;
import app.match.model.Seeding;
import app.table.style.TableStyle;
import app.table.view.RowFigure;
import app.table.view.TableView;
import app.theme.ColorScheme;
import app.theme.ThemeManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchCardTest {
    private Context context;
    private ColorScheme scheme;

    @Before
    public void setUp() {
        // The colors are applied before any test builds a view, so every view here is made with
        // style_1 in place.
        context = RuntimeEnvironment.getApplication();
        ThemeManager themes = new ThemeManager(context);
        scheme = themes.getScheme("style_1");
        themes.setColors(scheme);
    }

    /**
     * Sends a down and an up at the same point straight to onTouchEvent, skipping dispatch, so the
     * view sees exactly one tap.
     */
    private static void tap(View view, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A measure spec of 0 is UNSPECIFIED with size 0, so the view picks its own size and is then
     * laid out at the origin with that size.
     */
    private static void measure(View view) {
        view.measure(0, 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Test
    public void knockoutCardLaysOutAndDraws() {
        // Header 3, the main figure and both footers must stack with no gaps. Home, score and away
        // must sit side by side, with away ending at the main figure's right edge.
        MatchView card = new MatchView(context, scheme, true);
        MainMatchFigure main = card.getMainMatchFigure();
        RectF header3 = card.getHeader3MatchFigure().getBounds();
        assertEquals(header3.bottom, main.getBounds().top, 0.01f);
        assertEquals(main.getBounds().bottom, card.getFooter1MatchFigure().getBounds().top, 0.01f);
        assertEquals(card.getFooter1MatchFigure().getBounds().bottom, card.getFooter2MatchFigure().getBounds().top, 0.01f);

        MatchFigureBase score = main.getScoreFigure();
        assertTrue(score instanceof MatchButtonsFigure);
        assertEquals(main.getHomeFigure().getBounds().right, score.getBounds().left, 0.01f);
        assertEquals(score.getBounds().right, main.getAwayFigure().getBounds().left, 0.01f);
        assertEquals(main.getBounds().right, main.getAwayFigure().getBounds().right, 0.01f);
        assertTrue(score.getBottomCell().getBounds().top >= score.getTopCell().getBounds().bottom);
        assertFalse(score.getBottomCell().isSelected());

        // Left and top form the main pair and bottom and right the bracketed pair, so 2, 1, 4 and
        // 3 give the note 2 - 1 (4 - 3).
        score.getLeftCell().setValue(2);
        score.getTopCell().setValue(1);
        score.setEnabled(true);
        score.getBottomCell().setValue(4);
        score.getRightCell().setValue(3);
        assertEquals("2 - 1 (4 - 3)", score.getNote());

        card.setCalculatorListener(view -> { });
        ScoreCellFigure[] cells = {score.getLeftCell(), score.getTopCell(), score.getBottomCell(), score.getRightCell()};
        // Tapping each cell's center in left, top, bottom, right order must set the overlay's
        // score to 1 through 4. This ties the array's order to those codes.
        for (int code = 1; code <= 4; code++) {
            RectF at = cells[code - 1].getBounds();
            tap(card, at.centerX(), at.centerY());
            assertEquals(code, card.getEditScoreFigure().getScore());
        }

        // An 8x8 red logo set as the home bitmap must cover the center of the home background once
        // the card is measured and drawn.
        Bitmap logo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        card.setHomeBitmap(logo);
        measure(card);
        Bitmap bitmap = Bitmap.createBitmap(card.getMeasuredWidth(), card.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        RectF home = main.getHomeFigure().getBackground().getBounds();
        assertEquals(Color.RED, bitmap.getPixel((int) home.centerX(), (int) home.centerY()));
    }

    @Test
    public void scoreOverlayRaisesLowersAndReportsTheCard() {
        MatchView card = new MatchView(context, scheme, false);
        List<MatchView> changed = new ArrayList<>();
        card.setCalculatorListener(changed::add);
        card.setEditScoreEnabled(true);
        ScoreCellFigure cell = card.getMainMatchFigure().getScoreFigure().getLeftCell();
        RectF at = new RectF(cell.getBounds());

        // After the overlay opens on the left cell, two taps 4 px below leave it at 1 and three
        // taps 4 px above leave it at 0. The top cell is never tapped and reads -1.
        tap(card, at.centerX(), at.centerY());
        assertTrue(card.getEditScoreFigure().isSelected());
        float below = at.bottom + 4, above = at.top - 4;
        tap(card, at.centerX(), below);
        tap(card, at.centerX(), below);
        assertEquals(1, cell.getValue());
        tap(card, at.centerX(), above);
        tap(card, at.centerX(), above);
        tap(card, at.centerX(), above);
        assertEquals(0, cell.getValue());
        assertEquals(-1, card.getMainMatchFigure().getScoreFigure().getTopCell().getValue());

        // A tap right of the cell closes the overlay, and the listener receives the card once for
        // the whole edit.
        tap(card, at.right + 4, at.centerY());
        assertFalse(card.getEditScoreFigure().isSelected());
        assertEquals(Arrays.asList(card), changed);
    }

    @Test
    public void headerTapCollapsesAndExpands() {
        MatchView card = new MatchView(context, scheme, false);
        boolean[] reported = new boolean[2];
        card.setListener(expanded -> reported[expanded ? 1 : 0] = true);
        measure(card);
        int full = card.getMeasuredHeight();
        // Tapping 4 px right of header 1's first part and 4 px down toggles the card. Collapsed,
        // the card is only the header's height and shows - - - as the score. A second tap restores
        // the full height, and the listener sees both false and true.
        float x = card.getResources().getDimension(R.dimen.mvHeader1_1_width) + 4;

        tap(card, x, 4);
        measure(card);
        assertEquals((int) card.getResources().getDimension(R.dimen.tb_heightDefault_header_mv), card.getMeasuredHeight());
        assertEquals("- - -", card.getHeader1Figure().getScoreText().getText());
        tap(card, x, 4);
        measure(card);
        assertEquals(full, card.getMeasuredHeight());
        assertTrue(reported[0] && reported[1]);
    }

    @Test
    public void standingsTableHasARowPerSeedingAndHidesThem() {
        List<Seeding> seedings = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            seedings.add(new Seeding(null));
        }
        // Four seedings with null teams give four row figures of nine cells each. The team column
        // holds an image, and the goal-difference column, headed GD, sits right of goals against.
        TableSettings settings = new TableSettings.TableSettingsBuilder()
                .setTextStyle(new TableStyle.TableStyleBuilder().setColor(Color.WHITE).build())
                .setRowCount(seedings.size())
                .setHeaders(context.getResources().getStringArray(R.array.t_headers))
                .setColorScheme(scheme)
                .build();
        TableView table = new TableView(context, settings);
        table.setTableRows(seedings);
        assertSame(seedings, table.getTableRows());
        assertEquals(4, table.getRowFigures().size());
        RowFigure.CellFigure[] cells = table.getRowFigures().get(0).getCells();
        assertEquals(9, cells.length);
        assertNotNull(cells[RowFigure.CellFigure.COLUMN_TEAM].getImageFigure());
        assertEquals("GD", table.getHeader2Figure().getCells()[RowFigure.CellFigure.COLUMN_GOAL_DIFF].getTextFigure().getText());
        assertTrue(cells[RowFigure.CellFigure.COLUMN_GOAL_DIFF].getTextFigure().getBounds().left
                > cells[RowFigure.CellFigure.COLUMN_GOALS_AGAINST].getTextFigure().getBounds().left);

        // A tap near the top-left corner hides the rows and a second tap shows them again at the
        // full height. The listener gets false, then true.
        List<Boolean> shown = new ArrayList<>();
        table.setListener(shown::add);
        measure(table);
        int full = table.getMeasuredHeight();
        tap(table, 10, 10);
        measure(table);
        assertNotEquals(full, table.getMeasuredHeight());
        tap(table, 10, 10);
        measure(table);
        assertEquals(full, table.getMeasuredHeight());
        assertEquals(Arrays.asList(false, true), shown);
    }

    @Test
    public void themeGivesEveryKeyTheCodeReads() {
        // Each key is used as its assertion's message, so a failure names the entry that is
        // missing or holds the wrong type.
        Map<String, Object> values = scheme.getValues();
        for (String key : new String[]{"color1_background_match", "color2_background_match", "color_background_team_main_match",
                "color_background_score_main_match", "color_text_header2_mv", "color_background_page", "color1_background_row_tv",
                "tbColor_text_header1", "color_background_score_team_mv", "color_text_call_to_action_ad"}) {
            assertTrue(key, values.get(key) instanceof Integer);
        }
        for (String key : new String[]{"textsize_header2_mv", "textsize_header3_mv", "tb_padding_matchId_header3_mv",
                "tb_textsize_matchId_header3_mv", "textsize_title", "tbTextsize_header1"}) {
            assertTrue(key, values.get(key) instanceof Float);
        }
        for (String key : new String[]{"bitmap_arrow_up_header2", "bitmap_arrow_down_header2", "bitmap_arrow_up_header_2_mv",
                "bitmap_arrow_down_header2_mv", "icon_padlock_main_mv"}) {
            assertTrue(key, values.get(key) instanceof Bitmap);
        }
        // style_2 must differ from style_1 in title color, and the manager's typeface must not be
        // the platform default.
        assertNotEquals(values.get("color_title"), new ThemeManager(context).getScheme("style_2").getValues().get("color_title"));
        assertNotEquals(Typeface.DEFAULT, new ThemeManager(context).getTypeface());
    }

    @Test
    public void highlightViewDrawsABlueBox() {
        app.view.HighlightView highlight = new app.view.HighlightView(context);
        // With bounds 2 to 6 on an 8x8 bitmap, the center pixel (4,4) must be blue and the corner
        // (0,0) must stay 0, untouched.
        highlight.setBounds(2, 2, 6, 6);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        highlight.drawHighlight(new Canvas(bitmap));
        assertEquals(Color.BLUE, bitmap.getPixel(4, 4));
        assertEquals(0, bitmap.getPixel(0, 0));
    }
}
