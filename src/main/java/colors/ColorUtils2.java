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
}
