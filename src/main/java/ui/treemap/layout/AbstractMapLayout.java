package ui.treemap.layout;

import java.util.Arrays;

/**
 * Base of the treemap layouts: lays blocks out in a rectangle so each gets an area in proportion
 * to its size, with the slicing that the layouts share.
 */
public abstract class AbstractMapLayout {
    /** Slices stacked from top to bottom. */
    public static final int VERTICAL = 0;
    /** Slices side by side from left to right. */
    public static final int HORIZONTAL = 1;
    public static final int ASCENDING = 0;
    public static final int DESCENDING = 1;

    /**
     * Gives every block its bounds inside r.
     */
    public abstract void layout(Mappable[] items, Rect r);

    public abstract String getName();

    public abstract String getDescription();

    public static double totalSize(Mappable[] items, int start, int end) {
        double sum = 0;
        for (int i = start; i <= end; i++) {
            sum += items[i].getSize();
        }
        return sum;
    }

    /**
     * A copy of the blocks, largest first.
     */
    public static Mappable[] sortDescending(Mappable[] items) {
        Mappable[] sorted = items.clone();
        Arrays.sort(sorted, (a, b) -> Double.compare(b.getSize(), a.getSize()));
        return sorted;
    }

    /**
     * Cuts bounds into one slice per block of start..end (inclusive), each in proportion to its
     * size: stacked when orientation is VERTICAL, side by side when HORIZONTAL; in the blocks'
     * order when ASCENDING, from the far end when DESCENDING.
     */
    public static void sliceLayout(Mappable[] items, int start, int end, Rect bounds, int orientation, int order) {
        double total = totalSize(items, start, end);
        double done = 0;
        for (int i = start; i <= end; i++) {
            double part = total == 0 ? 1.0 / (end - start + 1) : items[i].getSize() / total;
            Rect r = new Rect();
            if (orientation == VERTICAL) {
                r.x = bounds.x;
                r.w = bounds.w;
                r.y = order == ASCENDING ? bounds.y + bounds.h * done : bounds.y + bounds.h * (1 - done - part);
                r.h = bounds.h * part;
            } else {
                r.x = order == ASCENDING ? bounds.x + bounds.w * done : bounds.x + bounds.w * (1 - done - part);
                r.w = bounds.w * part;
                r.y = bounds.y;
                r.h = bounds.h;
            }
            items[i].setBounds(r);
            done += part;
        }
    }
}
