package resources;

import windinfo.android.brimelin.R;

/**
 * Strings of a security's trading status, from R.
 */
public final class InfoTypeKeys {
    public static final int close_stock = R.string.close_stock;
    public static final int m_rest = R.string.m_rest;
    public static final int auction = R.string.auction;
    public static final int b_trade = R.string.b_trade;
    public static final int no_open = R.string.no_open;
    public static final int trading_ = R.string.trading_;

    private InfoTypeKeys() {
    }
}
