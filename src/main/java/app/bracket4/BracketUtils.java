/*
 * Builds and wires a tournament of groups and knockout stages from plain match records.
 * distributeMatchRecords resets every group and fills it with teams, and buildGroupMatches needs
 * those teams to create the pairings inside each group. createRoundMatches then fills each
 * recognized stage with matches, and assignSeeds needs those lists to tag knockout matches with
 * pairing numbers. Stages are recognized only by case-insensitive resName values.
 */
package app.bracket4;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.match.model.Group;
import app.match.model.Match;
import app.match.model.Section;
import app.match.model.Seeding;
import app.match.model.Stage;
import app.match.model.Team;
import model.MatchRecord;

public class BracketUtils {

    /**
     * Gives consecutive pairs of matches the same pairing number: indices 0 and 1 get 1, indices 2
     * and 3 get 2, and so on. A round of 16 matches ends with numbers 1 to 8, a quarter round with
     * 1 to 4 and a semi round with 1 and 2. Each list must hold at least 16, 8 or 4 matches, as
     * createRoundMatches builds them, or get throws.
     */
    public static void assignSeeds(List<Stage> rounds) {
        Stage round;
        List<Match> matches;
        for (Stage round1 : rounds) {
            round = round1;
            if (round.getResName().equalsIgnoreCase("resRound16")) {
                matches = round.getMatches();

                matches.get(0).setPairing(1);
                matches.get(1).setPairing(1);

                matches.get(2).setPairing(2);
                matches.get(3).setPairing(2);

                matches.get(4).setPairing(3);
                matches.get(5).setPairing(3);

                matches.get(6).setPairing(4);
                matches.get(7).setPairing(4);

                matches.get(8).setPairing(5);
                matches.get(9).setPairing(5);

                matches.get(10).setPairing(6);
                matches.get(11).setPairing(6);

                matches.get(12).setPairing(7);
                matches.get(13).setPairing(7);

                matches.get(14).setPairing(8);
                matches.get(15).setPairing(8);
            } else if (round.getResName().equalsIgnoreCase("resQuarter")) {
                matches = round.getMatches();

                matches.get(0).setPairing(1);
                matches.get(1).setPairing(1);

                matches.get(2).setPairing(2);
                matches.get(3).setPairing(2);

                matches.get(4).setPairing(3);
                matches.get(5).setPairing(3);

                matches.get(6).setPairing(4);
                matches.get(7).setPairing(4);
            }
            if (round.getResName().equalsIgnoreCase("resSemi")) {
                matches = round.getMatches();

                matches.get(0).setPairing(1);
                matches.get(1).setPairing(1);

                matches.get(2).setPairing(2);
                matches.get(3).setPairing(2);
            }
            // The break comes after the checks, so the resFinalm stage is visited but gets no
            // pairings, and no stage after it is processed.
            if (round.getResName().equalsIgnoreCase("resFinalm")) break;
        }
    }


    /**
     * Appends the matches of every stage to roundMatches in stage order without clearing the list
     * first, so a second call with the same list duplicates entries.
     */
    public static void collectRoundMatches(List<Match> roundMatches, List<Stage> stages) {
        for (Stage stage : stages) {
            for (Match match : stage.getMatches()) {
                roundMatches.add(match);
            }
        }
    }

    /**
     * Creates one match for every ordered pair of teams with different ids, so each pair meets
     * twice with home and away swapped: four teams give 4 × 3 = 12 matches. The matches are
     * appended to the group's existing list, which distributeMatchRecords sets to an empty list.
     */
    public static void buildGroupMatches(List<Group> groups) {
        for (Group group : groups) {
            List<Team> teams = group.getTeams();
            for (Team team : teams) {
                for (Team otherTeam : teams) {
                    if (team.getId() != otherTeam.getId()) {
                        Match match = new Match();
                        match.setHome(team);
                        match.setAway(otherTeam);
                        group.getMatches().add(match);
                    }
                }
            }
        }
    }

