package app.config;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Formats a person's name for display in English: each word capitalised, and with familyFirst the
 * last word (the family name) moved to the front.
 */
public final class NameFormatter {
    private NameFormatter() {
    }

    public static String format(String name, boolean familyFirst) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        String[] words = name.trim().split("\\s+");
        StringBuilder out = new StringBuilder();
        if (familyFirst && words.length > 1) {
            out.append(capitalize(words[words.length - 1]));
            for (int i = 0; i < words.length - 1; i++) {
                out.append(' ').append(capitalize(words[i]));
            }
        } else {
            for (int i = 0; i < words.length; i++) {
                if (i > 0) {
                    out.append(' ');
                }
                out.append(capitalize(words[i]));
            }
        }
        return out.toString();
    }

    private static String capitalize(String word) {
        if (word.isEmpty()) {
            return word;
        }
        return word.substring(0, 1).toUpperCase(Locale.ENGLISH) + word.substring(1).toLowerCase(Locale.ENGLISH);
    }
}
