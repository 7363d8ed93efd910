/*
 * Data holder for a city's id, name and resName, with a static linear lookup by id.
 */
package app.match.model;

import java.util.List;

public class City {
    private long id;
    private String name;
    private String resName;

    /**
     * Scans in list order, so with duplicate ids the earliest entry wins. Returns null when
     * nothing matches.
     */
    public static City findById(long id, List<City> cities){
        for(City city : cities){
            if(city.getId() == id){
                return city;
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

    @Override
    public String toString(){
        return "id: " + id +
                ", name: " + name +
                ", resName: " + resName;
    }
}
