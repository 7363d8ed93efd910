/*
 * Draws the round-17 ties from group standings and pushes advancers on from round-17 results into
 * rounds 18, 19 and 20. pairTeams takes each group's first and second seeding and pairs every
 * leader with a runner-up found by pickOpponent. If any pick fails, it falls back to a random
 * order built with remainingIndices. Each pair fills two consecutive slots with home and away
 * swapped, and a redraw clears every match whose stage id is above 17. onMatchResult walks the
 * later rounds in order and stops at the first round with no advancer or that already holds the
 * team.
 */
package app.pairing;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.bracket.BracketLayout;
import app.draw.DrawStep;
import app.forecast.ForecastRepository;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.Pair;
import app.match.model.PairList;
import app.match.model.Section;
import app.match.model.Seeding;
import app.match.model.Stage;
import app.match.model.Team;
import app.match.model.TeamSlot;

/**
 * Draws round 17 by pairing each group winner with a runner-up that isAllowed accepts. If no
 * such draw is found, it falls back to a plain random order.
 */
public class DrawPairing17 extends DrawStep
{
    /**
     * Round number returned by getRound; pairTeams also uses it as the cut-off above which matches
     * are cleared on a redraw.
     */
    private final int finalParticipants;

    public DrawPairing17(ForecastRepository repository)
    {
        super(repository);
        finalParticipants = 17;
    }

    /**
     * Returns a runner-up for the given leader, or null when 50 random tries all fail isAllowed;
     * enemies is only read here, and the caller adds each pick to it.
     */
    private TeamSlot pickOpponent(TeamSlot group, PairList opponents, List<Team> enemies)
    {
        for (int iteration = 0; iteration < 50; iteration++)
        {
            // Once seven teams are taken, the pick goes to pickRemaining instead of random
            // tries.
            if (enemies.size() == 7)
                return pickRemaining(opponents, enemies);

            // Draws with replacement, so the same slot can come up on several tries; only
            // isAllowed decides whether it is taken.
            TeamSlot candidate = opponents.getPairs()[random.nextInt(opponents.getPairs().length)];

            if (isAllowed(group, candidate, enemies))
                return candidate;
        }

        return null;
    }

    @Override
    public int getRound()
    {
        return finalParticipants;
    }

    @Override
    public void onMatchResult(BracketLayout layout, Match entered)
    {
        ForecastRepository repository = layout.getRepository();
        // Round-17 matches are narrowed to the entered tie, and the pairing of the first of them
        // later selects the round-18 matches through filterByTeam.
        MatchSlot[] finals = repository.getMatchesByRound(17L);
        finals = layout.filterByRound(entered, finals);
        Team finalist = layout.resolveAdvancer(finals);
        int finalNumber = finals[0].getMatch().getPairing();

        // Without an advancer the cascade stops here and rounds 18 to 20 stay as they are.
        if (finalist == null)
            return;

        MatchSlot[] rivalidad2c = layout.getRepository().getMatchesByRound(18L);
        rivalidad2c = layout.filterByTeam(finalNumber, rivalidad2c, false);

        if (rivalidad2c == null)
            return;
        // If the advancer is already placed, nothing later is touched, so entering the same result
        // again does not rewrite rounds 19 and 20.
        if (layout.containsTeam(finalist, rivalidad2c) == true)
            return;

        layout.assignTeam(finalist, finalNumber, rivalidad2c);
        layout.getRepository().saveMatches(rivalidad2c);

        // The same steps repeat for each later round: resolve the advancer of the updated tie,
        // find the next round's matches by that tie's pairing, and assign and save unless the team
        // is already there.
        Team semifinal2 = layout.resolveAdvancer(rivalidad2c);
        int semifinal2Number = rivalidad2c[0].getMatch().getPairing();

        if (semifinal2 == null) { return; }
        MatchSlot[] semifinals = layout.getRepository().getMatchesByRound(19L);
        semifinals = layout.filterByTeam(semifinal2Number, semifinals, false);

        if (semifinals == null)
            return;
        if (layout.containsTeam(semifinal2, semifinals) == true)
            return;

        layout.assignTeam(semifinal2, semifinal2Number, semifinals);
        layout.getRepository().saveMatches(semifinals);

        Team semifinal1 = layout.resolveAdvancer(semifinals);
        int semifinal1Number = semifinals[0].getMatch().getPairing();

        if (semifinal1 == null) { return; }

        MatchSlot[] rivalidad1c = layout.getRepository().getMatchesByRound(20L);
        rivalidad1c = layout.filterByTeam(semifinal1Number, rivalidad1c, true);

        if (rivalidad1c == null)
            return;
        if (layout.containsTeam(semifinal1, rivalidad1c) == true)
            return;

        layout.assignTeam(semifinal1, semifinal1Number, rivalidad1c);
        layout.getRepository().saveMatches(rivalidad1c);
    }

