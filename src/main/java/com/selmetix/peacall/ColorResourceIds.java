/*
 * Declares a table of named int constants, one per color name, with no methods and no changing
 * state. Each field except default_txt_blue_b gets a literal value on its own line, which makes it
 * a compile-time constant. default_txt_blue_b is a blank final that the static initializer at the
 * bottom fills in. Values climb from 2131099649 at the top to 2131102069 at the bottom, in the
 * same order as the field names sort. The sequence skips numbers in many places, so code should
 * look up each name rather than work out one value from another by adding an offset.
 */
package com.selmetix.peacall;

/**
 * The class is final and holds only static fields, so callers write ColorResourceIds.name and gain
 * nothing from an instance or a subclass. Every value lies between 2131099649 and 2131102069. That
 * is below Integer.MAX_VALUE of 2147483647, so each one fits the int type and is positive.
 */
public final class ColorResourceIds {
  /**
   * This is the smallest value in the table. Because the initializer is a literal, the field is a
   * constant variable, and javac copies 2131099649 straight into every class that reads it.
   * Editing the number here therefore changes nothing in those classes until they are compiled
   * again. The same holds for every literal-initialized field below.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099649;

  /**
   * This value is one above its _dark neighbour (2131099650 against 2131099649) only because the
   * two names sort next to each other. No code here links the two fields, so a change to one does
   * not move the other.
   */
  public static final int abc_background_cache_hint_selector_material_light = 2131099650;

  public static final int abc_btn_colored_borderless_text_material = 2131099651;

  public static final int abc_btn_colored_text_material = 2131099652;

  /**
   * abc_color_highlight_material sorts after the abc_btn_ names because 'c' follows 'b', and the
   * numbers follow that order: 2131099652 for abc_btn_colored_text_material, then 2131099653 here.
   */
  public static final int abc_color_highlight_material = 2131099653;

  public static final int abc_decor_view_status_guard = 2131099654;

  public static final int abc_decor_view_status_guard_light = 2131099655;

  public static final int abc_hint_foreground_material_dark = 2131099656;

  public static final int abc_hint_foreground_material_light = 2131099657;

  public static final int abc_primary_text_disable_only_material_dark = 2131099658;

  public static final int abc_primary_text_disable_only_material_light = 2131099659;

  public static final int abc_primary_text_material_dark = 2131099660;

  public static final int abc_primary_text_material_light = 2131099661;

  /**
   * The four abc_search_url_text fields run 2131099662, 2131099663, 2131099664, 2131099665. The
   * bare name comes first because a shorter string sorts ahead of any string it is a prefix of.
   */
  public static final int abc_search_url_text = 2131099662;

  public static final int abc_search_url_text_normal = 2131099663;

  public static final int abc_search_url_text_pressed = 2131099664;

  public static final int abc_search_url_text_selected = 2131099665;

  public static final int abc_secondary_text_material_dark = 2131099666;

  public static final int abc_secondary_text_material_light = 2131099667;

  public static final int abc_tint_btn_checkable = 2131099668;

  public static final int abc_tint_default = 2131099669;

  public static final int abc_tint_edittext = 2131099670;

  public static final int abc_tint_seek_thumb = 2131099671;

  public static final int abc_tint_spinner = 2131099672;

  public static final int abc_tint_switch_track = 2131099673;

  public static final int accent_material_dark = 2131099674;

  public static final int accent_material_light = 2131099675;

  /**
   * After this field the listing steps from 2131099676 to 2131099679 for the next name. Counting
   * fields from the top therefore does not give a field's value. At this point a computed index
   * would already be off by two.
   */
  public static final int actionsheet_blue = 2131099676;

  public static final int adf_list_divider_color_black = 2131099679;

  public static final int adf_list_divider_color_white = 2131099680;

  public static final int adf_shadowcolor_white = 2131099681;

  /**
   * The step here is five: adf_shadowcolor_white holds 2131099681 and alertdialog_line holds
   * 2131099686. Code that treats these ints as dense array indexes would need room for the unused
   * numbers between them.
   */
  public static final int alertdialog_line = 2131099686;

  public static final int alice_home_bg_b = 2131099687;

  public static final int alice_home_bg_w = 2131099688;

  public static final int all_bg = 2131099689;

  public static final int androidx_core_ripple_material_light = 2131099690;

  public static final int androidx_core_secondary_text_default_material_light = 2131099691;

  /**
   * The listing jumps by three, from 2131099691 on the androidx_core_ field above to 2131099694
   * here. The _black and _white pair that starts here then returns to steps of one (2131099694,
   * 2131099695).
   */
  public static final int app_name_color_black = 2131099694;

  public static final int app_name_color_white = 2131099695;

  public static final int avg_line_black = 2131099697;

  public static final int avg_line_white = 2131099698;

  public static final int background_floating_material_dark = 2131099700;

  public static final int background_floating_material_light = 2131099701;

  public static final int background_gray = 2131099702;

  public static final int background_gray_light = 2131099703;

  public static final int background_material_dark = 2131099704;

  public static final int background_material_light = 2131099705;

  /**
   * basic_ sorts after background_ because at the third letter 'c' (99) comes before 's' (115).
   * The value goes from 2131099705 to 2131099709, a step of four.
   */
  public static final int basic_1_w_transparent = 2131099709;

  public static final int basic_8_transparent = 2131099710;

  public static final int bg_black_color = 2131099711;

  public static final int bg_card_color_black = 2131099712;

  public static final int bg_card_color_white = 2131099713;

  public static final int bg_color_black_1 = 2131099714;

  public static final int bg_color_normal_black = 2131099715;

  public static final int bg_color_white_1 = 2131099717;

  public static final int bg_label_defalut_b = 2131099720;

  public static final int bg_label_defalut_w = 2131099721;

  public static final int bg_pop_option = 2131099723;

  public static final int bg_pop_option_normal_black = 2131099724;

  public static final int bg_pop_option_normal_white = 2131099725;

  public static final int bg_pop_option_select_black = 2131099726;

  public static final int bg_pop_option_select_white = 2131099727;

  public static final int bg_search_light_grey = 2131099728;

  public static final int bg_white_color = 2131099729;

  /**
   * black follows the bg_ fields because 'g' sorts before 'l'. The value is 2131099734, five above
   * bg_white_color at 2131099729.
   */
  public static final int black = 2131099734;

  public static final int black_gray = 2131099735;

  /**
   * Upper-case letters sort ahead of lower-case ones by character code, so
   * bond_base_CCBG_color_black (2131099737) and the other capitalised bond_base_ fields come
   * before bond_base_bg_area_item_selector at 2131099749. Someone re-sorting by hand, ignoring
   * case, would reverse this order.
   */
  public static final int bond_base_CCBG_color_black = 2131099737;

  public static final int bond_base_CCBG_color_white = 2131099738;

  public static final int bond_base_CCTS_color_black = 2131099739;

  public static final int bond_base_CCTS_color_white = 2131099740;

  public static final int bond_base_CFIC_color_black = 2131099741;

  public static final int bond_base_CFIC_color_white = 2131099742;

  public static final int bond_base_PATR_color_black = 2131099743;

  public static final int bond_base_PATR_color_white = 2131099744;

  public static final int bond_base_TPSC_color_black = 2131099745;

  public static final int bond_base_TPSC_color_white = 2131099746;

  public static final int bond_base_UEDA_color_black = 2131099747;

  public static final int bond_base_UEDA_color_white = 2131099748;

  /**
   * This is the first lower-case bond_base_ name after the twelve capitalised ones. The
   * capitalised fields fill 2131099737 through 2131099748, so this field follows at 2131099749.
   */
  public static final int bond_base_bg_area_item_selector = 2131099749;

  public static final int bond_base_green = 2131099750;

  public static final int bond_base_text_color_blue_second_selector = 2131099751;

  public static final int bond_base_text_color_blue_selector = 2131099752;

  /**
   * The _b and _w variants sit one apart here (2131099753, 2131099754). That holds only where the
   * two names sort next to each other, which is not the case for every pair in this table.
   */
  public static final int bond_buy_color_b = 2131099753;

  public static final int bond_buy_color_w = 2131099754;

  /**
   * The step from bond_buy_color_w (2131099754) to bond_sell_color_b (2131099781) is 27, one of
   * the larger jumps in the listing. A lookup table sized by field count would run short of these
   * values.
   */
  public static final int bond_sell_color_b = 2131099781;

  public static final int bond_sell_color_w = 2131099782;

  public static final int bond_trend_dot_color = 2131099784;

  public static final int bond_trend_line_color_b = 2131099785;

  public static final int bond_trend_line_color_w = 2131099786;

  public static final int border_line_color_black = 2131099789;

  public static final int border_line_color_white = 2131099790;

  public static final int bright_foreground_disabled_material_dark = 2131099792;

  public static final int bright_foreground_disabled_material_light = 2131099793;

  public static final int bright_foreground_inverse_material_dark = 2131099794;

  public static final int bright_foreground_inverse_material_light = 2131099795;

  public static final int bright_foreground_material_dark = 2131099796;

  public static final int bright_foreground_material_light = 2131099797;

  /**
   * Between btn_color_sure at 2131099798 and button_material_dark at 2131099806 the listing
   * advances by eight.
   */
  public static final int btn_color_sure = 2131099798;

  public static final int button_material_dark = 2131099806;

  public static final int button_material_light = 2131099807;

  public static final int buy_border = 2131099808;

  public static final int buy_disable_border = 2131099809;

  /**
   * calendar_selected holds 2131099819. The next field, cardview_dark_background, holds
   * 2131099821, so values skip again even where the names are alphabetic neighbours.
   */
  public static final int calendar_selected = 2131099819;

  public static final int cardview_dark_background = 2131099821;

  public static final int cardview_light_background = 2131099822;

  public static final int cardview_shadow_end_color = 2131099823;

  public static final int cardview_shadow_start_color = 2131099824;

  public static final int chart_divider_color_black = 2131099825;

  public static final int chart_divider_color_white = 2131099826;

  public static final int checkbox_themeable_attribute_color = 2131099827;

  /**
   * colorAccent (2131099829) sorts ahead of color_0c (2131099834) because the capital 'A' (65) has
   * a lower character code than '_' (95). The camel-case color names therefore sit in a block
   * before every color_ field.
   */
  public static final int colorAccent = 2131099829;

  public static final int colorPrimary = 2131099831;

  public static final int colorPrimaryDark = 2131099832;

  public static final int colorRed = 2131099833;

  /**
   * The name starts with a letter, so a digit after the underscore keeps it a legal Java
   * identifier. This field and the short color_ names below are ordered by character code, so
   * color_0c (2131099834) precedes color_13 (2131099835).
   */
  public static final int color_0c = 2131099834;

  public static final int color_13 = 2131099835;

  public static final int color_1C99F3 = 2131099836;

  public static final int color_22 = 2131099837;

  public static final int color_33 = 2131099838;

  public static final int color_4a90e2 = 2131099839;

  public static final int color_55 = 2131099840;

  public static final int color_66 = 2131099841;

  public static final int color_6b = 2131099842;

  public static final int color_6d = 2131099843;

  public static final int color_81 = 2131099844;

  public static final int color_8e = 2131099845;

  public static final int color_96 = 2131099846;

  public static final int color_99 = 2131099847;

  public static final int color_a0 = 2131099848;

  public static final int color_a5 = 2131099849;

  public static final int color_ac = 2131099850;

  public static final int color_b7 = 2131099851;

  public static final int color_ba = 2131099852;

  public static final int color_bb = 2131099853;

  public static final int color_bf = 2131099854;

  public static final int color_bg_auth_error = 2131099855;

  public static final int color_bg_auth_error_stroke = 2131099856;

  public static final int color_bg_auth_failed = 2131099857;

  public static final int color_bg_auth_failed_stroke = 2131099858;

  public static final int color_bg_auth_limit = 2131099859;

  public static final int color_bg_auth_limit_stroke = 2131099860;

  public static final int color_bg_auth_success = 2131099861;

  public static final int color_bg_auth_success_stroke = 2131099862;

  public static final int color_bg_button_end = 2131099863;

  public static final int color_bg_button_start = 2131099864;

  public static final int color_bg_gray_black = 2131099867;

  public static final int color_bg_gray_white = 2131099868;

  public static final int color_bg_header_wft = 2131099869;

  /**
   * The four suffixed black fields follow color_black one step apart: color_black 2131099872, _10
   * 2131099873, _25 2131099874, _50 2131099875, _70 2131099876. The numbers inside the names have
   * no relation to the spacing of the values.
   */
  public static final int color_black = 2131099872;

  public static final int color_black_10 = 2131099873;

  public static final int color_black_25 = 2131099874;

  public static final int color_black_50 = 2131099875;

  public static final int color_black_70 = 2131099876;

  public static final int color_black_light_black = 2131099877;

  public static final int color_black_light_white = 2131099878;

  public static final int color_blue_active = 2131099879;

  public static final int color_blue_light = 2131099880;

  public static final int color_blue_style = 2131099881;

  public static final int color_btn_red = 2131099882;

  public static final int color_btn_red_c = 2131099883;

  public static final int color_btn_unable = 2131099884;

  public static final int color_btn_yellow = 2131099885;

  public static final int color_btn_yellow_c = 2131099886;

  public static final int color_c5 = 2131099887;

  public static final int color_c6 = 2131099888;

  public static final int color_c9 = 2131099889;

  public static final int color_cc = 2131099890;

  public static final int color_d7 = 2131099891;

  public static final int color_d8 = 2131099892;

  public static final int color_dd = 2131099893;

  public static final int color_divide_line = 2131099894;

  public static final int color_divider = 2131099895;

  public static final int color_divider_e3 = 2131099896;

  public static final int color_e3 = 2131099897;

  public static final int color_e6 = 2131099898;

  public static final int color_e8 = 2131099899;

  public static final int color_ee = 2131099900;

  public static final int color_ef = 2131099901;

  public static final int color_f2 = 2131099902;

  public static final int color_f3 = 2131099903;

  public static final int color_f4 = 2131099904;

  public static final int color_f5 = 2131099905;

  public static final int color_f6 = 2131099906;

  public static final int color_f7 = 2131099907;

  public static final int color_f8 = 2131099908;

  public static final int color_f9 = 2131099909;

  public static final int color_fa = 2131099910;

  public static final int color_fc = 2131099911;

  public static final int color_fd = 2131099912;

  /**
   * color_fee comes after color_fd because at the third letter after the underscore 'e' sorts
   * ahead of 'd'... no, the string stops being shorter: "fd" against "fe" is decided at the second
   * character, where 'd' precedes 'e'. The values follow that order, 2131099912 then 2131099913.
   */
  public static final int color_fee = 2131099913;

  public static final int color_fragment_live_btn_details = 2131099914;

  public static final int color_gray_light = 2131099915;

  public static final int color_language_enable = 2131099916;

  public static final int color_language_unable = 2131099917;

  public static final int color_light_blue = 2131099918;

  public static final int color_line_setting_black = 2131099919;

  public static final int color_line_setting_white = 2131099920;

  public static final int color_primary = 2131099921;

  public static final int color_primary_dark = 2131099922;

  public static final int color_red_btn = 2131099923;

  public static final int color_select_red = 2131099926;

  public static final int color_spaceline = 2131099928;

  public static final int color_sub_title = 2131099929;

  public static final int color_title = 2131099930;

  public static final int color_trendview_yellow = 2131099931;

  public static final int color_tv_select_blue = 2131099932;

  public static final int color_txt_blue = 2131099933;

