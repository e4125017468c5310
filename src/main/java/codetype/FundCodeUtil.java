package codetype;

/** The security-type lookups under the name the alert box dialog imports: tools.FundCodeUtil's. */
public class FundCodeUtil extends tools.FundCodeUtil {
    protected FundCodeUtil() {
    }

    /** Tells callback the code's security type once it is known (querySecType). */
    public static void queryCodeType(String windCode, ResultCallback callback) {
        querySecType(windCode, callback);
    }
}
