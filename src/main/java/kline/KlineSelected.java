package kline;

/**
 * The K-line bar the user selected on the quote detail charts (its index; -1 for none), shared
 * by the charts of one detail screen and cleared when a new screen opens.
 */
public final class KlineSelected {
    private static volatile int index = -1;

    private KlineSelected() {
    }

    public static int getIndex() {
        return index;
    }

    public static void setIndex(int selected) {
        index = selected;
    }
}
