package page;

import android.text.TextUtils;

/**
 * Tells the pages of an F9 menu apart: a menu entry names its page either by a fragment class
 * (made by reflection) or by a page id of the page builder (a "common page", shown by
 * wplatform.pagebuilder.WindCommonFragment).
 */
public final class PageTypeChecker {
    private PageTypeChecker() {
    }

    /** A common page is a non-empty path that names no class of the app. */
    public static boolean isCommonPage(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            Class.forName(path);
            return false;
        } catch (ClassNotFoundException | LinkageError e) {
            return true;
        }
    }
}
