package ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import theme.ThemeColors;

/**
 * The linear layout of the app's UI kit, whose background can be given as a theme colour name.
 */
public class UILinearLayout extends LinearLayout {

    public UILinearLayout(Context context) {
        super(context);
    }

    public UILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UILinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the background to the theme colour called name; no change when the theme has none. */
    public void setBackgroundName(String name) {
        Integer id = ThemeColors.getColorId(name);
        if (id != null) {
            setBackgroundColor(ThemeColors.getColor(name));
        }
    }
}
