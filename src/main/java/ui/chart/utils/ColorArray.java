package ui.chart.utils;

/**
 * The colours one chart series is drawn in: the first is its main colour (line, bar), any further
 * ones are for its parts (e.g. the points of a dotted line).
 */
public class ColorArray {
    private final int[] colors;

    public ColorArray(int... colors) {
        this.colors = colors == null || colors.length == 0 ? new int[]{0xFF000000} : colors.clone();
    }

    /** The main colour. */
    public int getColor() {
        return colors[0];
    }

    /** The colour at index; past the last one, the last one. */
    public int getColor(int index) {
        return colors[Math.max(0, Math.min(index, colors.length - 1))];
    }
}
