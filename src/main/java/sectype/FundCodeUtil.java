package sectype;

import com.selmetix.category.CategoryQuery;

/**
 * A wind code's security type, as the category service gives it (CategoryQuery; the codes that
 * SecTypeChecks tests). UNKNOWN (-99) while the code's category is not loaded.
 */
public class FundCodeUtil {
    public static final int UNKNOWN = SecTypeChecks.UNKNOWN;

    /** Hears a code's security type once its category has been loaded: (type, wind code). */
    public interface ResultCallback {
        void onResult(int secType, String windCode);
    }

    protected FundCodeUtil() {
    }

    /** The type from the loaded categories only; no request is made. */
    public static int getCachedSecType(String windCode) {
        return windCode == null ? UNKNOWN : CategoryQuery.INSTANCE.getCategoryFlag(windCode);
    }

    public static int getSecType(String windCode) {
        return getSecType(windCode, null);
    }

    /** The code's security type, as getSecType(windCode) answers it (the name some screens call). */
    public static int getCodeType(String windCode) {
        return getSecType(windCode);
    }

    /**
     * The type known now (UNKNOWN when the code's category is not loaded yet). When it is unknown
     * and a callback is given, the category is requested and the callback gets the type (UNKNOWN
     * when the service has none) once the answer is in.
     */
    public static int getSecType(final String windCode, final ResultCallback callback) {
        int type = getCachedSecType(windCode);
        if (type == UNKNOWN && windCode != null && callback != null) {
            CategoryQuery.INSTANCE.queryCategory(windCode, result -> callback.onResult(result, windCode));
        }
        return type;
    }

    /**
     * The type the quote detail screen shows the code as (its window type): the code's security
     * type, as getSecType(windCode, callback) answers it.
     */
    public static int getWindType(String windCode, ResultCallback callback) {
        return getSecType(windCode, callback);
    }

    /**
     * The market type the F9 finance pages branch on: the code's security type, as
     * getSecType(windCode, callback) answers it.
     */
    public static int getMarketType(String windCode, ResultCallback callback) {
        return getSecType(windCode, callback);
    }

    /**
     * What is known of the code (fundcode.FundCodeUtil.getCodeInfo; never null), its short name
     * taken from the loaded category (getStockName) when no screen has recorded one.
     */
    public static fundcode.FundCodeUtil.CodeInfo getSecurityInfo(String windCode) {
        fundcode.FundCodeUtil.CodeInfo known = fundcode.FundCodeUtil.getCodeInfo(windCode);
        if (known.shortName != null) {
            return known;
        }
        fundcode.FundCodeUtil.CodeInfo info = new fundcode.FundCodeUtil.CodeInfo(windCode);
        info.shortName = getStockName(windCode);
        info.secType = known.secType;
        return info;
    }

    /** The same as getSecurityInfo, under the name some callers use. */
    public static fundcode.FundCodeUtil.CodeInfo getSecurity(String windCode) {
        return getSecurityInfo(windCode);
    }

    /**
     * Tells callback the code's security type: at once when it is known, else once its category
     * has been loaded (UNKNOWN when the service has none).
     */
    public static void querySecType(final String windCode, final ResultCallback callback) {
        if (callback == null) {
            return;
        }
        int type = getSecType(windCode, callback);
        if (type != UNKNOWN || windCode == null) {
            callback.onResult(type, windCode);
        }
    }

    /**
     * The code's short name from its loaded category, in the app's language (the Chinese name when
     * there is no English one); null while the category is not loaded.
     */
    public static String getStockName(String windCode) {
        com.selmetix.category.fast.model.CategoryModel model = CategoryQuery.INSTANCE.getCategoryModel(windCode);
        if (model == null) {
            return null;
        }
        if (com.selmetix.util.AppLanguageUtils.isEnglish() && model.enShortname != null && !model.enShortname.isEmpty()) {
            return model.enShortname;
        }
        return model.cnShortname;
    }

    /** Loads the code's category (with its name) and then runs done, on the answer. */
    public static void loadStockInfo(String windCode, final Runnable done) {
        CategoryQuery.INSTANCE.requestCategories(new String[]{windCode}, result -> {
            if (done != null) {
                done.run();
            }
        });
    }

    /**
     * A bond's sub type: its inward type (CategoryModel.bondInwardType, read as
     * SecTypeChecks.parseDebtType does); UNKNOWN while the code's category is not loaded or has none.
     */
    public static int getSubType(String windCode) {
        com.selmetix.category.fast.model.CategoryModel model = windCode == null ? null
                : CategoryQuery.INSTANCE.getCategoryModel(windCode);
        return model == null ? UNKNOWN : SecTypeChecks.parseDebtType(model.bondInwardType);
    }
}
