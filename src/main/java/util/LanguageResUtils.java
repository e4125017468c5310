package util;

/**
 * Strings of the app's resources, in the language the app shows.
 */
public final class LanguageResUtils {
    private LanguageResUtils() {
    }

    /** The string resId. */
    public static String getStringFromR(int resId) {
        return ResourceUtils2.getString(resId);
    }
}
