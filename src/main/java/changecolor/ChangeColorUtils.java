package changecolor;

/**
 * The news read state (readstate.ChangeColorUtils) under the name that the home news card imports.
 */
public final class ChangeColorUtils {
    private ChangeColorUtils() {
    }

    /** Marks the item with this id read, so its title shows in the read colour. */
    public static void markRead(String id) {
        readstate.ChangeColorUtils.markRead(id);
    }

    /** Whether the item with this id was read before. */
    public static boolean isRead(String id) {
        return readstate.ChangeColorUtils.isRead(id);
    }
}
