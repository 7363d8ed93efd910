package app.bracket3;

import java.util.List;

import app.bracket.BracketLayout;
import app.draw.DrawStep;
import app.forecast.ForecastRepository;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.TeamSlot;

/**
 * Fills the matches of round slotCount from the results of round slotCount - 1, which must hold at
 * least four stage groups.
 */
public class BracketArranger extends DrawStep {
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
        // Previous-round matches are grouped by stage. Entries 0 to 3 of this list feed the four
        // new matches below.
        List<MatchSlot[]> list = repo.groupByStage(repo.getMatchesByRound(slotCount - 1));
        MatchSlot[] slots = repo.getMatchesByRound(slotCount);

        int total = layout.countDecided(list);
        // Only arranges when countDecided reports zero. Any other count returns with no slot
        // changed or saved.
        if(total != 0){
            return;
        }

        // Results 1 and 2 are paired, and results 3 and 4 are paired. Reordering these four calls
        // changes who meets whom.
        TeamSlot ts1 = layout.buildResult(list.get(0));
        TeamSlot ts2 = layout.buildResult(list.get(1));
        TeamSlot ts3 = layout.buildResult(list.get(2));
        TeamSlot ts4 = layout.buildResult(list.get(3));

        // each pair of results meets twice, once with each side at home
        slots[0].getMatch().setHome(ts1.getTeam());
        // xPos always takes the home team's position and yPos the away team's. The slot array must
        // have at least four entries.
        slots[0].setXPos(ts1.getPosition());
        slots[0].getMatch().setAway(ts2.getTeam());
        slots[0].setYPos(ts2.getPosition());

        slots[1].getMatch().setHome(ts2.getTeam());
        slots[1].setXPos(ts2.getPosition());
        slots[1].getMatch().setAway(ts1.getTeam());
        slots[1].setYPos(ts1.getPosition());

        slots[2].getMatch().setHome(ts3.getTeam());
        slots[2].setXPos(ts3.getPosition());
        slots[2].getMatch().setAway(ts4.getTeam());
        slots[2].setYPos(ts4.getPosition());

        slots[3].getMatch().setHome(ts4.getTeam());
        slots[3].setXPos(ts4.getPosition());
        slots[3].getMatch().setAway(ts3.getTeam());
        slots[3].setYPos(ts3.getPosition());

        // Every slot is saved only after all four are filled.
        for(MatchSlot slot : slots){
            repo.saveMatch(slot);
        }
    }
}
