/*
 * Builds and drives a user-defined tournament screen from a team list passed in the extras. The
 * constructor parses the teams, generates the draw for the chosen format, and builds the group
 * store, layout and page manager. It then wires the pager, tab strip, draw buttons and ads, and
 * draws the first page. refreshPage binds the selected page's table and match list and, depending
 * on the format (32, 16 or 8), updates one set of draw buttons. Dialogs refresh the page when
 * dismissed, and setFlagged and resetMatches end with refreshPage.
 */
package app.tournament;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.bracket.BracketLayout;
import app.bracket2.GroupLayout;
import app.customdraw.CustomDrawDialog;
import app.customdraw.CustomDrawDialog2;
import app.customdraw.QuarterFinalDrawDialog;
import app.customdraw.SemiFinalDrawDialog;
import app.customdraw.SettingsDialog;
import app.match.DefaultPageSource;
import app.match.MatchPage;
import app.match.PageChangeListener;
import app.match.PageManager;
import app.match.model.MatchSlot;
import app.match.model.Match;
import app.match.model.Section;
import app.match.model.Seeding;
import app.match.model.Stage;
import app.match.model.Tournament;
import app.match.view.MatchListView;
import app.match.view.MatchView;
import app.tables.TablePagerAdapter;
import com.mideto.championsleague.activities.CustomTournamentActivity;
import com.mideto.fenix.championsleague.R;
import com.mideto.tables.view.DynamicViewPager;
import com.mideto.tables.view.table.PagerSlidingTabStrip;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import app.presenter.MatchPresenter;

import app.ads.AdConfigImpl;
import app.ads5.DefaultAdManager;
import app.ads5.AdConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.dialog.BaseDialog;

import pairing.StageGroup;

import app.theme.ColorScheme;

import app.figure.BaseFigure;

import app.store.GroupStore;

import app.table.view.TableView;

import model.MatchRecord;

import app.theme.ThemeManager;

import java.lang.reflect.Type;
import java.util.List;

public class CustomTournamentFragment extends MatchPresenter implements BaseDialog.Listener {

    private final boolean loadingDone;

    /**
     * extras must not be null, because the team JSON, name, format and ad flag are read from it
     * without a check. The tournament id is fixed at 1 instead of coming from a season.
     */
    public CustomTournamentFragment(final FragmentActivity activity, ViewGroup container, Bundle extras) {
        super(activity);
        loadingDone = false;
        tournamentId = 1;
        seasonId = -1;
        ready = false;

        season = 1;

        String teams = extras.getString(CustomTournamentActivity.TOURNAMENT_KEY);
        String leagueName = extras.getString(CustomTournamentActivity.TOURNAMENT_NAME_KEY);
        // format serves both as the draw size and as the selector refreshPage uses to choose which
        // draw buttons to update.
        int format = extras.getInt(CustomTournamentActivity.TOURNAMENT_FORMAT_KEY);
        noAds = extras.getBoolean("SIN ANUNCIOS");
        this.format = format;

        Gson gson = new Gson();
        // The TypeToken keeps the List<MatchRecord> element type at runtime, so Gson builds
        // MatchRecord objects rather than generic maps.
        Type teamType = new TypeToken<List<MatchRecord>>() {}.getType();
        List<MatchRecord> groupedTeams = gson.fromJson(teams, teamType);

        LayoutInflater inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.pager, container, false);
        drawButton = rootView.findViewById(R.id.buttonDraw);

        Tournament tournament = new Tournament();
        tournament.setId(1);
        tournament.setTournamentId(tournamentId);
        tournament.setSeasonId(seasonId);
        tournament.setRound(2);

        customConfig.setName(leagueName);
        customConfig.setEntries(groupedTeams);
        customConfig.setDrawSize(format);
        customConfig.setCompetition(tournament);

