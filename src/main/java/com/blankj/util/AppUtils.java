package com.blankj.util;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.selmetix.util.AppLanguageUtils;

/**
 * The app's name as the live module's permission tips show it.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** The app's label, read from resources in the language the app shows. */
    public static String getAppNameWithLanguage() {
        Context context = AppLanguageUtils.wrapContext(Utils.getApp());
        return context.getString(context.getApplicationInfo().labelRes);
    }

    /** The app's icon (its resource id), 0 when the app gives none. */
    public static int getAppIconId() {
        return Utils.getApp().getApplicationInfo().icon;
    }
}
