/*
 * Fills round 19 from the first four round-18 ties once countDecided reports none open, with no
 * random draw. buildResult turns each tie into its advancer with a position. Ties 0 and 1 meet,
 * and so do ties 2 and 3, each over two legs with home and away swapped.
 */
package app.pairing;

import java.util.List;

import app.bracket.BracketLayout;
import app.draw.DrawStep;
import app.forecast.ForecastRepository;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.TeamSlot;

public class SeedPairing19 extends DrawStep
{
    private final int lastRound;

    public SeedPairing19(ForecastRepository repository)
    {
        super(repository);
        lastRound = 19;
    }

    @Override
    public int getRound()
    {
        return lastRound;
    }

    @Override
    public void onMatchResult(BracketLayout layout, Match entered) {}

    @Override
    public void pairTeams(BracketLayout layout)
    {
        ForecastRepository repository = layout.getRepository();
        List<MatchSlot[]> semifinals = repository.groupByStage(repository.getMatchesByRound(lastRound - 1));
        MatchSlot[] lastPhase = repository.getMatchesByRound(lastRound);

        int undone = layout.countDecided(semifinals);

        // Any nonzero count returns before anything is written, so round 19 stays as it was.
        if (undone != 0)
            return;

        // Only the first four ties are read, and the order groupByStage returns decides who meets
        // whom.
        TeamSlot position1 = layout.buildResult(semifinals.get(0));
        TeamSlot position2 = layout.buildResult(semifinals.get(1));
        TeamSlot position3 = layout.buildResult(semifinals.get(2));
        TeamSlot position4 = layout.buildResult(semifinals.get(3));
        int matchIndex = 0;

        // set pairs to bracket
        lastPhase[matchIndex].getMatch().setHome(position1.getTeam());
        lastPhase[matchIndex].setXPos(position1.getPosition());
        lastPhase[matchIndex].getMatch().setAway(position2.getTeam());
        lastPhase[matchIndex].setYPos(position2.getPosition());
        matchIndex++;

        lastPhase[matchIndex].getMatch().setHome(position2.getTeam());
        lastPhase[matchIndex].setXPos(position2.getPosition());
        lastPhase[matchIndex].getMatch().setAway(position1.getTeam());
        lastPhase[matchIndex].setYPos(position1.getPosition());
        matchIndex++;

        lastPhase[matchIndex].getMatch().setHome(position3.getTeam());
        lastPhase[matchIndex].setXPos(position3.getPosition());
        lastPhase[matchIndex].getMatch().setAway(position4.getTeam());
        lastPhase[matchIndex].setYPos(position4.getPosition());
        matchIndex++;

        lastPhase[matchIndex].getMatch().setHome(position4.getTeam());
        lastPhase[matchIndex].setXPos(position4.getPosition());
        lastPhase[matchIndex].getMatch().setAway(position3.getTeam());
        lastPhase[matchIndex].setYPos(position3.getPosition());

        for (MatchSlot match : lastPhase)
            repository.saveMatch(match);
    }
}
