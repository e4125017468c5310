package com.selmetix.util;

import java.util.Locale;

/**
 * The language the app shows, when the app sets one instead of following the system.
 */
public class AppLanguageUtils {

    public enum LanguageType {
        CHINESE(Locale.SIMPLIFIED_CHINESE),
        ENGLISH(Locale.ENGLISH);

        private final Locale locale;

        LanguageType(Locale locale) {
            this.locale = locale;
        }

        public Locale getLocale() {
            return locale;
        }
    }

    private static volatile LanguageType language;

    public static void setLanguage(LanguageType type) {
        language = type;
    }

    /**
     * The language the app has set; null while it follows the system.
     */
    public static LanguageType getAppLanguage() {
        return language;
    }

    /**
     * Whether the app has set English.
     */
    public static boolean isEnglish() {
        return language == LanguageType.ENGLISH;
    }
}
