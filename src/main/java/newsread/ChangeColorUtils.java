package newsread;

/**
 * The news read state (readstate.ChangeColorUtils) under the name that the news managers import.
 */
public final class ChangeColorUtils {
    private ChangeColorUtils() {
    }

    /** Marks the item with this id read, so its title shows in the read colour. */
    public static void markRead(String id) {
        readstate.ChangeColorUtils.markRead(id);
    }

    public static boolean isRead(String id) {
        return readstate.ChangeColorUtils.isRead(id);
    }
}
