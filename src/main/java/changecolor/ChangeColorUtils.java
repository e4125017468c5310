package changecolor;

/**
 * The news read state (readstate.ChangeColorUtils) under the name that the home news card imports,
 * and the change colour (color.ChangeColorUtils) under the name the stock money flow list imports.
 */
public final class ChangeColorUtils {
    private ChangeColorUtils() {
    }

    /** Marks the item with this id read, so its title shows in the read colour. */
    public static void markRead(String id) {
        readstate.ChangeColorUtils.markRead(id);
    }

    /** The colour of a change of the given size. */
    public static int getChangeColor(double change) {
        return color.ChangeColorUtils.getChangeColor(change);
    }

    /** Whether the item with this id was read before. */
    public static boolean isRead(String id) {
        return readstate.ChangeColorUtils.isRead(id);
    }
}
