/*
 * Provides the same themed, lazily cached inflater as a RelativeLayout base. The inflater creation
 * and a themed color lookup are also exposed as static helpers that log and return a fallback on
 * any Throwable.
 */
package wind.android.org.org.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.selmetix.log.log1.Logger;

import theme.ThemeColors;
import theme.ThemeHelper;

public class OptionalCustomView extends RelativeLayout {

    public LayoutInflater themeInflater;

    /**
     * Read while the instance is being constructed, before the constructor bodies run; opaque
     * white is the default passed to the lookup.
     */
    public int textColor = readColor("common_text_color", 0xFFFFFFFF);

    public OptionalCustomView(Context context) {
        this(context, null);
    }

    public OptionalCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionalCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static int readColor(String color, Integer _default) {
        try {
            return ThemeColors.getColor(color, _default);
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.OptionalCustomView", tr);
            // A thrown lookup yields 0, which is fully transparent, not the caller's default.
            return 0;
        }
    }

    public static LayoutInflater createThemeInflater(Context context) {
        try {
            return LayoutInflater.from(context).cloneInContext(new ContextThemeWrapper(context, ThemeHelper.getThemeResId()));
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.OptionalCustomView", tr);
            return null;
        }

    }

    public LayoutInflater getLayoutInflater4Theme() {
        try {
            if (null == themeInflater) {
                // Cached after the first non-null result. A null from createThemeInflater leaves
                // the field null, so the next call tries again.
                themeInflater = createThemeInflater(getContext());
            }
            return themeInflater;
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.OptionalCustomView", tr);
            return null;
        }
    }
}
