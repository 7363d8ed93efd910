/*
 * Defines what each knockout stage's draw must provide, plus static helpers that subclasses use to
 * pick opponents: removing picked values from an index array, checking whether two slots may meet,
 * and finding the first undrawn slot in a pot.
 */
package app.draw;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.bracket.BracketLayout;
import app.forecast.ForecastRepository;
import app.match.model.Match;
import app.match.model.Pair;
import app.match.model.PairList;
import app.match.model.Team;
import app.match.model.TeamSlot;

/**
 * The draw and the result rule of one knockout stage of a stored season.
 */
public abstract class DrawStep {
    /**
     * One unseeded Random per step, so draws can differ between runs.
     */
    protected Random random = new Random();
    protected PairList[] pairLists;
    protected Pair[] pairs;

    /** Steps read the repository through the layout they are given. */
    protected DrawStep(ForecastRepository repository) {
    }

    /** The id of the stage this step draws. */
    public abstract int getRound();

    /** Carries the winner of a decided tie on to the later stages. */
    public abstract void onMatchResult(BracketLayout layout, Match match);

    /** Draws the stage's ties. */
    public abstract void pairTeams(BracketLayout layout);

    public void setHorizontal(boolean horizontal) {
    }

    public void setAccurate(boolean accurate) {
    }

    /** The values of all that picked does not hold yet. */
    public static int[] remainingIndices(int[] all, int[] picked) {
        // Keeps the order of all and any duplicates in it, checking each value against every entry
        // of picked; for all {1,2,3,4} and picked {2,4} the result is {1,3}.
        List<Integer> left = new ArrayList<>();
        for (int value : all) {
            boolean taken = false;
            for (int p : picked) {
                taken |= p == value;
            }
            if (!taken) {
                left.add(value);
            }
        }
        int[] result = new int[left.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = left.get(i);
        }
        return result;
    }

    /** A candidate may meet the team when it is not drawn yet and comes from another group. */
    public static boolean isAllowed(TeamSlot team, TeamSlot candidate, List<Team> used) {
        // Whether a team is already drawn is decided by List.contains, so it follows Team.equals;
        // the section check keeps teams from the same group apart.
        return !used.contains(candidate.getTeam()) && candidate.getSection() != team.getSection();
    }

    /** The first slot whose team is not drawn yet. */
    public static TeamSlot pickRemaining(PairList list, List<Team> used) {
        // Walks the pot in list order, so earlier slots are preferred; null means every team in it
        // is drawn.
        for (TeamSlot slot : list.getPairs()) {
            if (!used.contains(slot.getTeam())) {
                return slot;
            }
        }
        return null;
    }
}
