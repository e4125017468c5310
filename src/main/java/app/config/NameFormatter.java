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

    /**
     * The text in pinyin (lower case, without tone marks), Chinese characters spelled out and any
     * other character kept: "中国Bank" gives "zhongguobank". With firstLetters only the first letter
     * of each character's syllable is kept: "zgbank".
     */
    public static String toPinYin(String text, boolean firstLetters) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        android.icu.text.Transliterator toLatin = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            String ch = new String(Character.toChars(codePoint));
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                String syllable = toLatin.transliterate(ch).trim();
                if (!syllable.isEmpty()) {
                    out.append(firstLetters ? syllable.substring(0, 1) : syllable);
                }
            } else {
                out.append(ch.toLowerCase(Locale.ENGLISH));
            }
            i += Character.charCount(codePoint);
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
