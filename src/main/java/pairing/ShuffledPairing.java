/*
 * Draws round 3 from the winners of the round-2 ties once none is unresolved; otherwise it only
 * shows a short toast with the open count. The winners are tagged with their tie's pairing number
 * and put in random order. They are taken two at a time into four pairs and written as two legs
 * into the current page's slots, where x and y hold the home and away team's pairing number. On a
 * redraw, later stages are cleared and this stage's results reset; on a first draw, only the new
 * slots are saved.
 */
package pairing;

import android.content.Context;
import android.widget.Toast;

import com.mideto.fenix.championsleague.R;

import java.util.List;

import app.bracket.StandingsManager;
import app.forecast.ForecastManager;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.Pair;
import app.match.model.PairList;
import app.match.model.Stage;
import app.match.model.TeamSlot;
import strategy.PairingStrategy;

public class ShuffledPairing extends PairingStrategy {
    private int round = 3;

    public ShuffledPairing(ForecastManager provider) {
        super(provider);
    }

    @Override
    public int getRound() {
        return round;
    }

    @Override
    public void generatePairings(StandingsManager manager) {
        Context context = manager.getContext();
        ForecastManager provider = manager.getProvider();
        List<MatchSlot> allSlots = provider.getMatches();
        Stage stage = manager.getPresenter().getCurrentPage().getMatchGroup();
        List<MatchSlot[]> groups = provider.groupByStage(provider.getMatchesByRound(round-1));
        // The slots come from the current page's stage id, while the ties come from round - 1 = 2.
        MatchSlot[] slots = provider.getMatchesByRound(stage.getId());

        // A home team on the first slot means a draw already exists, which selects the reset
        // branch further down.
        boolean pairingExists = !(slots[0].getMatch().getHome()==null);
        int unresolved = manager.countUnresolved(groups);
        String plural;

        if(unresolved<=0) {
            this.pairLists = new PairList[1];

            // Collect the winner of each two-legged tie
            PairList current = new PairList();
            TeamSlot[] slots0 = new TeamSlot[groups.size()];
            for(int i=0;i<groups.size();i++) {
                Match leg1, leg2;
                if(!groups.get(i)[0].getMatch().isFinished()) {
                    leg1 = groups.get(i)[0].getMatch();
                    leg2 = groups.get(i)[1].getMatch();
                }
                else {
                    leg1 = groups.get(i)[1].getMatch();
                    leg2 = groups.get(i)[0].getMatch();
                }
                TeamSlot winnerSlot = new TeamSlot();
                // The tie's pairing number is stored as the winner's position and later becomes an
                // x or y position.
                int pair = leg1.getPairing();
                int res1 = leg1.getMatchday();
                int res2 = leg2.getHomeSlot();
                int res3 = leg2.getMatchday();
                int res4 = leg1.getHomeSlot();
                int total1 = res1 + res2;
                int total2 = res3 + res4;

                // On equal sums the single values decide
                if(total1 == total2) {
                    total1 = leg2.getHomeSlot();
                    total2 = leg1.getHomeSlot();
                }

                if(total1 > total2)
                    winnerSlot.setTeam(leg1.getHome());
                else if(total1 < total2)
                    winnerSlot.setTeam(leg1.getAway());
                else {
                    // Reached only when both comparisons are equal. Leg2's getAwaySlot and
                    // getHomeGoals values then decide.
                    if(leg2.getAwaySlot() > leg2.getHomeGoals())
                        winnerSlot.setTeam(leg2.getHome());
                    else winnerSlot.setTeam(leg2.getAway());
                }
                winnerSlot.setPosition(pair);
                slots0[i] = winnerSlot;
            }
            current.setPairs(slots0);

            pairLists[0] = current;

            // Generate lists
            int[] options = new int[current.getPairs().length];
            for(int i=0;i<options.length;i++)
                options[i] = i;

            int[] filled = new int[current.getPairs().length];
            for(int i=0;i<filled.length;i++)
                filled[i] = -1;

            // filled holds -1 until set, so availableIndices sees which positions are already
            // chosen. Each step takes one of its returned entries at random.
            for(int i=0;i<options.length;i++) {
                int[] choose = availableIndices(options, filled);
                filled[i] = choose[random.nextInt(choose.length)];
            }

            // Generate pairs using filled list
            this.pairs = new Pair[4];
            for(int i=0,k=0;i<this.pairs.length;i++,k+=2) {
                Pair pair = new Pair();
                TeamSlot first = current.getPairs()[filled[k]];
                TeamSlot second = current.getPairs()[filled[k+1]];
                pair.setFirst(first);
                pair.setSecond(second);
                this.pairs[i] = pair;
            }

            // Store to offsetted nodes
            for(int i=0,k=0;i<this.pairs.length;i++,k+=2) {
                Pair pair = this.pairs[i];
                slots[k].getMatch().setHome(pair.getFirst().getTeam());
                slots[k].setXPos(pair.getFirst().getPosition());
                slots[k].getMatch().setAway(pair.getSecond().getTeam());
                slots[k].setYPos(pair.getSecond().getPosition());
                slots[(k+1)].getMatch().setHome(pair.getSecond().getTeam());
                slots[(k+1)].setXPos(pair.getSecond().getPosition());
                slots[(k+1)].getMatch().setAway(pair.getFirst().getTeam());
                slots[(k+1)].setYPos(pair.getFirst().getPosition());
            }

            // A redraw clears teams, positions and result fields of later stages, and only result
            // fields of this stage.
            if(pairingExists) {
                // On a redraw, the new slots are saved as the allSlots entries whose stage id
                // equals round. The else branch saves them only on a first draw.
                for (int i = 0; i < allSlots.size(); i++) {
                    Match match = allSlots.get(i).getMatch();
                    long stageId = match.getStage().getId();
                    if (stageId > round) {
                        allSlots.get(i).setXPos(0);
                        allSlots.get(i).setYPos(0);
                        match.setHome(null);
                        match.setAway(null);
                        match.setMatchday(-1);
                        match.setHomeSlot(-1);
                        match.setAwaySlot(-1);
                        match.setHomeGoals(-1);
                        provider.saveMatch(allSlots.get(i));
                    } else if (stageId == round) {
                        match.setMatchday(-1);
                        match.setHomeSlot(-1);
                        match.setAwaySlot(-1);
                        match.setHomeGoals(-1);
                        provider.saveMatch(allSlots.get(i));
                    }
                }
            }
            else {
                for(MatchSlot slot : slots)
                    provider.saveMatch(slot);
            }
        } else {
            // A count of exactly one picks the singular string and any other count the plural. The
            // toast shows the count, a space, then that string.
            plural = (unresolved==1)? context.getResources().getString(R.string.unresolvedPairing) : context.getResources().getString(R.string.unresolvedPairings);
            Toast.makeText(context, unresolved + " " + plural, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTeamSelected(StandingsManager manager, Match match) { }
}
