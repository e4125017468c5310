/*
 * Argument null checks that never throw: checkNotNull calls failNull once for a null or empty
 * varargs array and once per null element, so two null arguments log two NullPointerExceptions and
 * the caller carries on.
 */
package dbutil;

import com.selmetix.log.log1.Logger;

public final class Checker {

    public static void checkNotNull(String message, Object... objects) {
        try {
            if (objects == null || objects.length == 0) {
                failNull(message);
            }
            for (Object object : objects) {
                if (object == null) {
                    failNull(message);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.util.Checker", e);
        }
    }

    // 异常在此处被记录，不会抛给调用方
    public static void failNull(String message) {
        try {
            throw new NullPointerException(message);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.util.Checker", e);
        }
    }
}
