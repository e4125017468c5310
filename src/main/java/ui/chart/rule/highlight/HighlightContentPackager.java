package ui.chart.rule.highlight;

import java.util.List;

import ui.chart.data.ui.HighlightData;

/**
 * Writes the lines of a chart's highlight box (shown where the user touches the chart) from the
 * values of the touched point, one HighlightData per series.
 */
public interface HighlightContentPackager {
    List<String> packHighlightContent(List<HighlightData> highlightData);
}
