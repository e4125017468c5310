package welmevan.bridge;

/**
 * The string-array ids that the bond market screens import from this package, taken from the app's R.
 */
public final class ArrayResourceIds {
    private ArrayResourceIds() {
    }

    public static final int bond_market_bbq_best_quotation_table_header_name = windinfo.android.brimelin.R.array.bond_market_bbq_best_quotation_table_header_name;
    public static final int bond_market_bbq_trade_rank_table_header_name = windinfo.android.brimelin.R.array.bond_market_bbq_trade_rank_table_header_name;
}
