package ui.chart.data.ui;

import ui.chart.enums.LabelStyle;

/** One legend entry of a chart series: its text, colour, mark and whether it is shown. */
public class LabelData {
    public final String text;
    public final int color;
    public final LabelStyle style;
    public final boolean visible;

    public LabelData(String text, int color, LabelStyle style, boolean visible) {
        this.text = text;
        this.color = color;
        this.style = style;
        this.visible = visible;
    }
}
