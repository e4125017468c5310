package com.selmetix.init.config;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import appcontext.AppContextHolder;

/**
 * Screen measures in pixels, read from the display the given context shows on. A null context
 * reads the application's.
 */
public final class UIScreen {
    private final Context context;

    private UIScreen(Context context) {
        this.context = context;
    }

    /** The measures of the screen that context shows on. */
    public static UIScreen of(Context context) {
        return new UIScreen(context);
    }

    /** The screen width in dp. */
    public int getWidthDp() {
        DisplayMetrics metrics = metrics(context, false);
        return Math.round(metrics.widthPixels / metrics.density);
    }

    public static int getScreenWidth() {
        return getScreenWidth(null);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context, false).widthPixels;
    }

    /**
     * With real set, the whole display's width, system bars included; otherwise the width
     * available to the app.
     */
    public static int getScreenWidth(Context context, boolean real) {
        return metrics(context, real).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context, false).heightPixels;
    }

    private static DisplayMetrics metrics(Context context, boolean real) {
        Context source = context != null ? context : AppContextHolder.getContext();
        if (real && source != null) {
            WindowManager windowManager = (WindowManager) source.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
                return metrics;
            }
        }
        return source != null ? source.getResources().getDisplayMetrics()
                : android.content.res.Resources.getSystem().getDisplayMetrics();
    }
}
