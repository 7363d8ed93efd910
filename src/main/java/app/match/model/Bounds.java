/*
 * Holds four long edges; only right has a getter, so left, top and bottom can be set but not read
 * back.
 */
package app.match.model;

public class Bounds {
    private long left;
    private long top;
    private long right;
    private long bottom;

    public long getRight() {
        return right;
    }

    public void setBottom(long bottom) {
        this.bottom = bottom;
    }

    public void setTop(long top) {
        this.top = top;
    }

    public void setLeft(long left) {
        this.left = left;
    }

    public void setRight(long right) {
        this.right = right;
    }
}
