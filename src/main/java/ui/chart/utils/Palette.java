package ui.chart.utils;

/**
 * The chart series colours, in the order charts give them to their series: index 0 for the first
 * series, 1 for the second, and so on, starting over after the last one.
 */
public final class Palette {
    private static final int[] CHART_COLORS = {
            0xFF3D7DE4, // blue
            0xFFF5A623, // orange
            0xFFE54D42, // red
            0xFF2BB673, // green
            0xFF9B59D0, // purple
            0xFF21B8C7, // teal
            0xFFB07A3F, // brown
            0xFF8E8E93, // grey
    };

    private Palette() {
    }

    public static int getChartColor(int index) {
        return CHART_COLORS[Math.floorMod(index, CHART_COLORS.length)];
    }

    public static ColorArray getChartColorArray(int index) {
        return new ColorArray(getChartColor(index));
    }
}
