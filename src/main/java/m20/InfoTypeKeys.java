package m20;

import windinfo.android.brimelin.R;

/**
 * String resource ids of the web page screen's messages, from R.
 */
public final class InfoTypeKeys {
    /** Shown when no app on the device opens a link meant for the browser. */
    public static final int open_browser_error = R.string.open_browser_error;
    /** The index returns card's title and tabs (StockIndexReturnAndRiskView). */
    public static final int stock_index_return = R.string.stock_index_return;
    public static final int stock_index_period_return = R.string.stock_index_period_return;
    public static final int stock_index_annual_return = R.string.stock_index_annual_return;
    public static final int stock_index_historical_transaction_volume = R.string.stock_index_historical_transaction_volume;
    public static final int stock_index_changing_trends = R.string.stock_index_changing_trends;

    private InfoTypeKeys() {
    }
}
