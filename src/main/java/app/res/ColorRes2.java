/*
 * Holds a flat table of named integer color identifiers as public static final int constants, with
 * no methods, no constructor logic and no state that changes at run time. Callers read a field by
 * name and hand its number on; nothing in this class resolves, validates or converts a value.
 * Every initializer is an int literal, so each field is a compile-time constant that javac copies
 * into the classes that read it, which means a changed number only reaches those callers after
 * they are recompiled. The values rise strictly from the first field to the last, so no two fields
 * share a number.
 */
package app.res;

/**
 * Declared final, so it cannot be subclassed, and all of its members are static, so it is used
 * without creating an instance. Because each field is a compile-time constant, any of them can
 * serve as a case label in a switch over an int. This works only because the numbers are distinct:
 * giving two fields the same value would make a switch that lists both fail to compile.
 */
public final class ColorRes2 {
    /**
     * The first run climbs by exactly one per line, from 2131099649 here to 2131099675 at
     * accent_material_light, which covers 27 fields. When a field is added or renamed, keep the
     * whole list's strictly rising order so that the values stay unique.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
    public static final int abc_background_cache_hint_selector_material_light = 2131099650;
    public static final int abc_btn_colored_borderless_text_material = 2131099651;
    public static final int abc_btn_colored_text_material = 2131099652;
    public static final int abc_color_highlight_material = 2131099653;
    public static final int abc_decor_view_status_guard = 2131099654;
    public static final int abc_decor_view_status_guard_light = 2131099655;
    public static final int abc_hint_foreground_material_dark = 2131099656;
    public static final int abc_hint_foreground_material_light = 2131099657;
    public static final int abc_primary_text_disable_only_material_dark = 2131099658;
    public static final int abc_primary_text_disable_only_material_light = 2131099659;
    public static final int abc_primary_text_material_dark = 2131099660;
    public static final int abc_primary_text_material_light = 2131099661;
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
     * The run breaks here. The value jumps from 2131099675 to 2131099679, so 2131099676 through
     * 2131099678 belong to no field in this class. The value of a new field therefore cannot be
     * found by adding one to the neighbouring field.
     */
    public static final int adf_list_divider_color_black = 2131099679;
    public static final int adf_list_divider_color_white = 2131099680;
    public static final int androidx_core_ripple_material_light = 2131099690;
    public static final int androidx_core_secondary_text_default_material_light = 2131099691;
    /**
     * Many names come as a _dark field followed by a matching _light field one number higher. For
     * example, background_floating_material_dark is 2131099700 and its light partner is
     * 2131099701. The next pair starts at 2131099704, so the pairs themselves are not back to
     * back.
     */
    public static final int background_floating_material_dark = 2131099700;
    public static final int background_floating_material_light = 2131099701;
    public static final int background_material_dark = 2131099704;
    public static final int background_material_light = 2131099705;
    /**
     * After black (2131099734) the next value is 2131099792, a gap of 58. Gaps like this one occur
     * all through the list, so a field's position in the list tells nothing about its exact
     * number.
     */
    public static final int black = 2131099734;
    public static final int bright_foreground_disabled_material_dark = 2131099792;
    public static final int bright_foreground_disabled_material_light = 2131099793;
    public static final int bright_foreground_inverse_material_dark = 2131099794;
    public static final int bright_foreground_inverse_material_light = 2131099795;
    public static final int bright_foreground_material_dark = 2131099796;
    public static final int bright_foreground_material_light = 2131099797;
    public static final int btn_gray_normal = 2131099799;
    public static final int btn_gray_pressed = 2131099800;
    public static final int btn_gray_pressed_status = 2131099801;
    public static final int button_material_dark = 2131099806;
    public static final int button_material_light = 2131099807;
    public static final int cardview_dark_background = 2131099821;
    public static final int cardview_light_background = 2131099822;
    public static final int cardview_shadow_end_color = 2131099823;
    public static final int cardview_shadow_start_color = 2131099824;
    public static final int checkbox_themeable_attribute_color = 2131099827;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark are camelCase, while the fields around them
     * are snake_case. Callers refer to them by these exact spellings, so renaming one to match the
     * others breaks every caller's source. Their values, 2131099829, 2131099831 and 2131099832,
     * also skip 2131099830.
     */
    public static final int colorAccent = 2131099829;
    public static final int colorPrimary = 2131099831;
    public static final int colorPrimaryDark = 2131099832;
    /**
     * The letters and digits after color_ in this name are part of the identifier only. The
     * field's value is 2131099836, which cannot be worked out from those characters, so code must
     * read the field rather than parse its name.
     */
    public static final int color_1C99F3 = 2131099836;
    public static final int color_bg_gray_white = 2131099868;
    public static final int color_black = 2131099872;
    public static final int color_primary = 2131099921;
    public static final int color_primary_dark = 2131099922;
    public static final int color_white = 2131099948;
    public static final int common_color = 2131099954;
    public static final int common_lite_text_b = 2131099966;
    public static final int common_lite_text_w = 2131099967;
    public static final int common_normal_text_b = 2131099969;
    public static final int common_normal_text_w = 2131099970;
    public static final int contents_text = 2131099976;
    public static final int cursor_color = 2131099977;
    public static final int dark_text = 2131099979;
    /**
     * The design_ group is one unbroken run from 2131100030 to 2131100067, climbing by one over 38
     * fields. The design_dark_default_* entries come first and the design_default_* entries follow
     * in the same suffix order. For example, design_dark_default_color_surface is 2131100044 and
     * design_default_color_surface is 2131100057, 13 apart, one for each suffix in the set.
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
    /**
     * The dim_ fields resume at 2131100078, eleven above the last design_ value. Each is still a
     * dark/light pair one apart, for example 2131100080 and 2131100081 for
     * dim_foreground_material.
     */
    public static final int dim_foreground_disabled_material_dark = 2131100078;
    public static final int dim_foreground_disabled_material_light = 2131100079;
    public static final int dim_foreground_material_dark = 2131100080;
    public static final int dim_foreground_material_light = 2131100081;
    /**
     * em_indicator_* and emojicon_tab_* form one run from 2131100092 to 2131100095. encode_view
     * follows at 2131100099. Names such as emojicon_tab_nomal are spelled as callers use them, and
     * must stay that way for those callers to compile.
     */
    public static final int em_indicator_normal = 2131100092;
    public static final int em_indicator_select = 2131100093;
    public static final int emojicon_tab_nomal = 2131100094;
    public static final int emojicon_tab_selected = 2131100095;
    public static final int encode_view = 2131100099;
    public static final int error_color_material_dark = 2131100102;
    public static final int error_color_material_light = 2131100103;
    /**
     * fixed_list_title_bg_white sits at 2131100244, 141 above error_color_material_light
     * (2131100103). This is one of the widest jumps in the list.
     */
    public static final int fixed_list_title_bg_white = 2131100244;
    public static final int foreground_material_dark = 2131100270;
    public static final int foreground_material_light = 2131100271;
    public static final int help_button_view = 2131100320;
    public static final int help_view = 2131100321;
    public static final int highlighted_text_material_dark = 2131100322;
    public static final int highlighted_text_material_light = 2131100323;
    /**
     * The im_ group runs without a break from 2131100357 to 2131100434, 78 fields climbing by one.
     * Most entries are dark/light pairs with the light value one higher, for example
     * im_bg_alert_dark 2131100357 and im_bg_alert_light 2131100358.
     */
    public static final int im_bg_alert_dark = 2131100357;
    public static final int im_bg_alert_light = 2131100358;
    public static final int im_bg_bottom_action_dark = 2131100359;
    public static final int im_bg_bottom_action_light = 2131100360;
    public static final int im_bg_bubble_dark = 2131100361;
    public static final int im_bg_bubble_light = 2131100362;
    public static final int im_bg_bubble_selected_dark = 2131100363;
    public static final int im_bg_bubble_selected_light = 2131100364;
    public static final int im_bg_edit_dark = 2131100365;
    public static final int im_bg_edit_light = 2131100366;
    public static final int im_bg_emoji_delete_button_dark = 2131100367;
    public static final int im_bg_emoji_delete_button_light = 2131100368;
    public static final int im_bg_emoji_selected_dark = 2131100369;
    public static final int im_bg_emoji_selected_light = 2131100370;
    /**
     * The usual dark-then-light pattern breaks here. im_bg_file_dark is 2131100371, but
     * im_bg_file_light is 2131100374, three higher, because the im_bg_file_item pair (2131100372
     * and 2131100373) comes between them in name order. Code that computes a light value as the
     * dark value plus one would return im_bg_file_item_dark instead.
     */
    public static final int im_bg_file_dark = 2131100371;
    public static final int im_bg_file_item_dark = 2131100372;
    public static final int im_bg_file_item_light = 2131100373;
    public static final int im_bg_file_light = 2131100374;
    public static final int im_bg_float_dark = 2131100375;
    public static final int im_bg_float_light = 2131100376;
    public static final int im_bg_fun_page_dark = 2131100377;
    public static final int im_bg_fun_page_light = 2131100378;
    public static final int im_bg_index_dark = 2131100379;
    public static final int im_bg_index_light = 2131100380;
    public static final int im_bg_info_dark = 2131100381;
    public static final int im_bg_info_light = 2131100382;
    public static final int im_bg_input_dark = 2131100383;
    public static final int im_bg_input_light = 2131100384;
    public static final int im_bg_item_normal_dark = 2131100385;
    public static final int im_bg_item_normal_light = 2131100386;
    public static final int im_bg_item_selected_dark = 2131100387;
    public static final int im_bg_item_selected_light = 2131100388;
    public static final int im_bg_item_top_dark = 2131100389;
    public static final int im_bg_item_top_light = 2131100390;
    public static final int im_bg_new_message_dark = 2131100391;
    public static final int im_bg_new_message_light = 2131100392;
    public static final int im_bg_page_dark = 2131100393;
    public static final int im_bg_page_light = 2131100394;
    public static final int im_bg_search_dark = 2131100395;
    public static final int im_bg_search_light = 2131100396;
    public static final int im_bg_short_clickable_button_hollow_dark = 2131100397;
    public static final int im_bg_short_clickable_button_hollow_light = 2131100398;
    public static final int im_bg_short_clickable_button_solid_dark = 2131100399;
    public static final int im_bg_short_clickable_button_solid_light = 2131100400;
    public static final int im_bg_speak_dark = 2131100401;
    public static final int im_bg_speak_light = 2131100402;
    public static final int im_div_one_dark = 2131100403;
    public static final int im_div_one_light = 2131100404;
    public static final int im_div_two_dark = 2131100405;
    public static final int im_div_two_light = 2131100406;
    public static final int im_text_alert_dark = 2131100407;
    public static final int im_text_alert_light = 2131100408;
    public static final int im_text_bottom_action_dark = 2131100409;
    public static final int im_text_bottom_action_light = 2131100410;
    public static final int im_text_disable_dark = 2131100411;
    public static final int im_text_disable_light = 2131100412;
    public static final int im_text_float_dark = 2131100413;
    public static final int im_text_float_light = 2131100414;
    public static final int im_text_index_dark = 2131100415;
    public static final int im_text_index_light = 2131100416;
    public static final int im_text_long_delete_button_dark = 2131100417;
    public static final int im_text_long_delete_button_light = 2131100418;
    public static final int im_text_long_normal_button_dark = 2131100419;
    public static final int im_text_long_normal_button_light = 2131100420;
    public static final int im_text_main_dark = 2131100421;
    public static final int im_text_main_light = 2131100422;
    public static final int im_text_new_message_dark = 2131100423;
    public static final int im_text_new_message_light = 2131100424;
    public static final int im_text_search_hint_dark = 2131100425;
    public static final int im_text_search_hint_light = 2131100426;
    public static final int im_text_secondary_dark = 2131100427;
    public static final int im_text_secondary_light = 2131100428;
    public static final int im_text_short_clickable_button_hollow_dark = 2131100429;
    public static final int im_text_short_clickable_button_hollow_light = 2131100430;
    public static final int im_text_short_clickable_button_solid_dark = 2131100431;
    public static final int im_text_short_clickable_button_solid_light = 2131100432;
    public static final int im_text_speak_dark = 2131100433;
    public static final int im_text_speak_light = 2131100434;
    /**
     * im_voice_call_background (2131100435) carries on the im_ run without a gap, and
     * image_color_* continues it from 2131100436 to 2131100443. The eight image_color_ values are
     * plain identifiers; none of them holds the color its suffix names.
     */
    public static final int im_voice_call_background = 2131100435;
    public static final int image_color_accent = 2131100436;
    public static final int image_color_black = 2131100437;
    public static final int image_color_blue = 2131100438;
    public static final int image_color_cyan = 2131100439;
    public static final int image_color_primary = 2131100440;
    public static final int image_color_red = 2131100441;
    public static final int image_color_white = 2131100442;
    public static final int image_color_yellow = 2131100443;
    /**
     * item_bg_gray starts a short run from 2131100489 to 2131100494 that takes in the iwind_ and
     * iwindtab_ fields. iwind_white comes before iwindtab_orange because the underscore sorts
     * before the letter t.
     */
    public static final int item_bg_gray = 2131100489;
    public static final int iwind_divider_color = 2131100490;
    public static final int iwind_gray = 2131100491;
    public static final int iwind_white = 2131100492;
    public static final int iwindtab_orange = 2131100493;
    public static final int iwindtab_red = 2131100494;
    /**
     * line_color is 2131100563, and the next field, material_blue_grey_800, is 2131100970, a gap
     * of 407 numbers.
     */
    public static final int line_color = 2131100563;
    /**
     * The material_ fields fall into two runs. The first goes from 2131100970 to 2131100975. The
     * second starts at material_grey_100 with 2131101042 and climbs by one for 28 fields up to
     * material_timepicker_modebutton_tint at 2131101069. The numbers in names such as grey_50 and
     * grey_800 are part of the names and do not follow from the values.
     */
    public static final int material_blue_grey_800 = 2131100970;
    public static final int material_blue_grey_900 = 2131100971;
    public static final int material_blue_grey_950 = 2131100972;
    public static final int material_cursor_color = 2131100973;
    public static final int material_deep_teal_200 = 2131100974;
    public static final int material_deep_teal_500 = 2131100975;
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
    /**
     * The mtrl_ fields form one run from 2131101095 to 2131101145, 51 values climbing by one.
     * Several of them end in _selector, but the field types do not reflect that: like every other
     * field here, each is a single int.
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
     * nav_second_tv_bg_* (2131101150 and 2131101151) and network_error_bg_* (2131101156 and
     * 2131101157) are dark/light pairs one apart. Between the two pairs, 2131101152 through
     * 2131101155 belong to no field here.
     */
    public static final int nav_second_tv_bg_dark = 2131101150;
    public static final int nav_second_tv_bg_light = 2131101151;
    public static final int network_error_bg_dark = 2131101156;
    public static final int network_error_bg_light = 2131101157;
    /**
     * notification_* fields run from 2131101191 to 2131101193. Then photo_* at 2131101218 and
     * 2131101219, possible_result_points at 2131101231, and the primary_ dark/light pairs from
     * 2131101233 to 2131101240 follow with gaps between the groups.
     */
    public static final int notification_action_color_filter = 2131101191;
    public static final int notification_icon_bg_color = 2131101192;
    public static final int notification_material_background_media_default_color = 2131101193;
    public static final int photo_rectangle_bg_color = 2131101218;
    public static final int photo_thumb_main_background = 2131101219;
    public static final int possible_result_points = 2131101231;
    public static final int primary_dark_material_dark = 2131101233;
    public static final int primary_dark_material_light = 2131101234;
    public static final int primary_material_dark = 2131101235;
    public static final int primary_material_light = 2131101236;
    public static final int primary_text_default_material_dark = 2131101237;
    public static final int primary_text_default_material_light = 2131101238;
    public static final int primary_text_disabled_material_dark = 2131101239;
    public static final int primary_text_disabled_material_light = 2131101240;
    /**
     * The purple_ fields run from 2131101252 to 2131101254. radiobutton_themeable_attribute_color
     * is 2131101256, leaving 2131101255 unused, and red_bg_for_stock jumps ahead to 2131101282.
     */
    public static final int purple_200 = 2131101252;
    public static final int purple_500 = 2131101253;
    public static final int purple_700 = 2131101254;
    public static final int radiobutton_themeable_attribute_color = 2131101256;
    public static final int red_bg_for_stock = 2131101282;
    /**
     * The result_ fields run from 2131101313 to 2131101317, and the ripple_material pair follows
     * at 2131101321 and 2131101322.
     */
    public static final int result_image_border = 2131101313;
    public static final int result_minor_text = 2131101314;
    public static final int result_points = 2131101315;
    public static final int result_text = 2131101316;
    public static final int result_view = 2131101317;
    public static final int ripple_material_dark = 2131101321;
    public static final int ripple_material_light = 2131101322;
    /**
     * sbc_ runs from 2131101347 to 2131101352, and scan_result_* is 2131101355 and 2131101356.
     * scankit_ runs from 2131101358 to 2131101365, eight fields. scankit_viewfinder_translant is
     * spelled as it stands, and callers depend on that exact name.
     */
    public static final int sbc_header_text = 2131101347;
    public static final int sbc_header_view = 2131101348;
    public static final int sbc_layout_view = 2131101349;
    public static final int sbc_list_item = 2131101350;
    public static final int sbc_page_number_text = 2131101351;
    public static final int sbc_snippet_text = 2131101352;
    public static final int scan_result_border_color = 2131101355;
    public static final int scan_result_circle_color = 2131101356;
    public static final int scankit_mask = 2131101358;
    public static final int scankit_viewfinder_corner = 2131101359;
    public static final int scankit_viewfinder_frame = 2131101360;
    public static final int scankit_viewfinder_lasers = 2131101361;
    public static final int scankit_viewfinder_mask = 2131101362;
    public static final int scankit_viewfinder_result_point_color = 2131101363;
    public static final int scankit_viewfinder_text_color = 2131101364;
    public static final int scankit_viewfinder_translant = 2131101365;
    public static final int secondary_text_default_material_dark = 2131101368;
    public static final int secondary_text_default_material_light = 2131101369;
    public static final int secondary_text_disabled_material_dark = 2131101370;
    public static final int secondary_text_disabled_material_light = 2131101371;
    /**
     * shader (2131101443), share_text and share_view (2131101446 and 2131101447), and status_text
     * and status_view (2131101486 and 2131101487) each stand apart from their neighbours, so no
     * single step size holds across this stretch.
     */
    public static final int shader = 2131101443;
    public static final int share_text = 2131101446;
    public static final int share_view = 2131101447;
    public static final int status_text = 2131101486;
    public static final int status_view = 2131101487;
    /**
     * switch_thumb_* is a run of three dark/light pairs from 2131101501 to 2131101506, each light
     * value one above its dark value.
     */
    public static final int switch_thumb_disabled_material_dark = 2131101501;
    public static final int switch_thumb_disabled_material_light = 2131101502;
    public static final int switch_thumb_material_dark = 2131101503;
    public static final int switch_thumb_material_light = 2131101504;
    public static final int switch_thumb_normal_material_dark = 2131101505;
    public static final int switch_thumb_normal_material_light = 2131101506;
    public static final int teal_200 = 2131101530;
    public static final int teal_700 = 2131101531;
    /**
     * The test_mtrl_calendar_day fields are public constants like every other field. Nothing in
     * the class keeps them to test code, so any caller can read them.
     */
    public static final int test_mtrl_calendar_day = 2131101533;
    public static final int test_mtrl_calendar_day_selected = 2131101534;
    public static final int text_bg_color = 2131101535;
    /**
     * theme_bule (2131101558) is kept under this exact spelling. Correcting it would be a rename
     * that breaks every caller's source.
     */
    public static final int theme_bule = 2131101558;
    public static final int toast_bg_black = 2131101561;
    public static final int toast_icon_black = 2131101562;
    public static final int toast_text_black = 2131101563;
    public static final int tooltip_background_dark = 2131101564;
    public static final int tooltip_background_light = 2131101565;
    /**
     * Despite its name, this field holds 2131101573, not 0. A check that treats a color int of 0
     * as transparent will never match this field's value.
     */
    public static final int transparent = 2131101573;
    public static final int txt_default_black_color = 2131101593;
    public static final int utils_toast_bg_black = 2131101611;
    public static final int utils_toast_bg_white = 2131101612;
    public static final int utils_toast_txt_color = 2131101613;
    public static final int view_bg_black_color = 2131101615;
    public static final int view_bg_white_color = 2131101619;
    public static final int viewfinder_frame = 2131101621;
    public static final int viewfinder_laser = 2131101622;
    public static final int viewfinder_mask = 2131101623;
    public static final int voip_interface_text_color = 2131101624;
    public static final int white = 2131101677;
    /**
     * The wind_chart_color_ suffixes here start at 11 and climb by one, but the values do not keep
     * a fixed step. 11 is 2131101735, 12 is 2131101738 (three higher), 13 to 19 climb by two up to
     * 2131101752, and 20 jumps by four to 2131101756. So wind_chart_color_15 is 2131101744, which
     * no formula on the suffix yields, and a lookup by suffix needs an explicit table.
     */
    public static final int wind_chart_color_11 = 2131101735;
    public static final int wind_chart_color_12 = 2131101738;
    public static final int wind_chart_color_13 = 2131101740;
    public static final int wind_chart_color_14 = 2131101742;
    public static final int wind_chart_color_15 = 2131101744;
    public static final int wind_chart_color_16 = 2131101746;
    public static final int wind_chart_color_17 = 2131101748;
    public static final int wind_chart_color_18 = 2131101750;
    public static final int wind_chart_color_19 = 2131101752;
    public static final int wind_chart_color_20 = 2131101756;
    /**
     * windstock_toolbar_bg is 2131102054, 298 above wind_chart_color_20, so the last stretch of
     * the list starts well away from the chart colors.
     */
    public static final int windstock_toolbar_bg = 2131102054;
    /**
     * The wm_ forward-popup fields are two dark/light pairs from 2131102056 to 2131102059.
     * wmpush_bg follows at 2131102060, the largest value in the class and 16381587 below
     * Integer.MAX_VALUE, so every value here is a positive int.
     */
    public static final int wm_bg_forward_popup_cancel_dark = 2131102056;
    public static final int wm_bg_forward_popup_cancel_light = 2131102057;
    public static final int wm_bg_forward_popup_dark = 2131102058;
    public static final int wm_bg_forward_popup_light = 2131102059;
    public static final int wmpush_bg = 2131102060;
}
