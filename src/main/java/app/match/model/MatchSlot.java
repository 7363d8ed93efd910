/*
 * Wraps one Match with an id, a link id and an x/y position pair. The constructor always creates a
 * new Match. BracketArranger writes the home side's position to X and the away side's to Y before
 * saving the slot.
 */
package app.match.model;

public class MatchSlot {
    private long id;
    private long linkId;
    private int xPos;
    private int yPos;
    private Match match;

    /**
     * These calls set the same -1 values that Match() already assigns, and pairing stays -1 from
     * that constructor.
     */
    public MatchSlot(){
        match = new Match();
        match.setId(-1);
        match.setMatchday(-1);
        match.setHomeSlot(-1);
        match.setAwaySlot(-1);
        match.setHomeGoals(-1);
    }

    /**
     * Releases the match, with all the shared-object effects of Match.release, and then drops it.
     * getMatch returns null afterwards, and a second call throws NullPointerException.
     */
    public void release(){

        match.release();
        match = null;
    }

    public int getYPos() {
        return yPos;
    }

    public Match getMatch() {
        return match;
    }

    public int getXPos() {
        return xPos;
    }

    public long getId() {
        return id;
    }

    public void setYPos(int yPos) {
        this.yPos = yPos;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    public void setXPos(int xPos) {
        this.xPos = xPos;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLinkId(long linkId) {
        this.linkId = linkId;
    }
}
