package text;

import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Texts of numbers and dates shown to the user.
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    /**
     * The day the logged-in account's rights expire (today plus its remaining days), as
     * yyyy-MM-dd; today when no account is logged in.
     */
    public static String formatExpireValue() {
        AuthData authData = SkyProcessor.getInstance().getAuthData();
        Calendar day = Calendar.getInstance();
        if (authData != null) {
            day.add(Calendar.DAY_OF_YEAR, authData.RemainDays);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
    }

    /** Whether the whole text matches the regular expression; false for a null text. */
    public static boolean matches(String text, String regex) {
        return text != null && java.util.regex.Pattern.matches(regex, text);
    }

    /** Whether some part of the text matches the regex (find, not a whole match). */
    public static boolean containsPattern(String text, String regex) {
        return text != null && java.util.regex.Pattern.compile(regex).matcher(text).find();
    }

    /**
     * The text's length with each character outside ASCII (e.g. a Chinese one) counted twice,
     * e.g. "ab中" gives 4; 0 for null.
     */
    public static int getTextLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }
}
