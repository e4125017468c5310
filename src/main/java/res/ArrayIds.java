package res;

import windinfo.android.brimelin.R;

/**
 * Ids of the caption tables of the F9 finance screens (string arrays read by CaptionUtils.getCaption), from R.
 */
public class ArrayIds {
    public static final int balance_sheet_captions = R.array.balance_sheet_captions;
    public static final int crash_flow_captions = R.array.crash_flow_captions;
    public static final int income_statement_captions = R.array.income_statement_captions;
    public static final int stock_finance_summary = R.array.stock_finance_summary;
    public static final int stock_finance_summary_season = R.array.stock_finance_summary_season;
    public static final int hk_stock_finance_summary = R.array.hk_stock_finance_summary;
    public static final int hk_stock_finance_summary_season = R.array.hk_stock_finance_summary_season;
    public static final int table_ard = R.array.table_ard;
    public static final int table_gsd_balance = R.array.table_gsd_balance;
    public static final int table_gsd_cash = R.array.table_gsd_cash;
    public static final int table_gsd_income = R.array.table_gsd_income;
}
