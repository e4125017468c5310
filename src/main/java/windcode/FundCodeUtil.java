package windcode;

/**
 * The security-type lookups under the name FinanceService imports: tools.FundCodeUtil's.
 */
public class FundCodeUtil extends tools.FundCodeUtil {
}
