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

    /** The time under the name the money flow chart uses (x). */
    public int getX() {
        return time;
    }

    public void setX(int x) {
        this.time = x;
    }

    /** The value under the name the money flow chart uses (y). */
    public float getY() {
        return value;
    }

    public void setY(float y) {
        this.value = y;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
