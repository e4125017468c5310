package chart;

import java.util.Vector;

/**
 * One line of a chart: its points, colour, title and the code whose data it shows.
 */
public class ChartSeries {
    private Vector<ChartPoint> data = new Vector<>();
    private int color;
    private String title;
    private String windCode;

    public Vector<ChartPoint> getData() {
        return data;
    }

    public void setData(Vector<ChartPoint> data) {
        this.data = data == null ? new Vector<ChartPoint>() : data;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWindCode() {
        return windCode;
    }

    public void setWindCode(String windCode) {
        this.windCode = windCode;
    }
}
