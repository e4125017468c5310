package windinfo.android.bussiness.wfc.money.product.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;

import appcontext.AppContextHolder;
import tracking.EventTracker;
import windinfo.android.bussiness.wfc.money.product.model.FundTypeConfig;

/**
 * The fund list page's helpers: its saved state (last category, last sort, the time each cached
 * first page was stored) in the "ProductFilter" preferences, the filter values it sends, and the
 * views and animations of a category flying into the grid.
 */
public final class ProductHelper {
    /** How long a cached first page stays fresh. */
    public static final long CACHE_MILLIS = 10 * 60 * 1000L;
    /** The present type of a money fund category, whose list shows yields. */
    public static final String MONEY_FUND_TYPE = FundTypeConfig.ONE;

    public enum FadeAnimationType {
        FADE_IN, FADE_OUT
    }

    private ProductHelper() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences("ProductFilter", Context.MODE_PRIVATE);
    }

    public static String getLastCategory() {
        return prefs().getString("last_category", "");
    }

    public static void saveLastCategory(String category) {
        prefs().edit().putString("last_category", category).apply();
    }

    /** "field,1" (ascending) or "field,2" (descending); empty when none was saved. */
    public static String getLastSort() {
        return prefs().getString("last_sort", "");
    }

    public static void saveLastSort(String sort) {
        prefs().edit().putString("last_sort", sort).apply();
    }

    /** True when no page was cached under the key, or it was cached longer ago than CACHE_MILLIS. */
    public static boolean isCacheExpired(String key) {
        long saved = prefs().getLong("cache_time_" + key, 0L);
        return System.currentTimeMillis() - saved >= CACHE_MILLIS;
    }

    public static void saveCacheTime(String key) {
        prefs().edit().putLong("cache_time_" + key, System.currentTimeMillis()).apply();
    }

    public static boolean isMoneyFund(String presentType) {
        return MONEY_FUND_TYPE.equals(presentType);
    }

    /** The position of the category in the list, or -1. */
    public static int indexOfCategory(List<FundTypeConfig> configs, String category) {
        for (int i = 0; configs != null && i < configs.size(); i++) {
            if (category.equals(configs.get(i).fundCategory)) {
                return i;
            }
        }
        return -1;
    }

    /** The purchase flag the request sends: "1" can buy, "0" (not sent) all. */
    public static String parsePurchaseStatus(String status) {
        return "purchase_status_all".equals(status) ? "0" : "1";
    }

    /** The fee discount pair (type, discount) the request sends; {"1","0"} (not sent) is all. */
    public static String[] parseDiscountStatus(String status) {
        if ("discount_status_one".equals(status)) {
            return new String[]{"0", "1"};
        }
        if ("discount_status_follow4".equals(status)) {
            return new String[]{"0", "4"};
        }
        return new String[]{"1", "0"};
    }

    public static void logCategoryEvent(String eventId, FundTypeConfig config) {
        EventTracker.track(eventId, Collections.singletonMap("FundCategory", config.fundCategoryName));
    }

    public static Animation createFadeAnimation(Context context, FadeAnimationType type) {
        Animation animation = type == FadeAnimationType.FADE_IN ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(300L);
        return animation;
    }

    /** A picture of the grid item, to fly in its place; null when the item has no size yet. */
    public static ImageView getItemImageView(View view, Activity activity) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        ImageView image = new ImageView(activity);
        image.setImageBitmap(bitmap);
        return image;
    }

    /** A layer over the whole window that the flying items move in. */
    public static ViewGroup getMoveViewGroup(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout layer = new FrameLayout(activity);
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layer;
    }

    /** Puts the view into the layer at the window location. */
    public static View createMoveView(ViewGroup container, View view, int[] location) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = location[0];
        params.topMargin = location[1];
        container.addView(view, params);
        return view;
    }
}
