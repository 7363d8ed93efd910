/*
 * Fills the single round-20 match with the advancers of the first two round-19 ties once
 * countDecided reports no open ties, then saves the round.
 */
package app.pairing;

import java.util.List;

import app.bracket.BracketLayout;
import app.draw.DrawStep;
import app.forecast.ForecastRepository;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.TeamSlot;

public class SeedPairing20 extends DrawStep
{
    private final int slotCount;

    public SeedPairing20(ForecastRepository repository)
    {
        super(repository);
        slotCount = 20;
    }

    @Override
    public int getRound()
    {
        return slotCount;
    }

    @Override
    public void onMatchResult(BracketLayout layout, Match entered) {}

    @Override
    public void pairTeams(BracketLayout layout)
    {
        layout.getContext();
        ForecastRepository repository = layout.getRepository();
        layout.getListener().getCurrentPage().getGroupInfo();
        List<MatchSlot[]> semifinals = repository.groupByStage(repository.getMatchesByRound(slotCount - 1));
        MatchSlot[] finals = repository.getMatchesByRound(slotCount);

        // Any nonzero count returns before anything is written, leaving round 20 as it was.
        int undone = layout.countDecided(semifinals);

        if (undone != 0)
            return;

        TeamSlot finalist1 = layout.buildResult(semifinals.get(0));
        TeamSlot finalist2 = layout.buildResult(semifinals.get(1));

        // Only finals[0] is filled, with tie 0's advancer at home and tie 1's away and XPos and
        // YPos from their positions; the loop below still saves every round-20 slot.
        finals[0].getMatch().setHome(finalist1.getTeam());
        finals[0].setXPos(finalist1.getPosition());
        finals[0].getMatch().setAway(finalist2.getTeam());
        finals[0].setYPos(finalist2.getPosition());

        for (MatchSlot match : finals)
            repository.saveMatch(match);
    }
}
