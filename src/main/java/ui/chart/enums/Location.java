package ui.chart.enums;

/**
 * Where a pie chart's slice labels stand: BOTH_ENDS puts each label beside the ring, on the left
 * or the right end of the chart after the side its slice lies on.
 */
public enum Location {
    BOTH_ENDS
}
