/*
 * Holds the shared state and menu actions of the stored-season screen, and leaves the view, the
 * page refresh and the settings dialog to subclasses. The CompetitionManager is built from the
 * given database at construction. The other protected fields, such as layout, store,
 * tournamentConfig and configSource, must be filled by a subclass before they are used.
 * loadTournament takes the view mode from the season's configuration row and toggleMode writes it
 * back, so the chosen mode outlives the screen. MatchPresenter also uses the static setStandings
 * and rebuild, so both screens fill tables and match lists the same way.
 */
package app.presenter;

import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.ads5.AdManager;
import app.bracket.BracketLayout;
import app.datasource.ConfigurationDataSource;
import app.dialog.BaseDialog;
import app.match.MatchPageCache;
import app.match.PageChangeListener2;
import app.match.model.Placement;
import app.match.model.Seeding;
import app.match.view.MatchListView;
import app.match.view.MatchListView2;
import app.match.view.MatchView;
import app.sqlite.dao.DaoFactory;
import app.store.TournamentStore;
import app.table.view.RowFigure;
import app.table.view.TableView;
import app.tables.TableDetailPagerAdapter;
import app.tabs.TabGroup;
import app.theme.MatchDataSource;
import app.theme.ThemeManager;
import com.mideto.fenix.championsleague.R;
import com.mideto.tables.ads.view.TemplateView;
import tournament.CompetitionManager;

/**
 * The base of the season screen: the stored season's data, pages, draw layout, dialogs and ads,
 * and the menu actions of its host fragment.
 */
public abstract class PagerHost {
    protected FragmentActivity context;
    protected Resources resources;
    protected int season;
    protected int tournamentId;
    protected int seasonId;
    protected boolean ready;
    protected boolean noAds;
    protected View rootView;
    protected View drawButton;
    protected CompetitionManager repository;
    protected TournamentStore store;
    protected DaoFactory configProvider;
    protected ConfigurationDataSource configSource;
    protected Placement tournamentConfig;
    protected ThemeManager themeManager;
    protected TabGroup tabGroup;
    protected BracketLayout layout;
    protected int viewMode;
    protected MatchPageCache pageCache;
    protected AdManager adManager;
    protected TableDetailPagerAdapter pagerAdapter;
    protected PageChangeListener2 pageListener;
    protected BaseDialog dialog;
    protected MatchListView2 matchList;

    public PagerHost(FragmentActivity context, SQLiteDatabase database) {
        this.context = context;
        resources = context.getResources();
        repository = new CompetitionManager(context, database);
    }

    public abstract View getRootView();

    public abstract void refreshPage();

    public abstract void showSettings();

    /** The view mode of the season comes from its configuration row. */
    protected void loadTournament(Placement config) {
        // The row value is taken as is, so a row holding neither 1 nor 2 shows as view mode and
        // toggles to 2.
        viewMode = config.getRow();
    }

    /** Fills a standings table: one row per seeding, its values in their columns. */
    public static void setStandings(TableView tableView, List<Seeding> rankings) {
        // The column titles' typeface is copied onto every body cell so the rows use the header's
        // font; Header2Figure's getPaint is the text paint its titles share.
        Typeface typeface = tableView.getHeader2Figure().getPaint().getTypeface();
        tableView.setTableRows(rankings);
        // Row i reads rankings.get(i), so the rankings list must have at least as many entries as
        // there are rows.
        List<RowFigure> rows = tableView.getRowFigures();
        for (int i = 0; i < rows.size(); i++)
        {
            RowFigure row = rows.get(i);
            RowFigure.CellFigure[] rowCells = row.getCells();
            // Columns are matched by index against the CellFigure constants; a column that matches
            // none keeps its text but still gets the typeface and a refresh.
            for (int j = 0; j < rowCells.length; j++)
            {
                RowFigure.CellFigure cell = rowCells[j];
                cell.getTextFigure().setTypeface(typeface);

                // values of -1 are shown as 0
                if (j == RowFigure.CellFigure.COLUMN_TEAM)
                {
                    // Row i shows seeding i, so this relies on setTableRows keeping the
                    // list order.
                    cell.getImageFigure().setBitmap(rankings.get(i).getTeam().getBitmap());
                    cell.getTextFigure().setText(rankings.get(i).getTeam().getName());
                }
                else if (j == RowFigure.CellFigure.COLUMN_POINTS)
                {
                    // Points are the only bold column; a team with 7 points shows "7".
                    cell.getTextFigure().setBold(true);
                    cell.getTextFigure().setText(String.valueOf(rankings.get(i).getPoints() == -1 ? 0 : rankings.get(i).getPoints()));
                }
                else if (j == RowFigure.CellFigure.COLUMN_PLAYED)
                {
                    cell.getTextFigure().setText(String.valueOf(rankings.get(i).getPlayed() == -1 ? 0 : rankings.get(i).getPlayed()));
                }
                else if (j == RowFigure.CellFigure.COLUMN_WINS)
                {
                    cell.getTextFigure().setText(String.valueOf(rankings.get(i).getWins() == -1 ? 0 : rankings.get(i).getWins()));
                }
                else if (j == RowFigure.CellFigure.COLUMN_LOSSES)
                {
                    cell.getTextFigure().setText(String.valueOf(rankings.get(i).getLosses() == -1 ? 0 : rankings.get(i).getLosses()));
                }
                else if (j == RowFigure.CellFigure.COLUMN_DRAWS)
                {
                    cell.getTextFigure().setText(String.valueOf(rankings.get(i).getDraws() == -1 ? 0 : rankings.get(i).getDraws()));
                }
                else if (j == RowFigure.CellFigure.COLUMN_GOALS_FOR)
                {
                    cell.getTextFigure().setText(String.valueOf(rankings.get(i).getGoalsFor() == -1 ? 0 : rankings.get(i).getGoalsFor()));
                }
                else if (j == RowFigure.CellFigure.COLUMN_GOALS_AGAINST)
                {
                    cell.getTextFigure().setText(String.valueOf(rankings.get(i).getGoalsAgainst() == -1 ? 0 : rankings.get(i).getGoalsAgainst()));
                }
                else if (j == RowFigure.CellFigure.COLUMN_GOAL_DIFF)
                {
                    // Goal difference is printed unchanged. A value of -1 is a real
                    // difference here and is not mapped to 0, and -3 shows as "-3".
                    cell.getTextFigure().setText(String.valueOf(rankings.get(i).getGoalDiff()));
                }
                // Runs for every cell, including those that no branch matched.
                cell.getTextFigure().refresh();
            }
        }
    }