    /**
     * Replaces the match list of each recognized stage. The group stage collects every group's
     * matches and points each match back at its group and stage. Knockout stages get new empty
     * matches: 16 for resRound16, 8 for resQuarter, 4 for resSemi and 1 for resFinalm. Stages with
     * other names are left unchanged.
     */
    public static void createRoundMatches(List<Stage> stages, List<Group> groups) {
        Stage groupRound;
        Match match;
        Iterator<Stage> stageIterator;

        for (stageIterator = stages.iterator(); stageIterator.hasNext(); ) {
            groupRound = stageIterator.next();

            if (groupRound.getResName().equalsIgnoreCase("resGroup")) {
                groupRound.setMatches(new ArrayList<Match>());
                for (Group group : groups) {
                    for (Match groupMatch : group.getMatches()) {
                        groupRound.getMatches().add(groupMatch);
                        groupMatch.setGroup(group);
                        groupMatch.setStage(groupRound);
                    }
                }

            } else if (groupRound.getResName().equalsIgnoreCase("resRound16")) {
                groupRound.setMatches(new ArrayList<Match>());

                for (int i = 0; i < 16; i++) {
                    match = new Match();
                    // Matches at odd indices start marked finished; of 16, those at indices 1, 3,
                    // … 15 do, which is 8 matches.
                    if (i % 2 != 0) {
                        match.setFinished(true);
                    }

                    groupRound.getMatches().add(match);
                    match.setStage(groupRound);
                }

            } else if (groupRound.getResName().equalsIgnoreCase("resQuarter")) {
                groupRound.setMatches(new ArrayList<Match>());

                for (int i = 0; i < 8; i++) {
                    match = new Match();
                    if (i % 2 != 0) {
                        match.setFinished(true);
                    }

                    groupRound.getMatches().add(match);
                    match.setStage(groupRound);
                }

            } else if (groupRound.getResName().equalsIgnoreCase("resSemi")) {
                groupRound.setMatches(new ArrayList<Match>());

                for (int i = 0; i < 4; i++) {
                    match = new Match();
                    if (i % 2 != 0) {
                        match.setFinished(true);
                    }

                    groupRound.getMatches().add(match);
                    match.setStage(groupRound);
                }

            } else if (groupRound.getResName().equalsIgnoreCase("resFinalm")) {
                groupRound.setMatches(new ArrayList<Match>());

                match = new Match();
                // The single final match is always created as finished.
                match.setFinished(true);

                groupRound.getMatches().add(match);
                match.setStage(groupRound);
            }
        }
    }

    /**
     * For each group, appends four Seeding entries built from the group's first four teams in list
     * order to the seedings of its section. Each group needs a section with a seedings list, which
     * distributeMatchRecords sets up, and at least four teams, or teams.get throws. The seedings
     * list is not cleared, so repeated calls add more entries.
     */
    public static void seedStandings(List<Group> groups) {

        try {
            //test for crash
            Log.d("crash", String.valueOf(groups.size()));
            Log.d("crash", groups.toString());
        } catch (Exception e) {

        }


        for (Group group : groups) {

            List<Team> teams = group.getTeams();
            List<Seeding> seedList = group.getSection().getSeedings();
            Seeding firstPlace = new Seeding(teams.get(0));
            Seeding secondPlace = new Seeding(teams.get(1));
            Seeding thirdPlace = new Seeding(teams.get(2));
            Seeding fourthPlace = new Seeding(teams.get(3));

            seedList.add(firstPlace);
            seedList.add(secondPlace);
            seedList.add(thirdPlace);
            seedList.add(fourthPlace);
        }
    }

    /**
     * Points every match of the five recognized stages (resGroup, resRound16, resQuarter, resSemi,
     * resFinalm) back at the stage that holds it. Matches in stages with other names are not
     * touched, and group links are not restored here.
     */
    public static void refreshRoundMatches(List<Stage> stages) {

        for (Stage stage : stages) {
            if (stage.getResName().equalsIgnoreCase("resGroup")) {
                for (Match match : stage.getMatches()) {
                    match.setStage(stage);
                }
            } else if (stage.getResName().equalsIgnoreCase("resRound16")) {
                for (Match match : stage.getMatches()) {
                    match.setStage(stage);
                }
            } else if (stage.getResName().equalsIgnoreCase("resQuarter")) {
                for (Match match : stage.getMatches()) {
                    match.setStage(stage);
                }
            } else if (stage.getResName().equalsIgnoreCase("resSemi")) {
                for (Match match : stage.getMatches()) {
                    match.setStage(stage);
                }
            } else if (stage.getResName().equalsIgnoreCase("resFinalm")) {
                for (Match match : stage.getMatches()) {
                    match.setStage(stage);
                }
            }
        }
    }

