package wind.android.f9.util;

import android.text.TextUtils;

/**
 * Futures code helpers for the F9 futures pages.
 */
public final class FuturesController {

    private FuturesController() {
    }

    /**
     * The product (variety) code of a futures contract code: the contract month digits are dropped
     * and the exchange suffix kept, e.g. "CU2401.SHF" gives "CU.SHF" and "IF2403.CFE" gives "IF.CFE".
     * A code without digits comes back unchanged; null or empty gives "".
     */
    public static String toProductCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        int dot = code.indexOf('.');
        String symbol = dot >= 0 ? code.substring(0, dot) : code;
        String suffix = dot >= 0 ? code.substring(dot) : "";
        return symbol.replaceAll("[0-9]", "") + suffix;
    }

    /**
     * The variety (product) symbol of a futures code: the letters before the contract month, upper
     * case, without the exchange suffix, e.g. "CU2401.SHF" and "cu.shf" give "CU". F5ViewPagerData
     * names the variety menus by it (f9_xml_menu_goods_CU, f9_xml_menu_farm_CU), and a resource field
     * name holds no dot, so the suffix is not part of it. Null or empty gives "".
     */
    public static String getVarietyCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        int dot = code.indexOf('.');
        String symbol = dot >= 0 ? code.substring(0, dot) : code;
        return symbol.replaceAll("[0-9]", "").toUpperCase(java.util.Locale.ROOT);
    }

    /** Loads the contract's category (its name and type), which its pages and toolbar then read. */
    public static void prepare(String code) {
        if (!TextUtils.isEmpty(code)) {
            sectype.FundCodeUtil.loadStockInfo(code, null);
        }
    }
}
