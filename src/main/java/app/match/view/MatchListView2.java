/*
 * Fills a vertical LinearLayout with one MatchView per match. Each view is styled from the data
 * source's colour scheme and typeface, and its texts and score cells are filled from its Match.
 * setMatches must be called before populate, which walks the list once in order. Matches of
 * certain stages are gathered into vertical sub-layouts of two or three, each headed by a
 * TextView, and all other matches are added directly. Each view's calculator callback passes it to
 * the BracketLayout controller, and its header toggle swaps the arrow icon.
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

import app.bracket.BracketLayout;
import app.bracket4.DateFormatter;
import app.match.MatchPage2;
import app.match.model.Match;
import app.match.model.Stage;
import app.theme.ColorScheme;
import app.theme.MatchDataSource;

public class MatchListView2 extends LinearLayout {
    private List<Match> matches;
    private BracketLayout controller;
    private MatchPage2 page;
    private MatchDataSource dataProvider;
    private boolean legSupport;
    private int color1;
    private int color2;

    public MatchListView2(Context context, MatchDataSource dataProvider, BracketLayout controller) {
        super(context);

        this.dataProvider = dataProvider;
        this.controller = controller;
    }

    public void populate(LinearLayout.LayoutParams parms) {
        // Top padding reuses the match params' bottom margin, and bottom padding comes from a
        // dimension resource. The padding is applied even when the method returns early below.
        setPadding(0,
                parms.bottomMargin,
                0,
                (int)getResources().getDimension(R.dimen.tb_paddingBottom_listMatchView));

        ColorScheme scheme = dataProvider.getColorScheme();
        Map<String, Object> values = scheme.getValues();

        // With no scheme values, no match views are added at all.
        if (values == null) {
            return;
        }

        // background color
        color1 = (Integer)values.get("color1_background_match");
        color2 = (Integer)values.get("color2_background_match");

        // frame is the sub-layout being filled and frameCounter is the number of matches already
        // in it. Both persist across loop iterations.
        LinearLayout frame = null;
        int frameCounter = 0;

        for (int i = 0; i < matches.size(); ++i) {
            Match match = matches.get(i);

            // The third argument turns on penalty mode in the row's main figure. Finished matches
            // therefore get the button-style score figure, and other matches get the two-cell one.
            final MatchView matchView = new MatchView(getContext(), scheme, match.isFinished());
            // View ids equal the index in the match list, starting at 0.
            matchView.setId(i);
            matchView.setListener(new MatchView.HeaderToggleListener() {
                @Override
                public void onExpandChanged(boolean expanded) {
                    // The scheme is read again at each toggle rather than taken from the values
                    // captured above. Because MatchView reports the flag before flipping it, the
                    // first click reports false and shows the down arrow.
                    if (expanded) {
                        matchView.getHeader1Figure().getCenterIcon().setBitmap((Bitmap)dataProvider.getColorScheme().getValues().get("bitmap_arrow_up_header_2_mv"));
                    }
                    else {
                        matchView.getHeader1Figure().getCenterIcon().setBitmap((Bitmap)dataProvider.getColorScheme().getValues().get("bitmap_arrow_down_header2_mv"));
                    }
                }
            });

            matchView.setMatch(match);
            matchView.setEditScoreEnabled(true);
            matchView.setCalculatorListener(new CalculatorListener() {
                @Override
                public void onCalculatorChanged(MatchView view) {
                    // Passes matchView from the enclosing loop rather than the view argument;
                    // MatchView always forwards itself, so both refer to the same view.
                    controller.bindMatch(matchView);
                }
            });

            Typeface typeface = dataProvider.getTypeface();

            // header1Figure
            Header1Figure header1MatchFigure = matchView.getHeader1Figure();
            header1MatchFigure.setFirstColor((Integer)values.get("color_header1_1_background_match"));
            header1MatchFigure.setSecondColor((Integer)values.get("color_header1_2_background_match"));
            header1MatchFigure.getScoreText().setBold(true);
            header1MatchFigure.getScoreText().setTypeface(typeface);
            header1MatchFigure.getScoreText().setColor((Integer)values.get("color_text_header1_match"));
            header1MatchFigure.setSeparatorColor((Integer)values.get("color_separator"));
            header1MatchFigure.getLeftIcon().setColor((Integer)values.get("color_primary_bright"));
            header1MatchFigure.getRightIcon().setColor((Integer)values.get("color_primary_bright"));

            // header2Figure
            Header2Figure header2MatchFigure = matchView.getHeader2MatchFigure();
            // The round number's colours and typeface are set only for rounds above zero, matching
            // the text that is set further down.
            if (match.getRound() > 0) {
                header2MatchFigure.setNumberColor((Integer) values.get("color_text_number_h2_mv"));
                header2MatchFigure.setCircleColor((Integer) values.get("color_circle_number_h2_mv"));
                header2MatchFigure.getNumberText().setTypeface(typeface);
            }
            header2MatchFigure.setFillColor((Integer)values.get("color_header2_background_match"));
            header2MatchFigure.getMainText().setTypeface(typeface);

            // header3Figure
            Header3Figure header3MatchFigure = matchView.getHeader3MatchFigure();
            header3MatchFigure.setBackgroundColor((Integer)values.get("color_header3_background_match"));
            header3MatchFigure.getTitleFigure().setTypeface(typeface);

            // mainMatchFigure
            MainMatchFigure mainMatchFigure = matchView.getMainMatchFigure();
            mainMatchFigure.getPadlockFigure().setBitmap((Bitmap) values.get("icon_padlock_main_mv"));
            mainMatchFigure.setBackgroundColor((Integer)values.get("color_main_background_match"));
            mainMatchFigure.getScoreFigure().getLeftCell().getLabel().setTypeface(typeface);
            mainMatchFigure.getScoreFigure().getTopCell().getLabel().setTypeface(typeface);
            // The bottom and right cells are styled and filled only for finished matches; other
            // matches leave them untouched.
            if (match.isFinished()) {
                mainMatchFigure.getScoreFigure().getBottomCell().getLabel().setTypeface(typeface);
                mainMatchFigure.getScoreFigure().getRightCell().getLabel().setTypeface(typeface);
            }
            mainMatchFigure.getHomeFigure().getNameText().setTypeface(typeface);
            mainMatchFigure.getAwayFigure().getNameText().setTypeface(typeface);
            mainMatchFigure.getAwayFigure().getBackground().setColor(getResources().getColor(R.color.gray));
            mainMatchFigure.getHomeFigure().getBackground().setColor(getResources().getColor(R.color.gray));

            // edit score
            ScoreFigure editScoreFigure = matchView.getEditScoreFigure();
            editScoreFigure.getRightButton().setTypeface(typeface);

            // footer1Figure
            matchView.getFooter1MatchFigure().setFillColor((Integer)values.get("color_footer1_background_match"));

            // footer2Figure
            matchView.getFooter2MatchFigure().setFillColor((Integer)values.get("color_footer2_background_match"));

            // Every MatchView shares this same params object.
            matchView.setLayoutParams(parms);

            // Rows alternate colours by list index: index 0 gets color1, index 1 gets color2,
            // index 2 gets color1 again. Grouping into frames does not change this.
            matchView.setBackgroundColor((i % 2 == 0) ? color1 : color2);
            // A missing team passes a null bitmap here and a null name below.
            matchView.setHomeBitmap(match.getHome() != null ? match.getHome().getBitmap() : null);
            matchView.setAwayBitmap(match.getAway() != null ? match.getAway().getBitmap() : null);

            if (match.getRound() > 0) {
                header2MatchFigure.getNumberText().setText(String.valueOf(match.getRound()));
                header2MatchFigure.getNumberText().refresh();
            }

            // Formatting uses the match stored on the view, which setMatch set to this same match
            // above.
            header2MatchFigure.getMainText().setText(DateFormatter.formatDate(matchView.getMatch().getDate(), null));
            header2MatchFigure.getMainText().refresh();

            // Stadium and city are joined as "stadium, city". A missing stadium leaves only the
            // city name, a missing city leaves the stadium name followed by ", ", and both missing
            // give an empty title.
            header3MatchFigure.getTitleFigure().setText((match.getStadium() != null ? match.getStadium().getName() + ", " : "") +
                    (match.getCity() != null ? match.getCity().getName() : ""));
            header3MatchFigure.getTitleFigure().refresh();

            mainMatchFigure.getHomeFigure().getNameText().setText(match.getHome() != null ? match.getHome().getName() : null);
            mainMatchFigure.getAwayFigure().getNameText().setText(match.getAway() != null ? match.getAway().getName() : null);
            mainMatchFigure.getHomeFigure().getNameText().refresh();
            mainMatchFigure.getAwayFigure().getNameText().refresh();

            // The left cell shows the matchday and the top cell the home slot. For finished
            // matches the bottom cell shows the away slot and the right cell the home goals.
            mainMatchFigure.getScoreFigure().getLeftCell().setValue(match.getMatchday());
            mainMatchFigure.getScoreFigure().getTopCell().setValue(match.getHomeSlot());
            // Only in case of finished matches
            if (match.isFinished()) {
                mainMatchFigure.getScoreFigure().getBottomCell().setValue(match.getAwaySlot());
                mainMatchFigure.getScoreFigure().getRightCell().setValue(match.getHomeGoals());
            }

            // Stays 3 when any step of the lookup chain throws; the exception message is only
            // logged at debug level.
            long setId = 3l;

            try {
                setId = controller.getRepository().getSession().getCompetition().getId();
            } catch (Exception e) {
                Log.d("MatchListView", e.getMessage());
            }

            Stage stage = match.getStage();

            // This branch closes a frame at three matches. The stage and competition ids compared
            // here are fixed numbers.
            if (stage.getId() == 16 && setId == 3) {
                if (frame == null) {
                    // A new frame is opened only when none is in progress. Its title TextView is
                    // added first and is styled, but it gets no text here.
                    LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    frameParams.setMargins(0, 0, 0, parms.bottomMargin);

                    frame = new LinearLayout(getContext());
                    frameParams.gravity = Gravity.CENTER_HORIZONTAL;
                    frame.setOrientation(VERTICAL);
                    frame.setLayoutParams(frameParams);

                    TextView title = new TextView(getContext());
                    title.setTypeface(typeface, Typeface.BOLD);
                    title.setGravity(Gravity.CENTER);
                    title.setTextColor((Integer)values.get("color_title"));
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float)values.get("textsize_title"));
                    frame.addView(title);
                }

                frame.addView(matchView);

                // frame and frameCounter are shared with the two-per-frame branch below.
                // Consecutive grouped matches of different stages therefore fill the same frame,
                // and the branch of the match that reaches its limit closes it. For example, one
                // match from this branch followed by one stage-45 match brings the count to 2 and
                // closes a two-match frame.
                ++frameCounter;
                if (frameCounter == 3) {
                    addView(frame);
                    frameCounter = 0;
                    frame = null;
                }
            } else  if (stage.getId() == 45 || stage.getId() == 46 || stage.getId() == 47){
                if (frame == null) {
                    LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    frameParams.setMargins(0, 0, 0, parms.bottomMargin);

                    frame = new LinearLayout(getContext());
                    frameParams.gravity = Gravity.CENTER_HORIZONTAL;
                    frame.setOrientation(VERTICAL);
                    frame.setLayoutParams(frameParams);

                    TextView title = new TextView(getContext());
                    title.setTypeface(typeface, Typeface.BOLD);
                    title.setGravity(Gravity.CENTER);
                    title.setTextColor((Integer)values.get("color_title"));
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float)values.get("textsize_title"));
                    frame.addView(title);
                }

                frame.addView(matchView);

                ++frameCounter;
                if (frameCounter == 2) {
                    addView(frame);
                    frameCounter = 0;
                    frame = null;
                }
            } else {
                // An ungrouped match is added at once even while a frame is open. It therefore
                // comes before that frame, which already holds earlier matches but is added later.
                addView(matchView);
            }
        }
        // A frame left part-filled when the list ends is added as it is.
        if (frame != null) {
            addView(frame);
        }
    }

    public List<Match> getMatches() {
        return matches;
    }

    public MatchPage2 getPage() {
        return page;
    }

    public void setLegSupport(boolean legSupport) {
        this.legSupport = legSupport;
    }

    public void setMatches(List<Match> matches) {
        this.matches = matches;
    }

    public void setPage(MatchPage2 page) {
        this.page = page;
    }
}
