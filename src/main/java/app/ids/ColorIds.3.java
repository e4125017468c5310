package app.ids;

/**
 * Colour resource identifiers.
 */
public final class ColorIds {

    /**
     * Each value is a static final int with a constant initializer, so Java copies the number into
     * every class that reads it at compile time. Changing a number here has no effect on those
     * classes until they are recompiled too. The same rule lets these fields serve as case labels
     * in a switch statement. Every assigned value here is distinct, so comparing a stored id
     * against one of these fields with == picks out exactly one name.
     */
    public static final int info_text_label_default_w = 2131100469;

    public static final int info_top_tab_line_color = 2131100470;

    /**
     * Values rise by exactly one per declared field, in order of the names' character codes rather
     * than case-insensitive order. For example, investYear_color (2131100471) precedes invest_year
     * (2131100472) because 'Y' sorts before '_'. A new name placed by that order lands between two
     * adjacent numbers, so every later value has to move up by one.
     */
    public static final int investYear_color = 2131100471;

    public static final int invest_year = 2131100472;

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

    /**
     * The _b and _w forms of a name sit side by side, with _b first: issue_textColor_b is
     * 2131100487 and issue_textColor_w is 2131100488. The _black and _white pairs follow the same
     * pattern, as with lend_line_black (2131100515) and lend_line_white (2131100516). Choosing one
     * member of a pair is left to the caller; nothing in this class selects between them.
     */
    public static final int issue_textColor_b = 2131100487;

    public static final int issue_textColor_w = 2131100488;

    public static final int item_bg_gray;

    public static final int iwind_divider_color = 2131100490;

    public static final int iwind_gray;

    public static final int iwind_white = 2131100492;

    public static final int iwindtab_orange = 2131100493;

    public static final int iwindtab_red = 2131100494;

    public static final int keyboardBackColor = 2131100495;

    public static final int keyboardDeep = 2131100496;

    public static final int keyboardKeyBack = 2131100497;

    public static final int keyboardKeyWhiteColor = 2131100498;

    public static final int keyboardNormal = 2131100499;

    public static final int keyboardPress = 2131100500;

    public static final int keyboardTopBgWhite = 2131100501;

    public static final int label_risk_high_b;

    public static final int label_risk_high_w;

    public static final int label_risk_low_b;

    public static final int label_risk_low_w;

    public static final int label_risk_medium_b;

    public static final int label_risk_medium_w;

    public static final int law_search_background_black;

    public static final int law_search_background_white;

    public static final int lecture_position = 2131100510;

    public static final int left_button_txt_color_black = 2131100511;

    public static final int left_button_txt_color_white = 2131100512;

    public static final int left_right_button_background_black = 2131100513;

    public static final int left_right_button_background_white = 2131100514;

    public static final int lend_line_black = 2131100515;

    public static final int lend_line_white = 2131100516;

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

    /**
     * The five gradient ids run from 2131100539 to 2131100543, one apart. That makes gradient_1 +
     * 4 equal gradient_5, but only while no name that sorts between them is declared. Code that
     * steps from one to the next by adding an offset depends on that ordering staying intact.
     */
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

    public static final int lightGray = 2131100562;

    public static final int line_color = 2131100563;

    public static final int line_reportmore_b = 2131100564;

    public static final int line_reportmore_w = 2131100565;

    public static final int list_divider_color_black = 2131100566;

    public static final int list_divider_color_white = 2131100567;

    public static final int list_line_black = 2131100568;

    public static final int list_line_white = 2131100569;

    public static final int list_sel_bg_b = 2131100570;

    public static final int list_sel_bg_w = 2131100571;

    public static final int listview_divider;

    public static final int live_news_time_txt_black = 2131100573;

    public static final int live_news_time_txt_white = 2131100574;

    public static final int login_333333 = 2131100575;

    /**
     * The hex digits in this name are not the field's value. It holds 2131100576, an identifier
     * that has to be resolved to an actual colour before it can be drawn. The same holds for every
     * login_color_ name that spells out a colour.
     */
    public static final int login_3355FF = 2131100576;

