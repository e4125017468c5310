package ui.chart.config;

import ui.chart.utils.ColorArray;

/**
 * How a polyline series is drawn: its colours and whether its labels answer a tap (the same
 * settings as a dotted line's).
 */
public class PolyLineConfig extends DotLineConfig {
    public PolyLineConfig(int color) {
        super(color);
    }

    public PolyLineConfig(ColorArray colors) {
        super(colors);
    }
}
