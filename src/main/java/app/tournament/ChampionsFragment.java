/*
 * Builds and drives the knockout tournament screen. The constructor loads the competition and its
 * configuration, works out the group tables, and wires a pager of match pages with a sliding tab
 * strip, the draw buttons and the ads. It ends by drawing the selected page. refreshPage is the
 * redraw path: it binds the selected page's table and match list, updates the draw controls and
 * stores that page's round, which the quarter and semi draw handlers read later. Draw dialogs
 * refresh the page when dismissed, setFlagged and resetMatches end with refreshPage, and
 * applyMatchColor repaints existing cards in place.
 */
package app.tournament;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.bracket.BracketLayout;
import app.bracket2.KnockoutLayout;
import app.customdraw.DrawDialog;
import app.customdraw.SettingsDialog;
import app.customdraw.TeamSelectDialog;
import app.match.PageChangeListener2;
import app.match.MatchPage2;
import app.match.MatchPageCache;
import app.match.ScheduleMatchProvider;
import app.match.model.MatchSlot;
import app.match.model.Match;
import app.match.model.Section;
import app.match.model.Seeding;
import app.match.model.Stage;
import app.match.model.Tournament;
import app.match.view.MatchListView2;
import app.match.view.MatchView;
import app.tables.TableDetailPagerAdapter;
import app.tabs.TabGroup;
import com.mideto.championsleague.dialogs.DrawCustomDialog;
import com.mideto.fenix.championsleague.R;
import com.mideto.tables.view.DynamicViewPager;
import com.mideto.tables.view.table.PagerSlidingTabStrip;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import app.presenter.PagerHost;

import app.ads.AdConfigImpl;
import app.ads5.AdManager;
import app.ads5.AdConfig;

import app.datasource.DataAccessException;

import app.dialog.BaseDialog;

import app.theme.ColorScheme;

import app.figure.BaseFigure;

import app.store.TournamentStore;

import app.table.view.TableView;

import app.theme.ThemeManager;

import java.util.List;

/**
 * Championship Fragment
 */
public class ChampionsFragment extends PagerHost implements BaseDialog.Listener {

    /**
     * Round of the page last drawn by refreshPage. It is first set by the constructor's final
     * refreshPage, so openQuarterDraw and openSemiDraw depend on that call having run.
     */
    private Stage round;
    private final boolean loadingDone;

