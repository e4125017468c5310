package theme;

import ui.quote.ChangeColors;

/**
 * The change colour under the name that part of the code imports; the colours are
 * ui.quote.ChangeColors's (rise, fall, no change).
 */
public final class ColorUtils2 {
    private ColorUtils2() {
    }

    /** The colour of a change of the given size. */
    public static int getChangeColor(double change) {
        return ChangeColors.getColor((float) change);
    }

    /** The colour of a change given as text; the sign test is v7.ColorUtils2's. */
    public static int getChangeColor(String change) {
        return v7.ColorUtils2.getChangeColor(change);
    }
}