  public static final int color_txt_blue_b = 2131099934;

  public static final int color_txt_blue_w = 2131099935;

  public static final int color_txt_name_black = 2131099944;

  public static final int color_txt_name_white = 2131099945;

  public static final int color_txt_value_black = 2131099946;

  public static final int color_txt_value_white = 2131099947;

  public static final int color_white = 2131099948;

  public static final int color_wind_red = 2131099949;

  public static final int common_after_before_black = 2131099950;

  public static final int common_after_before_white = 2131099951;

  public static final int common_bg_black = 2131099952;

  public static final int common_bg_white = 2131099953;

  public static final int common_font_black = 2131099955;

  public static final int common_font_white = 2131099956;

  public static final int common_label_text_b = 2131099959;

  public static final int common_label_text_w = 2131099960;

  public static final int common_line_black = 2131099961;

  public static final int common_line_white = 2131099962;

  public static final int common_live_line = 2131099968;

  public static final int common_sub_title_text_color_black = 2131099971;

  public static final int common_sub_title_text_color_white = 2131099972;

  public static final int common_tab_view_bg = 2131099973;

  public static final int company_bg = 2131099974;

  public static final int company_labelcolor = 2131099975;

  public static final int darkGray = 2131099978;

  public static final int dark_text = 2131099979;

  public static final int datePickerBackground = 2131099980;

  public static final int datePickerDivider = 2131099981;

  public static final int deepDark = 2131099982;

  public static final int deepDarkTransparent = 2131099983;

  public static final int default_background_b_3 = 2131099984;

  public static final int default_background_w_3 = 2131099985;

  public static final int default_base_title_color_b = 2131099986;

  public static final int default_base_title_color_w = 2131099987;

  public static final int default_black_color = 2131099988;

  public static final int default_card_b = 2131099989;

  public static final int default_card_w = 2131099990;

  public static final int default_cloud_gray_b = 2131099991;

  public static final int default_cloud_gray_w = 2131099992;

  public static final int default_cloud_highlight_color = 2131099993;

  public static final int default_cloud_title_b = 2131099994;

  public static final int default_cloud_title_w = 2131099995;

  public static final int default_cloud_value_b = 2131099996;

  public static final int default_cloud_value_w = 2131099997;

  public static final int default_danmaku_background_b = 2131099998;

  public static final int default_danmaku_background_w = 2131099999;

  public static final int default_f5_bottom_toolbar_text_color_w = 2131100000;

  public static final int default_hint_color_b = 2131100001;

  public static final int default_hint_color_w = 2131100002;

  public static final int default_line_b = 2131100003;

  public static final int default_line_w = 2131100004;

  public static final int default_list_value_b = 2131100005;

  public static final int default_list_value_w = 2131100006;

  public static final int default_market_card_title_text_color_b = 2131100007;

  public static final int default_market_card_title_text_color_w = 2131100008;

  public static final int default_market_shortcut_b = 2131100009;

  public static final int default_market_shortcut_w = 2131100010;

  public static final int default_news_content_b = 2131100011;

  public static final int default_news_content_w = 2131100012;

  public static final int default_news_gray_b = 2131100013;

  public static final int default_news_gray_w = 2131100014;

  public static final int default_news_highlight_b = 2131100015;

  public static final int default_news_highlight_w = 2131100016;

  public static final int default_news_read_b = 2131100017;

  public static final int default_news_read_w = 2131100018;

  public static final int default_search_btn_bg_b = 2131100019;

  public static final int default_search_btn_bg_w = 2131100020;

  public static final int default_tab_divider_b = 2131100021;

  public static final int default_tab_divider_w = 2131100022;

  /**
   * A blank final with no initializer, unlike its neighbours, so it is not a constant variable.
   * The static block at the end gives it 2131100023, which fits between 2131100022 and 2131100024
   * on either side. Because it is not a constant, readers load it at run time, and that first read
   * makes the JVM initialize the class. It cannot serve as a switch case label or as an annotation
   * value.
   */
  public static final int default_txt_blue_b;

  /**
   * The _w partner holds 2131100024, one above the value the static block assigns to
   * default_txt_blue_b. The pair stays adjacent in value even though only this half shows its
   * number here.
   */
  public static final int default_txt_blue_w = 2131100024;

  /**
   * The _3 suffix belongs to both names of this pair: default_txt_color_b_3 is 2131100025 and
   * default_txt_color_w_3 is 2131100026.
   */
  public static final int default_txt_color_b_3 = 2131100025;

  public static final int default_txt_color_w_3 = 2131100026;

  public static final int default_txt_gray_b = 2131100027;

  public static final int default_txt_gray_w = 2131100028;

  public static final int default_white_color = 2131100029;

  /**
   * design_ names sort after default_ names because 'f' precedes 's' at the third letter. The
   * listing runs on without a break from default_white_color (2131100029) into 2131100030 here.
   */
  public static final int design_bottom_navigation_shadow_color = 2131100030;

  public static final int design_box_stroke_color = 2131100031;

  public static final int design_dark_default_color_background = 2131100032;

  public static final int design_dark_default_color_error = 2131100033;

  public static final int design_dark_default_color_on_background = 2131100034;

  public static final int design_dark_default_color_on_error = 2131100035;

  public static final int design_dark_default_color_on_primary = 2131100036;

  public static final int design_dark_default_color_on_secondary = 2131100037;

  public static final int design_dark_default_color_on_surface = 2131100038;

  public static final int design_dark_default_color_primary = 2131100039;

  public static final int design_dark_default_color_primary_dark = 2131100040;

  public static final int design_dark_default_color_primary_variant = 2131100041;

  public static final int design_dark_default_color_secondary = 2131100042;

  public static final int design_dark_default_color_secondary_variant = 2131100043;

  public static final int design_dark_default_color_surface = 2131100044;

  /**
   * Each design_default_ field sorts after its design_dark_default_ counterpart. For example
   * design_dark_default_color_background is 2131100032 and design_default_color_background is
   * 2131100045, 13 apart. One set cannot be mapped onto the other with a fixed offset unless the
   * two groups keep equal sizes.
   */
  public static final int design_default_color_background = 2131100045;

  public static final int design_default_color_error = 2131100046;

  public static final int design_default_color_on_background = 2131100047;

  public static final int design_default_color_on_error = 2131100048;

  public static final int design_default_color_on_primary = 2131100049;

  public static final int design_default_color_on_secondary = 2131100050;

  public static final int design_default_color_on_surface = 2131100051;

  public static final int design_default_color_primary = 2131100052;

  public static final int design_default_color_primary_dark = 2131100053;

  public static final int design_default_color_primary_variant = 2131100054;

  public static final int design_default_color_secondary = 2131100055;

  public static final int design_default_color_secondary_variant = 2131100056;

  public static final int design_default_color_surface = 2131100057;

  public static final int design_error = 2131100058;

  public static final int design_fab_shadow_end_color = 2131100059;

  public static final int design_fab_shadow_mid_color = 2131100060;

  public static final int design_fab_shadow_start_color = 2131100061;

  public static final int design_fab_stroke_end_inner_color = 2131100062;

  public static final int design_fab_stroke_end_outer_color = 2131100063;

  public static final int design_fab_stroke_top_inner_color = 2131100064;

  public static final int design_fab_stroke_top_outer_color = 2131100065;

  public static final int design_icon_tint = 2131100066;

  public static final int design_snackbar_background_color = 2131100067;

  public static final int design_text_hint = 2131100068;

  public static final int design_text_level1 = 2131100069;

  public static final int design_text_level1_black = 2131100070;

  public static final int design_text_level3 = 2131100071;

  public static final int design_text_level3_black = 2131100072;

  public static final int dialog_permission_b = 2131100074;

  public static final int dialog_permission_line_b = 2131100075;

  public static final int dialog_permission_line_w = 2131100076;

  public static final int dialog_permission_w = 2131100077;

  public static final int dim_foreground_disabled_material_dark = 2131100078;

  public static final int dim_foreground_disabled_material_light = 2131100079;

  public static final int dim_foreground_material_dark = 2131100080;

  public static final int dim_foreground_material_light = 2131100081;

  public static final int downRow = 2131100084;

  public static final int draw_board_mask = 2131100085;

  public static final int draw_board_tab_txt_selector = 2131100086;

  public static final int drop_down_unselected = 2131100088;

  public static final int error_color_material_dark = 2131100102;

  public static final int error_color_material_light = 2131100103;

  public static final int estimate_line_black = 2131100104;

  public static final int estimate_line_white = 2131100105;

  public static final int exo_edit_mode_background_color = 2131100110;

  public static final int exo_error_message_background_color = 2131100111;

  public static final int f5_active_seat_header_b = 2131100112;

  public static final int f5_active_seat_header_w = 2131100113;

  public static final int f5_blue = 2131100114;

  public static final int f5_bnond_pop_view_black = 2131100115;

  public static final int f5_bnond_pop_view_white = 2131100116;

  public static final int f5_bond_kungfu_common_font_black = 2131100117;

  public static final int f5_bond_kungfu_common_font_white = 2131100118;

  public static final int f5_bond_kungfu_estimate_line_black = 2131100119;

  public static final int f5_bond_kungfu_estimate_line_white = 2131100120;

  public static final int f5_bond_kungfu_no_match_point = 2131100121;

  public static final int f5_bond_kungfu_overlap_line_black = 2131100122;

  public static final int f5_bond_kungfu_overlap_line_white = 2131100123;

  public static final int f5_bond_kungfu_overseas_legend_bg_black = 2131100124;

  public static final int f5_bond_kungfu_overseas_legend_bg_white = 2131100125;

  public static final int f5_bond_kungfu_overseas_line_price_black = 2131100126;

  public static final int f5_bond_kungfu_overseas_line_price_white = 2131100127;

  public static final int f5_bond_kungfu_overseas_line_spread_black = 2131100128;

  public static final int f5_bond_kungfu_overseas_line_spread_white = 2131100129;

  public static final int f5_bond_kungfu_overseas_line_ytm_black = 2131100130;

  public static final int f5_bond_kungfu_overseas_line_ytm_white = 2131100131;

  public static final int f5_bond_kungfu_text_color_estate_b = 2131100132;

  public static final int f5_bond_kungfu_text_color_estate_w = 2131100133;

  public static final int f5_bond_kungfu_text_color_finance_b = 2131100134;

  public static final int f5_bond_kungfu_text_color_finance_w = 2131100135;

  public static final int f5_bond_kungfu_text_color_normal_b = 2131100136;

  public static final int f5_bond_kungfu_text_color_normal_w = 2131100137;

  public static final int f5_bond_kungfu_text_color_nothing_b = 2131100138;

  public static final int f5_bond_kungfu_text_color_nothing_w = 2131100139;

  public static final int f5_bond_kungfu_text_color_smi_b = 2131100140;

  public static final int f5_bond_kungfu_text_color_smi_w = 2131100141;

  public static final int f5_bond_kungfu_trend_line_black = 2131100142;

  public static final int f5_bond_kungfu_trend_line_white = 2131100143;

  public static final int f5_bottom_operate_text_color = 2131100144;

  public static final int f5_chart_paint_text = 2131100145;

  public static final int f5_check_txt_selector_color_b = 2131100146;

  public static final int f5_check_txt_selector_color_w = 2131100147;

  public static final int f5_color_buy_selector = 2131100148;

  public static final int f5_color_event_blue = 2131100149;

  public static final int f5_daily_briefing_stroke = 2131100151;

  public static final int f5_danmaku_text = 2131100152;

  public static final int f5_flash_trade_select_hold_black = 2131100153;

  public static final int f5_flash_trade_select_hold_white = 2131100154;

  public static final int f5_flow_in_black = 2131100155;

  public static final int f5_flow_in_white = 2131100156;

  public static final int f5_flow_out_black = 2131100157;

  public static final int f5_flow_out_white = 2131100158;

  public static final int f5_grade_green_1 = 2131100159;

  public static final int f5_grade_green_2 = 2131100160;

  public static final int f5_grade_red_1 = 2131100161;

  public static final int f5_grade_red_2 = 2131100162;

  public static final int f5_grade_red_3 = 2131100163;

  public static final int f5_handicap_back = 2131100164;

  public static final int f5_heavy_canbuy_color = 2131100165;

  public static final int f5_heavy_color_buy_selector = 2131100166;

  public static final int f5_heavy_notbuy_color = 2131100167;

  public static final int f5_list_divider_color_black = 2131100170;

  public static final int f5_list_divider_color_white = 2131100171;

  public static final int f5_news_year = 2131100172;

  public static final int f5_paint_text = 2131100173;

  public static final int f5_plate_line_color = 2131100174;

  public static final int f5_red = 2131100175;

  public static final int f5_sector_item_bg_green_1 = 2131100176;

  public static final int f5_sector_item_bg_green_2 = 2131100177;

  public static final int f5_sector_item_bg_green_3 = 2131100178;

  public static final int f5_sector_item_bg_green_4 = 2131100179;

  public static final int f5_sector_item_bg_green_5 = 2131100180;

  public static final int f5_sector_item_bg_green_6 = 2131100181;

  public static final int f5_sector_item_bg_red_1 = 2131100182;

  public static final int f5_sector_item_bg_red_2 = 2131100183;

  public static final int f5_sector_item_bg_red_3 = 2131100184;

  public static final int f5_sector_item_bg_red_4 = 2131100185;

  public static final int f5_sector_item_bg_red_5 = 2131100186;

  public static final int f5_sector_item_bg_red_6 = 2131100187;

  public static final int f5_sector_item_text_common_white = 2131100188;

  public static final int f5_sector_item_text_green_1 = 2131100189;

  public static final int f5_sector_item_text_green_2 = 2131100190;

  public static final int f5_sector_item_text_red = 2131100191;

  public static final int f5_share_black_bg = 2131100192;

  public static final int f5_share_white_bg = 2131100193;

  public static final int f5_sub_title_text = 2131100194;

  public static final int f5_tab_fund_driver_white = 2131100195;

  public static final int f5_text_black = 2131100196;

  public static final int f5_tip = 2131100197;

  public static final int f5_tip_bg = 2131100198;

  public static final int f9_bg_b = 2131100199;

  public static final int f9_bg_choose_normal_black = 2131100200;

  public static final int f9_bg_choose_normal_white = 2131100201;

  public static final int f9_bg_choose_select_black = 2131100202;

  public static final int f9_bg_choose_select_white = 2131100203;

  public static final int f9_bg_w = 2131100204;

  public static final int f9_blank_white_c = 2131100205;

  public static final int f9_bottom_textColor = 2131100206;

  public static final int f9_catalogue_txt_color = 2131100207;

  public static final int f9_catalogue_txt_color_b = 2131100208;

  public static final int f9_eps_line = 2131100209;

  public static final int f9_footer_b = 2131100210;

  public static final int f9_footer_w = 2131100211;

  public static final int f9_group_b = 2131100212;

  public static final int f9_group_background_b = 2131100213;

  public static final int f9_group_background_w = 2131100214;

  public static final int f9_group_w = 2131100215;

  public static final int f9_header_b = 2131100216;

  public static final int f9_header_w = 2131100217;

  public static final int f9_item_b = 2131100218;

  public static final int f9_item_w = 2131100219;

  public static final int f9_news_time_txt_black = 2131100220;

  public static final int f9_news_time_txt_white = 2131100221;

  public static final int f9_post_btn_delete_selector = 2131100222;

  public static final int f9_search_bg = 2131100223;

  public static final int f9_selector_color_b = 2131100224;

  public static final int f9_selector_color_w = 2131100225;

