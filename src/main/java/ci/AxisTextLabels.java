package ci;

/**
 * What a swipe-back screen of the info library offers: whether a left-edge swipe is the page's own
 * (rather than the screen's swipe-back), and keeping the item it shows as a news float.
 */
public interface AxisTextLabels {

    /** Keeps the shown item in the floating window, to reopen it later. */
    void addNewsFloatToPopWindow();

    /** True when the page itself takes a left-edge swipe. */
    boolean isLeftSwipeSupported();
}
