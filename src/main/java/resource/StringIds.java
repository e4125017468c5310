/*
 * Holds Android string resource ids as int constants, for lookups such as Context.getString. The
 * first block uses fixed literal values. The block from msg_forward_to onward takes its values
 * from the same-named fields of windinfo.android.brimelin.R.string.
 */
package resource;

/**
 * Final and made only of static constants, so there is no state and nothing is computed beyond
 * reading the referenced fields.
 */
public final class StringIds {
    /**
     * Sits outside the ascending order the literals below follow: its value is one more than
     * txt_update_complete's, yet it is declared first.
     */
    public static final int txt_update_failed = 2131898664;
    /**
     * From here the literal values rise line by line. The abc_ group runs one apart, except that
     * no field takes the number between abc_activitychooserview_choose_application and
     * abc_capital_off.
     */
    public static final int abc_action_bar_home_description = 2131886695;
    public static final int abc_action_bar_up_description = 2131886696;
    public static final int abc_action_menu_overflow_description = 2131886697;
    public static final int abc_action_mode_done = 2131886698;
    public static final int abc_activity_chooser_view_see_all = 2131886699;
    public static final int abc_activitychooserview_choose_application = 2131886700;
    public static final int abc_capital_off = 2131886702;
    public static final int abc_capital_on = 2131886703;
    public static final int abc_menu_alt_shortcut_label = 2131886704;
    public static final int abc_menu_ctrl_shortcut_label = 2131886705;
    public static final int abc_menu_delete_shortcut_label = 2131886706;
    public static final int abc_menu_enter_shortcut_label = 2131886707;
    public static final int abc_menu_function_shortcut_label = 2131886708;
    public static final int abc_menu_meta_shortcut_label = 2131886709;
    public static final int abc_menu_shift_shortcut_label = 2131886710;
    public static final int abc_menu_space_shortcut_label = 2131886711;
    public static final int abc_menu_sym_shortcut_label = 2131886712;
    public static final int abc_prepend_shortcut_label = 2131886713;
    public static final int abc_search_hint = 2131886714;
    public static final int abc_searchview_description_clear = 2131886715;
    public static final int abc_searchview_description_query = 2131886716;
    public static final int abc_searchview_description_search = 2131886717;
    public static final int abc_searchview_description_submit = 2131886718;
    public static final int abc_searchview_description_voice = 2131886719;
    public static final int abc_shareactionprovider_share_with = 2131886720;
    public static final int abc_shareactionprovider_share_with_application = 2131886721;
    public static final int abc_toolbar_collapse_description = 2131886722;
    /**
     * As literals, these cannot be checked by the compiler against the generated ids. Each must
     * equal the id the build assigns to its name, or a lookup returns another string or fails.
     */
    public static final int download_fore_pause = 2131889408;
    public static final int download_fore_updating = 2131889409;
    /**
     * Two numbers are skipped before this value, so the download_ group is not contiguous.
     */
    public static final int download_net_error = 2131889412;
    public static final int easy_up_back_office_upgrade = 2131889448;
    public static final int easy_up_cancel = 2131889449;
    public static final int easy_up_continue = 2131889450;
    public static final int easy_up_file_downloading = 2131889451;
    public static final int easy_up_last_version = 2131889452;
    /**
     * One number is skipped after easy_up_last_version.
     */
    public static final int easy_up_pause = 2131889454;
    public static final int easy_up_tips_not_has_permission = 2131889455;
    public static final int new_version = 2131894350;
    public static final int new_version_cn = 2131894351;
    public static final int search_menu_title = 2131896949;
    public static final int status_bar_notification_info_overflow = 2131897626;
    public static final int traffic_alert_message = 2131898611;
    public static final int txt_update_complete = 2131898663;
    public static final int update_alert_file_has_download = 2131898733;
    public static final int update_alert_item_size = 2131898734;
    public static final int update_alert_traffic_size = 2131898735;
    public static final int upgrade_now = 2131898743;
    /**
     * From here each constant reads the same-named R.string field instead of a literal. It
     * therefore follows that class's value and stops compiling if the name is removed there.
     */
    public static final int msg_forward_to = windinfo.android.brimelin.R.string.msg_forward_to;
    public static final int WM_00000169 = windinfo.android.brimelin.R.string.WM_00000169;
    public static final int WM_00000270 = windinfo.android.brimelin.R.string.WM_00000270;
    public static final int my_watchlist = windinfo.android.brimelin.R.string.my_watchlist;
    public static final int recent_browse = windinfo.android.brimelin.R.string.recent_browse;
    public static final int recent_no_permission_load_data = windinfo.android.brimelin.R.string.recent_no_permission_load_data;
    public static final int sure = windinfo.android.brimelin.R.string.sure;
    public static final int warm_tip = windinfo.android.brimelin.R.string.warm_tip;
    public static final int cerification_submit_success = windinfo.android.brimelin.R.string.cerification_submit_success;
    public static final int lib_utils_permission_tip_photo_default = windinfo.android.brimelin.R.string.lib_utils_permission_tip_photo_default;
    public static final int pls_fill = windinfo.android.brimelin.R.string.pls_fill;
    public static final int pls_take_card = windinfo.android.brimelin.R.string.pls_take_card;
    public static final int user_apply_again = windinfo.android.brimelin.R.string.user_apply_again;
    public static final int user_auth_approve_tip = windinfo.android.brimelin.R.string.user_auth_approve_tip;
    public static final int user_auth_init_tip = windinfo.android.brimelin.R.string.user_auth_init_tip;
    public static final int user_certificate_wind_quick_auth_failed = windinfo.android.brimelin.R.string.user_certificate_wind_quick_auth_failed;
    public static final int wind_quick_auth_success = windinfo.android.brimelin.R.string.wind_quick_auth_success;
}
