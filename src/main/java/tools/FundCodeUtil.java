package tools;

/**
 * The security-type lookups under the name StockFinanceDataService imports: sectype.FundCodeUtil's.
 */
public class FundCodeUtil extends sectype.FundCodeUtil {
    /** The code's category type (UNKNOWN when not loaded yet; a callback, when given, gets it once known). */
    public static int getSecurityType(String windCode, ResultCallback callback) {
        return getSecType(windCode, callback);
    }

    /** The code's type (UNKNOWN while its category is not loaded). */
    public static int getSecurityType(String windCode) {
        return getSecType(windCode);
    }

    /** The code's type, as getSecType answers it (the name the fund information card calls). */
    public static int getTypeCode(String windCode) {
        return getSecType(windCode);
    }
}
