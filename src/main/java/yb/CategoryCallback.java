package yb;

import com.selmetix.category.fast.model.CategoryModel;

import java.util.Map;

/**
 * The category callback (callbacks.CategoryCallback) under the name and method some callers use:
 * a query's result reaches onCategoriesLoaded.
 */
public interface CategoryCallback extends callbacks.CategoryCallback {
    void onCategoriesLoaded(Map<String, ? extends CategoryModel> categoryModelMap);

    @Override
    default void onResult(Map<String, ? extends CategoryModel> categoryMap) {
        onCategoriesLoaded(categoryMap);
    }
}
