/*
 * Round-4 strategy that makes no pairings: generatePairings only reads the provider,
 * onTeamSelected is empty, and no match changes.
 */
package pairing;

import app.bracket.StandingsManager;
import app.forecast.ForecastManager;
import app.match.model.Match;
import strategy.PairingStrategy;

public class IdlePhase extends PairingStrategy {
    private int round = 4;

    public IdlePhase(ForecastManager provider) {
        super(provider);
    }

    @Override
    public int getRound() {
        return round;
    }

    @Override
    public void generatePairings(StandingsManager manager) {
        ForecastManager provider = manager.getProvider();
    }

    @Override
    public void onTeamSelected(StandingsManager manager, Match match) { }
}