  public static final int f9_tv_choose_black = 2131100226;

  public static final int f9_tv_choose_white = 2131100227;

  public static final int filter_item_text_color = 2131100228;

  public static final int finance_model_belowLine_black = 2131100229;

  public static final int finance_model_belowLine_white = 2131100230;

  public static final int finance_model_topLine_black = 2131100231;

  public static final int finance_model_topLine_white = 2131100232;

  public static final int finance_naviga_bg = 2131100233;

  public static final int fixed_list_title_bg_black = 2131100242;

  public static final int fixed_list_title_bg_black_select = 2131100243;

  public static final int fixed_list_title_bg_white = 2131100244;

  public static final int fixed_list_title_bg_white_select = 2131100245;

  public static final int fixed_list_title_text_black = 2131100246;

  public static final int fixed_list_title_text_white = 2131100247;

  public static final int flow_in_black = 2131100248;

  public static final int flow_in_white = 2131100249;

  public static final int flow_out_black = 2131100250;

  public static final int flow_out_white = 2131100251;

  /**
   * font_color_1 is 2131100252 and font_color_1_w is 2131100253, so here the suffixed variant is
   * exactly one above. The same one-step spacing repeats for font_color_2 through font_color_6 and
   * their _w partners, up to 2131100263.
   */
  public static final int font_color_1 = 2131100252;

  public static final int font_color_1_w = 2131100253;

  public static final int font_color_2 = 2131100254;

  public static final int font_color_2_w = 2131100255;

  public static final int font_color_3 = 2131100256;

  public static final int font_color_3_w = 2131100257;

  public static final int font_color_4 = 2131100258;

  public static final int font_color_4_w = 2131100259;

  public static final int font_color_5 = 2131100260;

  public static final int font_color_5_w = 2131100261;

  public static final int font_color_6 = 2131100262;

  public static final int font_color_6_w = 2131100263;

  public static final int font_color_green = 2131100264;

  public static final int font_color_green_w = 2131100265;

  public static final int font_color_red = 2131100266;

  public static final int font_color_red_w = 2131100267;

  public static final int forecast_textColor_black = 2131100268;

  public static final int forecast_textColor_white = 2131100269;

  public static final int foreground_material_dark = 2131100270;

  public static final int foreground_material_light = 2131100271;

  public static final int fundCode_normal = 2131100272;

  public static final int fundCode_normal_b = 2131100273;

  public static final int fundCode_normal_w = 2131100274;

  public static final int fundName_large = 2131100275;

  public static final int fund_holders_structure_text_color_b = 2131100276;

  public static final int fund_holders_structure_text_color_w = 2131100277;

  public static final int fund_textColor_b = 2131100278;

  public static final int fund_textColor_w = 2131100279;

  public static final int fund_trend_line_color = 2131100280;

  public static final int fund_valueColor_b = 2131100281;

  public static final int fund_valueColor_w = 2131100282;

  public static final int grade_green_1 = 2131100284;

  public static final int grade_green_2 = 2131100285;

  public static final int grade_red_1 = 2131100286;

  public static final int grade_red_2 = 2131100287;

  public static final int grade_red_3 = 2131100288;

  /**
   * gray comes seven above grade_red_3 (2131100288 to 2131100295).
   */
  public static final int gray = 2131100295;

  public static final int green_down = 2131100297;

  public static final int green_transparent = 2131100298;

  public static final int grid_picker_bg_selected_black = 2131100299;

  public static final int grid_picker_bg_unselected_black = 2131100300;

  public static final int grid_picker_text2_selected_black = 2131100301;

  public static final int grid_picker_text2_unselected_black = 2131100302;

  public static final int grid_picker_text_selected_black = 2131100303;

  public static final int grid_picker_text_unselected_black = 2131100304;

  public static final int grid_state_focused = 2131100305;

  public static final int header_text_color_b = 2131100318;

  public static final int header_text_color_w = 2131100319;

  public static final int highlighted_text_material_dark = 2131100322;

  public static final int highlighted_text_material_light = 2131100323;

  public static final int hint_gray = 2131100324;

  public static final int home_item_label_color_black = 2131100327;

  public static final int home_item_label_color_white = 2131100328;

  public static final int home_title_line_color = 2131100329;

  public static final int home_wind_esg_content_black = 2131100330;

  public static final int home_wind_esg_content_white = 2131100331;

  public static final int home_wind_esg_line_color_black = 2131100332;

  public static final int home_wind_esg_second_title_color_black = 2131100333;

  public static final int home_wind_esg_title_color_black = 2131100334;

  public static final int hor_testFont = 2131100335;

  public static final int hot_3c_ended_color = 2131100336;

  public static final int hot_3c_live_color = 2131100337;

  public static final int hot_3c_live_red_color = 2131100338;

  public static final int hot_3c_pending_color = 2131100339;

  public static final int ic_back_press = 2131100344;

  public static final int ijk_color_blue_100 = 2131100345;

  public static final int ijk_color_blue_200 = 2131100346;

  public static final int ijk_color_blue_300 = 2131100347;

  public static final int ijk_color_blue_400 = 2131100348;

  public static final int ijk_color_blue_50 = 2131100349;

  public static final int ijk_color_blue_500 = 2131100350;

  public static final int ijk_color_blue_600 = 2131100351;

  public static final int ijk_color_blue_700 = 2131100352;

  public static final int ijk_color_blue_800 = 2131100353;

  public static final int ijk_color_blue_900 = 2131100354;

  public static final int ijk_color_blue_main = 2131100355;

  public static final int ijk_transparent_dark = 2131100356;

  /**
   * The listing leaps 88 here, from ijk_transparent_dark at 2131100356 to index_analysis_color_b
   * at 2131100444. Code that turns these values into offsets from 2131099649 must allow for
   * stretches like this with no field.
   */
  public static final int index_analysis_color_b = 2131100444;

  public static final int index_analysis_color_w = 2131100445;

  public static final int info_live_news_time_txt_black = 2131100460;

  public static final int info_live_news_time_txt_white = 2131100461;

  public static final int info_show_all_selected_black = 2131100464;

  public static final int info_show_all_selected_white = 2131100465;

  public static final int info_show_all_unselected_black = 2131100466;

  public static final int info_show_all_unselected_white = 2131100467;

  public static final int info_text_label_default_b = 2131100468;

  public static final int info_text_label_default_w = 2131100469;

  public static final int investYear_color = 2131100471;

  public static final int ip_camera_pre = 2131100473;

  public static final int ip_color_accent = 2131100474;

  public static final int ip_color_press = 2131100475;

  public static final int ip_color_primary = 2131100476;

  public static final int ip_color_primary_dark = 2131100477;

  public static final int ip_color_primary_trans = 2131100478;

  public static final int ip_crop_back = 2131100479;

  public static final int ip_crop_frame = 2131100480;

  public static final int ip_crop_guide = 2131100481;

  public static final int ip_crop_handle = 2131100482;

  public static final int ip_pb_back_color = 2131100483;

  public static final int ip_pb_color = 2131100484;

  public static final int ip_text_primary_inverted = 2131100485;

  public static final int ip_text_secondary_inverted = 2131100486;

  public static final int issue_textColor_b = 2131100487;

  public static final int issue_textColor_w = 2131100488;

  /**
   * The camel-case keyboard fields begin at 2131100495, seven after issue_textColor_w at
   * 2131100488. Inside names, capital letters change where a field sorts, as in issue_textColor_b
   * versus issue_textColor_w, which differ only in the last letter.
   */
  public static final int keyboardBackColor = 2131100495;

  public static final int keyboardDeep = 2131100496;

  public static final int keyboardKeyBack = 2131100497;

  public static final int keyboardKeyWhiteColor = 2131100498;

  public static final int keyboardNormal = 2131100499;

  public static final int keyboardPress = 2131100500;

  public static final int keyboardTopBgWhite = 2131100501;

  public static final int label_risk_high_b = 2131100502;

  public static final int label_risk_high_w = 2131100503;

  public static final int label_risk_low_b = 2131100504;

  public static final int label_risk_low_w = 2131100505;

  public static final int label_risk_medium_b = 2131100506;

  public static final int label_risk_medium_w = 2131100507;

  public static final int left_button_txt_color_black = 2131100511;

  public static final int left_button_txt_color_white = 2131100512;

  public static final int left_right_button_background_black = 2131100513;

  public static final int left_right_button_background_white = 2131100514;

  public static final int lend_line_black = 2131100515;

  public static final int lend_line_white = 2131100516;

  /**
   * The lib_ group starts here at 2131100517 and steps by one through lib_pui_tab_item_text at
   * 2131100561, so 45 consecutive values belong to lib_ names.
   */
  public static final int lib_active_color_selector_red_dark = 2131100517;

  public static final int lib_active_live_state_before = 2131100518;

  public static final int lib_active_live_state_live = 2131100519;

  public static final int lib_active_live_state_playback = 2131100520;

  public static final int lib_active_selector_red_white = 2131100521;

  public static final int lib_color_selector_666_333 = 2131100522;

  public static final int lib_color_selector_red_333 = 2131100523;

  public static final int lib_fm_selector_333_peacall_red = 2131100524;

  public static final int lib_home_main_top_tab_text = 2131100525;

  public static final int lib_home_schedule_blue = 2131100526;

  public static final int lib_home_schedule_golden = 2131100527;

  public static final int lib_home_selector_follow_tab_text = 2131100528;

  public static final int lib_home_selector_home_tab = 2131100529;

  public static final int lib_home_selector_roadshow_top = 2131100530;

  public static final int lib_home_selector_sort_label = 2131100531;

  public static final int lib_home_selector_sort_text = 2131100532;

  public static final int lib_live_audit_status_pass = 2131100533;

  public static final int lib_live_audit_status_reject = 2131100534;

  public static final int lib_live_audit_status_todo = 2131100535;

  public static final int lib_live_color_foot_navi_active = 2131100536;

  public static final int lib_live_color_selector_sort = 2131100537;

  public static final int lib_live_detail_info_tag_text_color = 2131100538;

  public static final int lib_live_detail_open_tip_gradient_1 = 2131100539;

  public static final int lib_live_detail_open_tip_gradient_2 = 2131100540;

  public static final int lib_live_detail_open_tip_gradient_3 = 2131100541;

  public static final int lib_live_detail_open_tip_gradient_4 = 2131100542;

  public static final int lib_live_detail_open_tip_gradient_5 = 2131100543;

  public static final int lib_live_selector_333_blue = 2131100544;

  public static final int lib_live_selector_666_c5 = 2131100545;

  public static final int lib_live_selector_999_blue = 2131100546;

  public static final int lib_live_selector_chapter_state = 2131100547;

  public static final int lib_live_selector_color_ai_subtitle = 2131100548;

  public static final int lib_live_selector_color_foot_navi = 2131100549;

  public static final int lib_live_selector_color_foot_navi_press = 2131100550;

  public static final int lib_live_selector_color_subscribe = 2131100551;

  public static final int lib_live_selector_column_live_filter = 2131100552;

  public static final int lib_live_selector_comment_input = 2131100553;

  public static final int lib_live_selector_document_item_tab = 2131100554;

  public static final int lib_live_selector_live_tab_text_color = 2131100555;

  public static final int lib_live_selector_qa_send_text = 2131100556;

  public static final int lib_live_selector_shorthand_tab = 2131100557;

  public static final int lib_live_selector_white_333 = 2131100558;

  public static final int lib_live_selector_white_blue = 2131100559;

  public static final int lib_pui_selector_two_option_text = 2131100560;

  public static final int lib_pui_tab_item_text = 2131100561;

  /**
   * lightGray (2131100562) follows lib_pui_tab_item_text (2131100561) because "lib" sorts before
   * "lig" ('b' precedes 'g').
   */
  public static final int lightGray = 2131100562;

  public static final int line_reportmore_b = 2131100564;

  public static final int line_reportmore_w = 2131100565;

  public static final int list_divider_color_black = 2131100566;

  public static final int list_line_black = 2131100568;

  public static final int list_line_white = 2131100569;

  public static final int list_sel_bg_b = 2131100570;

  public static final int list_sel_bg_w = 2131100571;

  public static final int live_news_time_txt_black = 2131100573;

  public static final int live_news_time_txt_white = 2131100574;

  /**
   * Another jump, of 52, from live_news_time_txt_white (2131100574) to
   * long_click_backgrond_color_black (2131100626). Field names are kept exactly as written, since
   * callers refer to them by that exact spelling.
   */
  public static final int long_click_backgrond_color_black = 2131100626;

  public static final int long_click_backgrond_color_white = 2131100627;

  public static final int long_click_text_color_black = 2131100628;

  public static final int long_click_text_color_white = 2131100629;

  /**
   * The m3_ block starts at 2131100630 and continues in steps of one through
   * m3_tonal_button_ripple_color_selector at 2131100944.
   */
  public static final int m3_appbar_overlay_color = 2131100630;

  public static final int m3_assist_chip_icon_tint_color = 2131100631;

  public static final int m3_assist_chip_stroke_color = 2131100632;

  public static final int m3_button_background_color_selector = 2131100633;

  public static final int m3_button_foreground_color_selector = 2131100634;

  public static final int m3_button_outline_color_selector = 2131100635;

  public static final int m3_button_ripple_color = 2131100636;

  public static final int m3_button_ripple_color_selector = 2131100637;

  public static final int m3_calendar_item_disabled_text = 2131100638;

  public static final int m3_calendar_item_stroke_color = 2131100639;

  public static final int m3_card_foreground_color = 2131100640;

  public static final int m3_card_ripple_color = 2131100641;

  public static final int m3_card_stroke_color = 2131100642;

  public static final int m3_chip_assist_text_color = 2131100643;

  public static final int m3_chip_background_color = 2131100644;

  public static final int m3_chip_ripple_color = 2131100645;

  public static final int m3_chip_stroke_color = 2131100646;

  public static final int m3_chip_text_color = 2131100647;

  public static final int m3_dark_default_color_primary_text = 2131100648;

  public static final int m3_dark_default_color_secondary_text = 2131100649;

  public static final int m3_dark_highlighted_text = 2131100650;

  public static final int m3_dark_hint_foreground = 2131100651;

  public static final int m3_dark_primary_text_disable_only = 2131100652;

  public static final int m3_default_color_primary_text = 2131100653;

  public static final int m3_default_color_secondary_text = 2131100654;

  public static final int m3_dynamic_dark_default_color_primary_text = 2131100655;

  public static final int m3_dynamic_dark_default_color_secondary_text = 2131100656;

  public static final int m3_dynamic_dark_highlighted_text = 2131100657;

  public static final int m3_dynamic_dark_hint_foreground = 2131100658;

  public static final int m3_dynamic_dark_primary_text_disable_only = 2131100659;

  public static final int m3_dynamic_default_color_primary_text = 2131100660;

  public static final int m3_dynamic_default_color_secondary_text = 2131100661;

  public static final int m3_dynamic_highlighted_text = 2131100662;

  public static final int m3_dynamic_hint_foreground = 2131100663;

  public static final int m3_dynamic_primary_text_disable_only = 2131100664;

  public static final int m3_elevated_chip_background_color = 2131100665;

  public static final int m3_highlighted_text = 2131100666;

  public static final int m3_hint_foreground = 2131100667;

  public static final int m3_navigation_bar_item_with_indicator_icon_tint = 2131100668;

  public static final int m3_navigation_bar_item_with_indicator_label_tint = 2131100669;

  public static final int m3_navigation_bar_ripple_color_selector = 2131100670;

