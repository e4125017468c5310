package windinfo.android.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import windinfo.android.bussiness.edb.EDBStatisticsModel;

/**
 * Summary statistics of a series (the EDB detail page's statistics tab). NaN and null values are
 * left out. The variance, standard deviation, skewness and kurtosis are the sample ones (as a
 * spreadsheet's VAR, STDEV, SKEW and KURT give them); deviation is the standard error of the mean
 * (standard deviation / sqrt(size)) and cv the standard deviation over the average. A figure that
 * needs more values than there are (2 for the variance, 3 for the skewness, 4 for the kurtosis)
 * is null.
 */
public final class StatisticsUtils {
    private StatisticsUtils() {
    }

    public static EDBStatisticsModel toStatisticsData(List<Double> values) {
        List<Double> data = new ArrayList<>();
        if (values != null) {
            for (Double value : values) {
                if (value != null && !value.isNaN() && !value.isInfinite()) {
                    data.add(value);
                }
            }
        }
        EDBStatisticsModel model = new EDBStatisticsModel();
        int n = data.size();
        double[] array = new double[n];
        for (int i = 0; i < n; i++) {
            array[i] = data.get(i);
        }
        model.setData(array);
        model.setSize(n);
        if (n == 0) {
            return model;
        }
        List<Double> sorted = new ArrayList<>(data);
        Collections.sort(sorted);
        model.setMinimum(sorted.get(0));
        model.setMaximum(sorted.get(n - 1));
        double sum = 0;
        for (double value : array) {
            sum += value;
        }
        double mean = sum / n;
        model.setAverage(mean);
        model.setMedium(n % 2 == 1 ? sorted.get(n / 2) : (sorted.get(n / 2 - 1) + sorted.get(n / 2)) / 2);
        if (n < 2) {
            return model;
        }
        double squares = 0;
        for (double value : array) {
            squares += (value - mean) * (value - mean);
        }
        double variance = squares / (n - 1);
        double sd = Math.sqrt(variance);
        model.setSquare(variance);
        model.setStandard(sd);
        model.setDeviation(sd / Math.sqrt(n));
        model.setCv(mean == 0 ? null : sd / mean);
        if (sd == 0) {
            return model;
        }
        double cubes = 0;
        double fourths = 0;
        for (double value : array) {
            double z = (value - mean) / sd;
            cubes += z * z * z;
            fourths += z * z * z * z;
        }
        if (n >= 3) {
            model.setSkewness(n / ((double) (n - 1) * (n - 2)) * cubes);
        }
        if (n >= 4) {
            double n1 = n - 1, n2 = n - 2, n3 = n - 3;
            model.setKurtosis(n * (n + 1.0) / (n1 * n2 * n3) * fourths - 3 * n1 * n1 / (n2 * n3));
        }
        return model;
    }
}
