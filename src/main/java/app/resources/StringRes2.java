package app.resources;

/**
 * The string ids that the bond screens import from this package, taken from the app's R.
 */
public final class StringRes2 {
    private StringRes2() {
    }

    public static final int oversea_bond_bid_bid = windinfo.android.brimelin.R.string.oversea_bond_bid_bid;
    public static final int oversea_bond_label_20dc = windinfo.android.brimelin.R.string.oversea_bond_label_20dc;
    public static final int oversea_bond_label_5dc = windinfo.android.brimelin.R.string.oversea_bond_label_5dc;
    public static final int oversea_bond_label_60dc = windinfo.android.brimelin.R.string.oversea_bond_label_60dc;
    public static final int oversea_bond_label_ask = windinfo.android.brimelin.R.string.oversea_bond_label_ask;
    public static final int oversea_bond_label_currency = windinfo.android.brimelin.R.string.oversea_bond_label_currency;
    public static final int oversea_bond_label_is = windinfo.android.brimelin.R.string.oversea_bond_label_is;
    public static final int oversea_bond_label_maturity = windinfo.android.brimelin.R.string.oversea_bond_label_maturity;
    public static final int oversea_bond_label_moddy = windinfo.android.brimelin.R.string.oversea_bond_label_moddy;
    public static final int oversea_bond_label_mp = windinfo.android.brimelin.R.string.oversea_bond_label_mp;
    public static final int oversea_bond_label_mpdc = windinfo.android.brimelin.R.string.oversea_bond_label_mpdc;
    public static final int oversea_bond_label_mpy = windinfo.android.brimelin.R.string.oversea_bond_label_mpy;
    public static final int oversea_bond_label_option = windinfo.android.brimelin.R.string.oversea_bond_label_option;
    public static final int oversea_bond_label_outstanding = windinfo.android.brimelin.R.string.oversea_bond_label_outstanding;
    public static final int oversea_bond_label_pad = windinfo.android.brimelin.R.string.oversea_bond_label_pad;
    public static final int oversea_bond_label_qi = windinfo.android.brimelin.R.string.oversea_bond_label_qi;
    public static final int oversea_bond_label_qt = windinfo.android.brimelin.R.string.oversea_bond_label_qt;
    public static final int oversea_bond_label_region = windinfo.android.brimelin.R.string.oversea_bond_label_region;
    public static final int oversea_bond_label_yyr = windinfo.android.brimelin.R.string.oversea_bond_label_yyr;
}
