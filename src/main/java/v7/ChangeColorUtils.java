package v7;

/**
 * The change colour under the name that part of the code imports; the colours are
 * ui.quote.ChangeColors's (rise, fall, no change), through v7.ColorUtils2.
 */
public final class ChangeColorUtils {
    private ChangeColorUtils() {
    }

    /** The colour of a change of the given size. */
    public static int getChangeColor(double change) {
        return ColorUtils2.toColor((float) change);
    }

    /** The arrow icon of a change: up for a rise, down for a fall; 0 (none) for no change. */
    public static int getChangeIconRes(int change) {
        if (change > 0) {
            return windinfo.android.brimelin.R.drawable.bond_market_ncd_change_up;
        }
        return change < 0 ? windinfo.android.brimelin.R.drawable.bond_market_ncd_change_down : 0;
    }

    /** The colour of a change given as text; text that is no number counts as no change. */
    public static int getChangeColor(String change) {
        return ColorUtils2.getChangeColor(change);
    }

    /** Same as getChangeColor(String); for the callers that use this name. */
    public static int getColor(String change) {
        return getChangeColor(change);
    }
}