    public static final int login_999999 = 2131100577;

    /**
     * Digits sort before uppercase letters, which sort before '_'. That is why login_999999
     * (2131100577) comes before login_FF00BCD4 (2131100578), which comes before login__common_red
     * (2131100579).
     */
    public static final int login_FF00BCD4 = 2131100578;

    public static final int login__common_red = 2131100579;

    public static final int login_black = 2131100580;

    public static final int login_color_00aec7 = 2131100581;

    public static final int login_color_131313;

    public static final int login_color_22 = 2131100583;

    public static final int login_color_303030 = 2131100584;

    public static final int login_color_33 = 2131100585;

    public static final int login_color_4a90e2 = 2131100586;

    public static final int login_color_4b4b4b = 2131100587;

    public static final int login_color_55 = 2131100588;

    public static final int login_color_66 = 2131100589;

    public static final int login_color_6b = 2131100590;

    public static final int login_color_81 = 2131100591;

    public static final int login_color_8b8b8b = 2131100592;

    public static final int login_color_99 = 2131100593;

    public static final int login_color_a5 = 2131100594;

    public static final int login_color_ba = 2131100595;

    public static final int login_color_bb = 2131100596;

    public static final int login_color_black = 2131100597;

    public static final int login_color_c6 = 2131100598;

    public static final int login_color_c6c6c6 = 2131100599;

    public static final int login_color_cc = 2131100600;

    public static final int login_color_d8 = 2131100601;

    public static final int login_color_dddddd;

    public static final int login_color_divider_e3 = 2131100603;

    public static final int login_color_e3 = 2131100604;

    public static final int login_color_e6 = 2131100605;

    public static final int login_color_ef = 2131100606;

    public static final int login_color_f2 = 2131100607;

    public static final int login_color_f5 = 2131100608;

    public static final int login_color_f8 = 2131100609;

    public static final int login_color_f9 = 2131100610;

    public static final int login_color_fa = 2131100611;

    public static final int login_color_fee = 2131100612;

    public static final int login_color_ff00a8ff = 2131100613;

    public static final int login_color_ff1C1C1E = 2131100614;

    public static final int login_color_ff2c2c2e = 2131100615;

    public static final int login_color_ff787878 = 2131100616;

    public static final int login_color_ffF6F7F8 = 2131100617;

    public static final int login_red = 2131100618;

    public static final int login_translucent = 2131100619;

    public static final int login_white = 2131100620;

    public static final int login_white_20 = 2131100621;

    public static final int login_white_50 = 2131100622;

    public static final int login_white_60 = 2131100623;

    public static final int login_white_70 = 2131100624;

    public static final int login_white_80 = 2131100625;

    public static final int long_click_backgrond_color_black = 2131100626;

    public static final int long_click_backgrond_color_white = 2131100627;

    public static final int long_click_text_color_black = 2131100628;

    public static final int long_click_text_color_white = 2131100629;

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
     * Tone suffixes sort as text, not as numbers. Here neutral0 is 2131100677, neutral10 is
     * 2131100678, neutral100 is 2131100679 and neutral20 is 2131100680. So a tone's value cannot
     * be computed from the tone itself, for example as neutral0 plus tone divided by ten.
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
     * Each complete palette family holds 13 tones in this order: 0, 10, 100, 20, 30, 40, 50, 60,
     * 70, 80, 90, 95, 99. For that reason the first entry of one family lies 13 above the first
     * entry of the previous one. Here dynamic_neutral0 is 2131100677 and dynamic_neutral_variant0
     * is 2131100690.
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
     * The error family keeps the same 13-tone layout as the palette families around it. error0 is
     * 2131100742 and error99 is 2131100754, so error99 is error0 + 12.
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

    /**
     * The palette families without "dynamic" in their names follow the same layout and continue
     * the numbering directly after the error family. neutral0 is 2131100755, exactly one above
     * error99 (2131100754).
     */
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

}