    /**
     * Gives every group empty match and team lists and a new Section with an empty seedings list,
     * discarding whatever was built before.
     */
    public static void distributeMatchRecords(List<MatchRecord> records, List<Group> groups) {

        for (Group group : groups) {
            group.setMatches(new ArrayList<Match>());
            group.setTeams(new ArrayList<Team>());

            group.setSection(new Section());
            group.getSection().setSeedings(new ArrayList<Seeding>());

        }

        //add each record as a team to the group named by the second word of its label
        for (int i = 0; i < records.size(); i++) {
            // The letters a to h map by position to groups 0 to 7, case-insensitively: the label
            // "Group C" splits into ["Group", "C"] and lands in groups.get(2). A label needs at
            // least two space-separated words or chunks[1] throws. Records whose second word is
            // any other text are skipped.
            String[] chunks = records.get(i).getGroupLabel().split(" ");
            if (chunks[1].equalsIgnoreCase("a")) {
                // Each team copies resName, id, resIcon and name from its record, and every branch
                // repeats the same copy.
                Team team = new Team();
                MatchRecord record = records.get(i);
                team.setResName(record.getResName());
                team.setId(record.getId());
                team.setResIcon(record.getResIcon());
                team.setName(record.getName());

                groups.get(0).getTeams().add(team);
            } else if (chunks[1].equalsIgnoreCase("b")) {
                Team team = new Team();
                MatchRecord record = records.get(i);
                team.setResName(record.getResName());
                team.setId(record.getId());
                team.setResIcon(record.getResIcon());
                team.setName(record.getName());

                groups.get(1).getTeams().add(team);
            } else if (chunks[1].equalsIgnoreCase("c")) {
                Team team = new Team();
                MatchRecord record = records.get(i);
                team.setResName(record.getResName());
                team.setId(record.getId());
                team.setResIcon(record.getResIcon());
                team.setName(record.getName());

                groups.get(2).getTeams().add(team);
            } else if (chunks[1].equalsIgnoreCase("d")) {
                Team team = new Team();
                MatchRecord record = records.get(i);
                team.setResName(record.getResName());
                team.setId(record.getId());
                team.setResIcon(record.getResIcon());
                team.setName(record.getName());

                groups.get(3).getTeams().add(team);
            } else if (chunks[1].equalsIgnoreCase("e")) {
                Team team = new Team();
                MatchRecord record = records.get(i);
                team.setResName(record.getResName());
                team.setId(record.getId());
                team.setResIcon(record.getResIcon());
                team.setName(record.getName());

                groups.get(4).getTeams().add(team);
            } else if (chunks[1].equalsIgnoreCase("f")) {
                Team team = new Team();
                MatchRecord record = records.get(i);
                team.setResName(record.getResName());
                team.setId(record.getId());
                team.setResIcon(record.getResIcon());
                team.setName(record.getName());

                groups.get(5).getTeams().add(team);
            } else if (chunks[1].equalsIgnoreCase("g")) {
                Team team = new Team();
                MatchRecord record = records.get(i);
                team.setResName(record.getResName());
                team.setId(record.getId());
                team.setResIcon(record.getResIcon());
                team.setName(record.getName());

                groups.get(6).getTeams().add(team);
            } else if (chunks[1].equalsIgnoreCase("h")) {
                Team team = new Team();
                MatchRecord record = records.get(i);
                team.setResName(record.getResName());
                team.setId(record.getId());
                team.setResIcon(record.getResIcon());
                team.setName(record.getName());

                groups.get(7).getTeams().add(team);
            }
        }
    }


    /**
     * Returns the first group whose id equals the given id, or null when none matches or the list
     * is empty.
     */
    public static Group findGroupById(long id, List<Group> groups) {

        Group target = null;
        for (Group group : groups) {
            if (group.getId() == id) {
                target = group;
                break;
            }
        }
        return target;
    }


}
