package tt;

/**
 * The security-type lookups under the name the finance fragments import (DebtFinanceDetailFragment,
 * FinanceDetailFragmentARD): tools.FundCodeUtil's.
 */
public class FundCodeUtil extends tools.FundCodeUtil {
}
