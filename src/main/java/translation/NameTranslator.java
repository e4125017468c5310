package translation;

import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the English security-name service: the real one answers with the English name of
 * each code (the request is not part of this code). Without it the answer maps no code, so every
 * caller keeps the names it has.
 */
public final class NameTranslator {
    private NameTranslator() {
    }

    /** Hears the names found: code to English name. */
    public interface Callback {
        void onNames(Map<String, String> codeWithNames);
    }

    public static void translate(String[] codes, Callback callback) {
        if (callback != null) {
            callback.onNames(new HashMap<>());
        }
    }
}
