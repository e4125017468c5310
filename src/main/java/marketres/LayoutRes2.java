package marketres;

import windinfo.android.brimelin.R;

/**
 * Layout ids of the market temperature cards, from R.
 */
public final class LayoutRes2 {
    public static final int view_market_temperature_alla = R.layout.view_market_temperature_alla;

    private LayoutRes2() {
    }
}
