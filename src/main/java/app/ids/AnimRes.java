/*
 * Holds named integer constants, one per animation entry, so other code can refer to each entry by
 * name instead of by a raw number. Every value is a static final int set from a literal, which
 * makes it a compile-time constant: the compiler copies the number into each class that reads it,
 * so a changed value only takes effect once those reading classes are recompiled. The names run in
 * ascending character-code order and the values rise with them, so the order in the list and the
 * numeric order agree all the way down.
 */
package app.ids;

/**
 * The class is final and has only static members, so nothing extends it and no instance is needed
 * to read a value; no constructor is declared, so Java still supplies a public no-argument one.
 */
public final class AnimRes {
    /**
     * The sequence starts here and climbs by exactly one per line, so an entry's value equals this
     * value plus its offset in the list. For example, abc_tooltip_exit is eleven entries further
     * on, so its value is 2130771968 + 11 = 2130771979. This rule holds only up to
     * w3c_activity_open_exit.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * Entries are placed by name, not by kind, so an interpolator-named entry like this one sits
     * among unrelated in/out pairs; the order compares character codes one by one.
     */
    public static final int accelerate_decelerate_interpolator = 2130771980;
    public static final int actionsheet_dialog_in = 2130771981;
    public static final int actionsheet_dialog_out = 2130771982;
    public static final int activity_push_bottom_in = 2130771983;
    public static final int activity_push_bottom_out = 2130771984;
    public static final int activity_push_left_in = 2130771985;
    public static final int activity_push_left_out = 2130771986;
    public static final int activity_push_right_in = 2130771987;
    public static final int activity_push_right_out = 2130771988;
    public static final int activity_push_top_in = 2130771989;
    public static final int activity_push_top_out = 2130771990;
    public static final int anim_dialog_in = 2130771991;
    public static final int anim_dialog_out = 2130771992;
    public static final int anim_fade_fast_out = 2130771993;
    public static final int anim_fade_slow_in = 2130771994;
    public static final int anim_none = 2130771995;
    public static final int bottom_anim_dialog_in = 2130771996;
    public static final int bottom_anim_dialog_out = 2130771997;
    /**
     * Every value in the class is distinct, so any selection of these constants can appear
     * together as case labels in one switch statement without a duplicate-label compile error.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771998;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771999;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130772000;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772001;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772002;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772003;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772004;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772005;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772006;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772007;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772008;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772009;
    /**
     * The dd_ entries come before decelerate_quint because, after the shared first letter, 'd' has
     * a lower code than 'e'.
     */
    public static final int dd_mask_in = 2130772010;
    public static final int dd_mask_out = 2130772011;
    public static final int dd_menu_in = 2130772012;
    public static final int dd_menu_out = 2130772013;
    public static final int decelerate_quint = 2130772014;
    public static final int design_bottom_sheet_slide_in = 2130772015;
    public static final int design_bottom_sheet_slide_out = 2130772016;
    public static final int design_snackbar_in = 2130772017;
    public static final int design_snackbar_out = 2130772018;
    public static final int dialog_bottom_down = 2130772019;
    public static final int dialog_bottom_up = 2130772020;
    public static final int dialog_enter = 2130772021;
    public static final int dialog_exit = 2130772022;
    public static final int dialog_in = 2130772023;
    public static final int dialog_out = 2130772024;
    public static final int f5_popup_dialog_enter = 2130772025;
    public static final int f5_popup_dialog_exit = 2130772026;
    public static final int fade_in = 2130772027;
    public static final int fade_out = 2130772028;
    public static final int fragment_fast_out_extra_slow_in = 2130772029;
    public static final int gt_onelogin_protocol_shake_interpolator = 2130772030;
    public static final int gt_onelogin_protocol_shake_style_h = 2130772031;
    public static final int gt_onelogin_protocol_shake_style_v = 2130772032;
    /**
     * h_fragment_enter comes before head_in because '_' (code 95) ranks below 'e' (code 101); its
     * four entries take the consecutive values 2130772033 to 2130772036.
     */
    public static final int h_fragment_enter = 2130772033;
    public static final int h_fragment_exit = 2130772034;
    public static final int h_fragment_pop_enter = 2130772035;
    public static final int h_fragment_pop_exit = 2130772036;
    public static final int head_in = 2130772037;
    public static final int head_out = 2130772038;
    public static final int hide_to_bottom = 2130772039;
    public static final int im_chat_right_menu_in = 2130772040;
    public static final int im_chat_right_menu_out = 2130772041;
    public static final int image_edit_dialog_enter = 2130772042;
    public static final int image_edit_dialog_exit = 2130772043;
    public static final int image_edit_fade_in = 2130772044;
    public static final int image_edit_fade_out = 2130772045;
    public static final int in_from_right = 2130772046;
    public static final int info_play_loading_animation = 2130772047;
    public static final int lib_pui_fast_fade_in = 2130772048;
    public static final int lib_pui_fast_fade_out = 2130772049;
    public static final int meeting_dialog_enter = 2130772050;
    public static final int meeting_dialog_exit = 2130772051;
    public static final int mtrl_bottom_sheet_slide_in = 2130772052;
    public static final int mtrl_bottom_sheet_slide_out = 2130772053;
    public static final int mtrl_card_lowers_interpolator = 2130772054;
    /**
     * The four nav_default_ entries hold 2130772055 to 2130772058, which matches 2130771968 plus
     * their offsets 87 to 90.
     */
    public static final int nav_default_enter_anim = 2130772055;
    public static final int nav_default_exit_anim = 2130772056;
    public static final int nav_default_pop_enter_anim = 2130772057;
    public static final int nav_default_pop_exit_anim = 2130772058;
    public static final int no_anim = 2130772059;
    public static final int peacall_lib_ui_dialog_progress_rotate = 2130772060;
    public static final int play_loading_animation = 2130772061;
    public static final int pop_exit_no_anim = 2130772062;
    public static final int pop_hide_center = 2130772063;
    public static final int pop_hide_down = 2130772064;
    public static final int pop_hide_left = 2130772065;
    public static final int pop_hide_right = 2130772066;
    public static final int pop_hide_up = 2130772067;
    public static final int pop_show_center = 2130772068;
    public static final int pop_show_down = 2130772069;
    public static final int pop_show_left = 2130772070;
    public static final int pop_show_right = 2130772071;
    public static final int pop_show_up = 2130772072;
    /**
     * pophidden_anim follows the pop_show_ entries for the same reason: after the shared "pop",
     * '_' ranks below 'h'.
     */
    public static final int pophidden_anim = 2130772073;
    public static final int popshow_anim = 2130772074;
    public static final int popup_dialog_from_bottom_enter = 2130772075;
    public static final int popup_dialog_from_bottom_exit = 2130772076;
    public static final int popup_gone = 2130772077;
    public static final int popup_show = 2130772078;
    public static final int popup_top_in = 2130772079;
    public static final int popup_top_out = 2130772080;
    public static final int progress_round = 2130772081;
    public static final int push_bottom_in = 2130772082;
    public static final int push_bottom_out = 2130772083;
    public static final int push_left_in = 2130772084;
    public static final int push_left_out = 2130772085;
    public static final int push_right_in = 2130772086;
    public static final int push_right_out = 2130772087;
    public static final int push_scale_out = 2130772088;
    public static final int push_top_in = 2130772089;
    public static final int push_top_out = 2130772090;
    public static final int rotate = 2130772091;
    public static final int scan_animation = 2130772092;
    public static final int scan_stock_animation = 2130772093;
    public static final int set_enter = 2130772094;
    public static final int set_exit = 2130772095;
    public static final int show_from_bottom = 2130772096;
    public static final int slide_down = 2130772097;
    public static final int slide_in = 2130772098;
    /**
     * slide_in precedes slide_in_from_bottom because, when one name is a prefix of another, the
     * shorter name sorts first.
     */
    public static final int slide_in_from_bottom = 2130772099;
    public static final int slide_in_from_left = 2130772100;
    public static final int slide_in_from_right = 2130772101;
    public static final int slide_in_from_top = 2130772102;
    public static final int slide_left_in = 2130772103;
    public static final int slide_left_out = 2130772104;
    public static final int slide_out = 2130772105;
    public static final int slide_out_to_bottom = 2130772106;
    public static final int slide_out_to_left = 2130772107;
    public static final int slide_out_to_right = 2130772108;
    public static final int slide_out_to_top = 2130772109;
    public static final int slide_right_in = 2130772110;
    public static final int slide_right_out = 2130772111;
    public static final int slide_up = 2130772112;
    public static final int timepicker_anim_enter_bottom = 2130772113;
    public static final int timepicker_anim_exit_bottom = 2130772114;
    public static final int top_in = 2130772115;
    public static final int top_out = 2130772116;
    public static final int user_app_view_item = 2130772117;
    public static final int user_app_view_layout = 2130772118;
    /**
     * The v_fragment_ entries fall between user_app_ and w3c_ by first letter and take the values
     * 2130772119 to 2130772122.
     */
    public static final int v_fragment_enter = 2130772119;
    public static final int v_fragment_exit = 2130772120;
    public static final int v_fragment_pop_enter = 2130772121;
    public static final int v_fragment_pop_exit = 2130772122;
    public static final int w3c_activity_close_enter = 2130772123;
    public static final int w3c_activity_close_exit = 2130772124;
    public static final int w3c_activity_open_enter = 2130772125;
    public static final int w3c_activity_open_exit = 2130772126;
    /**
     * Here the step is three rather than one: w3c_activity_open_exit is 2130772126 and this entry
     * is 2130772129. Offset arithmetic from abc_fade_in therefore stops working at this point.
     * This entry sits 159 places after abc_fade_in, yet its value is 2130771968 + 161.
     */
    public static final int wm_select_file_anim_entry = 2130772129;
    /**
     * The largest value, 2130772130, is still 16,711,517 below Integer.MAX_VALUE. Every constant
     * therefore fits a signed int as a positive number and compares correctly with plain < and >.
     */
    public static final int wm_select_file_anim_exit = 2130772130;
}
