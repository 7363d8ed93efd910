package app.pairing2;

import android.content.Context;
import android.widget.Toast;

import com.mideto.fenix.championsleague.R;

import java.util.List;

import app.bracket.BracketLayout;
import app.forecast.ForecastRepository;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.Pair;
import app.match.model.PairList;
import app.match.model.Stage;
import app.match.model.TeamSlot;
import app.draw.DrawStep;

public class RandomPairing extends DrawStep {

    private final int round;

    public RandomPairing(ForecastRepository repository, int round) {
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

        Context c = layout.getContext();
        ForecastRepository repository = layout.getRepository();
        List<MatchSlot> slots = repository.getMatches();
        Stage v = layout.getListener().getCurrentPage().getGroupInfo();
        List<MatchSlot[]> sem = repository.groupByStage(repository.getMatchesByRound(round - 1));
        // The slots come from the current stage's id, not from round. The reset below decides what
        // to clear by comparing stage ids with round.
        MatchSlot[] fin = repository.getMatchesByRound(v.getId());

        // If a home team is already set, this round was drawn before, and the rebuild further down
        // runs.
        boolean finish = fin[0].getMatch().getHome() != null;

        int countUnres = layout.countDecided(sem);

        if (countUnres > 0) {
            // Singular or plural wording is chosen by whether the count is exactly 1.
            Toast.makeText(c, String.valueOf(countUnres) + (countUnres == 1 ? " " + c.getResources().getString(R.string.unresolvedPairing) : " " + c.getResources().getString(R.string.unresolvedPairings)), Toast.LENGTH_SHORT).show();
            return;
        }

        pairLists = new PairList[1];
        PairList pl0 = new PairList();

        TeamSlot[] ts = new TeamSlot[sem.size()];
        for (int i = 0; i < sem.size(); i++) {
            MatchSlot[] cr = sem.get(i);
            Match home;
            Match away;
            // Which leg is treated as home depends on whether cr[0] is finished. The comparisons
            // below rely on that choice.
            if (!cr[0].getMatch().isFinished()) {
                home = cr[0].getMatch();
                away = cr[1].getMatch();
            } else {
                home = cr[1].getMatch();
                away = cr[0].getMatch();
            }

            TeamSlot tw0 = new TeamSlot();
            int X = home.getPairing();
            // Example: home.getMatchday()=2 and away.getHomeSlot()=1 give hf=3.
            // away.getMatchday()=1 and home.getHomeSlot()=2 give af=3. That ties, so hf=1 and
            // af=2, and home.getAway() goes through.
            int hf = home.getMatchday() + away.getHomeSlot();
            int af = away.getMatchday() + home.getHomeSlot();
            if (hf == af) {
                hf = away.getHomeSlot();
                af = home.getHomeSlot();
            }
            if (hf > af) {
                tw0.setTeam(home.getHome());
            } else if (hf < af) {
                tw0.setTeam(home.getAway());
            } else {
                // This is the last tiebreak, used only when the second comparison also ties.
                if (away.getAwaySlot() > away.getHomeGoals()) {
                    tw0.setTeam(away.getHome());
                } else {
                    tw0.setTeam(away.getAway());
                }
            }
            // The position is taken from home.getPairing(), so later slots show where the team
            // came from.
            tw0.setPosition(X);
            ts[i] = tw0;

        }

        pl0.setPairs(ts);

        pairLists[0] = pl0;

        //draw!
        int fgs = pl0.getPairs().length;
        int[] maxDem = new int[fgs];
        for (int ilk = 0; ilk < fgs; ilk++) {
            maxDem[ilk] = ilk;
        }
        int fgsg = pl0.getPairs().length;
        int[] finl = new int[fgsg];
        for (int ilk = 0; ilk < fgsg; ilk++) {
            finl[ilk] = -1;
        }


        // finl is filled one index at a time from remainingIndices. The -1 entries mark positions
        // not yet drawn.
        for (int mnb = 0; mnb < fgs; mnb++) {

            int[] demon = remainingIndices(maxDem, finl);

            int qeq = demon[random.nextInt(demon.length)];

            finl[mnb] = qeq;
        }

        // Four pairs read finl[0] through finl[7]. So sem needs at least eight groups, and fin at
        // least eight slots.
        pairs = new Pair[4];
        for (int j = 0, r = 0; j < pairs.length; j++) {
            Pair srgr = new Pair();
            TeamSlot k0 = pl0.getPairs()[finl[r++]];
            TeamSlot k1 = pl0.getPairs()[finl[r++]];
            srgr.setFirst(k0);
            srgr.setSecond(k1);
            pairs[j] = srgr;
        }

        // each pair fills two consecutive slots, home and away swapped; a stage of single
        // matches has one slot per pair
        boolean twoLegs = fin.length > pairs.length;
        for (int frfe = 0, ilk = 0; frfe < pairs.length; frfe++) {
            Pair r3 = pairs[frfe];
            fin[ilk].getMatch().setHome(r3.getFirst().getTeam());
            fin[ilk].setXPos(r3.getFirst().getPosition());
            fin[ilk].getMatch().setAway(r3.getSecond().getTeam());
            fin[ilk++].setYPos(r3.getSecond().getPosition());
            if (twoLegs) {
            fin[ilk].getMatch().setHome(r3.getSecond().getTeam());
            fin[ilk].setXPos(r3.getSecond().getPosition());
            fin[ilk].getMatch().setAway(r3.getFirst().getTeam());
            fin[ilk++].setYPos(r3.getFirst().getPosition());
            }
        }

        // On a redraw, stages after this round lose their teams, positions and results, and this
        // round keeps its new teams and positions but gets -1 results.
        if (finish) {
            for (int k = 0; k < slots.size(); k++) {
                Match match = slots.get(k).getMatch();
                if (match.getStage().getId() > round) {
                    slots.get(k).setXPos(0);
                    slots.get(k).setYPos(0);
                    match.setHome(null);
                    match.setAway(null);
                    match.setMatchday(-1);
                    match.setHomeSlot(-1);
                    match.setAwaySlot(-1);
                    match.setHomeGoals(-1);
                    repository.saveMatch(slots.get(k));
                } else if (match.getStage().getId() == round) {
                    match.setMatchday(-1);
                    match.setHomeSlot(-1);
                    match.setAwaySlot(-1);
                    match.setHomeGoals(-1);
                    repository.saveMatch(slots.get(k));
                }
            }
        } else for (MatchSlot rm : fin) repository.saveMatch(rm);
    }


}
