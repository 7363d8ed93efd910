/*
 * Wraps a TeamSlot array that stays null until setPairs is called.
 */
package app.match.model;

public class PairList {

    private TeamSlot[] pairs;

    public PairList(){

    }

    public TeamSlot[] getPairs() {
        return pairs;
    }

    public void setPairs(TeamSlot[] pairs) {
        this.pairs = pairs;
    }
}
