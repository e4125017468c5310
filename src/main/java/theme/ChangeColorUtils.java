package theme;

import ui.quote.ChangeColors;

/**
 * The change colour under the name that part of the code imports; the colours are
 * ui.quote.ChangeColors's (rise, fall, no change).
 */
public final class ChangeColorUtils {
    private ChangeColorUtils() {
    }

    /** The colour of a change in basis points (a yield's change): by its sign, like any change. */
    public static int getBpChangeColor(double bpChange) {
        return ChangeColors.getColor((float) bpChange);
    }
}
