/*
 * Converts between broker source codes and broker display names, and picks a text color for a
 * code. Display names and colors are read from resources into the nested Names and FontColors
 * objects, once each, the first time that object is accessed; the outer lookups read them through
 * its getters. nameForCode and codeForName undo each other over the fourteen codes both list, as
 * long as the fourteen resource strings differ. fontColorForCode covers only six codes. Each
 * lookup logs any exception and then returns null or 0 instead of throwing.
 */
package com.selmetix.bondbase.util

import app.config.ResourceUtils2
import com.selmetix.log.log1.Logger
import resources.ColorIds
import resources.MiddlewareResourceIds

object BondBrokerHelper {
    // --- 功能：根据原始代码获取券商中文简称 ---
    fun nameForCode(sourceCode: String?): String? {
        // The code is matched first. A value that is not a known code is checked against the
        // display names themselves, which come back unchanged, and then against four short labels,
        // so a caller may pass either a code or a name. Any other string gives "--". Example:
        // "052" gives Names.getHcName(), and "999" gives "--".
        try {
            return when (sourceCode) {
                "001" -> Names.getCficName()
                "002" -> Names.getTpscName()
                "003" -> Names.getCcbgName()
                "004" -> Names.getPatrName()
                "005" -> Names.getCctsName()
                "006" -> Names.getUedaName()
                "007" -> Names.getSnsName()
                "051" -> Names.getHtName()
                "052" -> Names.getHcName()
                "054" -> Names.getCmsName()
                "055" -> Names.getHfName()
                "201" -> Names.getSseAuctionName()
                "202" -> Names.getSzseName()
                "301" -> Names.getSseFipName()
                else -> when (sourceCode) {
                    // Allow input to be name itself, return as is
                    Names.getCficName(),Names.getTpscName(),Names.getCcbgName(),Names.getPatrName()
                    ,Names.getCctsName(),Names.getUedaName(),Names.getSnsName(),Names.getHfName()
                    ,Names.getSseFipName(),Names.getSseAuctionName(),Names.getHtName(),Names.getHcName()
                    ,Names.getCmsName(),Names.getSzseName()
                    -> sourceCode
                    "华泰" -> Names.getHtName()
                    "华创" -> Names.getHcName()
                    "招商" -> Names.getCmsName()
                    "华福" -> Names.getHfName()
                    else -> "--"
                }
            }
        }catch (e: Throwable) {
            // A failure while Names loads its resources also lands here, because that happens at
            // the first access inside this try. The method then returns null, so null means
            // failure and "--" means unknown input.
            Logger.getInstance().tryCatchLog(TAG,e)
        }
        return null
    }


    object Names{
        /**
         * Only the getters of Names use this tag; the lookups outside use the outer TAG.
         */
        private const val TAG = "com.selmetix.bondbase.util.BondBrokerHelper\$Names"

        @JvmField
        public val cficName: String = ResourceUtils2.getString(MiddlewareResourceIds.bond_base_CFIC_name)
        @JvmField
        public val tpscName: String = ResourceUtils2.getString(MiddlewareResourceIds.bond_base_TPSC_name)
        @JvmField
        public val ccbgName: String = ResourceUtils2.getString(MiddlewareResourceIds.bond_base_CCBG_name)
        @JvmField
        public val patrName: String = ResourceUtils2.getString(MiddlewareResourceIds.bond_base_PATR_name)
        @JvmField
        public val cctsName: String = ResourceUtils2.getString(MiddlewareResourceIds.bond_base_CCTS_name)
        @JvmField
        public val uedaName: String = ResourceUtils2.getString(MiddlewareResourceIds.bond_base_UEDA_name)
        @JvmField
        public val snsName: String = ResourceUtils2.getString(MiddlewareResourceIds.bond_base_SNS_name)
        @JvmField
        public val htName: String = ResourceUtils2.getString(MiddlewareResourceIds.bond_base_HT_name)
        @JvmField
        public val hcName: String = ResourceUtils2.getString(MiddlewareResourceIds.bond_base_HC_name)
        @JvmField
        public val cmsName: String = ResourceUtils2.getString(MiddlewareResourceIds.bond_base_CMS_name)
        @JvmField
        public val hfName: String = ResourceUtils2.getString(MiddlewareResourceIds.bond_base_HF_name)
        @JvmField
        public val sseAuctionName: String = ResourceUtils2.getString(MiddlewareResourceIds.bond_base_SSE_Auction_name)
        @JvmField
        public val szseName: String = ResourceUtils2.getString(MiddlewareResourceIds.bond_base_SZSE_name)
        @JvmField
        public val sseFipName: String = ResourceUtils2.getString(MiddlewareResourceIds.bond_base_SSE_FIP_name)

        /**
         * Each getter here returns its cached field, and on any Throwable it logs under this
         * object's TAG and returns null. The fields are filled before any getter can run, so an
         * error from ResourceUtils2.getString is raised where Names is first accessed, not inside
         * these getters.
         */
        fun getCcbgName(): String? {
            try {
                return ccbgName
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
                return null
            }
        }

        fun getCctsName(): String? {
            try {
                return cctsName
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
                return null
            }
        }

        fun getCficName(): String? {
            try {
                return cficName
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
                return null
            }
        }

        fun getCmsName(): String? {
            try {
                return cmsName
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
                return null
            }
        }

        fun getHcName(): String? {
            try {
                return hcName
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
                return null
            }
        }

        fun getHfName(): String? {
            try {
                return hfName
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
                return null
            }
        }

