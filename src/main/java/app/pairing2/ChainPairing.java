package app.pairing2;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.bracket.BracketLayout;
import app.forecast.ForecastRepository;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.Pair;
import app.match.model.PairList;
import app.match.model.Section;
import app.match.model.Stage;
import app.match.model.Team;
import app.match.model.TeamSlot;
import app.draw.DrawStep;

public class ChainPairing extends DrawStep {
    private final int round;

    public ChainPairing(ForecastRepository repository, int round) {
        super(repository);
        this.round = round;
    }

    @Override
    public int getRound() {
        return round;
    }

    @Override
    public void onMatchResult(BracketLayout layout, Match match) {

        // Each step below stops early if there is no decided advancer, no target slot, or the team
        // is already placed. Every step saves before moving on, so earlier advances stay saved.
        MatchSlot[] tt = layout.filterByRound(match, layout.getRepository().getMatchesByRound(round));

        Team winner = layout.resolveAdvancer(tt);
        int pairing = tt[0].getMatch().getPairing();

        if (winner == null) return;

        MatchSlot[] advance = layout.filterByTeam(pairing, layout.getRepository().getMatchesByRound(round + 1), false);

        if (advance == null) return;

        if (layout.containsTeam(winner, advance)) return;

        layout.assignTeam(winner, pairing, advance);

        layout.getRepository().saveMatches(advance);

        Team winner2 = layout.resolveAdvancer(advance);
        int pairing2 = advance[0].getMatch().getPairing();

        if (winner2 == null) return;

        MatchSlot[] advance2 = layout.filterByTeam(pairing2, layout.getRepository().getMatchesByRound(round + 2), false);

        if (advance2 == null) return;

        if (layout.containsTeam(winner2, advance2)) return;

        layout.assignTeam(winner2, pairing2, advance2);

        layout.getRepository().saveMatches(advance2);

        Team winner3 = layout.resolveAdvancer(advance2);
        int pairing3 = advance2[0].getMatch().getPairing();

        if (winner3 == null) return;

        // Unlike the first two lookups, this third one passes true to filterByTeam.
        MatchSlot[] advance3 = layout.filterByTeam(pairing3, layout.getRepository().getMatchesByRound(round + 3), true);

        if (advance3 == null) return;

        if (layout.containsTeam(winner3, advance3)) return;

        layout.assignTeam(winner3, pairing3, advance3);

        layout.getRepository().saveMatches(advance3);

    }

