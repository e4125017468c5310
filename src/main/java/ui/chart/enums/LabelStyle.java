package ui.chart.enums;

/** How a legend entry (LabelData) marks its series: a filled box (bars) or a short line. */
public enum LabelStyle {
    Rect,
    LINE
}
