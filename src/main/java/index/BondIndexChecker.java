package index;

/** The index checks under the name the toolbar factory imports; bond.BondIndexChecker tells bond indices. */
public final class BondIndexChecker {
    private BondIndexChecker() {
    }

    /** The US indices the quote toolbars name (ToolBarShare.getIndexName): Dow Jones, Nasdaq, S&P 500. */
    public static boolean isUsIndex(String windCode) {
        return "DJI.GI".equals(windCode) || "IXIC.GI".equals(windCode) || "SPX.GI".equals(windCode);
    }
}
