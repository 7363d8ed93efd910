package app.pairing;

import android.content.Context;
import android.widget.Toast;

import com.mideto.fenix.championsleague.R;

import java.util.List;

import app.bracket.BracketLayout;
import draw.DrawStep;
import app.forecast.ForecastRepository;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.Pair;
import app.match.model.PairList;
import app.match.model.Stage;
import app.match.model.TeamSlot;

/**
 * Draws round 18 at random from the winners of the round-17 ties. Each drawn pair plays two legs,
 * with home and away swapped.
 */
public class RandomPairing18 extends DrawStep
{
    private int pairedRound;

    public RandomPairing18(ForecastRepository repository)
    {
        super(repository);
        pairedRound = 18;
    }

    @Override
    public int getDrawRound()
    {
        return pairedRound;
    }

    @Override
    public void advanceWinner(BracketLayout layout, Match entered) {}

    @Override
    public void makeDraw(BracketLayout layout)
    {
        Context context = layout.getContext();
        ForecastRepository repository = layout.getRepository();
        List<MatchSlot> allMatches = repository.getMatches();
        Stage tournamentStage = layout.getListener().getCompetition().getCurrentStage();
        // Each array holds the two legs of one round-17 tie.
        List<MatchSlot[]> quarterfinals = repository.groupByStage(repository.findMatchesByRound(pairedRound - 1));
        MatchSlot[] semifinals = repository.getMatchesByRound(tournamentStage.getRound());

        // This must be read before the slots are overwritten below. A home team already set means
        // this round was drawn before, so later rounds get cleared.
        boolean resetNeeded = semifinals[0].getMatch().getHomeTeam() != null;

        int undone = layout.countDecided(quarterfinals);

        if (undone > 0) // not all ties are resolved yet: report how many
        {
            // The singular resource is used for exactly one unresolved tie, the plural one
            // otherwise.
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

                // The leg not flagged as second leg counts as the first, in whichever order the
                // two legs arrive.
                if (quarterfinals.get(matchIndex)[0].getMatch().isSecondLeg() == false)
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
                int position = firstMatch.getNumber();
                // The aggregate is built per team. The first-leg home side adds its home goals to
                // its away goals in the second leg. For example, 2-1 then 1-0 to the other side
                // gives 2-2.
                int scoreFirst = firstMatch.getHomeGoals() + secondMatch.getAwayGoals();
                int scoreSecond = secondMatch.getHomeGoals() + firstMatch.getAwayGoals();

                // A level aggregate falls back to away goals. In that example the first-leg home
                // side scored 0 away and the other side 1, so the other side goes through.
                if (scoreFirst == scoreSecond)
                {
                    scoreFirst = secondMatch.getAwayGoals();
                    scoreSecond = firstMatch.getAwayGoals();
                }

                if (scoreFirst > scoreSecond)
                    winner.setTeam(firstMatch.getHomeTeam());
                else if (scoreFirst < scoreSecond)
                    winner.setTeam(firstMatch.getAwayTeam());
                else
                {
                    // If the tie is still level, second-leg penalties decide. Equal penalty counts
                    // go to the second leg's away team.
                    if (secondMatch.getHomePenalties() > secondMatch.getAwayPenalties())
                        winner.setTeam(secondMatch.getHomeTeam());
                    else
                        winner.setTeam(secondMatch.getAwayTeam());
                }

                // The winner's source position is the first leg's match number.
                winner.setPosition(position);
                prevMatches[matchIndex] = winner;
            }

            prev.setSlots(prevMatches);
            pairLists[0] = prev; // set PairList after count

            // prevPick becomes a random order of winner indices. A value of -1 marks a pick not
            // yet made, and each step chooses from what remainingIndices returns.
            int[] prevOrder = new int[prev.getSlots().length];

            for (int i = 0; i < prevOrder.length; i++)
                prevOrder[i] = i;

            int[] prevPick = new int[prev.getSlots().length];

            for (int i = 0; i < prevPick.length; i++)
                prevPick[i] = -1;

            for (int i = 0; i < prevOrder.length; i++)
            {
                int[] prevOrderLimited = remainingIndices(prevOrder, prevPick);
                prevPick[i] = prevOrderLimited[random.nextInt(prevOrderLimited.length)];
            }

            // Four pairs consume eight picks, so at least eight winners are needed. The pairs then
            // fill eight slots.
            pairs = new Pair[4];
            int nextIndex = 0, prevIndex = 0, leftIndex, rightIndex;

            while (nextIndex < pairs.length)
            {
                Pair match = new Pair();
                leftIndex = prevPick[prevIndex]; // get prev pick index from ascending list -> get prev pick from prevMatches array
                prevIndex++;
                rightIndex = prevPick[prevIndex]; // get prev pick index from ascending list -> get prev pick from prevMatches array
                prevIndex++;

                match.setFirst(prev.getSlots()[leftIndex]); // set firstClub
                match.setSecond(prev.getSlots()[rightIndex]); // set secondClub
                pairs[nextIndex] = match; // set Pair
                nextIndex++;
            }

            // set pairs to bracket 0 -> 1 -> 2 -> 3 -> ...
            int matchIndex = 0;

            for (int pairIndex = 0; pairIndex < pairs.length; pairIndex++)
            {
                Pair match = pairs[pairIndex];

                // In the first leg the first drawn team is at home. The next slot is the return
                // leg, with sides and sources swapped.
                semifinals[matchIndex].getMatch().setHomeTeam(match.getFirst().getTeam());
                semifinals[matchIndex].setHomeSource(match.getFirst().getPosition());
                semifinals[matchIndex].getMatch().setAwayTeam(match.getSecond().getTeam());
                semifinals[matchIndex].setAwaySource(match.getSecond().getPosition());

                matchIndex++;

                semifinals[matchIndex].getMatch().setHomeTeam(match.getSecond().getTeam());
                semifinals[matchIndex].setHomeSource(match.getSecond().getPosition());
                semifinals[matchIndex].getMatch().setAwayTeam(match.getFirst().getTeam());
                semifinals[matchIndex].setAwaySource(match.getFirst().getPosition());

                matchIndex++;
            }

            // On a redraw, every source is set to 0. Later rounds lose their teams and results,
            // and this round keeps its teams but has its results cleared to -1. Each match touched
            // here is saved.
            if (resetNeeded == true)
            {
                for (int x = 0; x < allMatches.size(); x++)
                {
                    allMatches.get(x).setHomeSource(0);
                    allMatches.get(x).setAwaySource(0);

                    Match match = allMatches.get(x).getMatch();

                    if (match.getStage().getRound() > pairedRound)
                    {
                        match.setHomeTeam(null);
                        match.setAwayTeam(null);
                        match.setHomeGoals(-1);
                        match.setAwayGoals(-1);
                        match.setHomePenalties(-1);
                        match.setAwayPenalties(-1);
                        repository.saveMatch(allMatches.get(x));
                    }
                    else if (match.getStage().getRound() == pairedRound)
                    {
                        match.setHomeGoals(-1);
                        match.setAwayGoals(-1);
                        match.setHomePenalties(-1);
                        match.setAwayPenalties(-1);
                        repository.saveMatch(allMatches.get(x));
                    }
                }
            }
            else
            {
                // On a first draw only the new pairings are written.
                for (MatchSlot match : semifinals)
                    repository.saveMatch(match);
            }
        }
    }
}
