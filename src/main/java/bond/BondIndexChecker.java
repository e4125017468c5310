package bond;

import wind.android.f9.util.F5ViewPagerData;

/**
 * Whether a code is a bond index: the ChinaBond (CBA...CS) indices, as {@link F5ViewPagerData#isCbaCode}
 * tells them.
 */
public final class BondIndexChecker {
    private BondIndexChecker() {
    }

    public static boolean isBondIndex(String windCode) {
        return F5ViewPagerData.isCbaCode(windCode);
    }
}
