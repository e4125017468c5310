/*
 * Holds one bond row of a broker quote list as strings that default to "--". Setters fill it, and
 * getters work out display text and View visibility flags each time they are read, since nothing
 * derived is cached. The tag getters all go through bondTagModel, which parses the stored bondTag
 * JSON on every access, so each visibility check parses it again. title feeds quoteAliasLabel
 * together with formatTerm, and the min and max volumes combine into volumeText. Getters and
 * setters that use try/catch log any Throwable through Logger with the class name and return a
 * fixed fallback value.
 */
package com.selmetix.bondmarketimpl.bbq.model

import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.selmetix.log.log1.Logger
import formatting.NumberFormatter
import app.config.NumberUtils2

class BondBrokerQuotesNameModel {
    /**
     * brokerName is the only public mutable field. The rest are private and set through setters,
     * and their "--" default is also the "no value" marker that title checks for.
     */
    var brokerName = "--"
    private var quoteName = "--"
    private var term = "--"
    private var shortName = "--"
    private var quoteAlias = "--"
    private var bondTag = "--"
    private var status = "--"
    private var code = "--"
    private var minVolume = "--"
    private var maxVolume = "--"
    /**
     * Prefers the alias over the short name. A blank alias is treated as "--", and an alias of
     * "--" (blank or unset) falls back to the short name, which is itself "--" when blank. For
     * example, alias "" and short name "ABC" give "ABC", while alias "XYZ" gives "XYZ" whatever
     * the short name is.
     */
    val title: String?
        get(){
            try{
                val shortName1 = if (quoteAlias.isBlank()) "--" else quoteAlias
                val shortName2 = if (shortName.isBlank()) "--" else shortName
                return if (shortName1 == "--") shortName2 else shortName1
            }catch (e: Throwable){
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
            }
            return null
        }

    /**
     * Joins the formatted term and the title with a slash, so term "90" and title "ABC" give
     * "90D/ABC".
     */
    val quoteAliasLabel: String?
        get() {
            try{
                return formatTerm(term) + "/" + title
            }catch (e: Throwable){
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
            }
            return null
        }

    /**
     * If fromJson throws, the error is logged and null is returned, which every tag visibility
     * getter below treats as no tag.
     */
    val bondTagModel: BondTag?
        get(){
            try{
                return GsonUtils.fromJson(bondTag, BondTag::class.java)
            }catch (e: Throwable){
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
            }
            return null
        }

