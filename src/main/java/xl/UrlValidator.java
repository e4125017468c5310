package xl;

import android.util.Patterns;

/**
 * Tells whether a text is a web address: http or https, with a host.
 */
public final class UrlValidator {
    private UrlValidator() {
    }

    public static boolean isValid(String address) {
        if (address == null) {
            return false;
        }
        String lower = address.toLowerCase(java.util.Locale.ROOT);
        return (lower.startsWith("http://") || lower.startsWith("https://"))
                && Patterns.WEB_URL.matcher(address).matches();
    }
}