        /**
         * Reached from code "051" and from one of the short labels in nameForCode; codeForName
         * maps it back to "051".
         */
        fun getHtName(): String? {
            try {
                return htName
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
                return null
            }
        }

        fun getPatrName(): String? {
            try {
                return patrName
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
                return null
            }
        }

        fun getSnsName(): String? {
            try {
                return snsName
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
                return null
            }
        }

        fun getSseAuctionName(): String? {
            try {
                return sseAuctionName
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
                return null
            }
        }

        fun getSseFipName(): String? {
            try {
                return sseFipName
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
                return null
            }
        }

        fun getSzseName(): String? {
            try {
                return szseName
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
                return null
            }
        }

        fun getTpscName(): String? {
            try {
                return tpscName
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
                return null
            }
        }

        fun getUedaName(): String? {
            try {
                return uedaName
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
                return null
            }
        }
    }

    // --- 功能：从券商简称(中文)获取券商代码 ---
    fun codeForName(sourceName: String?): String? {
        try {
            // Compares the input with each display name in order and returns the code of the first
            // equal one, so if two resources held the same text the earlier branch would win. The
            // short labels nameForCode accepts, "--" and null all give null, the same result as a
            // caught exception.
            return when (sourceName) {
                Names.getCficName() -> "001"
                Names.getTpscName() -> "002"
                Names.getCcbgName() -> "003"
                Names.getPatrName() -> "004"
                Names.getCctsName() -> "005"
                Names.getUedaName() -> "006"
                Names.getSnsName() -> "007"
                Names.getSzseName() -> "202"
                Names.getSseFipName() -> "301"
                Names.getSseAuctionName() -> "201"
                Names.getHtName() -> "051"
                Names.getHcName() -> "052"
                Names.getHfName() -> "055"
                Names.getCmsName() -> "054"
                else -> null // Return null for unmapped names
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG,e)
        }

        return null
    }

    /**
     * 功能：获取券商代码对应的字体颜色
     *
     * @param sourceCode 券商代码 (e.g., "001")
     * @return 字体颜色
     */
    fun fontColorForCode(sourceCode: String?): Int {
        // Only "001" to "006" have their own color. Every other code, null included, gets the
        // neutral text color. Example: "007" or "051" gives getNeutralTextColor(). 0, an Android
        // color int with zero alpha, comes back only after a logged exception.
        try {
            return when (sourceCode) {
                "001" -> FontColors.getCficColor()
                "002" -> FontColors.getTpscColor()
                "003" -> FontColors.getCcbgColor()
                "004" -> FontColors.getPatrColor()
                "005" -> FontColors.getCctsColor()
                "006" -> FontColors.getUedaColor()
                else -> FontColors.getNeutralTextColor()
            }
        }catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG,e)
        }

        return 0
    }

    /**
     * 功能：获取字体颜色
     */
    object FontColors{
        private const val TAG = "com.selmetix.bondbase.util.BondBrokerHelper\$FontColors"

        /**
         * Each color comes from ResourceUtils2.getThemeColor, given a pair of color ids. It is
         * cached when FontColors is first accessed, so anything that would change that call's
         * result later is not picked up.
         */
        @JvmField
        public val cficColor: Int = ResourceUtils2.getThemeColor(ColorIds.bond_base_CFIC_color_black, ColorIds.bond_base_CFIC_color_white)
        @JvmField
        public val tpscColor: Int = ResourceUtils2.getThemeColor(ColorIds.bond_base_TPSC_color_black, ColorIds.bond_base_TPSC_color_white)
        @JvmField
        public val ccbgColor: Int = ResourceUtils2.getThemeColor(ColorIds.bond_base_CCBG_color_black, ColorIds.bond_base_CCBG_color_white)
        @JvmField
        public val patrColor: Int = ResourceUtils2.getThemeColor(ColorIds.bond_base_PATR_color_black, ColorIds.bond_base_PATR_color_white)
        @JvmField
        public val cctsColor: Int = ResourceUtils2.getThemeColor(ColorIds.bond_base_CCTS_color_black, ColorIds.bond_base_CCTS_color_white)
        @JvmField
        public val uedaColor: Int = ResourceUtils2.getThemeColor(ColorIds.bond_base_UEDA_color_black, ColorIds.bond_base_UEDA_color_white)
        // Default color for other codes
        @JvmField
        public val neutralTextColor: Int = ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white)

        /**
         * These getters follow the same pattern as the Names getters, but they return 0 instead of
         * null because the result is a non-null Int.
         */
        fun getCcbgColor(): Int {
            try {
                return ccbgColor
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
            }

            return 0
        }

        fun getCctsColor(): Int {
            try {
                return cctsColor
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
            }

            return 0
        }

        fun getCficColor(): Int {
            try {
                return cficColor
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
            }

            return 0
        }

        fun getPatrColor(): Int {
            try {
                return patrColor
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
            }

            return 0
        }

        /**
         * Used by fontColorForCode as the fallback for every code without its own entry.
         */
        fun getNeutralTextColor(): Int {
            try {
                return neutralTextColor
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
            }

            return 0
        }

        fun getTpscColor(): Int {
            try {
                return tpscColor
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
            }

            return 0
        }

        fun getUedaColor(): Int {
            try {
                return uedaColor
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG,e)
            }

            return 0
        }
    }

    /**
     * A const val is inlined where it is used, so declaring it last is harmless.
     */
    const val TAG = "com.selmetix.bondbase.util.BondBrokerHelper"
}
