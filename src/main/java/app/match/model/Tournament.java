/*
 * Root container for a tournament's teams, groups, stages, cities, stadiums and matches. The
 * constructor creates all six lists empty. clear releases every team and group and drops those two
 * lists, but leaves stages, cities, stadiums and matches as they are. Match.release calls clear,
 * so releasing any single match clears the tournament it refers to. There is no getter for matches
 * or round, and getPlayoffs returns null.
 */
package app.match.model;

import java.util.ArrayList;
import java.util.List;

public class Tournament{
    private long id;
    private long tournamentId;
    private long seasonId;
    private int round;

    private List<Team> teams;
    private List<Group> groups;
    private List<Stage> stages;
    private List<City> cities;
    private List<Stadium> stadiums;
    private List<Match> matches;

    public Tournament(){
        teams = new ArrayList<>();
        groups = new ArrayList<>();
        stages = new ArrayList<>();
        cities = new ArrayList<>();
        stadiums = new ArrayList<>();
        matches = new ArrayList<>();
    }

    /**
     * The team loop skips null entries but the group loop does not, so a null in the group list
     * throws NullPointerException there. After this call getTeams and getGroups return null, and a
     * second call passes both null checks and does nothing.
     */
    public void clear(){
        if(teams != null){
            for(Team team : teams){
                if(team != null) {
                    team.release();
                }
            }
            teams.clear();
            teams = null;
        }

        if(groups != null){
            for(Group group : groups){
                group.release();
            }
            groups.clear();
            groups = null;
        }
    }

    public List<City> getCities() {
        return cities;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public long getId() {
        return id;
    }

    public List<Stadium> getStadiums() {
        return stadiums;
    }

    public List<Stage> getStages() {
        return stages;
    }

    public List<Team> getTeams() {
        return teams;
    }

    /**
     * Returns null in every case.
     */
    public Playoffs getPlayoffs() {
        return null;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMatches(List<Match> matches) {
        this.matches = matches;
    }

    public void setSeasonId(long seasonId) {
        this.seasonId = seasonId;
    }

    public void setStadiums(List<Stadium> stadiums) {
        this.stadiums = stadiums;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setStages(List<Stage> stages) {
        this.stages = stages;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

    public void setTournamentId(long tournamentId) {
        this.tournamentId = tournamentId;
    }

    /**
     * Calls size() on each list without a null check, so it throws NullPointerException after
     * clear has nulled teams and groups, or after a setter is given null. Round and matches are
     * not printed.
     */
    @Override
    public String toString(){
        return "_id: " + id +
                ", tournament id: " + tournamentId +
                ", season id: " + seasonId +
                ", total teams: " + teams.size() +
                ", total groups: " + groups.size() +
                ", total stages: " + stages.size() +
                ", total cities: " + cities.size() +
                ", total stadiums: " + stadiums.size();
    }
}
