package v7;

import android.content.res.Resources;

/**
 * The theme helper under the name that part of the code imports; the choice by style is
 * theme.ThemeUtils's.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /**
     * blackColor in the black style, whiteColor in the white one (colour values).
     */
    public static int getThemeColor(int blackColor, int whiteColor) {
        return theme.ThemeUtils.getColor(blackColor, whiteColor);
    }

    /**
     * The colour of the resource that fits the style in use.
     */
    public static int getThemeColor(Resources res, int blackColorId, int whiteColorId) {
        return res.getColor(theme.ThemeUtils.pickRes(blackColorId, whiteColorId));
    }

    /** The drawable blackRes in the black style, whiteRes in the white one. */
    public static android.graphics.drawable.Drawable pickDrawable(Resources res, int blackRes, int whiteRes) {
        return theme.ThemeUtils.getDrawable(res, blackRes, whiteRes);
    }

    /** The same as selectByTheme: blackRes in the black style, whiteRes in the white one. */
    public static int pickByTheme(int blackRes, int whiteRes) {
        return selectByTheme(blackRes, whiteRes);
    }

    /**
     * blackRes in the black style, whiteRes in the white one (resource ids).
     */
    public static int selectByTheme(int blackRes, int whiteRes) {
        return theme.ThemeUtils.pickRes(blackRes, whiteRes);
    }

    /** The same as pickColor: blackColor in the black style, whiteColor in the white one. */
    public static int selectColor(int blackColor, int whiteColor) {
        return pickColor(blackColor, whiteColor);
    }

    /** The same as selectByTheme: blackRes in the black style, whiteRes in the white one. */
    public static int selectResource(int blackRes, int whiteRes) {
        return selectByTheme(blackRes, whiteRes);
    }

    /** selectResource under the name the K-line settings page uses. */
    public static int pickResource(int blackRes, int whiteRes) {
        return selectResource(blackRes, whiteRes);
    }

    /**
     * blackColor in the black style, whiteColor in the white one (colour values).
     */
    public static int pickColor(int blackColor, int whiteColor) {
        return theme.ThemeUtils.getColor(blackColor, whiteColor);
    }

    /** Gives view the background colour of the resource that fits the style in use; no view, no change. */
    public static void setThemeBackground(android.view.View view, Resources res, int blackColorId, int whiteColorId) {
        if (view != null) {
            view.setBackgroundColor(getThemeColor(res, blackColorId, whiteColorId));
        }
    }

    /** Gives view the background colour blackColor in the black style, whiteColor in the white one (colour values); no view, no change. */
    public static void setThemeColors(android.view.View view, int blackColor, int whiteColor) {
        if (view != null) {
            view.setBackgroundColor(pickColor(blackColor, whiteColor));
        }
    }

    /** Gives view the background drawable blackRes in the black style, whiteRes in the white one; no view, no change. */
    public static void setBackgroundByTheme(android.view.View view, int blackRes, int whiteRes) {
        if (view != null) {
            view.setBackgroundResource(selectByTheme(blackRes, whiteRes));
        }
    }

    /** setThemeBackground under the name some cards use. */
    public static void setBackgroundSkin(android.view.View view, Resources res, int blackColorId, int whiteColorId) {
        setThemeBackground(view, res, blackColorId, whiteColorId);
    }

    /** setThemeBackground under the name some cards use. */
    public static void applyBackground(android.view.View view, Resources res, int blackColorId, int whiteColorId) {
        setThemeBackground(view, res, blackColorId, whiteColorId);
    }

    /**
     * Gives the text view the colour of the resource that fits the style in use.
     */
    public static void setThemeTextColor(android.widget.TextView textView, Resources res, int blackColorId, int whiteColorId) {
        textView.setTextColor(getThemeColor(res, blackColorId, whiteColorId));
    }

    /** The same as getThemeColor(blackColor, whiteColor). */
    public static int themeColor(int blackColor, int whiteColor) {
        return getThemeColor(blackColor, whiteColor);
    }

    /** The same as getThemeColor(res, blackColorId, whiteColorId). */
    public static int themeResColor(Resources res, int blackColorId, int whiteColorId) {
        return getThemeColor(res, blackColorId, whiteColorId);
    }

    /**
     * Gives the text view the colour of the resource that fits the style in use (same as
     * setThemeTextColor).
     */
    public static void applyTextColor(android.widget.TextView textView, Resources res, int blackColorId, int whiteColorId) {
        setThemeTextColor(textView, res, blackColorId, whiteColorId);
    }

    /** blackRes in the black style, whiteRes in the white one (resource ids). */
    public static int resolveThemeRes(int blackRes, int whiteRes) {
        return theme.ThemeUtils.pickRes(blackRes, whiteRes);
    }

    /** Same as resolveThemeRes; for the callers that use this name. */
    public static int getThemeRes(int blackRes, int whiteRes) {
        return resolveThemeRes(blackRes, whiteRes);
    }

    /** Same as resolveThemeDrawable; for the callers that use this name. */
    public static android.graphics.drawable.Drawable getThemeDrawable(Resources res, int blackRes, int whiteRes) {
        return resolveThemeDrawable(res, blackRes, whiteRes);
    }

    /** The drawable of the resource that fits the style in use. */
    public static android.graphics.drawable.Drawable resolveThemeDrawable(Resources res, int blackRes, int whiteRes) {
        return theme.ThemeUtils.getDrawable(res, blackRes, whiteRes);
    }

    /** Sets the app theme of the style in use on the activity (theme.ThemeUtils.applyTheme). */
    public static void applyTheme(android.app.Activity activity) {
        theme.ThemeUtils.applyTheme(activity);
    }

    /** Sets the theme of the style in use on the activity (theme.ThemeHelper.applyTheme). */
    public static void applyTheme(android.app.Activity activity, int blackThemeResId, int whiteThemeResId) {
        theme.ThemeHelper.applyTheme(activity, blackThemeResId, whiteThemeResId);
    }

    /** Gives textView textColorBlack in the black style, textColorWhite in the white one (colour values). */
    public static void setTextColorByTheme(android.widget.TextView textView, int textColorBlack, int textColorWhite) {
        if (textView != null) {
            textView.setTextColor(theme.ThemeUtils.getColor(textColorBlack, textColorWhite));
        }
    }

    /** Gives view the background bgColorBlack in the black style, bgColorWhite in the white one (colour values). */
    public static void setBackgroundColorByTheme(android.view.View view, int bgColorBlack, int bgColorWhite) {
        if (view != null) {
            view.setBackgroundColor(theme.ThemeUtils.getColor(bgColorBlack, bgColorWhite));
        }
    }

    /** The skin saved under key (saveStyle), or defaultStyle when none is saved. */
    public static com.selmetix.init.config.CommonValue.StyleType getStyle(com.selmetix.init.config.CommonValue.StyleType key,
                                                                        com.selmetix.init.config.CommonValue.StyleType defaultStyle) {
        String saved = app.config.ConfigStore.getInstance().getString("STYLE_" + key.name(), null);
        if (saved != null) {
            for (com.selmetix.init.config.CommonValue.StyleType type : com.selmetix.init.config.CommonValue.StyleType.values()) {
                if (type.name().equals(saved)) {
                    return type;
                }
            }
        }
        return defaultStyle;
    }

    /** Saves the skin style under key. */
    public static void saveStyle(com.selmetix.init.config.CommonValue.StyleType key, com.selmetix.init.config.CommonValue.StyleType style) {
        app.config.ConfigStore.getInstance().putString("STYLE_" + key.name(), style.name());
    }

    /** selectByTheme under the name the news library's theme provider uses. */
    public static int pickDrawableRes(int blackRes, int whiteRes) {
        return selectByTheme(blackRes, whiteRes);
    }

    /** pickDrawable under the name the news library's theme provider uses. */
    public static android.graphics.drawable.Drawable resolveDrawable(Resources res, int blackRes, int whiteRes) {
        return pickDrawable(res, blackRes, whiteRes);
    }

    /** getThemeColor(res, blackColorId, whiteColorId) under the name the news library's theme provider uses. */
    public static int resolveColorRes(Resources res, int blackColorId, int whiteColorId) {
        return getThemeColor(res, blackColorId, whiteColorId);
    }

    /** setBackgroundColorByTheme under the name the news library's theme provider uses. */
    public static void applyViewColor(android.view.View view, int colorBlack, int colorWhite) {
        setBackgroundColorByTheme(view, colorBlack, colorWhite);
    }

    /** setTextColorByTheme under the name the news library's theme provider uses (colour values). */
    public static void applyTextColor(android.widget.TextView textView, int colorBlack, int colorWhite) {
        setTextColorByTheme(textView, colorBlack, colorWhite);
    }

    /** pickByTheme under the name the settings use. */
    public static int pickByStyle(int blackRes, int whiteRes) {
        return pickByTheme(blackRes, whiteRes);
    }

    /** setBackgroundByTheme under the name the live news rows use. */
    public static void setThemeBackground(android.view.View view, int blackRes, int whiteRes) {
        setBackgroundByTheme(view, blackRes, whiteRes);
    }

    /** selectByTheme under the name the live news rows use. */
    public static int themeDrawable(int blackRes, int whiteRes) {
        return selectByTheme(blackRes, whiteRes);
    }
}
