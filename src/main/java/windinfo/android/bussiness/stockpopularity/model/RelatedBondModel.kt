/*
 * Represents one bond listed under an issuer, holding its code, name, term, yield quotes and
 * coupon rate as strings. fillFromRecord copies those values out of a quote record whose columns
 * are located through a map from field name to index, and returns the same instance. Apart from
 * windCode, each property's accessors log a caught Throwable under the class name and fall back to
 * null.
 */
package windinfo.android.bussiness.stockpopularity.model

import com.selmetix.log.log1.Logger

/**
 * 发行人信息--相关债券
 */
class RelatedBondModel {
    /**
     * windCode uses default accessors, so unlike the other properties it has no logging fallback.
     */
    var windCode: String? = ""
    var bondName: String? = ""
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.RelatedBondModel",e)};return null}
        set(value) {try{field = value}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.RelatedBondModel",e) }}
    var termNote: String? = ""
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.RelatedBondModel",e)};return null}
        set(value) {try{field = value}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.RelatedBondModel",e) }}
    var yieldRate: String? = ""
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.RelatedBondModel",e)};return null}
        set(value) {try{field = value}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.RelatedBondModel",e) }}
    var yieldRateBid: String? = ""
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.RelatedBondModel",e)};return null}
        set(value) {try{field = value}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.RelatedBondModel",e) }}
    var yieldRateOfr: String? = ""
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.RelatedBondModel",e)};return null}
        set(value) {try{field = value}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.RelatedBondModel",e) }}
    var couponRate: String? = ""
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.RelatedBondModel",e)};return null}
        set(value) {try{field = value}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.RelatedBondModel",e) }}

    /**
     * 构建债券实体
     * @param latestRecord 按照目标字段列表获取的一条行情记录
     */
    fun fillFromRecord(latestRecord: MutableList<String?>, dic: HashMap<String, Int>?): RelatedBondModel? {
        try{
        // A null map assigns nothing yet still counts as success and returns this unchanged.
        if (dic == null) return this

        // Null cells become empty strings, and an absent key leaves that field as it was. Example:
        // the map {BondName=1} with the record ["a", "b"] sets bondName to "b" and touches nothing
        // else.
        dic["WindCode"]?.let { windCode = latestRecord[it]?:"" }
        dic["BondName"]?.let { bondName = latestRecord[it]?:"" }
        dic["TermNote"]?.let { termNote = latestRecord[it]?:"" }
        dic["YieldRate"]?.let { yieldRate = latestRecord[it]?:"" }
        dic["YieldRateValuebid"]?.let { yieldRateBid = latestRecord[it]?:"" }
        dic["YieldRateValueofr"]?.let { yieldRateOfr = latestRecord[it]?:"" }
        dic["CouponRate"]?.let { couponRate = latestRecord[it]?:"" }
        }catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.RelatedBondModel",e);return null }
        // Reached only when no exception occurred; an index past the record's end makes the catch
        // return null instead, though fields filled before the failure keep their new values.
        return this
    }
}
