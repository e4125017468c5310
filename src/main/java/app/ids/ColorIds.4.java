package app.ids;

// Colour resource identifiers.
public final class ColorIds {
    /**
     * Each initialised field here is a compile-time constant, so javac copies its value into every
     * class that reads it. A changed number takes effect in those classes only once they are
     * recompiled as well.
     */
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
     * The plain dark group has 26 roles in the same name order as the plain light group further
     * down. A role's light id is therefore its dark id plus 70. For example, dark_background is
     * 2131100828 and light_background is 2131100898.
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
     * The dynamic_dark and dynamic_light groups have no error, error_container, on_error or
     * on_error_container entries, unlike the plain dark and light groups. A lookup that maps a
     * plain role name to its dynamic counterpart finds no match for those four. Each dynamic group
     * has 22 entries, so a role's dynamic_light id is its dynamic_dark id plus 22. For example,
     * background is 2131100854 in dynamic_dark and 2131100876 in dynamic_light.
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
     * ma1_color through ma8_color are the eight consecutive ids 2131100945 to 2131100952. So
     * ma1_color + k - 1 gives the id for ma{k}_color, for k from 1 to 8. That arithmetic holds
     * only while this block stays contiguous and in this order.
     */
    public static final int ma1_color = 2131100945;
    public static final int ma2_color = 2131100946;
    public static final int ma3_color = 2131100947;
    public static final int ma4_color = 2131100948;
    public static final int ma5_color = 2131100949;
    public static final int ma6_color = 2131100950;
    public static final int ma7_color = 2131100951;
    public static final int ma8_color = 2131100952;
    public static final int main_lecturer_title = 2131100953;
    public static final int market_close_layout_bg_black = 2131100954;
    public static final int market_close_layout_bg_white = 2131100955;
    public static final int market_code_color = 2131100956;
    public static final int market_edit_title_bg_down_color = 2131100957;
    public static final int market_edit_title_bg_up_color = 2131100958;
    public static final int market_edit_title_line_bg_color = 2131100959;
    public static final int market_edit_title_line_up_bg_color = 2131100960;
    public static final int market_edit_title_text_color = 2131100961;
    public static final int market_edit_title_tip_text_color = 2131100962;
    public static final int market_gray = 2131100963;
    public static final int market_map_item_green_black = 2131100964;
    public static final int market_map_item_green_white = 2131100965;
    public static final int market_map_item_red_black = 2131100966;
    public static final int market_map_item_red_white = 2131100967;
    public static final int market_view_bg = 2131100968;
    public static final int mask_color = 2131100969;
    public static final int material_blue_grey_800 = 2131100970;
    public static final int material_blue_grey_900 = 2131100971;
    public static final int material_blue_grey_950 = 2131100972;
    public static final int material_cursor_color = 2131100973;
    public static final int material_deep_teal_200 = 2131100974;
    public static final int material_deep_teal_500 = 2131100975;
    public static final int material_divider_color = 2131100976;
    /**
     * Tones here are ordered as strings, not as numbers: neutral100 sits between neutral10 and
     * neutral20. The ids follow that string order: neutral10 is 2131100978, neutral100 is
     * 2131100979 and neutral20 is 2131100980. An entry placed by numeric tone would break the
     * one-step numbering against its neighbours.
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
    /**
     * The neutral, neutral_variant, primary, secondary and tertiary ramps each hold the same
     * thirteen tones in the same order: 0, 10, 100, 20, 30, 40, 50, 60, 70, 80, 90, 95, 99.
     * Matching tones in neighbouring ramps are therefore exactly 13 apart. For example, neutral0
     * is 2131100977, neutral_variant0 is 2131100990 and primary0 is 2131101003.
     */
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
    /**
     * The grey entries use the same string ordering. grey_50 (2131101044) comes after grey_300
     * (2131101043) and before grey_600 (2131101045), so the ids do not rise with the numeric
     * shade.
     */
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
    /**
     * Compared with the slider entries above, the active and inactive tick-mark colours exist only
     * in this group. The m3 slider group has just active track, halo, inactive track and thumb.
     */
    public static final int material_slider_active_tick_marks_color = 2131101059;
    public static final int material_slider_active_track_color = 2131101060;
    public static final int material_slider_halo_color = 2131101061;
    public static final int material_slider_inactive_tick_marks_color = 2131101062;
    public static final int material_slider_inactive_track_color = 2131101063;
    public static final int material_slider_thumb_color = 2131101064;
    /**
     * These five timepicker entries are separate ids from the ten m3_timepicker entries above.
     * Swapping one prefix for the other changes which resource is referenced, even where the rest
     * of the name looks alike.
     */
    public static final int material_timepicker_button_background = 2131101065;
    public static final int material_timepicker_button_stroke = 2131101066;
    public static final int material_timepicker_clock_text_color = 2131101067;
    public static final int material_timepicker_clockface = 2131101068;
    public static final int material_timepicker_modebutton_tint = 2131101069;
    public static final int mcv_text_date_dark = 2131101070;
    public static final int mcv_text_date_light = 2131101071;
    public static final int meeting_back = 2131101072;
    public static final int meeting_color;
    public static final int meeting_content = 2131101074;
    public static final int meeting_delete_color = 2131101075;
    public static final int meeting_divider_color = 2131101076;
    public static final int meeting_head_bg = 2131101077;
    public static final int meeting_head_hint_text_color = 2131101078;
    public static final int meeting_header_text_color = 2131101079;
    public static final int meeting_header_text_color_normal;
    public static final int meeting_pop_dialog_color = 2131101081;
    public static final int meeting_room = 2131101082;
    public static final int meeting_room_bg = 2131101083;
    public static final int meeting_scroll_head_bg = 2131101084;
    public static final int meeting_scroll_head_end_color = 2131101085;
    public static final int meeting_scroll_head_split_line = 2131101086;
    public static final int meeting_scroll_head_start_color = 2131101087;
    public static final int meeting_scroll_line;
    public static final int meeting_seek_bar_color = 2131101089;
    public static final int meeting_sub_title_text_color = 2131101090;
    public static final int meeting_summary_unanble_color = 2131101091;
    public static final int meeting_time_color = 2131101092;
    public static final int meeting_title_bg = 2131101093;
    public static final int meeting_title_text_color = 2131101094;
    /**
     * The mtrl group runs unbroken from 2131101095 to 2131101145, 51 ids in string order. For
     * example, mtrl_error (2131101114) falls between the choice chip and fab entries.
     */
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
    /**
     * The navigation_bar entries come in colored and plain pairs for item tint and ripple. Each
     * colored variant sits two ids before its plain twin: colored_item_tint is 2131101122 and
     * item_tint is 2131101124.
     */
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
    /**
     * tabs_icon_color_selector and tabs_icon_color_selector_colored are adjacent, 2131101136 and
     * 2131101137. The suffixed name sorts directly after its base, so a new suffix added to any
     * name here shifts every later id by one.
     */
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
     * From here the names sort past the mtrl prefix, continuing at 2131101146 with no gap after
     * mtrl_textinput_hovered_box_stroke_color at 2131101145.
     */
    public static final int my_wind_item_black = 2131101146;
    public static final int na_line_black = 2131101147;
    public static final int na_line_white = 2131101148;
    public static final int name_text_bg_color = 2131101149;
    public static final int nav_second_tv_bg_dark = 2131101150;
}
