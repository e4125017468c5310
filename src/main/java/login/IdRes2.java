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
}
