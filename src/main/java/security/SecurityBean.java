package security;

import caching.CategoryCache;
import com.selmetix.category.fast.model.CategoryModel;

import java.util.Locale;

/**
 * A security named by its wind code, with the category data that the category cache holds for
 * it (null when the code has not been looked up yet).
 */
public class SecurityBean {
    public final String windCode;
    public final String name;
    public final CategoryModel category;

    public SecurityBean(String windCode, String name, CategoryModel category) {
        this.windCode = windCode;
        this.name = name;
        this.category = category;
    }

    /** The bean for a wind code (matched upper-case in the category cache); name may be null. */
    public static SecurityBean fromWindCode(String windCode, String name) {
        CategoryModel category = windCode == null ? null
                : CategoryCache.getCategory(windCode.toUpperCase(Locale.ROOT));
        return new SecurityBean(windCode, name, category);
    }
}
