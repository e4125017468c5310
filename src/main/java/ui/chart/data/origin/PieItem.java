package ui.chart.data.origin;

/**
 * One slice of a pie chart: its name, its weight (the slices of a chart share the whole circle in
 * proportion to their weights) and the label shown for it.
 */
public class PieItem {
    public final String name;
    public final double value;
    public final String label;

    public PieItem(String name, double value, String label) {
        this.name = name;
        this.value = value;
        this.label = label;
    }
}
