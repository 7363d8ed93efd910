/*
 * Builds a new draw in memory from a list of MatchRecord entries, without reading the database.
 * setEntries and setDrawSize must be called before generateDraw, which turns each entry into a
 * Team, creates the groups and stages fixed for the draw size and hands them to BracketUtils to
 * fill with entries and matches. It then resolves stage names and team icons from Android
 * resources and numbers the matches from 1 for getMatches. The id lookups search whatever
 * tournament is held.
 */
package tournament;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.bracket4.BracketUtils;

import app.sqlite.dao.DaoFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import presenter.Presenter;

import app.match.model.Group;
import app.match.model.Match;
import app.match.model.Stage;
import app.match.model.Team;
import app.match.model.Tournament;

import model.MatchRecord;

public class DrawGenerator extends Presenter {

    private Tournament competition;
    private Context context;
    /**
     * Draw size; generateDraw builds groups and stages only for 32, 16, 8 and 2.
     */
    private int drawSize;
    /**
     * Source records, read in order to build teams and passed whole to BracketUtils for placing
     * into groups.
     */
    private List<MatchRecord> entries;
    /**
     * Numbered matches of the last generateDraw; null before the first run.
     */
    private List<Match> matches;
    private String name;
    private SQLiteDatabase database;

    public DrawGenerator(Context context) {
        this.context = context;
    }

    /**
     * Empties the held tournament and drops the context, so generateDraw cannot run afterwards.
     */
    public void close() {
        this.context = null;
        this.competition.clear();
        this.database = null;
    }

    public Tournament getCompetition() {
        return this.competition;
    }

    /**
     * Linear id scan over the held tournament's groups, null when absent; after generateDraw the
     * ids run from 1 to the group count, for example 1 to 4 for size 16.
     */
    public Group getGroupById(long id) {
        Iterator<Group> it = this.competition.getGroups().iterator();
        while (it.hasNext()) {
            Group section = it.next();
            if (section.getId() == id) {
                return section;
            }
        }
        return null;
    }

    public DaoFactory getDataHelper() {
        return null;
    }

    public List<Match> getMatches() {
        return this.matches;
    }

    /**
     * Stage ids are fixed per stage rather than consecutive, so with size 16 id 2 returns null
     * because the resRound16 stage exists only at size 32.
     */
    public Stage getRoundById(long id) {
        Iterator<Stage> it = this.competition.getStages().iterator();
        while (it.hasNext()) {
            Stage round = it.next();
            if (round.getId() == id) {
                return round;
            }
        }
        return null;
    }

    public int getDrawSize() {
        return this.drawSize;
    }

