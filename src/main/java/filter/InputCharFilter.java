package filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps out of a text field the characters that a search can't use: emoji and other pictographs
 * (symbols outside the basic plane, and the "other symbol" class such as dingbats) and control
 * characters. Letters, digits, Chinese characters, punctuation and spaces pass.
 */
public class InputCharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            int count = Character.charCount(codePoint);
            if (!isAllowed(codePoint)) {
                if (kept == null) {
                    kept = new StringBuilder(end - start);
                    kept.append(source, start, i);
                }
            } else if (kept != null) {
                kept.appendCodePoint(codePoint);
            }
            i += count;
        }
        // null keeps the source as typed.
        return kept;
    }

    static boolean isAllowed(int codePoint) {
        if (Character.isSupplementaryCodePoint(codePoint)) {
            return false;
        }
        int type = Character.getType(codePoint);
        if (type == Character.OTHER_SYMBOL || type == Character.SURROGATE || type == Character.PRIVATE_USE) {
            return false;
        }
        return !(Character.isISOControl(codePoint) && codePoint != ' ');
    }
}
