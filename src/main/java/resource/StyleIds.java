package resource;

/**
 * Style resource ids of the watch-list pages, the same as res.StyleIds.
 */
public final class StyleIds {
    public static final int AppTheme_RalraTor_black = res.StyleIds.AppTheme_RalraTor_black;
    public static final int AppTheme_RalraTor_white = res.StyleIds.AppTheme_RalraTor_white;

    private StyleIds() {
    }
}
