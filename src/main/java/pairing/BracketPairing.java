/*
 * Works out the winner of each two-legged tie from round 4 and puts the first two winners into the
 * first round-5 slot, as its home and away side. The ties come from provider.groupByStage over the
 * round-4 matches. Nothing is written until countUnresolved reports zero open ties. Each winner
 * comes from comparing two sums built across both legs; the tie-break flag and then a single-leg
 * comparison settle equal sums.
 */
package pairing;

import android.content.Context;

import java.util.List;

import app.bracket.StandingsManager;
import app.forecast.ForecastManager;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.Stage;
import app.match.model.Team;
import strategy.PairingStrategy;

public class BracketPairing extends PairingStrategy {
    /**
     * Fixed at 5, so round - 1 = 4 supplies the ties.
     */
    private int round = 5;

    public BracketPairing(ForecastManager provider) {
        super(provider);
    }

    @Override
    public int getRound() {
        return round;
    }

    @Override
    public void generatePairings(StandingsManager manager) {
        Context context = manager.getContext();
        ForecastManager provider = manager.getProvider();
        Stage stage = manager.getPresenter().getCurrentPage().getMatchGroup();
        List<MatchSlot[]> groups = provider.groupByStage(provider.getMatchesByRound(round-1));
        MatchSlot[] slots = provider.getMatchesByRound(round);

        int unresolved = manager.countUnresolved(groups);
        if(unresolved!=0)
            return;

        // Determina il risultato delle partite finora giocate per piazzare le squadre nei nodi
        Team[] teams = new Team[groups.size()];
        for(int i=0; i < groups.size(); i++) {
            Match leg1, leg2;
            // The leg whose match is not finished becomes leg1. When the first slot's match is
            // finished, the second slot's match is leg1 instead.
            if(!groups.get(i)[0].getMatch().isFinished()) {
                leg1 = groups.get(i)[0].getMatch();
                leg2 = groups.get(i)[1].getMatch();
            }
            else {
                leg1 = groups.get(i)[1].getMatch();
                leg2 = groups.get(i)[0].getMatch();
            }
            int res1 = leg1.getMatchday();
            int res2 = leg2.getHomeSlot();
            int res3 = leg2.getMatchday();
            int res4 = leg1.getHomeSlot();

            // With the away-goals rule on, equal totals are compared on the away goals alone.
            if(manager.isTieBreak() && (res1 + res2) == (res3 + res4)) {
                res1 = 0;
                res3 = 0;
            }

            if((res1+res2) > (res3+res4))
                teams[i] = leg1.getHome();
            else if((res1+res2) < (res3+res4))
                teams[i] = leg1.getAway();
            else {
                // This is reached only when the sums are still equal. Leg2's getAwaySlot and
                // getHomeGoals values then decide.
                if(leg2.getAwaySlot() > leg2.getHomeGoals())
                    teams[i] = leg2.getHome();
                else teams[i] = leg2.getAway();
            }
        }

        // This needs at least two ties. Only teams[0] and teams[1] are placed.
        slots[0].getMatch().setHome(teams[0]);
        slots[0].getMatch().setAway(teams[1]);
    }

    @Override
    public void onTeamSelected(StandingsManager manager, Match match) {

    }
}
