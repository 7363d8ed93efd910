/*
 * Plays seasons 1 and 2 on the season table screen, opened from the lobby row so the screen gets
 * the lobby's own intent. It checks draws, score entry, saving across a reopen, settings, and
 * where ads appear. controller, fragment and host belong to the latest open. close tears the
 * activity down and closes the shared DaoFactory instance, and tests call close then open to prove
 * that results and draws come back from the database. Matches are looked up in the TournamentStore
 * by stage id, and their cards are found on the shown page by match id. Season 1 keeps the round
 * of 16 through the final on pages 8 to 11; season 2 uses stage ids 7 to 10.
 */
package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.mideto.fenix.championsleague.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.Seeding;
import app.match.model.Team;
import app.match.view.MatchView;
import app.presenter.PagerHost;
import app.seasons.SeasonActivity;
import app.seasons.SeasonTableActivity;
import app.sqlite.dao.DaoFactory;
import app.store.TournamentStore;
import app.table.view.RowFigure;
import app.table.view.TableView;

@RunWith(RobolectricTestRunner.class)
public class SeasonScreenTest {
    private ActivityController<SeasonTableActivity> controller;
    private PagerHost host;

    @After
    public void close() {
        // The activity goes through pause, stop and destroy in order; the DaoFactory instance,
        // when one exists, is closed after it.
        controller.pause().stop().destroy();
        if (DaoFactory.instance != null) {
            DaoFactory.instance.close();
        }
    }

    private TableDetailFragment fragment;