  public static final int m3_navigation_item_background_color = 2131100671;

  public static final int m3_navigation_item_icon_tint = 2131100672;

  public static final int m3_navigation_item_text_color = 2131100673;

  public static final int m3_popupmenu_overlay_color = 2131100674;

  public static final int m3_primary_text_disable_only = 2131100675;

  public static final int m3_radiobutton_ripple_tint = 2131100676;

  /**
   * Palette steps sort as strings, not numbers: neutral0 (2131100677), neutral10 (2131100678),
   * neutral100 (2131100679), then neutral20 (2131100680). A loop that assumes the 10, 20, 30
   * sequence lines up with rising values would misplace neutral100.
   */
  public static final int m3_ref_palette_dynamic_neutral0 = 2131100677;

  public static final int m3_ref_palette_dynamic_neutral10 = 2131100678;

  public static final int m3_ref_palette_dynamic_neutral100 = 2131100679;

  public static final int m3_ref_palette_dynamic_neutral20 = 2131100680;

  public static final int m3_ref_palette_dynamic_neutral30 = 2131100681;

  public static final int m3_ref_palette_dynamic_neutral40 = 2131100682;

  public static final int m3_ref_palette_dynamic_neutral50 = 2131100683;

  public static final int m3_ref_palette_dynamic_neutral60 = 2131100684;

  public static final int m3_ref_palette_dynamic_neutral70 = 2131100685;

  public static final int m3_ref_palette_dynamic_neutral80 = 2131100686;

  public static final int m3_ref_palette_dynamic_neutral90 = 2131100687;

  public static final int m3_ref_palette_dynamic_neutral95 = 2131100688;

  public static final int m3_ref_palette_dynamic_neutral99 = 2131100689;

  /**
   * The neutral_variant fields come after all the plain neutral ones because "neutral9..." sorts
   * before "neutral_" ('9' is 57, '_' is 95). neutral99 ends at 2131100689 and neutral_variant0
   * starts at 2131100690.
   */
  public static final int m3_ref_palette_dynamic_neutral_variant0 = 2131100690;

  public static final int m3_ref_palette_dynamic_neutral_variant10 = 2131100691;

  public static final int m3_ref_palette_dynamic_neutral_variant100 = 2131100692;

  public static final int m3_ref_palette_dynamic_neutral_variant20 = 2131100693;

  public static final int m3_ref_palette_dynamic_neutral_variant30 = 2131100694;

  public static final int m3_ref_palette_dynamic_neutral_variant40 = 2131100695;

  public static final int m3_ref_palette_dynamic_neutral_variant50 = 2131100696;

  public static final int m3_ref_palette_dynamic_neutral_variant60 = 2131100697;

  public static final int m3_ref_palette_dynamic_neutral_variant70 = 2131100698;

  public static final int m3_ref_palette_dynamic_neutral_variant80 = 2131100699;

  public static final int m3_ref_palette_dynamic_neutral_variant90 = 2131100700;

  public static final int m3_ref_palette_dynamic_neutral_variant95 = 2131100701;

  public static final int m3_ref_palette_dynamic_neutral_variant99 = 2131100702;

  public static final int m3_ref_palette_dynamic_primary0 = 2131100703;

  public static final int m3_ref_palette_dynamic_primary10 = 2131100704;

  public static final int m3_ref_palette_dynamic_primary100 = 2131100705;

  public static final int m3_ref_palette_dynamic_primary20 = 2131100706;

  public static final int m3_ref_palette_dynamic_primary30 = 2131100707;

  public static final int m3_ref_palette_dynamic_primary40 = 2131100708;

  public static final int m3_ref_palette_dynamic_primary50 = 2131100709;

  public static final int m3_ref_palette_dynamic_primary60 = 2131100710;

  public static final int m3_ref_palette_dynamic_primary70 = 2131100711;

  public static final int m3_ref_palette_dynamic_primary80 = 2131100712;

  public static final int m3_ref_palette_dynamic_primary90 = 2131100713;

  public static final int m3_ref_palette_dynamic_primary95 = 2131100714;

  public static final int m3_ref_palette_dynamic_primary99 = 2131100715;

  public static final int m3_ref_palette_dynamic_secondary0 = 2131100716;

  public static final int m3_ref_palette_dynamic_secondary10 = 2131100717;

  public static final int m3_ref_palette_dynamic_secondary100 = 2131100718;

  public static final int m3_ref_palette_dynamic_secondary20 = 2131100719;

  public static final int m3_ref_palette_dynamic_secondary30 = 2131100720;

  public static final int m3_ref_palette_dynamic_secondary40 = 2131100721;

  public static final int m3_ref_palette_dynamic_secondary50 = 2131100722;

  public static final int m3_ref_palette_dynamic_secondary60 = 2131100723;

  public static final int m3_ref_palette_dynamic_secondary70 = 2131100724;

  public static final int m3_ref_palette_dynamic_secondary80 = 2131100725;

  public static final int m3_ref_palette_dynamic_secondary90 = 2131100726;

  public static final int m3_ref_palette_dynamic_secondary95 = 2131100727;

  public static final int m3_ref_palette_dynamic_secondary99 = 2131100728;

  public static final int m3_ref_palette_dynamic_tertiary0 = 2131100729;

  public static final int m3_ref_palette_dynamic_tertiary10 = 2131100730;

  public static final int m3_ref_palette_dynamic_tertiary100 = 2131100731;

  public static final int m3_ref_palette_dynamic_tertiary20 = 2131100732;

  public static final int m3_ref_palette_dynamic_tertiary30 = 2131100733;

  public static final int m3_ref_palette_dynamic_tertiary40 = 2131100734;

  public static final int m3_ref_palette_dynamic_tertiary50 = 2131100735;

  public static final int m3_ref_palette_dynamic_tertiary60 = 2131100736;

  public static final int m3_ref_palette_dynamic_tertiary70 = 2131100737;

  public static final int m3_ref_palette_dynamic_tertiary80 = 2131100738;

  public static final int m3_ref_palette_dynamic_tertiary90 = 2131100739;

  public static final int m3_ref_palette_dynamic_tertiary95 = 2131100740;

  public static final int m3_ref_palette_dynamic_tertiary99 = 2131100741;

  /**
   * The m3_ref_palette_error group has the same thirteen tones as the dynamic groups above, 0 to
   * 99, and fills 2131100742 through 2131100754 in string order.
   */
  public static final int m3_ref_palette_error0 = 2131100742;

  public static final int m3_ref_palette_error10 = 2131100743;

  public static final int m3_ref_palette_error100 = 2131100744;

  public static final int m3_ref_palette_error20 = 2131100745;

  public static final int m3_ref_palette_error30 = 2131100746;

  public static final int m3_ref_palette_error40 = 2131100747;

  public static final int m3_ref_palette_error50 = 2131100748;

  public static final int m3_ref_palette_error60 = 2131100749;

  public static final int m3_ref_palette_error70 = 2131100750;

  public static final int m3_ref_palette_error80 = 2131100751;

  public static final int m3_ref_palette_error90 = 2131100752;

  public static final int m3_ref_palette_error95 = 2131100753;

  public static final int m3_ref_palette_error99 = 2131100754;

  public static final int m3_ref_palette_neutral0 = 2131100755;

  public static final int m3_ref_palette_neutral10 = 2131100756;

  public static final int m3_ref_palette_neutral100 = 2131100757;

  public static final int m3_ref_palette_neutral20 = 2131100758;

  public static final int m3_ref_palette_neutral30 = 2131100759;

  public static final int m3_ref_palette_neutral40 = 2131100760;

  public static final int m3_ref_palette_neutral50 = 2131100761;

  public static final int m3_ref_palette_neutral60 = 2131100762;

  public static final int m3_ref_palette_neutral70 = 2131100763;

  public static final int m3_ref_palette_neutral80 = 2131100764;

  public static final int m3_ref_palette_neutral90 = 2131100765;

  public static final int m3_ref_palette_neutral95 = 2131100766;

  public static final int m3_ref_palette_neutral99 = 2131100767;

  public static final int m3_ref_palette_neutral_variant0 = 2131100768;

  public static final int m3_ref_palette_neutral_variant10 = 2131100769;

  public static final int m3_ref_palette_neutral_variant100 = 2131100770;

  public static final int m3_ref_palette_neutral_variant20 = 2131100771;

  public static final int m3_ref_palette_neutral_variant30 = 2131100772;

  public static final int m3_ref_palette_neutral_variant40 = 2131100773;

  public static final int m3_ref_palette_neutral_variant50 = 2131100774;

  public static final int m3_ref_palette_neutral_variant60 = 2131100775;

  public static final int m3_ref_palette_neutral_variant70 = 2131100776;

  public static final int m3_ref_palette_neutral_variant80 = 2131100777;

  public static final int m3_ref_palette_neutral_variant90 = 2131100778;

  public static final int m3_ref_palette_neutral_variant95 = 2131100779;

  public static final int m3_ref_palette_neutral_variant99 = 2131100780;

  public static final int m3_ref_palette_primary0 = 2131100781;

  public static final int m3_ref_palette_primary10 = 2131100782;

  public static final int m3_ref_palette_primary100 = 2131100783;

  public static final int m3_ref_palette_primary20 = 2131100784;

  public static final int m3_ref_palette_primary30 = 2131100785;

  public static final int m3_ref_palette_primary40 = 2131100786;

  public static final int m3_ref_palette_primary50 = 2131100787;

  public static final int m3_ref_palette_primary60 = 2131100788;

  public static final int m3_ref_palette_primary70 = 2131100789;

  public static final int m3_ref_palette_primary80 = 2131100790;

  public static final int m3_ref_palette_primary90 = 2131100791;

  public static final int m3_ref_palette_primary95 = 2131100792;

  public static final int m3_ref_palette_primary99 = 2131100793;

  public static final int m3_ref_palette_secondary0 = 2131100794;

  public static final int m3_ref_palette_secondary10 = 2131100795;

  public static final int m3_ref_palette_secondary100 = 2131100796;

  public static final int m3_ref_palette_secondary20 = 2131100797;

  public static final int m3_ref_palette_secondary30 = 2131100798;

  public static final int m3_ref_palette_secondary40 = 2131100799;

  public static final int m3_ref_palette_secondary50 = 2131100800;

  public static final int m3_ref_palette_secondary60 = 2131100801;

  public static final int m3_ref_palette_secondary70 = 2131100802;

  public static final int m3_ref_palette_secondary80 = 2131100803;

  public static final int m3_ref_palette_secondary90 = 2131100804;

  public static final int m3_ref_palette_secondary95 = 2131100805;

  public static final int m3_ref_palette_secondary99 = 2131100806;

  public static final int m3_ref_palette_tertiary0 = 2131100807;

  public static final int m3_ref_palette_tertiary10 = 2131100808;

  public static final int m3_ref_palette_tertiary100 = 2131100809;

  public static final int m3_ref_palette_tertiary20 = 2131100810;

  public static final int m3_ref_palette_tertiary30 = 2131100811;

  public static final int m3_ref_palette_tertiary40 = 2131100812;

  public static final int m3_ref_palette_tertiary50 = 2131100813;

  public static final int m3_ref_palette_tertiary60 = 2131100814;

  public static final int m3_ref_palette_tertiary70 = 2131100815;

  public static final int m3_ref_palette_tertiary80 = 2131100816;

  public static final int m3_ref_palette_tertiary90 = 2131100817;

  public static final int m3_ref_palette_tertiary95 = 2131100818;

  public static final int m3_ref_palette_tertiary99 = 2131100819;

  public static final int m3_selection_control_button_tint = 2131100820;

  public static final int m3_selection_control_ripple_color_selector = 2131100821;

  public static final int m3_slider_active_track_color = 2131100822;

  public static final int m3_slider_halo_color = 2131100823;

  public static final int m3_slider_inactive_track_color = 2131100824;

  public static final int m3_slider_thumb_color = 2131100825;

  public static final int m3_switch_thumb_tint = 2131100826;

  public static final int m3_switch_track_tint = 2131100827;

  /**
   * Dark system colors come before the dynamic ones and light ones after, from plain string order:
   * "dark" < "dynamic" < "light". m3_sys_color_dark_background is 2131100828,
   * m3_sys_color_dynamic_dark_background 2131100854, and m3_sys_color_light_background 2131100898.
   */
  public static final int m3_sys_color_dark_background = 2131100828;

  public static final int m3_sys_color_dark_error = 2131100829;

  public static final int m3_sys_color_dark_error_container = 2131100830;

  public static final int m3_sys_color_dark_inverse_on_surface = 2131100831;

  public static final int m3_sys_color_dark_inverse_primary = 2131100832;

  public static final int m3_sys_color_dark_inverse_surface = 2131100833;

  public static final int m3_sys_color_dark_on_background = 2131100834;

  public static final int m3_sys_color_dark_on_error = 2131100835;

  public static final int m3_sys_color_dark_on_error_container = 2131100836;

  public static final int m3_sys_color_dark_on_primary = 2131100837;

  public static final int m3_sys_color_dark_on_primary_container = 2131100838;

  public static final int m3_sys_color_dark_on_secondary = 2131100839;

  public static final int m3_sys_color_dark_on_secondary_container = 2131100840;

  public static final int m3_sys_color_dark_on_surface = 2131100841;

  public static final int m3_sys_color_dark_on_surface_variant = 2131100842;

  public static final int m3_sys_color_dark_on_tertiary = 2131100843;

  public static final int m3_sys_color_dark_on_tertiary_container = 2131100844;

  public static final int m3_sys_color_dark_outline = 2131100845;

  public static final int m3_sys_color_dark_primary = 2131100846;

  public static final int m3_sys_color_dark_primary_container = 2131100847;

  public static final int m3_sys_color_dark_secondary = 2131100848;

  public static final int m3_sys_color_dark_secondary_container = 2131100849;

  public static final int m3_sys_color_dark_surface = 2131100850;

  public static final int m3_sys_color_dark_surface_variant = 2131100851;

  public static final int m3_sys_color_dark_tertiary = 2131100852;

  public static final int m3_sys_color_dark_tertiary_container = 2131100853;

  /**
   * The dynamic dark set has no error fields, so it is shorter than the plain dark set. It starts
   * here at 2131100854 and ends at 2131100875. The same role in different sets is not a fixed
   * distance apart.
   */
  public static final int m3_sys_color_dynamic_dark_background = 2131100854;

  public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 2131100855;

  public static final int m3_sys_color_dynamic_dark_inverse_primary = 2131100856;

  public static final int m3_sys_color_dynamic_dark_inverse_surface = 2131100857;

  public static final int m3_sys_color_dynamic_dark_on_background = 2131100858;

  public static final int m3_sys_color_dynamic_dark_on_primary = 2131100859;

  public static final int m3_sys_color_dynamic_dark_on_primary_container = 2131100860;

  public static final int m3_sys_color_dynamic_dark_on_secondary = 2131100861;

  public static final int m3_sys_color_dynamic_dark_on_secondary_container = 2131100862;

  public static final int m3_sys_color_dynamic_dark_on_surface = 2131100863;

  public static final int m3_sys_color_dynamic_dark_on_surface_variant = 2131100864;

  public static final int m3_sys_color_dynamic_dark_on_tertiary = 2131100865;

  public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 2131100866;

  public static final int m3_sys_color_dynamic_dark_outline = 2131100867;

  public static final int m3_sys_color_dynamic_dark_primary = 2131100868;

  public static final int m3_sys_color_dynamic_dark_primary_container = 2131100869;

  public static final int m3_sys_color_dynamic_dark_secondary = 2131100870;

