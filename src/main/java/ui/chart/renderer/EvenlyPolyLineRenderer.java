package ui.chart.renderer;

import ui.chart.config.DotLineConfig;

/**
 * Draws a series as one polyline in the config's main colour, its points spread evenly across the
 * area by their order (not by their x values), with no dot on them; NaN points are gaps.
 */
public class EvenlyPolyLineRenderer extends EvenlyDotLineRenderer {
    public EvenlyPolyLineRenderer(DotLineConfig config) {
        super(config);
    }

    @Override
    protected boolean drawsDots() {
        return false;
    }
}
