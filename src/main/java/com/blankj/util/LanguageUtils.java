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

    public static boolean isEnglish() {
        return AppLanguageUtils.isEnglish();
    }

    /** The context with the app's language applied, for a screen's attachBaseContext. */
    public static android.content.Context attachBaseContext(android.content.Context context) {
        return AppLanguageUtils.wrapContext(context);
    }

    /** The locale of the language the app has set; null while it follows the system. */
    public static java.util.Locale getAppliedLanguage() {
        AppLanguageUtils.LanguageType type = AppLanguageUtils.getAppLanguage();
        return type == null ? null : type.getLocale();
    }

    /** Keeps the app's language for the modules that read it here (null: follow the system). */
    public static void saveAppLanguage(AppLanguageUtils.LanguageType type) {
        AppLanguageUtils.setLanguage(type);
    }
}
