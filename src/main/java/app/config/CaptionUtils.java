package app.config;

import androidx.annotation.ArrayRes;

/**
 * Maps a caption that a finance report sends to the caption the F9 screens show, through a caption
 * table (a string array of pairs: caption sent, caption shown). A caption the table does not list is
 * shown as sent.
 */
public final class CaptionUtils {
    private CaptionUtils() {
    }

    public static String getCaption(@ArrayRes int captions, String caption) {
        if (caption == null) {
            return null;
        }
        String[] table;
        try {
            table = ResourceUtils2.getStringArray(captions);
        } catch (RuntimeException e) {
            return caption;
        }
        for (int i = 0; i + 1 < table.length; i += 2) {
            if (caption.equals(table[i])) {
                return table[i + 1];
            }
        }
        return caption;
    }
}