    @Override
    public void pairTeams(BracketLayout layout) {
        ForecastRepository repository = layout.getRepository();
        List<MatchSlot> slots = repository.getMatches();

        Stage v = layout.getListener().getCurrentPage().getGroupInfo();


        MatchSlot[] fin = repository.getMatchesByRound(v.getId());

        boolean finish = fin[0].getMatch().getHome() != null;


        pairLists = new PairList[2];


        List<Section> sl = repository.getStandings();


        // Finished sections are left in their stored order. Only unfinished ones are re-sorted
        // against the current slots.
        for (Section sc : sl) {
            if (sc != null && !sc.isFinished()) {
                layout.sortStandings(sc, slots);
            }
        }

        PairList pl0 = new PairList();
        TeamSlot[] ts = new TeamSlot[sl.size()];
        for (int a = 0; a < ts.length; a++) {
            TeamSlot tw0 = new TeamSlot();
            // Every section must hold at least two seedings. pl0 takes index 0 and pl1 takes index
            // 1.
            tw0.setTeam(sl.get(a).getSeedings().get(0).getTeam());
            tw0.setSection(sl.get(a));
            ts[a] = tw0;
        }
        pl0.setPairs(ts);


        PairList pl1 = new PairList();
        TeamSlot[] ts1 = new TeamSlot[sl.size()];
        for (int a = 0; a < ts1.length; a++) {
            TeamSlot tw1 = new TeamSlot();
            tw1.setTeam(sl.get(a).getSeedings().get(1).getTeam());
            tw1.setSection(sl.get(a));
            ts1[a] = tw1;
        }
        pl1.setPairs(ts1);

        pairLists[0] = pl0;
        pairLists[1] = pl1;


        pairs = new Pair[pl0.getPairs().length];


        List<Team> xd = new ArrayList<Team>(pl1.getPairs().length);
        boolean qwe = false;

        // Each pl0 team gets a random pl1 opponent. xd records the opponents already used so none
        // is handed out twice.
        for (int h = 0; h < pairs.length; h++) {
            Pair l = new Pair();
            TeamSlot error0 = null;
            TeamSlot error1 = null;
            error0 = pl0.getPairs()[h];
            error1 = findOpponent(error0, pl1, xd);
            // One failed pick abandons the constrained draw for every team, including pairs
            // already built.
            if (error1 == null) {
                qwe = true;
                break;
            }
            xd.add(error1.getTeam());
            l.setFirst(error0);
            l.setSecond(error1);
            pairs[h] = l;
        }

        if (qwe) {

            Log.d("draww", "reapeat");

            for (Pair iuu : pairs) {
            }

            // no valid draw found: fall back to a random permutation
            int fgs = pl1.getPairs().length;
            int[] maxDem = new int[fgs];
            for (int ilk = 0; ilk < fgs; ilk++) {
                maxDem[ilk] = ilk;
            }
            int fgsg = pl1.getPairs().length;
            int[] finl = new int[fgsg];
            for (int ilk = 0; ilk < fgsg; ilk++) {
                finl[ilk] = -1;
            }


            for (int mnb = 0; mnb < fgs; mnb++) {

                int[] demon = remainingIndices(maxDem, finl);

                int qeq = demon[random.nextInt(demon.length)];

                finl[mnb] = qeq;
            }

            // The fallback takes pl1 in the shuffled order without calling isAllowed. xd still
            // holds the entries from the failed attempt.
            for (int h = 0; h < pairs.length; h++) {

                Pair l2 = new Pair();
                TeamSlot error00 = null;
                TeamSlot error10 = null;
                error00 = pl0.getPairs()[h];
                error10 = pl1.getPairs()[finl[h]];


                if (error10 == null) {
                    return;
                }
                xd.add(error10.getTeam());
                l2.setFirst(error00);
                l2.setSecond(error10);
                pairs[h] = l2;
            }
        }

        // Pair k fills fin[2k] with the pl1 team at home and fin[2k+1] with the pl0 team at home.
        // So fin needs twice as many slots as there are pairs.
        int a = 0;
        for (int k = 0; k < pairs.length; k++) {
            Pair r3 = pairs[k];
            fin[a].getMatch().setHome(r3.getSecond().getTeam());
            fin[a++].getMatch().setAway(r3.getFirst().getTeam());
            fin[a].getMatch().setHome(r3.getFirst().getTeam());
            fin[a++].getMatch().setAway(r3.getSecond().getTeam());
        }

        for (MatchSlot rm : fin) repository.saveMatch(rm);

        // When a draw already existed, every match of a later stage is cleared to null teams and
        // -1 results, then saved.
        if (finish) {
            for (int k = 0; k < slots.size(); k++) {
                Match match = slots.get(k).getMatch();
                if (match.getStage().getId() > round) {
                    match.setHome(null);
                    match.setAway(null);
                    match.setMatchday(-1);
                    match.setHomeSlot(-1);
                    match.setAwaySlot(-1);
                    match.setHomeGoals(-1);
                    repository.saveMatch(slots.get(k));
                }
            }
        }

    }

    /**
     * Returns null after 50 random draws. The caller takes that as failure and switches to the
     * random fallback.
     */
    private TeamSlot findOpponent(TeamSlot tw0, PairList pl1, List<Team> xd) {
        int siw = 0;
        TeamSlot error1 = null;
        do {

            if (siw == 50) {
                return null;
            } else {
                // Once seven opponents are used, the last one comes from pickRemaining instead of
                // random retries. That result is not checked by isAllowed.
                if (xd.size() == 7) {
                    return pickRemaining(pl1, xd);
                }
                // The draw is with replacement, so a rejected or already used team can come up
                // again.
                error1 = pl1.getPairs()[random.nextInt(pl1.getPairs().length)];
                siw++;
            }
        } while (!isAllowed(tw0, error1, xd));
        return error1;
    }


}
