package marketres;

import windinfo.android.brimelin.R;

/**
 * Layout ids of the market cards, from R.
 */
public final class LayoutRes {
    public static final int market_peer_info_view = R.layout.market_peer_info_view;

    private LayoutRes() {
    }
}
