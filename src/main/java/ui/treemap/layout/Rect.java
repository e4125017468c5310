package ui.treemap.layout;

/**
 * A rectangle of the treemap in double precision: its left, top, width and height.
 */
public class Rect {
    public double x;
    public double y;
    public double w;
    public double h;

    public Rect() {
    }

    public Rect(double x, double y, double w, double h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }
}
