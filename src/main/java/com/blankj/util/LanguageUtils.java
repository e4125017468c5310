package com.blankj.util;

import com.selmetix.util.AppLanguageUtils;

/**
 * The app language under the name some files import; the one implementation is
 * {@link AppLanguageUtils}.
 */
public final class LanguageUtils {
    private LanguageUtils() {
    }

    public static boolean isChinese() {
        return AppLanguageUtils.isChinese();
    }
}
