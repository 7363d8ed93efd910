package app.pairing2;

import java.util.List;

import app.bracket.BracketLayout;
import app.forecast.ForecastRepository;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.TeamSlot;
import app.draw.DrawStep;

public class QuadPairing extends DrawStep {
    private final int round;

    public QuadPairing(ForecastRepository repository, int round) {
        super(repository);
        this.round = round;
    }

    @Override
    public int getRound() {
        return round;
    }

    @Override
    public void onMatchResult(BracketLayout layout, Match match) {

    }

    @Override
    public void pairTeams(BracketLayout layout) {
        ForecastRepository repository = layout.getRepository();
        // The four winners come from the previous round's groups. At least four groups and four
        // slots are needed.
        List<MatchSlot[]>  previousTies = repository.groupByStage(repository.getMatchesByRound(round-1));
        MatchSlot[] roundSlots = repository.getMatchesByRound(round);

        // A nonzero count leaves every slot of the round untouched.
        int undecided = layout.countDecided(previousTies);
        if(undecided!=0) return;

        TeamSlot team1 = layout.buildResult(previousTies.get(0));
        TeamSlot team2 = layout.buildResult(previousTies.get(1));
        TeamSlot team3 = layout.buildResult(previousTies.get(2));
        TeamSlot team4 = layout.buildResult(previousTies.get(3));

        // team1 plays team2 in roundSlots[0] and roundSlots[1], and team3 plays team4 in
        // roundSlots[2] and roundSlots[3]. The second leg swaps home and away. XPos follows the home
        // side's position and YPos the away side's. A stage of single matches has only
        // roundSlots[0] and, for team3 and team4, roundSlots[1].
        int secondTie = roundSlots.length / 2;
        roundSlots[0].getMatch().setHome(team1.getTeam());
        roundSlots[0].setXPos(team1.getPosition());
        roundSlots[0].getMatch().setAway(team2.getTeam());
        roundSlots[0].setYPos(team2.getPosition());

        if (secondTie == 2) {
        roundSlots[1].getMatch().setHome(team2.getTeam());
        roundSlots[1].setXPos(team2.getPosition());
        roundSlots[1].getMatch().setAway(team1.getTeam());
        roundSlots[1].setYPos(team1.getPosition());
        }

        roundSlots[secondTie].getMatch().setHome(team3.getTeam());
        roundSlots[secondTie].setXPos(team3.getPosition());
        roundSlots[secondTie].getMatch().setAway(team4.getTeam());
        roundSlots[secondTie].setYPos(team4.getPosition());

        if (secondTie == 2) {
        roundSlots[3].getMatch().setHome(team4.getTeam());
        roundSlots[3].setXPos(team4.getPosition());
        roundSlots[3].getMatch().setAway(team3.getTeam());
        roundSlots[3].setYPos(team3.getPosition());
        }

        for(MatchSlot slot:roundSlots) {
            repository.saveMatch(slot);
        }
    }
}