        // On any exception the trace is printed and the constructor returns. The store, layout,
        // pager, buttons and ads are then never set up, and no page is drawn.
        try {
            customConfig.generateDraw(tournament);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        groupStore = new GroupStore(activity, customConfig);

        themeManager = new ThemeManager(activity);

        ColorScheme currentTheme;
        String key = "style_1";
        currentTheme = themeManager.getScheme(key);
        themeManager.setColors(currentTheme);

        stages = new StageGroup(format, groupStore);

        groupLayout = new GroupLayout(activity, groupStore, stages, pageListener);

        DefaultPageSource pageSource = new DefaultPageSource(activity, customConfig);
        pageManager = new PageManager(activity, pageSource, customConfig, themeManager, groupLayout);
        // The layout and page manager are linked both ways: the manager receives the layout in its
        // constructor, and the layout receives the manager as its presenter.
        groupLayout.setPresenter(pageManager);

        View btnMakeDraw = rootView.findViewById(R.id.btnMakeDraw);
        btnMakeDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the layout, closes the floating menu and then redraws, so the redraw
                // sees the refreshed layout.
                groupLayout.refresh();
                ((FloatingActionsMenu) drawButton).collapse();
                refreshPage();
            }
        });

        rootView.findViewById(R.id.btnCustomDraw).setOnClickListener(v -> openCustomDraw(activity, v));

        rootView.findViewById(R.id.btnCustomDrawQuarter).setOnClickListener(v -> openQuarterDraw(activity, v));

        // Each of the four custom buttons closes the menu in its handler, and its dialog redraws
        // the page when dismissed.
        rootView.findViewById(R.id.btnCustomDraw16Quarter).setOnClickListener(v -> openDraw16(activity, v));

        rootView.findViewById(R.id.btnCustom16Semi).setOnClickListener(v -> openSemi16(activity, v));

        AdConfig config = new AdConfigImpl();
        config.setType(1);

        adManager2 = new DefaultAdManager(activity, config, customConfig, themeManager, false);
        adManager2.setAdUnitId("YOUR_PAGER_AD_UNIT_ID");
        adManager2.setMaxShows(7);
        adManager2.setClicksPerShow(5);
        adManager2.setInitialClicks(4);
        adManager2.setEnabled(true);

        DynamicViewPager pager = rootView.findViewById(R.id.pager);
        // The ViewPager keeps up to seven pages on each side of the current one alive.
        pager.setOffscreenPageLimit(7);
        pagerAdapter = new TablePagerAdapter(this);
        pager.setAdapter(pagerAdapter);

        PagerSlidingTabStrip tabStrip = rootView.findViewById(R.id.pager_tabs);
        tabStrip.setTabTypeface(themeManager.getTypeface());
        tabStrip.setTextSize(resources.getDimension(R.dimen.tb_pagerSlidingTabStrip));
        tabStrip.setTextColor(resources.getColor(R.color.black));

        // Three or fewer pages stretch the tabs across the strip; four or more keep their own
        // widths and scroll.
        if (pageManager.getCount() <= 3) {
            tabStrip.setShouldExpand(true);
        }

        tabStrip.setViewPager(pager);
        tabStrip.setIndicatorColor(resources.getColor(R.color.colorAccent));
        tabStrip.setBackgroundColor(resources.getColor(R.color.colorPrimaryBright));

        // Must exist before refreshPage, which reads the current position from it. It is also
        // registered on the pager and set as the layout's listener.
        pageListener = new PageChangeListener(this);

        pager.addOnPageChangeListener(pageListener);

        groupLayout.setListener(pageListener);

        setColumns(2);

        refreshPage();

        if (!noAds) {
            ((DefaultAdManager) adManager2).attach(rootView, "YOUR_BANNER_AD_UNIT_ID");
        }

    }

    private void openCustomDraw(final FragmentActivity activity, final View v) {
        ((FloatingActionsMenu) drawButton).collapse();
        dialog = new CustomDrawDialog(activity, groupLayout);
        dialog.show();
        dialog.setOnDismissListener(new app.tournament.CustomTournamentCustomDialogListener(this));
    }

    /**
     * Opens the quarter-final dialog only when the first match of round id 2 already has a home
     * team. Round 2 must hold at least one slot, since index 0 is read directly.
     */
    private void openQuarterDraw(final FragmentActivity activity, final View v) {
        ((FloatingActionsMenu) drawButton).collapse();
        MatchSlot[] slots = groupLayout.getProvider().getMatchesByRound(2L);
        MatchSlot firstMatchSlot = slots[0];
        Match firstMatch = firstMatchSlot.getMatch();

        if (firstMatch.getHome() != null) {
            dialog = new QuarterFinalDrawDialog(activity, groupLayout);
            dialog.show();
            dialog.setOnDismissListener(new CustomTournamentQuarterDialogListener(this));
        }
    }

    /**
     * Opens the second custom draw dialog with no check on earlier rounds.
     */
    private void openDraw16(final FragmentActivity activity, final View v) {
        ((FloatingActionsMenu) drawButton).collapse();
        dialog = new CustomDrawDialog2(activity, groupLayout);
        dialog.show();
        dialog.setOnDismissListener(new CustomTournamentDraw16DialogListener(this));
    }

    /**
     * Works like openQuarterDraw, but checks the first match of round id 3 and opens the
     * semi-final dialog.
     */
    private void openSemi16(final FragmentActivity activity, final View v) {
        ((FloatingActionsMenu) drawButton).collapse();
        MatchSlot[] slots = groupLayout.getProvider().getMatchesByRound(3L);
        MatchSlot firstSlot = slots[0];
        Match firstMatch = firstSlot.getMatch();

        if (firstMatch.getHome() != null) {
            dialog = new SemiFinalDrawDialog(activity, groupLayout);
            dialog.show();
            dialog.setOnDismissListener(new CustomTournamentSemi16DialogListener(this));
        }
    }

    @Override
    public void setFlagged(boolean flagged) {
        // The flag chosen in settings becomes the layout's tie-break setting, and the page is then
        // redrawn.
        groupLayout.setTieBreak(flagged);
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

        if (pagerAdapter != null && pagerAdapter instanceof TablePagerAdapter) {
            pagerAdapter.release();
        }
        pagerAdapter = null;
        drawButton = null;
    }

    @Override
    public void showSettings() {
        // The dialog starts from the layout's current tie-break setting and reports back to this
        // fragment.
        dialog = new SettingsDialog(context); // bracket settings
        dialog.setSource(groupLayout.isTieBreak());
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    public void refreshPage() {
        int index = pageListener.getPosition();
        MatchPage item = pageManager.getPage(index);

        View additional = item.getContentView();
        pageManager.setCurrentPage(item);

        groupLayout.setDetail(item);

        if (!noAds) {
            adManager2.onPageBound(item);
        }

        Stage matchGroup = item.getMatchGroup();
        // Views are found by tag name plus page index; for example, page 1 holds TableView1 and
        // MatchListView1. A missing table skips the table step.
        TableView matchTable = additional.findViewWithTag("TableView" + index);
        matchListView = additional.findViewWithTag("MatchListView" + index);

        if (matchTable != null) {
            // In viewMode 1 the table is refilled from its existing rows, and getTeamsByGroup is
            // still called. In other modes its result fills the table.
            boolean alternate = viewMode == 1;
            if (alternate) {

                fillTable(matchTable, matchTable.getTableRows());
                matchTable.invalidate();
                groupLayout.getTeamsByGroup(item.getRoundId());
            } else {
                List<Seeding> standings = groupLayout.getTeamsByGroup(item.getRoundId());
                // No standings ends the refresh here, so the match list, the draw buttons and the
                // listener step below are not updated.
                if (standings == null)
                    return;
                fillTable(matchTable, standings);
                matchTable.invalidate();
            }
        }

        bindMatchList(matchListView);
        groupLayout.updateVisibility(item, viewMode, drawButton);

        // Only one button set is updated per format: 32 uses the draw buttons, 16 the semi buttons
        // and 8 the custom draw buttons. Any other format updates none of them.
        if (format == 32) {
            groupLayout.updateDrawButtons(matchGroup, drawButton);
        }

        if (format == 16) {
            groupLayout.updateSemiButtons(matchGroup, drawButton);
        }

        if (format == 8) {
            groupLayout.updateCustomDrawButtons(matchGroup, drawButton);
        }

        groupLayout.unregisterListeners(matchGroup);

    }

    @Override
    public void applyMatchColor(String key) {
        MatchPage item;
        View additional;
        ColorScheme scheme = themeManager.getScheme(key);
        themeManager.setColors(scheme);
        // The scheme's main match background value is cast to an int colour and given to both
        // figures.
        int color = (int) scheme.getValues().get("color_background_team_main_match");
        List<MatchPage> pages = pageManager.getPages();
        // Tags use each page's index, the same numbering refreshPage uses.
        for (int i=0;i<pages.size();i++) {
            item = pages.get(i);
            additional = item.getContentView();
            TableView matchTable = additional.findViewWithTag("TableView" + item.getPageIndex());
            BaseFigure leftFigure, rightFigure;
            Log.d("CustomTournamentController","tableView " + (matchTable != null) + ", page: " + i);
            MatchListView matchListView = additional.findViewWithTag("MatchListView" + item.getPageIndex());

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
                matchView.invalidate();
            }
        }
    }

    @Override
    public void resetMatches() {
        List<Section> groups = groupStore.getStandings();
        for (Section group: groups) {
            List<Seeding> standings = group.getSeedings();
            BracketLayout.resetStandings(standings);
        }

        List<MatchSlot> slots = groupStore.getMatches();
        for (MatchSlot slot: slots) {
            slot.setYPos(0);
            slot.setXPos(0);
            Match match = slot.getMatch();
            int phaseId = (int) match.getStage().getId();
            match.setMatchday(-1);

            match.setHomeSlot(-1);
            match.setAwaySlot(-1);

            match.setHomeGoals(-1);

            // Teams are removed only for these stage ids. For example, stage 6 or 11 keeps its
            // teams, while stage 7 or 12 has home and away set to null.
            if ((phaseId >= 2 && phaseId <= 5) || (phaseId >= 7 && phaseId <= 10) || (phaseId >= 12 && phaseId <= 15) || (phaseId >= 17 && phaseId <= 20) || (phaseId >= 22 && phaseId <= 25) || (phaseId >= 27 && phaseId <= 30)) {
                match.setHome(null);
                match.setAway(null);
            }
        }

        refreshPage();
    }
}
