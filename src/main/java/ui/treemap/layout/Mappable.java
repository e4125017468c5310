package ui.treemap.layout;

/**
 * One block of a treemap: its size (weight), and the bounds that a layout gives it.
 */
public interface Mappable {
    double getSize();

    Rect getBounds();

    void setBounds(Rect bounds);
}
