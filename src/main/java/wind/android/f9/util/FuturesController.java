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
}
