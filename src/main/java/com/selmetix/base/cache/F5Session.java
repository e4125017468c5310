package com.selmetix.base.cache;

/**
 * The F5 (security detail) page's session: the list of security codes that the detail pager
 * pages through, set by the screen that opens the page.
 */
public class F5Session {
    private static final F5Session INSTANCE = new F5Session();

    private volatile String[] windCodes = new String[0];

    private F5Session() {
    }

    public static F5Session getInstance() {
        return INSTANCE;
    }

    /** Sets the codes the detail page pages through (a copy is kept; null clears them). */
    public void setWindCodes(String[] codes) {
        windCodes = codes == null ? new String[0] : codes.clone();
    }

    /** The same as {@link #setWindCodes(String[])}. */
    public void setCodes(String[] codes) {
        setWindCodes(codes);
    }

    /** Opens the detail page of windCode alone (the session's codes become just that one). */
    public static void openStockDetail(android.content.Context context, String windCode) {
        getInstance().setWindCodes(new String[]{windCode});
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/F5Adapter/f5detail")
                .withInt("position", 0).navigation(context);
    }

    /** A copy of the codes the detail page pages through. */
    public String[] getWindCodes() {
        return windCodes.clone();
    }
}
