package chart;

/**
 * One point of a line chart: its time (the x position) and its value.
 */
public class ChartPoint {
    private int time;
    private float value;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
