package res;

/**
 * Colour resource ids, from app.ids.ColorIds.
 */
public final class ColorIds {
    public static final int adf_list_divider_color_black = app.ids.ColorIds.adf_list_divider_color_black;
    public static final int adf_list_divider_color_white = app.ids.ColorIds.adf_list_divider_color_white;

    private ColorIds() {
    }
}
