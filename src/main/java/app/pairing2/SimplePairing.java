package app.pairing2;

import android.content.Context;

import java.util.List;

import app.bracket.BracketLayout;
import app.forecast.ForecastRepository;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.Stage;
import app.match.model.TeamSlot;
import app.draw.DrawStep;

public class SimplePairing extends DrawStep {
    private final int round;

    public SimplePairing(ForecastRepository repository, int round) {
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
        Context context = layout.getContext();
        ForecastRepository repository = layout.getRepository();
        Stage stage = layout.getListener().getCurrentPage().getGroupInfo();
        List<MatchSlot[]> previousTies = repository.groupByStage(repository.getMatchesByRound(round - 1));
        MatchSlot[] roundSlots = repository.getMatchesByRound(round);

        // A nonzero count ends the method before anything is written or saved.
        int undecided = layout.countDecided(previousTies);
        if (undecided != 0) return;

        // This needs at least two groups of the previous round. The first one supplies the home side and the
        // second the away side.
        TeamSlot team1 = layout.buildResult(previousTies.get(0));
        TeamSlot team2 = layout.buildResult(previousTies.get(1));

        // Only roundSlots[0] is filled. XPos carries the home team's position and YPos the away
        // team's.
        roundSlots[0].getMatch().setHome(team1.getTeam());
        roundSlots[0].setXPos(team1.getPosition());
        roundSlots[0].getMatch().setAway(team2.getTeam());
        roundSlots[0].setYPos(team2.getPosition());
        // Every slot of the round is saved, including any beyond roundSlots[0].
        for (MatchSlot slot:roundSlots){
            repository.saveMatch(slot);
        }
    }
}
