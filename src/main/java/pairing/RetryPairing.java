/*
 * Draws the round-2 pairings from the group standings and then pushes advancing teams into later
 * rounds. generatePairings pairs each section's first seeding with a runner-up found by
 * findCandidate. If any search gives up, it rebuilds every pair from a random order of runners-up.
 * Each pair is written as two legs and saved. On a redraw, matches of stage 3 and above are reset.
 * onTeamSelected carries the advancing team of a round-2 tie into rounds 3, 4 and 5 in turn.
 */
package pairing;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.bracket.StandingsManager;
import app.forecast.ForecastManager;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.Pair;
import app.match.model.PairList;
import app.match.model.Section;
import app.match.model.Stage;
import app.match.model.Team;
import app.match.model.TeamSlot;
import strategy.PairingStrategy;

public class RetryPairing extends PairingStrategy {
    /**
     * onTeamSelected uses this as its base round. generatePairings takes its slots from the
     * current page's stage id instead.
     */
    private int round = 2;

    public RetryPairing(ForecastManager provider) {
        super(provider);
    }

    @Override
    public int getRound() {
        return round;
    }

    // Random picks until a valid one is found; null after 50 failed tries
    private TeamSlot findCandidate(TeamSlot winnerSlot, PairList runnersUp, List<Team> usedOpponents) {
        // Once usedOpponents holds 7 teams, fallbackSlot decides instead of a random pick.
        // Otherwise up to 50 random picks are tested, and null after the 50th makes the caller
        // switch to the shuffle.
        int count = 0;
        while(true) {
            if(usedOpponents.size()==7)
                return fallbackSlot(runnersUp, usedOpponents);
            // Each pick is uniform over all runners-up, including teams already in usedOpponents,
            // so rejecting them is left to isValidPairing.
            int index = random.nextInt(runnersUp.getPairs().length);
            TeamSlot candidate = runnersUp.getPairs()[index];
            boolean valid = isValidPairing(winnerSlot, candidate, usedOpponents);
            if(valid) return candidate;
            count++;
            if(count==50) return null;
        }
    }

    @Override

