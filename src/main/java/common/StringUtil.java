package common;

/** Text helpers of the chat lists. */
public final class StringUtil {
    private StringUtil() {
    }

    /** The text on one line: line breaks and runs of blanks become one space, outer blanks dropped. */
    public static String formatText(String text) {
        return text == null ? "" : text.replaceAll("\\s+", " ").trim();
    }
}
