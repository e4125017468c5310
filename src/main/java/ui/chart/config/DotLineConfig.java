package ui.chart.config;

import ui.chart.utils.ColorArray;

/**
 * How a line series is drawn: its colours and whether its labels answer a tap.
 */
public class DotLineConfig {
    private final ColorArray colors;
    private boolean couldLabelClick;
    private Integer pointColor;
    private int highlightYValuePrecision = -1;
    /** The radius of the dots a scatter series draws, in pixels. */
    private int dotRadius = 4;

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

    /** Draws the series' points (dots) in this colour instead of the line's. */
    public void point(int color) {
        this.pointColor = color;
    }

    /** The points' colour: the one given to point, else the main colour. */
    public int getPointColor() {
        return pointColor == null ? colors.getColor() : pointColor;
    }

    /** The decimals of the series' values in the highlight box (-1: as they come). */
    public void setHighlightYValuePrecision(int precision) {
        this.highlightYValuePrecision = precision;
    }

    public int getHighlightYValuePrecision() {
        return highlightYValuePrecision;
    }

    public void setDotRadius(int dotRadius) {
        this.dotRadius = dotRadius;
    }

    public int getDotRadius() {
        return dotRadius;
    }
}
