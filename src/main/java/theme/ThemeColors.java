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

    /** The colour called colorName, or defaultColor when there is none. */
    public static int getColorOrDefault(String colorName, int defaultColor) {
        return getColor(colorName, defaultColor);
    }

    /** The colour of the theme's text style called fontName, or defaultColor when there is none. */
    public static int getFontColor(String fontName, int defaultColor) {
        ThemeFont font = getThemeFont(fontName);
        return font == null ? defaultColor : font.color;
    }

    /** The theme's text style called fontName; without colour (0) and size (0) when there is none. */
    public static ThemeFont getFont(String fontName) {
        ThemeFont font = getThemeFont(fontName);
        return font == null ? new ThemeFont(0, 0) : font;
    }

    /**
     * Gives view the skin's colour in place of the colour resource its layout (attrs) names as
     * background; true when the skin sets that colour, false when the view keeps its own.
     */
    public static boolean applyViewAttrs(Context context, android.util.AttributeSet attrs, android.view.View view) {
        String name = colorNameOf(context, attrs, android.R.attr.background);
        if (view == null || name == null || !skinColors.containsKey(name)) {
            return false;
        }
        view.setBackgroundColor(skinColors.get(name));
        return true;
    }

    /** The same as applyViewAttrs for the text colour that the layout gives a text view. */
    public static boolean applyTextAttrs(Context context, android.util.AttributeSet attrs, android.widget.TextView view) {
        String name = colorNameOf(context, attrs, android.R.attr.textColor);
        if (view == null || name == null || !skinColors.containsKey(name)) {
            return false;
        }
        view.setTextColor(skinColors.get(name));
        return true;
    }

    /** The name of the colour resource that attrs give the attribute attr, or null. */
    private static String colorNameOf(Context context, android.util.AttributeSet attrs, int attr) {
        if (context == null || attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            int id = attrs.getAttributeNameResource(i) == attr ? attrs.getAttributeResourceValue(i, 0) : 0;
            if (id != 0) {
                try {
                    return "color".equals(context.getResources().getResourceTypeName(id))
                            ? context.getResources().getResourceEntryName(id) : null;
                } catch (android.content.res.Resources.NotFoundException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
