package ui.chart.utils;

import java.util.List;

/**
 * Sums over chart data.
 */
public final class CalculateUtil {
    private CalculateUtil() {
    }

    /**
     * The smallest and largest value of all the series, as {min, max}; NaN points (gaps) are
     * skipped, and {0, 0} comes back when there is no value at all.
     */
    public static double[] getExtremeNum(List<double[]> data) {
        double min = Double.POSITIVE_INFINITY;
        double max = Double.NEGATIVE_INFINITY;
        if (data != null) {
            for (double[] series : data) {
                if (series == null) {
                    continue;
                }
                for (double value : series) {
                    if (Double.isNaN(value)) {
                        continue;
                    }
                    min = Math.min(min, value);
                    max = Math.max(max, value);
                }
            }
        }
        if (min > max) {
            return new double[]{0, 0};
        }
        return new double[]{min, max};
    }
}
