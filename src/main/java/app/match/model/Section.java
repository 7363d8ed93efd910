package app.match.model;

import java.util.ArrayList;
import java.util.List;

public class Section {
    private long id;
    private boolean finished;
    private List<Seeding> seedings;

    /**
     * The list starts empty so release() can loop over it right away.
     */
    public Section(){
        seedings = new ArrayList<>();
    }

    /**
     * Releases every seeding, then sets the list to null. A section is held by its group and by
     * the store's standings, so a second call finds nothing left to release.
     */
    public void release(){
        if(seedings == null){
            return;
        }
        for(Seeding seeding : seedings){
            seeding.release();
        }
        seedings.clear();
        seedings = null;
    }

    public long getId() {
        return id;
    }

    public List<Seeding> getSeedings() {
        return seedings;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setSeedings(List<Seeding> seedings) {
        this.seedings = seedings;
    }
}
