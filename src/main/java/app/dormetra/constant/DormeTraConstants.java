/*
 * Static, process-wide tables and state for the watchlist and currency display: currency code,
 * name, short-name and icon arrays, three colors, a rate array, group selections and a shared
 * cache. Most fields are public and mutable, so every caller reads and writes the same values. The
 * logic lives in getExchangeRate, which maps a numeric type to a slot in rateArray and falls back
 * to fixed values when the array is absent or a read fails.
 */
package app.dormetra.constant;

import com.selmetix.log.log1.Logger;
import com.selmetix.speed.business.model.RalraTorTreeGroupModel;

import app.ids.DrawableRes2;
import app.ids.StringRes2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.ResourceUtils2;

import ui.UIColor;

import quote.MessageParser;

/**
 * 自选股常量
 */
public class DormeTraConstants {
    public static final String[] currencyCodes = new String[]{"USDCNY.EX", "EURCNY.EX", "HKDCNY.EX",
            "NZDCNY.EX", "JPYCNY.EX", "AUDCNY.EX", "GBPCNY.EX", "CADCNY.EX", "CNYRUB.EX", "SGDCNY.EX", "USDTWD.FX"
    };

    public static final UIColor colorUp = new UIColor(1, 198, 5, 255);

    public static final UIColor colorDown = new UIColor(250, 0, 0, 255);

    public static final UIColor colorFlat = new UIColor(181, 181, 181, 255);

    public static MessageParser quoteInfo;
    /**
     * 汇率数组对应的币种名称
     */
    public static final String[] currencyNames = new String[]{ResourceUtils2.getString(StringRes2.dollar),
            ResourceUtils2.getString(StringRes2.euro), ResourceUtils2.getString(StringRes2.HK_dollar),
            ResourceUtils2.getString(StringRes2.New_Zealand_dollor), ResourceUtils2.getString(StringRes2.RMB),
            ResourceUtils2.getString(StringRes2.Yen), ResourceUtils2.getString(StringRes2.Australian_dollar),
            ResourceUtils2.getString(StringRes2.Pound), ResourceUtils2.getString(StringRes2.Cad),
            ResourceUtils2.getString(StringRes2.Rouble)};
    /**
     * 汇率数组对应的币种的简写名称
     */
    public static final String[] currencyShortNames = new String[]{"USD", "EUR", "HKD", "NZD",
            "CNY", "JPY", "AUD", "GBP", "CAD", "Rouble"};

    /**
     * Ten icon ids, listed in the same currency order as currencyShortNames.
     */
    public static int[] currencyIds = new int[]{DrawableRes2.currency_usd, DrawableRes2.currency_eur, DrawableRes2.currency_hkd, DrawableRes2.currency_nzd, DrawableRes2.currency_cny, DrawableRes2.currency_jpy, DrawableRes2.currency_aud, DrawableRes2.currency_gbp, DrawableRes2.currency_cad, DrawableRes2.currency_rub};
    /**
     * getExchangeRate reads slots 0 to 3 and 5 to 8, so the array needs at least nine entries for
     * every mapped type to resolve.
     */
    public static float[] rateArray;
    public static long lastUpdateTime = 0;
    public static boolean loaded = false;
    /**
     * One plain HashMap behind a static field, shared by every caller with no locking here.
     */
    public static HashMap<String, Object> cache = new HashMap<>();
    public static List<RalraTorTreeGroupModel> groupList;
    public static List<RalraTorTreeGroupModel> subGroupList;
    public static RalraTorTreeGroupModel selectedGroup;
    public static Map<String, RalraTorTreeGroupModel> groupMap;
    public static String stockGroupCode;
    public static String stockGroupName;
    public static int[] groupTypes = new int[]{3, 136, 4};

    /**
     * Returns true unconditionally, so any check gated on it always passes.
     */
    public static boolean isSupported() {
        return true;
    }

    /**
     * 获取当前的汇率，未加载汇率时返回 1，出错时返回 0
     * @param type 汇率类型
     * @return 汇率
     */
    public static float getExchangeRate(int type) {
        // The catch turns a failed read into 0. For example, if rateArray has length 6, type 7
        // reads index 7, throws, is logged and yields 0.
        try {
            if (null == rateArray) {
                return 1;
            }
            // Only types 2, 3, 5, 6, 7, 8, 9 and 13 pick a slot. For example, 6 reads index 1 and
            // 13 reads index 3, and any other type returns 1.
            switch (type) {
                case 2:
                    return rateArray[0];
                case 3:
                    return rateArray[2];
                case 5:
                    return rateArray[5];
                case 6:
                    return rateArray[1];
                case 7:
                    return rateArray[7];
                case 8:
                    return rateArray[6];
                case 9:
                    return rateArray[8];
                case 13:
                    return rateArray[3];
                default:
                    return 1;
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dormetra.constant.OptionalConstant", t);
            return 0;
        }
    }

}
