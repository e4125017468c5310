package app.theme;

import android.graphics.Color;

import com.selmetix.init.config.CommonValue;

/**
 * The colours of the chat module's dialogs and pop-ups, for the app's current style (the white
 * style or the default black one): background, title and content text, and the warning colour of
 * a destructive confirm button.
 */
public final class DialogConfig {
    public static final int BACKGROUND = 0;
    public static final int TITLE_TEXT = 1;
    public static final int CONTENT_TEXT = 2;
    public static final int WARNING = 3;
    /** Text of an action already done (a friend already added, a group already joined). */
    public static final int ADDED_TEXT = 4;
    /** Text of an action that can still be taken. */
    public static final int NORMAL_TEXT = 5;

    private DialogConfig() {
    }

    private static boolean isWhiteStyle() {
        return CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE;
    }

    /** The colour of one of BACKGROUND, TITLE_TEXT, CONTENT_TEXT or WARNING. */
    public static int getColor(int which) {
        boolean white = isWhiteStyle();
        switch (which) {
            case BACKGROUND:
                return white ? Color.WHITE : Color.parseColor("#2B2B2B");
            case TITLE_TEXT:
                return white ? Color.parseColor("#222222") : Color.parseColor("#EEEEEE");
            case CONTENT_TEXT:
                return white ? Color.parseColor("#666666") : Color.parseColor("#AAAAAA");
            case WARNING:
                return Color.parseColor("#E5453F");
            case ADDED_TEXT:
                return white ? Color.parseColor("#999999") : Color.parseColor("#777777");
            case NORMAL_TEXT:
                return white ? Color.parseColor("#1379D6") : Color.parseColor("#4A9EEB");
            default:
                return white ? Color.BLACK : Color.WHITE;
        }
    }

    /** The colour of a text kind (TITLE_TEXT or CONTENT_TEXT). */
    public static int getTextColor(int which) {
        return getColor(which);
    }

    /** The outlined background of a small action button, in the NORMAL_TEXT colour. */
    public static android.graphics.drawable.Drawable getButtonBackground() {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setCornerRadius(8f);
        drawable.setStroke(2, getColor(NORMAL_TEXT));
        return drawable;
    }
}
