/*
 * Draws round 18 once every round-17 tie is settled. It derives each tie's winner from its two
 * legs, shuffles the winners and writes four two-legged pairs into the current stage's slots. If
 * countDecided reports open ties, it only shows a toast with their count.
 */
package app.pairing;

import android.content.Context;
import android.widget.Toast;

import com.mideto.fenix.championsleague.R;

import java.util.List;

import app.bracket.BracketLayout;
import app.draw.DrawStep;
import app.forecast.ForecastRepository;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.Pair;
import app.match.model.PairList;
import app.match.model.Stage;
import app.match.model.TeamSlot;

public class RandomPairing18 extends DrawStep
{
    /**
     * Round number returned by getRound; pairTeams reads round 17 as pairedRound - 1 and clears
     * the stages above this one on a redraw.
     */
    private int pairedRound;

    public RandomPairing18(ForecastRepository repository)
    {
        super(repository);
        pairedRound = 18;
    }

    @Override
    public int getRound()
    {
        return pairedRound;
    }

    @Override
    public void onMatchResult(BracketLayout layout, Match entered) {}

    @Override
    public void pairTeams(BracketLayout layout)
    {
        Context context = layout.getContext();
        ForecastRepository repository = layout.getRepository();
        List<MatchSlot> allMatches = repository.getMatches();
        Stage tournamentStage = layout.getListener().getCurrentPage().getGroupInfo();
        // groupByStage yields one array per round-17 tie, and elements 0 and 1 of each are read
        // below, so every tie needs two legs.
        List<MatchSlot[]> quarterfinals = repository.groupByStage(repository.getMatchesByRound(pairedRound - 1));
        MatchSlot[] semifinals = repository.getMatchesByRound(tournamentStage.getId());

        // A home team already in the first slot marks an earlier draw and selects the reset branch
        // at the end.
        boolean resetNeeded = semifinals[0].getMatch().getHome() != null;

        int undone = layout.countDecided(quarterfinals);

        if (undone > 0) // not all ties are resolved yet: report how many
        {
            // The count is followed by the singular string for exactly one and the plural one
            // otherwise, so 3 gives "3 " and the plural text.
            String message = undone + " " + (undone == 1 ? context.getResources().getString(R.string.unresolvedPairing) : context.getResources().getString(R.string.unresolvedPairings));
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        else
        {
            pairLists = new PairList[1];

            PairList prev = new PairList();
            TeamSlot[] prevMatches = new TeamSlot[quarterfinals.size()];

            for (int matchIndex = 0; matchIndex < quarterfinals.size(); matchIndex++)
            {
                Match firstMatch, secondMatch;

                // Leg 0 serves as firstMatch while it is not marked finished, and otherwise the
                // legs swap; firstMatch's home and away teams decide which side each total belongs
                // to.
                if (quarterfinals.get(matchIndex)[0].getMatch().isFinished() == false)
                {
                    firstMatch = quarterfinals.get(matchIndex)[0].getMatch();
                    secondMatch = quarterfinals.get(matchIndex)[1].getMatch();
                }
                else
                {
                    firstMatch = quarterfinals.get(matchIndex)[1].getMatch();
                    secondMatch = quarterfinals.get(matchIndex)[0].getMatch();
                }

                TeamSlot winner = new TeamSlot();

                // place and score
                int position = firstMatch.getPairing();
                // Each total adds one leg's matchday to the other leg's homeSlot. For example,
                // firstMatch with matchday 2 and homeSlot 1 and secondMatch with matchday 1 and
                // homeSlot 2 give 4 against 2, so firstMatch's home team wins.
                int scoreFirst = firstMatch.getMatchday() + secondMatch.getHomeSlot();
                int scoreSecond = secondMatch.getMatchday() + firstMatch.getHomeSlot();

                // On equal totals, only the homeSlot values are compared: secondMatch's for the
                // first side and firstMatch's for the second.
                if (scoreFirst == scoreSecond)
                {
                    scoreFirst = secondMatch.getHomeSlot();
                    scoreSecond = firstMatch.getHomeSlot();
                }

                if (scoreFirst > scoreSecond)
                    winner.setTeam(firstMatch.getHome());
                else if (scoreFirst < scoreSecond)
                    winner.setTeam(firstMatch.getAway());
                else
                {
                    // If the sides are still level, a strictly greater awaySlot than homeGoals in
                    // secondMatch gives its home team; equality or less gives its away team.
                    if (secondMatch.getAwaySlot() > secondMatch.getHomeGoals())
                        winner.setTeam(secondMatch.getHome());
                    else
                        winner.setTeam(secondMatch.getAway());
                }

                // firstMatch's pairing number travels with the winner and becomes the XPos or YPos
                // of each slot the team fills.
                winner.setPosition(position);
                prevMatches[matchIndex] = winner;
            }

            prev.setPairs(prevMatches);
            pairLists[0] = prev; // set PairList after count

            int[] prevOrder = new int[prev.getPairs().length];

            for (int i = 0; i < prevOrder.length; i++)
                prevOrder[i] = i;

            int[] prevPick = new int[prev.getPairs().length];

            for (int i = 0; i < prevPick.length; i++)
                prevPick[i] = -1;

            // Each pass picks one of the indices that remainingIndices returns for the picks so
            // far, building the winner order one random choice at a time.
            for (int i = 0; i < prevOrder.length; i++)
            {
                int[] prevOrderLimited = remainingIndices(prevOrder, prevPick);
                prevPick[i] = prevOrderLimited[random.nextInt(prevOrderLimited.length)];
            }

            // Four pairs consume prevPick positions 0-1, 2-3, 4-5 and 6-7, so at least eight tie
            // winners are needed; any further winners go unpaired.
            pairs = new Pair[4];
            int nextIndex = 0, prevIndex = 0, leftIndex, rightIndex;

            while (nextIndex < pairs.length)
            {
                Pair match = new Pair();
                leftIndex = prevPick[prevIndex]; // get prev pick index from ascending list -> get prev pick from prevMatches array
                prevIndex++;
                rightIndex = prevPick[prevIndex]; // get prev pick index from ascending list -> get prev pick from prevMatches array
                prevIndex++;

                match.setFirst(prev.getPairs()[leftIndex]); // set firstClub
                match.setSecond(prev.getPairs()[rightIndex]); // set secondClub
                pairs[nextIndex] = match; // set Pair
                nextIndex++;
            }

            // set pairs to bracket 0 -> 1 -> 2 -> 3 -> ...
            int matchIndex = 0;

            // Pair k fills slots 2k and 2k+1 with home and away swapped, and each slot's XPos and
            // YPos follow its home and away teams' pairing numbers.
            for (int pairIndex = 0; pairIndex < pairs.length; pairIndex++)
            {
                Pair match = pairs[pairIndex];

                semifinals[matchIndex].getMatch().setHome(match.getFirst().getTeam());
                semifinals[matchIndex].setXPos(match.getFirst().getPosition());
                semifinals[matchIndex].getMatch().setAway(match.getSecond().getTeam());
                semifinals[matchIndex].setYPos(match.getSecond().getPosition());

                matchIndex++;

                semifinals[matchIndex].getMatch().setHome(match.getSecond().getTeam());
                semifinals[matchIndex].setXPos(match.getSecond().getPosition());
                semifinals[matchIndex].getMatch().setAway(match.getFirst().getTeam());
                semifinals[matchIndex].setYPos(match.getFirst().getPosition());

                matchIndex++;
            }

            // On a redraw, later rounds lose their teams, sources and results, and this round
            // keeps its new teams and sources but has its results cleared to -1. Each match
            // touched here is saved.
            if (resetNeeded == true)
            {
                for (int x = 0; x < allMatches.size(); x++)
                {
                    Match match = allMatches.get(x).getMatch();

                    if (match.getStage().getId() > pairedRound)
                    {
                        allMatches.get(x).setXPos(0);
                        allMatches.get(x).setYPos(0);
                        match.setHome(null);
                        match.setAway(null);
                        match.setMatchday(-1);
                        match.setHomeSlot(-1);
                        match.setAwaySlot(-1);
                        match.setHomeGoals(-1);
                        repository.saveMatch(allMatches.get(x));
                    }
                    else if (match.getStage().getId() == pairedRound)
                    {
                        match.setMatchday(-1);
                        match.setHomeSlot(-1);
                        match.setAwaySlot(-1);
                        match.setHomeGoals(-1);
                        repository.saveMatch(allMatches.get(x));
                    }
                }
            }
            else
            {
                // Without a redraw, only this round's slots are saved, and later rounds are left
                // alone.
                for (MatchSlot match : semifinals)
                    repository.saveMatch(match);
            }
        }
    }
}
