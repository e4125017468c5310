package chartaxis;

import ui.chart.data.ui.AxisInfoEntity;

/**
 * The price axis of the K-line chart: its range and left labels (as {@link AxisInfoEntity}), the
 * labels of its right side, and the ratio at which an overlaid security is drawn on it.
 */
public class AxisRange extends AxisInfoEntity {
    /** Labels of the right side, bottom to top like the left ones. */
    private String[] rightAxisText;
    /** Price of the overlaid security per unit of the main one's; 1 without an overlay. */
    private double percent = 1;

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public String[] getAxisText() {
        return axisText;
    }

    public void setAxisText(String[] axisText) {
        this.axisText = axisText;
    }

    public String[] getRightAxisText() {
        return rightAxisText;
    }

    public void setRightAxisText(String[] rightAxisText) {
        this.rightAxisText = rightAxisText;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }
}
