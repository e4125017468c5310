package windcode;

import sectype.FundCodeUtil;
import sectype.SecTypeChecks;

/**
 * Checks on one wind code, made from its security type as the category service gives it
 * (FundCodeUtil.getSecType; UNKNOWN while the code's category is not loaded).
 */
public class WindCodeChecker {
    private final String windCode;

    public WindCodeChecker(String windCode) {
        this.windCode = windCode;
    }

    /**
     * Whether the code's K-line can be shown restored (before or after restoration, which undo the
     * price jumps of dividends and splits): shares, at home and abroad, and funds.
     */
    public boolean supportsRestoration() {
        int type = FundCodeUtil.getSecType(windCode);
        return SecTypeChecks.isStock(type) || SecTypeChecks.isHkStock(type) || SecTypeChecks.isUsStock(type)
                || SecTypeChecks.isFund(type);
    }
}
