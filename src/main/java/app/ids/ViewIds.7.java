package app.ids;

// Resource id constants.
public final class ViewIds {
	/**
	 * All values share the upper 16 bits 0x7f0a and differ only in the low 16 bits, which rise
	 * with each entry that has an initializer. For example, f5_attr_tag is 0x7f0a0cb3 and the next
	 * entry is 0x7f0a0cb3 + 1 = 0x7f0a0cb4. A new value must not repeat one already used here,
	 * because code comparing an id against these constants cannot tell two equal ids apart.
	 */
	public static final int f5_attr_tag                          = 0x7f0a0cb3;
	/**
	 * Every field with a constant initializer is a compile-time constant, so Java copies its value
	 * into each class that reads it. After a value changes, every class using it must be
	 * recompiled or it keeps the old number.
	 */
	public static final int f5_capital_net_flow_history_title                  = 0x7f0a0cb4;
	public static final int f5_code_btn                    = 0x7f0a0cb5;
	public static final int f5_code_input_text                    = 0x7f0a0cb6;
	public static final int f5_consensus_forecast_rate                  = 0x7f0a0cb7;
	public static final int f5_consensus_forecast_rate_180                  = 0x7f0a0cb8;
	public static final int f5_consensus_forecast_rate_180_value                  = 0x7f0a0cb9;
	public static final int f5_consensus_forecast_rate_30                  = 0x7f0a0cba;
	public static final int f5_consensus_forecast_rate_30_value                  = 0x7f0a0cbb;
	public static final int f5_consensus_forecast_rate_90                  = 0x7f0a0cbc;
	public static final int f5_consensus_forecast_rate_90_value                  = 0x7f0a0cbd;
	public static final int f5_consensus_forecast_rate_con                  = 0x7f0a0cbe;
	public static final int f5_consensus_forecast_rate_value                  = 0x7f0a0cbf;
	/**
	 * f5_detail follows the consensus-forecast block directly. 0x7f0a0cbf + 1 = 0x7f0a0cc0, so the
	 * values keep counting up across name groups.
	 */
	public static final int f5_detail                         = 0x7f0a0cc0;
	public static final int f5_dragon_detail_reason                         = 0x7f0a0cc1;
	public static final int f5_dragon_reason                         = 0x7f0a0cc2;
	public static final int f5_eps_btn                    = 0x7f0a0cc3;
	public static final int f5_equity_struct_bottom_content                  = 0x7f0a0cc4;
	public static final int f5_equity_struct_bottom_detail                  = 0x7f0a0cc5;
	public static final int f5_equity_struct_bottom_type                  = 0x7f0a0cc6;
	public static final int f5_equity_struct_is_a                   = 0x7f0a0cc7;
	public static final int f5_equity_struct_item_color               = 0x7f0a0cc8;
	public static final int f5_equity_struct_item_name                = 0x7f0a0cc9;
	public static final int f5_equity_struct_item_rate                = 0x7f0a0cca;
	public static final int f5_equity_struct_item_share               = 0x7f0a0ccb;
	public static final int f5_equity_struct_items                    = 0x7f0a0ccc;
	public static final int f5_equity_struct_layout                   = 0x7f0a0ccd;
	public static final int f5_equity_struct_number                   = 0x7f0a0cce;
	public static final int f5_equity_struct_percentage               = 0x7f0a0ccf;
	public static final int f5_forecast_daynum        = 0x7f0a0cd0;
	public static final int f5_forecast_type_contain      = 0x7f0a0cd1;
	public static final int f5_fund_buy                   = 0x7f0a0cd2;
	public static final int f5_fund_num                   = 0x7f0a0cd3;
	public static final int f5_fund_quarterChange         = 0x7f0a0cd4;
	public static final int f5_fund_rate                  = 0x7f0a0cd5;
	public static final int f5_fund_wind_star                     = 0x7f0a0cd6;
	public static final int f5_fundraising_statistics_lly                    = 0x7f0a0cd7;
	public static final int f5_important_event_date               = 0x7f0a0cd8;
	public static final int f5_index_month_return_layout                    = 0x7f0a0cd9;
	public static final int f5_institution_forecast_detail                    = 0x7f0a0cda;
	public static final int f5_item_news_live                         = 0x7f0a0cdb;
	public static final int f5_job_return;
	public static final int f5_kline_in                       = 0x7f0a0cdd;
	public static final int f5_kline_in_out_lly               = 0x7f0a0cde;
	public static final int f5_kline_land                     = 0x7f0a0cdf;
	public static final int f5_kline_out                      = 0x7f0a0ce0;
	public static final int f5_kline_retract                  = 0x7f0a0ce1;
	public static final int f5_kline_retract_layout                   = 0x7f0a0ce2;
	public static final int f5_landscape_stock_add_zx                = 0x7f0a0ce3;
	public static final int f5_landscape_stock_cm                    = 0x7f0a0ce4;
	public static final int f5_landscape_stock_draw_board_switch      = 0x7f0a0ce5;
	public static final int f5_landscape_stock_draw_board_tray        = 0x7f0a0ce6;
	public static final int f5_line_below_consensus_forecast_rate    = 0x7f0a0ce7;
	public static final int f5_list_item_amount                       = 0x7f0a0ce8;
	public static final int f5_list_item_article_name                 = 0x7f0a0ce9;
	public static final int f5_list_item_article_value                = 0x7f0a0cea;
	public static final int f5_list_item_code                         = 0x7f0a0ceb;
	public static final int f5_list_item_history_date                 = 0x7f0a0cec;
	public static final int f5_list_item_history_rate                 = 0x7f0a0ced;
	public static final int f5_list_item_name                         = 0x7f0a0cee;
	public static final int f5_list_item_pre_price                    = 0x7f0a0cef;
	public static final int f5_list_item_price                        = 0x7f0a0cf0;
	public static final int f5_list_item_rate                         = 0x7f0a0cf1;
	public static final int f5_list_item_report_date                  = 0x7f0a0cf2;
	public static final int f5_list_tiltle_name                       = 0x7f0a0cf3;
	public static final int f5_list_tiltle_price                      = 0x7f0a0cf4;
	public static final int f5_main_flow_20_sign                      = 0x7f0a0cf5;
	public static final int f5_main_flow_30_sign                      = 0x7f0a0cf6;
	public static final int f5_main_flow_60_sign                      = 0x7f0a0cf7;
	public static final int f5_manager_award                      = 0x7f0a0cf8;
	public static final int f5_manager_date                       = 0x7f0a0cf9;
	public static final int f5_manager_img                        = 0x7f0a0cfa;
	public static final int f5_manager_info                       = 0x7f0a0cfb;
	public static final int f5_manager_info_all                   = 0x7f0a0cfc;
	public static final int f5_manager_info_all_rate              = 0x7f0a0cfd;
	public static final int f5_manager_info_average               = 0x7f0a0cfe;
	public static final int f5_manager_info_average_rate          = 0x7f0a0cff;
	/**
	 * The low 16 bits carry from 0x0cff to 0x0d00 here. Only the last two hex digits roll over,
	 * and the 0x7f0a prefix stays the same.
	 */
	public static final int f5_manager_info_change                = 0x7f0a0d00;
	public static final int f5_manager_info_change_detail         = 0x7f0a0d01;
	public static final int f5_manager_info_money                 = 0x7f0a0d02;
	public static final int f5_manager_info_money_rate            = 0x7f0a0d03;
	public static final int f5_manager_name                       = 0x7f0a0d04;
	public static final int f5_manager_timeText                   = 0x7f0a0d05;
	public static final int f5_manager_year                       = 0x7f0a0d06;
	public static final int f5_manager_yearText                   = 0x7f0a0d07;
	public static final int f5_manger_info_item_duty              = 0x7f0a0d08;
	public static final int f5_manger_info_item_money             = 0x7f0a0d09;
	public static final int f5_manger_info_item_name              = 0x7f0a0d0a;
	public static final int f5_manger_info_item_number            = 0x7f0a0d0b;
	public static final int f5_mine_arb_detail_text               = 0x7f0a0d0c;
	public static final int f5_mine_finance_risk_item_bottom      = 0x7f0a0d0d;
	public static final int f5_mine_finance_risk_item_content     = 0x7f0a0d0e;
	public static final int f5_mine_finance_risk_item_title       = 0x7f0a0d0f;
	public static final int f5_mine_finance_risk_type_subtitle    = 0x7f0a0d10;
	public static final int f5_mine_finance_risk_type_title       = 0x7f0a0d11;
	public static final int f5_mine_finance_z_risk_item_title     = 0x7f0a0d12;
	public static final int f5_mine_z_value_pop_text_1            = 0x7f0a0d13;
	public static final int f5_mine_z_value_pop_text_2            = 0x7f0a0d14;
	public static final int f5_mine_z_value_pop_text_3            = 0x7f0a0d15;
	public static final int f5_month_on_month;
	public static final int f5_more_addwaring_layout              = 0x7f0a0d17;
	public static final int f5_more_close                         = 0x7f0a0d18;
	public static final int f5_more_del_layout                    = 0x7f0a0d19;
	public static final int f5_more_disclaimer_layout             = 0x7f0a0d1a;
	public static final int f5_more_dragon_layout                 = 0x7f0a0d1b;
	public static final int f5_more_holdgain_layout               = 0x7f0a0d1c;
	public static final int f5_more_share_layout                  = 0x7f0a0d1d;
	public static final int f5_net_profit_btn             = 0x7f0a0d1e;
	public static final int f5_note_tv                    = 0x7f0a0d1f;
	public static final int f5_one_manager_img;
	public static final int f5_order_quene_avarage_num;
	public static final int f5_order_quene_bg             = 0x7f0a0d22;
	public static final int f5_order_quene_grid;
	public static final int f5_order_quene_name;
	public static final int f5_order_quene_price;
	public static final int f5_order_quene_total_num;
	public static final int f5_relational_list            = 0x7f0a0d27;
	public static final int f5_sell_quene_avarage_num;
	public static final int f5_sell_quene_grid;
	public static final int f5_sell_quene_name;
	public static final int f5_sell_quene_price;
	public static final int f5_sell_quene_total_num;
	public static final int f5_staffstructure             = 0x7f0a0d2d;
	public static final int f5_stare_tip                  = 0x7f0a0d2e;
	public static final int f5_top_ten_detail_amount              = 0x7f0a0d2f;
	public static final int f5_top_ten_detail_amount_hint              = 0x7f0a0d30;
	public static final int f5_top_ten_detail_change              = 0x7f0a0d31;
	public static final int f5_top_ten_detail_change_hint              = 0x7f0a0d32;
	public static final int f5_top_ten_detail_group                   = 0x7f0a0d33;
	public static final int f5_top_ten_detail_group_date                = 0x7f0a0d34;
	public static final int f5_top_ten_detail_header                 = 0x7f0a0d35;
	public static final int f5_top_ten_detail_listview                  = 0x7f0a0d36;
	public static final int f5_top_ten_detail_reason                   = 0x7f0a0d37;
	public static final int f5_top_ten_detail_turnover              = 0x7f0a0d38;
	public static final int f5_top_ten_detail_turnover_hint              = 0x7f0a0d39;
	public static final int f5_top_ten_institution                   = 0x7f0a0d3a;
	public static final int f5_top_ten_reason_tv          = 0x7f0a0d3b;
	public static final int f5_trend_land                 = 0x7f0a0d3c;
	public static final int f5_trend_retract              = 0x7f0a0d3d;
	public static final int f5_two_manager_img;
	/**
	 * f5_viewPager is placed before f5_view_consensus_forecast_detail and holds the smaller id,
	 * 0x7f0a0d3f against 0x7f0a0d40. The two names differ first at 'P' and '_', and the entries
	 * follow that order.
	 */
	public static final int f5_viewPager                  = 0x7f0a0d3f;
	public static final int f5_view_consensus_forecast_detail                    = 0x7f0a0d40;
	public static final int f5_view_consensus_forecast_detail_divider                    = 0x7f0a0d41;
	public static final int f5_view_forecast_adjust                    = 0x7f0a0d42;
	public static final int f5_view_forecast_situation                    = 0x7f0a0d43;
	public static final int f5_view_investment_rating                    = 0x7f0a0d44;
	/**
	 * f6_daily_briefing is 0x7f0a0d45 and f9_admin_list_expand is 0x7f0a0d47. No constant in this
	 * class holds 0x7f0a0d46, so an id cannot be worked out from a field's position in the list.
	 */
	public static final int f6_daily_briefing             = 0x7f0a0d45;
	public static final int f9_admin_list_expand          = 0x7f0a0d47;
	public static final int f9_adminsterViewLayout;
	public static final int f9_code_btn                   = 0x7f0a0d49;
	public static final int f9_code_input_text            = 0x7f0a0d4a;
	public static final int f9_horizontal_header;
	public static final int f9_market_maker_ll            = 0x7f0a0d4c;
	public static final int f9_tetail_txt                 = 0x7f0a0d4d;
	public static final int f9_tool_bar_Stock_layout;
	public static final int f9_tool_bar_addself_img;
	public static final int f9_tool_bar_addself_layout;
	public static final int f9_tool_bar_addself_text;
	public static final int f9_tool_bar_alert_img;
	public static final int f9_tool_bar_alert_layout;
	public static final int f9_tool_bar_alert_text;
	public static final int f9_tool_bar_change;
	public static final int f9_tool_bar_horizontal_screen_img;
	public static final int f9_tool_bar_horizontal_screen_layout;
	public static final int f9_tool_bar_horizontal_screen_text;
	public static final int f9_tool_bar_mynote_img;
	public static final int f9_tool_bar_mynote_layout;
	public static final int f9_tool_bar_mynote_text;
	public static final int f9_tool_bar_price;
	public static final int f9_tool_bar_share_img;
	public static final int f9_tool_bar_share_layout;
	public static final int face_auth_btn;
	public static final int face_auth_text_id             = 0x7f0a0d60;
	public static final int face_btn                      = 0x7f0a0d61;
	public static final int face_container;
	public static final int fade                          = 0x7f0a0d63;
	public static final int fading;
	public static final int fake                          = 0x7f0a0d65;
	public static final int fake_web                      = 0x7f0a0d66;
	public static final int fast                          = 0x7f0a0d67;
	public static final int fastDeclineList               = 0x7f0a0d68;
	public static final int fastIncreaseList              = 0x7f0a0d69;
	public static final int fast_position                 = 0x7f0a0d6a;
	public static final int fastest                       = 0x7f0a0d6b;
	public static final int fav_empty;
	public static final int fav_f9                        = 0x7f0a0d6d;
	public static final int fav_list;
	public static final int fav_loading;
	public static final int fav_pager;
	public static final int fav_tab;
	public static final int fav_view;
	public static final int favorite                      = 0x7f0a0d73;
	public static final int favourite;
	public static final int fax_num_textView              = 0x7f0a0d75;
	public static final int fax_num_textView_value        = 0x7f0a0d76;
	public static final int fforecast_text                = 0x7f0a0d77;
	public static final int fi_news_list;
	/**
	 * The twelve field ids run consecutively from 0x7f0a0d79 to 0x7f0a0d84, one per name, in the
	 * order written. field21 + 11 = 0x7f0a0d84, the value of field44. Putting a new entry inside
	 * this run would shift that arithmetic.
	 */
	public static final int field21     = 0x7f0a0d79;
	public static final int field22     = 0x7f0a0d7a;
	public static final int field23     = 0x7f0a0d7b;
	public static final int field24     = 0x7f0a0d7c;
	public static final int field31     = 0x7f0a0d7d;
	public static final int field32     = 0x7f0a0d7e;
	public static final int field33     = 0x7f0a0d7f;
	public static final int field34     = 0x7f0a0d80;
	public static final int field41     = 0x7f0a0d81;
	public static final int field42     = 0x7f0a0d82;
	public static final int field43     = 0x7f0a0d83;
	public static final int field44     = 0x7f0a0d84;
	public static final int field_filter                  = 0x7f0a0d85;
	public static final int fifth;
	public static final int fifth_num;
	public static final int fileNum                       = 0x7f0a0d88;
	public static final int file_bg                       = 0x7f0a0d89;
	public static final int file_date                     = 0x7f0a0d8a;
	public static final int file_icon;
	public static final int file_icon_frame;
	public static final int file_icon_iv;
	public static final int file_image                    = 0x7f0a0d8e;
	public static final int file_image_frame              = 0x7f0a0d8f;
	public static final int file_image_icon               = 0x7f0a0d90;
	public static final int file_img                      = 0x7f0a0d91;
	public static final int file_list;
	public static final int file_name                     = 0x7f0a0d93;
	public static final int file_name_tv;
	public static final int file_open                     = 0x7f0a0d95;
	public static final int file_path;
	public static final int file_save                     = 0x7f0a0d97;
	public static final int file_save_divider             = 0x7f0a0d98;
	public static final int file_send                     = 0x7f0a0d99;
	public static final int file_size                     = 0x7f0a0d9a;
	public static final int file_size_title               = 0x7f0a0d9b;
	public static final int file_size_tv                  = 0x7f0a0d9c;
	public static final int file_tv                       = 0x7f0a0d9d;
	public static final int file_type_img;
	public static final int file_type_iv                  = 0x7f0a0d9f;
	public static final int file_upload_status_img;
	public static final int fill                          = 0x7f0a0da1;
	public static final int fillCenter                    = 0x7f0a0da2;
	public static final int fillEnd                       = 0x7f0a0da3;
	public static final int fillStart                     = 0x7f0a0da4;
	public static final int fill_horizontal               = 0x7f0a0da5;
	public static final int fill_vertical                 = 0x7f0a0da6;
	public static final int filled                        = 0x7f0a0da7;
	public static final int filter;
	public static final int filterBtn                     = 0x7f0a0da9;
	public static final int filterButton          = 0x7f0a0daa;
	public static final int filterDate                    = 0x7f0a0dab;
	public static final int filterIcon;
	public static final int filterRl                      = 0x7f0a0dad;
	public static final int filterText                    = 0x7f0a0dae;
	public static final int filterView                    = 0x7f0a0daf;
	public static final int filter_active                 = 0x7f0a0db0;
	public static final int filter_ard_left               = 0x7f0a0db1;
	public static final int filter_ard_middle             = 0x7f0a0db2;
	public static final int filter_ard_right              = 0x7f0a0db3;
	public static final int filter_bond_place             = 0x7f0a0db4;
	public static final int filter_bond_type              = 0x7f0a0db5;
	public static final int filter_con;
	public static final int filter_container              = 0x7f0a0db7;
	public static final int filter_date                   = 0x7f0a0db8;
	public static final int filter_date_arrow             = 0x7f0a0db9;
	public static final int filter_date_range             = 0x7f0a0dba;
	public static final int filter_day_count              = 0x7f0a0dbb;
	public static final int filter_fund                   = 0x7f0a0dbc;
	public static final int filter_group          = 0x7f0a0dbd;
	public static final int filter_icon                   = 0x7f0a0dbe;
	public static final int filter_im;
	public static final int filter_im_con;
	public static final int filter_item_keyword   = 0x7f0a0dc1;
	public static final int filter_item_pages;
	public static final int filter_item_source;
	public static final int filter_item_time;
	public static final int filter_item_type;
	public static final int filter_lay                    = 0x7f0a0dc6;
	public static final int filter_layout;
	public static final int filter_lgfv_comparison_year           = 0x7f0a0dc8;
	public static final int filter_lly                    = 0x7f0a0dc9;
	public static final int filter_market                 = 0x7f0a0dca;
	public static final int filter_market_arrow           = 0x7f0a0dcb;
	public static final int filter_menu                   = 0x7f0a0dcc;
	public static final int filter_more                   = 0x7f0a0dcd;
	public static final int filter_name                   = 0x7f0a0dce;
	public static final int filter_non_privileged         = 0x7f0a0dcf;
	public static final int filter_only_subscribed        = 0x7f0a0dd0;
	public static final int filter_optional                       = 0x7f0a0dd1;
	public static final int filter_optional_arrow         = 0x7f0a0dd2;
	public static final int filter_platform               = 0x7f0a0dd3;
	public static final int filter_scroll_tab_view;
	public static final int filter_stock          = 0x7f0a0dd5;
	public static final int filter_sub_arrow              = 0x7f0a0dd6;
	public static final int filter_sub_option             = 0x7f0a0dd7;
	public static final int filter_tab;
	public static final int filter_time                   = 0x7f0a0dd9;
	public static final int filter_time_range             = 0x7f0a0dda;
	public static final int filter_title;
	public static final int filter_title_name             = 0x7f0a0ddc;
	public static final int filter_type;
	public static final int filter_type_arrow             = 0x7f0a0dde;
	public static final int filter_use_value_bias                 = 0x7f0a0ddf;
	public static final int filter_view;
	public static final int filter_year                   = 0x7f0a0de1;
	public static final int filters                       = 0x7f0a0de2;
	public static final int financeSpinner                    = 0x7f0a0de3;
	public static final int finance_balance_content_layout                    = 0x7f0a0de4;
	public static final int finance_bar_spinner_item_text                    = 0x7f0a0de5;
	public static final int finance_cash_content_layout                    = 0x7f0a0de6;
	public static final int finance_container                    = 0x7f0a0de7;
	public static final int finance_key_content_layout                    = 0x7f0a0de8;
	public static final int finance_list_view                    = 0x7f0a0de9;
	public static final int finance_spinner                    = 0x7f0a0dea;
	public static final int finance_spinner_top_text                 = 0x7f0a0deb;
	public static final int financial_glass                 = 0x7f0a0dec;
	public static final int financial_view                = 0x7f0a0ded;
	public static final int financingBoughtBetween;
	public static final int financingBoughtBetweenValue;
	public static final int financingColumnView                 = 0x7f0a0df0;
	public static final int financingDetail               = 0x7f0a0df1;
	public static final int financing_trendView                 = 0x7f0a0df2;
	public static final int finanical_analysis_view                    = 0x7f0a0df3;
	public static final int finanical_titile_item                 = 0x7f0a0df4;
	public static final int find_item_list                        = 0x7f0a0df5;
	public static final int find_need_service;
	public static final int finger_img_id         = 0x7f0a0df7;
	public static final int first;
	public static final int firstColumn           = 0x7f0a0df9;
	public static final int firstIssueEndDate             = 0x7f0a0dfa;
	public static final int first_change          = 0x7f0a0dfb;
	public static final int first_column_filter           = 0x7f0a0dfc;
	public static final int first_day_of_month              = 0x7f0a0dfd;
	public static final int first_detail_data                    = 0x7f0a0dfe;
	public static final int first_detail_data_lly                    = 0x7f0a0dff;
	public static final int first_divider                 = 0x7f0a0e00;
	public static final int first_f5_dividend_plan                    = 0x7f0a0e01;
	public static final int first_f5_dividend_plan_tv                    = 0x7f0a0e02;
	public static final int first_f5_dividends_object_tv                    = 0x7f0a0e03;
	public static final int first_f5_ex_rights_ex_dividend_date_tv                    = 0x7f0a0e04;
	public static final int first_f5_record_date_tv                    = 0x7f0a0e05;
	public static final int first_f5_report_date_tv                    = 0x7f0a0e06;
	public static final int first_f5_total_dividend_the_year_tv                    = 0x7f0a0e07;
	public static final int first_layout_value_column                 = 0x7f0a0e08;
	public static final int first_maxHolder               = 0x7f0a0e09;
	public static final int first_num;
	public static final int first_part                    = 0x7f0a0e0b;
	public static final int first_ratio           = 0x7f0a0e0c;
	public static final int first_research_value                   = 0x7f0a0e0d;
	public static final int first_stock_value                 = 0x7f0a0e0e;
	public static final int first_stock_value_iv                  = 0x7f0a0e0f;
	public static final int first_title           = 0x7f0a0e10;
	public static final int first_tv;
	public static final int fit                           = 0x7f0a0e12;
	public static final int fitBottomStart                = 0x7f0a0e13;
	public static final int fitCenter                     = 0x7f0a0e14;
	public static final int fitEnd                        = 0x7f0a0e15;
	public static final int fitStart                      = 0x7f0a0e16;
	/**
	 * fitStart is 0x7f0a0e16 and fitXY is 0x7f0a0e18. No constant here uses 0x7f0a0e17, so
	 * consecutive entries do not always differ by exactly one.
	 */
	public static final int fitXY                 = 0x7f0a0e18;
	public static final int fit_image             = 0x7f0a0e19;
	public static final int fitted_performance_view;
	public static final int five                  = 0x7f0a0e1b;
	public static final int fiveTrendView;
	public static final int fiveTrendVolumeText                    = 0x7f0a0e1d;
	public static final int fiveTrendVolumeView                    = 0x7f0a0e1e;
	public static final int five_day                      = 0x7f0a0e1f;
	public static final int five_days_change_range;
	public static final int five_days_range;
	public static final int five_days_sort                = 0x7f0a0e22;
	public static final int five_trend_highlight_mask                    = 0x7f0a0e23;
	public static final int five_year                     = 0x7f0a0e24;
	public static final int five_year_return;
	public static final int fiveday_average                    = 0x7f0a0e26;
	public static final int fiveday_difference                    = 0x7f0a0e27;
	public static final int fixed                         = 0x7f0a0e28;
	public static final int fixedContent          = 0x7f0a0e29;
	public static final int fixedListView;
	public static final int fixedView;
	public static final int fixed_height          = 0x7f0a0e2c;
	public static final int fixed_layout          = 0x7f0a0e2d;
	public static final int fixed_listView;
	public static final int fixed_width                   = 0x7f0a0e2f;
	public static final int fl                            = 0x7f0a0e30;
	public static final int flAuthorization               = 0x7f0a0e31;
	public static final int flBusiness                    = 0x7f0a0e32;
	public static final int flContent             = 0x7f0a0e33;
	public static final int flVideoViewContainer          = 0x7f0a0e34;
	public static final int fl_container                  = 0x7f0a0e35;
	public static final int fl_current_company                    = 0x7f0a0e36;
	public static final int fl_event_selection                    = 0x7f0a0e37;
	public static final int fl_inner                      = 0x7f0a0e38;
	public static final int fl_pop_blank                  = 0x7f0a0e39;
	public static final int fl_recyclerView                     = 0x7f0a0e3a;
	public static final int fl_report_view_container                    = 0x7f0a0e3b;
	public static final int fl_root                       = 0x7f0a0e3c;
	public static final int fl_scrollView_left                    = 0x7f0a0e3d;
	public static final int fl_scrollView_left_top                    = 0x7f0a0e3e;
	public static final int fl_scrollView_right                   = 0x7f0a0e3f;
	public static final int fl_scrollView_right_top                    = 0x7f0a0e40;
	public static final int fl_search_container                   = 0x7f0a0e41;
	public static final int fl_sticky_head;
	public static final int fl_the_bond                   = 0x7f0a0e43;
	public static final int fl_time                       = 0x7f0a0e44;
	public static final int fl_type                       = 0x7f0a0e45;
	public static final int flag;
	/**
	 * The flag names keep their camel case as written, and they sort right after flag. 0x7f0a0e47
	 * through 0x7f0a0e4d give the seven entries consecutive values.
	 */
	public static final int flagForceAscii                = 0x7f0a0e47;
	public static final int flagNavigateNext              = 0x7f0a0e48;
	public static final int flagNavigatePrevious          = 0x7f0a0e49;
	public static final int flagNoAccessoryAction                = 0x7f0a0e4a;
	public static final int flagNoEnterAction             = 0x7f0a0e4b;
	public static final int flagNoExtractUi               = 0x7f0a0e4c;
	public static final int flagNoFullscreen              = 0x7f0a0e4d;
	/**
	 * flash1 is 0x7f0a0e4e. Its numbered siblings that follow have no initializer shown, so their
	 * values cannot be read from this class.
	 */
	public static final int flash1                        = 0x7f0a0e4e;
	public static final int flash2;
	public static final int flash3;
	public static final int flash4;
	public static final int flash5;
	public static final int flashLayout;
	public static final int flash_layout_bid              = 0x7f0a0e54;
	public static final int flash_layout_hot_index;
	public static final int flash_layout_ofr              = 0x7f0a0e56;
	public static final int flash_light_layout            = 0x7f0a0e57;
	public static final int flash_light_ll                = 0x7f0a0e58;
	public static final int flash_light_text              = 0x7f0a0e59;
	public static final int flat;
	public static final int flexLayout_history                    = 0x7f0a0e5b;
	public static final int flex_end              = 0x7f0a0e5c;
	public static final int flex_start            = 0x7f0a0e5d;
	public static final int flexbox_layout                = 0x7f0a0e5e;
	public static final int flingRemove           = 0x7f0a0e5f;
	public static final int flip                  = 0x7f0a0e60;
	public static final int flipper;
	public static final int flipper_lly;
	public static final int flipper_my_fund;
	public static final int float_btn;
	public static final int float_list                    = 0x7f0a0e65;
	public static final int float_rate_bond_layout                = 0x7f0a0e66;
	public static final int float_view_title              = 0x7f0a0e67;
	public static final int floating;
	public static final int flow;
	public static final int flow_bottm_layout                    = 0x7f0a0e6a;
	public static final int flow_chart_container                   = 0x7f0a0e6b;
	public static final int flow_chart_title_container                   = 0x7f0a0e6c;
	public static final int flow_data1_layout                 = 0x7f0a0e6d;
	public static final int flow_in_big_ll                = 0x7f0a0e6e;
	public static final int flow_in_middle_ll             = 0x7f0a0e6f;
	public static final int flow_in_small_ll              = 0x7f0a0e70;
	public static final int flow_in_super_ll              = 0x7f0a0e71;
	public static final int flow_layout;
	public static final int flow_out_big_ll               = 0x7f0a0e73;
	public static final int flow_out_middle_ll            = 0x7f0a0e74;
	public static final int flow_out_small_ll             = 0x7f0a0e75;
	public static final int flow_out_super_ll             = 0x7f0a0e76;
	public static final int flow_top_layout               = 0x7f0a0e77;
	public static final int flush_btn             = 0x7f0a0e78;
	public static final int flv_content                   = 0x7f0a0e79;
	public static final int fm_album_icon                         = 0x7f0a0e7a;
	public static final int fm_album_layout           = 0x7f0a0e7b;
	public static final int fm_album_name         = 0x7f0a0e7c;
	public static final int fm_album_select               = 0x7f0a0e7d;
	public static final int fm_album_txt          = 0x7f0a0e7e;
	public static final int fm_control_layout                     = 0x7f0a0e7f;
	public static final int fm_duration           = 0x7f0a0e80;
	public static final int fm_duration_icon              = 0x7f0a0e81;
	public static final int fm_info_layout                = 0x7f0a0e82;
	public static final int fm_play_count         = 0x7f0a0e83;
	public static final int fm_player_loading             = 0x7f0a0e84;
	public static final int fm_pop_close_btn              = 0x7f0a0e85;
	public static final int fm_pop_play_layout            = 0x7f0a0e86;
	public static final int fm_pop_seek_bar                       = 0x7f0a0e87;
	public static final int fm_pop_sort_btn               = 0x7f0a0e88;
	public static final int fm_pop_speed_btn              = 0x7f0a0e89;
	public static final int fm_program_list               = 0x7f0a0e8a;
	public static final int focusCrop             = 0x7f0a0e8b;
	public static final int focusView                     = 0x7f0a0e8c;
	public static final int fold                          = 0x7f0a0e8d;
	public static final int folder_iv                     = 0x7f0a0e8e;
	public static final int folder_name_tv                        = 0x7f0a0e8f;
	public static final int follow_appbar         = 0x7f0a0e90;
	public static final int follow_avatar         = 0x7f0a0e91;
	public static final int follow_btn            = 0x7f0a0e92;
	public static final int follow_live_des               = 0x7f0a0e93;
	public static final int follow_name           = 0x7f0a0e94;
	/**
	 * follow_speaker_anchor_name closes the list at 0x7f0a0e95, whose low 16 bits are 0x0e95 =
	 * 3733. An id added later after it would take a larger value only if the ascending order
	 * continues.
	 */
	public static final int follow_speaker_anchor_name                 = 0x7f0a0e95;
}
