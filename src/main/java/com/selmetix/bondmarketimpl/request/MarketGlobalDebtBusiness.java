package com.selmetix.bondmarketimpl.request;

/**
 * The bond market's global government bond list, whose codes the jump "act_global_detail" pages
 * through on the quote detail page. Its loader (MarketGlobalDebtLoaderImpl, a Tangram card's) is
 * not in the build, so the list holds no codes.
 */
public final class MarketGlobalDebtBusiness {
    private static final String[] globalCodes = new String[0];

    private MarketGlobalDebtBusiness() {
    }

    /** A copy of the list's codes. */
    public static String[] getGlobalCodes() {
        return globalCodes.clone();
    }
}
