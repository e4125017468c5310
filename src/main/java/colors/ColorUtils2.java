package colors;

import color.ChangeColorUtils;

/**
 * The trend colour under the name that part of the code imports (colors.ColorUtils2); the colours are
 * ui.quote.ChangeColors's through color.ChangeColorUtils (rise, fall, no change).
 */
public final class ColorUtils2 {
    private ColorUtils2() {
    }

    /** The colour of a value's sign: above 0 rising, below 0 falling, 0 no change. */
    public static int getColorByValue(float value) {
        return ChangeColorUtils.getColor(value);
    }

    /** Same as getColorByValue; for the callers that use this name. */
    public static int getColor(float value) {
        return getColorByValue(value);
    }

    /** Same as getColorByValue; for the callers that use this name. */
    public static int getChangeColor(float value) {
        return getColorByValue(value);
    }

    /**
     * The colour of a number given as text (e.g. "-1.25" falling); text that is empty or not a
     * number gets the no-change colour.
     */
    public static int getValueColor(String value) {
        float number = 0f;
        if (value != null) {
            try {
                number = Float.parseFloat(value.trim());
            } catch (NumberFormatException e) {
                number = 0f;
            }
        }
        return getColorByValue(Float.isNaN(number) ? 0f : number);
    }

    /** The colour of a change given as text (e.g. "-1.25%"), as v7.ColorUtils2 reads it. */
    public static int getColor(String value) {
        return v7.ColorUtils2.getChangeColor(value);
    }
}
