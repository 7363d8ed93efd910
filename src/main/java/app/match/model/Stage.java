/*
 * Holds a stage's id, name, resName and match list. There is no constructor, so all fields start
 * null or 0. Group.toString reads the name.
 */
package app.match.model;

import java.util.List;

public class Stage {
    private long id;
    private String name;
    private String resName;
    private List<Match> matches;

    public long getId() {
        return id;
    }

    /**
     * Returns null until setMatches is called, unlike Group, which starts with an empty list.
     */
    public List<Match> getMatches() {
        return matches;
    }

    public String getName() {
        return name;
    }

    public String getResName() {
        return resName;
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

    @Override
    public String toString(){
        return "id: " + id +
                ", name: " + name +
                ", resName: " + resName;
    }
}
