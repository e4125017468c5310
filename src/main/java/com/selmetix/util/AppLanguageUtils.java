package com.selmetix.util;

import android.content.Context;
import android.content.res.Configuration;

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
     * Sets the app's language and applies it at once to the resources of context (e.g. the
     * application's), so what is built from them next shows it.
     */
    @SuppressWarnings("deprecation")
    public static void setLanguage(Context context, LanguageType type) {
        setLanguage(type);
        if (context == null || type == null) {
            return;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(type.getLocale());
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * Applies the language the app has set to the resources of context; nothing while the app
     * follows the system.
     */
    public static void applyLanguage(Context context) {
        if (language != null) {
            setLanguage(context, language);
        }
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

    /** Whether the app shows another language than its default, Chinese. */
    public static boolean isNonDefaultLanguage() {
        return isEnglish();
    }

    /** Whether tab rows wrap their captions instead of sharing the width: in a foreign language, whose captions run longer. */
    public static boolean isWrapContentLanguage() {
        return isForeignLanguage();
    }

    /** Whether the app shows a foreign language (not Chinese); the same as isNonDefaultLanguage. */
    public static boolean isForeignLanguage() {
        return isNonDefaultLanguage();
    }

    /** Whether the app shows Chinese: any language but English. */
    /** The name of the app's language in that language ("简体中文" or "English"). */
    public static String getLanguageName() {
        return isEnglish() ? "English" : "简体中文";
    }

    public static boolean isChinese() {
        return !isEnglish();
    }

    /** The same as isChinese, under the name the alert settings call. */
    public static boolean isChineseLanguage() {
        return isChinese();
    }

    /** Whether the app shows simplified Chinese (its Chinese is simplified): any language but English. */
    public static boolean isSimplifiedChinese() {
        return isChinese();
    }

    /** Whether the servers are sent the language header (wind-language): when the app shows another language than its default. */
    public static boolean needLanguageHeader() {
        return isNonDefaultLanguage();
    }

    /**
     * The language code the servers are sent: "en" for English, else "cn".
     */
    public static String getLanguage() {
        return isEnglish() ? "en" : "cn";
    }

    /** The same as getLanguage ("en" or "cn"); for the callers that use this name. */
    public static String getLanguageCode() {
        return getLanguage();
    }

    /**
     * The context with the app's language applied to its resources; the context itself while the
     * app follows the system.
     */
    public static Context wrapContext(Context context) {
        LanguageType type = language;
        if (type == null || context == null) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(type.getLocale());
        return context.createConfigurationContext(config);
    }

    /** Same as wrapContext; for the callers that use this name. */
    public static Context attachLanguage(Context context) {
        return wrapContext(context);
    }

    /** Whether the app's language is written right to left. */
    public static boolean isRtl() {
        LanguageType type = language;
        Locale locale = type != null ? type.getLocale() : Locale.getDefault();
        return android.text.TextUtils.getLayoutDirectionFromLocale(locale)
                == android.view.View.LAYOUT_DIRECTION_RTL;
    }
}
