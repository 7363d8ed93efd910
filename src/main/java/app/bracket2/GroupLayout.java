/*
 * Rebuilds a group's standings from the stored matches and keeps later matches pointed at the
 * right seeds. getTeamsByGroup resets the group's seedings and adds every played match of that
 * group through inherited counters. It then re-ranks the seedings in place. When the top two
 * places changed, it uses countEligible and collectEligible to move the old holders' entries in
 * eligible-stage matches to the new ones. bindMatch drives this after a score is entered: it
 * stores the score, redraws the current page's table, then has later stage groups pair again.
 */
package app.bracket2;

import android.content.Context;
import android.view.View;

import app.bracket.StandingsManager;
import app.group.GroupBase;
import app.forecast.ForecastManager;
import app.match.PageChangeListener;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.Section;
import app.match.model.Seeding;
import app.match.model.Stage;
import app.match.model.Team;
import app.match.view.MatchView;
import app.presenter.PagerHost;
import app.table.view.TableView;

import java.util.List;

public class GroupLayout extends StandingsManager {

    public GroupLayout(Context context, ForecastManager manager, GroupBase base, PageChangeListener listener) {
        super(context, manager, base, listener);
    }

    /**
     * True when some slot's match has the same id as target. Matching is by id, so a different
     * Match object for the same fixture still counts as contained.
     */
    private boolean containsMatch(Match target, MatchSlot[] matches) {

        for (MatchSlot match : matches) {
            if (match.getMatch().getId() == target.getId()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Counts the matches in stage ids 2–5, 7–10, 12–15 or 17–20 in which team plays home or away;
     * the else-if counts each match once. getTeamsByGroup uses this count to size the array that
     * collectEligible fills.
     */
    protected int countEligible(Team team, List<MatchSlot> matches) {

        int rivals = 0;

        for (MatchSlot slot : matches) {

            Match match = slot.getMatch();

            Stage stage = match.getStage();
            long type = stage.getId();

            // A stage id of 1, 6, 11, 16 or above 20 falls outside all four ranges and the match
            // is skipped; 7 falls inside the second.
            boolean eligible =
                    (type >= 2 && type <= 5) || (type >= 7 && type <= 10) || (type >= 12 && type <= 15) || (type >= 17 && type <= 20);

            if (!eligible) {
                continue;
            }

            if (match.getHome() != null && team.getId() == match.getHome().getId()) {
                rivals++;
            }
            else if (match.getAway() != null && team.getId() == match.getAway().getId()) {
                rivals++;
            }
        }

        return rivals;
    }

    /**
     * Puts leader in team's place in each eligible match team plays, except matches whose id is in
     * exclude, changing the Match in place. Where leader held the other side, that side gets team:
     * with team 5 and leader 9, home 5 against away 9 becomes home 9 against away 5. The changed
     * slots go into an array of length limit in list order.
     */
    protected MatchSlot[] collectEligible(Team team, Team leader, List<MatchSlot> entries, MatchSlot[] exclude, int limit) {

        MatchSlot[] matches = new MatchSlot[limit];
        // Set when the current match is rewritten and cleared once its slot is stored, so each
        // match is judged on its own.
        boolean updated = false;
        int index = 0;

        for (MatchSlot entry : entries) {

            Match match = entry.getMatch();
            Stage stage = match.getStage();
            long type = stage.getId();

            boolean eligible =
                    (type >= 2 && type <= 5) || (type >= 7 && type <= 10) || (type >= 12 && type <= 15) || (type >= 17 && type <= 20);

            if (!eligible) {
                continue;
            }

            if (match.getHome() != null && team.getId() == match.getHome().getId()) {

                // An excluded match keeps its teams and updated stays false, so neither the side
                // swap below nor the store runs for it.
                if (exclude != null) {
                    if (!containsMatch(match, exclude)) {
                        match.setHome(leader);
                        updated = true;
                    }
                }
                else {
                    match.setHome(leader);
                    updated = true;
                }
                // In a match of both seeds, the seeds swap sides.
                if (updated && match.getAway() != null && leader.getId() == match.getAway().getId()) {
                    match.setAway(team);
                }
            }
            else if (match.getAway() != null && team.getId() == match.getAway().getId()) {

                if (exclude != null) {
                    if (!containsMatch(match, exclude)) {
                        match.setAway(leader);
                        updated = true;
                    }
                }
                else {
                    match.setAway(leader);
                    updated = true;
                }
                if (updated && match.getHome() != null && leader.getId() == match.getHome().getId()) {
                    match.setHome(team);
                }
            }

            if (updated) {
                updated = false;
                matches[index] = entry;
                index++;
            }
        }

        return matches;
    }

    @Override
    public List<Seeding> getTeamsByGroup(long groupId) {

        List<MatchSlot> matches = provider.getMatches();
        Section standings = provider.findStandingById(groupId);
        // rankings is the section's own seeding list; further down it is refilled in place rather
        // than replaced.
        List<Seeding> rankings = standings.getSeedings();

        // Read before the reset and re-rank, so these hold the top two as they stood before this
        // recalculation. The list needs at least two entries, or get(1) throws.
        Team leader = rankings.get(0).getTeam();
        Team substitute = rankings.get(1).getTeam();

        // Runs before any match is added, because the loop adds every played match of the group
        // again on each call.
        resetStandings(rankings);

        for (MatchSlot slot : matches) {

            Match match = slot.getMatch();

            if (match.getGroup() == null || (match.getGroup().getId() != groupId)) {
                continue;
            }

            Team home = match.getHome();
            Team away = match.getAway();

            if (home == null || away == null) {
                continue;
            }

            // A value of -1 in either field keeps the match out of the table.
            if (match.getMatchday() == -1 || match.getHomeSlot() == -1) {
                continue;
            }

            Seeding homeSeeding = findStanding(home, rankings);
            Seeding awaySeeding = findStanding(away, rankings);

            // If either team has no seeding in this group, the method returns null at once. Counts
            // already added stay, and the section is not marked finished.
            if (homeSeeding == null || awaySeeding == null) {
                return null;
            }

            incrementPlayed(homeSeeding);
            incrementPlayed(awaySeeding);

            // The two values decide the outcome. For example, both 3: each side gets addPoints
            // 1, addGoalsFor 3 and addGoalsAgainst 3. Matchday 2 and home slot 0 give home 3 points
            // instead.
            if (match.getMatchday() == match.getHomeSlot()) {

                addPoints(homeSeeding, 1);
                addPoints(awaySeeding, 1);
                incrementDraws(homeSeeding);
                incrementDraws(awaySeeding);
                addGoalsFor(homeSeeding, match.getMatchday());
                addGoalsFor(awaySeeding, match.getHomeSlot());
                addGoalsAgainst(homeSeeding, match.getHomeSlot());
                addGoalsAgainst(awaySeeding, match.getMatchday());
                updateGoalDiff(homeSeeding);
                updateGoalDiff(awaySeeding);
            }
            else if (match.getMatchday() > match.getHomeSlot()) {

                addPoints(homeSeeding, 3);
                incrementWins(homeSeeding);
                incrementLosses(awaySeeding);
                addGoalsFor(homeSeeding, match.getMatchday());
                addGoalsFor(awaySeeding, match.getHomeSlot());
                addGoalsAgainst(homeSeeding, match.getHomeSlot());
                addGoalsAgainst(awaySeeding, match.getMatchday());
                updateGoalDiff(homeSeeding);
                updateGoalDiff(awaySeeding);
            }
            else {

                addPoints(awaySeeding, 3);
                incrementWins(awaySeeding);
                incrementLosses(homeSeeding);
                addGoalsFor(homeSeeding, match.getMatchday());
                addGoalsFor(awaySeeding, match.getHomeSlot());
                addGoalsAgainst(homeSeeding, match.getHomeSlot());
                addGoalsAgainst(awaySeeding, match.getMatchday());
                updateGoalDiff(homeSeeding);
                updateGoalDiff(awaySeeding);
            }
        }

        // The seedings are copied to an array, passed to rankStandings, and copied back into the
        // same list in the array's resulting order, so anything holding that list sees the new
        // order.
        Seeding[] output = rankings.toArray(new Seeding[rankings.size()]);
        rankings.clear();
        rankStandings(output);
        standings.setFinished(true);

        for (int i = 0; i < output.length; i++) {
            rankings.add(i, output[i]);
        }

        Team firstSeed = rankings.get(0).getTeam();
        Team secondSeed = rankings.get(1).getTeam();

        // Both counts are taken before any swap, because collectEligible moves teams between
        // matches and would change them.
        int firstSeedCount = countEligible(leader, matches);
        int secondSeedCount = countEligible(substitute, matches);

        MatchSlot[] first = null, second = null;

        // Only a changed first place triggers this pass. second is still null here, so no match is
        // excluded.
        if (leader != firstSeed) {

            first = collectEligible(leader, firstSeed, matches, second, firstSeedCount);
        }

        if (substitute != secondSeed) {

            // When the old second place is now first, the matches the first pass just rewrote are
            // excluded. Example: old order A, B and new order B, A. The first pass gives A's
            // matches to B. The second pass, with substitute B and exclude first, skips those
            // matches, so it cannot undo them.
            second = collectEligible(substitute, secondSeed, matches, (substitute == firstSeed) ? first : null, secondSeedCount);
        }

        return rankings;
    }

    @Override
    public void refresh() {

        // Asks the group registered under the detail's current stage id to generate its pairings
        // again, passing this layout in.
        Stage stage = detail.getMatchGroup();

        registry.getGroup(stage.getId()).generatePairings(this);
    }

    @Override
    public void bindMatch(MatchView view) {

        // Only mode 2 handles a bound match; in any other mode the view is left as it is.
        if (mode != 2) {
            return;
        }

        // The score is stored first so that getTeamsByGroup below already counts it.
        provider.updateMatchScore(view);

        int page = listener.getPosition();
        View container = detail.getContentView();
        Stage stage = detail.getMatchGroup();

        if (container == null || stage == null) {
            return;
        }

        // Each pager page tags its table with the page index, so page 3 looks up "TableView3".
        // Without such a view only the table redraw is skipped.
        TableView table = (TableView) container.findViewWithTag("TableView" + page);

        if (table != null) {
            PagerHost.setStandings(table, getTeamsByGroup(detail.getRoundId()));
            table.invalidate();
        }

        updateMatchView(view, stage, detail.getMatchList());

        // A result in stage 2 goes to that stage's own group. A result in stage 3 has groups 4 and
        // 5 pair again, and one in stage 4 has only group 5 pair again.
        if (stage.getId() == 2) {
            registry.getGroup(2L).onTeamSelected(this, view.getMatch());
        }

        if (stage.getId() == 3) {
            registry.getGroup(4L).generatePairings(this);
            registry.getGroup(5L).generatePairings(this);
        }

        if (stage.getId() == 4) {
            registry.getGroup(5L).generatePairings(this);
        }
    }
}
