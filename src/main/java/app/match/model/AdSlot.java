/*
 * Data holder for adPosition, rank, label, page and competition, with a static linear search by
 * page.
 */
package app.match.model;

import java.util.List;

public class AdSlot {
    private long id;
    private int adPosition;
    private int rank;
    private String label;
    private long page;
    private long competition;

    /**
     * Returns the first entry in list order whose page equals the given int, which is widened to
     * long for the comparison. It returns null when nothing matches or the list is empty, and a
     * null list throws NullPointerException.
     */
    public static AdSlot findByPage(List<AdSlot> list, int page){
        for(AdSlot slot : list){
            if(slot.getPage() == page){
                return slot;
            }
        }

        return null;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public int getRank() {
        return rank;
    }

    public String getLabel() {
        return label;
    }

    public long getPage() {
        return page;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCompetition(long competition) {
        this.competition = competition;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPage(long page) {
        this.page = page;
    }

    /**
     * Rank and label are left out of this text, so two entries differing only in those fields
     * print the same.
     */
    @Override
    public String toString(){
        return "id: " + id +
                ", adPosition: " + adPosition +
                ", page: " + page +
                ", competition: " + competition;
    }
}
