package login;

import windinfo.android.brimelin.R;

/**
 * The login module's id resource ids (from the app's R).
 */
public final class IdRes2 {
    private IdRes2() {
    }

    public static final int titleBar = R.id.titleBar;
    public static final int login_cancel_agree_id = R.id.login_cancel_agree_id;
    public static final int login_comm_web_view = R.id.login_comm_web_view;
    public static final int login_comm_progressBar = R.id.login_comm_progressBar;
    public static final int toolbar = R.id.toolbar;
    public static final int icon_back = R.id.icon_back;
    public static final int toolbarLayout = R.id.toolbarLayout;
    public static final int right_btn_1 = R.id.right_btn_1;
    public static final int right_btn_2 = R.id.right_btn_2;
    public static final int right_img = R.id.right_img;
    public static final int divider_line = R.id.divider_line;
    public static final int left_img = R.id.left_img;
    public static final int login_logo_icon = R.id.login_logo_icon;
    public static final int login_logo_appname = R.id.login_logo_appname;
    public static final int login_action = R.id.login_action;
    public static final int content_view = R.id.content_view;
    public static final int login_agreement_item_checkbox = R.id.login_agreement_item_checkbox;
    public static final int login_area = R.id.login_area;
    public static final int login_area_down = R.id.login_area_down;
    public static final int login_extra_view = R.id.login_extra_view;
    public static final int login_other_icon = R.id.login_other_icon;
    public static final int login_other_name = R.id.login_other_name;
    public static final int login_other_padding = R.id.login_other_padding;
    public static final int login_other_verify = R.id.login_other_verify;
    public static final int login_other_verify_icon = R.id.login_other_verify_icon;
    public static final int login_other_verify_name = R.id.login_other_verify_name;
    public static final int login_others_parent = R.id.login_others_parent;
    public static final int login_phone_account = R.id.login_phone_account;
    public static final int login_phone_account_edit = R.id.login_phone_account_edit;
    public static final int login_phone_send_verifycode = R.id.login_phone_send_verifycode;
    public static final int login_phone_verifycode = R.id.login_phone_verifycode;
    public static final int login_pwd_account = R.id.login_pwd_account;
    public static final int login_pwd_account_delete = R.id.login_pwd_account_delete;
    public static final int login_pwd_forget = R.id.login_pwd_forget;
    public static final int login_pwd_pwd = R.id.login_pwd_pwd;
    public static final int login_pwd_pwd_delete = R.id.login_pwd_pwd_delete;
    public static final int login_pwd_show_icon = R.id.login_pwd_show_icon;
    public static final int login_register = R.id.login_register;
    public static final int login_top_close = R.id.login_top_close;
    public static final int login_top_language = R.id.login_top_language;
    public static final int login_verify_email = R.id.login_verify_email;
    public static final int login_view_account_pwd = R.id.login_view_account_pwd;
    public static final int login_view_agreement = R.id.login_view_agreement;
    public static final int login_view_logo = R.id.login_view_logo;
    public static final int login_view_phone_input = R.id.login_view_phone_input;
    public static final int login_view_phone_verify = R.id.login_view_phone_verify;
    public static final int login_view_top = R.id.login_view_top;
    public static final int safe_verify_tips = R.id.safe_verify_tips;
}
