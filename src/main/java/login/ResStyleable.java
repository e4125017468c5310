package login;

import windinfo.android.brimelin.R;

/**
 * The login module's styleable attribute sets and their indexes (from the app's R).
 */
public final class ResStyleable {
    private ResStyleable() {
    }

    public static final int[] login_actionbar = R.styleable.login_actionbar;
    public static final int login_actionbar_login_titleText = R.styleable.login_actionbar_login_titleText;
    public static final int login_actionbar_login_titleTextSize = R.styleable.login_actionbar_login_titleTextSize;
    public static final int login_actionbar_login_isMarquee = R.styleable.login_actionbar_login_isMarquee;
    public static final int login_actionbar_login_titleTxtColor = R.styleable.login_actionbar_login_titleTxtColor;
    public static final int login_actionbar_login_iconBackVisible = R.styleable.login_actionbar_login_iconBackVisible;
    public static final int login_actionbar_login_rightBtn1Text = R.styleable.login_actionbar_login_rightBtn1Text;
    public static final int login_actionbar_login_rightBtn2Text = R.styleable.login_actionbar_login_rightBtn2Text;
    public static final int login_actionbar_login_rightBtn1Color = R.styleable.login_actionbar_login_rightBtn1Color;
    public static final int login_actionbar_login_rightBtn2Color = R.styleable.login_actionbar_login_rightBtn2Color;
    public static final int login_actionbar_login_isShowDivider = R.styleable.login_actionbar_login_isShowDivider;
}
