package theme;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Theme colours looked up by their resource name.
 */
public final class ThemeColors {

    /** The colour of destructive actions (delete, remove). */
    public static final String WARNING = "theme_warning";

    /** Colours that the skin in use sets by name (v7.SkinColors); they come before the resources. */
    private static final java.util.Map<String, Integer> skinColors = new java.util.concurrent.ConcurrentHashMap<>();
    private static volatile boolean lightTheme;

    private ThemeColors() {
    }

    /** Sets the skin's colour called colorName. */
    public static void put(String colorName, int color) {
        skinColors.put(colorName, color);
    }

    /** Whether the skin in use is a light one (the white skin). */
    public static void setLightTheme(boolean light) {
        lightTheme = light;
    }

    public static boolean isLightTheme() {
        return lightTheme;
    }

    /** The colour resource called colorName, or 0 when there is none. */
    public static int getColor(String colorName) {
        return getColor(colorName, null);
    }

    /**
     * The colour resource called colorName in the app, or defaultColor when there is none.
     */
    public static Integer getColor(String colorName, Integer defaultColor) {
        int fallback = defaultColor == null ? 0 : defaultColor;
        if (colorName == null) {
            return fallback;
        }
        if (skinColors.containsKey(colorName)) {
            return skinColors.get(colorName);
        }
        Context context = Utils.getApp();
        int id = context.getResources().getIdentifier(colorName, "color", context.getPackageName());
        return id == 0 ? fallback : context.getResources().getColor(id, context.getTheme());
    }

    /** The id of the colour resource called colorName, or null when there is none. */
    public static Integer getColorId(String colorName) {
        if (colorName == null) {
            return null;
        }
        Context context = Utils.getApp();
        int id = context.getResources().getIdentifier(colorName, "color", context.getPackageName());
        return id == 0 ? null : id;
    }

    /** The theme's text style called fontName (its colour resource), or null when there is none. */
    public static ThemeFont getThemeFont(String fontName) {
        Integer id = getColorId(fontName);
        return id == null ? null : new ThemeFont(getColor(fontName), 0);
    }

    /**
     * The theme's picture called fileName ("checkupdate.png": the drawable resource checkupdate),
     * or null when there is none.
     */
    public static android.graphics.drawable.Drawable getDrawable(String fileName) {
        if (fileName == null) {
            return null;
        }
        Context context = Utils.getApp();
        int dot = fileName.lastIndexOf('.');
        String name = dot > 0 ? fileName.substring(0, dot) : fileName;
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id, context.getTheme());
    }

    /** The same as getColor. */
    public static int f(String colorName, int defaultColor) {
        return getColor(colorName, defaultColor);
    }
}
