package ui.chart.config;

import ui.chart.utils.ColorArray;

/**
 * How a pie is drawn: a full pie, or a ring (ring()) whose hole leaves room for the chart's centre
 * text; the angle the first slice starts at (degrees, clockwise from three o'clock, so -90 is
 * twelve o'clock); the room kept free left and right of it (pixels); and the slices' colours, the
 * i-th slice in the i-th colour (round again when there are more slices than colours).
 */
public class PieConfig {
    private float startAngle;
    private int paddingLeft;
    private int paddingRight;
    private ColorArray[] themeColorList = new ColorArray[0];
    private boolean ring;

    /** Draws the pie as a ring. */
    public PieConfig ring() {
        ring = true;
        return this;
    }

    public boolean isRing() {
        return ring;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public ColorArray[] getThemeColorList() {
        return themeColorList;
    }

    public void setThemeColorList(ColorArray[] themeColorList) {
        this.themeColorList = themeColorList == null ? new ColorArray[0] : themeColorList;
    }

    /** The colour of the slice at index. */
    public int colorAt(int index) {
        return themeColorList.length == 0 ? 0xFF888888 : themeColorList[index % themeColorList.length].getColor();
    }
}
