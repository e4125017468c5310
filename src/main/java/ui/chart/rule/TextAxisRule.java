package ui.chart.rule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.chart.data.ui.AxisInfoEntity;

/**
 * An x axis that shows exactly the given texts, spread evenly from the first point to the last;
 * the axis spans the positions of the points of the longest series.
 */
public class TextAxisRule implements IAxisRule {
    private final List<String> texts;

    public TextAxisRule(List<String> texts) {
        this.texts = texts == null ? Collections.<String>emptyList() : new ArrayList<>(texts);
    }

    @Override
    public AxisInfoEntity calAxis(List<double[]> data, int splitCount) {
        AxisInfoEntity entity = new AxisInfoEntity();
        entity.axisText = texts.toArray(new String[0]);
        int count = 0;
        if (data != null) {
            for (double[] series : data) {
                if (series != null) {
                    count = Math.max(count, series.length);
                }
            }
        }
        entity.maxDataCount = count;
        entity.minValue = 0;
        entity.maxValue = Math.max(count - 1, 0);
        return entity;
    }
}
