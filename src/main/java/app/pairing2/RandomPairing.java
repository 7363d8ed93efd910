/*
 * Draws a knockout round from the previous round's two-legged ties. Each tie's winner is worked
 * out from the numbers stored on its two legs. The winners are then shuffled, and consecutive ones
 * form four pairs that fill the current stage's slots. If any previous tie is undecided, a toast
 * shows the count and nothing changes. On a redraw, later stages are cleared and this round's
 * results reset before saving; otherwise only the stage's slots are saved.
 */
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

        Context context = layout.getContext();
        ForecastRepository repository = layout.getRepository();
        List<MatchSlot> slots = repository.getMatches();
        Stage stage = layout.getListener().getCurrentPage().getGroupInfo();
        List<MatchSlot[]> previousTies = repository.groupByStage(repository.getMatchesByRound(round - 1));
        // stageSlots come from the current page's stage, while the previous ties and the redraw
        // reset key off round.
        MatchSlot[] stageSlots = repository.getMatchesByRound(stage.getId());

        // Read before any slot is rewritten, and only from the first slot's home team.
        boolean alreadyDrawn = stageSlots[0].getMatch().getHome() != null;

        int undecided = layout.countDecided(previousTies);

        // The count picks the singular string when it is exactly 1 and the plural otherwise;
        // returning here saves nothing.
        if (undecided > 0) {
            Toast.makeText(context, String.valueOf(undecided) + (undecided == 1 ? " " + context.getResources().getString(R.string.unresolvedPairing) : " " + context.getResources().getString(R.string.unresolvedPairings)), Toast.LENGTH_SHORT).show();
            return;
        }

        pairLists = new PairList[1];
        PairList winners = new PairList();

        // One winner per tie; each tie must hold two legs, since tie[1] is read.
        TeamSlot[] winnerSlots = new TeamSlot[previousTies.size()];
        for (int i = 0; i < previousTies.size(); i++) {
            MatchSlot[] tie = previousTies.get(i);
            Match home;
            Match away;
            // Which leg is treated as home depends on whether tie[0] is finished. The comparisons
            // below rely on that choice.
            if (!tie[0].getMatch().isFinished()) {
                home = tie[0].getMatch();
                away = tie[1].getMatch();
            } else {
                home = tie[1].getMatch();
                away = tie[0].getMatch();
            }

            TeamSlot winnerSlot = new TeamSlot();
            // The home leg's pairing number becomes the winner's position, later written into XPos
            // or YPos.
            int pairing = home.getPairing();
            // Example: home.getMatchday()=2 and away.getHomeSlot()=1 give homeTotal=3.
            // away.getMatchday()=1 and home.getHomeSlot()=2 give awayTotal=3. That ties, so
            // homeTotal=1 and awayTotal=2, and home.getAway() goes through.
            int homeTotal = home.getMatchday() + away.getHomeSlot();
            int awayTotal = away.getMatchday() + home.getHomeSlot();
            if (homeTotal == awayTotal) {
                homeTotal = away.getHomeSlot();
                awayTotal = home.getHomeSlot();
            }
            if (homeTotal > awayTotal) {
                winnerSlot.setTeam(home.getHome());
            } else if (homeTotal < awayTotal) {
                winnerSlot.setTeam(home.getAway());
            } else {
                // Example: away.getAwaySlot()=4 and away.getHomeGoals()=3 pick away.getHome();
                // equal values pick away.getAway().
                if (away.getAwaySlot() > away.getHomeGoals()) {
                    winnerSlot.setTeam(away.getHome());
                } else {
                    winnerSlot.setTeam(away.getAway());
                }
            }
            winnerSlot.setPosition(pairing);
            winnerSlots[i] = winnerSlot;

        }

        winners.setPairs(winnerSlots);

        pairLists[0] = winners;

        //draw!
        int count = winners.getPairs().length;
        int[] indices = new int[count];
        for (int index = 0; index < count; index++) {
            indices[index] = index;
        }
        int orderLength = winners.getPairs().length;
        int[] order = new int[orderLength];
        for (int index = 0; index < orderLength; index++) {
            order[index] = -1;
        }


        // order is filled one index at a time from remainingIndices. The -1 entries mark positions
        // not yet drawn.
        for (int position = 0; position < count; position++) {

            int[] remaining = remainingIndices(indices, order);

            int picked = remaining[random.nextInt(remaining.length)];

            order[position] = picked;
        }

        // Four pairs read order[0] through order[7]. So previousTies needs at least eight groups,
        // and stageSlots at least eight slots.
        pairs = new Pair[4];
        // r advances two per pair: pair 0 takes order[0] and order[1], pair 3 takes order[6] and
        // order[7], and any winners further along order are not placed.
        for (int j = 0, r = 0; j < pairs.length; j++) {
            Pair pair = new Pair();
            TeamSlot first = winners.getPairs()[order[r++]];
            TeamSlot second = winners.getPairs()[order[r++]];
            pair.setFirst(first);
            pair.setSecond(second);
            pairs[j] = pair;
        }

        // each pair fills two consecutive slots, home and away swapped; a stage of single
        // matches has one slot per pair
        boolean twoLegs = stageSlots.length > pairs.length;
        for (int pairIndex = 0, index = 0; pairIndex < pairs.length; pairIndex++) {
            Pair pair = pairs[pairIndex];
            stageSlots[index].getMatch().setHome(pair.getFirst().getTeam());
            stageSlots[index].setXPos(pair.getFirst().getPosition());
            stageSlots[index].getMatch().setAway(pair.getSecond().getTeam());
            stageSlots[index++].setYPos(pair.getSecond().getPosition());
            if (twoLegs) {
            stageSlots[index].getMatch().setHome(pair.getSecond().getTeam());
            stageSlots[index].setXPos(pair.getSecond().getPosition());
            stageSlots[index].getMatch().setAway(pair.getFirst().getTeam());
            stageSlots[index++].setYPos(pair.getFirst().getPosition());
            }
        }

        // On a redraw, stages after this round lose their teams, positions and results, and this
        // round keeps its new teams and positions but gets -1 results.
        if (alreadyDrawn) {
            // Only entries of slots with a stage id of at least round are saved here; stageSlots
            // themselves are not saved in this branch.
            for (int k = 0; k < slots.size(); k++) {
                Match match = slots.get(k).getMatch();
                if (match.getStage().getId() > round) {
                    // Later stages also lose their bracket positions, which are reset to 0.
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
        } else for (MatchSlot slot : stageSlots) repository.saveMatch(slot);
    }


}
