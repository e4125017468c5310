package sectype;

import com.selmetix.category.fast.model.CategoryModel;

import java.util.Locale;

import caching.CategoryCache;

/**
 * Which kind of financial institution a listed company belongs to: the F9 tab tables
 * (F5ViewPagerData) give banks and securities companies their own layouts. The first commit holds
 * no list of such codes; the kind is read from the company's short name in the category data (as
 * the category service answered it): a bank's ends with 银行, a securities company's with 证券. A
 * code whose category is not known yet, and any fund company, gets its type's general layout.
 */
public final class InstitutionCodeUtil {

    private InstitutionCodeUtil() {
    }

    public static boolean isBank(String windCode) {
        return shortNameEndsWith(windCode, "银行");
    }

    public static boolean isSecurities(String windCode) {
        return shortNameEndsWith(windCode, "证券");
    }

    public static boolean isFundCompany(String windCode) {
        return false;
    }

    private static boolean shortNameEndsWith(String windCode, String suffix) {
        if (windCode == null) {
            return false;
        }
        CategoryModel model = CategoryCache.getCategory(windCode.toUpperCase(Locale.ROOT));
        return model != null && model.cnShortname != null && model.cnShortname.trim().endsWith(suffix);
    }
}
