package ui.chart.rule;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import ui.chart.data.ui.AxisInfoEntity;
import ui.chart.utils.CalculateUtil;

/**
 * A value axis centred on zero: it runs from -m to m, m being the largest absolute value of the
 * series (1 when every value is 0 or there is none), so rises and falls draw at the same scale.
 * Its splitCount labels are evenly spaced from the bottom up, written with the given number of
 * decimals (2 unless told).
 */
public class AroundZeroAxisRule implements IAxisRule {
    private final int decimals;

    public AroundZeroAxisRule() {
        this(2);
    }

    public AroundZeroAxisRule(int decimals) {
        this.decimals = Math.max(decimals, 0);
    }

    @Override
    public AxisInfoEntity calAxis(List<double[]> data, int splitCount) {
        double[] extreme = CalculateUtil.getExtremeNum(data);
        double bound = Math.max(Math.abs(extreme[0]), Math.abs(extreme[1]));
        if (bound == 0 || Double.isInfinite(bound)) {
            bound = 1;
        }
        AxisInfoEntity entity = new AxisInfoEntity();
        entity.minValue = -bound;
        entity.maxValue = bound;
        if (splitCount == 1) {
            entity.axisText = new String[]{format(0)};
        } else if (splitCount > 1) {
            String[] texts = new String[splitCount];
            double step = 2 * bound / (splitCount - 1);
            for (int i = 0; i < splitCount; i++) {
                texts[i] = format(-bound + i * step);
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
        String text = new BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
        // "-0.00" and "0.00" are the same label
        return text.startsWith("-") && new BigDecimal(text).signum() == 0 ? text.substring(1) : text;
    }
}
