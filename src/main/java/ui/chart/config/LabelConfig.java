package ui.chart.config;

/**
 * The legend (labels) of a coordinate chart: the space kept above and under the chart, in pixels,
 * and how many labels share one row.
 */
public class LabelConfig {
    private float paddingTop;
    private float paddingBottom;
    private int labelColumnNum = 2;

    public float getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(float paddingTop) {
        this.paddingTop = paddingTop;
    }

    public float getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(float paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public int getLabelColumnNum() {
        return labelColumnNum;
    }

    public void setLabelColumnNum(int labelColumnNum) {
        this.labelColumnNum = Math.max(labelColumnNum, 1);
    }
}
