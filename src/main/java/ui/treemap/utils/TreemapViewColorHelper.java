/*
 * Turns a percentage change into a pair of Android color resource ids, {background, text}, for a
 * treemap cell. The change is bucketed into an index for either a 15-step or a 7-step palette. The
 * palette is chosen by two global settings, CommonValue.colorType and CommonValue.styleType, which
 * are read on every call. Under GREEN_RISE_RED_DECLINE the reversed arrays are used, and under
 * STYLE_WHITE the text color comes from a matching array; otherwise the text is always
 * wind_basic_1_w. The period variant scales the seven buckets by a weight derived from the period.
 */
package ui.treemap.utils;

import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;

import java.util.Calendar;

import res.ColorRes2;

public class TreemapViewColorHelper {
    /**
     * Seven-step backgrounds: three reds, gray in the middle at index 3, then three greens. Every
     * 7-entry array here is indexed by the same bucket, so each must keep exactly seven entries.
     */
    public static final int[] SECTOR_ITEM_BG_7 = {
            ColorRes2.sector_item_bg_red_1, ColorRes2.sector_item_bg_red_2, ColorRes2.sector_item_bg_red_3,
            ColorRes2.sector_item_bg_gray,
            ColorRes2.sector_item_bg_green_1, ColorRes2.sector_item_bg_green_2, ColorRes2.sector_item_bg_green_3};

    /**
     * The same seven backgrounds in reverse order, used when colorType is GREEN_RISE_RED_DECLINE,
     * so each bucket swaps its red and green shade.
     */
    public static final int[] SECTOR_ITEM_BG_RED_DOWN_7 = {
            ColorRes2.sector_item_bg_green_3, ColorRes2.sector_item_bg_green_2, ColorRes2.sector_item_bg_green_1,
            ColorRes2.sector_item_bg_gray,
            ColorRes2.sector_item_bg_red_3, ColorRes2.sector_item_bg_red_2,
            ColorRes2.sector_item_bg_red_1,};

    /**
     * White-style counterpart of SECTOR_ITEM_BG_7, in the same order.
     */
    public static final int[] SECTOR_ITEM_BG_WHITE_7 = {
            ColorRes2.sector_item_bg_red_1_white, ColorRes2.sector_item_bg_red_2_white, ColorRes2.sector_item_bg_red_3_white,
            ColorRes2.sector_item_bg_gray_white,
            ColorRes2.sector_item_bg_green_1_white, ColorRes2.sector_item_bg_green_2_white, ColorRes2.sector_item_bg_green_3_white};

    /**
     * Reverse of SECTOR_ITEM_BG_WHITE_7, used for the white style with the swapped color type.
     */
    public static final int[] SECTOR_ITEM_BG_RED_DOWN_WHITE_7 = {
            ColorRes2.sector_item_bg_green_3_white, ColorRes2.sector_item_bg_green_2_white, ColorRes2.sector_item_bg_green_1_white,
            ColorRes2.sector_item_bg_gray_white,
            ColorRes2.sector_item_bg_red_3_white, ColorRes2.sector_item_bg_red_2_white, ColorRes2.sector_item_bg_red_1_white,};

    /**
     * Fifteen-step dark backgrounds, black_1 to black_15, indexed by getItemColor15; index 7 is
     * the bucket for a change of exactly zero.
     */
    public static final int[] SECTOR_ITEM_BG_15 = {
            ColorRes2.sector_item_bg_black_1, ColorRes2.sector_item_bg_black_2, ColorRes2.sector_item_bg_black_3,
            ColorRes2.sector_item_bg_black_4, ColorRes2.sector_item_bg_black_5, ColorRes2.sector_item_bg_black_6, ColorRes2.sector_item_bg_black_7,
            ColorRes2.sector_item_bg_black_8, ColorRes2.sector_item_bg_black_9, ColorRes2.sector_item_bg_black_10, ColorRes2.sector_item_bg_black_11, ColorRes2.sector_item_bg_black_12,
            ColorRes2.sector_item_bg_black_13, ColorRes2.sector_item_bg_black_14, ColorRes2.sector_item_bg_black_15
    };

