package ui.chart.config;

import ui.chart.rule.highlight.HighlightContentPackager;
import ui.chart.rule.highlight.PolyLinePackager;

/**
 * The highlight a coordinate chart shows where the user touches it: the packager that writes the
 * box's lines, and whether the box is drawn at all (the vertical line always is).
 */
public class HighlightConfig {
    private HighlightContentPackager highlightPackager = new PolyLinePackager();
    private boolean shouldDrawComment = true;
    /** Whether touching the chart shows a highlight at all. */
    private boolean shouldShowHighlight = true;

    public HighlightContentPackager getHighlightPackager() {
        return highlightPackager;
    }

    public void setHighlightPackager(HighlightContentPackager highlightPackager) {
        this.highlightPackager = highlightPackager == null ? new PolyLinePackager() : highlightPackager;
    }

    public boolean getShouldDrawComment() {
        return shouldDrawComment;
    }

    public void setShouldDrawComment(boolean shouldDrawComment) {
        this.shouldDrawComment = shouldDrawComment;
    }

    public boolean getShouldShowHighlight() {
        return shouldShowHighlight;
    }

    public void setShouldShowHighlight(boolean shouldShowHighlight) {
        this.shouldShowHighlight = shouldShowHighlight;
    }
}
