package app.ids;

import windinfo.android.brimelin.R;

/**
 * Layout resource ids.
 */
public final class LayoutRes2 {
    public static final int finance_title = R.layout.finance_title;
    public static final int fragment_editplate = R.layout.fragment_editplate;
    public static final int fragment_edb_news = R.layout.fragment_edb_news;
    public static final int fragment_edb_data = R.layout.fragment_edb_data;
    public static final int view_edb_detail_title = R.layout.view_edb_detail_title;
    public static final int view_edit_section = R.layout.view_edit_section;
    public static final int view_edit_section_hint = R.layout.view_edit_section_hint;
    public static final int association_search_view_layout = R.layout.association_search_view_layout;
    public static final int item_area = R.layout.item_area;
    public static final int fragment_welcome = R.layout.fragment_welcome;
    public static final int rpp_activity_gold_stock = R.layout.rpp_activity_gold_stock;
    public static final int privacy_terms_dialog = R.layout.privacy_terms_dialog;
    public static final int account_invalidate_dialog_layout = R.layout.account_invalidate_dialog_layout;
    public static final int alice_chat = R.layout.alice_chat;
    public static final int fragment_home = R.layout.fragment_home;
    public static final int dialog_oneshare_entrance = R.layout.dialog_oneshare_entrance;
    public static final int item_money_flow_optional_menu = R.layout.item_money_flow_optional_menu;
    public static final int view_alertdialog = R.layout.view_alertdialog;
    public static final int fragment_edb_statistics = R.layout.fragment_edb_statistics;
    public static final int item_related_bond = R.layout.item_related_bond;
    public static final int item_edb_news = R.layout.item_edb_news;
    public static final int item_dynamic_optional_speed = R.layout.item_dynamic_optional_speed;
    public static final int item_dynamic_optional_indicator = R.layout.item_dynamic_optional_indicator;
    public static final int activity_third_sdk_info = R.layout.activity_third_sdk_info;
    public static final int column_edit_item = R.layout.column_edit_item;
    public static final int cell_edit_section = R.layout.cell_edit_section;
    public static final int layout_scansetting = R.layout.layout_scansetting;
    public static final int thematic_singleview = R.layout.thematic_singleview;
    public static final int activity_iwind_sublist = R.layout.activity_iwind_sublist;
    public static final int rpp_item_report_type = R.layout.rpp_item_report_type;
    public static final int dragon_adapter_ex_item = R.layout.dragon_adapter_ex_item;
    public static final int item_edb_related = R.layout.item_edb_related;
    public static final int item_global_market_layout = R.layout.item_global_market_layout;
    public static final int bond_c55_adapter_ex_item = R.layout.bond_c55_adapter_ex_item;
    public static final int hot_stock_item_layout = R.layout.hot_stock_item_layout;
    public static final int item_irs_market_layout = R.layout.item_irs_market_layout;
    public static final int item_popularity_list_layout = R.layout.item_popularity_list_layout;
    public static final int adapter_thematic_data = R.layout.adapter_thematic_data;
    public static final int item_us_treasury_layout = R.layout.item_us_treasury_layout;
    public static final int view_dialog_edb = R.layout.view_dialog_edb;
    public static final int layout_alert_component_adapter = R.layout.layout_alert_component_adapter;
    public static final int dragon_adapter_item = R.layout.dragon_adapter_item;
    public static final int hot3c_view_layout = R.layout.hot3c_view_layout;
    public static final int activity_news_play_layout = R.layout.activity_news_play_layout;
    public static final int layout_keyboard_containor = R.layout.layout_keyboard_containor;
    public static final int activity_mine = R.layout.activity_mine;
    public static final int sector_top_view = R.layout.sector_top_view;
    public static final int hs_trade_money_view_ex = R.layout.hs_trade_money_view_ex;
    public static final int hot_stock_layout = R.layout.hot_stock_layout;
    public static final int item_performance_track = R.layout.item_performance_track;
    public static final int index_fund_manager_item_view = R.layout.index_fund_manager_item_view;
    public static final int view_us_treasury_spread_chart = R.layout.view_us_treasury_spread_chart;
    public static final int us_treasury_view_layout = R.layout.us_treasury_view_layout;
    public static final int bond_c55_view_layout = R.layout.bond_c55_view_layout;
    public static final int global_market_view_layout = R.layout.global_market_view_layout;
    public static final int thematic_data_view = R.layout.thematic_data_view;
    public static final int alert_view_layout = R.layout.alert_view_layout;
    public static final int view_about = R.layout.view_about;
    public static final int layout_settings = R.layout.layout_settings;
    public static final int activity_personal_info = R.layout.activity_personal_info;
    public static final int bond_c52_issuing_layout = R.layout.bond_c52_issuing_layout;
    public static final int bond_c52_issuefinished_layout = R.layout.bond_c52_issuefinished_layout;
    public static final int activity_myedb = R.layout.activity_myedb;
    public static final int adapter_edb_collect = R.layout.adapter_edb_collect;
    public static final int fragment_edb_collect = R.layout.fragment_edb_collect;
    public static final int fragment_edb_history_plus = R.layout.fragment_edb_history_plus;
    public static final int pop_view_edb_func = R.layout.pop_view_edb_func;
    public static final int dragon_view_layout = R.layout.dragon_view_layout;
    public static final int market_dragon_view_layout = R.layout.market_dragon_view_layout;
}
