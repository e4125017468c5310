package color;

import ui.quote.ChangeColors;

/**
 * The change colour under the name that part of the code imports; the colours are
 * ui.quote.ChangeColors's (rise, fall, no change).
 */
public final class ChangeColorUtils {
    private ChangeColorUtils() {
    }

    /** The colour of a change of the given size. */
    public static int getChangeColor(double change) {
        return ChangeColors.getColor((float) change);
    }

    /** The colour of a change of the given size. */
    public static int getColor(float change) {
        return ChangeColors.getColor(change);
    }

    /** Whether the item with this id was opened; the state is readstate.ChangeColorUtils's. */
    public static boolean isRead(String id) {
        return readstate.ChangeColorUtils.isRead(id);
    }
}