    /**
     * Needs setEntries first and a context that close has not cleared; a null entries list throws
     * in the first loop.
     */
    public void generateDraw(Tournament competition) {
        this.competition = competition;
        Resources resources = this.context.getResources();
        if (competition == null) {
            throw new RuntimeException("Must supply competition first");
        }
        List<Team> teams = new ArrayList<>();
        // Teams keep the entries' order and copy each entry's resource name, id, icon name and
        // display name.
        for (int i = 0; i < this.entries.size(); i++) {
            Team team = new Team();
            MatchRecord matchTeam = this.entries.get(i);
            team.setResName(matchTeam.getResName());
            team.setId(matchTeam.getId());
            team.setResIcon(matchTeam.getResIcon());
            team.setName(matchTeam.getName());
            teams.add(team);
        }
        List<Group> sections = new ArrayList<>();
        // For 32, 16 and 8 the group count is a quarter of the draw size, lettered from A with ids
        // from 1: 32 gives A to H, 8 gives A and B. Any other size except 2 leaves the list empty.
        int groupDrawSize = this.drawSize;
        if (groupDrawSize == 32) {
            Group sectionA = new Group();
            sectionA.setId(1L);
            sectionA.setName("A");
            Group sectionB = new Group();
            sectionB.setId(2L);
            sectionB.setName("B");
            Group sectionC = new Group();
            sectionC.setId(3L);
            sectionC.setName("C");
            Group sectionD = new Group();
            sectionD.setId(4L);
            sectionD.setName("D");
            Group sectionE = new Group();
            sectionE.setId(5L);
            sectionE.setName("E");
            Group sectionF = new Group();
            sectionF.setId(6L);
            sectionF.setName("F");
            Group sectionG = new Group();
            sectionG.setId(7L);
            sectionG.setName("G");
            Group sectionH = new Group();
            sectionH.setId(8L);
            sectionH.setName("H");
            sections.add(sectionA);
            sections.add(sectionB);
            sections.add(sectionC);
            sections.add(sectionD);
            sections.add(sectionE);
            sections.add(sectionF);
            sections.add(sectionG);
            sections.add(sectionH);
        } else if (groupDrawSize == 16) {
            Group sectionA = new Group();
            sectionA.setId(1L);
            sectionA.setName("A");
            Group sectionB = new Group();
            sectionB.setId(2L);
            sectionB.setName("B");
            Group sectionC = new Group();
            sectionC.setId(3L);
            sectionC.setName("C");
            Group sectionD = new Group();
            sectionD.setId(4L);
            sectionD.setName("D");
            sections.add(sectionA);
            sections.add(sectionB);
            sections.add(sectionC);
            sections.add(sectionD);
        } else if (groupDrawSize == 8) {
            Group sectionA = new Group();
            sectionA.setId(1L);
            sectionA.setName("A");
            Group sectionB = new Group();
            sectionB.setId(2L);
            sectionB.setName("B");
            sections.add(sectionA);
            sections.add(sectionB);
        } else if (groupDrawSize == 2) {
            Group singleSection = new Group();
            singleSection.setId(1L);
            sections.add(singleSection);
        }
        List<Stage> rounds = new ArrayList<>();
        // Stage ids stay fixed across sizes (resGroup 1, resRound16 2, resQuarter 3, resSemi 4,
        // resFinalm 5); smaller draws drop early knockout stages but keep the other ids, so size 8
        // gives ids 1, 4 and 5 in that order.
        int stageDrawSize = this.drawSize;
        if (stageDrawSize == 32) {
            Stage roundGroup = new Stage();
            roundGroup.setId(1L);
            roundGroup.setResName("resGroup");
            Stage round16 = new Stage();
            round16.setId(2L);
            round16.setResName("resRound16");
            Stage roundQuarter = new Stage();
            roundQuarter.setId(3L);
            roundQuarter.setResName("resQuarter");
            Stage roundSemi = new Stage();
            roundSemi.setId(4L);
            roundSemi.setResName("resSemi");
            Stage roundFinal = new Stage();
            roundFinal.setId(5L);
            roundFinal.setResName("resFinalm");
            rounds.add(roundGroup);
            rounds.add(round16);
            rounds.add(roundQuarter);
            rounds.add(roundSemi);
            rounds.add(roundFinal);
        } else if (stageDrawSize == 16) {
            Stage roundGroup = new Stage();
            roundGroup.setId(1L);
            roundGroup.setResName("resGroup");
            Stage roundQuarter = new Stage();
            roundQuarter.setId(3L);
            roundQuarter.setResName("resQuarter");
            Stage roundSemi = new Stage();
            roundSemi.setId(4L);
            roundSemi.setResName("resSemi");
            Stage roundFinal = new Stage();
            roundFinal.setId(5L);
            roundFinal.setResName("resFinalm");
            rounds.add(roundGroup);
            rounds.add(roundQuarter);
            rounds.add(roundSemi);
            rounds.add(roundFinal);
        } else if (stageDrawSize == 8) {
            Stage roundGroup = new Stage();
            roundGroup.setId(1L);
            roundGroup.setResName("resGroup");
            Stage roundSemi = new Stage();
            roundSemi.setId(4L);
            roundSemi.setResName("resSemi");
            Stage roundFinal = new Stage();
            roundFinal.setId(5L);
            roundFinal.setResName("resFinalm");
            rounds.add(roundGroup);
            rounds.add(roundSemi);
            rounds.add(roundFinal);
        } else if (stageDrawSize == 2) {
            Stage roundFinal = new Stage();
            roundFinal.setId(5L);
            roundFinal.setResName("resFinalm");
            rounds.add(roundFinal);
        }
        this.competition.setTeams(teams);
        this.competition.setGroups(sections);
        this.competition.setStages(rounds);
        List<Match> drawMatches = new ArrayList<>();
        // Each BracketUtils call works on the same sections and rounds lists in place; drawMatches
        // is passed only to collectRoundMatches, so the calls after it are not given that list.
        BracketUtils.distributeMatchRecords(this.entries, sections);
        BracketUtils.seedStandings(sections);
        BracketUtils.buildGroupMatches(sections);
        BracketUtils.createRoundMatches(rounds, sections);
        BracketUtils.collectRoundMatches(drawMatches, rounds);
        BracketUtils.assignSeeds(rounds);
        BracketUtils.refreshRoundMatches(rounds);
        this.competition.setGroups(sections);
        // Stage names resolve from string resources named by resName; an unknown name gives
        // identifier 0, and getString then throws.
        for (Stage round : rounds) {
            round.setName(resources.getString(resources.getIdentifier(round.getResName(), "string", this.context.getPackageName())));
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Icons are set on the Team objects in each group's team list as BracketUtils left them,
        // not by walking the teams list built above; a team without an icon name gets a null
        // bitmap.
        Iterator<Group> groupIterator = sections.iterator();
        while (groupIterator.hasNext()) {
            for (Team team : groupIterator.next().getTeams()) {
                if (team.getResIcon() != null) {
                    team.setBitmap(BitmapFactory.decodeResource(this.context.getResources(), resources.getIdentifier(team.getResIcon(), "drawable", this.context.getPackageName()), options));
                } else {
                    team.setBitmap(null);
                }
            }
        }
        this.competition.setMatches(drawMatches);
        // Ids are 1-based positions in drawMatches, in the order collectRoundMatches added the
        // matches; the third match gets id 3.
        for (int index = 0; index < drawMatches.size(); index++) {
            drawMatches.get(index).setId(index + 1);
        }
        this.matches = drawMatches;
        this.competition.setStages(rounds);
    }

    public void setCompetition(Tournament competition) {
        this.competition = competition;
    }

    /**
     * Must be called before generateDraw; the list is stored as passed and read by index.
     */
    public void setEntries(List<MatchRecord> entries) {
        this.entries = entries;
    }

    public void setDrawSize(int drawSize) {
        this.drawSize = drawSize;
    }

    public void setName(String name) {
        this.name = name;
    }
}
