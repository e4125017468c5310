package moneyflow.format;

import android.util.SparseArray;

/**
 * The block (sector) code whose rows each money flow list type shows (StockMoneyFlowListView,
 * types 2 to 6 and 17 to 21). The first commit names no block code for any of those types, so this
 * holder has none: those lists ask for nothing and stay empty. Type 1 (the watchlist) needs no code.
 * The industry lists (IndustryMoneyFlowListActivity) name their two sort-key families: types 7 to 11
 * and 12 to 16 (codeFor).
 */
public final class MoneyFlowCodes {
    private static final SparseArray<String> CODES = new SparseArray<>();

    private MoneyFlowCodes() {
    }

    /** The block code of the list type; null when none is known. */
    public static String getCode(int viewType) {
        return CODES.get(viewType);
    }

    /** The sort key an industry list type asks its rows by; as getCode for the other types. */
    public static String codeFor(int dataType) {
        if (dataType >= 7 && dataType <= 11) {
            return "a39901011h000000";
        }
        if (dataType >= 12 && dataType <= 16) {
            return "a39901012c000000";
        }
        return getCode(dataType);
    }
}
