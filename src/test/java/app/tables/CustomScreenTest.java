/*
 * Plays custom tournaments on the custom table screen the way a user does, then checks which teams
 * each later round receives. Each test builds the start intent from CustomDrawTest.picked teams
 * and toggles the screen's mode. It then runs draws by button or through the hand-made dialog and
 * types scores into match cards. host holds the presenter of the latest opened screen, and store,
 * showPage and the entry helpers all go through it, so open comes first and a second open replaces
 * it. Page numbers are pager positions: with 32 teams the round of 16 is page 8 and the final page
 * 11, while 8- and 16-team formats reach their knockout pages sooner.
 */
package app.tables;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mideto.championsleague.activities.CustomTournamentActivity;
import com.mideto.championsleague.activities.CustomTournamentTableActivity;
import com.mideto.fenix.championsleague.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import app.forecast.ForecastManager;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.view.MatchView;
import app.presenter.MatchPresenter;
import serialization.TeamListSerializer;
import tournament.CustomDrawTest;

@RunWith(RobolectricTestRunner.class)
public class CustomScreenTest {
    private MatchPresenter host;

    /**
     * The team list is serialized with TeamListSerializer and sent with a name, the format and SIN
     * ANUNCIOS false; the presenter is taken from the fragment in android.R.id.content.
     */
    private MatchPresenter open(int format) {
        Intent intent = new Intent()
                .putExtra(CustomTournamentActivity.TOURNAMENT_KEY, new TeamListSerializer().serialize(CustomDrawTest.picked(format)))
                .putExtra(CustomTournamentActivity.TOURNAMENT_NAME_KEY, "Cup")
                .putExtra(CustomTournamentActivity.TOURNAMENT_FORMAT_KEY, format)
                .putExtra("SIN ANUNCIOS", false);
        CustomTournamentTableActivity activity = Robolectric.buildActivity(CustomTournamentTableActivity.class, intent).setup().get();
        host = ((TableFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).presenter;
        return host;
    }

    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private ForecastManager store() {
        // Results and draws are read from the forecast manager behind the presenter's standings,
        // not from the views.
        return host.getStandingsManager().getProvider();
    }

    private void showPage(int index) {
        ((ViewPager) host.getRootView().findViewById(R.id.pager)).setCurrentItem(index);
        // Idle lets the pager build the page, so its match list can be found by tag.
        idle();
    }

    private void makeDraw() {
        host.getRootView().findViewById(R.id.btnMakeDraw).performClick();
        idle();
    }

    /** Decides every tie of a round on its page the way a user does on the cards: each first leg's home side wins 1-0. */
    private void decide(int page, long stage) {
        showPage(page);
        for (MatchSlot[] tie : store().groupByStage(store().getMatchesByRound(stage))) {
            for (MatchSlot slot : tie) {
                // isFinished picks out the second leg here. A tie of one match, or a match that
                // does not report finished, is the first leg and gets 1-0; the other leg gets 0-0,
                // so the first leg's home side goes through 1-0 on aggregate.
                boolean firstLeg = tie.length == 1 || !slot.getMatch().isFinished();
                enter(page, slot.getMatch(), firstLeg ? 1 : 0, 0);
            }
        }
    }

    private void enter(int page, Match match, int home, int away) {
        // The card is searched for in the list tagged with the given page, so that page must have
        // been shown; home goals go in the left cell and away goals in the top cell.
        MatchView card = SeasonScreenTest.find(host.getRootView().findViewWithTag("MatchListView" + page), match.getId());
        card.getMainMatchFigure().getScoreFigure().getLeftCell().setValue(home);
        card.getMainMatchFigure().getScoreFigure().getTopCell().setValue(away);
        // Selecting and then deselecting the edit figure is what reports the entered score.
        card.getEditScoreFigure().setSelected(true);
        card.getEditScoreFigure().setSelected(false);
    }

    /** Replays a decided tie on the shown page as 1-1 and 0-0, which away goals decide for the first leg's away side. */
    private Match awayGoals(int page, MatchSlot[] tie) {
        // Only the first leg is entered again. The second leg already stands at 0-0 from decide,
        // so the tie becomes 1-1 on aggregate with the only away goal for the first leg's away
        // side.
        Match leg1 = SeasonScreenTest.firstLeg(tie);
        enter(page, leg1, 1, 1);
        return leg1;
    }

    private void awayGoalsRule() {
        // One click flips the setting; the tests that call this need away goals to decide level
        // ties afterwards.
        host.openSettings();
        SeasonScreenTest.dialog().findViewById(R.id.checkBox_awayGoalsRule).performClick();
        idle();
    }

    /**
     * Gives 0 for a group winner, 1 for a runner-up and -1 otherwise, comparing by reference, so
     * the team must be the instance the store holds.
     */
    private int seed(app.match.model.Team team) {
        for (app.match.model.Section group : store().getStandings()) {
            for (int i = 0; i < 2; i++) {
                if (group.getSeedings().get(i).getTeam() == team) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Test
    public void thirtyTwoTeamsDrawAndCarryWinnersToTheFinal() {
        SeasonScreenTest.TestInterstitial interstitial = new SeasonScreenTest.TestInterstitial();
        // The interstitial is put in the static field before the screen opens.
        com.google.android.gms.ads.interstitial.InterstitialAd.testInterstitial = interstitial;
        open(32).toggleMode();
        showPage(8);
        makeDraw();
        // The 16 slots hold two legs per tie at 2k and 2k + 1, and the second leg swaps the sides
        // of the first.
        MatchSlot[] sixteen = store().getMatchesByRound(2);
        for (int k = 0; k < 8; k++) {
            Match first = sixteen[2 * k].getMatch();
            // The runner-up of one group hosts the first leg against the winner of a group; the
            // draw's last pick skips the other-group check, so only the seeds are asserted.
            assertEquals(1, seed(first.getHome()));
            assertEquals(0, seed(first.getAway()));
            assertEquals(first.getHome(), sixteen[2 * k + 1].getMatch().getAway());
        }
        decide(8, 2);
        showPage(9);
        makeDraw();
        // The rule is switched before the quarter-final results, so the level tie built below is
        // decided by away goals.
        awayGoalsRule();
        decide(9, 3);
        List<MatchSlot[]> quarters = store().groupByStage(store().getMatchesByRound(3));
        // Quarter tie 0 becomes level at 1-1, so its first-leg away side must head semi slot 0.
        Match level = awayGoals(9, quarters.get(0));
        MatchSlot[] semis = store().getMatchesByRound(4);
        assertEquals(level.getAway(), semis[0].getMatch().getHome());
        assertEquals(SeasonScreenTest.firstLeg(quarters.get(1)).getHome(), semis[0].getMatch().getAway());
        // Quarter ties 0 and 1 feed semi slots 0 and 1, and ties 2 and 3 feed slots 2 and 3. Slot
        // 3 is the second leg, so tie 3's winner hosts it.
        assertEquals(SeasonScreenTest.firstLeg(quarters.get(3)).getHome(), semis[3].getMatch().getHome());
        decide(10, 4);
        Match semi = awayGoals(10, store().groupByStage(semis).get(0));
        // The final is one match: the winner of the first semi at home, the winner of the second
        // away.
        Match fin = store().getMatchesByRound(5)[0].getMatch();
        assertEquals(semi.getAway(), fin.getHome());
        assertEquals(semis[2].getMatch().getHome(), fin.getAway());
        // An unpaid user's fourth page move shows the interstitial.
        assertEquals(0, interstitial.shows);
        showPage(11);
        assertEquals(1, interstitial.shows);
    }

    @Test
    public void aRedrawnQuarterFinalStillTakesACorrectedRoundOfSixteenResult() {
        // The second draw on page 9 replaces the first one.
        open(32).toggleMode();
        showPage(8);
        makeDraw();
        decide(8, 2);
        showPage(9);
        makeDraw();
        makeDraw();
        Match corrected = SeasonScreenTest.firstLeg(store().groupByStage(store().getMatchesByRound(2)).get(0));
        showPage(8);
        // Correcting the first leg to 0-1, with the second leg still 0-0, gives the first leg's
        // away side the tie 1-0 on aggregate. The quarter-final already drawn must then hold that
        // side in place of the home side.
        enter(8, corrected, 0, 1);
        java.util.Set<app.match.model.Team> quarterTeams = new java.util.HashSet<>();
        for (MatchSlot slot : store().getMatchesByRound(3)) {
            quarterTeams.add(slot.getMatch().getHome());
            quarterTeams.add(slot.getMatch().getAway());
        }
        assertEquals(true, quarterTeams.contains(corrected.getAway()) && !quarterTeams.contains(corrected.getHome()));
    }

    private void play(app.match.model.Team winner, app.match.model.Team loser, int goals) {
        Match match = SeasonScreenTest.meeting(store().getMatchesByRound(1), winner, loser);
        boolean home = match.getHome().getId() == winner.getId();
        // The winner scores on whichever side it plays, entered on the group page 0.
        enter(0, match, home ? goals : 0, home ? 0 : goals);
    }

    @Test
    public void groupSeedsThatSwapPlacesSwapSidesInTheirHandMadeTie() {
        open(32).toggleMode();
        showPage(8);
        openDialog(R.id.btnCustomDraw);
        // The draw is made before any group result, so the group's first two rows are its winner
        // and runner-up at that moment.
        SeasonScreenTest.placeAll(SeasonScreenTest.dialog(), 16);
        List<app.match.model.Seeding> group = store().findStandingById(1).getSeedings();
        app.match.model.Team first = group.get(0).getTeam(), second = group.get(1).getTeam();
        app.match.model.Team third = group.get(2).getTeam(), fourth = group.get(3).getTeam();
        showPage(0);
        play(first, third, 1);
        // Both sides then have 3 points, but second leads on goal difference, +2 against +1, so
        // the two swap seeds and the tie swaps hosts.
        play(second, fourth, 2);
        MatchSlot[] tie = store().getMatchesByRound(2);
        assertEquals(second, tie[0].getMatch().getHome());
        assertEquals(first, tie[0].getMatch().getAway());
        assertEquals(first, tie[1].getMatch().getHome());
        assertEquals(second, tie[1].getMatch().getAway());
    }

    @Test
    public void eightTeamsFillTheSemisFromTheGroupsAndTheFinalFromTheSemis() {
        // With 8 teams the groups feed the semis directly, on page 2. Group 1's winner hosts group
        // 2's runner-up, and group 2's winner hosts slot 2.
        open(8).toggleMode();
        showPage(2);
        MatchSlot[] semis = store().getMatchesByRound(4);
        assertEquals(store().findStandingById(1).getSeedings().get(0).getTeam(), semis[0].getMatch().getHome());
        assertEquals(store().findStandingById(2).getSeedings().get(1).getTeam(), semis[0].getMatch().getAway());
        assertEquals(store().findStandingById(2).getSeedings().get(0).getTeam(), semis[2].getMatch().getHome());
        awayGoalsRule();
        decide(2, 4);
        // Semi slots 0 and 1 form the first tie, which is made level so that away goals send its
        // first-leg away side to the final.
        Match level = awayGoals(2, new MatchSlot[]{semis[0], semis[1]});
        Match fin = store().getMatchesByRound(5)[0].getMatch();
        assertEquals(level.getAway(), fin.getHome());
        assertEquals(SeasonScreenTest.firstLeg(new MatchSlot[]{semis[2], semis[3]}).getHome(), fin.getAway());
    }

    private void openDialog(int button) {
        host.getRootView().findViewById(button).performClick();
        idle();
    }

    @Test
    public void handMadeDrawsOfACustomTournament() {
        open(32).toggleMode();
        showPage(8);
        openDialog(R.id.btnCustomDraw);
        android.app.Dialog sixteen = SeasonScreenTest.dialog();
        // Apply with no team placed keeps the dialog open and shows the
        // unresolvedPairingsCustomDraw toast.
        sixteen.findViewById(R.id.apply).performClick();
        assertEquals(true, sixteen.isShowing());
        assertEquals(host.getRootView().getContext().getString(R.string.unresolvedPairingsCustomDraw),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Placing the rows in order puts group 1's winner at home and its runner-up away in the
        // first tie.
        SeasonScreenTest.placeAll(sixteen, 16);
        Match tie = store().getMatchesByRound(2)[0].getMatch();
        assertEquals(store().findStandingById(1).getSeedings().get(0).getTeam(), tie.getHome());
        assertEquals(store().findStandingById(1).getSeedings().get(1).getTeam(), tie.getAway());

        decide(8, 2);
        showPage(9);
        openDialog(R.id.btnCustomDrawQuarter);
        SeasonScreenTest.placeAll(SeasonScreenTest.dialog(), 8);
        List<MatchSlot[]> ties = store().groupByStage(store().getMatchesByRound(2));
        Match quarter = store().getMatchesByRound(3)[0].getMatch();
        // The hand-made quarter takes the winners of round-of-16 ties 0 and 1, the home side of
        // each first leg after decide.
        assertEquals(SeasonScreenTest.firstLeg(ties.get(0)).getHome(), quarter.getHome());
        assertEquals(SeasonScreenTest.firstLeg(ties.get(1)).getHome(), quarter.getAway());

        // A second open replaces host, so the rest of the test works on a 16-team tournament whose
        // quarters are page 4 and semis page 5.
        open(16).toggleMode();
        showPage(4);
        openDialog(R.id.btnCustomDraw16Quarter);
        SeasonScreenTest.placeAll(SeasonScreenTest.dialog(), 8);
        quarter = store().getMatchesByRound(3)[0].getMatch();
        assertEquals(store().findStandingById(1).getSeedings().get(0).getTeam(), quarter.getHome());
        assertEquals(store().findStandingById(1).getSeedings().get(1).getTeam(), quarter.getAway());
        decide(4, 3);
        showPage(5);
        openDialog(R.id.btnCustom16Semi);
        SeasonScreenTest.placeAll(SeasonScreenTest.dialog(), 4);
        MatchSlot[] quarters = store().getMatchesByRound(3);
        Match semi = store().getMatchesByRound(4)[0].getMatch();
        assertEquals(quarters[0].getMatch().getHome(), semi.getHome());
        // Quarter slots 0 and 2 are the first legs of ties 0 and 1, and their home sides won, so
        // they meet in the first semi.
        assertEquals(quarters[2].getMatch().getHome(), semi.getAway());
    }
}
