package ui.chart.config;

/**
 * How a histogram (bar) series is drawn: its bar colour, the space kept free left and right of
 * each bar's slot (in pixels), and whether tapping a bar's label does something.
 */
public class HistogramConfig {
    public int color;
    public float paddingLeft = 4f;
    public float paddingRight = 4f;
    public boolean couldLabelClick = true;

    public HistogramConfig(int color) {
        this.color = color;
    }
}
