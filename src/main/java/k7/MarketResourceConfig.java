package k7;

import fundcode.FundCodeUtil;

/** Keeps a security's name for the pages opened on it, in the code names that FundCodeUtil holds. */
public final class MarketResourceConfig {
    private MarketResourceConfig() {
    }

    public static void putSecurityName(String windCode, String name) {
        if (windCode != null && name != null && !name.isEmpty()) {
            FundCodeUtil.updateCodeInfo(windCode, name, -1, null);
        }
    }
}