    protected void fillTable(TableView table, List<Seeding> standings) {
        setStandings(table, standings);
    }

    /** Rebuilds the cards of a page's match list from its matches. */
    protected void bindMatchList(MatchListView2 list) {
        if (list != null) {
            rebuild(list, (int) resources.getDimension(R.dimen.tb_marginBottom_matchView), themeManager);
        }
    }

    /** Builds a match list's cards anew, with their toggle arrows, keeping a native ad that sits in it. */
    static void rebuild(LinearLayout list, int marginBottom, MatchDataSource theme) {
        // Built once and handed to populate: wrap-content size, centred, with the given bottom
        // margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = marginBottom;
        params.gravity = Gravity.CENTER;
        View ad = null;
        int adIndex = 0;
        // If several TemplateViews are present, only the last one and its index are kept, because
        // each match overwrites ad and adIndex.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof TemplateView) {
                ad = list.getChildAt(i);
                adIndex = i;
            }
        }
        // Removing all views also detaches the ad from the list, which must happen before addView
        // can place it again.
        list.removeAllViews();
        // Any list that is not a MatchListView2 is cast to MatchListView, so only those two types
        // may be passed.
        if (list instanceof MatchListView2) {
            ((MatchListView2) list).populate(params);
        } else {
            ((MatchListView) list).populate(params);
        }
        // The scheme must hold a Bitmap under this key, and every MatchView header gets the same
        // arrow.
        Bitmap arrow = (Bitmap) theme.getColorScheme().getValues().get("bitmap_arrow_up_header2");
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof MatchView) {
                ((MatchView) list.getChildAt(i)).getHeader1Figure().getCenterIcon().setBitmap(arrow);
            }
        }
        if (ad != null) {
            // The ad goes back at its old index, capped at the new child count: an ad at 5 with 3
            // new cards lands at 3, the end.
            list.addView(ad, Math.min(adIndex, list.getChildCount()));
        }
    }

    public void release() {
        // Only the dialog and the ad manager are null-checked; pageCache, layout and store must
        // all be set.
        if (dialog != null) {
            dialog.dismiss();
        }
        pageCache.destroy();
        layout.release();
        store.close();
        if (adManager != null) {
            adManager.destroy();
        }
    }

    public MatchPageCache getPageCache() {
        return pageCache;
    }

    public AdManager getAdManager() {
        return adManager;
    }

    public CompetitionManager getCompetitionManager() {
        return repository;
    }

    public MatchDataSource getDataSource() {
        return themeManager;
    }

    public BracketLayout getSettings() {
        return layout;
    }

    public BaseDialog getActiveItem() {
        return dialog;
    }

    /** Shows whether results can be entered. */
    public void setupMenu(Menu menu) {
        menu.findItem(R.id.menu_mode).setChecked(viewMode == 2);
    }

    /** Switches between viewing (1) and entering results (2), and keeps the choice. */
    public void toggleMode() {
        // Flips 2 to 1 and every other value to 2.
        viewMode = viewMode == 2 ? 1 : 2;
        layout.setMode(viewMode);
        // The new mode is stored in the configuration row and written through configSource, so
        // loadTournament reads it back next time.
        tournamentConfig.setRow(viewMode);
        configSource.update(tournamentConfig);
        // Has the options menu prepared again so the mode item's check mark follows the new mode.
        context.invalidateOptionsMenu();
        refreshPage();
    }

    public void openSettings() {
        showSettings();
    }
}
