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

    /**
     * Sets the codes the detail page pages through (a copy is kept; null clears them). The screens
     * that open the detail page set them here, so they are also handed over to the next detail
     * screen that opens (getTransferCodes).
     */
    public void setWindCodes(String[] codes) {
        windCodes = codes == null ? new String[0] : codes.clone();
        transferCodes = codes == null ? null : windCodes.clone();
    }

    /** The same as {@link #setWindCodes(String[])}, under the name some cards use. */
    public void setSpeedCodes(String[] codes) {
        setWindCodes(codes);
    }

    /** The same as {@link #setWindCodes(String[])}. */
    public void setCodes(String[] codes) {
        setWindCodes(codes);
    }

    /** The same as {@link #setWindCodes(String[])}, under the name the new-stock card uses. */
    public void setStockCodes(String[] codes) {
        setWindCodes(codes);
    }

    /** The same as {@link #setWindCodes(String[])}, under the name the world map uses. */
    public void saveWindCodes(String[] codes) {
        setWindCodes(codes);
    }

    /** The same as {@link #setWindCodes(String[])}, under the name the ESG card uses. */
    public void setDetailCodes(String[] codes) {
        setWindCodes(codes);
    }

    /** Opens the detail page of windCode alone (the session's codes become just that one). */
    public static void openStockDetail(android.content.Context context, String windCode) {
        getInstance().setWindCodes(new String[]{windCode});
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/F5Adapter/f5detail")
                .withInt("position", 0).navigation(context);
    }

    /** The same as {@link #openStockDetail}, under the name the F9 holder lists use. */
    public static void openF5Page(android.content.Context context, String windCode) {
        openStockDetail(context, windCode);
    }

    /** A copy of the codes the detail page pages through. */
    public String[] getWindCodes() {
        return windCodes.clone();
    }

    private volatile String[] transferCodes;

    /**
     * The codes handed over to the next detail screen that opens (it takes them and clears the
     * slot); null when none are waiting.
     */
    public String[] getTransferCodes() {
        return transferCodes;
    }

    public void setTransferCodes(String[] codes) {
        transferCodes = codes;
    }

    /**
     * The attribute tags of each code (one map per tag: "StockAttrName", "StockAttrBg",
     * "StockAttrColor"), as the quote replies give them.
     */
    public final java.util.Map<String, java.util.List<java.util.HashMap<String, String>>> stockAttrMap =
            new java.util.concurrent.ConcurrentHashMap<>();

    private final java.util.Map<String, Integer> marketCounts = new java.util.concurrent.ConcurrentHashMap<>();

    /** How many markets the code is listed in; 0 when not known. */
    public int getMarketCount(String windCode) {
        Integer count = windCode == null ? null : marketCounts.get(windCode);
        return count == null ? 0 : count;
    }

    public void setMarketCount(String windCode, int count) {
        marketCounts.put(windCode, count);
    }

    /** The tag colours (text, background) when the quote gave none for a code: white on teal. */
    public static final int[] DEFAULT_ATTR_COLORS = {0xFFFFFFFF, 0xFF37AFC1};

    private final java.util.Map<String, int[]> attrColors = new java.util.concurrent.ConcurrentHashMap<>();

    /** The colours of the code's attribute tags: element 0 the text, element 1 the background. */
    public int[] getAttrColors(String windCode) {
        int[] colors = windCode == null ? null : attrColors.get(windCode);
        return (colors == null ? DEFAULT_ATTR_COLORS : colors).clone();
    }

    public void setAttrColors(String windCode, int textColor, int backgroundColor) {
        attrColors.put(windCode, new int[]{textColor, backgroundColor});
    }

    private volatile String selectedCode;
    private volatile String selectedIndexCode;
    private volatile int selectedIndex;

    /** The code the user selected on the detail charts; null for none. */
    public String getSelectedCode() {
        return selectedCode;
    }

    public void setSelectedCode(String code) {
        selectedCode = code;
    }

    /** The item the user selected (index) for the code; a null code clears the selection. */
    public void setSelectedIndex(String code, int index) {
        selectedIndexCode = code;
        selectedIndex = index;
    }

    public String getSelectedIndexCode() {
        return selectedIndexCode;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** How the quotes are pushed (the detail screen sets 2 as it closes). */
    public volatile int speedMode;
    /** The state of the quote pushes (the detail screen sets 1 as it closes). */
    public volatile int speedState;

    /** Whether the login state changed since a page last looked (the page clears it once it refreshed). */
    private volatile boolean loginStateChanged;

    public boolean isLoginStateChanged() {
        return loginStateChanged;
    }

    public void setLoginStateChanged(boolean changed) {
        this.loginStateChanged = changed;
    }

    /**
     * The fund page's chart state, kept across its pages: the display mode (1: a "more" period is
     * applied at once), the trend period and chart tab picked, the date tab and fund tab shown, the
     * period tab index and the chart mode (0 performance, 1 net value, 2 drawdown, 3 estimate).
     */
    public int displayMode;
    public int trendPeriod;
    public int fundTabIndex;
    public int dateTabIndex;
    public int tabIndex;
    public int chartMode;

    /** The adjust type of each kind of chart (1: the fund net value), 0 (none) until one is picked. */
    private final java.util.Map<Integer, Integer> adjustTypes = new java.util.HashMap<>();

    public int getAdjustType(int kind) {
        Integer type = adjustTypes.get(kind);
        return type == null ? 0 : type;
    }

    public void setAdjustType(int kind, int type) {
        adjustTypes.put(kind, type);
    }
}
