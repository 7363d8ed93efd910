/*
 * Fills the round-4 slots from the group standings. The top two seedings of the first two sections
 * are crossed into two ties, and each tie is written as two legs with home and away swapped.
 */
package pairing;

import java.util.List;

import app.bracket.StandingsManager;
import app.forecast.ForecastManager;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.Section;
import app.match.model.Seeding;
import strategy.PairingStrategy;

public class CrossPairing extends PairingStrategy {
    private int round = 4;

    public CrossPairing(ForecastManager provider) {
        super(provider);
    }

    @Override
    public int getRound() {
        return round;
    }

    @Override
    public void generatePairings(StandingsManager manager) {
        ForecastManager provider = manager.getProvider();
        List<Section> sections = provider.getStandings();
        // Each of the first two sections must hold at least two seedings. Index 0 is read as first
        // place and index 1 as second.
        Seeding a1 = sections.get(0).getSeedings().get(0);
        Seeding a2 = sections.get(0).getSeedings().get(1);
        Seeding b1 = sections.get(1).getSeedings().get(0);
        Seeding b2 = sections.get(1).getSeedings().get(1);

        // First of one section meets second of the other, both legs
        MatchSlot[] slots = provider.getMatchesByRound(round);
        // Slots 0 and 1 hold section 0's winner against section 1's runner-up, and slots 2 and 3
        // hold section 1's winner against section 0's runner-up. In both ties the winner hosts the
        // first of the two slots, so at least four slots are needed.
        slots[0].getMatch().setHome(a1.getTeam());
        slots[0].getMatch().setAway(b2.getTeam());
        slots[1].getMatch().setHome(b2.getTeam());
        slots[1].getMatch().setAway(a1.getTeam());
        slots[2].getMatch().setHome(b1.getTeam());
        slots[2].getMatch().setAway(a2.getTeam());
        slots[3].getMatch().setHome(a2.getTeam());
        slots[3].getMatch().setAway(b1.getTeam());
    }

    @Override
    public void onTeamSelected(StandingsManager manager, Match match) {

    }
}
