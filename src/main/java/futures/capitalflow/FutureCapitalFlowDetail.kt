/*
 * Holds one capital-flow row as a set of nullable strings. Each value is a public @JvmField, so
 * Java code can read and write it directly. Most values also have explicit get and set methods.
 * Each of those methods wraps a single read or write in a try/catch that sends any Throwable to
 * Logger under one fixed model tag. Nothing here parses, checks or formats the values, so callers
 * must parse any numbers themselves.
 */
package futures.capitalflow

import com.selmetix.log.log1.Logger

class FutureCapitalFlowDetail {
    /**
     * Every value stays exactly as it was set, and null means it was never set. No field depends
     * on another, so the order of the setter calls does not matter.
     */
    @JvmField
    var code: String? = null
    @JvmField
    var name: String? = null
    @JvmField
    var netInflow: String? = null
    @JvmField
    var changeRate: String? = null
    @JvmField
    var latestPrice: String? = null
    @JvmField
    var mainInflow: String? = null
    @JvmField
    var mainOutflow: String? = null
    @JvmField
    var netAmount: String? = null
    @JvmField
    var extra: String? = null
    @JvmField
    var turnover: String? = null
    @JvmField
    var date: String? = null
    /** The change of netInflow against the row before (the seasonal page's capital flow rows). */
    @JvmField
    var netInflowChange: String? = null

    /**
     * Returns the field unchanged, so the caller gets back exactly the last string it stored. If
     * the catch branch runs, the failure is logged and the method falls through to null, which
     * callers cannot tell apart from an unset date.
     */
    fun getDate(): String? {
        try {
            return date
        }catch (throwable:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.model.FutureCapitalFlowDetailModel", throwable)
        }
        return null
    }

    /**
     * Works like getDate. Code is one of the fields with both a getter and a setter, while name,
     * changeRate, mainOutflow and extra can only be read through their public fields.
     */
    fun getCode(): String? {
        try {
            return code
        }catch (throwable:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.model.FutureCapitalFlowDetailModel", throwable)
        }
        return null
    }

    fun getNetAmount(): String? {
        try {
            return netAmount
        }catch (throwable:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.model.FutureCapitalFlowDetailModel", throwable)
        }
        return null
    }

    fun getMainInflow(): String? {
        try {
            return mainInflow
        }catch (throwable:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.model.FutureCapitalFlowDetailModel", throwable)
        }
        return null
    }

    fun getLatestPrice(): String? {
        try {
            return latestPrice
        }catch (throwable:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.model.FutureCapitalFlowDetailModel", throwable)
        }
        return null
    }

    /**
     * Returns netInflow exactly as set, with no sign handling or number conversion. A value such
     * as "-1.2" stays a string for the caller to parse.
     */
    fun getNetInflow(): String? {
        try {
            return netInflow
        }catch (throwable:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.model.FutureCapitalFlowDetailModel", throwable)
        }
        return null
    }

    fun getTurnover(): String? {
        try {
            return turnover
        }catch (throwable:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.model.FutureCapitalFlowDetailModel", throwable)
        }
        return null
    }

    /**
     * Writes the field directly. On a logged failure the previous value stays in place and nothing
     * is thrown, so the caller gets no signal that the write failed.
     */
    fun setDate(date: String?) {
        try {
            this.date = date
        }catch (throwable:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.model.FutureCapitalFlowDetailModel", throwable)
        }
    }

    /**
     * mainOutflow has a setter but no getter method, so it is read through the field.
     * netInflowChange has neither a setter nor a getter and is only reachable as a field.
     */
    fun setMainOutflow(mainOutflow: String?) {
        try {
            this.mainOutflow = mainOutflow
        }catch (throwable:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.model.FutureCapitalFlowDetailModel", throwable)
        }
    }

    fun setCode(code: String?) {
        try {
            this.code = code
        }catch (throwable:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.model.FutureCapitalFlowDetailModel", throwable)
        }
    }

    fun setNetAmount(netAmount: String?) {
        try {
            this.netAmount = netAmount
        }catch (throwable:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.model.FutureCapitalFlowDetailModel", throwable)
        }
    }

    fun setMainInflow(mainInflow: String?) {
        try {
            this.mainInflow = mainInflow
        }catch (throwable:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.model.FutureCapitalFlowDetailModel", throwable)
        }
    }

    fun setLatestPrice(latestPrice: String?) {
        try {
            this.latestPrice = latestPrice
        }catch (throwable:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.model.FutureCapitalFlowDetailModel", throwable)
        }
    }

    fun setNetInflow(netInflow: String?) {
        try {
            this.netInflow = netInflow
        }catch (throwable:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.model.FutureCapitalFlowDetailModel", throwable)
        }
    }

    fun setTurnover(turnover: String?) {
        try {
            this.turnover = turnover
        }catch (throwable:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.model.FutureCapitalFlowDetailModel", throwable)
        }
    }

    /**
     * Like the other setters, this accepts null and stores it as is. Calling it with null clears
     * any earlier name.
     */
    fun setName(name: String?) {
        try {
            this.name = name
        }catch (throwable:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.model.FutureCapitalFlowDetailModel", throwable)
        }
    }

    fun setChangeRate(changeRate: String?) {
        try {
            this.changeRate = changeRate
        }catch (throwable:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.model.FutureCapitalFlowDetailModel", throwable)
        }
    }

    /**
     * Stores extra with no validation. Its meaning comes entirely from whoever writes and reads
     * it.
     */
    fun setExtra(extra: String?) {
        try {
            this.extra = extra
        }catch (throwable:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.model.FutureCapitalFlowDetailModel", throwable)
        }
    }
}
