/*
 * Pairs a team with an int position and a section. BracketArranger puts the team into a match side
 * and the position into the slot's X or Y.
 */
package app.match.model;

public class TeamSlot {
    private Team team;
    private int position;
    private Section section;

    public Section getSection() {
        return section;
    }

    public Team getTeam() {
        return team;
    }

    public int getPosition(){
        return position;
    }

    public void setSection(Section section) {
        this.section = section;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