    /**
     * The fifteen dark backgrounds reversed, for GREEN_RISE_RED_DECLINE.
     */
    public static final int[] SECTOR_ITEM_BG_RED_DOWN_15 = {
            ColorRes2.sector_item_bg_black_15, ColorRes2.sector_item_bg_black_14, ColorRes2.sector_item_bg_black_13,
            ColorRes2.sector_item_bg_black_12, ColorRes2.sector_item_bg_black_11, ColorRes2.sector_item_bg_black_10,
            ColorRes2.sector_item_bg_black_9, ColorRes2.sector_item_bg_black_8, ColorRes2.sector_item_bg_black_7, ColorRes2.sector_item_bg_black_6, ColorRes2.sector_item_bg_black_5,
            ColorRes2.sector_item_bg_black_4, ColorRes2.sector_item_bg_black_3, ColorRes2.sector_item_bg_black_2, ColorRes2.sector_item_bg_black_1};

    /**
     * White-style counterpart of SECTOR_ITEM_BG_15, in the same order.
     */
    public static final int[] SECTOR_ITEM_BG_WHITE_15 = {ColorRes2.sector_item_bg_white_1, ColorRes2.sector_item_bg_white_2, ColorRes2.sector_item_bg_white_3,
            ColorRes2.sector_item_bg_white_4, ColorRes2.sector_item_bg_white_5, ColorRes2.sector_item_bg_white_6, ColorRes2.sector_item_bg_white_7,
            ColorRes2.sector_item_bg_white_8, ColorRes2.sector_item_bg_white_9, ColorRes2.sector_item_bg_white_10,
            ColorRes2.sector_item_bg_white_11, ColorRes2.sector_item_bg_white_12, ColorRes2.sector_item_bg_white_13,
            ColorRes2.sector_item_bg_white_14, ColorRes2.sector_item_bg_white_15};

    /**
     * Reverse of SECTOR_ITEM_BG_WHITE_15, used for the white style with the swapped color type.
     */
    public static final int[] SECTOR_ITEM_BG_RED_DOWN_WHITE_15 = {
            ColorRes2.sector_item_bg_white_15, ColorRes2.sector_item_bg_white_14, ColorRes2.sector_item_bg_white_13,
            ColorRes2.sector_item_bg_white_12, ColorRes2.sector_item_bg_white_11, ColorRes2.sector_item_bg_white_10, ColorRes2.sector_item_bg_white_9,
            ColorRes2.sector_item_bg_white_8, ColorRes2.sector_item_bg_white_7, ColorRes2.sector_item_bg_white_6, ColorRes2.sector_item_bg_white_5,
            ColorRes2.sector_item_bg_white_4, ColorRes2.sector_item_bg_white_3, ColorRes2.sector_item_bg_white_2, ColorRes2.sector_item_bg_white_1,};

    /**
     * Text colors paired index by index with the 15-step white backgrounds: wind_basic_1_w on the
     * three outermost buckets at each end and wind_basic_12_w on the nine in the middle.
     */
    public static final int[] SECTOR_ITEM_TEXT_COLOR_WHITE_15 = {
            ColorRes2.wind_basic_1_w, ColorRes2.wind_basic_1_w, ColorRes2.wind_basic_1_w,
            ColorRes2.wind_basic_12_w, ColorRes2.wind_basic_12_w, ColorRes2.wind_basic_12_w,
            ColorRes2.wind_basic_12_w, ColorRes2.wind_basic_12_w, ColorRes2.wind_basic_12_w,
            ColorRes2.wind_basic_12_w, ColorRes2.wind_basic_12_w, ColorRes2.wind_basic_12_w,
            ColorRes2.wind_basic_1_w, ColorRes2.wind_basic_1_w, ColorRes2.wind_basic_1_w};

