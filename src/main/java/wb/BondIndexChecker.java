package wb;

/** The bond index check of the landscape quote pager (com.selmetix.f5.adapter.F5LandscapeDetailsAdapter). */
public final class BondIndexChecker {
    private BondIndexChecker() {
    }

    /**
     * Whether the code is a US treasury yield: the ".GBM" codes that the home's US treasury card
     * (UsBondView) lists, such as "10YRNOTE.GBM".
     */
    public static boolean isUsBondIndex(String windCode) {
        return windCode != null && windCode.toUpperCase().endsWith(".GBM");
    }
}
