/*
 * One team's row in a standings section: the team and its group, draw index, seed and the tallies
 * for played, wins, draws, losses, goals, difference, points and bonus. The constructor takes the
 * team and sets all nine tallies to -1, while seed, drawIndex and teamId start at 0. teamId is a
 * separate field and is never derived from team. drawIndex, endTime, duration, id, party and
 * competition have setters but no getters here. release drops only the object references.
 */
package app.match.model;

public class Seeding {
    private Team team;
    private Group group;
    private int drawIndex;
    private int seed;
    private int played;
    private int wins;
    private int draws;
    private int losses;
    private int goalsFor;
    private int goalsAgainst;
    private int goalDiff;
    private int points;
    private int bonus;
    private long teamId;
    private long endTime;
    private long duration;
    private int id;
    private long party;
    private long competition;

    /**
     * A new seeding reads played -1, points -1 and so on until the setters run. getTeamId returns
     * 0 even when a team is passed in, until setTeamId is called.
     */
    public Seeding(Team team){
        this.team = team;
        played = -1;
        wins = -1;
        draws = -1;
        losses = -1;
        goalsFor = -1;
        goalsAgainst = -1;
        goalDiff = -1;
        points = -1;
        bonus = -1;
    }

    public void setDrawIndex(int drawIndex) {
        this.drawIndex = drawIndex;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    /**
     * Only team and group are dropped. Tallies and teamId keep their values, so getTeamId still
     * answers after getTeam returns null. Section.release calls this for each of its seedings.
     */
    public void release(){
        team = null;
        group = null;
    }

    public int getDraws() {
        return draws;
    }

    public int getGoalsAgainst() {
        return goalsAgainst;
    }

    public int getGoalDiff() {
        return goalDiff;
    }

    public int getGoalsFor() {
        return goalsFor;
    }

    public int getSeed() {
        return seed;
    }

    public int getLosses() {
        return losses;
    }

    public int getPlayed() {
        return played;
    }

    public int getBonus() {
        return bonus;
    }

    public int getPoints() {
        return points;
    }

    public Team getTeam() {
        return team;
    }

    /**
     * Returns the stored field set by setTeamId, not team.getId(), so the two can disagree when
     * only one of them is set.
     */
    public long getTeamId(){
        return teamId;
    }

    public int getWins() {
        return wins;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDraws(int draws) {
        this.draws = draws;
    }

    public void setGoalsAgainst(int goalsAgainst) {
        this.goalsAgainst = goalsAgainst;
    }

    public void setGoalDiff(int goalDiff) {
        this.goalDiff = goalDiff;
    }

    public void setGoalsFor(int goalsFor) {
        this.goalsFor = goalsFor;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSeed(int seed) {
        this.seed = seed;
    }

    public void setLosses(int losses) {
        this.losses = losses;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParty(long party) {
        this.party = party;
    }

    public void setCompetition(long competition) {
        this.competition = competition;
    }

    public void setTeam(Team team) {
        this.team = team;
    }
}
