package ui.chart.rule;

import java.util.List;

import ui.chart.data.ui.AxisInfoEntity;

/** An axis rule whose labels are another rule's, each followed by a unit (e.g. "万"); an empty unit keeps them. */
public class UnitAxisRule implements IAxisRule {
    private final String unit;
    private final IAxisRule rule;

    public UnitAxisRule(String unit, IAxisRule rule) {
        this.unit = unit == null ? "" : unit;
        this.rule = rule;
    }

    @Override
    public AxisInfoEntity calAxis(List<double[]> data, int splitCount) {
        AxisInfoEntity entity = rule.calAxis(data, splitCount);
        if (entity != null && entity.axisText != null && !unit.isEmpty()) {
            for (int i = 0; i < entity.axisText.length; i++) {
                entity.axisText[i] = entity.axisText[i] + unit;
            }
        }
        return entity;
    }
}
