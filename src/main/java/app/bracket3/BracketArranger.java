/*
 * Fills the four slots of round 4 of a bracket from the results of round 3. pairTeams reads round
 * 3 from the layout's repository, grouped by groupByStage, and reads the round 4 slots. It returns
 * early unless countDecided reports zero. Otherwise it builds one result from each of the first
 * four groups and writes them as two home-and-away pairings: results one and two, then results
 * three and four. Each slot is saved at the end. onMatchResult does nothing.
 */
package app.bracket3;

import java.util.List;

import app.bracket.BracketLayout;
import app.draw.DrawStep;
import app.forecast.ForecastRepository;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.TeamSlot;

public class BracketArranger extends DrawStep {
    /**
     * Fixed at 4 by the constructor. getRound reports it, the target slots are read with this
     * round number and the source matches with this value minus one.
     */
    private int slotCount;

    public BracketArranger(ForecastRepository repo){
        super(repo);

        slotCount = 4;
    }

    @Override
    public int getRound(){
        return slotCount;
    }

    @Override
    public void onMatchResult(BracketLayout layout, Match match) {
    }

    @Override
    public void pairTeams(BracketLayout layout) {
        ForecastRepository repo = layout.getRepository();
        List<MatchSlot[]> list = repo.groupByStage(repo.getMatchesByRound(slotCount - 1));
        MatchSlot[] slots = repo.getMatchesByRound(slotCount);

        int total = layout.countDecided(list);
        // Any nonzero count leaves every slot unchanged and saves nothing.
        if(total != 0){
            return;
        }

        // Each call builds from one group of the list, so the list needs at least four groups.
        // With fewer, get throws IndexOutOfBoundsException before any slot is touched.
        TeamSlot winner1 = layout.buildResult(list.get(0));
        TeamSlot winner2 = layout.buildResult(list.get(1));
        TeamSlot winner3 = layout.buildResult(list.get(2));
        TeamSlot winner4 = layout.buildResult(list.get(3));

        // each pair of results meets twice, once with each side at home
        slots[0].getMatch().setHome(winner1.getTeam());
        // X takes the home side's position and Y the away side's, so the swapped second leg below
        // swaps X and Y as well.
        slots[0].setXPos(winner1.getPosition());
        slots[0].getMatch().setAway(winner2.getTeam());
        slots[0].setYPos(winner2.getPosition());

        slots[1].getMatch().setHome(winner2.getTeam());
        slots[1].setXPos(winner2.getPosition());
        slots[1].getMatch().setAway(winner1.getTeam());
        slots[1].setYPos(winner1.getPosition());

        slots[2].getMatch().setHome(winner3.getTeam());
        slots[2].setXPos(winner3.getPosition());
        slots[2].getMatch().setAway(winner4.getTeam());
        slots[2].setYPos(winner4.getPosition());

        slots[3].getMatch().setHome(winner4.getTeam());
        slots[3].setXPos(winner4.getPosition());
        slots[3].getMatch().setAway(winner3.getTeam());
        slots[3].setYPos(winner3.getPosition());

        // Saving happens only after all slots are filled, so no slot is stored with only part of a
        // pairing.
        for(MatchSlot slot : slots){
            repo.saveMatch(slot);
        }
    }
}
