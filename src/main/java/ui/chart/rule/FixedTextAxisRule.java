package ui.chart.rule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.chart.data.ui.AxisInfoEntity;

/**
 * An x axis labelled with given texts (e.g. the dates of the points) instead of values. From the
 * texts of all the points, getInstanceFromTexts keeps count of them: the first, the last and
 * evenly spaced ones between (all of them when there are no more than count). The axis spans the
 * points' positions, 0 to the number of texts - 1.
 */
public class FixedTextAxisRule implements IAxisRule {
    private final List<String> labels;
    private final int pointCount;

    public FixedTextAxisRule(List<String> labels, int pointCount) {
        this.labels = labels == null ? Collections.<String>emptyList() : labels;
        this.pointCount = pointCount;
    }

    public static FixedTextAxisRule getInstanceFromTexts(List<String> texts, int count) {
        List<String> source = texts == null ? Collections.<String>emptyList() : texts;
        List<String> picked = new ArrayList<>();
        int size = source.size();
        if (size <= count) {
            picked.addAll(source);
        } else if (count == 1) {
            picked.add(source.get(0));
        } else if (count > 1) {
            for (int i = 0; i < count; i++) {
                picked.add(source.get((int) Math.round(i * (size - 1) / (double) (count - 1))));
            }
        }
        return new FixedTextAxisRule(picked, size);
    }

    /** The texts the axis shows. */
    public List<String> getLabels() {
        return labels;
    }

    @Override
    public AxisInfoEntity calAxis(List<double[]> data, int splitCount) {
        AxisInfoEntity entity = new AxisInfoEntity();
        entity.axisText = labels.toArray(new String[0]);
        entity.minValue = 0;
        entity.maxValue = Math.max(pointCount - 1, 0);
        entity.maxDataCount = pointCount;
        return entity;
    }
}
