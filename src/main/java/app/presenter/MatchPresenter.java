/*
 * Holds the shared state and menu actions of the custom tournament screen, and leaves the view,
 * the page refresh and the settings dialog to subclasses. A subclass must fill protected fields
 * such as groupLayout, groupStore and themeManager before release, toggleMode or bindMatchList
 * run, because these use them without null checks. Table filling and match-list rebuilding go to
 * PagerHost's static helpers, so both screens render the same way. The view mode lives only in
 * this object and starts at 1.
 */
package app.presenter;

import android.content.res.Resources;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.ads5.DefaultAdManager;
import app.bracket.StandingsManager;
import app.datasource.ConfigurationDataSource;
import app.dialog.BaseDialog;
import app.match.PageChangeListener;
import app.match.PageManager;
import app.match.model.Seeding;
import app.match.view.MatchListView;
import app.store.GroupStore;
import app.table.view.TableView;
import app.tables.TablePagerAdapter;
import app.theme.MatchDataSource;
import app.theme.ThemeManager;
import com.mideto.fenix.championsleague.R;
import pairing.StageGroup;
import tournament.DrawGenerator;

/**
 * The base of the custom tournament screen: the generated draw, pages, draw layout, dialogs and
 * ads, and the menu actions of its host fragment. A custom tournament keeps nothing, so it starts
 * in view mode.
 */
public abstract class MatchPresenter {
    protected FragmentActivity context;
    protected Resources resources;
    protected int tournamentId;
    protected int seasonId;
    protected boolean ready;
    protected int season;
    protected boolean noAds;
    protected int format;
    protected View rootView;
    protected View drawButton;
    protected DrawGenerator customConfig;
    protected GroupStore groupStore;
    protected ThemeManager themeManager;
    protected StageGroup stages;
    protected StandingsManager groupLayout;
    protected PageManager pageManager;
    protected DefaultAdManager adManager2;
    protected TablePagerAdapter pagerAdapter;
    protected PageChangeListener pageListener;
    protected BaseDialog dialog;
    protected ConfigurationDataSource configSource;
    protected int viewMode = 1;
    protected MatchListView matchListView;
    private int columns;

    public MatchPresenter(FragmentActivity context) {
        this.context = context;
        resources = context.getResources();
        // context is kept as the activity because toggleMode needs invalidateOptionsMenu.
        customConfig = new DrawGenerator(context);
    }

    public abstract View getRootView();

    public abstract void refreshPage();

    public abstract void showSettings();

    protected void fillTable(TableView table, List<Seeding> standings) {
        PagerHost.setStandings(table, standings);
    }

    /** Rebuilds the cards of a page's match list from its matches. */
    protected void bindMatchList(MatchListView list) {
        if (list != null) {
            // The bottom-margin dimension is cut to whole pixels by the int cast before it goes
            // into the layout params.
            PagerHost.rebuild(list, (int) resources.getDimension(R.dimen.tb_marginBottom_matchView), themeManager);
        }
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void release() {
        // Only the dialog and the ad manager may be null here; groupLayout and groupStore must
        // have been set.
        if (dialog != null) {
            dialog.dismiss();
        }
        groupLayout.release();
        groupStore.close();
        if (adManager2 != null) {
            adManager2.destroy();
        }
    }

    public PageManager getPageManager() {
        return pageManager;
    }

    public StandingsManager getStandingsManager() {
        return groupLayout;
    }

    public BaseDialog getActiveItem() {
        return dialog;
    }

    public DefaultAdManager getAdManager() {
        return adManager2;
    }

    public DrawGenerator getDrawGenerator() {
        return customConfig;
    }

    public MatchDataSource getDataSource() {
        return themeManager;
    }

    /** Shows whether results can be entered. */
    public void setupMenu(Menu menu) {
        menu.findItem(R.id.menu_mode).setChecked(viewMode == 2);
    }

    /** Switches between viewing (1) and entering results (2). */
    public void toggleMode() {
        // Every value other than 2 becomes 2, so a mode of 0 would also switch to entering
        // results.
        viewMode = viewMode == 2 ? 1 : 2;
        // The layout gets the new mode before the page is refreshed, so the refresh draws with it;
        // invalidateOptionsMenu has the menu prepared again so its check mark follows.
        groupLayout.setMode(viewMode);
        context.invalidateOptionsMenu();
        refreshPage();
    }

    public void openSettings() {
        showSettings();
    }
}
