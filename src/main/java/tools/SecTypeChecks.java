package tools;

/**
 * The security-type checks under the name StockFinanceDataService imports: sectype.SecTypeChecks's.
 */
public class SecTypeChecks extends sectype.SecTypeChecks {
    /**
     * Securities tied to Hong Kong other than HK stocks, which take the HK finance reports too. No code of the
     * first commit names their type codes, so none answers true (as sectype.SecTypeChecks.isHkFund).
     */
    public static boolean isHkRelated(int type) {
        return false;
    }
}
