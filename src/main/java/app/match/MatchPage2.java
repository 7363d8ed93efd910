/*
 * Builds one pager page for a Ranking. MatchPageBuilder reads a group id and a round id from the
 * Ranking and looks both up in CompetitionManager. It then lays out either a styled standings
 * table above a scrolling match list, or the match list alone, inside a FrameLayout that becomes
 * rootView. MatchPage2 keeps the built views and ids for its owner, and release() tears them down.
 * Views are tagged with pageIndex so release() can find the table again. The builder's setters
 * must run before build(), because build() reads pageIndex and the Ranking given to setMatch.
 */
package app.match;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mideto.fenix.championsleague.R;

import java.util.List;

import app.bracket.BracketLayout;
import app.theme.ColorScheme;
import app.theme.MatchDataSource;
import app.match.model.Group;
import app.match.model.Match;
import app.match.model.Ranking;
import app.match.model.Seeding;
import app.match.model.Stage;
import app.table.style.TableStyle;
import app.table.view.Header2Figure;
import app.table.view.Header1Figure;
import app.table.view.RowFigure;
import app.table.view.TableView;
import app.match.view.MatchListView2;
import app.match.view.MatchView;
import app.presenter.PagerHost;
import tournament.CompetitionManager;

public class MatchPage2 {

    //region Variable Initialization
    private int groupId;
    private int pageIndex;
    private long seasonId;
    private long matchId;
    /**
     * Copied from the Ranking's getPlayed(); a value of 2 means the page was built with a
     * standings table.
     */
    private int layoutType;

    private View rootView;
    public  Ranking match;
    /**
     * Either given through the builder's setMatchList or created in addMatchList; release() resets
     * its MatchView children.
     */
    private MatchListView2 matchList;
    /**
     * Set in addMatchList to the same object as matchList.
     */
    private LinearLayout listLayout;
    /**
     * The round looked up by the Ranking's getTiebreak(); on match-only pages its name is the
     * title.
     */
    private Stage groupInfo;

    /**
     * The group name on table pages and the round name on all other pages.
     */
    private String title;
    //endregion

    //region Deallocator
    public void release()
    {
        listLayout = null;
        match = null;

        //Table Reset
        TableView tmpTable = (TableView) rootView.findViewWithTag("TableView" + pageIndex);
        if(tmpTable != null) {
            tmpTable.release();

        }

        //MatchList Reset
        MatchView tmpRow;
        // Only children that are MatchView are reset; any other child view is left untouched.
        for (int i = 0; i < matchList.getMatches().size(); i++) {
            View child = matchList.getChildAt(i);
            if (child instanceof MatchView) {
                tmpRow = (MatchView) child;
                tmpRow.reset();
            }
        }

        // The references are dropped only after the reset, because the loop above needs matchList
        // and the table lookup needs rootView.
        matchList = null;
        match = null;
        rootView = null;

        groupInfo = null;
    }
    //endregion

    //region Getters/Setters
    public long getMatchId() {
        return matchId;
    }

    public int getGroupId() {
        return groupId;
    }

    public MatchListView2 getMatchList() {
        return matchList;
    }

    public Ranking getMatch() {
        return match;
    }