    public void generatePairings(StandingsManager manager) {
        ForecastManager provider = manager.getProvider();
        List<MatchSlot> allSlots = provider.getMatches();
        Stage stage = manager.getPresenter().getCurrentPage().getMatchGroup();
        // Inherited state: index 0 receives the winners list and index 1 the runners-up list built
        // below.
        this.pairLists = new PairList[2];

        MatchSlot[] slots = provider.getMatchesByRound(stage.getId());
        // A home team already set on the first slot marks a redraw, which later triggers the reset
        // of stage 3 and above.
        boolean pairingExists = !(slots[0].getMatch().getHome()==null);
        List<Section> sections = provider.getStandings();

        PairList winners = new PairList();
        TeamSlot[] winnerSlots = new TeamSlot[sections.size()];
        // Every section needs at least two seedings. Index 0 feeds the winners list and index 1
        // feeds the runners-up list, both in section order.
        for(int i=0;i<sections.size();i++) {
            TeamSlot s = new TeamSlot();
            s.setTeam(sections.get(i).getSeedings().get(0).getTeam());
            s.setSection(sections.get(i));
            winnerSlots[i] = s;
        }
        winners.setPairs(winnerSlots);

        PairList runnersUp = new PairList();
        TeamSlot[] runnerUpSlots = new TeamSlot[sections.size()];
        for(int i=0;i<sections.size();i++) {
            TeamSlot s = new TeamSlot();
            s.setTeam(sections.get(i).getSeedings().get(1).getTeam());
            s.setSection(sections.get(i));
            runnerUpSlots[i] = s;
        }
        runnersUp.setPairs(runnerUpSlots);

        pairLists[0] = winners; pairLists[1] = runnersUp;

        this.pairs = new Pair[winners.getPairs().length];

        List<Team> usedOpponents = new ArrayList<>(runnersUp.getPairs().length);
        boolean limitReached = false;
        for(int i=0;i<this.pairs.length;i++) {
            Pair pair = new Pair();
            TeamSlot first = winners.getPairs()[i];
            TeamSlot opponent = findCandidate(first,runnersUp,usedOpponents);
            // A null ends the validated search. Any pairs built so far are overwritten by the
            // fallback below, which starts again at index 0.
            if(opponent==null) {
                limitReached = true;
                break;
            }
            usedOpponents.add(opponent.getTeam());
            pair.setFirst(first);
            pair.setSecond(opponent);
            this.pairs[i] = pair;
        }

        // Random pairing
        if(limitReached) {
            Log.d("draww", "reapeat");
            for(Pair p : this.pairs) { }

            // Generate lists
            int[] options = new int[runnersUp.getPairs().length];
            for(int i=0;i<options.length;i++)
                options[i] = i;

            int[] filled = new int[runnersUp.getPairs().length];
            for(int i=0;i<filled.length;i++)
                filled[i] = -1;

            // filled stays -1 until a position is chosen, so each availableIndices call sees the
            // choices so far. One of its returned entries is taken at random.
            for(int i=0;i<options.length;i++) {
                int[] remaining = availableIndices(options, filled);
                filled[i] = remaining[random.nextInt(remaining.length)];
            }

            // Generate pairs using filled list
            for(int i=0;i<this.pairs.length;i++) {
                Pair pair = new Pair();
                TeamSlot first = winners.getPairs()[i];
                // Winner i meets runnersUp[filled[i]]; this path makes no isValidPairing call.
                TeamSlot opponent = runnersUp.getPairs()[filled[i]];
                if(opponent==null)
                    return;
                usedOpponents.add(opponent.getTeam());
                pair.setFirst(first);
                pair.setSecond(opponent);
                this.pairs[i] = pair;
            }
        }

        // k = 2i, so pair 0 fills slots 0 and 1 and pair 3 fills slots 6 and 7; the slot array
        // needs two entries per pair. The runner-up hosts slot k and the winner hosts slot k+1.
        for(int i=0,k=0;i<this.pairs.length;i++,k+=2) {
            Pair pair = this.pairs[i];
            slots[k].getMatch().setHome(pair.getSecond().getTeam());
            slots[k].getMatch().setAway(pair.getFirst().getTeam());
            slots[(k+1)].getMatch().setHome(pair.getFirst().getTeam());
            slots[(k+1)].getMatch().setAway(pair.getSecond().getTeam());
        }

        for(MatchSlot slot : slots)
            provider.saveMatch(slot);

        // Only on a redraw: every match with stage id 3 or more loses both teams and gets its four
        // result fields set to -1, then is saved.
        if(pairingExists) {
            for (int i = 0; i < allSlots.size(); i++) {
                Match match = allSlots.get(i).getMatch();
                if (match.getStage().getId() >= 3) {
                    match.setHome(null);
                    match.setAway(null);
                    match.setMatchday(-1);
                    match.setHomeSlot(-1);
                    match.setAwaySlot(-1);
                    match.setHomeGoals(-1);
                    provider.saveMatch(allSlots.get(i));
                }
            }
        }
    }

    @Override
    public void onTeamSelected(StandingsManager manager, Match match) {
        // Keeps the round-2 slots of the selected match's team. slots[0] must exist, because its
        // pairing number is read before advance is checked.
        MatchSlot[] slots = manager.filterByTeam(match, manager.getProvider().getMatchesByRound(round));
        Team advance = manager.getAdvancingTeam(slots);
        int pair = slots[0].getMatch().getPairing();

        if(advance==null)
            return;

        // The pairing number locates the next-round slots. The last argument is false for rounds 3
        // and 4 and true only for round 5.
        slots = manager.filterByRound(pair, manager.getProvider().getMatchesByRound(round+1), false);
        if(slots==null) return;
        // Controlla che non sia già stata inserita
        if(!manager.containsTeam(advance, slots)) {
            // A deeper round is tried only when the team was newly assigned here. If it was
            // already present, propagation stops at this round.
            manager.assignTeam(advance, pair, slots);
            manager.getProvider().saveMatches(slots);

            // The same step repeats on the freshly saved slots: their advancing team and pairing
            // number drive the lookup in round + 2.
            advance = manager.getAdvancingTeam(slots);
            pair = slots[0].getMatch().getPairing();

            if(advance==null)
                return;

            slots = manager.filterByRound(pair, manager.getProvider().getMatchesByRound(round+2), false);
            if(slots==null) return;
            if(!manager.containsTeam(advance, slots)) {
                manager.assignTeam(advance, pair, slots);
                manager.getProvider().saveMatches(slots);

                advance = manager.getAdvancingTeam(slots);
                pair = slots[0].getMatch().getPairing();
                if(advance==null)
                    return;
                slots = manager.filterByRound(pair, manager.getProvider().getMatchesByRound(round+3), true);
                if(slots==null) return;
                if(!manager.containsTeam(advance, slots)) {
                    manager.assignTeam(advance, pair, slots);
                    manager.getProvider().saveMatches(slots);
                }
            }
        }
    }
}
