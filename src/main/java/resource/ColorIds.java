package resource;

/**
 * Colour resource ids of the watch-list pages, from app.ids.ColorIds.
 */
public final class ColorIds {
    public static final int default_base_title_color_b = app.ids.ColorIds.default_base_title_color_b;
    public static final int default_base_title_color_w = app.ids.ColorIds.default_base_title_color_w;

    private ColorIds() {
    }
}
