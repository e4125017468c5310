package tt;

/** The security-type checks under the name some category and F9 code imports; see sectype.SecTypeChecks. */
public class SecTypeChecks extends sectype.SecTypeChecks {
    protected SecTypeChecks() {
    }

    /** US securities: the US stocks (isUsStock). */
    public static boolean isUsSecurity(int type) {
        return isUsStock(type);
    }

    // The checks of the quote detail page's bottom tab bar (com.selmetix.f5.bottom.F5BottomTabView).

    /**
     * A and B shares of the mainland exchanges: 1, the catalog type CategoryApi gives ".SH", ".SZ"
     * and ".BJ" codes (B shares trade there too), and the codes handled as A-shares
     * (isAShareVariant).
     */
    public static boolean isAbStock(int type) {
        return isAShare(type) || isAShareVariant(type);
    }

    /** No code of the first commit names the commodity futures' type codes: none counts as one. */
    public static boolean isCommodityFuture(int type) {
        return false;
    }

    /** No code of the first commit names the commodity spots' type codes: none counts as one. */
    public static boolean isCommoditySpot(int type) {
        return false;
    }

    /** No code of the first commit names the global indexes' type codes: none counts as one. */
    public static boolean isGlobalIndex(int type) {
        return false;
    }

    /** Whether the security is an index: by its type (isIndexType); the code adds no other rule. */
    public static boolean isIndexCode(int type, String windCode) {
        return isIndexType(type);
    }

    /**
     * The types and sub types whose bottom tab bar packs its tabs closer (4 dp at the ends instead
     * of 12): no code of the first commit names them, so every bar keeps the wider padding.
     */
    public static boolean isNarrowTabType(int type) {
        return false;
    }

    public static boolean isNarrowTabSubtype(int type) {
        return false;
    }

    // The checks of the quote detail page's research tab (com.selmetix.f5.bottom.fragment.F5ResearchFragment):
    // no code of the first commit names the types that show the rating, gold-stock and EPS headers or
    // whose research is filed under a related code, so no type does.

    public static boolean supportsGoldStock(int type) {
        return false;
    }

    public static boolean supportsRating(int type) {
        return false;
    }

    public static boolean supportsExtendedRating(int type) {
        return false;
    }

    public static boolean supportsFinancePayoff(int type) {
        return false;
    }

    public static boolean supportsExtendedFinancePayoff(int type) {
        return false;
    }

    public static boolean needsResearchCodeLookup(int type) {
        return false;
    }
}
