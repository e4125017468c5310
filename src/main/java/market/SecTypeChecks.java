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

    /**
     * Whether a security's page shows its popularity (how many follow it): every type but the
     * private funds and the wealth products (type 56, which the fund page reads from the bank
     * financing reports), which have no exchange quote.
     */
    public static boolean supportsPopularStock(int type) {
        return type != 56 && !isPrivateFund(type);
    }

    /**
     * Whether a fund page's tab bar fits its captions by shrinking them: every type but the wealth
     * products (type 56), whose bar has two tabs instead of four.
     */
    public static boolean supportsZoomText(int type) {
        return type != 56;
    }
}
