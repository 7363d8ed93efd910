/*
 * Recomputes a group's standings from the repository's matches, saves any seed swaps it makes, and
 * after each entered score has later stages pair again. loadStandings resets the seedings and adds
 * each played match of the group. It re-ranks the seedings in place. When the top two places
 * changed, it moves the old holders' entries in eligible-stage matches to the new ones with
 * countEligible and collectEligible, and saves every changed slot through the repository.
 * bindMatch stores the score, redraws the current page's table from loadStandings, then runs a
 * stage-specific chain over six blocks of stage ids.
 */
package app.bracket2;

import android.content.Context;
import android.view.View;

import app.bracket.BracketLayout;
import app.core.Releasable;
import app.forecast.ForecastRepository;
import app.match.PageChangeListener2;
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

public class KnockoutLayout extends BracketLayout {

    public KnockoutLayout(Context context, ForecastRepository repository, Releasable display, PageChangeListener2 listener) {
        super(context, repository, display, listener);
    }

    /**
     * Looks a match up by id rather than by reference; collectEligible uses it to skip matches
     * listed in its exclude array.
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
     * Counts the matches in stage ids 2–5, 7–10, 12–15 or 17–20 in which team is home or away.
     * Because of the else-if, each match adds at most one. loadStandings uses the count as the
     * length of collectEligible's result array.
     */
    protected int countEligible(Team team, List<MatchSlot> matches) {

        int rivals = 0;

        for (MatchSlot slot : matches) {

            Match match = slot.getMatch();

            Stage stage = match.getStage();
            long type = stage.getId();

            // The same four id ranges as in collectEligible; for example, ids 5 and 7 pass while 6
            // does not.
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
     * Replaces team with leader on whichever side it occupies in each eligible match, skipping
     * matches whose id is in exclude; where leader holds the other side, that side takes team.
     * The Match objects are changed in place. It returns the changed slots in list order, in an
     * array of length limit whose unused tail stays null.
     */
    protected MatchSlot[] collectEligible(Team team, Team leader, List<MatchSlot> entries, MatchSlot[] exclude, int limit) {

        MatchSlot[] matches = new MatchSlot[limit];
        // Marks that the current entry was rewritten. It is reset right after the slot is stored,
        // so the next match starts unmarked.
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

            // A slot is stored once per rewritten match, however many sides changed.
            if (updated) {
                updated = false;
                matches[index] = entry;
                index++;
            }
        }

        return matches;
    }

    @Override
    public List<Seeding> loadStandings(long groupId) {

        List<MatchSlot> matches = repository.getMatches();
        Section standings = repository.findStandingById(groupId);
        // rankings is the section's own seeding list. It is cleared and refilled below, so the
        // section keeps the same list object.
        List<Seeding> rankings = standings.getSeedings();

        // The top two are captured before the reset and re-rank, so they record the previous
        // order. At least two seedings are needed here.
        Team leader = rankings.get(0).getTeam();
        Team substitute = rankings.get(1).getTeam();

        // Runs before the loop because every played match of the group is added again on each
        // call.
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

                // A value of -1 in matchday or home slot keeps the match out of the standings.
                if (match.getMatchday() == -1 || match.getHomeSlot() == -1) {
                    continue;
                }

                Seeding homeSeeding = findStanding(home, rankings);
                Seeding awaySeeding = findStanding(away, rankings);

                // A team missing from this group's seedings ends the method with null. Counts
                // already added remain, and the section is not marked finished.
                if (homeSeeding == null || awaySeeding == null) {
                    return null;
                }

                incrementPlayed(homeSeeding);
                incrementPlayed(awaySeeding);

                // The two values decide the outcome. For example, matchday 2 and home slot 1: home
                // gets 3 points, addGoalsFor(home, 2), addGoalsFor(away, 1), addGoalsAgainst(home,
                // 1) and addGoalsAgainst(away, 2).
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

            // The seedings are copied to an array, given to orderStandings, then written back into
            // the same list in the array's resulting order.
            Seeding[] output = rankings.toArray(new Seeding[rankings.size()]);
            rankings.clear();
            orderStandings(output);
            standings.setFinished(true);

            for (int i = 0; i < output.length; i++) {
                rankings.add(i, output[i]);
            }

            Team firstSeed = rankings.get(0).getTeam();
            Team secondSeed = rankings.get(1).getTeam();

            // Counted before any swap; collectEligible moves teams between matches, and counting
            // afterwards would give other numbers.
            int firstSeedCount = countEligible(leader, matches);
            int secondSeedCount = countEligible(substitute, matches);

            MatchSlot[] first = null, second = null;

            if (leader != firstSeed) {

                // second is still null here, so no match is excluded from this pass.
                first = collectEligible(leader, firstSeed, matches, second, firstSeedCount);

                for (MatchSlot slot : first) {
                    // Each rewritten slot is written back so the changed home and away teams
                    // persist, not only the in-memory Match.
                    repository.saveMatch(slot);
                }
            }

            if (substitute != secondSeed) {

                // If the old second place rose to first, the first pass's matches are excluded.
                // With old order A, B and new order B, A, the first pass hands A's matches to B.
                // This pass then skips them instead of returning them to A.
                second = collectEligible(substitute, secondSeed, matches, (substitute == firstSeed) ? first : null, secondSeedCount);

                for (MatchSlot slot : second) {
                    repository.saveMatch(slot);
                }
            }

            return rankings;
    }

    @Override
    public void reset() {

        // Has the stage group registered under the current stage id pair its teams again, passing
        // this layout in.
        Stage stage = view.getGroupInfo();

        releasable.forStage(stage.getId()).pairTeams(this);
    }

    @Override
    public void bindMatch(MatchView view) {

        // Only mode 2 reacts to a bound match; other modes return at once.
        if (mode != 2) {
            return;
        }

        // The score is stored first so that loadStandings below already counts it.
        repository.updateMatchScoreAndSave(view);

        int page = scorer.getSelectedPage();
        // The parameter view shadows the field, so this.view is needed to reach the detail view.
        View container = this.view.getRootView();
        Stage stage = this.view.getGroupInfo();

        if (container == null || stage == null) {
            return;
        }

        // Tables are tagged with their page index, e.g. page 2 finds "TableView2". Without one,
        // only the table redraw is skipped.
        TableView table = (TableView) container.findViewWithTag("TableView" + page);

        if (table != null) {
            PagerHost.setStandings(table, loadStandings(this.view.getMatchId()));
            table.invalidate();
        }

        updateMatchState(view, stage, this.view.getMatchList());

        // Each block of stage ids follows the same pattern. For 2, 3, 4: a result in the first
        // stage goes to that stage's own group. The second stage has the next two groups pair
        // again, and the third stage has only the last one pair again.
        if (stage.getId() == 2) {
            releasable.forStage(2L).onMatchResult(this, view.getMatch());
        }

        if (stage.getId() == 3) {
            releasable.forStage(4L).pairTeams(this);
            releasable.forStage(5L).pairTeams(this);
        }

        if (stage.getId() == 4) {
            releasable.forStage(5L).pairTeams(this);
        }

        if (stage.getId() == 7) {
            releasable.forStage(7L).onMatchResult(this, view.getMatch());
        }

        if (stage.getId() == 8) {
            releasable.forStage(9L).pairTeams(this);
            releasable.forStage(10L).pairTeams(this);
        }

        if (stage.getId() == 9) {
            releasable.forStage(10L).pairTeams(this);
        }

        // The later blocks use else-if chains. Only one branch can match anyway, since one stage
        // id is tested.
        if (stage.getId() == 12) {
            releasable.forStage(12L).onMatchResult(this, view.getMatch());
        }
        else if (stage.getId() == 13) {
            releasable.forStage(14L).pairTeams(this);
            releasable.forStage(15L).pairTeams(this);
        }
        else if (stage.getId() == 14) {
            releasable.forStage(15L).pairTeams(this);
        }

        if (stage.getId() == 17) {
            releasable.forStage(17L).onMatchResult(this, view.getMatch());
        }
        else if (stage.getId() == 18) {
            releasable.forStage(19L).pairTeams(this);
            releasable.forStage(20L).pairTeams(this);
        }
        else if (stage.getId() == 19) {
            releasable.forStage(20L).pairTeams(this);
        }

        // Blocks 22–24 and 27–29 follow the same pattern, having groups 25 and 30 pair again at
        // the end of their chains.
        if (stage.getId() == 22) {
            releasable.forStage(22L).onMatchResult(this, view.getMatch());
        }
        else if (stage.getId() == 23) {
            releasable.forStage(24L).pairTeams(this);
            releasable.forStage(25L).pairTeams(this);
        }
        else if (stage.getId() == 24) {
            releasable.forStage(25L).pairTeams(this);
        }

        if (stage.getId() == 27) {
            releasable.forStage(27L).onMatchResult(this, view.getMatch());
        }
        else if (stage.getId() == 28) {
            releasable.forStage(29L).pairTeams(this);
            releasable.forStage(30L).pairTeams(this);
        }
        else if (stage.getId() == 29) {
            releasable.forStage(30L).pairTeams(this);
        }
    }
}
