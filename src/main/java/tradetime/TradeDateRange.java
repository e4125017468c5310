package tradetime;

/**
 * A trading day's sessions in minutes of the day, as the intraday charts place them: start (the
 * open), end (the morning close), high (the afternoon open) and last (the close).
 */
public class TradeDateRange {
    private final double start;
    private final double end;
    private final double high;
    private final double last;

    public TradeDateRange(double start, double end, double high, double last) {
        this.start = start;
        this.end = end;
        this.high = high;
        this.last = last;
    }

    public double getStart() {
        return start;
    }

    public double getEnd() {
        return end;
    }

    public double getHigh() {
        return high;
    }

    public double getLast() {
        return last;
    }
}
