/*
 * One match: tournament, stage, group, the two teams, venue, date, scores, ranks, round and slot
 * indexes. It extends BaseModel. The constructor puts -1 into id, matchday, homeSlot, awaySlot,
 * homeGoals and pairing, while awayGoals, both ranks, round, duration and attendance start at 0.
 * release works on the referenced objects themselves: it releases both teams, clears the whole
 * tournament and releases the group. It then drops date, stage, city and stadium, but keeps its
 * references to the released teams, tournament and group.
 */
package app.match.model;

import java.util.Date;

import app.core.BaseModel;

public class Match extends BaseModel {
    private long id;
    private Date date;
    private Tournament tournament;
    private Stage stage;
    private Group group;
    private Team home;
    private Team away;
    private City city;
    private Stadium stadium;
    private String note;
    private int duration;
    private int pairing;
    private int homeGoals;
    private int awayGoals;
    private int homeRank;
    private int awayRank;
    private int round;
    private boolean finished;
    private int attendance;
    private long timestamp;
    private int matchday;
    private int homeSlot;
    private int awaySlot;

    /**
     * A fresh match therefore has homeGoals -1 but awayGoals 0, and round 0.
     */
    public Match(){
        id = -1;
        matchday = -1;
        homeSlot = -1;
        awaySlot = -1;
        homeGoals = -1;
        pairing = -1;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setHome(Team home) {
        this.home = home;
    }

    public void setHomeRank(int homeRank) {
        this.homeRank = homeRank;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setPairing(int pairing) {
        this.pairing = pairing;
    }

    public void setAwayGoals(int awayGoals) {
        this.awayGoals = awayGoals;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setStadium(Stadium stadium) {
        this.stadium = stadium;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setHomeSlot(int homeSlot) {
        this.homeSlot = homeSlot;
    }

    public void setMatchday(int matchday) {
        this.matchday = matchday;
    }

    public void setHomeGoals(int homeGoals) {
        this.homeGoals = homeGoals;
    }

    public void setAwaySlot(int awaySlot) {
        this.awaySlot = awaySlot;
    }

    /**
     * Because fields hold references, any other holder of the same Team, Tournament or Group sees
     * them released too. A team's names become null and its bitmap is recycled. getHome, getAway,
     * getTournament and getGroup still return those released objects afterwards.
     */
    public void release(){

        if(home != null){
            home.release();
        }
        if(away != null){
            away.release();
        }
        date = null;
        if(tournament != null){
            // Releases every team and group of the tournament, not only this match's. If this
            // match's group is also in the tournament's list, the group.release call below finds
            // its lists already null and only clears its stage.
            tournament.clear();
        }
        stage = null;
        if(group != null) {
            group.release();
        }
        city = null;
        stadium = null;
    }

    public Team getAway() {
        return away;
    }

    public int getAttendance() {
        return attendance;
    }

    public City getCity() {
        return city;
    }

    public Tournament getTournament() {
        return tournament;
    }

    public Date getDate() {
        return date;
    }

    public Group getGroup() {
        return group;
    }

    public Team getHome() {
        return home;
    }

    public int getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public int getRound() {
        return round;
    }

    public int getPairing() {
        return pairing;
    }

    public Stadium getStadium() {
        return stadium;
    }

    public Stage getStage() {
        return stage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getHomeSlot() {
        return homeSlot;
    }

    public int getMatchday() {
        return matchday;
    }

    public int getHomeGoals() {
        return homeGoals;
    }

    public int getAwaySlot() {
        return awaySlot;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setAway(Team away) {
        this.away = away;
    }

    public void setAwayRank(int awayRank) {
        this.awayRank = awayRank;
    }

    public void setAttendance(int attendance) {
        this.attendance = attendance;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setTournament(Tournament tournament) {
        this.tournament = tournament;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Shows resName of the teams, city and stadium. After release, a team's resName is null, so it
     * prints as null even though the team reference is still set.
     */
    @Override
    public String toString(){
        return "_id: " + id +
                ", home: " + (home != null ? home.getResName() : null) +
                ", away: " + (away != null ? away.getResName() : null) +
                ", city: " + (city != null ? city.getResName() : null) +
                ", stadium: " + (stadium != null ? stadium.getResName() : null) +
                ", pairing: " + pairing;
    }
}