    /**
     * The same pairing for seven buckets, with wind_basic_1_w only at indices 0 and 6.
     */
    public static final int[] SECTOR_ITEM_TEXT_COLOR_WHITE_7 = {
            ColorRes2.wind_basic_1_w,
            ColorRes2.wind_basic_12_w, ColorRes2.wind_basic_12_w, ColorRes2.wind_basic_12_w,
            ColorRes2.wind_basic_12_w, ColorRes2.wind_basic_12_w,
            ColorRes2.wind_basic_1_w};

    /**
     * Uses one-point buckets: below -6 gives 0, each step up adds one, exactly 0 gives 7, and
     * above 6 gives 14. For example, -5.5 gives 1 and 2.0 gives 9, because positive buckets
     * include their upper bound. NaN fails every comparison and lands in 14. Every index lies in
     * 0..14, so the lookups stay inside the arrays.
     */
    public static int[] getItemColor15(float percent) {
        int index;
        int bgColorResId;
        int textColorResId;
        if (percent < -6) {
            index = 0;
        } else if (percent >= -6 && percent < -5) {
            index = 1;
        } else if (percent >= -5 && percent < -4) {
            index = 2;
        } else if (percent >= -4 && percent < -3) {
            index = 3;
        } else if (percent >= -3 && percent < -2) {
            index = 4;
        } else if (percent >= -2 && percent < -1) {
            index = 5;
        } else if (percent >= -1 && percent < 0) {
            index = 6;
        } else if (percent == 0) {
            index = 7;
        } else if (percent > 0 && percent <= 1) {
            index = 8;
        } else if (percent > 1 && percent <= 2) {
            index = 9;
        } else if (percent > 2 && percent <= 3) {
            index = 10;
        } else if (percent > 3 && percent <= 4) {
            index = 11;
        } else if (percent > 4 && percent <= 5) {
            index = 12;
        } else if (percent > 5 && percent <= 6) {
            index = 13;
        } else {
            index = 14;
        }

        // The palette is picked after the index, so the same change maps to the mirrored shade
        // when the color type is switched.
        if (CommonValue.colorType == CommonValue.ColorType.GREEN_RISE_RED_DECLINE) {
            if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) {
                bgColorResId = SECTOR_ITEM_BG_RED_DOWN_WHITE_15[index];
                textColorResId = SECTOR_ITEM_TEXT_COLOR_WHITE_15[index];
            } else {
                bgColorResId = SECTOR_ITEM_BG_RED_DOWN_15[index];
                textColorResId = ColorRes2.wind_basic_1_w;
            }
        } else {
            if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) {
                bgColorResId = SECTOR_ITEM_BG_WHITE_15[index];
                textColorResId = SECTOR_ITEM_TEXT_COLOR_WHITE_15[index];
            } else {
                bgColorResId = SECTOR_ITEM_BG_15[index];
                textColorResId = ColorRes2.wind_basic_1_w;
            }
        }

        return new int[]{bgColorResId, textColorResId};
    }

    /**
     * Uses two-point buckets, largest rise first: above 4 gives 0, (2,4] gives 1, (0,2] gives 2,
     * exactly 0 gives 3, [-2,0) gives 4, [-4,-2) gives 5, and anything lower, or NaN, gives 6. For
     * example, 3 gives 1.
     */
    public static int[] getItemColor7(float percent) {
        int index;
        if (percent > 4) {
            index = 0;
        } else if (percent > 2 && percent <= 4) {
            index = 1;
        } else if (percent > 0 && percent <= 2) {
            index = 2;
        } else if (percent == 0) {
            index = 3;
        } else if (percent >= -2 && percent < 0) {
            index = 4;
        } else if (percent >= -4 && percent < -2) {
            index = 5;
        } else {
            index = 6;
        }
        return getItemColor7ByIndex(index);
    }

    /**
     * Chooses among the 7-step arrays by the same two global settings as getItemColor15. An index
     * outside 0..6 throws inside the try, is logged and yields null, so callers that pass their
     * own index must handle a null result.
     */
    public static int[] getItemColor7ByIndex(int index) {
        try {
            int bgColorResId;
            int textColorResId;
            if (CommonValue.colorType == CommonValue.ColorType.GREEN_RISE_RED_DECLINE) {
                if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) {
                    bgColorResId = SECTOR_ITEM_BG_RED_DOWN_WHITE_7[index];
                    textColorResId = SECTOR_ITEM_TEXT_COLOR_WHITE_7[index];
                } else {
                    bgColorResId = SECTOR_ITEM_BG_RED_DOWN_7[index];
                    textColorResId = ColorRes2.wind_basic_1_w;
                }
            } else {
                if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) {
                    bgColorResId = SECTOR_ITEM_BG_WHITE_7[index];
                    textColorResId = SECTOR_ITEM_TEXT_COLOR_WHITE_7[index];
                } else {
                    bgColorResId = SECTOR_ITEM_BG_7[index];
                    textColorResId = ColorRes2.wind_basic_1_w;
                }
            }
            return new int[]{bgColorResId, textColorResId};
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("ui.treemap.utils.TreemapViewColorHelper", e);
            return null;
        }
    }


    /**
     * Works like getItemColor7, but the bucket width is the weight for the period instead of a
     * fixed 2. For example, period 2 gives weight 10, so a value of 15 falls in (10,20] and gets
     * index 1.
     */
    public static int[] getItemColor7ByPeriod(float value, int period) {
        int weight = getWeightByPeriod(period);
        int index = getColorIndexByChange(value, weight);
        return getItemColor7ByIndex(index);
    }

    /**
     * Has the same shape as the fixed buckets in getItemColor7, with 2 replaced by weight: weight
     * 10 and change -15 satisfy -20 <= -15 < -10 and give 5. With weight 0, which
     * getWeightByPeriod returns on failure, any rise gives 0, any fall gives 6, and only exact
     * zero gives 3.
     */
    private static int getColorIndexByChange(float change, int weight) {
        int index;
        if (change > weight * 2) {
            index = 0;
        } else if (change > weight * 1 && change <= weight * 2) {
            index = 1;
        } else if (change > 0 && change <= weight * 1) {
            index = 2;
        } else if (change == 0) {
            index = 3;
        } else {
            if (change >= -weight && change < 0) {
                index = 4;
            } else if (change >= -weight * 2 && change < -weight) {
                index = 5;
            } else {
                index = 6;
            }
        }
        return index;
    }

    /**
     * 根据周期返回weight
     */
    private static int getWeightByPeriod(int period){
        // Periods outside 0..5 fall through to the final weight of 2, the same as period 0.
        switch (period) {
            case 0:
                return 2;
            case 1:
                return 6;
            case 2:
            case 3:
                return 10;
            case 4:
                return 12;
            case 5:
                // weight depends on the current quarter of the year
                int quarter;
                try {
                    // Calendar.MONTH is zero-based, so dividing by 3 and adding 1 gives quarters 1
                    // to 4; month index 5 gives quarter 2 and weight 10, and month index 9 gives
                    // quarter 4 and weight 12.
                    quarter = Calendar.getInstance().get(Calendar.MONTH) / 3 + 1;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("ui.treemap.utils.TreemapViewColorHelper", e);
                    // A failed calendar lookup returns weight 0, which collapses the seven buckets
                    // to three.
                    return 0;
                }
                if (quarter == 1 || quarter == 2) {
                    return 10;
                }
                return 12;
            default:
                break;
        }
        return 2;
    }

    /**
     * Takes a fraction rather than a percentage: 0.03 is scaled to 3 and lands in the (2,4]
     * bucket, index 1.
     */
    public static int[] getDefaultItemColor(float percent) {
        return getItemColor7(percent*100);
    }

    /**
     * Fraction counterpart for the 15-step palette: -0.015 becomes -1.5, falls in [-2,-1) and gets
     * index 5.
     */
    public static int[] getDefaultItemColor15(float percent) {
        return getItemColor15(percent*100);
    }
}
