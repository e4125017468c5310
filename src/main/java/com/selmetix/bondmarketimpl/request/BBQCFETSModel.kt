/*
 * Holds one bond quote row as strings, filled through the constructor or setters, and writes a
 * caller-chosen subset of it to JSON through toJSONObject for the IData interface. Most getters
 * return fields unchanged. A few derive values: getCnbdOrCsi picks a valuation yield by
 * permission, getFormatDateTime reduces issueDateTime to a time of day, getRemainTermNumber parses
 * remainingTerm, and the private mul100, guarded by isValidValue, scales minusYieldPre for the
 * JSON output. Every method catches Throwable and logs it through Logger; value-returning ones
 * then fall back to null, 0.0 or false.
 */
package com.selmetix.bondmarketimpl.request

import android.text.TextUtils

import base.data.IData

import com.selmetix.bondbase.permission.BondPermissionManager
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger

import app.config.DateFormatProvider
import app.config.NumberUtils2
import rights.AppUtil

import org.json.JSONObject

/**
 * Every field defaults to an empty string and is mutable only through the setters, so a
 * default-constructed row is all empty until filled; derived getters read the fields at call time
 * and always reflect the latest writes.
 */
class BBQCFETSModel(
        private var windCode: String = "",
        private var bondName: String = "",
        private var remainingTerm: String = "",
        private var termNote: String = "",
        private var yieldRate: String = "",
        private var yieldRateBP: String = "",
        private var minusYieldPre: String = "",
        private var yieldRateBid: String = "",
        private var yieldRateOfr: String = "",
        private var yieldCnbd: String = "",
        private var yieldCsi: String = "",
        private var typeCNBD: String = "",
        private var volume: String = "",
        private var issueDateTime: String = ""
) : IData {
    /**
     * Accepts zero outright, rejects any nonzero value with magnitude below 1e-30 or above 1e30,
     * and rejects exactly -1.0E8f and Float.MIN_VALUE. For example, 0f passes, 1e-31f fails, 3.5f
     * passes and -1.0E8f fails.
     */
    private fun isValidValue(value: Float): Boolean {
        try {
            if (value != 0f) {
                // The outer zero check matters: without it, 0f would fall under the 1e-30 bound
                // and be rejected.
                if (Math.abs(value) < 1e-30) {
                    return false
                }
                if (Math.abs(value) > 1e30) {
                    return false
                }
            }
            return value != -1.0E8f && value != Float.MIN_VALUE
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
        return false
    }

    // Multiplies the value by 100, "0.00" when it is not a valid number
    private fun mul100(value: String): String? {
        try {
            // The result is Float.toString output, not fixed to two decimals: a value parsed as
            // 0.05f gives "5.0", and 1.0E7f gives "1.0E9" in scientific notation.
            val f = NumberUtils2.parseFloat(value)
            if (isValidValue(f)) {
                return (f * 100).toString()
            }
            return "0.00"

        } catch (e: Exception) {
            return "0.00"
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
        return null
    }

    fun getBondName(): String? {
        try {
            return bondName

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
        return null
    }

    /**
     * With both permissions it prefers yieldCnbd unless that is empty or "--", and otherwise falls
     * back to yieldCsi. With only one permission it returns that source's yield as is, even if
     * empty. With neither it returns "--". Example: both permissions, yieldCnbd "--" and yieldCsi
     * "2.35" give "2.35".
     */
    fun getCnbdOrCsi(): String? {
        try {
            // typeCNBD that is empty or does not parse as an Int counts as no CNBD permission.
            val hasCnbd = typeCNBD.toIntOrNull()?.let { BondPermissionManager.hasCnbdPermission(it) } ?: false
            if (hasCnbd && AppUtil.hasCsiValuationPermission()) {
                return if (!TextUtils.isEmpty(yieldCnbd) && yieldCnbd != "--") yieldCnbd
                else yieldCsi

            } else if (hasCnbd) return yieldCnbd
            else if (AppUtil.hasCsiValuationPermission()) return yieldCsi
            else return "--"

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
        return null
    }

    /**
     * Parses issueDateTime with the pattern yyyyMMddHHmmss and re-formats it as HH:mm:ss, keeping
     * only the time of day; a value ending in 093015 gives "09:30:15".
     */
    fun getFormatDateTime(): String? {
        try {
            try {
                val sdf = DateFormatProvider.getInstance().getDateFormat("yyyyMMddHHmmss")
                val sdfNew = DateFormatProvider.getInstance().getDateFormat("HH:mm:ss")
                val date = sdf.parse(issueDateTime)
                // A null parse result also yields "--", the same placeholder the other methods use
                // for missing values.
                if (date != null) {
                    return sdfNew.format(date)
                } else {
                    return "--"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return "--"
            }

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
        return null
    }

    fun getIssueDateTime(): String? {
        try {
            return issueDateTime

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
        return null
    }

    fun getMinusYieldPre(): String? {
        try {
            return minusYieldPre

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
        return null
    }

    fun getRemainTermNumber(): Double {
        try {
            return try {
                remainingTerm.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                0.0
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
        return 0.0
    }

    /**
     * Returns the raw text; use getRemainTermNumber when a numeric value is needed.
     */
    fun getRemainingTerm(): String? {
        try {
            return remainingTerm

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
        return null
    }

    fun getTermNote(): String? {
        try {
            return termNote

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
        return null
    }

    fun getTypeCNBD(): String? {
        try {
            return typeCNBD

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
        return null
    }

    fun getVolume(): String? {
        try {
            return volume

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
        return null
    }

    fun getWindCode(): String? {
        try {
            return windCode

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
        return null
    }

    fun getYieldCnbd(): String? {
        try {
            return yieldCnbd

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
        return null
    }

    fun getYieldCsi(): String? {
        try {
            return yieldCsi

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
        return null
    }

    fun getYieldRate(): String? {
        try {
            return yieldRate

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
        return null
    }

    fun getYieldRateBP(): String? {
        try {
            return yieldRateBP

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
        return null
    }

    fun getYieldRateBid(): String? {
        try {
            return yieldRateBid

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
        return null
    }

    fun getYieldRateOfr(): String? {
        try {
            return yieldRateOfr

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
        return null
    }

    /**
     * Setters store the argument without validation; its format matters only to the derived
     * getters and to toJSONObject.
     */
    fun setBondName(bondName: String) {
        try {
            this.bondName = bondName

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
    }

    /**
     * Must be in yyyyMMddHHmmss form for getFormatDateTime to produce a time instead of "--".
     */
    fun setIssueDateTime(issueDateTime: String) {
        try {
            this.issueDateTime = issueDateTime

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
    }

    /**
     * toJSONObject emits this value scaled by 100 through mul100, not as stored.
     */
    fun setMinusYieldPre(minusYieldPre: String) {
        try {
            this.minusYieldPre = minusYieldPre

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
    }

    /**
     * Must be numeric text for getRemainTermNumber to return something other than 0.0.
     */
    fun setRemainingTerm(remainingTerm: String) {
        try {
            this.remainingTerm = remainingTerm

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
    }

    fun setTermNote(termNote: String) {
        try {
            this.termNote = termNote

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
    }

    /**
     * Must parse as an Int for getCnbdOrCsi to consult the CNBD permission at all.
     */
    fun setTypeCNBD(typeCNBD: String) {
        try {
            this.typeCNBD = typeCNBD

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
    }

    fun setVolume(volume: String) {
        try {
            this.volume = volume

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
    }

    fun setWindCode(windCode: String) {
        try {
            this.windCode = windCode

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
    }

    fun setYieldCnbd(yieldCnbd: String) {
        try {
            this.yieldCnbd = yieldCnbd

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
    }

    fun setYieldCsi(yieldCsi: String) {
        try {
            this.yieldCsi = yieldCsi

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
    }

    fun setYieldRate(yieldRate: String) {
        try {
            this.yieldRate = yieldRate

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
    }

    fun setYieldRateBP(yieldRateBP: String) {
        try {
            this.yieldRateBP = yieldRateBP

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
    }

    fun setYieldRateBid(yieldRateBid: String) {
        try {
            this.yieldRateBid = yieldRateBid

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
    }

    fun setYieldRateOfr(yieldRateOfr: String) {
        try {
            this.yieldRateOfr = yieldRateOfr

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
    }

    // Puts the value of each requested field id into the result
    override fun toJSONObject(returnShortArray: ShortArray): JSONObject? {
        // An empty id array yields an empty object. Ids not matched below are skipped silently,
        // and a repeated id rewrites the same key with the same value.
        try {
            val json = JSONObject()
            for (i in returnShortArray) {
                when (i) {
                    // Only ids 4550 and 4552 map to named keys ("code", "name"); every other id
                    // uses its decimal text as the key. For example, ids [4552, 4701] give
                    // {"name": bondName, "4701": yieldRate}.
                    4550.toShort() -> {
                        json.put("code", windCode)
                    }
                    4552.toShort() -> {
                        json.put("name", bondName)
                    }
                    4563.toShort() -> {
                        json.put(i.toString(), termNote)

                    }
                    4565.toShort() -> {
                        json.put(i.toString(), remainingTerm)
                    }
                    4701.toShort() -> {
                        json.put(i.toString(), yieldRate)
                    }
                    4752.toShort() -> {
                        json.put(i.toString(), yieldRateBP)
                    }
                    4768.toShort() -> {
                        // The only transformed output: minusYieldPre is scaled through mul100, so
                        // an unparsable or out-of-range value becomes "0.00". All other fields go
                        // out unchanged.
                        json.put(i.toString(), mul100(minusYieldPre))
                    }
                    4710.toShort() -> {
                        json.put(i.toString(), yieldRateBid)
                    }
                    4703.toShort() -> {
                        json.put(i.toString(), yieldRateOfr)
                    }
                    4733.toShort() -> {
                        json.put(i.toString(), volume)
                    }
                    4555.toShort() -> {
                        json.put(i.toString(), yieldCnbd)
                    }
                    4556.toShort() -> {
                        json.put(i.toString(), yieldCsi)
                    }
                    4597.toShort() -> {
                        json.put(i.toString(), typeCNBD)
                    }
                    4723.toShort() -> {
                        json.put(i.toString(), issueDateTime)
                    }

                }
            }
            // Runs on every call, recomputing mul100 whether or not id 4768 was requested.
            LogHelper.d("-------tag", "$bondName ${mul100(minusYieldPre)}")
            return json

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.request.BBQCFETSModel", e)
        }
        return null
    }

}
