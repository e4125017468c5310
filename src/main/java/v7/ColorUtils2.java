package v7;

import ui.quote.ChangeColors;

/**
 * The change colour under the name that part of the code imports; the colours are
 * ui.quote.ChangeColors's (rise, fall, no change).
 */
public final class ColorUtils2 {
    private ColorUtils2() {
    }

    /** The colour of a change with the given sign. */
    public static int toColor(float change) {
        return ChangeColors.getColor(change);
    }

    /** The colour of a change given as text; text that is no number counts as no change. */
    public static int getChangeColor(String change) {
        float value = 0;
        try {
            value = change == null ? 0 : Float.parseFloat(change.trim().replace("%", "").replace(",", ""));
        } catch (NumberFormatException e) {
            value = 0;
        }
        return toColor(value);
    }

    /** The colour of a change given as text (same as getChangeColor). */
    public static int getColorByValue(String change) {
        return getChangeColor(change);
    }

    /** The colour of a change of the given size (same as toColor), under the name the lists call. */
    public static int getColor(float change) {
        return toColor(change);
    }

    /** The colour of a change of the given size (same as toColor). */
    public static int getChangeColor(float change) {
        return toColor(change);
    }

    /** The rise or fall colour of a value of the given sign (same as toColor). */
    public static int getRiseFallColor(double change) {
        return toColor((float) change);
    }
}
