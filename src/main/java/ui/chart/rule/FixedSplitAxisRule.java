package ui.chart.rule;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import ui.chart.data.ui.AxisInfoEntity;

/**
 * A value axis over a fixed range, range[0] to range[1], whatever the series hold; its splitCount
 * labels are evenly spaced from the bottom up and written with the given number of decimals.
 */
public class FixedSplitAxisRule implements IAxisRule {
    private final double min;
    private final double max;
    private final int decimals;

    public FixedSplitAxisRule(double[] range, int decimals) {
        this.min = range != null && range.length > 0 ? range[0] : 0;
        this.max = range != null && range.length > 1 ? range[1] : this.min;
        this.decimals = Math.max(decimals, 0);
    }

    @Override
    public AxisInfoEntity calAxis(List<double[]> data, int splitCount) {
        AxisInfoEntity entity = new AxisInfoEntity();
        entity.minValue = min;
        entity.maxValue = max;
        if (splitCount == 1) {
            entity.axisText = new String[]{format(min)};
        } else if (splitCount > 1) {
            String[] texts = new String[splitCount];
            double step = (max - min) / (splitCount - 1);
            for (int i = 0; i < splitCount; i++) {
                texts[i] = format(min + i * step);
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

    private String format(double value) {
        return new BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