    @Override
    public void pairTeams(BracketLayout layout)
    {
        ForecastRepository repository = layout.getRepository();
        List<MatchSlot> allMatches = repository.getMatches();
        Stage tournamentStage = layout.getListener().getCurrentPage().getGroupInfo();
        // The slots written below are those of whatever stage the current page shows, not a fixed
        // round 17.
        MatchSlot[] finals = repository.getMatchesByRound(tournamentStage.getId());

        // A home team already in the first slot means an earlier draw, and it triggers clearing of
        // the rounds above 17 at the end.
        boolean resetNeeded = finals[0].getMatch().getHome() != null;

        pairLists = new PairList[2];
        List<Section> groups = repository.getStandings();

        for (Section group : groups)
        {
            if (group == null)
                continue;
            if (group.isFinished() == true)
                continue;
            layout.sortStandings(group, allMatches);
        }

        PairList prev1 = new PairList(); // lista de equipos clasificados
        TeamSlot[] prevMatches1 = new TeamSlot[groups.size()];

        // Seeding 0 of each group becomes the leader list, and in the next loop seeding 1 becomes
        // the runner-up list, so every group needs two seedings. The slot index equals the group
        // index in both lists.
        for (int gIndex = 0; gIndex < groups.size(); gIndex++)
        {
            TeamSlot leader = new TeamSlot();
            Seeding result = groups.get(gIndex).getSeedings().get(0);
            leader.setTeam(result.getTeam());
            leader.setSection(groups.get(gIndex));
            prevMatches1[gIndex] = leader;
        }

        prev1.setPairs(prevMatches1);

        PairList prev2 = new PairList(); // lista de equipos clasificados
        TeamSlot[] prevMatches2 = new TeamSlot[groups.size()];

        for (int gIndex = 0; gIndex < groups.size(); gIndex++)
        {
            TeamSlot second = new TeamSlot();
            Seeding result = groups.get(gIndex).getSeedings().get(1);
            second.setTeam(result.getTeam());
            second.setSection(groups.get(gIndex));
            prevMatches2[gIndex] = second;
        }

        prev2.setPairs(prevMatches2);

        pairLists[0] = prev1; // set PairList after count
        pairLists[1] = prev2; // set PairList after count

        pairs = new Pair[prev1.getPairs().length];
        // Runner-up teams already paired, in leader order; with eight groups, the eighth leader's
        // pick goes through pickRemaining.
        List<Team> histories = new ArrayList<>(prev2.getPairs().length);
        int nextIndex = 0;
        boolean errorState = false;

        while (nextIndex < pairs.length)
        {
            Pair match = new Pair();

            TeamSlot leftSide = prev1.getPairs()[nextIndex];
            TeamSlot rightSide = pickOpponent(leftSide, prev2, histories);

            // One failed pick drops the whole constrained draw; pairs already set stay in the
            // array until the fallback overwrites every index.
            if (rightSide == null)
            {
                errorState = true;
                break;
            }
            histories.add(rightSide.getTeam());

            match.setFirst(leftSide); // set firstClub
            match.setSecond(rightSide); // set secondClub
            pairs[nextIndex] = match; // set Pair
            nextIndex++;
        }

        if (errorState == true)
        {
            Log.d("draww", "reapeat");

            for (Pair prop : pairs) {}

            // The fallback fills prevPick one position at a time from what remainingIndices
            // returns for the picks so far, so leader x meets runner-up prevPick[x] without any
            // isAllowed check.
            int[] prevOrder = new int[prev2.getPairs().length];

            for (int i = 0; i < prevOrder.length; i++)
                prevOrder[i] = i;

            int[] prevPick = new int[prev2.getPairs().length];

            for (int i = 0; i < prevPick.length; i++)
                prevPick[i] = -1;

            for (int i = 0; i < prevOrder.length; i++)
            {
                int[] prevOrderLimited = remainingIndices(prevOrder, prevPick);
                prevPick[i] = prevOrderLimited[random.nextInt(prevOrderLimited.length)];
            }

            for (int x = 0; x < pairs.length; x++)
            {
                Pair match = new Pair();

                TeamSlot leftSide = prev1.getPairs()[x];
                TeamSlot rightSide = prev2.getPairs()[prevPick[x]]; // equipo de grupo

                if (rightSide == null)
                    return;
                histories.add(rightSide.getTeam());

                match.setFirst(leftSide); // set firstClub
                match.setSecond(rightSide); // set secondClub
                pairs[x] = match; // set Pair
            }
        }

        // set pairs to bracket
        // set pairs to bracket 0 -> 1 -> 2 -> 3 -> ...
        int s = 0;

        // Pair x writes slots 2x and 2x+1, the first with the runner-up at home and the second
        // with the leader at home. Eight groups fill slots 0 to 15, so finals needs twice as many
        // slots as there are groups.
        for (int x = 0; x < pairs.length; x++)
        {
            Pair match = pairs[x];

            finals[s].getMatch().setHome(match.getSecond().getTeam());
            finals[s].getMatch().setAway(match.getFirst().getTeam());

            s++;

            finals[s].getMatch().setHome(match.getFirst().getTeam());
            finals[s].getMatch().setAway(match.getSecond().getTeam());

            s++;
        }

        for (MatchSlot match : finals)
            repository.saveMatch(match);

        // On a redraw every match above stage 17 loses both teams and has matchday, homeSlot,
        // awaySlot and homeGoals set to -1, so no earlier result remains in the rounds after the
        // new draw.
        if (resetNeeded == true)
        {
            for (int x = 0; x < allMatches.size(); x++)
            {
                Match owner = allMatches.get(x).getMatch();

                if (owner.getStage().getId() > finalParticipants)
                {
                    owner.setHome(null);
                    owner.setAway(null);
                    owner.setMatchday(-1);
                    owner.setHomeSlot(-1);
                    owner.setAwaySlot(-1);
                    owner.setHomeGoals(-1);
                    repository.saveMatch(allMatches.get(x));
                }
            }
        }
    }
}
