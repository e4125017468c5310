package market;

/**
 * The security-type checks under the name FinanceDetailFragment imports: tools.SecTypeChecks's.
 */
public class SecTypeChecks extends tools.SecTypeChecks {

    // The fund toolbar's kinds (FundToolBarManager2). A kind whose codes no code of the first
    // commit names answers false, as in sectype.SecTypeChecks.

    /** Whether the fund can be bought in the app without asking the fund platform: none named. */
    public static boolean isBuyableCode(String windCode) {
        return false;
    }

    /** The fund types the advisor edition diagnoses: none named. */
    public static boolean isAdvisorFundType(int type) {
        return false;
    }

    /** Bank wealth products: none named. */
    public static boolean isWealthProduct(int type) {
        return false;
    }

    public static boolean isPrivateFund(int type) {
        return isPrivateFundType(type);
    }

    /** The types that have F9 data pages (securities.SecTypeChecks.hasF9Info). */
    public static boolean hasF9Page(int type) {
        return securities.SecTypeChecks.hasF9Info(type);
    }
}
