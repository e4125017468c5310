package util;

import app.config.ListUtils;

/** Array helpers under the name the stock toolbar's index trend panel calls; app.config.ListUtils does the work. */
public final class BaseExtraUtils {
    private BaseExtraUtils() {
    }

    public static boolean isEmpty(Object[] array) {
        return ListUtils.isEmpty(array);
    }

    /** The element at index, or null when the array is null or too short. */
    public static <T> T safeGet(T[] array, int index) {
        return ListUtils.get(array, index);
    }
}
