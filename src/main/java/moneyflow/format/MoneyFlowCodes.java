package moneyflow.format;

import android.util.SparseArray;

/**
 * The block (sector) code whose rows each money flow list type shows (StockMoneyFlowListView,
 * types 2 to 6 and 17 to 21). The first commit names no block code for any type, so this holder
 * has none: those lists ask for nothing and stay empty. Type 1 (the watchlist) needs no code.
 */
public final class MoneyFlowCodes {
    private static final SparseArray<String> CODES = new SparseArray<>();

    private MoneyFlowCodes() {
    }

    /** The block code of the list type; null when none is known. */
    public static String getCode(int viewType) {
        return CODES.get(viewType);
    }
}
