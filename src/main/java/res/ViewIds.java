package res;

/**
 * The view ids that the bond screens import from this package: the same ids as app.ids.ViewIds,
 * which holds them all.
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int iv_bond_stats_no_permission = app.ids.ViewIds.iv_bond_stats_no_permission;
    public static final int layout_flash = app.ids.ViewIds.layout_flash;
    public static final int tv_bond_stats_change = app.ids.ViewIds.tv_bond_stats_change;
    public static final int tv_bond_stats_price = app.ids.ViewIds.tv_bond_stats_price;
    public static final int expand_options = app.ids.ViewIds.expand_options;
    public static final int id_rate_list_view = app.ids.ViewIds.id_rate_list_view;
    public static final int llHeader = app.ids.ViewIds.llHeader;
    public static final int tv_empty = app.ids.ViewIds.tv_empty;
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
}