  public static final int m3_sys_color_dynamic_dark_secondary_container = 2131100871;

  public static final int m3_sys_color_dynamic_dark_surface = 2131100872;

  public static final int m3_sys_color_dynamic_dark_surface_variant = 2131100873;

  public static final int m3_sys_color_dynamic_dark_tertiary = 2131100874;

  public static final int m3_sys_color_dynamic_dark_tertiary_container = 2131100875;

  public static final int m3_sys_color_dynamic_light_background = 2131100876;

  public static final int m3_sys_color_dynamic_light_inverse_on_surface = 2131100877;

  public static final int m3_sys_color_dynamic_light_inverse_primary = 2131100878;

  public static final int m3_sys_color_dynamic_light_inverse_surface = 2131100879;

  public static final int m3_sys_color_dynamic_light_on_background = 2131100880;

  public static final int m3_sys_color_dynamic_light_on_primary = 2131100881;

  public static final int m3_sys_color_dynamic_light_on_primary_container = 2131100882;

  public static final int m3_sys_color_dynamic_light_on_secondary = 2131100883;

  public static final int m3_sys_color_dynamic_light_on_secondary_container = 2131100884;

  public static final int m3_sys_color_dynamic_light_on_surface = 2131100885;

  public static final int m3_sys_color_dynamic_light_on_surface_variant = 2131100886;

  public static final int m3_sys_color_dynamic_light_on_tertiary = 2131100887;

  public static final int m3_sys_color_dynamic_light_on_tertiary_container = 2131100888;

  public static final int m3_sys_color_dynamic_light_outline = 2131100889;

  public static final int m3_sys_color_dynamic_light_primary = 2131100890;

  public static final int m3_sys_color_dynamic_light_primary_container = 2131100891;

  public static final int m3_sys_color_dynamic_light_secondary = 2131100892;

  public static final int m3_sys_color_dynamic_light_secondary_container = 2131100893;

  public static final int m3_sys_color_dynamic_light_surface = 2131100894;

  public static final int m3_sys_color_dynamic_light_surface_variant = 2131100895;

  public static final int m3_sys_color_dynamic_light_tertiary = 2131100896;

  public static final int m3_sys_color_dynamic_light_tertiary_container = 2131100897;

  public static final int m3_sys_color_light_background = 2131100898;

  public static final int m3_sys_color_light_error = 2131100899;

  public static final int m3_sys_color_light_error_container = 2131100900;

  public static final int m3_sys_color_light_inverse_on_surface = 2131100901;

  public static final int m3_sys_color_light_inverse_primary = 2131100902;

  public static final int m3_sys_color_light_inverse_surface = 2131100903;

  public static final int m3_sys_color_light_on_background = 2131100904;

  public static final int m3_sys_color_light_on_error = 2131100905;

  public static final int m3_sys_color_light_on_error_container = 2131100906;

  public static final int m3_sys_color_light_on_primary = 2131100907;

  public static final int m3_sys_color_light_on_primary_container = 2131100908;

  public static final int m3_sys_color_light_on_secondary = 2131100909;

  public static final int m3_sys_color_light_on_secondary_container = 2131100910;

  public static final int m3_sys_color_light_on_surface = 2131100911;

  public static final int m3_sys_color_light_on_surface_variant = 2131100912;

  public static final int m3_sys_color_light_on_tertiary = 2131100913;

  public static final int m3_sys_color_light_on_tertiary_container = 2131100914;

  public static final int m3_sys_color_light_outline = 2131100915;

  public static final int m3_sys_color_light_primary = 2131100916;

  public static final int m3_sys_color_light_primary_container = 2131100917;

  public static final int m3_sys_color_light_secondary = 2131100918;

  public static final int m3_sys_color_light_secondary_container = 2131100919;

  public static final int m3_sys_color_light_surface = 2131100920;

  public static final int m3_sys_color_light_surface_variant = 2131100921;

  public static final int m3_sys_color_light_tertiary = 2131100922;

  public static final int m3_sys_color_light_tertiary_container = 2131100923;

  public static final int m3_tabs_icon_color = 2131100924;

  public static final int m3_tabs_ripple_color = 2131100925;

  public static final int m3_text_button_background_color_selector = 2131100926;

  public static final int m3_text_button_foreground_color_selector = 2131100927;

  public static final int m3_text_button_ripple_color_selector = 2131100928;

  public static final int m3_textfield_filled_background_color = 2131100929;

  public static final int m3_textfield_indicator_text_color = 2131100930;

  public static final int m3_textfield_input_text_color = 2131100931;

  public static final int m3_textfield_label_color = 2131100932;

  public static final int m3_textfield_stroke_color = 2131100933;

  public static final int m3_timepicker_button_background_color = 2131100934;

  public static final int m3_timepicker_button_ripple_color = 2131100935;

  public static final int m3_timepicker_button_text_color = 2131100936;

  public static final int m3_timepicker_clock_text_color = 2131100937;

  public static final int m3_timepicker_display_background_color = 2131100938;

  public static final int m3_timepicker_display_ripple_color = 2131100939;

  public static final int m3_timepicker_display_stroke_color = 2131100940;

  public static final int m3_timepicker_display_text_color = 2131100941;

  public static final int m3_timepicker_secondary_text_button_ripple_color = 2131100942;

  public static final int m3_timepicker_secondary_text_button_text_color = 2131100943;

  public static final int m3_tonal_button_ripple_color_selector = 2131100944;

  /**
   * ma1_color through ma8_color are 2131100945 to 2131100952, one apart. Here ma3_color minus
   * ma1_color is 2. That spacing comes only from the names sorting together, and writing a new
   * name among them would break it.
   */
  public static final int ma1_color = 2131100945;

  public static final int ma2_color = 2131100946;

  public static final int ma3_color = 2131100947;

  public static final int ma4_color = 2131100948;

  public static final int ma5_color = 2131100949;

  public static final int ma6_color = 2131100950;

  public static final int ma7_color = 2131100951;

  public static final int ma8_color = 2131100952;

  public static final int market_code_color = 2131100956;

  public static final int mask_color = 2131100969;

  public static final int material_blue_grey_800 = 2131100970;

  public static final int material_blue_grey_900 = 2131100971;

  public static final int material_blue_grey_950 = 2131100972;

  public static final int material_cursor_color = 2131100973;

  public static final int material_deep_teal_200 = 2131100974;

  public static final int material_deep_teal_500 = 2131100975;

  public static final int material_divider_color = 2131100976;

  /**
   * material_dynamic_ fields repeat the tone order of the m3_ref_palette_dynamic_ block. neutral0
   * sits at 2131100977 here and at 2131100677 there, exactly 300 apart. That distance holds only
   * while both blocks keep the same members.
   */
  public static final int material_dynamic_neutral0 = 2131100977;

  public static final int material_dynamic_neutral10 = 2131100978;

  public static final int material_dynamic_neutral100 = 2131100979;

  public static final int material_dynamic_neutral20 = 2131100980;

  public static final int material_dynamic_neutral30 = 2131100981;

  public static final int material_dynamic_neutral40 = 2131100982;

  public static final int material_dynamic_neutral50 = 2131100983;

  public static final int material_dynamic_neutral60 = 2131100984;

  public static final int material_dynamic_neutral70 = 2131100985;

  public static final int material_dynamic_neutral80 = 2131100986;

  public static final int material_dynamic_neutral90 = 2131100987;

  public static final int material_dynamic_neutral95 = 2131100988;

  public static final int material_dynamic_neutral99 = 2131100989;

  public static final int material_dynamic_neutral_variant0 = 2131100990;

  public static final int material_dynamic_neutral_variant10 = 2131100991;

  public static final int material_dynamic_neutral_variant100 = 2131100992;

  public static final int material_dynamic_neutral_variant20 = 2131100993;

  public static final int material_dynamic_neutral_variant30 = 2131100994;

  public static final int material_dynamic_neutral_variant40 = 2131100995;

  public static final int material_dynamic_neutral_variant50 = 2131100996;

  public static final int material_dynamic_neutral_variant60 = 2131100997;

  public static final int material_dynamic_neutral_variant70 = 2131100998;

  public static final int material_dynamic_neutral_variant80 = 2131100999;

  public static final int material_dynamic_neutral_variant90 = 2131101000;

  public static final int material_dynamic_neutral_variant95 = 2131101001;

  public static final int material_dynamic_neutral_variant99 = 2131101002;

  public static final int material_dynamic_primary0 = 2131101003;

  public static final int material_dynamic_primary10 = 2131101004;

  public static final int material_dynamic_primary100 = 2131101005;

  public static final int material_dynamic_primary20 = 2131101006;

  public static final int material_dynamic_primary30 = 2131101007;

  public static final int material_dynamic_primary40 = 2131101008;

  public static final int material_dynamic_primary50 = 2131101009;

  public static final int material_dynamic_primary60 = 2131101010;

  public static final int material_dynamic_primary70 = 2131101011;

  public static final int material_dynamic_primary80 = 2131101012;

  public static final int material_dynamic_primary90 = 2131101013;

  public static final int material_dynamic_primary95 = 2131101014;

  public static final int material_dynamic_primary99 = 2131101015;

  public static final int material_dynamic_secondary0 = 2131101016;

  public static final int material_dynamic_secondary10 = 2131101017;

  public static final int material_dynamic_secondary100 = 2131101018;

  public static final int material_dynamic_secondary20 = 2131101019;

  public static final int material_dynamic_secondary30 = 2131101020;

  public static final int material_dynamic_secondary40 = 2131101021;

  public static final int material_dynamic_secondary50 = 2131101022;

  public static final int material_dynamic_secondary60 = 2131101023;

  public static final int material_dynamic_secondary70 = 2131101024;

  public static final int material_dynamic_secondary80 = 2131101025;

  public static final int material_dynamic_secondary90 = 2131101026;

  public static final int material_dynamic_secondary95 = 2131101027;

  public static final int material_dynamic_secondary99 = 2131101028;

  public static final int material_dynamic_tertiary0 = 2131101029;

  public static final int material_dynamic_tertiary10 = 2131101030;

  public static final int material_dynamic_tertiary100 = 2131101031;

  public static final int material_dynamic_tertiary20 = 2131101032;

  public static final int material_dynamic_tertiary30 = 2131101033;

  public static final int material_dynamic_tertiary40 = 2131101034;

  public static final int material_dynamic_tertiary50 = 2131101035;

  public static final int material_dynamic_tertiary60 = 2131101036;

  public static final int material_dynamic_tertiary70 = 2131101037;

  public static final int material_dynamic_tertiary80 = 2131101038;

  public static final int material_dynamic_tertiary90 = 2131101039;

  public static final int material_dynamic_tertiary95 = 2131101040;

  public static final int material_dynamic_tertiary99 = 2131101041;

  public static final int material_grey_100 = 2131101042;

  public static final int material_grey_300 = 2131101043;

  public static final int material_grey_50 = 2131101044;

  public static final int material_grey_600 = 2131101045;

  public static final int material_grey_800 = 2131101046;

  public static final int material_grey_850 = 2131101047;

  public static final int material_grey_900 = 2131101048;

  public static final int material_on_background_disabled = 2131101049;

  public static final int material_on_background_emphasis_high_type = 2131101050;

  public static final int material_on_background_emphasis_medium = 2131101051;

  public static final int material_on_primary_disabled = 2131101052;

  public static final int material_on_primary_emphasis_high_type = 2131101053;

  public static final int material_on_primary_emphasis_medium = 2131101054;

  public static final int material_on_surface_disabled = 2131101055;

  public static final int material_on_surface_emphasis_high_type = 2131101056;

  public static final int material_on_surface_emphasis_medium = 2131101057;

  public static final int material_on_surface_stroke = 2131101058;

  public static final int material_slider_active_tick_marks_color = 2131101059;

  public static final int material_slider_active_track_color = 2131101060;

  public static final int material_slider_halo_color = 2131101061;

  public static final int material_slider_inactive_tick_marks_color = 2131101062;

  public static final int material_slider_inactive_track_color = 2131101063;

  public static final int material_slider_thumb_color = 2131101064;

  public static final int material_timepicker_button_background = 2131101065;

  public static final int material_timepicker_button_stroke = 2131101066;

  public static final int material_timepicker_clock_text_color = 2131101067;

  public static final int material_timepicker_clockface = 2131101068;

  public static final int material_timepicker_modebutton_tint = 2131101069;

  public static final int mcv_text_date_dark = 2131101070;

  public static final int mcv_text_date_light = 2131101071;

  /**
   * meeting_room_bg sits twelve above mcv_text_date_light (2131101071 to 2131101083). The mtrl_
   * block on the next line starts twelve further on at 2131101095.
   */
  public static final int meeting_room_bg = 2131101083;

  public static final int mtrl_btn_bg_color_selector = 2131101095;

  public static final int mtrl_btn_ripple_color = 2131101096;

  public static final int mtrl_btn_stroke_color_selector = 2131101097;

  public static final int mtrl_btn_text_btn_bg_color_selector = 2131101098;

  public static final int mtrl_btn_text_btn_ripple_color = 2131101099;

  public static final int mtrl_btn_text_color_disabled = 2131101100;

  public static final int mtrl_btn_text_color_selector = 2131101101;

  public static final int mtrl_btn_transparent_bg_color = 2131101102;

  public static final int mtrl_calendar_item_stroke_color = 2131101103;

  public static final int mtrl_calendar_selected_range = 2131101104;

  public static final int mtrl_card_view_foreground = 2131101105;

  public static final int mtrl_card_view_ripple = 2131101106;

  public static final int mtrl_chip_background_color = 2131101107;

  public static final int mtrl_chip_close_icon_tint = 2131101108;

  public static final int mtrl_chip_surface_color = 2131101109;

  public static final int mtrl_chip_text_color = 2131101110;

  public static final int mtrl_choice_chip_background_color = 2131101111;

  public static final int mtrl_choice_chip_ripple_color = 2131101112;

  public static final int mtrl_choice_chip_text_color = 2131101113;

  public static final int mtrl_error = 2131101114;

  public static final int mtrl_fab_bg_color_selector = 2131101115;

  public static final int mtrl_fab_icon_text_color_selector = 2131101116;

  public static final int mtrl_fab_ripple_color = 2131101117;

  public static final int mtrl_filled_background_color = 2131101118;

  public static final int mtrl_filled_icon_tint = 2131101119;

  public static final int mtrl_filled_stroke_color = 2131101120;

  public static final int mtrl_indicator_text_color = 2131101121;

  public static final int mtrl_navigation_bar_colored_item_tint = 2131101122;

  public static final int mtrl_navigation_bar_colored_ripple_color = 2131101123;

  public static final int mtrl_navigation_bar_item_tint = 2131101124;

  public static final int mtrl_navigation_bar_ripple_color = 2131101125;

  public static final int mtrl_navigation_item_background_color = 2131101126;

  public static final int mtrl_navigation_item_icon_tint = 2131101127;

  public static final int mtrl_navigation_item_text_color = 2131101128;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 2131101129;

  public static final int mtrl_on_surface_ripple_color = 2131101130;

  public static final int mtrl_outlined_icon_tint = 2131101131;

  public static final int mtrl_outlined_stroke_color = 2131101132;

  public static final int mtrl_popupmenu_overlay_color = 2131101133;

  public static final int mtrl_scrim_color = 2131101134;

  public static final int mtrl_tabs_colored_ripple_color = 2131101135;

  public static final int mtrl_tabs_icon_color_selector = 2131101136;

  public static final int mtrl_tabs_icon_color_selector_colored = 2131101137;

