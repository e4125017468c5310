package ui.treemap.layout;

/**
 * The plain slice layout: the blocks side by side along the longer side of the bounds.
 */
public class SliceLayout extends AbstractMapLayout {

    /**
     * Slices start..end (inclusive) across the longer side of bounds, so the slices come out as
     * square as one row allows.
     */
    public static void layoutBest(Mappable[] items, int start, int end, Rect bounds) {
        sliceLayout(items, start, end, bounds, bounds.w > bounds.h ? HORIZONTAL : VERTICAL, ASCENDING);
    }

    @Override
    public void layout(Mappable[] items, Rect r) {
        layoutBest(items, 0, items.length - 1, r);
    }

    @Override
    public String getName() {
        return "Slice";
    }

    @Override
    public String getDescription() {
        return "Blocks side by side along the longer side.";
    }
}
