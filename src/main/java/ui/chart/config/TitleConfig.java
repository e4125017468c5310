package ui.chart.config;

/** The space under a chart's title line (the pages put their titles above the chart). */
public class TitleConfig {
    private float paddingBottom;

    public float getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(float paddingBottom) {
        this.paddingBottom = paddingBottom;
    }
}
