/*
 * Sets the common shape of a knockout round's draw: subclasses report their round id, draw ties
 * into the protected pair arrays, and carry winners forward as ties are decided. The protected
 * helpers pass remaining-index, pairing-check and leftover-slot work to DrawStep, so every
 * subclass uses the same draw rules.
 */
package strategy;

import java.util.List;
import java.util.Random;

import app.bracket.StandingsManager;
import app.draw.DrawStep;
import app.forecast.ForecastManager;
import app.match.model.Match;
import app.match.model.Pair;
import app.match.model.PairList;
import app.match.model.Team;
import app.match.model.TeamSlot;

/**
 * The draw and the result rule of one knockout round of a custom tournament.
 */
public abstract class PairingStrategy {
    /**
     * One unseeded Random per strategy instance, so two runs of the same draw can give different
     * ties.
     */
    protected Random random = new Random();
    protected PairList[] pairLists;
    protected Pair[] pairs;

    /** Strategies read the manager through the layout they are given. */
    protected PairingStrategy(ForecastManager provider) {
    }

    /** The id of the round this strategy draws. */
    public abstract int getRound();

    /** Draws the round's ties. */
    public abstract void generatePairings(StandingsManager manager);

    /** Carries the winner of a decided tie on to the later rounds. */
    public abstract void onTeamSelected(StandingsManager manager, Match match);

    public void setRandomized(boolean randomized) {
    }

    public void setRepeatable(boolean repeatable) {
    }

    protected int[] availableIndices(int[] all, int[] picked) {
        return DrawStep.remainingIndices(all, picked);
    }

    protected boolean isValidPairing(TeamSlot team, TeamSlot candidate, List<Team> used) {
        return DrawStep.isAllowed(team, candidate, used);
    }

    protected TeamSlot fallbackSlot(PairList list, List<Team> used) {
        return DrawStep.pickRemaining(list, used);
    }
}
