package wind.android.f5.model;

/**
 * Colours of the speed (quote) charts.
 */
public final class SpeedHelp {
    private SpeedHelp() {
    }

    /** The rise, fall or flat colour of a change (the user's up/down colour setting). */
    public static int getUpDownColor(float change) {
        return colors.ColorUtils2.getColorByValue(change);
    }
}
