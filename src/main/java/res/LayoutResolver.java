package res;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.Locale;

/**
 * Finds the layout that the app gives a view for one security's market, in place of the view's
 * own default: the layout resource named "layout_" + the view's name in snake case + "_" + the
 * code's market suffix (e.g. layout_f5_super_handicap_layout_hk for F5SuperHandicapLayout and
 * 00700.HK). 0 when the app has none, and the view uses its default.
 */
public final class LayoutResolver {

    private LayoutResolver() {
    }

    public static int resolveLayoutId(String windCode, String viewName) {
        if (TextUtils.isEmpty(windCode) || TextUtils.isEmpty(viewName)) {
            return 0;
        }
        int dot = windCode.lastIndexOf('.');
        if (dot < 0 || dot == windCode.length() - 1) {
            return 0;
        }
        String snake = viewName.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
        String name = "layout_" + snake + "_" + windCode.substring(dot + 1).toLowerCase(Locale.ROOT);
        Context context = Utils.getApp();
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
