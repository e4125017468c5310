/*
 * Small static helpers that pick the first usable value from a list, with or without a fallback,
 * and reformat a date string. The firstOf, firstOrDefault and formatDate methods only forward to
 * these under other names.
 */
package windinfo.android.bussiness.edb;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.utils.Assist;

import java.util.List;

public class EDBUtil {

    public static String firstNonEmpty(List<String> values) {
        try {
            return firstNonEmptyOrDefault(values, null);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBUtil.class.getName(), e);
        }
        return null;
    }

    public static String firstNonEmptyOrDefault(List<String> values, String defaultValue) {
        String nonEmpty = null;
        try {


            // Only null elements are skipped, so any non-null string, even one of length zero, is
            // returned.
            if (values != null && !values.isEmpty()) {
                for (String value : values) {
                    if (value != null) {
                        nonEmpty = value;
                        break;
                    }
                }
            }
            // The default applies only when nothing was found: [null, "a"] gives "a", [null, null]
            // with default "x" gives "x", and a null default leaves the result null.
            return (defaultValue != null && nonEmpty == null) ? defaultValue : nonEmpty;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBUtil.class.getName(), e);
        }
        return null;
    }

    /** Same as firstNonEmpty; for the callers that use this name. */
    public static String firstOf(List<String> values) {
        return firstNonEmpty(values);
    }

    /** Same as firstNonEmptyOrDefault; for the callers that use this name. */
    public static String firstOrDefault(List<String> values, String defaultValue) {
        return firstNonEmptyOrDefault(values, defaultValue);
    }

    /** Same as toDateText; for the callers that use this name. */
    public static String formatDate(String v) {
        return toDateText(v);
    }


    public static String toDateText(String v) {
        try {
            String dateText = Assist.getDateByFormat(v, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            // When the helper returns null, the input comes back unchanged, so callers get the
            // original text rather than null.
            return (dateText != null) ? dateText : v;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBUtil.class.getName(), e);
        }
        return null;
    }
}
