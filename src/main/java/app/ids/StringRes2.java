package app.ids;

import windinfo.android.brimelin.R;

/**
 * String resource ids.
 */
public final class StringRes2 {
    public static final int nw_GlobalFinancialAffairs = R.string.nw_GlobalFinancialAffairs;
    public static final int nw_GlobalEconCalendar = R.string.nw_GlobalEconCalendar;
    public static final int nw_ZentaViaReminder = R.string.nw_ZentaViaReminder;
    public static final int default_group = R.string.default_group;
    public static final int default_group_not_support = R.string.default_group_not_support;
    public static final int edit_group = R.string.edit_group;
    public static final int new_group = R.string.new_group;
    public static final int recent_browse = R.string.recent_browse;
    public static final int back_step = R.string.back_step;
    public static final int continue_use = R.string.continue_use;
    public static final int disclaimers = R.string.disclaimers;
    public static final int intention_dead = R.string.intention_dead;
    public static final int not_use_exit = R.string.not_use_exit;
    public static final int not_use_temporarily = R.string.not_use_temporarily;
    public static final int nw_Privacy_policy = R.string.nw_Privacy_policy;
    public static final int nw_Service_agreement = R.string.nw_Service_agreement;
    public static final int nw_agree = R.string.nw_agree;
    public static final int nw_and = R.string.nw_and;
    public static final int nw_disagree = R.string.nw_disagree;
    public static final int nw_level = R.string.nw_level;
    public static final int pickerview_cancel = R.string.pickerview_cancel;
    public static final int please_agree_accept = R.string.please_agree_accept;
    public static final int privacy_first_hint_former = R.string.privacy_first_hint_former;
    public static final int privacy_first_hint_latter = R.string.privacy_first_hint_latter;
    public static final int privacy_second_hint_former = R.string.privacy_second_hint_former;
    public static final int privacy_second_hint_latter = R.string.privacy_second_hint_latter;
    public static final int privacy_terms_notice_change = R.string.privacy_terms_notice_change;
    public static final int privacy_tip = R.string.privacy_tip;
    public static final int sys_version_low_tip = R.string.sys_version_low_tip;
    public static final int terminate_service = R.string.terminate_service;
    public static final int think_again = R.string.think_again;
    public static final int warm_tip = R.string.warm_tip;
    public static final int windinfo_agreed = R.string.windinfo_agreed;
    public static final int windinfo_agreed_content = R.string.windinfo_agreed_content;
    public static final int windinfo_call = R.string.windinfo_call;
    public static final int windinfo_unregist = R.string.windinfo_unregist;
    public static final int payment_success = R.string.payment_success;
    public static final int payment_failed = R.string.payment_failed;
    public static final int need_notification_permission = R.string.need_notification_permission;
    public static final int need_notification_permission_open = R.string.need_notification_permission_open;
    public static final int account_expire_text = R.string.account_expire_text;
    public static final int tips = R.string.tips;
    public static final int device_root_message = R.string.device_root_message;
    public static final int news_ai_brief = R.string.news_ai_brief;
    public static final int news_history = R.string.news_history;
    public static final int guide_text_scan = R.string.guide_text_scan;
    public static final int my_rpp_dynamic = R.string.my_rpp_dynamic;
    public static final int i_know = R.string.i_know;
    public static final int alice_folder_upload_file_size_one_big = R.string.alice_folder_upload_file_size_one_big;
    public static final int unable_to_send_blank_message = R.string.unable_to_send_blank_message;
    public static final int unable_to_send_message_above_5000 = R.string.unable_to_send_message_above_5000;
    public static final int webshell_permission_picture_storage_refuse = R.string.webshell_permission_picture_storage_refuse;
    public static final int share_success_toast = R.string.share_success_toast;
    public static final int share_failure_toast = R.string.share_failure_toast;
    public static final int share_failed = R.string.share_failed;
    public static final int alice_folder_upload_file_size_too_big = R.string.alice_folder_upload_file_size_too_big;
    public static final int tip = R.string.tip;
    public static final int disk_upload_tips = R.string.disk_upload_tips;
    public static final int alice_upload_failed = R.string.alice_upload_failed;
    public static final int need_storage_perssion = R.string.need_storage_perssion;
    public static final int alice_send_voice_again = R.string.alice_send_voice_again;
    public static final int wind_microphone_send_repeat = R.string.wind_microphone_send_repeat;
    public static final int permission_record_audio_tip = R.string.permission_record_audio_tip;
    public static final int permission_rationale_microphone = R.string.permission_rationale_microphone;
}
