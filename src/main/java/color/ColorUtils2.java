package color;

/**
 * The trend colour under the name that part of the code imports (color.ColorUtils2); the colours are
 * ui.quote.ChangeColors's through color.ChangeColorUtils (rise, fall, no change).
 */
public final class ColorUtils2 {
    private ColorUtils2() {
    }

    /** The colour of a change with the given sign: above 0 rising, below 0 falling, 0 no change. */
    public static int getTrendColor(float change) {
        return ChangeColorUtils.getColor(change);
    }

    /** Same as getTrendColor; for the callers that use this name. */
    public static int getColor(float change) {
        return getTrendColor(change);
    }

    /** Same as getTrendColor; for the callers that use this name. */
    public static int getRiseFallColor(float change) {
        return getTrendColor(change);
    }

    /** The colour of a change given as text; text that is not a number counts as no change. */
    public static int getRiseFallColor(String change) {
        float value = 0f;
        if (change != null) {
            try {
                value = Float.parseFloat(change.trim().replace("%", ""));
            } catch (NumberFormatException e) {
                value = 0f;
            }
        }
        return getTrendColor(Float.isNaN(value) ? 0f : value);
    }

    /** Same as getTrendColor; for the callers that use this name. */
    public static int getChangeColor(float change) {
        return getTrendColor(change);
    }

    /** The colour of a change given as text (getRiseFallColor); for the callers that use this name. */
    public static int parseColor(String change) {
        return getRiseFallColor(change);
    }
}
