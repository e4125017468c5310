package com.selmetix.init.config;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import app.tablet.TabletManager;
import appcontext.AppContextHolder;
import ui.utils.MagicWindowHelper;

/**
 * Screen measures in pixels, read from the display the given context shows on. A null context
 * reads the application's.
 */
public final class UIScreen {
    /** The display's density (pixels per dp). */
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    /** The display's height in pixels. */
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    /** The display's width in pixels. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    /** The status bar's height in pixels (the system's own measure; 0 where it gives none). */
    public static int statusBarHeight = statusBarHeight();

    private final Context context;

    private static int statusBarHeight() {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : system.getDimensionPixelSize(id);
    }

    private UIScreen(Context context) {
        this.context = context;
    }

    /**
     * Takes the density and screen size from the display that activity shows on, for the pages
     * that size their views from the static fields.
     */
    public static void setupScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        DisplayMetrics metrics = metrics(activity, false);
        density = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /** Same as setupScreen; for the callers that use this name. */
    public static void applyScreenConfig(Activity activity) {
        setupScreen(activity);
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

    /** The screen width against the 360dp design width, e.g. 1.0 on a 360dp phone, 2.0 on a 720dp tablet. */
    public static float getScreenRatio(Context context) {
        return of(context).getWidthDp() / 360f;
    }

    /** Width classes of the screen: S below 600dp, M below 840dp, L from 840dp. */
    public enum ScreenSizeType {
        S, M, L
    }

    /** The width class of the screen that context shows on. */
    public static ScreenSizeType getScreenSizeType(Context context) {
        int widthDp = of(context).getWidthDp();
        if (widthDp < 600) {
            return ScreenSizeType.S;
        }
        return widthDp < 840 ? ScreenSizeType.M : ScreenSizeType.L;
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

    /** The same as getScreenWidth(context, real), under the name some callers use. */
    public static int getWindowWidth(Context context, boolean real) {
        return getScreenWidth(context, real);
    }

    /** The screen width in pixels of the display that activity shows on (the application's when null). */
    public static int getScreenMetric(Activity activity) {
        return getScreenWidth(activity);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context, false).heightPixels;
    }

    /** The window's width in dp, as the plan tables use it (column widths scale from 320dp). */
    public static int getWindowWidthDp() {
        return getScreenWidthDp(null);
    }

    /** The width in dp of the window that context shows in. */
    public static int getScreenWidthDp(Context context) {
        Context source = context != null ? context : AppContextHolder.getContext();
        return source != null ? source.getResources().getConfiguration().screenWidthDp
                : Math.round(getScreenWidth() / density);
    }

    /**
     * How much wider than a 360dp phone the window is (1 on such a phone, 2 on a window twice as
     * wide): lists that fill the width scale their column counts with it.
     */
    public static float getScreenScale(Context context) {
        return getScreenWidthDp(context) / 360f;
    }

    /** The same as getScreenScale, under the name some callers use. */
    public static float getWidthScale(Context context) {
        return getScreenScale(context);
    }

    /**
     * The screen's size class, as the tab bar sizes its labels: 0 small, 1 normal, 2 large or
     * extra large.
     */
    public static int getScreenSize(Context context) {
        Context source = context != null ? context : AppContextHolder.getContext();
        if (source == null) {
            return 1;
        }
        int size = source.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (size == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            return 0;
        }
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
    }

    /** Pads the activity's content view, e.g. to leave room for a tab rail on its left. */
    public static void setContentPadding(Activity activity, int left, int top, int right, int bottom) {
        if (isActivityInvalid(activity)) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.setPadding(left, top, right, bottom);
        }
    }

    /** Whether the app shows in a vendor's magic window (its pages side by side). */
    public static boolean isMagicWindow(Context context) {
        return MagicWindowHelper.INSTANCE.isMagicWindow(context);
    }

    /** Whether the pages show in two panes, left and right, as in a magic window. */
    public static boolean isWindowForLeftRight(Context context) {
        return isMagicWindow(context);
    }

    /** Whether the application runs on a large screen (a tablet: smallest width 600dp or more). */
    public static boolean isLargeScreen() {
        Context context = AppContextHolder.getContext();
        return context != null && TabletManager.INSTANCE.isLargeScreen(context);
    }

    /** Whether context's screen is a large one (a tablet). */
    public static boolean isLargeScreen(Context context) {
        return context != null && TabletManager.INSTANCE.isLargeScreen(context);
    }

    /** Same as isLargeScreen; for the callers that use this name. */
    public static boolean isWideScreen() {
        return isLargeScreen();
    }

    /** Same as isLargeScreen; for the callers that use this name. */
    public static boolean isTablet() {
        return isLargeScreen();
    }

    /**
     * Whether the page shows on a large screen or side by side with another (magic window), where
     * a search field does not take the focus by itself.
     */
    public static boolean isLargeOrSideBySide(Context context) {
        Context source = context != null ? context : AppContextHolder.getContext();
        return source != null && (isWindowForLeftRight(source) || TabletManager.INSTANCE.isLargeScreen(source));
    }

    /** Whether the app's own magic window mode (a tab rail on the left) is on. */
    public static boolean isEnableMagicWindow(Context context) {
        return context != null && TabletManager.INSTANCE.isMagicWindowMode(context);
    }

    /** Whether the activity is gone or going, so nothing should be shown on it. */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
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

    /** Whether the context's screen is a tablet's (large) screen; same as isLargeScreen for it. */
    public static boolean isPad(Context context) {
        return context != null && TabletManager.INSTANCE.isLargeScreen(context);
    }
}
