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
        List<MatchSlot[]>  sem = repository.groupByStage(repository.getMatchesByRound(round-1));
        MatchSlot[] fin = repository.getMatchesByRound(round);

        // A nonzero count leaves every slot of the round untouched.
        int ok = layout.countDecided(sem);
        if(ok!=0) return;

        TeamSlot team1 = layout.buildResult(sem.get(0));
        TeamSlot team2 = layout.buildResult(sem.get(1));
        TeamSlot team3 = layout.buildResult(sem.get(2));
        TeamSlot team4 = layout.buildResult(sem.get(3));

        // team1 plays team2 in fin[0] and fin[1], and team3 plays team4 in fin[2] and fin[3]. The
        // second leg swaps home and away. XPos follows the home side's position and YPos the away
        // side's. A stage of single matches has only fin[0] and, for team3 and team4, fin[1].
        int second = fin.length / 2;
        fin[0].getMatch().setHome(team1.getTeam());
        fin[0].setXPos(team1.getPosition());
        fin[0].getMatch().setAway(team2.getTeam());
        fin[0].setYPos(team2.getPosition());

        if (second == 2) {
        fin[1].getMatch().setHome(team2.getTeam());
        fin[1].setXPos(team2.getPosition());
        fin[1].getMatch().setAway(team1.getTeam());
        fin[1].setYPos(team1.getPosition());
        }

        fin[second].getMatch().setHome(team3.getTeam());
        fin[second].setXPos(team3.getPosition());
        fin[second].getMatch().setAway(team4.getTeam());
        fin[second].setYPos(team4.getPosition());

        if (second == 2) {
        fin[3].getMatch().setHome(team4.getTeam());
        fin[3].setXPos(team4.getPosition());
        fin[3].getMatch().setAway(team3.getTeam());
        fin[3].setYPos(team3.getPosition());
        }

        for(MatchSlot v:fin) {
            repository.saveMatch(v);
        }
    }
}
