package com.blankj.util;

/**
 * utilcodex's ClipboardUtils under the name some files import; copyText tells whether a text was
 * copied (an empty one is not).
 */
public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    public static boolean copyText(CharSequence text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        com.blankj.utilcode.util.ClipboardUtils.copyText(text);
        return true;
    }
}
