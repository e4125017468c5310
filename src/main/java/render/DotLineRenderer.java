package render;

import ui.chart.config.DotLineConfig;
import ui.chart.renderer.EvenlyDotLineRenderer;

/**
 * The dotted line renderer under the name that the bond valuation detail's chart
 * (BondF5ValuationDetailFragment) calls it by: the chart library's EvenlyDotLineRenderer, a line
 * with a dot on each point.
 */
public class DotLineRenderer extends EvenlyDotLineRenderer {
    public DotLineRenderer(DotLineConfig config) {
        super(config);
    }
}
