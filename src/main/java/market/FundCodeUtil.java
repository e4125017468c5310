package market;

/**
 * The security-type lookups under the name FinanceDetailFragment imports: tools.FundCodeUtil's.
 */
public class FundCodeUtil extends tools.FundCodeUtil {
    /** The fund's short name (getStockName); null while its category is not loaded. */
    public static String getFundName(String windCode) {
        return getStockName(windCode);
    }

    /** The code's type, as getSecType(windCode, callback) answers it (the name the F9 tool bar calls). */
    public static int resolveSecType(String windCode, ResultCallback callback) {
        return getSecType(windCode, callback);
    }
}
