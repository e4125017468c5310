package market;

/**
 * The security-type lookups under the name FinanceDetailFragment imports: tools.FundCodeUtil's.
 */
public class FundCodeUtil extends tools.FundCodeUtil {
    /** The fund's short name (getStockName); null while its category is not loaded. */
    public static String getFundName(String windCode) {
        return getStockName(windCode);
    }
}
