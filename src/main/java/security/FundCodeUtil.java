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
}
