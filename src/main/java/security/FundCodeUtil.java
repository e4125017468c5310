package security;

/** The security lookups under the name the quote toolbars import; see tools.FundCodeUtil. */
public class FundCodeUtil extends tools.FundCodeUtil {
    protected FundCodeUtil() {
    }

    /**
     * Whether the code takes a price alert whatever its type says: a futures contract (a code with a
     * futures exchange suffix).
     */
    public static boolean isAlertableCode(String windCode) {
        return windCode != null && wind.android.f9.util.FuturesTypeUtil.isFuturesCode(windCode);
    }

    /** The code's row of the code table (its short name from the loaded category, its type). */
    public static com.selmetix.sky.windtype.IndicatorTable getIndicator(String windCode) {
        fundcode.FundCodeUtil.CodeInfo info = getSecurityInfo(windCode);
        return new com.selmetix.sky.windtype.IndicatorTable(windCode, info.shortName, getSecType(windCode));
    }

    /** The code's type name as the category service gives it (a bond's kind, e.g. "企业债"); null when not loaded. */
    public static String getSecTypeName(String windCode) {
        return com.selmetix.category.CategoryQuery.INSTANCE.getCategoryName(windCode);
    }
}
