package com.selmetix.init.config;

/**
 * App-wide display settings read by the pages: the skin (style) in use and how web links open.
 */
public class CommonValue {

    /**
     * The app's skins.
     */
    public enum StyleType {
        STYLE_BLACK,
        STYLE_WHITE,
        /** The skin follows the system's dark mode. */
        STYLE_FOLLOW,
        /** Not a skin: its name is the key under which a page is handed the skin to show. */
        SKIN_KEY,
        /** Not a skin: the key under which the skin the user picked is saved (v7.ThemeUtils.saveStyle). */
        SKIN_SELECT
    }

    /**
     * The skin in use; black unless the user picks white.
     */
    public static StyleType styleType = StyleType.STYLE_BLACK;

    /** The skin a page is opened in when nothing asks for another. */
    public static StyleType defaultStyle = StyleType.STYLE_BLACK;

    /** What a screen answers from getStyleType when it shows whatever skin the app is set to. */
    public static final StyleType TYPE_NORMAL = StyleType.STYLE_FOLLOW;

    /** What a screen answers from getStyleType when it keeps to the default (black) skin. */
    public static final StyleType DEFAULT_STYLE_TYPE = StyleType.STYLE_BLACK;

    /** The same as DEFAULT_STYLE_TYPE, under the name the bond underwriting filter reads. */
    public static final StyleType defaultStyleType = DEFAULT_STYLE_TYPE;

    /**
     * How quote colours show a move: red for a rise and green for a decline (the default in
     * China), or the other way round.
     */
    public enum ColorType {
        RED_RISE_GREEN_DECLINE,
        GREEN_RISE_RED_DECLINE
    }

    /**
     * The colour convention in use.
     */
    public static ColorType colorType = ColorType.RED_RISE_GREEN_DECLINE;

    /**
     * How web links open: "wind" in the app's own browser, "original" in the system one.
     */
    public static String webOpenType = "wind";

    /** Where a security added to the watchlist goes: "start" or "end" of the list. */
    public static String optionalType = "end";

    /**
     * How news pages open, sent to the news server with each news page: the same choices as
     * webOpenType.
     */
    public static String NEWS_OPEN_STYLE = "wind";

    /**
     * The config of the IM extensions, as the iWind link's policy gives it; null until one is
     * given.
     */
    public static String extensionConfig;

    /** blackColor in the black style, whiteColor in the white one (colour values, not ids). */
    public static int pickThemeColor(int blackColor, int whiteColor) {
        return styleType == StyleType.STYLE_WHITE ? whiteColor : blackColor;
    }
}
