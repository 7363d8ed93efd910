/*
 * Draws a knockout stage from group standings and carries results forward through later rounds.
 * pairTeams sorts unfinished sections, takes each section's first and second seedings, and gives
 * every group winner a random runner-up that isAllowed accepts; if any winner gets none, a
 * shuffled order of runners-up is used instead. The pairs fill the current page's stage slots and
 * are saved, and a redraw clears every later match. onMatchResult resolves the advancer of the tie
 * a result belongs to and places it in the next round, then repeats for up to three rounds, saving
 * each round before resolving the next. The inherited pairLists, pairs and random are shared by
 * these steps.
 */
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
    /**
     * Stage id this step belongs to: onMatchResult reads matches of round through round + 3, and a
     * redraw clears every match whose stage id is greater than it.
     */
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

        // roundSlots[0] is read before the null check on winner, so the filtered array must hold
        // at least one slot even when no advancer is resolved yet.
        MatchSlot[] roundSlots = layout.filterByRound(match, layout.getRepository().getMatchesByRound(round));

        Team winner = layout.resolveAdvancer(roundSlots);
        int pairing = roundSlots[0].getMatch().getPairing();

        if (winner == null) return;

        // The pairing number of the finished tie selects the next round's slots; the last argument
        // is false for round + 1 and round + 2 and true only for round + 3.
        MatchSlot[] advance = layout.filterByTeam(pairing, layout.getRepository().getMatchesByRound(round + 1), false);

        // A null result means no target slots were found, and the chain ends without touching
        // later rounds.
        if (advance == null) return;

        // When the winner is already placed, the method returns here, so a repeated result neither
        // reassigns the team nor pushes it further.
        if (layout.containsTeam(winner, advance)) return;

        layout.assignTeam(winner, pairing, advance);

        // Each round is saved as soon as its team is assigned, so an early return further down
        // still leaves the earlier rounds stored.
        layout.getRepository().saveMatches(advance);

        // The same steps repeat one round later, with the slots just filled acting as the tie and
        // advance[0] supplying the next pairing number.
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

        // This is the last round reached: the chain stops after round + 3.
        MatchSlot[] advance3 = layout.filterByTeam(pairing3, layout.getRepository().getMatchesByRound(round + 3), true);

        if (advance3 == null) return;

        if (layout.containsTeam(winner3, advance3)) return;

        layout.assignTeam(winner3, pairing3, advance3);

        layout.getRepository().saveMatches(advance3);

    }

    /**
     * The stage comes from the listener's current page, so the slots written here are that stage's
     * matches, while the redraw reset compares against round.
     */
    @Override
    public void pairTeams(BracketLayout layout) {
        ForecastRepository repository = layout.getRepository();
        List<MatchSlot> slots = repository.getMatches();

        Stage stage = layout.getListener().getCurrentPage().getGroupInfo();


        MatchSlot[] stageSlots = repository.getMatchesByRound(stage.getId());

        // Only the first slot is checked, before any slot is rewritten, so the flag reflects the
        // state before this draw; stageSlots must not be empty.
        boolean alreadyDrawn = stageSlots[0].getMatch().getHome() != null;


        // Index 0 will hold the group winners and index 1 the runners-up, both in section order.
        pairLists = new PairList[2];


        List<Section> sections = repository.getStandings();


        // Unfinished sections are re-sorted against all matches before their seedings are read;
        // finished sections keep their stored order.
        for (Section section : sections) {
            if (section != null && !section.isFinished()) {
                layout.sortStandings(section, slots);
            }
        }

        PairList winners = new PairList();
        TeamSlot[] winnerSlots = new TeamSlot[sections.size()];
        for (int a = 0; a < winnerSlots.length; a++) {
            TeamSlot winnerSlot = new TeamSlot();
            // Every section must hold at least two seedings. winners takes index 0 and runnersUp
            // takes index 1.
            winnerSlot.setTeam(sections.get(a).getSeedings().get(0).getTeam());
            winnerSlot.setSection(sections.get(a));
            winnerSlots[a] = winnerSlot;
        }
        winners.setPairs(winnerSlots);


        PairList runnersUp = new PairList();
        TeamSlot[] runnerUpSlots = new TeamSlot[sections.size()];
        for (int a = 0; a < runnerUpSlots.length; a++) {
            TeamSlot runnerUpSlot = new TeamSlot();
            runnerUpSlot.setTeam(sections.get(a).getSeedings().get(1).getTeam());
            runnerUpSlot.setSection(sections.get(a));
            runnerUpSlots[a] = runnerUpSlot;
        }
        runnersUp.setPairs(runnerUpSlots);

        pairLists[0] = winners;
        pairLists[1] = runnersUp;


        // One pair per group winner; runnersUp has the same length, since both arrays are sized by
        // the section count.
        pairs = new Pair[winners.getPairs().length];


        List<Team> usedOpponents = new ArrayList<Team>(runnersUp.getPairs().length);
        boolean drawFailed = false;

        // Each group winner gets a random runner-up opponent. usedOpponents records the opponents
        // already used so none is handed out twice.
        for (int h = 0; h < pairs.length; h++) {
            Pair pair = new Pair();
            TeamSlot first = null;
            TeamSlot opponent = null;
            first = winners.getPairs()[h];
            opponent = findOpponent(first, runnersUp, usedOpponents);
            // The first winner without an accepted opponent stops the loop; entries already in
            // pairs stay until the fallback overwrites every index.
            if (opponent == null) {
                drawFailed = true;
                break;
            }
            usedOpponents.add(opponent.getTeam());
            pair.setFirst(first);
            pair.setSecond(opponent);
            pairs[h] = pair;
        }

        if (drawFailed) {

            Log.d("draww", "reapeat");

            for (Pair ignored : pairs) {
            }

            // no valid draw found: fall back to a random permutation
            int count = runnersUp.getPairs().length;
            // indices holds 0 to count - 1, the candidate positions in runnersUp.
            int[] indices = new int[count];
            for (int index = 0; index < count; index++) {
                indices[index] = index;
            }
            int orderLength = runnersUp.getPairs().length;
            int[] order = new int[orderLength];
            for (int index = 0; index < orderLength; index++) {
                order[index] = -1;
            }


            // Each position takes one entry drawn uniformly from what remainingIndices returns for
            // the current order.
            for (int position = 0; position < count; position++) {

                int[] remaining = remainingIndices(indices, order);

                int picked = remaining[random.nextInt(remaining.length)];

                order[position] = picked;
            }

            // The fallback takes runnersUp in the shuffled order without calling isAllowed.
            // usedOpponents still holds the entries from the failed attempt.
            for (int h = 0; h < pairs.length; h++) {

                Pair pair = new Pair();
                TeamSlot first = null;
                TeamSlot opponent = null;
                first = winners.getPairs()[h];
                // h runs up to pairs.length, which equals the runners-up count, so order[h] always
                // has a value here.
                opponent = runnersUp.getPairs()[order[h]];


                // Returning here leaves stageSlots unwritten and nothing saved.
                if (opponent == null) {
                    return;
                }
                usedOpponents.add(opponent.getTeam());
                pair.setFirst(first);
                pair.setSecond(opponent);
                pairs[h] = pair;
            }
        }

        // Pair k fills stageSlots[2k] with the runner-up at home and stageSlots[2k+1] with the group
        // winner at home. So stageSlots needs twice as many slots as there are pairs.
        int a = 0;
        // Example: with 8 pairs, pair k = 1 writes stageSlots[2] and stageSlots[3], and the last
        // pair writes stageSlots[14] and stageSlots[15].
        for (int k = 0; k < pairs.length; k++) {
            Pair pair = pairs[k];
            stageSlots[a].getMatch().setHome(pair.getSecond().getTeam());
            stageSlots[a++].getMatch().setAway(pair.getFirst().getTeam());
            stageSlots[a].getMatch().setHome(pair.getFirst().getTeam());
            stageSlots[a++].getMatch().setAway(pair.getSecond().getTeam());
        }

        // Every slot of the stage is saved, including any beyond those the pairs filled.
        for (MatchSlot slot : stageSlots) repository.saveMatch(slot);

        // When a draw already existed, every match of a later stage is cleared to null teams and
        // -1 results, then saved.
        if (alreadyDrawn) {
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
     * Draws random runners-up until isAllowed accepts one for this winner, and returns null after
     * 50 rejected draws, which sends pairTeams to its fallback. Duplicates can be drawn; they are
     * only rejected through isAllowed, which receives usedOpponents.
     */
    private TeamSlot findOpponent(TeamSlot winnerSlot, PairList runnersUp, List<Team> usedOpponents) {
        int attempts = 0;
        TeamSlot opponent = null;
        do {

            // The counter is checked before each draw, so at most 50 draws are made.
            if (attempts == 50) {
                return null;
            } else {
                // Once seven opponents are taken, pickRemaining's result is returned directly,
                // without going through isAllowed.
                if (usedOpponents.size() == 7) {
                    return pickRemaining(runnersUp, usedOpponents);
                }
                opponent = runnersUp.getPairs()[random.nextInt(runnersUp.getPairs().length)];
                attempts++;
            }
        } while (!isAllowed(winnerSlot, opponent, usedOpponents));
        return opponent;
    }


}
