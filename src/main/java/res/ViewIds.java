package res;

/**
 * The view ids that the bond screens import from this package: the same ids as app.ids.ViewIds,
 * which holds them all.
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int bottomNavigationBar = app.ids.ViewIds.bottomNavigationBar;
    public static final int fontSizeOptionPanel = app.ids.ViewIds.fontSizeOptionPanel;
    public static final int iv_bond_stats_no_permission = app.ids.ViewIds.iv_bond_stats_no_permission;
    public static final int layout_flash = app.ids.ViewIds.layout_flash;
    public static final int tv_bond_stats_change = app.ids.ViewIds.tv_bond_stats_change;
    public static final int tv_bond_stats_price = app.ids.ViewIds.tv_bond_stats_price;
    public static final int expand_options = app.ids.ViewIds.expand_options;
    public static final int id_rate_list_view = app.ids.ViewIds.id_rate_list_view;
    public static final int llHeader = app.ids.ViewIds.llHeader;
    public static final int tv_empty = app.ids.ViewIds.tv_empty;
    public static final int fl = app.ids.ViewIds.fl;
    public static final int ll_bond_issue = app.ids.ViewIds.ll_bond_issue;
    public static final int sc_issue = app.ids.ViewIds.sc_issue;
    public static final int top_view = app.ids.ViewIds.top_view;
    public static final int tv_cbq_bid = app.ids.ViewIds.tv_cbq_bid;
    public static final int tv_cbq_ofr = app.ids.ViewIds.tv_cbq_ofr;
    public static final int tv_cbq_time = app.ids.ViewIds.tv_cbq_time;
    public static final int tv_option = app.ids.ViewIds.tv_option;
    public static final int filter_container = app.ids.ViewIds.filter_container;
    public static final int filter_icon = app.ids.ViewIds.filter_icon;
    public static final int tab = app.ids.ViewIds.tab;
    public static final int table_container = app.ids.ViewIds.table_container;
    public static final int fund_textView = app.ids.ViewIds.fund_textView;
    public static final int monitor_textView = app.ids.ViewIds.monitor_textView;
    public static final int add_monitoring_security_guide = app.ids.ViewIds.add_monitoring_security_guide;
    public static final int fl_container = app.ids.ViewIds.fl_container;
    public static final int icon_add_monitoring_security = app.ids.ViewIds.icon_add_monitoring_security;
    public static final int know_more = app.ids.ViewIds.know_more;
    public static final int now_use = app.ids.ViewIds.now_use;
    public static final int title_line = app.ids.ViewIds.title_line;
    public static final int index_banner_tab = app.ids.ViewIds.index_banner_tab;
    public static final int index_banner_vp_id = app.ids.ViewIds.index_banner_vp_id;
    public static final int optional_plate = app.ids.ViewIds.optional_plate;
    public static final int recycleview = app.ids.ViewIds.recycleview;
    public static final int tv_edit = app.ids.ViewIds.tv_edit;
    public static final int id_setting = app.ids.ViewIds.id_setting;
    public static final int iv_amount_share = app.ids.ViewIds.iv_amount_share;
    public static final int iv_btn_option_underCode = app.ids.ViewIds.iv_btn_option_underCode;
    public static final int iv_btn_optioncode = app.ids.ViewIds.iv_btn_optioncode;
    public static final int iv_btn_optiondate = app.ids.ViewIds.iv_btn_optiondate;
    public static final int iv_hold_vol_share = app.ids.ViewIds.iv_hold_vol_share;
    public static final int iv_line_share = app.ids.ViewIds.iv_line_share;
    public static final int iv_term_share = app.ids.ViewIds.iv_term_share;
    public static final int iv_trend_share = app.ids.ViewIds.iv_trend_share;
    public static final int iv_vol_share = app.ids.ViewIds.iv_vol_share;
    public static final int layout_option_underCode = app.ids.ViewIds.layout_option_underCode;
    public static final int layout_optioncode = app.ids.ViewIds.layout_optioncode;
    public static final int layout_optiondate = app.ids.ViewIds.layout_optiondate;
    public static final int ll_code_info = app.ids.ViewIds.ll_code_info;
    public static final int ll_trend_view = app.ids.ViewIds.ll_trend_view;
    public static final int pr_amount = app.ids.ViewIds.pr_amount;
    public static final int pr_hold_vol = app.ids.ViewIds.pr_hold_vol;
    public static final int pr_vol = app.ids.ViewIds.pr_vol;
    public static final int trend_view = app.ids.ViewIds.trend_view;
    public static final int tv_amount_call_value = app.ids.ViewIds.tv_amount_call_value;
    public static final int tv_amount_pcr = app.ids.ViewIds.tv_amount_pcr;
    public static final int tv_amount_put_value = app.ids.ViewIds.tv_amount_put_value;
    public static final int tv_change = app.ids.ViewIds.tv_change;
    public static final int tv_change_rate = app.ids.ViewIds.tv_change_rate;
    public static final int tv_hold_pcr = app.ids.ViewIds.tv_hold_pcr;
    public static final int tv_hold_vol_call_value = app.ids.ViewIds.tv_hold_vol_call_value;
    public static final int tv_hold_vol_put_value = app.ids.ViewIds.tv_hold_vol_put_value;
    public static final int tv_name = app.ids.ViewIds.tv_name;
    public static final int tv_option_underCode = app.ids.ViewIds.tv_option_underCode;
    public static final int tv_optioncode = app.ids.ViewIds.tv_optioncode;
    public static final int tv_optiondate = app.ids.ViewIds.tv_optiondate;
    public static final int tv_price = app.ids.ViewIds.tv_price;
    public static final int tv_vol_call_value = app.ids.ViewIds.tv_vol_call_value;
    public static final int tv_vol_pcr = app.ids.ViewIds.tv_vol_pcr;
    public static final int tv_vol_put_value = app.ids.ViewIds.tv_vol_put_value;
    public static final int view_amount_vol = app.ids.ViewIds.view_amount_vol;
    public static final int view_chart = app.ids.ViewIds.view_chart;
    public static final int view_hold_vol = app.ids.ViewIds.view_hold_vol;
    public static final int view_term = app.ids.ViewIds.view_term;
    public static final int view_vol = app.ids.ViewIds.view_vol;
    public static final int title_text = app.ids.ViewIds.title_text;
    public static final int recycler_view = app.ids.ViewIds.recycler_view;
}
