package ui.chart.config;

import ui.chart.utils.ColorArray;

/**
 * How a line series is drawn: its colours and whether its labels answer a tap.
 */
public class DotLineConfig {
    private final ColorArray colors;
    private boolean couldLabelClick;

    public DotLineConfig(int color) {
        this(new ColorArray(color));
    }

    public DotLineConfig(ColorArray colors) {
        this.colors = colors == null ? new ColorArray() : colors;
    }

    public ColorArray getColors() {
        return colors;
    }

    public boolean getCouldLabelClick() {
        return couldLabelClick;
    }

    public void setCouldLabelClick(boolean couldLabelClick) {
        this.couldLabelClick = couldLabelClick;
    }
}
