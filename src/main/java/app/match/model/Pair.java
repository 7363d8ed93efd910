/*
 * Holds two TeamSlot references, first and second; both stay null until set, and nothing checks
 * them.
 */
package app.match.model;

public class Pair {
    private TeamSlot first;
    private TeamSlot second;

    public TeamSlot getFirst() {
        return first;
    }

    public TeamSlot getSecond() {
        return second;
    }

    public void setFirst(TeamSlot first) {
        this.first = first;
    }

    public void setSecond(TeamSlot second) {
        this.second = second;
    }
}