    /** Opens a season from the lobby's row, as a user does; the billing stand-in decides whether ads show. */
    private PagerHost open(int season) {
        // Only seasons 1 and 2 have rows here, and season - 1 indexes the array.
        int[] rows = {R.id.season_1, R.id.season_2};
        SeasonActivity lobby = Robolectric.setupActivity(SeasonActivity.class);
        lobby.findViewById(rows[season - 1]).performClick();
        Intent intent = Shadows.shadowOf(lobby).getNextStartedActivity();
        // setup runs create through resume on the lobby's intent; the detail fragment sits in
        // android.R.id.content.
        controller = Robolectric.buildActivity(SeasonTableActivity.class, intent).setup();
        fragment = (TableDetailFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        host = fragment.presenter;
        return host;
    }

    private TournamentStore store() {
        return (TournamentStore) host.getSettings().getRepository();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void showPage(int index) {
        ViewPager pager = host.getRootView().findViewById(R.id.pager);
        pager.setCurrentItem(index);
        // Idle lets the pager build the page and run its page-change work, including the page-move
        // count the ad test relies on, before the next step.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        host.getRootView().findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Enters a score on a shown card the way the overlay does: the cells change, then closing it reports the card. */
    private void enter(MatchView card, int home, int away) {
        card.getMainMatchFigure().getScoreFigure().getLeftCell().setValue(home);
        card.getMainMatchFigure().getScoreFigure().getTopCell().setValue(away);
        card.getEditScoreFigure().setSelected(true);
        card.getEditScoreFigure().setSelected(false);
    }

    private MatchView card(Match match) {
        ViewPager pager = host.getRootView().findViewById(R.id.pager);
        // The card is searched for only on the pager's current page, so the result is null when
        // the match is on another page.
        return find(host.getRootView().findViewWithTag("MatchListView" + pager.getCurrentItem()), match.getId());
    }

    /** Decides every tie of a stage on its page: the home side of each first leg wins 1-0. */
    private void decide(int page, long stage, int skipLast) {
        showPage(page);
        List<MatchSlot[]> ties = store().groupByStage(store().getMatchesByRound(stage));
        // The last skipLast ties are left undecided for the caller; decide(8, 2, 1) leaves tie 7
        // for awayGoalsTie.
        for (int k = 0; k < ties.size() - skipLast; k++) {
            for (MatchSlot slot : ties.get(k)) {
                // isFinished picks out the second leg. A single match, or one not reporting
                // finished, gets 1-0, and the other leg 0-0.
                boolean firstLeg = !slot.getMatch().isFinished() || ties.get(k).length == 1;
                enter(card(slot.getMatch()), firstLeg ? 1 : 0, 0);
            }
        }
    }

    /** Plays a shown tie 1-1 and 0-0, so that the first leg's away side goes through on away goals; gives the first leg. */
    private Match awayGoalsTie(MatchSlot[] tie) {
        // leg2 is whichever of the two slots is not the first leg. With 1-1 and then 0-0 the
        // aggregate is 1-1, and the only away goal belongs to the first leg's away side.
        Match leg1 = firstLeg(tie), leg2 = leg1 == tie[0].getMatch() ? tie[1].getMatch() : tie[0].getMatch();
        enter(card(leg1), 1, 1);
        enter(card(leg2), 0, 0);
        return leg1;
    }

    static Match firstLeg(MatchSlot[] tie) {
        // A single-match tie gives its only match; otherwise tie[0] is the first leg unless it
        // reports finished, in which case tie[1] is.
        return tie.length == 1 || !tie[0].getMatch().isFinished() ? tie[0].getMatch() : tie[1].getMatch();
    }

    static MatchView find(View view, long matchId) {
        // Searches depth first and returns the first card whose match has the id, or null; the
        // view passed in must be a ViewGroup.
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof MatchView && ((MatchView) child).getMatch().getId() == matchId) {
                return (MatchView) child;
            }
            if (child instanceof android.view.ViewGroup) {
                MatchView inner = find((android.view.ViewGroup) child, matchId);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /**
     * Group A's twelve results in the season's match order: team 1 leads after the first four,
     * team 2 wins the group (15 points) ahead of team 1 (11).
     */
    private static final int[][] GROUP_A = {{1, 0}, {1, 0}, {1, 0}, {1, 0}, {1, 0}, {3, 0},
            {3, 0}, {0, 0}, {0, 0}, {0, 3}, {0, 0}, {0, 3}};

    @Test
    public void roundOfSixteenDrawPairsWinnersWithRunnersUpAndSurvivesReopening() {
        open(1).toggleMode();
        showPage(0);
        int n = 0;
        for (MatchSlot slot : store().getMatchesByRound(1)) {
            if (slot.getMatch().getGroup().getId() == 1) {
                // Java reads GROUP_A[n][0] before GROUP_A[n++][1], so both cells come from the
                // same row, and n moves on once per group-A match.
                enter(card(slot.getMatch()), GROUP_A[n][0], GROUP_A[n++][1]);
            }
        }
        // Closing and reopening makes the draw below run on results read back from the database.
        close();
        open(1);
        showPage(8);
        click(R.id.btnMakeDraw);
        MatchSlot[] ties = store().getMatchesByRound(2);
        Set<Long> winners = new HashSet<>(), runnersUp = new HashSet<>();
        for (app.match.model.Section group : store().getStandings()) {
            winners.add(group.getSeedings().get(0).getTeam().getId());
            runnersUp.add(group.getSeedings().get(1).getTeam().getId());
        }
        // With GROUP_A's results, team 2 wins group A and team 1 is its runner-up.
        assertTrue(winners.contains(2L) && runnersUp.contains(1L));
        Set<Long> seen = new HashSet<>();
        long[] drawn = new long[16];
        for (int k = 0; k < 8; k++) {
            Match first = ties[2 * k].getMatch(), second = ties[2 * k + 1].getMatch();
            assertTrue(runnersUp.contains(first.getHome().getId()));
            assertTrue(winners.contains(first.getAway().getId()));
            assertEquals(first.getHome(), second.getAway());
            assertEquals(first.getAway(), second.getHome());
            // Set.add returns false for a repeat, so no team may appear in two ties; the card name
            // shows that the drawn team reached the view.
            assertTrue(seen.add(first.getHome().getId()) && seen.add(first.getAway().getId()));
            assertEquals(first.getHome().getName(), card(first).getMainMatchFigure().getHomeFigure().getNameText().getText());
            drawn[2 * k] = first.getHome().getId();
            drawn[2 * k + 1] = first.getAway().getId();
        }
        close();
        // After another reopen, each tie must hold the same ids, so the draw itself was saved.
        open(1);
        showPage(8);
        ties = store().getMatchesByRound(2);
        for (int k = 0; k < 8; k++) {
            Match first = ties[2 * k].getMatch();
            assertEquals(drawn[2 * k], first.getHome().getId());
            assertEquals(drawn[2 * k + 1], first.getAway().getId());
            assertEquals(first.getAway().getName(), card(first).getMainMatchFigure().getAwayFigure().getNameText().getText());
        }
    }

    @Test
    public void resultsOnCardsUpdateTheTableAndStaySaved() throws Exception {
        open(1).toggleMode();
        showPage(0);
        Match first = store().getMatchesByRound(1)[0].getMatch();
        // A 3-1 home win gives the home side 3 points, 1 played and +2, placing it first, while
        // the away side drops to last with -2.
        enter(card(first), 3, 1);
        TableView table = host.getRootView().findViewWithTag("TableView0");
        RowFigure.CellFigure[] top = table.getRowFigures().get(0).getCells();
        assertEquals(first.getHome().getName(), top[RowFigure.CellFigure.COLUMN_TEAM].getTextFigure().getText());
        assertEquals("3", top[RowFigure.CellFigure.COLUMN_POINTS].getTextFigure().getText());
        assertEquals("1", top[RowFigure.CellFigure.COLUMN_PLAYED].getTextFigure().getText());
        assertEquals("2", top[RowFigure.CellFigure.COLUMN_GOAL_DIFF].getTextFigure().getText());
        Seeding last = table.getTableRows().get(3);
        assertEquals(first.getAway(), last.getTeam());
        assertEquals(-2, last.getGoalDiff());
        android.graphics.RectF header = table.getHeader2Figure().getCells()[RowFigure.CellFigure.COLUMN_GOAL_DIFF].getTextFigure().getBounds();
        android.graphics.RectF cell = top[RowFigure.CellFigure.COLUMN_GOAL_DIFF].getTextFigure().getBounds();
        // The goal-difference header cell and the row cell must share left and right bounds, so
        // the column lines up.
        assertTrue(header.left == cell.left && header.right == cell.right);

        showPage(1);
        // Leaving the page and coming back rebuilds its cards, and the score must survive that.
        showPage(0);
        assertEquals(3, card(first).getMainMatchFigure().getScoreFigure().getLeftCell().getValue());
        close();
        open(1);
        // After the reopen, the score and the stored match and configuration rows all come from
        // the database.
        assertEquals(1, card(first).getMainMatchFigure().getScoreFigure().getTopCell().getValue());
        assertEquals(3, store().findMatchById(first.getId()).getMatch().getMatchday());
        assertEquals(2, DaoFactory.instance.getConfigurationDao().get(1).getRow());
    }

    /** The first group match between the two teams. */
    static Match meeting(MatchSlot[] matches, Team a, Team b) {
        for (MatchSlot slot : matches) {
            long home = slot.getMatch().getHome().getId(), away = slot.getMatch().getAway().getId();
            // Either side order counts as a meeting, and null comes back when the two teams never
            // meet.
            if (home == a.getId() && away == b.getId() || home == b.getId() && away == a.getId()) {
                return slot.getMatch();
            }
        }
        return null;
    }

    /** Enters the first group match between the two teams on the shown page, won by winner by goals to nil. */
    private void play(Team winner, Team loser, int goals) {
        Match match = meeting(store().getMatchesByRound(1), winner, loser);
        boolean home = match.getHome().getId() == winner.getId();
        enter(card(match), home ? goals : 0, home ? 0 : goals);
    }

    @Test
    public void groupSeedsThatSwapPlacesSwapSidesInTheirDrawnTie() {
        open(1);
        showPage(8);
        // The hand-made draw is applied before any group result, so the group's first two rows
        // become the first tie's home and away sides.
        click(R.id.btnCustomDraw);
        placeAll(dialog(), 16);
        List<Seeding> group = store().getStandings().get(0).getSeedings();
        Team first = group.get(0).getTeam(), second = group.get(1).getTeam();
        Team third = group.get(2).getTeam(), fourth = group.get(3).getTeam();
        assertEquals(first, store().getMatchesByRound(2)[0].getMatch().getHome());
        assertEquals(second, store().getMatchesByRound(2)[0].getMatch().getAway());

        host.toggleMode();
        showPage(0);
        play(first, third, 1);
        // Both sides now have 3 points, but second leads on goal difference, +2 against +1. After
        // the reopen the tie swaps hosts to follow the new seeds.
        play(second, fourth, 2);
        close();
        open(1);
        MatchSlot[] tie = store().getMatchesByRound(2);
        assertEquals(second.getId(), tie[0].getMatch().getHome().getId());
        assertEquals(first.getId(), tie[0].getMatch().getAway().getId());
        assertEquals(first.getId(), tie[1].getMatch().getHome().getId());
        assertEquals(second.getId(), tie[1].getMatch().getAway().getId());
    }

    @Test
    public void quarterFinalsNeedEveryTieDecidedAndFollowTheAwayGoalsRule() throws Exception {
        open(1).toggleMode();
        showPage(8);
        click(R.id.btnMakeDraw);
        // Tie 7 is left open here, so it can be made level on away goals.
        decide(8, 2, 1);
        List<MatchSlot[]> ties = store().groupByStage(store().getMatchesByRound(2));
        Match leg1 = awayGoalsTie(ties.get(7));

        // With the away goals rule off, tie 7 at 1-1 stays unresolved. The draw then leaves the
        // quarter slots empty and reports the count in a toast.
        host.getSettings().setFlagged(false);
        showPage(9);
        click(R.id.btnMakeDraw);
        assertNull(store().getMatchesByRound(3)[0].getMatch().getHome());
        assertEquals("1 unresolved pairing", ShadowToast.getTextOfLatestToast());

        host.getSettings().setFlagged(true);
        // With the rule on, tie 7 goes to its first-leg away side and the draw fills all 8 places.
        click(R.id.btnMakeDraw);
        Set<Long> quarterTeams = new HashSet<>();
        for (MatchSlot slot : store().getMatchesByRound(3)) {
            quarterTeams.add(slot.getMatch().getHome().getId());
            quarterTeams.add(slot.getMatch().getAway().getId());
        }
        assertEquals(8, quarterTeams.size());
        assertTrue(quarterTeams.contains(leg1.getAway().getId()));
        for (int k = 0; k < 7; k++) {
            assertTrue(quarterTeams.contains(firstLeg(ties.get(k)).getHome().getId()));
        }

        // A corrected first leg of 1-1 levels tie 0, and away goals send its away side through.
        Match level = firstLeg(ties.get(0));
        showPage(8);
        enter(card(level), 1, 1);
        // The quarter-final slots are read again without a new draw, so the correction must reach
        // them in place.
        quarterTeams.clear();
        for (MatchSlot slot : store().getMatchesByRound(3)) {
            quarterTeams.add(slot.getMatch().getHome().getId());
            quarterTeams.add(slot.getMatch().getAway().getId());
        }
        assertTrue(quarterTeams.contains(level.getAway().getId()) && !quarterTeams.contains(level.getHome().getId()));
    }

    @Test
    public void semiFinalAndFinalAreFilledFromTheWinners() {
        open(1).toggleMode();
        showPage(8);
        click(R.id.btnMakeDraw);
        decide(8, 2, 0);
        showPage(9);
        click(R.id.btnMakeDraw);
        decide(9, 3, 0);
        MatchSlot[] semis = store().getMatchesByRound(4);
        List<MatchSlot[]> quarters = store().groupByStage(store().getMatchesByRound(3));
        // Quarter ties 0 and 1 feed the first semi, and their first-leg home sides won under
        // decide.
        assertEquals(firstLeg(quarters.get(0)).getHome(), semis[0].getMatch().getHome());
        assertEquals(firstLeg(quarters.get(1)).getHome(), semis[0].getMatch().getAway());
        decide(10, 4, 0);
        Match fin = store().getMatchesByRound(5)[0].getMatch();
        assertEquals(semis[0].getMatch().getHome(), fin.getHome());
        assertEquals(semis[2].getMatch().getHome(), fin.getAway());
        showPage(11);
        // The final's page shows no draw button.
        assertNotEquals(View.VISIBLE, host.getRootView().findViewById(R.id.buttonDraw).getVisibility());
    }

    @Test
    public void seasonTwoDrawsAndAdvancesSingleMatches() {
        // Each season 2 tie has one match, so decide gives every match 1-0 to its home side.
        open(2).toggleMode();
        showPage(8);
        click(R.id.btnMakeDraw);
        decide(8, 7, 0);
        showPage(9);
        click(R.id.btnMakeDraw);
        // A redraw keeps the positions it gives, which carry corrected results below.
        click(R.id.btnMakeDraw);
        // The quarter slots are read once here and checked after the correction, so the correction
        // must update these same matches.
        MatchSlot[] quarters = store().getMatchesByRound(8);
        assertEquals(4, quarters.length);
        // A corrected round-of-16 result sends the other side of the tie to its quarter-final.
        Match leg1 = firstLeg(store().groupByStage(store().getMatchesByRound(7)).get(0));
        showPage(8);
        // A 0-1 result in a single match sends the away side through.
        enter(card(leg1), 0, 1);
        Set<Team> quarterTeams = new HashSet<>();
        for (MatchSlot slot : quarters) {
            quarterTeams.add(slot.getMatch().getHome());
            quarterTeams.add(slot.getMatch().getAway());
        }
        assertTrue(quarterTeams.contains(leg1.getAway()) && !quarterTeams.contains(leg1.getHome()));
        decide(9, 8, 0);
        // A hand-made draw puts eight teams into the four single matches and clears their results.
        click(R.id.btnCustomDrawQuarter);
        placeAll(dialog(), 8);
        quarterTeams.clear();
        for (MatchSlot slot : quarters) {
            quarterTeams.add(slot.getMatch().getHome());
            quarterTeams.add(slot.getMatch().getAway());
            // A hand-made draw resets every quarter-final matchday to -1, clearing the results
            // decide entered before.
            assertEquals(-1, slot.getMatch().getMatchday());
        }
        assertEquals(8, quarterTeams.size());
        decide(9, 8, 0);
        MatchSlot[] semis = store().getMatchesByRound(9);
        // Single-match quarters 0 and 1 feed semi 0, and quarters 2 and 3 feed semi 1.
        assertEquals(quarters[0].getMatch().getHome(), semis[0].getMatch().getHome());
        assertEquals(quarters[2].getMatch().getHome(), semis[1].getMatch().getHome());
        decide(10, 9, 0);
        assertNotEquals(View.VISIBLE, host.getRootView().findViewById(R.id.buttonDraw).getVisibility());
        Match fin = store().getMatchesByRound(10)[0].getMatch();
        assertEquals(semis[0].getMatch().getHome(), fin.getHome());
        assertEquals(semis[1].getMatch().getHome(), fin.getAway());
    }

    static android.app.Dialog dialog() {
        // Returns the latest dialog shown anywhere in the test, so the button or menu that opens
        // it must be clicked first.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Places the dialog's teams, row by row, into its free slots. */
    static void place(android.app.Dialog dialog, int from, int to) {
        int[] rows = {R.id.r16_team1, R.id.r16_team2, R.id.r16_team3, R.id.r16_team4, R.id.r16_team5, R.id.r16_team6,
                R.id.r16_team7, R.id.r16_team8, R.id.r16_team9, R.id.r16_team10, R.id.r16_team11, R.id.r16_team12,
                R.id.r16_team13, R.id.r16_team14, R.id.r16_team15, R.id.r16_team16};
        // There are only 16 rows, so to must be at most 16; rows placed earlier are not clicked
        // again when a later call starts from a higher index.
        for (int i = from; i < to; i++) {
            dialog.findViewById(rows[i]).findViewById(R.id.add_team).performClick();
        }
    }

    /** Places every team of the dialog into its slots, row by row, and applies the draw. */
    static void placeAll(android.app.Dialog dialog, int teams) {
        place(dialog, 0, teams);
        dialog.findViewById(R.id.apply).performClick();
        // Idle lets the dialog close and the new pairings reach the store before the caller reads
        // them.
        idle();
    }

    @Test
    public void menuSwitchesModeAndSettingsReachTheScreen() {
        open(1);
        // The menu items go straight to the fragment as RoboMenuItem objects, without passing
        // through the toolbar.
        fragment.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_mode));
        showPage(0);
        androidx.appcompat.widget.Toolbar toolbar = controller.get().findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.menu_mode).isChecked());
        Match first = store().getMatchesByRound(1)[0].getMatch();
        enter(card(first), 2, 0);

        assertEquals(2, store().findMatchById(first.getId()).getMatch().getMatchday());
        fragment.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_setting));
        dialog().findViewById(R.id.checkBox_awayGoalsRule).performClick();
        // One click on the checkbox turns the rule off, so for season 1 the rule starts on.
        assertTrue(!host.getSettings().isFlagged());