    /**
     * The steps run in a fixed order. The competition must be in the repository before the store
     * and configuration are read, and the layout and page cache must exist before the pager and
     * tab strip are bound. pageListener must be created before refreshPage, which reads the
     * selected page from it. extras may be null, in which case season stays 1 and noAds keeps its
     * inherited value.
     */
    public ChampionsFragment(final FragmentActivity activity, ViewGroup container, Bundle extras, SQLiteDatabase database) {
        super(activity, database);
        loadingDone = false;
        season = 1;
        tournamentId = 1;
        seasonId = -1;
        ready = false;

        if (extras != null) {
            // A missing season key also gives 1. The season is both the tournament's id and the
            // key used to read the configuration below.
            season = extras.getInt("com.mideto.tables.SEASON", 1);
            noAds = extras.getBoolean("SIN ANUNCIOS");
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.pager, container, false);
        drawButton = rootView.findViewById(R.id.buttonDraw);

        Tournament tournament = new Tournament();
        tournament.setId(season);
        tournament.setTournamentId(tournamentId);
        tournament.setSeasonId(seasonId);
        tournament.setRound(2);

        repository.setCompetition(tournament);
        repository.loadCompetition(tournament);

        store = new TournamentStore(activity, repository);

        configProvider = repository.getDataHelper();
        configSource = configProvider.getConfigurationDao();
        // If the configuration can't be read, the trace is printed and construction carries on
        // without loadTournament having run.
        try {
            tournamentConfig = configSource.get(season);
            loadTournament(tournamentConfig);
        } catch (DataAccessException e) {
            e.printStackTrace(); // couldn't load configuration
        }

        themeManager = new ThemeManager(activity);

        ColorScheme currentTheme;
        String key = "style_1";
        // The screen starts with the fixed scheme key style_1, and applyMatchColor can switch to
        // another scheme later.
        currentTheme = themeManager.getScheme(key);
        themeManager.setColors(currentTheme);

        tabGroup = new TabGroup(season, store);

        layout = new KnockoutLayout(activity, store, tabGroup, pageListener);
        layout.setMode(viewMode);
        layout.setFlagged(true);
        // Each group's table is worked out from its stored results before any page or draw reads it.
        for (Section group : store.getStandings()) {
            BracketLayout.resetStandings(group.getSeedings());
            layout.sortStandings(group, store.getMatches());
        }
        ScheduleMatchProvider matchProvider = new ScheduleMatchProvider(activity, repository);
        pageCache = new MatchPageCache(activity, matchProvider, repository, themeManager, layout);
        layout.setListener(pageCache);

        View btnMakeDraw = rootView.findViewById(R.id.btnMakeDraw);
        // Resets the layout, closes the floating menu and then redraws, so the redraw sees the
        // reset layout.
        btnMakeDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.reset();
                ((FloatingActionsMenu) drawButton).collapse();
                refreshPage();
            }
        });

        // Each custom draw button closes the menu inside its handler, and its dialog refreshes the
        // page when dismissed.
        rootView.findViewById(R.id.btnCustomDraw).setOnClickListener(v -> openCustomDraw(activity, v));

        rootView.findViewById(R.id.btnCustomDrawQuarter).setOnClickListener(v -> openQuarterDraw(activity, v));

        rootView.findViewById(R.id.btnCustomDrawSemi).setOnClickListener(v -> openSemiDraw(activity, v));

        AdConfig config = new AdConfigImpl();
        config.setType(1);

        adManager = new AdManager(activity, config, repository, themeManager, false);
        adManager.setAdUnitId("YOUR_PAGER_AD_UNIT_ID");
        adManager.setMaxShows(9);
        adManager.setClicksPerShow(5);
        adManager.setInitialClicks(3);
        adManager.setEnabled(true);

        DynamicViewPager pager = rootView.findViewById(R.id.pager);
        // The ViewPager keeps up to seven pages on each side of the current one instead of
        // destroying them.
        pager.setOffscreenPageLimit(7);
        pagerAdapter = new TableDetailPagerAdapter(this);
        pager.setAdapter(pagerAdapter);

        PagerSlidingTabStrip tabStrip = rootView.findViewById(R.id.pager_tabs);
        tabStrip.setTabTypeface(themeManager.getTypeface());
        tabStrip.setTextSize(resources.getDimension(R.dimen.tb_pagerSlidingTabStrip));
        tabStrip.setTextColor(resources.getColor(R.color.black));

        // With three or fewer pages the tabs stretch to fill the strip's width. With four or more
        // they keep their own widths and scroll.
        if (pageCache.getCount() <= 3) {
            tabStrip.setShouldExpand(true);
        }

        tabStrip.setViewPager(pager);
        tabStrip.setIndicatorColor(resources.getColor(R.color.colorAccent));
        tabStrip.setBackgroundColor(resources.getColor(R.color.colorPrimaryBright));

        // Created after the pager and cache exist. It is registered on the pager and set as the
        // layout's scorer, and refreshPage reads the selected page from it.
        pageListener = new PageChangeListener2(this);

        pager.addOnPageChangeListener(pageListener);
        layout.setScorer(pageListener);

        // The first draw also sets round, which the quarter and semi handlers need before any
        // click.
        refreshPage();

        if (!noAds) {
            ((AdManager) adManager).attach(rootView, "YOUR_BANNER_AD_UNIT_ID");
        }
    }

    private void openCustomDraw(final FragmentActivity activity, final View v) {
        ((FloatingActionsMenu) drawButton).collapse();
        dialog = new DrawCustomDialog(activity, layout);
        dialog.show();
        dialog.setOnDismissListener(new ChampionsCustomDialogListener(this));
    }

    /**
     * Opens the quarter draw for the current round only when the first match of the previous round
     * (round id minus one) already has a home team; otherwise the click just closes the menu. For
     * example, on round 4 it checks round 3's first slot. That round must hold at least one slot,
     * since index 0 is read directly.
     */
    private void openQuarterDraw(final FragmentActivity activity, final View v) {
        ((FloatingActionsMenu) drawButton).collapse();
        long roundId = round.getId() - 1;
        MatchSlot[] roundSlots = layout.getRepository().getMatchesByRound(roundId);
        MatchSlot initSlot = roundSlots[0];

        if (initSlot.getMatch().getHome() != null) {
            dialog = new DrawDialog(activity, layout, round);
            dialog.show();
            dialog.setOnDismissListener(new ChampionsQuarterDialogListener(this));
        }
    }

    /**
     * Same precondition as openQuarterDraw, but opens the team selection dialog instead.
     */
    private void openSemiDraw(final FragmentActivity activity, final View v) {
        ((FloatingActionsMenu) drawButton).collapse();
        long roundId = round.getId() - 1;
        MatchSlot[] roundSlots = layout.getRepository().getMatchesByRound(roundId);
        MatchSlot initSlot = roundSlots[0];

        if (initSlot.getMatch().getHome() != null) {
            dialog = new TeamSelectDialog(activity, layout, round);
            dialog.show();
            dialog.setOnDismissListener(new ChampionsSemiDialogListener(this));
        }
    }

    @Override
    public void setFlagged(boolean flagged) {
        layout.setFlagged(flagged);
        refreshPage();
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void release() {
        super.release();

        configSource = null;
        pageListener = null;

        if (pagerAdapter != null && pagerAdapter instanceof TableDetailPagerAdapter) {
            pagerAdapter.release();
        }
        pagerAdapter = null;
        drawButton = null;
    }

    @Override
    public void showSettings() {
        dialog = new SettingsDialog(context); // bracket settings
        dialog.setSource(layout.isFlagged());
        dialog.setListener(this);
        dialog.show();
    }

    /**
     * Redraws the page the pager has selected. It makes that page current in the cache and layout,
     * lets the ad manager bind to it, and records its round. It then fills the page's table and
     * match list and updates visibility and the draw controls for that round.
     */
    @Override
    public void refreshPage() {
        int index = pageListener.getSelectedPage();
        MatchPage2 item = pageCache.getPage(index);
        View additional = item.getRootView();
        pageCache.setCurrentPage(item);
        layout.setView(item);
        if (!noAds) {
            adManager.onPageBound(item);
        }
        round = item.getGroupInfo();
        // Views are found by a tag name plus the page index; for example, page 2 holds TableView2
        // and MatchListView2. A page without a table gives null and skips the table step.
        TableView matchTable = additional.findViewWithTag("TableView" + index);
        matchList = additional.findViewWithTag("MatchListView" + index);

        if (matchTable != null) {
            // In viewMode 1 the table is refilled from the rows it already holds, and
            // loadStandings is still called for the page's match id. In other modes the loaded
            // standings fill the table.
            boolean alternate = viewMode == 1;
            if (alternate) {

                fillTable(matchTable, matchTable.getTableRows());
                matchTable.invalidate();
                layout.loadStandings(item.getMatchId());
            } else {
                List<Seeding> standings = layout.loadStandings(item.getMatchId());
                // No standings ends the refresh here, so the match list, the draw controls and the
                // pairing toast are left as they were.
                if (standings == null)
                    return;
                fillTable(matchTable, standings);
                matchTable.invalidate();
            }
        }

        bindMatchList(matchList);
        layout.setMatchVisibility(item, viewMode, drawButton);

        layout.showRoundOneControls(round, drawButton);

        layout.showQuarterFinalControls(round, drawButton);

        layout.showSemiFinalControls(round, drawButton);

        // Runs only for round ids 4, 5, 9, 10, 14, 15, 19, 20, 24, 25, 29 and 30, the last two of
        // each block of five up to 30. The previous round's slots are grouped by stage and passed
        // to layout.countDecided. A positive count shows a short toast, such as "1 " plus the
        // singular string or "3 " plus the plural one.
        if (round.getId() == 4 || round.getId() == 5 || round.getId() == 9 || round.getId() == 10 || round.getId() == 14 || round.getId() == 15 || round.getId() == 19 || round.getId() == 20 || round.getId() == 24 || round.getId() == 25 || round.getId() == 29 || round.getId() == 30) {
            MatchSlot[] slots = store.getMatchesByRound(round.getId() - 1);
            List matchSlotDataList = store.groupByStage(slots);
            int match = layout.countDecided(matchSlotDataList);
            if (match > 0) {
                String text;
                if (match == 1) text = context.getResources().getString(R.string.unresolvedPairing);
                else text = context.getResources().getString(R.string.unresolvedPairings);
                Toast.makeText(context, match + " " + text, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void applyMatchColor(String key) {
        MatchPage2 item;
        View additional;
        ColorScheme scheme = themeManager.getScheme(key);
        themeManager.setColors(scheme);
        // The scheme's main match background value is cast to an int colour and given to both team
        // figures.
        int color = (int) scheme.getValues().get("color_background_team_main_match");
        List<MatchPage2> pages = pageCache.getPages();
        for (int i=0;i<pages.size();i++) {
            item = pages.get(i);
            additional = item.getRootView();
            // Tags use the page's index, the same numbering refreshPage uses.
            TableView matchTable = additional.findViewWithTag("TableView" + item.getPageIndex());
            BaseFigure leftFigure, rightFigure;
            Log.d("ChampionsController","tableView " + (matchTable != null) + ", page: " + i);
            MatchListView2 matchListView = additional.findViewWithTag("MatchListView" + item.getPageIndex());

            // The list also holds the native ad and the frames of grouped stages; only its cards
            // are recoloured.
            for (int d=0; d < matchListView.getChildCount(); d++) {
                if (!(matchListView.getChildAt(d) instanceof MatchView))
                    continue;
                MatchView matchView = (MatchView) matchListView.getChildAt(d);
                leftFigure = matchView.getMainMatchFigure().getHomeFigure();
                rightFigure = matchView.getMainMatchFigure().getAwayFigure();
                leftFigure.getPaint().setColor(color);
                rightFigure.getPaint().setColor(color);
                // invalidate makes each recoloured card draw again with the new paint colour.
                matchView.invalidate();
            }
        }
    }

    @Override
    public void resetMatches() {
        List<Section> groups = store.getStandings();
        for (Section group: groups) {
            List<Seeding> standings = group.getSeedings();
            BracketLayout.resetStandings(standings);
        }

        List<MatchSlot> slots = store.getMatches();
        for (MatchSlot slot: slots) {
            slot.setYPos(0);
            slot.setXPos(0);
            Match match = slot.getMatch();
            int phaseId = (int) match.getStage().getId();
            match.setMatchday(-1);

            match.setHomeSlot(-1);
            match.setAwaySlot(-1);

            match.setHomeGoals(-1);

            if ((phaseId >= 2 && phaseId <= 5) || (phaseId >= 7 && phaseId <= 10) || (phaseId >= 12 && phaseId <= 15) || (phaseId >= 17 && phaseId <= 20) || (phaseId >= 22 && phaseId <= 25) || (phaseId >= 27 && phaseId <= 30)) {
                match.setHome(null);
                match.setAway(null);
            }
        }

        // The reset list is saved through the store before the page is redrawn.
        store.saveMatchList(slots);
        refreshPage();
    }
}
