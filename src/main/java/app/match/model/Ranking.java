/*
 * A table entry whose natural order depends only on position. Score, rank, tiebreak and played do
 * not affect sorting.
 */
package app.match.model;

public class Ranking implements Comparable<Ranking> {
    private long teamId;
    private boolean qualified;
    private long score;
    private int rank;
    private int position;
    private long tiebreak;
    private int played;

    /**
     * Ascending by position: position 1 against 3 gives 1 - 3 = -2, so 1 sorts first. The
     * subtraction keeps its sign only while the difference fits in an int, as it does for ordinary
     * table positions.
     */
    @Override
    public int compareTo(Ranking ranking){
        return this.position - ranking.getPosition();
    }

    public long getScore() {
        return score;
    }

    public int getRank() {
        return rank;
    }

    public int getPosition() {
        return position;
    }

    public long getTiebreak() {
        return tiebreak;
    }

    public int getPlayed() {
        return played;
    }

    public boolean isQualified() {
        return qualified;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setQualified(boolean qualified) {
        this.qualified = qualified;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTiebreak(long tiebreak) {
        this.tiebreak = tiebreak;
    }

    public void setPlayed(int played) {
        this.played = played;
    }
}
