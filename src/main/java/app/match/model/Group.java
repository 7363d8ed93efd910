/*
 * A group owns its match list, team list and a Section, and also refers to a Stage. The
 * constructor creates empty lists and a new Section, so the getters return non-null values until
 * release runs. release empties and drops all three and clears the stage. After that, getMatches,
 * getTeams and getSection return null, and toString prints null for the match count. Equality
 * depends on id alone.
 */
package app.match.model;

import java.util.ArrayList;
import java.util.List;

public class Group {
    private long id;
    private String name;
    private String resName;
    private List<Match> matches;
    private List<Team> teams;
    private Stage stage;
    private Section section;

    public Group(){
        matches = new ArrayList<>();
        teams = new ArrayList<>();
        section = new Section();
    }
    
    /**
     * Clears each list before dropping it. Because the getters and setters share the live lists, a
     * caller still holding one sees it emptied. A second call finds every field null and only
     * clears the stage again.
     */
    public void release(){
        if(teams != null){
            teams.clear();
            teams = null;
        }
        if(matches != null){
            matches.clear();
            matches = null;
        }
        if(section != null){
            section.release();
            section = null;
        }
        stage = null;
    }

    public long getId() {
        return id;
    }

    public List<Match> getMatches() {
        return matches;
    }

    public String getName() {
        return name;
    }

    public Section getSection() {
        return section;
    }

    @Override
    public boolean equals(Object object){
        if(object instanceof Group){
            Group group = (Group) object;
            return id == group.getId();

        }

        return false;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMatches(List<Match> matches) {
        this.matches = matches;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setSection(Section section) {
        this.section = section;
    }

    public void setTeams(List teams) {
        this.teams = teams;
    }

    @Override
    public String toString(){
        // Prints the size of the match list rather than the matches, and the stage's name or null.
        return "id: " + id +
                ", name: " + name +
                ", resName: " + resName +
                ", matches: " + (matches != null ? matches.size() : null) +
                ", stage: " + (stage != null ? stage.getName() : null);
    }
}
