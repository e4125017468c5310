package ui.chart.renderer;

import ui.chart.config.PolyLineConfig;

/**
 * Draws a series as one polyline through its points in the config's main colour, NaN points
 * being gaps: the same drawing as DynamicPolyLineRenderer's, for a series given whole.
 */
public class PolyLineRenderer extends DynamicPolyLineRenderer {
    public PolyLineRenderer(PolyLineConfig config) {
        super(config);
    }
}
