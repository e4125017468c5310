package ui.toolbox.simpleTraditionalTrans;

import android.icu.text.Transliterator;

/**
 * Converts Chinese text between traditional and simplified characters, with the platform's ICU
 * transliterators. Other characters stay as they are; no text gives "".
 */
public final class ChineseTransUtil {
    private static Transliterator toSimple;
    private static Transliterator toTraditional;

    private ChineseTransUtil() {
    }

    public static synchronized String tradi2Simple(CharSequence text) {
        if (toSimple == null) {
            toSimple = Transliterator.getInstance("Hant-Hans");
        }
        return transliterate(toSimple, text);
    }

    public static synchronized String simple2Tradi(CharSequence text) {
        if (toTraditional == null) {
            toTraditional = Transliterator.getInstance("Hans-Hant");
        }
        return transliterate(toTraditional, text);
    }

    private static String transliterate(Transliterator transliterator, CharSequence text) {
        return text == null || text.length() == 0 ? "" : transliterator.transliterate(text.toString());
    }
}