  public static final int mtrl_tabs_legacy_text_color_selector = 2131101138;

  public static final int mtrl_tabs_ripple_color = 2131101139;

  public static final int mtrl_text_btn_text_color_selector = 2131101140;

  public static final int mtrl_textinput_default_box_stroke_color = 2131101141;

  public static final int mtrl_textinput_disabled_color = 2131101142;

  public static final int mtrl_textinput_filled_box_default_background_color = 2131101143;

  public static final int mtrl_textinput_focused_box_stroke_color = 2131101144;

  public static final int mtrl_textinput_hovered_box_stroke_color = 2131101145;

  /**
   * netValue (2131101154) comes before net_warning_bg (2131101155) because the capital 'V' has a
   * lower character code than '_'. The step from the mtrl_ block's last value, 2131101145, is
   * nine.
   */
  public static final int netValue = 2131101154;

  public static final int net_warning_bg = 2131101155;

  public static final int new_f5_bg_black = 2131101158;

  public static final int new_f5_bg_white = 2131101159;

  public static final int new_f5_tab_bg_light_gray = 2131101160;

  public static final int new_f5_tab_bg_light_red = 2131101161;

  public static final int new_f5_text_black = 2131101162;

  public static final int news_divider_last_read_black = 2131101167;

  public static final int news_divider_last_read_white = 2131101168;

  public static final int news_divider_text_last_read_black = 2131101169;

  public static final int news_divider_text_last_read_white = 2131101170;

  public static final int news_list_divider_color_black = 2131101171;

  public static final int news_list_divider_color_white = 2131101172;

  public static final int news_live_stock_bg_b = 2131101173;

  public static final int news_live_stock_bg_w = 2131101174;

  public static final int news_sub_selector_color = 2131101175;

  public static final int news_tip_bkg_black = 2131101178;

  public static final int news_tip_bkg_corner_black = 2131101179;

  public static final int news_tip_bkg_corner_white = 2131101180;

  public static final int news_tip_bkg_white = 2131101181;

  public static final int nine_text_bg = 2131101182;

  public static final int nine_text_bg_white = 2131101183;

  public static final int nine_text_green = 2131101184;

  public static final int nine_text_red = 2131101185;

  public static final int nine_text_yellow = 2131101186;

  public static final int no_match_point = 2131101187;

  public static final int noti_text_color = 2131101190;

  public static final int notification_action_color_filter = 2131101191;

  public static final int notification_icon_bg_color = 2131101192;

  public static final int notification_material_background_media_default_color = 2131101193;

  public static final int notify_tv_black = 2131101194;

  public static final int notify_tv_white = 2131101195;

  public static final int notify_view_black = 2131101196;

  public static final int notify_view_white = 2131101197;

  /**
   * The org_ fields run 2131101205 to 2131101210 in alphabetical order (buy, hold, middle,
   * recommend, reduce, sail), not in any order the words might suggest.
   */
  public static final int org_buy = 2131101205;

  public static final int org_hold = 2131101206;

  public static final int org_middle = 2131101207;

  public static final int org_recommend = 2131101208;

  public static final int org_reduce = 2131101209;

  public static final int org_sail = 2131101210;

  public static final int ori_warn = 2131101211;

  public static final int overlap_line_black = 2131101212;

  public static final int overlap_line_white = 2131101213;

  public static final int paint_pen = 2131101214;

  public static final int past_fund = 2131101216;

  public static final int peacall_common_red = 2131101217;

  public static final int photo_rectangle_bg_color = 2131101218;

  public static final int pink_text_btn = 2131101220;

  public static final int plate_line_color = 2131101221;

  public static final int primary_dark_material_dark = 2131101233;

  public static final int primary_dark_material_light = 2131101234;

  public static final int primary_material_dark = 2131101235;

  public static final int primary_material_light = 2131101236;

  public static final int primary_text_default_material_dark = 2131101237;

  public static final int primary_text_default_material_light = 2131101238;

  public static final int primary_text_disabled_material_dark = 2131101239;

  public static final int primary_text_disabled_material_light = 2131101240;

  public static final int pui_text_color_333 = 2131101248;

  public static final int pui_toolbar_color = 2131101249;

  /**
   * purple_200 (2131101252) follows pui_toolbar_color (2131101249) because "pui" sorts before
   * "pur". The three purple_ fields then take consecutive values.
   */
  public static final int purple_200 = 2131101252;

  public static final int purple_500 = 2131101253;

  public static final int purple_700 = 2131101254;

  public static final int radio_text_color = 2131101255;

  public static final int radiobutton_themeable_attribute_color = 2131101256;

  public static final int rainbow1_bg_normal_color_b = 2131101257;

  public static final int rainbow1_bg_normal_color_w = 2131101258;

  public static final int rainbow1_bg_selected_color_b = 2131101259;

  public static final int rainbow1_bg_selected_color_w = 2131101260;

  public static final int rainbow2_bg_color_b = 2131101261;

  public static final int rainbow2_bg_color_w = 2131101262;

  public static final int rainbow2_bg_selected_color_b = 2131101263;

  public static final int rainbow2_bg_selected_color_w = 2131101264;

  public static final int rainbow3_bottom_divider_color_b = 2131101265;

  public static final int rainbow3_bottom_divider_color_w = 2131101266;

  public static final int rainbow3_text_selected_color_b = 2131101267;

  public static final int rainbow3_text_selected_color_w = 2131101268;

  public static final int rainbow3_text_unselected_color_b = 2131101269;

  public static final int rainbow3_text_unselected_color_w = 2131101270;

  public static final int rainbow4_bg_selected_color_b = 2131101271;

  public static final int rainbow4_bg_selected_color_w = 2131101272;

  public static final int rainbow_normal_three_text_b = 2131101273;

  public static final int rainbow_normal_three_text_w = 2131101274;

  public static final int rainbow_selected_three_text_b = 2131101275;

  public static final int rainbow_selected_three_text_w = 2131101276;

  public static final int recommend_color_black = 2131101277;

  public static final int rect_bg = 2131101280;

  /**
   * red is 2131101281 and sorts ahead of every red_ field because a string sorts before any longer
   * string that starts with it.
   */
  public static final int red = 2131101281;

  public static final int red_bg_for_stock = 2131101282;

  public static final int red_btn_disable = 2131101283;

  public static final int red_btn_press = 2131101284;

  public static final int red_error = 2131101286;

  public static final int red_transparent = 2131101287;

  public static final int red_up = 2131101288;

  public static final int register_blue = 2131101289;

  public static final int register_gray = 2131101290;

  public static final int report_filter_blue_bg = 2131101297;

  public static final int report_filter_blue_text = 2131101298;

  public static final int report_filter_dark_text = 2131101299;

  public static final int report_filter_divider_color = 2131101300;

  public static final int report_filter_item_bg = 2131101301;

  public static final int report_filter_line_color = 2131101302;

  public static final int report_filter_line_color_main = 2131101303;

  public static final int report_filter_normal_bg = 2131101304;

  public static final int report_filter_normal_text = 2131101305;

  public static final int report_filter_source_selitem_bg = 2131101306;

  public static final int report_filter_source_selitem_border = 2131101307;

  public static final int report_filter_weak_line_color = 2131101308;

  public static final int report_filter_weak_text = 2131101309;

  public static final int report_filter_white_bg = 2131101310;

  /**
   * resume_test at 2131101318 is eight above report_filter_white_bg at 2131101310.
   */
  public static final int resume_test = 2131101318;

  public static final int right_button_txt_color_black = 2131101319;

  public static final int right_button_txt_color_white = 2131101320;

  public static final int ripple_material_dark = 2131101321;

  public static final int ripple_material_light = 2131101322;

  public static final int risk_high_b = 2131101323;

  public static final int risk_high_w = 2131101324;

  public static final int risk_low_b = 2131101325;

  public static final int risk_low_w = 2131101326;

  public static final int risk_medium_b = 2131101327;

  public static final int risk_medium_w = 2131101328;

  public static final int rsbColorSeekBarDefault = 2131101331;

  public static final int rsbColorThumbBorder = 2131101332;

  public static final int rsbColorThumbDefault = 2131101333;

  public static final int rsbColorThumbPressed = 2131101334;

  public static final int rtc_live_gray = 2131101335;

  public static final int rtc_live_red = 2131101336;

  public static final int rtc_red = 2131101337;

  public static final int rtc_red_12 = 2131101338;

  public static final int rtc_statusbar_bg = 2131101339;

  public static final int save_and_share_text_color_b = 2131101340;

  public static final int save_and_share_text_color_w = 2131101341;

  /**
   * secondary_text_default_material_dark is 2131101368, 27 above save_and_share_text_color_w at
   * 2131101341.
   */
  public static final int secondary_text_default_material_dark = 2131101368;

  public static final int secondary_text_default_material_light = 2131101369;

  public static final int secondary_text_disabled_material_dark = 2131101370;

  public static final int secondary_text_disabled_material_light = 2131101371;

  /**
   * The numbered black sector fields sort as text: _1 is 2131101373, _10 to _15 follow as
   * 2131101374 to 2131101379, and _2 is only 2131101380. Adding n minus 1 to the _1 value gives
   * the right field only for n equal to 1.
   */
  public static final int sector_item_bg_black_1 = 2131101373;

  public static final int sector_item_bg_black_10 = 2131101374;

  public static final int sector_item_bg_black_11 = 2131101375;

  public static final int sector_item_bg_black_12 = 2131101376;

  public static final int sector_item_bg_black_13 = 2131101377;

  public static final int sector_item_bg_black_14 = 2131101378;

  public static final int sector_item_bg_black_15 = 2131101379;

  public static final int sector_item_bg_black_2 = 2131101380;

  public static final int sector_item_bg_black_3 = 2131101381;

  public static final int sector_item_bg_black_4 = 2131101382;

  public static final int sector_item_bg_black_5 = 2131101383;

  public static final int sector_item_bg_black_6 = 2131101384;

  public static final int sector_item_bg_black_7 = 2131101385;

  public static final int sector_item_bg_black_8 = 2131101386;

  public static final int sector_item_bg_black_9 = 2131101387;

  public static final int sector_item_bg_gray = 2131101388;

  public static final int sector_item_bg_gray_white = 2131101389;

  public static final int sector_item_bg_green_1 = 2131101390;

  public static final int sector_item_bg_green_1_white = 2131101391;

  public static final int sector_item_bg_green_2 = 2131101392;

  public static final int sector_item_bg_green_2_white = 2131101393;

  public static final int sector_item_bg_green_3 = 2131101394;

  public static final int sector_item_bg_green_3_white = 2131101395;

  public static final int sector_item_bg_red_1 = 2131101396;

  public static final int sector_item_bg_red_1_white = 2131101397;

  public static final int sector_item_bg_red_2 = 2131101398;

  public static final int sector_item_bg_red_2_white = 2131101399;

  public static final int sector_item_bg_red_3 = 2131101400;

  public static final int sector_item_bg_red_3_white = 2131101401;

  /**
   * The white sector set starts 29 above the black one: sector_item_bg_white_1 is 2131101402 and
   * sector_item_bg_black_1 is 2131101373. The gray and green/red fields sort between them, so the
   * black-to-white distance depends on how many of those exist.
   */
  public static final int sector_item_bg_white_1 = 2131101402;

  public static final int sector_item_bg_white_10 = 2131101403;

  public static final int sector_item_bg_white_11 = 2131101404;

  public static final int sector_item_bg_white_12 = 2131101405;

  public static final int sector_item_bg_white_13 = 2131101406;

  public static final int sector_item_bg_white_14 = 2131101407;

  public static final int sector_item_bg_white_15 = 2131101408;

  public static final int sector_item_bg_white_2 = 2131101409;

  public static final int sector_item_bg_white_3 = 2131101410;

  public static final int sector_item_bg_white_4 = 2131101411;

  public static final int sector_item_bg_white_5 = 2131101412;

  public static final int sector_item_bg_white_6 = 2131101413;

  public static final int sector_item_bg_white_7 = 2131101414;

  public static final int sector_item_bg_white_8 = 2131101415;

  public static final int sector_item_bg_white_9 = 2131101416;

  public static final int select_color_red = 2131101418;

  public static final int selector_color_level_1 = 2131101428;

  public static final int selector_live_control = 2131101431;

  public static final int selector_news_font_item = 2131101432;

  public static final int selector_red_white = 2131101434;

  public static final int selector_txt_black = 2131101436;

  public static final int selector_txt_white = 2131101437;

  public static final int separate_line_color_b = 2131101439;

  public static final int separate_line_color_w = 2131101440;

  public static final int shade_mask_color_b = 2131101441;

  public static final int shade_mask_color_w = 2131101442;

  public static final int shadow = 2131101444;

  public static final int share_bg = 2131101445;

  public static final int shareholdings_selector_color = 2131101448;

  public static final int single_bgground_detail_b = 2131101453;

  public static final int single_bgground_detail_w = 2131101454;

  public static final int single_choice_background_color_black = 2131101455;

  public static final int single_choice_background_color_white = 2131101456;

  public static final int special_key_white_bg = 2131101457;

  public static final int speed_lite_color_b = 2131101458;

  public static final int speed_lite_color_w = 2131101459;

  public static final int speed_normal_color_b = 2131101460;

  public static final int speed_normal_color_w = 2131101461;

  /**
   * stockname_color_black at 2131101489 is 28 above speed_normal_color_w at 2131101461.
   */
  public static final int stockname_color_black = 2131101489;

  public static final int stockname_color_white = 2131101490;

  public static final int strate_detail_item1_color = 2131101491;

  public static final int strate_item_bg_color = 2131101492;

  public static final int strate_txt_dark_color = 2131101493;

  public static final int strate_welcom_txt_color = 2131101494;

  public static final int support_recycler_color_loading_color1 = 2131101497;

  public static final int support_recycler_color_loading_color2 = 2131101498;

  public static final int support_recycler_color_loading_color3 = 2131101499;

  public static final int support_recycler_color_text_gray = 2131101500;

  public static final int switch_thumb_disabled_material_dark = 2131101501;

  public static final int switch_thumb_disabled_material_light = 2131101502;

  public static final int switch_thumb_material_dark = 2131101503;

  public static final int switch_thumb_material_light = 2131101504;

  public static final int switch_thumb_normal_material_dark = 2131101505;

  public static final int switch_thumb_normal_material_light = 2131101506;

  public static final int tab_background_b = 2131101507;

  public static final int tab_background_w = 2131101508;

  public static final int tab_bg_color_black = 2131101509;

  public static final int tab_bg_color_selected_b = 2131101510;

  public static final int tab_bg_color_selected_w = 2131101511;

  public static final int tab_bg_color_white = 2131101512;

  public static final int tab_col_blue = 2131101513;

  public static final int tab_col_def_txt = 2131101514;

  public static final int tab_col_def_txt_c = 2131101515;

  public static final int tab_col_green = 2131101516;

  public static final int tab_col_orange = 2131101517;

  public static final int tab_col_purple = 2131101518;

  public static final int tab_col_red = 2131101519;

  public static final int tab_col_yellow = 2131101520;

  public static final int tab_select_color = 2131101521;

  public static final int tab_text_color_b = 2131101522;

  public static final int tab_text_color_selected = 2131101523;

  public static final int tab_text_color_w = 2131101524;

  public static final int tab_txt_red = 2131101525;

  public static final int table_bg_color = 2131101526;

  public static final int table_border_line_color = 2131101527;

  public static final int table_value = 2131101528;

  public static final int tallest_list_divider_color = 2131101529;

