/*
 * Fills the four round-4 slots from the round-3 ties once all of them are decided, then saves
 * them. Round-3 matches are grouped into ties by stage. The tie pairs (0,1) and (2,3) each feed
 * two slots, and the second leg swaps home and away.
 */
package pairing;

import java.util.List;

import app.bracket.StandingsManager;
import app.forecast.ForecastManager;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.Team;
import strategy.PairingStrategy;

/**
 * Round 4: once every round-3 tie is decided, the winner of tie 1 meets tie 2 and the winner of
 * tie 3 meets tie 4, over two legs. Each side's position is the pairing of the tie it won.
 */
public class ReusePairing extends PairingStrategy {
    private final int round = 4;

    public ReusePairing(ForecastManager provider) {
        super(provider);
    }

    @Override
    public int getRound() {
        return round;
    }

    @Override
    public void generatePairings(StandingsManager manager) {
        ForecastManager provider = manager.getProvider();
        List<MatchSlot[]> ties = provider.groupByStage(provider.getMatchesByRound(round - 1));
        MatchSlot[] slots = provider.getMatchesByRound(round);

        // Any unresolved tie leaves the slots untouched and unsaved, so a later call can try
        // again.
        if (manager.countUnresolved(ties) != 0)
            return;

        for (int k = 0; k < 2; k++) {
            // Needs at least four ties and four slots. k = 0 fills slots 0 and 1 from ties 0 and
            // 1, and k = 1 fills slots 2 and 3 from ties 2 and 3.
            MatchSlot[] first = ties.get(2 * k), second = ties.get(2 * k + 1);
            Team home = manager.getAdvancingTeam(first), away = manager.getAdvancingTeam(second);
            int homePosition = first[0].getMatch().getPairing(), awayPosition = second[0].getMatch().getPairing();
            fill(slots[2 * k], home, homePosition, away, awayPosition);
            fill(slots[2 * k + 1], away, awayPosition, home, homePosition);
        }
        provider.saveMatches(slots);
    }

    private static void fill(MatchSlot slot, Team home, int homePosition, Team away, int awayPosition) {
        slot.getMatch().setHome(home);
        // The X position goes with the home side and the Y position with the away side, so the
        // return leg swaps them as well.
        slot.setXPos(homePosition);
        slot.getMatch().setAway(away);
        slot.setYPos(awayPosition);
    }

    @Override
    public void onTeamSelected(StandingsManager manager, Match match) {
    }
}
