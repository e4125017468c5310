package ui.chart.rule;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import ui.chart.data.ui.AxisInfoEntity;
import ui.chart.utils.CalculateUtil;

/**
 * A value axis for amounts that are never below zero: it runs from 0 to the largest value of the
 * series (1 when there is none above 0), with splitCount labels evenly spaced from the bottom up,
 * written with two decimals.
 */
public class PositiveZeroAxisRule implements IAxisRule {

    @Override
    public AxisInfoEntity calAxis(List<double[]> data, int splitCount) {
        double max = CalculateUtil.getExtremeNum(data)[1];
        if (max <= 0 || Double.isInfinite(max)) {
            max = 1;
        }
        AxisInfoEntity entity = new AxisInfoEntity();
        entity.minValue = 0;
        entity.maxValue = max;
        if (splitCount == 1) {
            entity.axisText = new String[]{format(0)};
        } else if (splitCount > 1) {
            String[] texts = new String[splitCount];
            double step = max / (splitCount - 1);
            for (int i = 0; i < splitCount; i++) {
                texts[i] = format(i * step);
            }
            entity.axisText = texts;
        } else {
            entity.axisText = new String[0];
        }
        if (data != null) {
            for (double[] series : data) {
                if (series != null) {
                    entity.maxDataCount = Math.max(entity.maxDataCount, series.length);
                }
            }
        }
        return entity;
    }

    private static String format(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