    val tag1Visibility: Int
        get(){
            try{
                // When bondTagModel is null there is no tag, so this and the tag getters below
                // return GONE.
                return if (bondTagModel?.tag1?.let { it.length > 0 } == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }catch (e: Throwable){
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
            }
            return View.VISIBLE
        }

    /**
     * Shown only when bondType is non-empty and differs from the fixed literal.
     * generalBondVisibility below requires equality with the same literal, so at most one of the
     * two is VISIBLE, and both are GONE when bondType is null or empty.
     */
    val nonGeneralBondVisibility: Int
        get(){
            try{
                return if (bondTagModel?.bondType?.let { it.length > 0 && it != "一般债" } == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }catch (e: Throwable){
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
            }
            return View.VISIBLE
        }

    val generalBondVisibility: Int
        get(){
            try{
                return if (bondTagModel?.bondType?.let { it.length > 0 && it == "一般债" } == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }catch (e: Throwable){
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
            }
            return View.VISIBLE
        }

    /**
     * Driven by listMarketTag the same way tag1Visibility is driven by tag1.
     */
    val tag2Visibility: Int
        get(){
            try{
                return if (bondTagModel?.listMarketTag?.let { it.length > 0 } == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }catch (e: Throwable){
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
            }
            return View.VISIBLE
        }

    /**
     * Shown only when balloon equals the fixed literal exactly; a null tag or any other value
     * hides it.
     */
    val flag2Visibility: Int
        get(){
            try{
                return if (bondTagModel?.balloon == "是") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }catch (e: Throwable){
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
            }
            return View.VISIBLE
        }


    /**
     * Both volumes are parsed with 0 passed as the fallback. Equal volumes are shown once and
     * unequal ones as "min/max", so 100 and 100 give "100", and 100 and 200 give "100/200". When
     * neither is positive the result is null, so two zeroes give no text.
     */
    val volumeText: String?
        get(){
            try {
                val min = NumberUtils2.parseInt(minVolume, 0)
                val max = NumberUtils2.parseInt(maxVolume, 0)
                return if (min > 0 || max > 0) {
                    if (min == max) {
                        String.format("%d", min)
                    } else {
                        String.format("%d/%d", min, max)
                    }
                } else {
                    null
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel", e)
            }
            return null
        }
    /**
     * Shown only when status is exactly "1" and code is non-empty. Because code defaults to "--",
     * which is non-empty, a status of "1" with no code ever set still shows the flag.
     */
    val flagVisibility: Int
        get(){
            try{
                return  if( (status == "1" && code.length > 0)){
                    View.VISIBLE
                }
                else{
                    View.GONE
                }
            }catch (e: Throwable){
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
            }

            return View.VISIBLE
        }

    /**
     * The quote name is both the text form and the item id below, so two rows with the same quote
     * name get the same id.
     */
    override fun toString(): String {
        try{
            return quoteName
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
        }
        return ""
    }

    fun getItemId(): String? {
        try{
            return quoteName
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
        }
        return null
    }

    /**
     * The term is kept raw and is only turned into days or years by formatTerm when
     * quoteAliasLabel is read.
     */
    fun setTerm(term: String){
        try{
            this.term = term
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
        }
    }
    fun getTerm() = term

    /**
     * 详情: 对term取整
     * @param remainingTerm
     */
    fun formatTerm(remainingTerm: String): String? {
        // The parameter is copied into a local var so a successful format can overwrite it,
        // letting the single return below serve both outcomes.
        var remainingTerm = remainingTerm
        try{
            try {
                val remainingTermValue = NumberUtils2.parseFloat(remainingTerm)
                val timeDesc: String
                // Below 365 the value is truncated to whole days, so "90.7" gives "90D". From 365
                // up it is divided by 365 and formatted by NumberFormatter with 2 as its argument,
                // so "500" gives about 1.37 plus "Y". A result ending in "--" gets no "Y".
                timeDesc = if (remainingTermValue < 365) {
                    (remainingTermValue.toInt()).toString() + "D"
                } else {
                    val remainYear = NumberFormatter.formatNumber(remainingTermValue / 365, 2)
                    if (remainYear.endsWith("--")) {
                        remainYear
                    } else {
                        remainYear + "Y"
                    }
                }
                remainingTerm = timeDesc
            } catch (ignore: Exception) {
                // an unparsable term is returned unchanged
            }
        }catch (e: Throwable){
            // Exceptions are caught inside, so only a Throwable that is not an Exception reaches
            // here, and then null is returned instead of the term.
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
            return null
        }
        return remainingTerm
    }

    fun getQuoteName(): String? {
        try{
            return quoteName
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
        }
        return null
    }

    fun setQuoteName(quoteName: String) {
        try{
            this.quoteName = quoteName
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
        }
    }

    fun setQuoteAlias(quoteAlias: String) {
        try{
            this.quoteAlias = quoteAlias
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
        }
    }

    fun setShortName(shortName: String){
        try{
            this.shortName = shortName
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
        }
    }

    fun setStatus(status: String){
        try{
            this.status = status
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
        }
    }

    /**
     * Stores the raw JSON text, which is parsed only when bondTagModel is read, so malformed JSON
     * does not fail here.
     */
    fun setBondTagJson(bondTag: String){
        try{
            this.bondTag = bondTag
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
        }

    }
    /**
     * These fields are assigned directly by their setters, without the try/catch used above.
     */
    private var corporateRating = "--"
    private var bondRating = "--"
    private var isCrossMarket = "--"
    private var relationCode = "--"
    private var maturityGapDays = "--"
    private var maturityGapDaysSSE = "--"

    /** The issuer's rating, the bond's rating, whether it trades in several markets, its code there and the days to maturity (and on the SSE), as the BBQ tables fill them. */
    fun setCorporateRating(value: String) {
        corporateRating = value
    }

    fun getCorporateRating() = corporateRating

    fun setBondRating(value: String) {
        bondRating = value
    }

    fun getBondRating() = bondRating

    fun setIsCrossMarket(value: String) {
        isCrossMarket = value
    }

    fun setRelationCode(value: String) {
        relationCode = value
    }

    fun setMaturityGapDays(value: String) {
        maturityGapDays = value
    }

    fun setMaturityGapDaysSSE(value: String) {
        maturityGapDaysSSE = value
    }

    fun getCode() = code
    fun setCode(code: String){
        try{
            this.code = code
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
        }
    }

    /**
     * Stored as text and parsed only when volumeText is read.
     */
    fun setMinVolume(minVolume: String){
        try{
            this.minVolume = minVolume
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
        }
    }

    fun setMaxVolume(maxVolume: String){
        try{
            this.maxVolume = maxVolume
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel",e)
        }
    }

}
