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
        return host.getStandingsManager().getProvider();
    }

    private void showPage(int index) {
        ((ViewPager) host.getRootView().findViewById(R.id.pager)).setCurrentItem(index);
        idle();
    }

    private void makeDraw() {
        host.getRootView().findViewById(R.id.btnMakeDraw).performClick();
        idle();
    }

    /** Decides every tie of a round on its page the way a user does on the cards: each first leg's home side wins 1-0. */
    private void decide(int page, long stage) {
        showPage(page);
        View list = host.getRootView().findViewWithTag("MatchListView" + page);
        for (MatchSlot[] tie : store().groupByStage(store().getMatchesByRound(stage))) {
            for (MatchSlot slot : tie) {
                boolean firstLeg = tie.length == 1 || !slot.getMatch().isFinished();
                MatchView card = SeasonScreenTest.find(list, slot.getMatch().getId());
                card.getMainMatchFigure().getScoreFigure().getLeftCell().setValue(firstLeg ? 1 : 0);
                card.getMainMatchFigure().getScoreFigure().getTopCell().setValue(0);
                card.getEditScoreFigure().setSelected(true);
                card.getEditScoreFigure().setSelected(false);
            }
        }
    }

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
        s3.a_2.testInterstitial = interstitial;
        open(32).toggleMode();
        showPage(8);
        makeDraw();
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
        decide(9, 3);
        List<MatchSlot[]> quarters = store().groupByStage(store().getMatchesByRound(3));
        MatchSlot[] semis = store().getMatchesByRound(4);
        assertEquals(SeasonScreenTest.firstLeg(quarters.get(0)).getHome(), semis[0].getMatch().getHome());
        assertEquals(SeasonScreenTest.firstLeg(quarters.get(1)).getHome(), semis[0].getMatch().getAway());
        assertEquals(SeasonScreenTest.firstLeg(quarters.get(3)).getHome(), semis[3].getMatch().getHome());
        decide(10, 4);
        Match fin = store().getMatchesByRound(5)[0].getMatch();
        assertEquals(semis[0].getMatch().getHome(), fin.getHome());
        assertEquals(semis[2].getMatch().getHome(), fin.getAway());
        // An unpaid user's fourth page move shows the interstitial.
        assertEquals(0, interstitial.shows);
        showPage(11);
        assertEquals(1, interstitial.shows);
    }

    @Test
    public void eightTeamsFillTheSemisFromTheGroupsAndTheFinalFromTheSemis() {
        open(8).toggleMode();
        showPage(2);
        MatchSlot[] semis = store().getMatchesByRound(4);
        assertEquals(store().findStandingById(1).getSeedings().get(0).getTeam(), semis[0].getMatch().getHome());
        assertEquals(store().findStandingById(2).getSeedings().get(1).getTeam(), semis[0].getMatch().getAway());
        assertEquals(store().findStandingById(2).getSeedings().get(0).getTeam(), semis[2].getMatch().getHome());
        decide(2, 4);
        Match fin = store().getMatchesByRound(5)[0].getMatch();
        assertEquals(SeasonScreenTest.firstLeg(new MatchSlot[]{semis[0], semis[1]}).getHome(), fin.getHome());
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
        sixteen.findViewById(R.id.apply).performClick();
        assertEquals(true, sixteen.isShowing());
        assertEquals(host.getRootView().getContext().getString(R.string.unresolvedPairingsCustomDraw),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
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
        assertEquals(SeasonScreenTest.firstLeg(ties.get(0)).getHome(), quarter.getHome());
        assertEquals(SeasonScreenTest.firstLeg(ties.get(1)).getHome(), quarter.getAway());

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
        assertEquals(quarters[2].getMatch().getHome(), semi.getAway());
    }
}
