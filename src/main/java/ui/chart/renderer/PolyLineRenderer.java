package ui.chart.renderer;

import ui.chart.config.DotLineConfig;

/**
 * Draws a series as one polyline through its points in the config's main colour, NaN points
 * being gaps: the same drawing as DynamicPolyLineRenderer's, for a series given whole.
 */
public class PolyLineRenderer extends DynamicPolyLineRenderer {
    public PolyLineRenderer(DotLineConfig config) {
        super(config);
    }
}
