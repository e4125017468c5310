package px;

import caching.CategoryCache;

import com.selmetix.category.fast.model.CategoryModel;

import java.util.HashMap;
import java.util.Locale;

/**
 * The security types already known for wind codes: those whose category CategoryApi has cached.
 */
public final class SecTypeCache {
    private SecTypeCache() {
    }

    /** Code -> security type for each given code with a cached category; codes not looked up yet are left out. */
    public static HashMap<String, Integer> getSecTypes(String[] windCodes) {
        HashMap<String, Integer> types = new HashMap<>();
        if (windCodes != null) {
            for (String windCode : windCodes) {
                if (windCode == null) {
                    continue;
                }
                CategoryModel model = CategoryCache.getCategory(windCode.toUpperCase(Locale.ROOT));
                if (model != null) {
                    types.put(windCode, model.type);
                }
            }
        }
        return types;
    }
}
