package ui.chart.rule;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import ui.chart.data.ui.AxisInfoEntity;

import ui.chart.utils.CalculateUtil;

/**
 * A value axis from the series' lowest to their highest value (widened by one either side when
 * they are equal), its splitCount labels evenly spaced from the bottom up with two decimals.
 */
public class FormattedAxisRule implements IAxisRule {
    @Override
    public AxisInfoEntity calAxis(List<double[]> data, int splitCount) {
        double[] extreme = CalculateUtil.getExtremeNum(data);
        double min = extreme[0];
        double max = extreme[1];
        if (Double.isInfinite(min) || Double.isInfinite(max) || Double.isNaN(min) || Double.isNaN(max)) {
            min = 0;
            max = 0;
        }
        if (min == max) {
            min -= 1;
            max += 1;
        }
        AxisInfoEntity entity = new AxisInfoEntity();
        entity.minValue = min;
        entity.maxValue = max;
        String[] texts = new String[Math.max(splitCount, 0)];
        for (int i = 0; i < texts.length; i++) {
            double value = texts.length == 1 ? min : min + (max - min) * i / (texts.length - 1);
            texts[i] = new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
        entity.axisText = texts;
        if (data != null) {
            for (double[] series : data) {
                if (series != null) {
                    entity.maxDataCount = Math.max(entity.maxDataCount, series.length);
                }
            }
        }
        return entity;
    }
}
