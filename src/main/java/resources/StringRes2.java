package resources;

import windinfo.android.brimelin.R;

/**
 * Strings of the live lists' rows and the bond F5 deal lists, from R.
 */
public final class StringRes2 {
    /** The finance tab's link to a group's detailed data (MiddlewareF5FinanceFragment). */
    public static final int view_detail_data = R.string.view_detail_data;
    /** The capital pages' group titles (MiddlewareF5CapitalHKFragment, MiddlewareF5CapitalAbroadFragment). */
    public static final int f5_hk_ranking = R.string.f5_hk_ranking;
    public static final int f5_capital_top_ten_brokers = R.string.f5_capital_top_ten_brokers;
    public static final int f5_short_data = R.string.f5_short_data;
    public static final int lib_live_anchor_only_hot = R.string.lib_live_anchor_only_hot;
    public static final int lib_live_anchor_speaker_count_live_count = R.string.lib_live_anchor_speaker_count_live_count;
    public static final int lib_live_anchor_only_speaker_count = R.string.lib_live_anchor_only_speaker_count;
    public static final int lib_live_anchor_only_live_count = R.string.lib_live_anchor_only_live_count;
    public static final int lib_live_column_item_prefix_upcoming = R.string.lib_live_column_item_prefix_upcoming;
    public static final int lib_live_column_item_prefix_live = R.string.lib_live_column_item_prefix_live;
    public static final int lib_live_column_item_prefix_hot = R.string.lib_live_column_item_prefix_hot;
    public static final int trade_type_click = R.string.trade_type_click;
    public static final int trade_type_auction = R.string.trade_type_auction;
    public static final int trade_type_negotiation = R.string.trade_type_negotiation;
    public static final int trade_type_RFQs = R.string.trade_type_RFQs;
    public static final int settings_guoji = R.string.settings_guoji;
    public static final int settings_guoli = R.string.settings_guoli;
    public static final int settings_zhongcheng = R.string.settings_zhongcheng;
    public static final int settings_pingan = R.string.settings_pingan;
    public static final int settings_xintang = R.string.settings_xintang;
    public static final int settings_shangtian = R.string.settings_shangtian;
    public static final int bond_f5_community = R.string.bond_f5_community;
    public static final int lib_live_column_list_update = R.string.lib_live_column_list_update;
    public static final int lib_live_column_list_hot = R.string.lib_live_column_list_hot;
    public static final int lib_home_speaker_sort_names = R.array.lib_home_speaker_sort_names;
    public static final int lib_home_speaker_sort_values = R.array.lib_home_speaker_sort_values;


    private StringRes2() {
    }
    public static final int f5_daily_briefing = R.string.f5_daily_briefing;
}
