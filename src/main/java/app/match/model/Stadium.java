/*
 * Data holder for a stadium's id, name and resName, with a static linear lookup by id.
 */
package app.match.model;

import java.util.List;

public class Stadium {
    private long id;
    private String name;
    private String resName;

    /**
     * Returns the first stadium in list order with the given id, or null when none matches. A null
     * list throws NullPointerException.
     */
    public static Stadium findById(long id, List<Stadium> stadiums){
        for(Stadium stadium : stadiums){
            if(stadium.getId() == id){
                return stadium;
            }
        }

        return null;
    }

    public long getId() {
        return id;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    /**
     * Uses the same id/name/resName layout as City.toString.
     */
    @Override
    public String toString(){
        return "id: " + id +
                ", name: " + name +
                ", resName: " + resName;
    }
}
