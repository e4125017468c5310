package cache;

import com.selmetix.category.CategoryQuery;
import com.selmetix.category.fast.model.CategoryModel;

import java.util.Locale;

/**
 * Loads a code's category (its names and type) for the quote toolbars' index menus, which show an
 * index's short name once it is known.
 */
public final class CacheHelper {
    /** Hears the code's category once loaded. */
    public interface Callback {
        void onLoaded(CategoryModel categoryModel);
    }

    private CacheHelper() {
    }

    /** Asks the category service for windCode; callback (may be null: the category is only cached) hears it. */
    public static void load(String windCode, Callback callback) {
        if (windCode == null) {
            return;
        }
        CategoryQuery.INSTANCE.requestCategories(new String[]{windCode}, categoryMap -> {
            CategoryModel model = categoryMap.get(windCode.toUpperCase(Locale.ROOT));
            if (callback != null && model != null) {
                callback.onLoaded(model);
            }
        });
    }
}
