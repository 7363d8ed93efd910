/*
 * Holds an id with a column and row, all 0 until set; no range is checked.
 */
package app.match.model;

public class Placement {
    private long id;
    private int column;
    private int row;

    public int getColumn() {
        return column;
    }

    public long getId() {
        return id;
    }

    public int getRow() {
        return row;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRow(int row) {
        this.row = row;
    }
}
