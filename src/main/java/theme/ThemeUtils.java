package theme;

import com.selmetix.init.config.CommonValue;

/**
 * Resources by the style in use.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /**
     * blackRes in the black style, whiteRes in the white one.
     */
    public static int pickRes(int blackRes, int whiteRes) {
        return CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE ? whiteRes : blackRes;
    }

    /** Sets the view's background to blackColor in the black skin, whiteColor in the white one. */
    public static void applyBackground(android.view.View view, int blackColor, int whiteColor) {
        view.setBackgroundColor(pickRes(blackColor, whiteColor));
    }

    /** Sets the view's background resource to blackRes in the black skin, whiteRes in the white one. */
    public static void setBackgroundRes(android.view.View view, int blackRes, int whiteRes) {
        view.setBackgroundResource(pickRes(blackRes, whiteRes));
    }

    /** Sets the list's background to blackColor in the black skin, whiteColor in the white one. */
    public static void setListBackground(android.widget.ListView list, int blackColor, int whiteColor) {
        list.setBackgroundColor(pickRes(blackColor, whiteColor));
    }

    /** Sets the image to blackRes in the black skin, whiteRes in the white one. */
    public static void setImageRes(android.widget.ImageView view, int blackRes, int whiteRes) {
        view.setImageResource(pickRes(blackRes, whiteRes));
    }

    /** pickRes for a colour, under the name the PMS list uses. */
    public static int pick(int black, int white) {
        return pickRes(black, white);
    }

    /** pickRes under the name some callers use. */
    public static int themeRes(int blackRes, int whiteRes) {
        return pickRes(blackRes, whiteRes);
    }

    /** The colour of the style in use: blackColor in the black style, else whiteColor. */
    public static int themeColor(int blackColor, int whiteColor) {
        return pickRes(blackColor, whiteColor);
    }

    /** pickRes under the name some callers use. */
    public static int select(int blackRes, int whiteRes) {
        return pickRes(blackRes, whiteRes);
    }

    /** pickRes under the name some callers use. */
    public static int getThemeRes(int blackRes, int whiteRes) {
        return pickRes(blackRes, whiteRes);
    }

    /** ThemeHelper.applyTheme under the name some callers use. */
    /** Sets the app theme of the skin in use (ThemeHelper.getThemeResId) on the activity. */
    public static void applyTheme(android.app.Activity activity) {
        activity.setTheme(ThemeHelper.getThemeResId());
    }

    public static void applyTheme(android.app.Activity activity, int blackThemeResId, int whiteThemeResId) {
        ThemeHelper.applyTheme(activity, blackThemeResId, whiteThemeResId);
    }

    /** Same as pickRes; for the callers that use this name. */
    public static int getThemeResource(int blackRes, int whiteRes) {
        return pickRes(blackRes, whiteRes);
    }

    /**
     * blackColor in the black style, whiteColor in the white one.
     */
    public static int getColor(int blackColor, int whiteColor) {
        return pickRes(blackColor, whiteColor);
    }

    /** Gives the text the colour (or colour list) resource of the style in use. */
    public static void applyTextColor(android.widget.TextView view, android.content.res.Resources res,
            int blackColor, int whiteColor) {
        view.setTextColor(res.getColorStateList(pickRes(blackColor, whiteColor)));
    }

    /** getColor under the name the index institute items use. */
    public static int resolveColor(int blackColor, int whiteColor) {
        return pickRes(blackColor, whiteColor);
    }

    /**
     * The drawable of the resource that fits the style in use.
     */
    public static android.graphics.drawable.Drawable getDrawable(android.content.res.Resources res,
            int blackRes, int whiteRes) {
        return res.getDrawable(pickRes(blackRes, whiteRes), null);
    }

    /** getDrawable under the name some callers use. */
    public static android.graphics.drawable.Drawable getThemeDrawable(android.content.res.Resources res,
            int blackRes, int whiteRes) {
        return getDrawable(res, blackRes, whiteRes);
    }

    /** blackColor in the black style, whiteColor in the white one (colour values, not ids). */
    /** Sets the view's background to blackColor in the black skin, whiteColor in the white one. */
    public static void setThemeBackground(android.view.View view, int blackColor, int whiteColor) {
        if (view != null) {
            view.setBackgroundColor(getThemeColor(blackColor, whiteColor));
        }
    }

    public static int getThemeColor(int blackColor, int whiteColor) {
        return getColor(blackColor, whiteColor);
    }

    /** The colour of the resource that fits the style in use. */
    public static int getThemeColor(android.content.res.Resources res, int blackColorId, int whiteColorId) {
        return res.getColor(pickRes(blackColorId, whiteColorId));
    }

    /** getThemeColor(Resources, ...) under the name some callers use. */
    public static int getColor(android.content.res.Resources res, int blackColorId, int whiteColorId) {
        return getThemeColor(res, blackColorId, whiteColorId);
    }

    /** Gives the view the background colour of the resource that fits the style in use. */
    public static void setBackgroundColor(android.view.View view, android.content.res.Resources res,
            int blackColorId, int whiteColorId) {
        view.setBackgroundColor(res.getColor(pickRes(blackColorId, whiteColorId)));
    }

    /** Gives the text view the colour of the resource that fits the style in use. */
    public static void setTextColor(android.widget.TextView textView, android.content.res.Resources res,
            int blackColorId, int whiteColorId) {
        textView.setTextColor(res.getColor(pickRes(blackColorId, whiteColorId)));
    }

    /** Sets the text colour for the style in use: blackColor in the black style, whiteColor in the white one. */
    public static void setTextColors(android.widget.TextView textView, int blackColor, int whiteColor) {
        if (textView != null) {
            textView.setTextColor(getColor(blackColor, whiteColor));
        }
    }
}
