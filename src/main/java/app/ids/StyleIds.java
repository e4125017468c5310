package app.ids;

import windinfo.android.brimelin.R;

/**
 * Style resource ids.
 */
public final class StyleIds {
    public static final int Theme_Common_Dark = R.style.Theme_Common_Dark;
    public static final int AppTheme_black = R.style.AppTheme_black;
    public static final int AppTheme_white = R.style.AppTheme_white;
    public static final int AppTheme_F5_black = R.style.AppTheme_F5_black;
    public static final int AppTheme_F5_white = R.style.AppTheme_F5_white;
    public static final int SimpleDialogTheme = R.style.SimpleDialogTheme;
    public static final int CustomProgressDialog = R.style.CustomProgressDialog;
    public static final int WMTheme_white = R.style.WMTheme_white;
    public static final int WMTheme_black = R.style.WMTheme_black;
    public static final int wm_select_file_anim_style = R.style.wm_select_file_anim_style;
    public static final int timepopwindow_anim_style = R.style.timepopwindow_anim_style;
    public static final int DiskDialogStyle = R.style.DiskDialogStyle;
    public static final int common_dialog_style = R.style.common_dialog_style;
    public static final int AlertDialogStyle = R.style.AlertDialogStyle;
    public static final int pop_from_bottom = R.style.pop_from_bottom;
    public static final int MyDialogStyle = R.style.MyDialogStyle;
    public static final int AnimHead = R.style.AnimHead;
    public static final int f5_popup_dialog = R.style.f5_popup_dialog;
}
