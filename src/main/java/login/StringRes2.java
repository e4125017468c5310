package login;

import windinfo.android.brimelin.R;

/**
 * The login module's string resource ids (from the app's R).
 */
public final class StringRes2 {
    private StringRes2() {
    }

    public static final int login_login = R.string.login_login;
    public static final int login_account_init_tip = R.string.login_account_init_tip;
    public static final int login_after_bing_phone_number = R.string.login_after_bing_phone_number;
    public static final int login_after_sometimes = R.string.login_after_sometimes;
    public static final int login_dialog_leave = R.string.login_dialog_leave;
    public static final int login_email_verify_name = R.string.login_email_verify_name;
    public static final int login_input_email_or_verify_code_error = R.string.login_input_email_or_verify_code_error;
    public static final int login_input_phone_or_verify_code_error = R.string.login_input_phone_or_verify_code_error;
    public static final int login_kit = R.string.login_kit;
    public static final int login_kit_psd_changed = R.string.login_kit_psd_changed;
    public static final int login_local_mobile_agreement = R.string.login_local_mobile_agreement;
    public static final int login_network_slow = R.string.login_network_slow;
    public static final int login_no_network = R.string.login_no_network;
    public static final int login_nw_agree = R.string.login_nw_agree;
    public static final int login_nw_agree_login = R.string.login_nw_agree_login;
    public static final int login_nw_disagree = R.string.login_nw_disagree;
    public static final int login_onekey_unavailable = R.string.login_onekey_unavailable;
    public static final int login_phone_not_exist = R.string.login_phone_not_exist;
    public static final int login_phone_verify_name = R.string.login_phone_verify_name;
    public static final int login_ps_input_email = R.string.login_ps_input_email;
    public static final int login_ps_input_empty = R.string.login_ps_input_empty;
    public static final int login_ps_input_phone_number = R.string.login_ps_input_phone_number;
    public static final int login_ps_input_verify_code = R.string.login_ps_input_verify_code;
    public static final int login_ps_input_verify_code2 = R.string.login_ps_input_verify_code2;
    public static final int login_pwd_be_contain_s = R.string.login_pwd_be_contain_s;
    public static final int login_pwd_be_less_than_six = R.string.login_pwd_be_less_than_six;
    public static final int login_pwd_be_more_than_20 = R.string.login_pwd_be_more_than_20;
    public static final int login_pwd_be_only_number = R.string.login_pwd_be_only_number;
    public static final int login_pwd_error_tip = R.string.login_pwd_error_tip;
    public static final int login_register_account_exist = R.string.login_register_account_exist;
    public static final int login_reset_code_wrong = R.string.login_reset_code_wrong;
    public static final int login_reset_one_freeze_format = R.string.login_reset_one_freeze_format;
    public static final int login_reset_pwd_verify_fail = R.string.login_reset_pwd_verify_fail;
    public static final int login_send_sms_or_email_verifycode_fail = R.string.login_send_sms_or_email_verifycode_fail;
    public static final int login_send_verifycode_success = R.string.login_send_verifycode_success;
    public static final int login_session_expired = R.string.login_session_expired;
    public static final int login_sms_send_success = R.string.login_sms_send_success;
    public static final int login_tip_wrong_phone = R.string.login_tip_wrong_phone;
    public static final int login_unsafe = R.string.login_unsafe;
    public static final int login_user_agreement_dialog_title = R.string.login_user_agreement_dialog_title;
    public static final int login_user_agreement_update_dialog_title = R.string.login_user_agreement_update_dialog_title;
}
