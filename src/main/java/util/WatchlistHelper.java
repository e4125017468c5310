package util;

/** Which securities may go into the watchlist, by their security (wind) type. */
public final class WatchlistHelper {
    private WatchlistHelper() {
    }

    /** A security whose type is known (above 0) may be added; one of unknown type may not. */
    public static boolean canAddToWatchlist(int windType) {
        return windType > 0;
    }
}
