package market;

/**
 * The security-type lookups under the name FinanceDetailFragment imports: tools.FundCodeUtil's.
 */
public class FundCodeUtil extends tools.FundCodeUtil {
}
