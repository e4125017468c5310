/*
 * Supplies text colors for bond quotes: colors resolved by ResourceUtils2.getThemeColor, three
 * fixed RGB colors, and mappings from a quote status code to a color or to a color with a short
 * label. All values sit in FontColors and are computed once, the first time it is accessed. Its
 * methods log any exception and return 0 or null instead of throwing.
 */
package com.selmetix.bondbase.util

import android.graphics.Color
import app.config.ResourceUtils2
import com.selmetix.log.log1.Logger
import resources.ColorIds

object BondColorUtil{
    object FontColors{
        @JvmField
        public val sellColor: Int = ResourceUtils2.getThemeColor(ColorIds.bond_sell_color_b, ColorIds.bond_sell_color_w)
        @JvmField
        public val buyColor: Int = ResourceUtils2.getThemeColor(ColorIds.bond_buy_color_b, ColorIds.bond_buy_color_w)

        /**
         * Color.rgb sets full alpha, so these three colors are opaque and do not depend on
         * resources.
         */
        @JvmField
        public val blueColor: Int = Color.rgb(29, 157, 215)
        @JvmField
        public val orangeColor: Int = Color.rgb(255, 136, 14)
        @JvmField
        public val greenColor: Int = Color.rgb(83, 165, 0)
        @JvmField
        public val neutralSecondTextColor: Int = ResourceUtils2.getThemeColor(ColorIds.wind_neutral_second_text_color_black, ColorIds.wind_neutral_second_text_color_white)
        @JvmField
        public val importTextColor: Int = ResourceUtils2.getThemeColor(ColorIds.wind_neutral_import_text_color_black, ColorIds.wind_neutral_import_text_color_white)
        @JvmField
        public val normalTextColor: Int = ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white)
        /**
         * Built from the same two ids as neutralSecondTextColor, so it holds the same value;
         * getSecondTextColor returns the other one.
         */
        @JvmField
        public val secondTextColor: Int = ResourceUtils2.getThemeColor(ColorIds.wind_neutral_second_text_color_black, ColorIds.wind_neutral_second_text_color_white)

        // --- 功能：根据报价状态Code获取对应的颜色 ---
        fun fontColorForQuoteStatus(quoteStatusCode: String): Int {
            // The status must match exactly as a String, so "01" or " 1" falls to normalTextColor.
            // The codes and colors here match colorAndLabelForStatus, so change both together.
            try {
                return when (quoteStatusCode) {
                    "1" -> greenColor
                    "2" -> orangeColor
                    "3" -> blueColor
                    "6" -> neutralSecondTextColor
                    else -> normalTextColor // Default color
                }
            }catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
            }
            return 0
        }

        /**
         * This is the Int form of the same status mapping, and it adds a label. Null and any
         * unlisted code give normalTextColor with "-". Null comes back only after a logged
         * exception.
         */
        fun colorAndLabelForStatus(statusCode: Int?): Pair<Int, String>? {
            try {
                return  when (statusCode) {
                    1 -> Pair(greenColor, "D")
                    2 -> Pair(orangeColor, "G")
                    3 -> Pair(blueColor, "T")
                    6 -> Pair(neutralSecondTextColor, "N.D")
                    else -> Pair(normalTextColor, "-")
                }
            }catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
            }
            return null
        }

        /**
         * Each getter returns its cached value, and returns 0 only after a logged exception.
         */
        fun getBuyColor(): Int {
            try {
                return buyColor
            }catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
            }

            return 0
        }

        fun getOrangeColor(): Int {
            try {
                return orangeColor
            }catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
            }

            return 0
        }

        fun getNormalTextColor(): Int {
            try {
                return normalTextColor
            }catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
            }

            return 0
        }

        fun getSellColor(): Int {
            try {
                return sellColor
            }catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
            }

            return 0
        }

        fun getSecondTextColor(): Int {
            try {
                return neutralSecondTextColor
            }catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
            }

            return 0
        }

        fun getBlueColor(): Int {
            try {
                return blueColor
            }catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
            }

            return 0
        }

        fun getGreenColor(): Int {
            try {
                return greenColor
            }catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
            }

            return 0
        }

        /**
         * Because it is a const val it is inlined at each use, so it can sit after the methods
         * that log with it.
         */
        private const val TAG = "com.selmetix.bondbase.util.BondColorUtil\$FontColors"
    }
}