        host.openSettings();
        dialog().findViewById(R.id.setting_dialog_style2).performClick();
        int green = new app.theme.ThemeManager(controller.get()).getScheme("style_2").getValues().get("color_background_team_main_match").hashCode();
        assertEquals(green, card(first).getMainMatchFigure().getHomeFigure().getPaint().getColor());
        showPage(1);
        showPage(0);
        // The colour is checked again after leaving and returning to the page, so the chosen style
        // outlasts a rebuild of the card.
        assertEquals(green, card(first).getMainMatchFigure().getHomeFigure().getPaint().getColor());

        host.openSettings();
        dialog().findViewById(R.id.setting_dialog_restart).performClick();
        // A restart sets the entered match back to matchday -1 and closes the settings dialog.
        assertEquals(-1, store().findMatchById(first.getId()).getMatch().getMatchday());
        assertTrue(!dialog().isShowing());
    }

    @Test
    public void handMadeRoundOfSixteenNeedsEverySlotAndIsSaved() {
        open(1);
        showPage(8);
        click(R.id.btnCustomDraw);
        android.app.Dialog draw = dialog();
        place(draw, 0, 15);
        draw.findViewById(R.id.apply).performClick();
        // With 15 of 16 rows placed, Apply refuses and keeps the dialog open.
        assertTrue(draw.isShowing());
        assertEquals(controller.get().getString(R.string.unresolvedPairingsCustomDraw), ShadowToast.getTextOfLatestToast());
        place(draw, 15, 16);
        draw.findViewById(R.id.apply).performClick();
        idle();
        assertTrue(!draw.isShowing());
        List<app.match.model.Section> groups = store().getStandings();
        Match tie = store().getMatchesByRound(2)[0].getMatch();
        assertEquals(groups.get(0).getSeedings().get(0).getTeam(), tie.getHome());
        assertEquals(groups.get(0).getSeedings().get(1).getTeam(), tie.getAway());
        // The second leg swaps sides, so the first leg's home team is away in slot 1.
        assertEquals(tie.getHome(), store().getMatchesByRound(2)[1].getMatch().getAway());
        long home = tie.getHome().getId();
        close();
        open(1);
        assertEquals(home, store().getMatchesByRound(2)[0].getMatch().getHome().getId());
    }

    @Test
    public void handMadeQuarterAndSemiFinalsTakeThePreviousWinners() {
        open(1).toggleMode();
        showPage(8);
        click(R.id.btnMakeDraw);
        decide(8, 2, 1);
        // The last tie is level on aggregate and won on away goals by the first leg's away side.
        Match away16 = awayGoalsTie(store().groupByStage(store().getMatchesByRound(2)).get(7));
        showPage(9);
        click(R.id.btnCustomDrawQuarter);
        placeAll(dialog(), 8);
        List<MatchSlot[]> sixteen = store().groupByStage(store().getMatchesByRound(2));
        MatchSlot[] quarters = store().getMatchesByRound(3);
        assertEquals(firstLeg(sixteen.get(0)).getHome(), quarters[0].getMatch().getHome());
        assertEquals(firstLeg(sixteen.get(1)).getHome(), quarters[0].getMatch().getAway());
        // Tie 7's winner goes to quarter pair 3, slots 6 and 7; as the later tie of that pair it
        // is the away side of slot 6's first leg.
        assertEquals(away16.getAway(), quarters[6].getMatch().getAway());

        decide(9, 3, 1);
        Match away8 = awayGoalsTie(store().groupByStage(store().getMatchesByRound(3)).get(3));
        showPage(10);
        click(R.id.btnCustomDrawSemi);
        placeAll(dialog(), 4);
        MatchSlot[] semis = store().getMatchesByRound(4);
        assertEquals(quarters[0].getMatch().getHome(), semis[0].getMatch().getHome());
        assertEquals(quarters[2].getMatch().getHome(), semis[0].getMatch().getAway());
        // Quarter tie 3 is the later tie of semi pair 1, so its away-goals winner is the away side
        // of semi slot 2.
        assertEquals(away8.getAway(), semis[2].getMatch().getAway());
        long home = semis[0].getMatch().getHome().getId();
        close();
        open(1);
        assertEquals(home, store().getMatchesByRound(4)[0].getMatch().getHome().getId());
    }

    /** An interstitial that a test hands in: it counts its shows, and the user closes it at once. */
    static class TestInterstitial extends InterstitialAd {
        int shows;
        /**
         * show uses this callback, so the screen must set it before showing the ad.
         */
        private FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(android.app.Activity activity) {
            shows++;
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    @Test
    public void adsOnPagesOnlyForUsersWhoHaveNotPaid() {
        // The native ad is set before opening, and the fourth child of the first match list is
        // then an ad view with its headline.
        AdLoader.testNativeAd = new NativeAd("Boots", "Fast boots", "Buy");
        TestInterstitial interstitial = new TestInterstitial();
        InterstitialAd.testInterstitial = interstitial;
        open(1);
        android.view.ViewGroup list = host.getRootView().findViewWithTag("MatchListView0");
        assertTrue(list.getChildAt(3) instanceof com.mideto.tables.ads.view.TemplateView);
        View ad = list.getChildAt(3);
        assertEquals("Boots", ((android.widget.TextView) ad.findViewById(R.id.primary)).getText().toString());
        showPage(9);
        android.view.ViewGroup quarters = host.getRootView().findViewWithTag("MatchListView9");
        // Page 9's list starts with the very same ad view object rather than a new one.
        assertEquals(ad, quarters.getChildAt(0));
        android.view.ViewGroup banner = host.getRootView().findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // The third page move shows the interstitial, then every fifth after it is closed.
        showPage(1);
        assertEquals(0, interstitial.shows);
        showPage(2);
        assertEquals(1, interstitial.shows);
        // Counted from the opening, the moves to pages 9, 1 and 2 are the first three, and the
        // third brings the first show. Pages 3 to 6 are four more moves without one, and the move
        // to page 7, the fifth, brings the second.
        InterstitialAd.testInterstitial = interstitial;
        for (int page = 3; page < 7; page++) {
            showPage(page);
        }
        assertEquals(1, interstitial.shows);
        showPage(7);
        assertEquals(2, interstitial.shows);
        close();

        com.android.billingclient.api.a_2.setOwnedProducts("no_ads");
        AdLoader.testNativeAd = new NativeAd("Boots", "Fast boots", "Buy");
        InterstitialAd.testInterstitial = interstitial = new TestInterstitial();
        open(1);
        // The products are cleared right after opening, yet the screen stays ad-free, so the
        // choice made at start holds for this screen.
        com.android.billingclient.api.a_2.setOwnedProducts();
        assertEquals(0, ((android.view.ViewGroup) host.getRootView().findViewById(R.id.banner_container)).getChildCount());
        list = host.getRootView().findViewWithTag("MatchListView0");
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(list.getChildAt(i) instanceof MatchView);
        }
        // Eleven page moves bring no interstitial for the owner of no_ads.
        for (int page = 1; page < 12; page++) {
            showPage(page);
        }
        assertEquals(0, interstitial.shows);
        // The static ad fields are cleared, so later tests open screens with no ads handed in.
        AdLoader.testNativeAd = null;
        InterstitialAd.testInterstitial = null;
    }
}
