/*
 * Holds one bond issuer's summary for display: counts of its listed, tradable and traded bonds,
 * its total deal count, short name, enterprise type and rating, plus status, remark, opportunity
 * and related-bond lists. fillFromRecord reads the scalar fields from a single quote record, using
 * a map from field name to column index to locate each value. Every accessor wraps plain field
 * access in try/catch and, on a caught Throwable, logs it under the class name and falls back to 0
 * or null.
 */
package windinfo.android.bussiness.stockpopularity.model

import app.config.ResourceUtils2
import app.ids.StringRes2
import com.selmetix.log.log1.Logger
import util.NumberFormatter

/**
 * 发行人信息
 */
class IssuerInfo {
    /**
     * Counts default to 0 and stay 0 until fillFromRecord finds their key in the index map; a
     * getter whose catch runs also returns 0, which looks the same as a real zero.
     */
    var listedCodeCount: Int = 0//挂牌中债券个数
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e)};return 0}
        set(value) {try{field = value}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e) }}
    var tradingCodeCount: Int = 0//可交易债券个数
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e)};return 0}
        set(value) {try{field = value}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e) }}
    var dealedCodeCount: Int = 0//有成交的债券个数
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e)};return 0}
        set(value) {try{field = value}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e) }}
    var issuerDealedCount: Int = 0//该发行人全部债券总成交笔数
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e)};return 0}
        set(value) {try{field = value}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e) }}
    /**
     * String fields start as an empty string, but the getter's fallback on a caught Throwable is
     * null, so callers should handle both.
     */
    var issuerShortName: String? = ""//发行人
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e)};return null}
        set(value) {try{field = value}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e) }}
    var corpNature: String? = ""//企业性质
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e)};return null}
        set(value) {try{field = value}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e) }}
    var corporateRating: String? = ""//发行人企业评级
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e)};return null}
        set(value) {try{field = value}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e) }}

    /**
     * 发行人基本信息
     */
    fun fillFromRecord(latestRecord: List<String?>, dic: HashMap<String, Int>?) {
        try{
        // Without an index map nothing is assigned and all fields keep their current values.
        if (dic == null) return

        // Each key is optional, and an absent key skips that field. A present key whose index
        // exceeds the record's size throws, and the outer catch logs it, so fields assigned before
        // that point stay updated and the rest stay untouched.
        dic["IssuerListShortName"]?.let { issuerShortName = latestRecord[it] ?:"" }
        dic["isListedCodeCount"]?.let { listedCodeCount =  NumberFormatter.parseInt(latestRecord[it])}
        dic["isTradingCodeCount"]?.let { tradingCodeCount =  NumberFormatter.parseInt(latestRecord[it])}
        dic["isDealedCodeCount"]?.let { dealedCodeCount =  NumberFormatter.parseInt(latestRecord[it])}
        dic["IssuerDealedCount"]?.let { issuerDealedCount =  NumberFormatter.parseInt(latestRecord[it])}
        // Enterprise type codes become localized text: for example a cell of "2" yields the
        // nw_LocalSOEs string, while null, empty or any code outside 1–4 falls to nw_Others; the
        // trailing elvis also uses nw_Others if the lookup returns null.
        dic["CorpNature"]?.let { corpNature =  when(latestRecord[it]){
            "1"->ResourceUtils2.getString(StringRes2.nw_CentralSOEs)
            "2"->ResourceUtils2.getString(StringRes2.nw_LocalSOEs)
            "3"->ResourceUtils2.getString(StringRes2.nw_PrivateEnterprises)
            "4"->ResourceUtils2.getString(StringRes2.nw_Sino_foreignJointVenture)
            else-> ResourceUtils2.getString(StringRes2.nw_Others)
        }?:ResourceUtils2.getString(StringRes2.nw_Others) }
        // The rating is taken verbatim, with a null cell becoming an empty string.
        dic["CorporateRatingV1"]?.let { corporateRating =  latestRecord[it] ?:  "" }
        }catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e)}
    }

    /**
     * fillFromRecord never assigns statusText or remarkText, so they stay empty until set
     * directly.
     */
    var statusText: String? = ""
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e)};return null}
        set(value) {try{field = value}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e) }}
    var remarkText: String? = ""
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e)};return null}
        set(value) {try{field = value}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e) }}
    /**
     * Both lists start empty and fillFromRecord does not populate them; the getter yields null
     * only when its catch runs.
     */
    var investmentOpportunities: List<InvestmentOpportunityModel>? = ArrayList()//投资机会
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e)};return null}
        set(value) {try{field = value}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e) }}
    var relatedBonds: List<RelatedBondModel>? = ArrayList()//相关债券列表
        get() {try{return field}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e)};return null}
        set(value) {try{field = value}catch (e:Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.model.IssuerInfo",e) }}
}
