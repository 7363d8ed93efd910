/*
 * Fills the round-29 matches of a bracket from the round-28 results, but only once all of round 28
 * is decided. pairTeams groups the round-28 matches by stage, builds a result for each group and
 * pairs those results two by two. It then writes the home and away teams and their positions into
 * the round-29 slots and saves each slot. onMatchResult does nothing.
 */
package app.layout;

import java.util.List;

import app.bracket.BracketLayout;
import app.draw.DrawStep;
import app.forecast.ForecastRepository;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.TeamSlot;

public class SideLinkBuilder extends DrawStep {

    private final int viewType = 29;

    public SideLinkBuilder(ForecastRepository repository) {
        super(repository);
    }

    @Override
    public int getRound() {
        return 29;
    }

    @Override
    public void onMatchResult(BracketLayout bracket, Match match) {

    }

    @Override
    public void pairTeams(BracketLayout bracket) {
        ForecastRepository repo = bracket.getRepository();
        // The code below reads exactly four stage groups and writes four round-29 slots, so both
        // lists need at least four entries.
        List<MatchSlot[]> prevStageMatches = repo.groupByStage(repo.getMatchesByRound(28));
        MatchSlot[] nexStageMatches = repo.getMatchesByRound(29L);
        // Continues only when every previous-stage pairing is decided: countDecided counts the
        // pairings with no winner yet.
        if ( bracket.countDecided(prevStageMatches) != 0) return;
        // Each pair of group results meets twice with sides swapped: groups 0 and 1 fill slots 0
        // and 1, and groups 2 and 3 fill slots 2 and 3.
        TeamSlot t3First = bracket.buildResult(prevStageMatches.get(0));
        TeamSlot t3Second = bracket.buildResult(prevStageMatches.get(1));
        TeamSlot t0First = bracket.buildResult(prevStageMatches.get(2));
        TeamSlot t0Second = bracket.buildResult(prevStageMatches.get(3));
        // The home team's position goes into X and the away team's into Y, so each slot's
        // coordinates follow its two teams.
        nexStageMatches[0].getMatch().setHome(t3First.getTeam());
        nexStageMatches[0].setXPos(t3First.getPosition());
        nexStageMatches[0].getMatch().setAway(t3Second.getTeam());
        nexStageMatches[0].setYPos(t3Second.getPosition());
        nexStageMatches[1].getMatch().setHome(t3Second.getTeam());
        nexStageMatches[1].setXPos(t3Second.getPosition());
        nexStageMatches[1].getMatch().setAway(t3First.getTeam());
        nexStageMatches[1].setYPos(t3First.getPosition());
        nexStageMatches[2].getMatch().setHome(t0First.getTeam());
        nexStageMatches[2].setXPos(t0First.getPosition());
        nexStageMatches[2].getMatch().setAway(t0Second.getTeam());
        nexStageMatches[2].setYPos(t0Second.getPosition());
        nexStageMatches[3].getMatch().setHome(t0Second.getTeam());
        nexStageMatches[3].setXPos(t0Second.getPosition());
        nexStageMatches[3].getMatch().setAway(t0First.getTeam());
        nexStageMatches[3].setYPos(t0First.getPosition());
        for (MatchSlot slot: nexStageMatches) repo.saveMatch(slot);

    }


}
