package app.config;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Spells names in pinyin, so that a search can match a Chinese name by its spelling or initials.
 */
public final class NameFormatter {
    private NameFormatter() {
    }

    /**
     * The name in pinyin: every syllable when full is set ("中国" gives "zhongguo"), else only the
     * initials ("zg"); see toPinYin.
     */
    public static String format(String name, boolean full) {
        return toPinYin(name, !full);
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
}