    public View getRootView() {
        return rootView;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public Stage getGroupInfo() {
        return groupInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setMatch(Ranking match) {
        this.match = match;
    }
    //endregion

    //region MatchPage Builder
    public static class MatchPageBuilder {
        private MatchPage2 page;

        private BracketLayout settings;
        private MatchDataSource dataSource;
        private CompetitionManager data;

        private Ranking match;
        private Context context;

        public MatchPageBuilder(Context context, CompetitionManager data, MatchDataSource dataSource, BracketLayout settings){
            page = new MatchPage2();
            this.context = context;
            this.data = data;
            this.dataSource = dataSource;
            this.settings = settings;
        }

        /**
         * setMatch and setPageIndex must be called first, since match is dereferenced at once and
         * pageIndex feeds every view tag. Example: a Ranking with getPlayed() 2, getScore() 5 and
         * getTiebreak() 3 gives a table for group 5, followed by group 5's matches and titled with
         * group 5's name. With any other getPlayed() value, the page lists round 3's matches under
         * round 3's name.
         */
        public MatchPage2 build(){
            ColorScheme colorScheme = dataSource.getColorScheme();
            Typeface digital = dataSource.getTypeface();
            Resources r = context.getResources();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inDither=false;                     //Disable Dithering mode
            opts.inPreferredConfig=Bitmap.Config.ARGB_8888;

            // The tag for the outer page layout, for example "page4" when pageIndex is 4.
            String tag = "page" + page.pageIndex;

            page.layoutType = match.getPlayed();

            // The Ranking's score is used as the group id, and its tiebreak as the round id.
            long grouId = match.getScore();
            long matchday = match.getTiebreak();

            Group group = data.getGroupById(grouId);
            page.groupInfo = data.getRoundById(matchday);

            // Used as the list params' bottom margin, and in addMatchList as the list's top
            // padding.
            float marginBottom = r.getDimension(R.dimen.tb_marginBottom_matchView);

            FrameLayout frameLayout = new FrameLayout(context);
            FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Centres the page horizontally in the FrameLayout when the page wraps its content.
            rootParams.gravity = Gravity.CENTER_HORIZONTAL;

            LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            listParams.bottomMargin = (int) marginBottom;
            listParams.gravity = Gravity.CENTER;

            LinearLayout pageLayout = new LinearLayout(context);
            pageLayout.setOrientation(LinearLayout.VERTICAL);

            // Only this one round-and-competition pair gets a full-width page; every other page
            // wraps its content and uses the centred rootParams.
            if (matchday == 16 && 3 == data.getCompetition().getId())
            {
                pageLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
            }
            else
            {
                pageLayout.setLayoutParams(rootParams);
            }

            //region Create Table
            if (match.getPlayed() == 2)
            {
                page.title = group.getName();

                // Must equal the tag that release() searches for, or the table is never released.
                String tag_table = "TableView" + page.getPageIndex();

                //region Table settings
                TableStyle style = new TableStyle.TableStyleBuilder()
                        .setColor(r.getColor(R.color.white))
                        .build();

                // The row count comes from the group's seedings, the same list passed to
                // setStandings below, so the config and the data agree in size.
                TableSettings config = new TableSettings.TableSettingsBuilder()
                        .setTextStyle(style)
                        .setRowCount(group.getSection().getSeedings().size())
                        .setHeaders(r.getStringArray(R.array.t_headers))
                        .setColorScheme(colorScheme)
                        .build();
                //endregion

                final TableView tableView = new TableView(context, config);
                tableView.setTag(tag_table);
                // Swaps the header arrow when the table's visibility changes: up when shown, down
                // when hidden. The bitmap is read from the data source's current colour scheme on
                // each call, not from the colorScheme captured above.
                tableView.setListener(new TableView.TableListener() {

                    @Override
                    public void onVisibilityChanged(boolean visibility) {

                        if (visibility)
                        {
                            tableView.getHeader1Figure().getArrowFigure().setBitmap( (Bitmap) dataSource.getColorScheme().getValues().get("bitmap_arrow_up_header2"));
                        }
                        else
                        {
                            tableView.getHeader1Figure().getArrowFigure().setBitmap( (Bitmap) dataSource.getColorScheme().getValues().get("bitmap_arrow_down_header2"));
                        }
                    }
                });

                // These casts need the scheme's values to hold an Integer or a Bitmap under each
                // key used; a missing colour key fails when it is unboxed.
                frameLayout.setBackgroundColor((Integer) dataSource.getColorScheme().getValues().get("color_background_page"));

                //region Header 1
                tableView.getHeader1Figure().getTitleFigure().setTypeface(digital);
                tableView.getHeader1Figure().getTitleFigure().setBold(true);
                //endregion

                //region Header 2
                tableView.getHeader2Figure().getPaint().setTypeface(digital);

                Header2Figure.HeaderCell cell[] = tableView.getHeader2Figure().getCells();

                // Each cell's text is refreshed after the header paint has been given the
                // typeface.
                for (Header2Figure.HeaderCell aCell : cell) {
                    aCell.getTextFigure().refresh();
                }
                //endregion

                //region Content
                tableView.getHeader1Figure().getTitleFigure().setText(r.getString(R.string.group) + " " + page.title);

                tableView.getHeader1Figure().getTitleFigure().refresh();
                // The arrow starts in its up state, which matches the listener's visible case.
                tableView.getHeader1Figure().getArrowFigure().setBitmap( (Bitmap) dataSource.getColorScheme().getValues().get("bitmap_arrow_up_header2"));

                PagerHost.setStandings(tableView, group.getSection().getSeedings());
                //endregion

                //region Styling
                final Header1Figure header1 = tableView.getHeader1Figure();
                header1.getTitleFigure().setTypeface(digital);

                header1.setSeparatorColor((Integer) colorScheme.getValues().get("color_separator"));
                header1.setFirstFillColor((Integer) colorScheme.getValues().get("color_background_header1_1_table"));
                header1.setSecondFillColor((Integer) colorScheme.getValues().get("color_background_header1_2_table"));

                tableView.getHeader2Figure().setFillColor((Integer) colorScheme.getValues().get("color_background_header2_table"));

                // Styling runs after setStandings, so it applies to the row figures the table
                // holds once it has its data.
                List<RowFigure> l = tableView.getRowFigures();
                for (RowFigure row: l)
                {
                    row.setFirstFillColor((Integer) colorScheme.getValues().get("color1_background_row_tv"));
                    row.setSecondFillColor((Integer) colorScheme.getValues().get("color2_background_row_tv"));
                }
                //endregion

                pageLayout.addView(tableView);
                // This branch lists the group's matches; groupInfo, the round, is passed only for
                // addMatchList's null check.
                addMatchList(page.groupInfo, group.getMatches(), listParams, pageLayout);

                MatchView rowView;
                // Every row header gets the up arrow. Only MatchView children are touched.
                for (int i = 0; i < page.matchList.getChildCount(); i++) {
                    View v = page.matchList.getChildAt(i);
                    if(v instanceof MatchView)
                    {
                        rowView = (MatchView) v;

                        rowView.getHeader1Figure().getCenterIcon().setBitmap( (Bitmap) dataSource.getColorScheme().getValues().get("bitmap_arrow_up_header2"));
                    }
                }
            }
            //endregion

            //region Match only
            else
            {
                // On this path both the title and the match list come from the round.
                page.title = page.groupInfo.getName();

                addMatchList(page.groupInfo, page.groupInfo.getMatches(), listParams, pageLayout);

                MatchView rowView;
                // Gives each MatchView the same up-arrow header icon as the table branch does.
                for (int i = 0; i < page.matchList.getChildCount(); i++) {
                    View v = page.matchList.getChildAt(i);
                    if(v instanceof MatchView)
                    {
                        rowView = (MatchView) v;

                        rowView.getHeader1Figure().getCenterIcon().setBitmap( (Bitmap) dataSource.getColorScheme().getValues().get("bitmap_arrow_up_header2"));
                    }
                }
            }
            //endregion

            pageLayout.setTag(tag);
            frameLayout.addView(pageLayout);

            // rootView is the FrameLayout. It holds pageLayout, which in turn holds the table when
            // there is one and the scroll view with the list.
            page.rootView = frameLayout;

            return page;
        }

        /**
         * Wraps the page's match list in a new ScrollView and adds it to viewGroup. A list
         * supplied through setMatchList is reused; otherwise a new one is created. Matches are set
         * and populated only when groupInfo and its matches are non-null, so a round without
         * matches still adds an empty list.
         */
        private void addMatchList(Stage groupInfo, List<Match> matchList, LinearLayout.LayoutParams params, ViewGroup viewGroup){

            String tag = "MatchListView" + page.getPageIndex();

            ScrollView scrollView = new ScrollView(context);

            if (page.matchList == null)
                page.matchList = new MatchListView2(context, dataSource, settings);

            // The top padding reuses params.bottomMargin.
            page.matchList.setPadding(0, params.bottomMargin, 0, 0);
            page.matchList.setTag(tag);
            page.matchList.setOrientation(LinearLayout.VERTICAL);
            page.matchList.setLegSupport(false);

            if (groupInfo != null && groupInfo.getMatches() != null)
            {
                page.matchList.setMatches(matchList);

                page.matchList.populate(params);
                // setPage runs after populate and links the list back to its page.
                page.matchList.setPage(page);
            }

            page.listLayout = page.matchList;

            scrollView.addView(page.matchList);

            viewGroup.addView(scrollView);
        }

        public MatchPageBuilder setMatchId(long matchId) {
            page.matchId = matchId;
            return this;
        }

        public MatchPageBuilder setGroupId(int groupId) {
            page.groupId = groupId;
            return this;
        }

        public MatchPageBuilder setMatchList(MatchListView2 matchList) {
            page.matchList = matchList;
            return this;
        }

        /**
         * Stores the Ranking both here, for build(), and on the page itself.
         */
        public MatchPageBuilder setMatch(Ranking match) {
            this.match = match;

            page.setMatch(match);

            return this;
        }

        /**
         * Must be called before build(), because build() and addMatchList read pageIndex for every
         * tag.
         */
        public MatchPageBuilder setPageIndex(int pageIndex) {
            page.pageIndex = pageIndex;
            return this;
        }

        public MatchPageBuilder setSeasonId(long seasonId) {
            page.seasonId = seasonId;
            return this;
        }

    }
    //endregion

}
