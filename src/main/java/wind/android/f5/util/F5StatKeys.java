package wind.android.f5.util;

/**
 * The page ids the quote detail screens report their user actions from.
 */
public final class F5StatKeys {
    /** The quote detail screen (F5). */
    public static final String f5 = "F5";
    /** The page a request (such as a security's QR code) is made from: the quote detail screen. */
    public static final String SOURCE = f5;
    // The toolbars' actions; like the other named actions of the app, each id is its own name.
    /** An index tab of the stock toolbar's index menu was picked: the SSE composite, SZSE component, ChiNext, CSI 300. */
    public static final String INDEX_000001_SH = "INDEX_000001_SH";
    public static final String INDEX_399001_SZ = "INDEX_399001_SZ";
    public static final String INDEX_399006_SZ = "INDEX_399006_SZ";
    public static final String INDEX_000300_SH = "INDEX_000300_SH";
    /** The stock toolbar's index menu was opened. */
    public static final String INDUSTRY_MENU = "INDUSTRY_MENU";
    /** The bond toolbars' calculator was opened. */
    public static final String bondCalculator = "BOND_CALCULATOR";

    private F5StatKeys() {
    }
}
