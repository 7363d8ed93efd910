/*
 * Builds one MatchView per match into a vertical list and fills each view from the match and the
 * colour scheme's values map. setMatches must be called before populate, which walks the list in
 * order; the controller supplies the competition id and rebinds a view whenever its calculator
 * changes. Most views are added straight to the list, while views of certain stages are gathered
 * into vertical sub-layouts of two or three, each topped by a title TextView. Background colours
 * alternate by each match's index in the whole list.
 */
package app.match.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mideto.fenix.championsleague.R;

import java.util.List;
import java.util.Map;

import app.bracket.StandingsManager;
import app.bracket4.DateFormatter;
import app.figure.TextFigure;
import app.match.MatchPage;
import app.match.model.Match;
import app.match.model.Stage;
import app.theme.ColorScheme;
import app.theme.MatchDataSource;

public class MatchListView extends LinearLayout {
    private StandingsManager controller;
    private MatchPage page;
    private List<Match> matches;
    private MatchDataSource matchData;
    private boolean legSupport;
    private int evenColor, oddColor;

    public MatchListView(Context context, MatchDataSource matchData,
                         StandingsManager controller) {
        super(context);

        this.matchData = matchData;
        this.controller = controller;
    }

    public void populate(final LayoutParams layoutParamsList) {
        // Padding
        setPadding(0, layoutParamsList.bottomMargin, 0, (int) getResources()
                .getDimension(R.dimen.tb_paddingBottom_listMatchView));

        ColorScheme colorScheme = matchData.getColorScheme();
        Map<String, Object> theme = colorScheme.getValues();
        // With no theme values nothing is added and the list stays empty.
        if (theme == null) {
            return;
        }

        evenColor = (Integer) theme.get("color1_background_match");
        oddColor = (Integer) theme.get("color2_background_match");

        int counter = 0;
        LinearLayout cascadeParent = null;

        for (int i = 0; i < matches.size(); i++) {
            Match match = matches.get(i);

            final MatchView view = new MatchView(getContext(), colorScheme, match.isFinished());

            // The view id is the match's index, so ids run 0, 1, 2 in list order.
            view.setId(i);

            // Header1Figure
            view.setListener(new MatchView.HeaderToggleListener() {
                @Override
                public void onExpandChanged(boolean expanded) {
                    if (expanded) {
                        view.getHeader1Figure().getCenterIcon()
                                .setBitmap((Bitmap) matchData.getColorScheme()
                                        .getValues().get("bitmap_arrow_up_header_2_mv"));
                    } else {
                        view.getHeader1Figure().getCenterIcon()
                                .setBitmap((Bitmap) matchData.getColorScheme()
                                        .getValues().get("bitmap_arrow_down_header2_mv"));
                    }
                }
            });

            view.setMatch(match);
            view.setEditScoreEnabled(true);

            // Any calculator change hands this view back to the controller to be rebound.
            view.setCalculatorListener(new CalculatorListener() {
                @Override
                public void onCalculatorChanged(MatchView matchView) {
                    controller.bindMatch(view);
                }
            });

            Typeface acuminFont = matchData.getTypeface();
            Header1Figure header1Figure = view.getHeader1Figure();
            // Theme lookups are cast to Integer, Float or Bitmap; a missing key gives null, which
            // throws when unboxed into an int colour.
            header1Figure.setFirstColor((Integer) theme.get("color_header1_1_background_match"));
            header1Figure.setSecondColor((Integer) theme.get("color_header1_2_background_match"));
            header1Figure.getScoreText().setBold(true);
            header1Figure.getScoreText().setTypeface(acuminFont);
            header1Figure.getScoreText().setColor((Integer) theme.get("color_text_header1_match"));
            header1Figure.setSeparatorColor((Integer) theme.get("color_separator"));
            header1Figure.getLeftIcon().setColor((Integer) theme.get("color_primary_bright"));
            header1Figure.getRightIcon().setColor((Integer) theme.get("color_primary_bright"));

            // Header2MatchFigure
            Header2Figure header2Figure = view.getHeader2MatchFigure();

            // Number colours and typeface are set only for positive rounds; the number text is
            // filled further down under the same test, and Header2Figure draws its circle only
            // when that text is set.
            if (match.getRound() > 0) {
                header2Figure.setNumberColor((Integer) theme.get("color_text_number_h2_mv"));
                header2Figure.setCircleColor((Integer) theme.get("color_circle_number_h2_mv"));
                header2Figure.getNumberText().setTypeface(acuminFont);
            }

            header2Figure.setFillColor((Integer) theme.get("color_header2_background_match"));

            header2Figure.getMainText().setTypeface(acuminFont);

            // Header3MatchFigure
            Header3Figure header3Figure = view.getHeader3MatchFigure();
            header3Figure.setBackgroundColor((Integer) theme.get("color_header3_background_match"));

            TextFigure title = header3Figure.getTitleFigure();
            title.setTypeface(acuminFont);

            // MainMatchFigure
            MainMatchFigure mainFigure = view.getMainMatchFigure();
            mainFigure.getPadlockFigure().setBitmap(
                    (Bitmap) theme.get("icon_padlock_main_mv"));
            mainFigure.setBackgroundColor((Integer) theme
                    .get("color_main_background_match"));

            mainFigure.getScoreFigure().getLeftCell().getLabel()
                    .setTypeface(acuminFont);
            mainFigure.getScoreFigure().getTopCell().getLabel()
                    .setTypeface(acuminFont);

            // Only finished matches get their bottom and right score cells styled here and filled
            // below.
            if (match.isFinished()) {
                mainFigure.getScoreFigure().getBottomCell().getLabel()
                        .setTypeface(acuminFont);
                mainFigure.getScoreFigure().getRightCell().getLabel()
                        .setTypeface(acuminFont);
            }

            mainFigure.getHomeFigure().getNameText()
                    .setTypeface(acuminFont);
            mainFigure.getAwayFigure().getNameText()
                    .setTypeface(acuminFont);

            mainFigure.getAwayFigure().getBackground().setColor(
                    getResources().getColor(R.color.gray));
            mainFigure.getHomeFigure().getBackground().setColor(
                    getResources().getColor(R.color.gray));

            // EditScoreFigure
            view.getEditScoreFigure().getRightButton()
                    .setTypeface(acuminFont);

            view.getFooter1MatchFigure().setFillColor((Integer) theme.get("color_footer1_background_match"));

            view.getFooter2MatchFigure().setFillColor((Integer) theme.get("color_footer2_background_match"));

            view.setLayoutParams(layoutParamsList);

            // Alternation uses the index in the whole list, so grouped views still alternate:
            // index 0 gets evenColor, 1 gets oddColor, 2 gets evenColor.
            view.setBackgroundColor((i % 2 == 0) ? evenColor : oddColor);

            // A team may be null; the view then gets a null bitmap, and the matching name text
            // below is set to null as well.
            view.setHomeBitmap((match.getHome() != null) ? match.getHome()
                    .getBitmap() : null);

            view.setAwayBitmap((match.getAway() != null) ? match.getAway()
                    .getBitmap() : null);

            if (match.getRound() > 0) {
                header2Figure.getNumberText().setText(String.valueOf(match.getRound()));
                header2Figure.getNumberText().refresh();
            }
            header2Figure.getMainText().setText(DateFormatter.formatDate(view.getMatch().getDate(), null));
            header2Figure.getMainText().refresh();

            TextFigure texto = header3Figure.getTitleFigure();
            // The title joins stadium and city: stadium A with city B gives "A, B", stadium only
            // gives "A, ", city only gives "B", and neither gives an empty title.
            StringBuilder stringBuilderTitle = new StringBuilder();
            stringBuilderTitle.append(match
                    .getStadium() != null ? match.getStadium().getName()
                    + ", " : "").append(
                    match.getCity() != null ? match.getCity().getName() : "");
            texto.setText(stringBuilderTitle.toString());
            header3Figure.getTitleFigure().refresh();

            mainFigure.getHomeFigure().getNameText().setText((match.getHome() != null) ? match
                    .getHome().getName() : null);
            mainFigure.getAwayFigure().getNameText().setText((match.getAway() != null) ? match
                    .getAway().getName() : null);
            mainFigure.getHomeFigure().getNameText().refresh();
            mainFigure.getAwayFigure().getNameText().refresh();
            // The left and top cells always take the matchday and home slot; the bottom and right
            // cells take the away slot and home goals only for finished matches.
            mainFigure.getScoreFigure().getLeftCell().setValue(match.getMatchday());
            mainFigure.getScoreFigure().getTopCell().setValue(match.getHomeSlot());

            if (match.isFinished()) {
                mainFigure.getScoreFigure().getBottomCell().setValue(match.getAwaySlot());
                mainFigure.getScoreFigure().getRightCell().setValue(match.getHomeGoals());
            }

            long mode;

            // Any exception while walking the controller chain to the competition id is logged at
            // debug level, and mode falls back to 3.
            try {
                mode = controller.getProvider().getProvider().getCompetition().getId();
            } catch (Exception e) {
                Log.d("MatchListView", String.valueOf(e.getMessage()));
                mode = 3;
            }

            // Matches of some stages are stacked in vertical groups instead of being added directly
            Stage stage = match.getStage();
            // Stage 16 views are grouped in threes only when mode is 3; stages 45 to 47 are
            // grouped in pairs whatever the mode; every other view goes straight into the list.
            if (stage.getId() == 16 && 3 == mode) {
                if (cascadeParent == null) {
                    // A new group is a vertical, horizontally centred LinearLayout with the list's
                    // bottom margin, whose first child is a bold, centred TextView styled from the
                    // theme with its text size given in pixels.
                    LayoutParams layoutParams = new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);

                    layoutParams.setMargins(0, 0, 0, layoutParamsList.bottomMargin);

                    cascadeParent = new LinearLayout(getContext());
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    cascadeParent.setOrientation(LinearLayout.VERTICAL);
                    cascadeParent.setLayoutParams(layoutParams);

                    TextView tv = new TextView(getContext());

                    tv.setTypeface(acuminFont, Typeface.BOLD);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor((Integer) theme.get("color_title"));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            (Float) theme.get("textsize_title"));
                    cascadeParent.addView(tv);
                }
                cascadeParent.addView(view);
                counter++;

                // Once three views are in, the group is added and both group and counter reset, so
                // the next grouped match opens a new group.
                if (counter == 3) {
                    addView(cascadeParent);
                    cascadeParent = null;
                    counter = 0;
                }
            } else if (stage.getId() == 45 || stage.getId() == 46
                    || stage.getId() == 47) {
                // Same group setup as above; both grouped branches share cascadeParent and
                // counter.
                if (cascadeParent == null) {
                    LayoutParams layoutParams = new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);

                    layoutParams.setMargins(0, 0, 0, layoutParamsList.bottomMargin);

                    cascadeParent = new LinearLayout(getContext());
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    cascadeParent.setOrientation(LinearLayout.VERTICAL);
                    cascadeParent.setLayoutParams(layoutParams);

                    TextView tv = new TextView(getContext());

                    tv.setTypeface(acuminFont, Typeface.BOLD);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor((Integer) theme.get("color_title"));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            (Float) theme.get("textsize_title"));
                    cascadeParent.addView(tv);
                }

                cascadeParent.addView(view);
                counter++;

                // Pairs close at two, so stage 45 matches at indices 4 and 5 form one group.
                if (counter == 2) {
                    addView(cascadeParent);
                    counter = 0;
                    cascadeParent = null;
                }

            } else {
                addView(view);
            }
        }
        // A group left part-filled when the list ends is added as it is.
        if (cascadeParent != null) {
            addView(cascadeParent);
        }
    }

    public List<Match> getMatches() {
        return matches;
    }

    public MatchPage getPage() {
        return page;
    }

    public void setLegSupport(boolean hasLegSupport) {
        this.legSupport = hasLegSupport;
    }

    public void setMatches(List<Match> matches) {
        this.matches = matches;
    }

    public void setPage(MatchPage page) {
        this.page = page;
    }
}