  public static final int teal_200 = 2131101530;

  public static final int teal_700 = 2131101531;

  public static final int test_color = 2131101532;

  public static final int test_mtrl_calendar_day = 2131101533;

  public static final int test_mtrl_calendar_day_selected = 2131101534;

  public static final int text_color_accent = 2131101538;

  /**
   * text_label_default_b (2131101553) is 15 above text_color_accent (2131101538).
   */
  public static final int text_label_default_b = 2131101553;

  public static final int text_label_default_w = 2131101554;

  public static final int textcolor_more_b = 2131101556;

  public static final int textcolor_more_w = 2131101557;

  public static final int theme_bule = 2131101558;

  public static final int toast_bg_black = 2131101561;

  public static final int toast_icon_black = 2131101562;

  public static final int toast_text_black = 2131101563;

  public static final int tooltip_background_dark = 2131101564;

  public static final int tooltip_background_light = 2131101565;

  public static final int top_textColor = 2131101566;

  public static final int topmanage_bg = 2131101567;

  public static final int translucent = 2131101571;

  public static final int translucent_background = 2131101572;

  public static final int transparent = 2131101573;

  public static final int trend_bg = 2131101574;

  public static final int trend_line_black = 2131101575;

  public static final int trend_line_white = 2131101576;

  public static final int txt_back = 2131101577;

  /**
   * txt_black2 holds 2131101579, two above txt_back at 2131101577. The digit is part of the name
   * and does not mark a position.
   */
  public static final int txt_black2 = 2131101579;

  public static final int txt_color_black_1 = 2131101580;

  public static final int txt_color_black_2 = 2131101581;

  public static final int txt_color_black_3 = 2131101582;

  public static final int txt_color_black_f5_bottom_text = 2131101583;

  public static final int txt_color_content = 2131101584;

  public static final int txt_color_login_black = 2131101585;

  /**
   * This pair is three apart: txt_color_login_black is 2131101585 and txt_color_login_white is
   * 2131101588. Code that finds the white value by adding one to the black value would land on a
   * different number here.
   */
  public static final int txt_color_login_white = 2131101588;

  public static final int txt_color_white_1 = 2131101589;

  public static final int txt_color_white_2 = 2131101590;

  public static final int txt_color_white_3 = 2131101591;

  public static final int txt_color_white_f5_bottom_text = 2131101592;

  public static final int txt_default_black_color = 2131101593;

  public static final int txt_default_white_color = 2131101594;

  public static final int txt_red = 2131101595;

  public static final int txt_risk_high_b = 2131101596;

  public static final int txt_risk_high_w = 2131101597;

  public static final int txt_risk_low_b = 2131101598;

  public static final int txt_risk_low_w = 2131101599;

  public static final int txt_risk_medium_b = 2131101600;

  public static final int txt_risk_medium_w = 2131101601;

  public static final int txtcolor_listview_title_black = 2131101603;

  public static final int txtcolor_listview_title_white = 2131101604;

  public static final int txtcolor_optional_title_black = 2131101605;

  public static final int txtcolor_optional_title_white = 2131101606;

  public static final int update_info_bg_black = 2131101609;

  public static final int update_info_bg_white = 2131101610;

  public static final int utils_toast_bg_black = 2131101611;

  public static final int utils_toast_bg_white = 2131101612;

  public static final int utils_toast_txt_color = 2131101613;

  public static final int view_bg = 2131101614;

  public static final int view_bg_black_color = 2131101615;

  public static final int view_bg_black_windinfo = 2131101616;

  public static final int view_bg_item_color_black = 2131101617;

  public static final int view_bg_item_color_white = 2131101618;

  public static final int view_bg_white_color = 2131101619;

  public static final int view_bg_white_windinfo = 2131101620;

  public static final int w3c_color_blue_gradient_btn_1 = 2131101625;

  public static final int w3c_color_blue_gradient_btn_2 = 2131101626;

  public static final int w3c_color_blue_gradient_btn_3 = 2131101627;

  public static final int w3c_color_blue_gradient_btn_4 = 2131101628;

  public static final int w3c_red = 2131101629;

  public static final int wgm_accent_color_b = 2131101635;

  public static final int wgm_accent_color_w = 2131101636;

  public static final int wgm_bottom_navigation_b = 2131101637;

  public static final int wgm_bottom_navigation_w = 2131101638;

  public static final int wgm_color_black = 2131101639;

  /**
   * The wgm_color_c fields sort as text, so c1 (2131101640) is followed by c10 to c17, then c2
   * (2131101649), c27 to c38, c4, c42, and c5 (2131101665). The number after c does not predict
   * the value.
   */
  public static final int wgm_color_c1 = 2131101640;

  public static final int wgm_color_c10 = 2131101641;

  public static final int wgm_color_c11 = 2131101642;

  public static final int wgm_color_c12 = 2131101643;

  public static final int wgm_color_c13 = 2131101644;

  public static final int wgm_color_c14 = 2131101645;

  public static final int wgm_color_c15 = 2131101646;

  public static final int wgm_color_c16 = 2131101647;

  public static final int wgm_color_c17 = 2131101648;

  public static final int wgm_color_c2 = 2131101649;

  public static final int wgm_color_c27 = 2131101650;

  public static final int wgm_color_c28 = 2131101651;

  public static final int wgm_color_c29 = 2131101652;

  public static final int wgm_color_c3 = 2131101653;

  public static final int wgm_color_c30 = 2131101654;

  public static final int wgm_color_c31 = 2131101655;

  public static final int wgm_color_c32 = 2131101656;

  public static final int wgm_color_c33 = 2131101657;

  public static final int wgm_color_c34 = 2131101658;

  public static final int wgm_color_c35 = 2131101659;

  public static final int wgm_color_c36 = 2131101660;

  public static final int wgm_color_c37 = 2131101661;

  public static final int wgm_color_c38 = 2131101662;

  public static final int wgm_color_c4 = 2131101663;

  public static final int wgm_color_c42 = 2131101664;

  public static final int wgm_color_c5 = 2131101665;

  public static final int wgm_color_c6 = 2131101666;

  public static final int wgm_color_c7 = 2131101667;

  public static final int wgm_color_c8 = 2131101668;

  public static final int wgm_color_c9 = 2131101669;

  public static final int wgm_color_segment_b = 2131101670;

  public static final int wgm_color_segment_w = 2131101671;

  public static final int wgm_color_white = 2131101672;

  public static final int wgm_common_blue = 2131101673;

  public static final int wgm_no_un_down_bg = 2131101674;

  public static final int wheel_timebtn_nor = 2131101675;

  public static final int wheel_timebtn_pre = 2131101676;

  public static final int white = 2131101677;

  public static final int white_20 = 2131101678;

  public static final int white_50 = 2131101679;

  public static final int white_60 = 2131101680;

  public static final int white_70 = 2131101681;

  public static final int white_80 = 2131101682;

  /**
   * wind_account_manager at 2131101684 is two above white_80 at 2131101682.
   */
  public static final int wind_account_manager = 2131101684;

  public static final int wind_alert_bg = 2131101685;

  public static final int wind_axis_color_black = 2131101686;

  public static final int wind_axis_color_white = 2131101687;

  public static final int wind_bar_background = 2131101688;

  public static final int wind_basic_1 = 2131101689;

  public static final int wind_basic_10 = 2131101690;

  public static final int wind_basic_10_w = 2131101691;

  public static final int wind_basic_11 = 2131101692;

  public static final int wind_basic_11_w = 2131101693;

  public static final int wind_basic_12 = 2131101694;

  public static final int wind_basic_12_w = 2131101695;

  public static final int wind_basic_1_w = 2131101696;

  public static final int wind_basic_2 = 2131101697;

  public static final int wind_basic_2_w = 2131101698;

  public static final int wind_basic_3 = 2131101699;

  public static final int wind_basic_3_w = 2131101700;

  public static final int wind_basic_4 = 2131101701;

  public static final int wind_basic_4_w = 2131101702;

  public static final int wind_basic_5 = 2131101703;

  public static final int wind_basic_5_w = 2131101704;

  public static final int wind_basic_6 = 2131101705;

  public static final int wind_basic_6_w = 2131101706;

  public static final int wind_basic_7 = 2131101707;

  public static final int wind_basic_7_w = 2131101708;

  public static final int wind_basic_8 = 2131101709;

  public static final int wind_basic_8_w = 2131101710;

  public static final int wind_basic_9 = 2131101711;

  public static final int wind_basic_9_w = 2131101712;

  public static final int wind_blue_3_alpha = 2131101713;

  public static final int wind_blue_4_alpha = 2131101714;

  public static final int wind_blue_5_alpha8 = 2131101715;

  public static final int wind_border_color_active_black = 2131101716;

  public static final int wind_border_color_active_white = 2131101717;

  public static final int wind_border_color_black = 2131101718;

  public static final int wind_border_color_white = 2131101719;

  public static final int wind_button_bg = 2131101720;

  public static final int wind_button_text_color = 2131101721;

  public static final int wind_buy_and_sell_color_1 = 2131101722;

  public static final int wind_buy_and_sell_color_2 = 2131101723;

  public static final int wind_buy_and_sell_color_3 = 2131101724;

  public static final int wind_buy_and_sell_color_4 = 2131101725;

  public static final int wind_buy_and_sell_color_5 = 2131101726;

  public static final int wind_buy_and_sell_color_6 = 2131101727;

  public static final int wind_buy_and_sell_color_7 = 2131101728;

  public static final int wind_buy_and_sell_color_8 = 2131101729;

  public static final int wind_card_bg_color_black = 2131101730;

  public static final int wind_card_bg_color_white = 2131101731;

  /**
   * wind_chart_color_1 is 2131101732 and _10 is 2131101733. Each numbered entry from 10 on is
   * followed by its _w variant, so the plain entries above 10 land two apart rather than one.
   */
  public static final int wind_chart_color_1 = 2131101732;

  public static final int wind_chart_color_10 = 2131101733;

  public static final int wind_chart_color_10_w = 2131101734;

  public static final int wind_chart_color_11 = 2131101735;

  /**
   * An _alpha variant sits between wind_chart_color_11 (2131101735) and its _w variant
   * (2131101737) because "_a" sorts before "_w". This shifts everything after it by one compared
   * with the other numbered entries.
   */
  public static final int wind_chart_color_11_alpha = 2131101736;

  public static final int wind_chart_color_11_w = 2131101737;

  public static final int wind_chart_color_12 = 2131101738;

  public static final int wind_chart_color_12_w = 2131101739;

  public static final int wind_chart_color_13 = 2131101740;

  public static final int wind_chart_color_13_w = 2131101741;

  public static final int wind_chart_color_14 = 2131101742;

  public static final int wind_chart_color_14_w = 2131101743;

  public static final int wind_chart_color_15 = 2131101744;

  public static final int wind_chart_color_15_w = 2131101745;

  public static final int wind_chart_color_16 = 2131101746;

  public static final int wind_chart_color_16_w = 2131101747;

  public static final int wind_chart_color_17 = 2131101748;

  public static final int wind_chart_color_17_w = 2131101749;

  public static final int wind_chart_color_18 = 2131101750;

  public static final int wind_chart_color_18_w = 2131101751;

  public static final int wind_chart_color_19 = 2131101752;

  public static final int wind_chart_color_19_w = 2131101753;

  /**
   * wind_chart_color_1_w (2131101754) is 22 above wind_chart_color_1 (2131101732). This is because
   * "19_w" sorts ahead of "1_w", since '9' (57) precedes '_' (95). The _w partner of a numbered
   * entry is not always its next value.
   */
  public static final int wind_chart_color_1_w = 2131101754;

  public static final int wind_chart_color_2 = 2131101755;

  public static final int wind_chart_color_20 = 2131101756;

  public static final int wind_chart_color_20_w = 2131101757;

  public static final int wind_chart_color_21 = 2131101758;

  public static final int wind_chart_color_21_w = 2131101759;

  public static final int wind_chart_color_22 = 2131101760;

  public static final int wind_chart_color_22_w = 2131101761;

  public static final int wind_chart_color_23 = 2131101762;

  public static final int wind_chart_color_23_w = 2131101763;

  public static final int wind_chart_color_24 = 2131101764;

  public static final int wind_chart_color_24_w = 2131101765;

  public static final int wind_chart_color_25 = 2131101766;

  public static final int wind_chart_color_25_w = 2131101767;

  public static final int wind_chart_color_26 = 2131101768;

  public static final int wind_chart_color_26_w = 2131101769;

  public static final int wind_chart_color_27 = 2131101770;

  public static final int wind_chart_color_27_w = 2131101771;

  public static final int wind_chart_color_28 = 2131101772;

  public static final int wind_chart_color_28_w = 2131101773;

  public static final int wind_chart_color_29 = 2131101774;

  public static final int wind_chart_color_29_w = 2131101775;

  public static final int wind_chart_color_2_w = 2131101776;

  public static final int wind_chart_color_3 = 2131101777;

  public static final int wind_chart_color_30 = 2131101778;

  public static final int wind_chart_color_30_w = 2131101779;

  public static final int wind_chart_color_3_w = 2131101780;

  public static final int wind_chart_color_4 = 2131101781;

  public static final int wind_chart_color_4_w = 2131101782;

  public static final int wind_chart_color_5 = 2131101783;

  public static final int wind_chart_color_5_w = 2131101784;

  public static final int wind_chart_color_6 = 2131101785;

  public static final int wind_chart_color_6_w = 2131101786;

  public static final int wind_chart_color_7 = 2131101787;

  public static final int wind_chart_color_7_w = 2131101788;

  public static final int wind_chart_color_8 = 2131101789;

  public static final int wind_chart_color_8_w = 2131101790;

  public static final int wind_chart_color_9 = 2131101791;

  public static final int wind_chart_color_9_w = 2131101792;

  public static final int wind_chart_color_finance_border = 2131101793;

  public static final int wind_chart_color_finance_fill = 2131101794;

  public static final int wind_chart_color_finance_forecast_black = 2131101795;

  public static final int wind_chart_color_finance_forecast_white = 2131101796;

  public static final int wind_chart_color_overlap0 = 2131101797;

  public static final int wind_chart_color_overlap1 = 2131101798;

  public static final int wind_chart_color_overlap2 = 2131101799;

  public static final int wind_chart_color_overlap3 = 2131101800;

  public static final int wind_chart_split_line_color_black = 2131101801;

  public static final int wind_chart_split_line_color_white = 2131101802;

  public static final int wind_chart_title_text_b = 2131101803;

  public static final int wind_chart_title_text_w = 2131101804;

  public static final int wind_chart_unit_text_b = 2131101805;

  public static final int wind_chart_unit_text_w = 2131101806;

  public static final int wind_checkbox_color = 2131101807;

  public static final int wind_click_1 = 2131101808;

  public static final int wind_click_10 = 2131101809;

  public static final int wind_click_10_w = 2131101810;

  public static final int wind_click_1_w = 2131101811;

  public static final int wind_click_2 = 2131101812;

  public static final int wind_click_2_w = 2131101813;

  public static final int wind_click_3 = 2131101814;

  public static final int wind_click_3_w = 2131101815;

  public static final int wind_click_4 = 2131101816;

  public static final int wind_click_4_w = 2131101817;

  public static final int wind_click_5 = 2131101818;

  public static final int wind_click_5_w = 2131101819;

  public static final int wind_click_6 = 2131101820;

  public static final int wind_click_6_w = 2131101821;

  public static final int wind_click_7 = 2131101822;

  public static final int wind_click_7_w = 2131101823;

