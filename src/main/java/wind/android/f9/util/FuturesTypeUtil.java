package wind.android.f9.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Futures checks for the F9 entry tracking (SpeedDetailActivity): whether a code is a futures
 * contract, and whether a variety is a commodity (goods) or an agricultural (farm) one.
 */
public final class FuturesTypeUtil {

    /**
     * Exchange suffixes of the futures markets, as the quote screens list them (SpeedHeaderView,
     * F5SuperHandicapLayout): Shanghai, Dalian, Zhengzhou, INE, Guangzhou and CFFEX.
     */
    private static final String[] FUTURES_SUFFIXES = {".SHF", ".DCE", ".CZC", ".INE", ".GFE", ".CFE"};

    private FuturesTypeUtil() {
    }

    /**
     * The lookup of F5ViewPagerData.hasGoodsMenu / hasFarmMenu: a variety menu is an xml resource
     * named after the variety (ConfigXmlRes holds the R.xml ids), found by field name.
     */
    private static boolean hasMenuXml(String name) {
        return F5ViewPagerData.getXmlResId(name) > 0;
    }

    /** True when the code ends with a futures exchange suffix, in any case. */
    public static boolean isFuturesCode(String windCode) {
        if (TextUtils.isEmpty(windCode)) {
            return false;
        }
        String upper = windCode.toUpperCase(Locale.ROOT);
        for (String suffix : FUTURES_SUFFIXES) {
            if (upper.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /** A commodity variety is one that has a goods menu (f9_xml_menu_goods_<variety>). */
    public static boolean isCommodity(String varietyCode) {
        if (TextUtils.isEmpty(varietyCode)) {
            return false;
        }
        return hasMenuXml("f9_xml_menu_goods_" + varietyCode);
    }

    /** An agricultural variety is one that has a farm menu (f9_xml_menu_farm_<variety>). */
    public static boolean isAgriculture(String varietyCode) {
        if (TextUtils.isEmpty(varietyCode)) {
            return false;
        }
        return hasMenuXml("f9_xml_menu_farm_" + varietyCode);
    }
}
