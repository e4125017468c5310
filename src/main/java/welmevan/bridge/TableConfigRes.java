package welmevan.bridge;

/**
 * The bond quote tables' column configurations (string arrays of "title|key" items), taken from
 * the app's R.
 */
public final class TableConfigRes {
    private TableConfigRes() {
    }

    public static final int bond_market_table_config_bbq_best_quotation = windinfo.android.brimelin.R.array.bond_market_table_config_bbq_best_quotation;
    /** The best quotes' configuration, under the name the older best-quotes table reads it by. */
    public static final int bond_market_table_config_bbq_best_quotes = bond_market_table_config_bbq_best_quotation;
    public static final int bond_market_table_config_bbq_trade_rank = windinfo.android.brimelin.R.array.bond_market_table_config_bbq_trade_rank;
    public static final int bond_market_table_config_bbq_trade_detail = windinfo.android.brimelin.R.array.bond_market_table_config_bbq_trade_detail;
}