  public static final int wind_click_8 = 2131101824;

  public static final int wind_click_8_w = 2131101825;

  public static final int wind_click_9 = 2131101826;

  public static final int wind_click_9_w = 2131101827;

  public static final int wind_danger_6 = 2131101828;

  public static final int wind_danger_6_w = 2131101829;

  public static final int wind_danger_7 = 2131101830;

  public static final int wind_danger_7_w = 2131101831;

  public static final int wind_divider = 2131101832;

  public static final int wind_divider_w = 2131101833;

  public static final int wind_flat_color_black = 2131101834;

  public static final int wind_flat_color_white = 2131101835;

  public static final int wind_gray_1 = 2131101836;

  public static final int wind_gray_1_w = 2131101837;

  public static final int wind_gray_2 = 2131101838;

  public static final int wind_gray_2_w = 2131101839;

  public static final int wind_gray_3 = 2131101840;

  public static final int wind_gray_3_w = 2131101841;

  public static final int wind_gray_4 = 2131101842;

  public static final int wind_gray_4_w = 2131101843;

  public static final int wind_green_1 = 2131101844;

  public static final int wind_green_10 = 2131101845;

  public static final int wind_green_10_w = 2131101846;

  public static final int wind_green_1_w = 2131101847;

  public static final int wind_green_2 = 2131101848;

  public static final int wind_green_2_w = 2131101849;

  public static final int wind_green_3 = 2131101850;

  public static final int wind_green_3_w = 2131101851;

  public static final int wind_green_4 = 2131101852;

  public static final int wind_green_4_w = 2131101853;

  public static final int wind_green_5 = 2131101854;

  public static final int wind_green_5_w = 2131101855;

  public static final int wind_green_6 = 2131101856;

  public static final int wind_green_6_w = 2131101857;

  public static final int wind_green_7 = 2131101858;

  public static final int wind_green_7_w = 2131101859;

  public static final int wind_green_8 = 2131101860;

  public static final int wind_green_8_w = 2131101861;

  public static final int wind_green_9 = 2131101862;

  public static final int wind_green_9_w = 2131101863;

  public static final int wind_green_fall_color_black = 2131101864;

  public static final int wind_green_fall_color_white = 2131101865;

  public static final int wind_green_fall_line_color_black = 2131101866;

  public static final int wind_green_fall_line_color_white = 2131101867;

  public static final int wind_green_fall_rect_color_black = 2131101868;

  public static final int wind_green_fall_rect_color_white = 2131101869;

  public static final int wind_half_transparent_black = 2131101870;

  public static final int wind_half_transparent_white = 2131101871;

  public static final int wind_indicator_name_black = 2131101872;

  public static final int wind_indicator_name_white = 2131101873;

  public static final int wind_indicator_value_black = 2131101874;

  public static final int wind_indicator_value_white = 2131101875;

  public static final int wind_info_remind_bg_black = 2131101876;

  public static final int wind_info_remind_bg_white = 2131101877;

  public static final int wind_intelligent_background_black = 2131101878;

  public static final int wind_intelligent_background_white = 2131101879;

  public static final int wind_label_bg = 2131101880;

  public static final int wind_label_bg_w = 2131101881;

  public static final int wind_label_blue_bg_w = 2131101882;

  public static final int wind_link_active_text_color_black = 2131101883;

  public static final int wind_link_active_text_color_white = 2131101884;

  public static final int wind_link_text_color = 2131101885;

  public static final int wind_link_text_color_black = 2131101886;

  public static final int wind_link_text_color_white = 2131101887;

  /**
   * The wind_market_ fields begin at 2131101890, three above wind_link_text_color_white at
   * 2131101887.
   */
  public static final int wind_market_background_color_black = 2131101890;

  public static final int wind_market_background_color_white = 2131101891;

  public static final int wind_market_cell_background_black = 2131101892;

  public static final int wind_market_cell_background_white = 2131101893;

  public static final int wind_market_divider_color_black = 2131101894;

  public static final int wind_market_divider_color_white = 2131101895;

  public static final int wind_market_group_item_text_color_black = 2131101896;

  public static final int wind_market_group_item_text_color_white = 2131101897;

  public static final int wind_menu_divider_color_black = 2131101898;

  public static final int wind_menu_divider_color_white = 2131101899;

  public static final int wind_menu_not_selected_text_color = 2131101900;

  public static final int wind_menu_selected_text_color = 2131101901;

  public static final int wind_neutral_button_text_color_black = 2131101902;

  public static final int wind_neutral_button_text_color_white = 2131101903;

  public static final int wind_neutral_disable_text_color_black = 2131101904;

  public static final int wind_neutral_disable_text_color_white = 2131101905;

  public static final int wind_neutral_import_text_color_black = 2131101906;

  public static final int wind_neutral_import_text_color_white = 2131101907;

  public static final int wind_neutral_normal_text_color_black = 2131101908;

  public static final int wind_neutral_normal_text_color_white = 2131101909;

  public static final int wind_neutral_second_text_color_black = 2131101910;

  public static final int wind_neutral_second_text_color_white = 2131101911;

  public static final int wind_neutral_three_text_color_black = 2131101912;

  public static final int wind_neutral_three_text_color_white = 2131101913;

  public static final int wind_one_bg_color_black = 2131101914;

  public static final int wind_one_bg_color_white = 2131101915;

  public static final int wind_orange_1 = 2131101916;

  public static final int wind_orange_10 = 2131101917;

  public static final int wind_orange_10_w = 2131101918;

  public static final int wind_orange_1_w = 2131101919;

  public static final int wind_orange_2 = 2131101920;

  public static final int wind_orange_2_w = 2131101921;

  public static final int wind_orange_3 = 2131101922;

  public static final int wind_orange_3_w = 2131101923;

  public static final int wind_orange_4 = 2131101924;

  public static final int wind_orange_4_w = 2131101925;

  public static final int wind_orange_5 = 2131101926;

  public static final int wind_orange_5_w = 2131101927;

  public static final int wind_orange_6 = 2131101928;

  public static final int wind_orange_6_w = 2131101929;

  public static final int wind_orange_7 = 2131101930;

  public static final int wind_orange_7_w = 2131101931;

  public static final int wind_orange_8 = 2131101932;

  public static final int wind_orange_8_w = 2131101933;

  public static final int wind_orange_9 = 2131101934;

  public static final int wind_orange_9_w = 2131101935;

  public static final int wind_overlying_button_background_black = 2131101936;

  public static final int wind_overlying_button_background_white = 2131101937;

  public static final int wind_overlying_button_txt_black = 2131101938;

  public static final int wind_overlying_button_txt_white = 2131101939;

  public static final int wind_profit_forcast_text_color_black = 2131101940;

  public static final int wind_profit_forcast_text_color_white = 2131101941;

  public static final int wind_progress_background_black = 2131101942;

  public static final int wind_progress_background_white = 2131101943;

  public static final int wind_red_1 = 2131101944;

  public static final int wind_red_10 = 2131101945;

  public static final int wind_red_10_w = 2131101946;

  public static final int wind_red_1_w = 2131101947;

  public static final int wind_red_2 = 2131101948;

  public static final int wind_red_2_w = 2131101949;

  public static final int wind_red_3 = 2131101950;

  public static final int wind_red_3_w = 2131101951;

  public static final int wind_red_4 = 2131101952;

  public static final int wind_red_4_w = 2131101953;

  public static final int wind_red_5 = 2131101954;

  public static final int wind_red_5_w = 2131101955;

  public static final int wind_red_6 = 2131101956;

  public static final int wind_red_6_w = 2131101957;

  public static final int wind_red_7 = 2131101958;

  public static final int wind_red_7_w = 2131101959;

  public static final int wind_red_8 = 2131101960;

  public static final int wind_red_8_w = 2131101961;

  public static final int wind_red_9 = 2131101962;

  public static final int wind_red_9_w = 2131101963;

  /**
   * The red rise fields come in black/white pairs one apart, 2131101964 to 2131101969. They are
   * laid out the same way as the green fall fields at 2131101864 to 2131101869, exactly 100 lower,
   * because the names in both groups have the same endings.
   */
  public static final int wind_red_rise_color_black = 2131101964;

  public static final int wind_red_rise_color_white = 2131101965;

  public static final int wind_red_rise_line_color_black = 2131101966;

  public static final int wind_red_rise_line_color_white = 2131101967;

  public static final int wind_red_rise_rect_color_black = 2131101968;

  public static final int wind_red_rise_rect_color_white = 2131101969;

  /**
   * wind_search_selected is 2131101972, three above the last red rise field at 2131101969.
   */
  public static final int wind_search_selected = 2131101972;

  public static final int wind_second_split_line_color_black = 2131101973;

  public static final int wind_second_split_line_color_white = 2131101974;

  public static final int wind_selected_txt_black = 2131101975;

  public static final int wind_selected_txt_white = 2131101976;

  public static final int wind_selection_background_color_black = 2131101977;

  public static final int wind_selection_background_color_white = 2131101978;

  public static final int wind_selection_boundary_color_black = 2131101979;

  public static final int wind_selection_boundary_color_white = 2131101980;

  public static final int wind_split_line_color_black = 2131101981;

  public static final int wind_split_line_color_white = 2131101982;

  public static final int wind_star_border = 2131101983;

  public static final int wind_success_6 = 2131101984;

  public static final int wind_success_7 = 2131101985;

  /**
   * Each tag group has four fields in the order plain, _bg, _w, _w_bg, for example 2131101986 to
   * 2131101989 for debt. "_bg" sorts before "_w", so the background field falls between the two
   * text variants.
   */
  public static final int wind_tag_color_debt = 2131101986;

  public static final int wind_tag_color_debt_bg = 2131101987;

  public static final int wind_tag_color_debt_w = 2131101988;

  public static final int wind_tag_color_debt_w_bg = 2131101989;

  public static final int wind_tag_color_ft = 2131101990;

  public static final int wind_tag_color_ft_bg = 2131101991;

  public static final int wind_tag_color_ft_w = 2131101992;

  public static final int wind_tag_color_ft_w_bg = 2131101993;

  public static final int wind_tag_color_fund = 2131101994;

  public static final int wind_tag_color_fund_bg = 2131101995;

  public static final int wind_tag_color_fund_w = 2131101996;

  public static final int wind_tag_color_fund_w_bg = 2131101997;

  public static final int wind_tag_color_fx = 2131101998;

  public static final int wind_tag_color_fx_bg = 2131101999;

  public static final int wind_tag_color_fx_w = 2131102000;

  public static final int wind_tag_color_fx_w_bg = 2131102001;

  public static final int wind_tag_color_hk = 2131102002;

  public static final int wind_tag_color_hk_bg = 2131102003;

  public static final int wind_tag_color_hk_w = 2131102004;

  public static final int wind_tag_color_hk_w_bg = 2131102005;

  public static final int wind_tag_color_hs = 2131102006;

  public static final int wind_tag_color_hs_bg = 2131102007;

  public static final int wind_tag_color_hs_w = 2131102008;

  public static final int wind_tag_color_hs_w_bg = 2131102009;

  public static final int wind_tag_color_opt = 2131102010;

  public static final int wind_tag_color_opt_bg = 2131102011;

  public static final int wind_tag_color_opt_w = 2131102012;

  public static final int wind_tag_color_opt_w_bg = 2131102013;

  public static final int wind_tag_color_sg = 2131102014;

  public static final int wind_tag_color_sg_bg = 2131102015;

  public static final int wind_tag_color_sg_w = 2131102016;

  public static final int wind_tag_color_sg_w_bg = 2131102017;

  /**
   * The tw tag group has only plain and _bg fields (2131102018, 2131102019), so the uk group
   * starts two later instead of four. Spacing between tag groups is not uniform.
   */
  public static final int wind_tag_color_tw = 2131102018;

  public static final int wind_tag_color_tw_bg = 2131102019;

  public static final int wind_tag_color_uk = 2131102020;

  public static final int wind_tag_color_uk_bg = 2131102021;

  public static final int wind_tag_color_uk_w = 2131102022;

  public static final int wind_tag_color_uk_w_bg = 2131102023;

  public static final int wind_tag_color_us = 2131102024;

  public static final int wind_tag_color_us_bg = 2131102025;

  public static final int wind_tag_color_us_w = 2131102026;

  public static final int wind_tag_color_us_w_bg = 2131102027;

  public static final int wind_three_bg_color_black = 2131102028;

  public static final int wind_three_bg_color_card_black = 2131102029;

  public static final int wind_three_bg_color_card_white = 2131102030;

  public static final int wind_three_bg_color_white = 2131102031;

  /**
   * wind_two_bg_color_black at 2131102033 is two above wind_three_bg_color_white at 2131102031.
   */
  public static final int wind_two_bg_color_black = 2131102033;

  public static final int wind_two_bg_color_white = 2131102034;

  public static final int wind_unselected_txt_black = 2131102035;

  public static final int wind_unselected_txt_white = 2131102036;

  /**
   * wind_warning_6 at 2131102038 is two above wind_unselected_txt_white at 2131102036. The _6 and
   * _7 fields in these groups are adjacent.
   */
  public static final int wind_warning_6 = 2131102038;

  public static final int wind_warning_7 = 2131102039;

  public static final int windinfo_black_textcolor_1 = 2131102040;

  public static final int windinfo_black_textcolor_2 = 2131102041;

  public static final int windinfo_black_textcolor_3 = 2131102042;

  public static final int windinfo_black_textcolor_4 = 2131102043;

  public static final int windinfo_black_textcolor_5 = 2131102044;

  public static final int windinfo_bottom_toolbar_bg = 2131102045;

  public static final int windinfo_bottom_toolbar_bg_w = 2131102046;

  public static final int windinfo_toolbar_bg = 2131102047;

  public static final int windinfo_toolbar_bg_w = 2131102048;

  public static final int windinfo_white_textcolor_1 = 2131102049;

  public static final int windinfo_white_textcolor_2 = 2131102050;

  public static final int windinfo_white_textcolor_3 = 2131102051;

  public static final int windinfo_white_textcolor_4 = 2131102052;

  public static final int windinfo_white_textcolor_5 = 2131102053;

  public static final int windstock_toolbar_bg = 2131102054;

  public static final int windstock_toolbar_bg_w = 2131102055;

  /**
   * wui_ names follow windstock_ because "wi" sorts before "wu". The value steps by six, from
   * 2131102055 to 2131102061.
   */
  public static final int wui_blue_text_color_selector = 2131102061;

  public static final int wui_checkbox_text_color_selector = 2131102062;

  public static final int wui_filter_button_option_text_color = 2131102063;

  public static final int wui_filter_calendar_label_selector = 2131102064;

  public static final int wui_lable_text_color = 2131102065;

  public static final int x_recycler_color_loading_color1 = 2131102066;

  public static final int x_recycler_color_loading_color2 = 2131102067;

  public static final int x_recycler_color_loading_color3 = 2131102068;

  /**
   * This is the largest value in the table. The listing spans 2131099649 to 2131102069, a range of
   * 2420. Integer.MAX_VALUE minus this value is 16381578, so adding more than that to it in int
   * arithmetic wraps to a negative number.
   */
  public static final int x_recycler_color_text_gray = 2131102069;

  static {
    // This is the only assignment to default_txt_blue_b. It runs once, when the JVM initializes
    // the class, which a read of this field triggers and a read of any literal-initialized field
    // does not. Without it the class would not compile, because a blank final static field must be
    // definitely assigned in a static initializer.
    default_txt_blue_b = 2131100023;
  }
}
