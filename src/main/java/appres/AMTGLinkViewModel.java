package appres;

import windinfo.android.brimelin.R;

/**
 * The F5 pages' theme ids under the name the f5 mock module imports them by, from R.
 */
public final class AMTGLinkViewModel {
    public static final int AppTheme_F5_black = R.style.AppTheme_F5_black;
    public static final int AppTheme_F5_white = R.style.AppTheme_F5_white;

    private AMTGLinkViewModel() {
    }
}
