/*
 * Gives a FrameLayout a lazily created LayoutInflater whose context is wrapped in the theme from
 * ThemeHelper, so layouts inflated through it resolve attributes against that theme.
 */
package wind.android.org.org.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.selmetix.log.log1.Logger;

import theme.ThemeHelper;

public class CustomViewWithTheme extends FrameLayout {

    public LayoutInflater themeInflater;

    public CustomViewWithTheme(Context context) {
        this(context, null);
    }

    public CustomViewWithTheme(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomViewWithTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LayoutInflater getLayoutInflater4Theme() {
        try {
            if (null == themeInflater) {
                // Built once and cached, so the theme id read on this first call stays in use for
                // later calls. If creation throws, null is returned and the next call tries again.
                themeInflater = LayoutInflater.from(getContext())
                        .cloneInContext(new ContextThemeWrapper(getContext(), ThemeHelper.getThemeResId()));
            }
            return themeInflater;
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.CustomViewWithTheme",  tr);
            return null;
        }

    }
}
