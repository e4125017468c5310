/*
 * Fetches four debt penetration data sets for one windCode and publishes each one as its own typed
 * result. One subscription to IntelligentAnalysisOverviewQuery starts four HTTP requests. Each
 * request URL is built from the bond web server address, the current app language and the query's
 * windCode. Each response string is parsed with a Gson TypeToken into a list of its model type,
 * wrapped in its own output class and passed to dispatchResult. An empty body or a failure
 * callback sends the same wrapper holding null, so listeners treat null as "no data". No state is
 * kept between calls, and each request reads the server address and language again.
 */
package com.selmetix.bondf5impl.business

import android.text.TextUtils
import base.BaseBusiness
import com.google.gson.reflect.TypeToken
import com.selmetix.bondbase.util.BondHttpUtils
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.util.AppLanguageUtils
import app.config.JsonUtils2
import model.DebtPenetrationCashFlowLongModel
import model.DebtPenetrationCashFlowShortModel
import model.DebtPenetrationOverviewModel
import model.DebtPenetrationRemainingDayModel
import model.IntelligentAnalysisCashFlowLongOutModel
import melsarel.model.IntelligentAnalysisCashFlowShortOutModel
import melsarel.model.IntelligentAnalysisOverviewQuery
import melsarel.model.IntelligentAnalysisRemainingDayOutModel
import melsarel.model.PenetrationModelListInModel

/**
 * Has no fields, and its only subscription is registered in initBusiness; each query is handled on
 * its own.
 */
class BondF5IntelligentAnalysisPenetrationBusiness : BaseBusiness() {

    /**
     * Only registers the handler; no request is made until a query arrives. The outer try covers
     * registration, and the inner try covers each handled query.
     */
    override fun initBusiness() {
        try {
            // One query triggers all four penetration requests
            subscribe(IntelligentAnalysisOverviewQuery::class.java) { query ->
                try {
                    //摘要
                    requestOverviewData(query.windCode)
                    //剩余天数满足天数
                    requestRemainingDayData(query.windCode)
                    //现金流短期
                    requestCashFlowShortData(query.windCode)
                    //现金流长期
                    requestCashFlowLongData(query.windCode)
                } catch (e: Throwable) {
                    // Each request method catches its own Throwables, so this only logs what
                    // escapes them, under a tag naming this lambda.
                    Logger.getInstance()
                        .tryCatchLog("com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisPenetrationBusiness\$initBusiness\$1", e)
                }
            }
        } catch (e: Throwable) {
            // Logs under the bare class name if registering the subscription throws.
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisPenetrationBusiness", e)
        }
    }

    /**
     * 摘要
     * **/
    private fun requestOverviewData(windCode: String) {
        try {
            // Fixed issuer=0 and cashFlow=1 flags go with every request in this class; windCode is
            // inserted as given.
            val url = "${ServerConfig.getInstance().getServerAddress(ServerConfig.BOND_WEB_SERVER)}/Wind.BondData.Web/api" +
                    "/debtPenetration/get_debtOverview?lan=${AppLanguageUtils.getLanguage()}&windCode=${windCode}&issuer=0&cashFlow=1"
            // The first lambda receives the response text and the second runs on failure; both end
            // in a dispatch of the same output class.
            BondHttpUtils.request(url, "", { response ->
                try {
                    // TextUtils.isEmpty is true for null as well as zero-length text, so a missing
                    // body takes the null branch and never reaches the parser.
                    if (!TextUtils.isEmpty(response)) {
                        // The anonymous TypeToken subclass keeps the full generic
                        // List<DebtPenetrationOverviewModel> type at runtime, which Gson needs to
                        // build elements of that class rather than untyped maps.
                        val jsonResult = JsonUtils2.fromJson<List<DebtPenetrationOverviewModel>>(response, object : TypeToken<List<DebtPenetrationOverviewModel>>() {})
                        // Overview results go out under PenetrationModelListInModel, not an
                        // IntelligentAnalysis…OutModel like the other three, so listeners must
                        // subscribe to this class.
                        dispatchResult(PenetrationModelListInModel::class.java, PenetrationModelListInModel(jsonResult))
                    } else {
                        dispatchResult(PenetrationModelListInModel::class.java, PenetrationModelListInModel(null))
                    }
                } catch (e: Throwable) {
                    // If parsing or dispatching throws, the error is logged and no result of any
                    // kind is dispatched for this request.
                    Logger.getInstance()
                        .tryCatchLog("com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisPenetrationBusiness\$requestOverviewData\$1", e)
                }
            }, {
                try {
                    // A failed request looks the same to listeners as an empty response: the
                    // wrapper carries null.
                    dispatchResult(PenetrationModelListInModel::class.java, PenetrationModelListInModel(null))
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisPenetrationBusiness\$requestOverviewData\$2", e)
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisPenetrationBusiness", e)
        }
    }

    /***剩余天数满足天数，每个单独一个接口**/
    private fun requestRemainingDayData(windCode: String) {
        try {
            // Same flags as the overview plus over=0, which the two cash-flow requests also send.
            val url = "${ServerConfig.getInstance().getServerAddress(ServerConfig.BOND_WEB_SERVER)}/Wind.BondData.Web/api/debtPenetration" +
                    "/get_debtPeriod?lan=${AppLanguageUtils.getLanguage()}&windCode=${windCode}&issuer=0&cashFlow=1&over=0"
            BondHttpUtils.request(url, "", { response ->
                try {
                    if (!TextUtils.isEmpty(response)) {
                        // Parsed into DebtPenetrationRemainingDayModel elements; a JSON body that
                        // is not an array makes this throw, and the catch below then logs it.
                        val jsonResult = JsonUtils2.fromJson<List<DebtPenetrationRemainingDayModel>>(response, object : TypeToken<List<DebtPenetrationRemainingDayModel>>() {})
                        // Remaining-day results have their own output class, so they never reach
                        // the overview listeners.
                        dispatchResult(IntelligentAnalysisRemainingDayOutModel::class.java, IntelligentAnalysisRemainingDayOutModel(jsonResult))
                    } else {
                        dispatchResult(IntelligentAnalysisRemainingDayOutModel::class.java, IntelligentAnalysisRemainingDayOutModel(null))
                    }
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisPenetrationBusiness\$requestRemainingDayData\$1", e)
                }
            }, {
                try {
                    // Failure sends the wrapper with null, the same as the empty-body branch
                    // above.
                    dispatchResult(IntelligentAnalysisRemainingDayOutModel::class.java, IntelligentAnalysisRemainingDayOutModel(null))
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisPenetrationBusiness\$requestRemainingDayData\$2", e)
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisPenetrationBusiness", e)
        }
    }

    /**
     * 现金流短期
     * **/
    private fun requestCashFlowShortData(windCode: String) {
        try {
            // Uses the same endpoint as requestCashFlowLongData, and the only difference in the
            // URL is type=0 here versus type=1 there.
            val url = "${ServerConfig.getInstance().getServerAddress(ServerConfig.BOND_WEB_SERVER)}/Wind.BondData.Web/api" +
                    "/debtPenetration/get_cashFlow?lan=${AppLanguageUtils.getLanguage()}&windCode=${windCode}&issuer=0&cashFlow=1&type=0&over=0"
            BondHttpUtils.request(url, "", { response ->
                try {
                    if (!TextUtils.isEmpty(response)) {
                        // Short-term rows are parsed into DebtPenetrationCashFlowShortModel, which
                        // keeps them apart from the long-term list even though the endpoint is
                        // shared.
                        val jsonResult = JsonUtils2.fromJson<List<DebtPenetrationCashFlowShortModel>>(response, object : TypeToken<List<DebtPenetrationCashFlowShortModel>>() {})
                        // Dispatched under IntelligentAnalysisCashFlowShortOutModel, which lets a
                        // listener tell this result from the type=1 result.
                        dispatchResult(IntelligentAnalysisCashFlowShortOutModel::class.java, IntelligentAnalysisCashFlowShortOutModel(jsonResult))
                    } else {
                        dispatchResult(IntelligentAnalysisCashFlowShortOutModel::class.java, IntelligentAnalysisCashFlowShortOutModel(null))
                    }
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisPenetrationBusiness\$requestCashFlowShortData\$1", e)
                }
            }, {
                try {
                    // The null wrapper here marks a failed short-term request.
                    dispatchResult(IntelligentAnalysisCashFlowShortOutModel::class.java, IntelligentAnalysisCashFlowShortOutModel(null))
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisPenetrationBusiness\$requestCashFlowShortData\$2", e)
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisPenetrationBusiness", e)
        }
    }

    /**
     * 现金流长期
     * **/
    private fun requestCashFlowLongData(windCode: String) {
        try {
            // type=1 picks the long-term series from the endpoint that requestCashFlowShortData
            // also calls.
            val url = "${ServerConfig.getInstance().getServerAddress(ServerConfig.BOND_WEB_SERVER)}/Wind.BondData.Web/api" +
                    "/debtPenetration/get_cashFlow?lan=${AppLanguageUtils.getLanguage()}&windCode=${windCode}&issuer=0&cashFlow=1&type=1&over=0"
            BondHttpUtils.request(url, "", { response ->
                try {
                    if (!TextUtils.isEmpty(response)) {
                        // Parsed into DebtPenetrationCashFlowLongModel; with an empty list the
                        // wrapper still carries a non-null value.
                        val jsonResult = JsonUtils2.fromJson<List<DebtPenetrationCashFlowLongModel>>(response, object : TypeToken<List<DebtPenetrationCashFlowLongModel>>() {})
                        // Listeners for IntelligentAnalysisCashFlowLongOutModel receive only this
                        // long-term result.
                        dispatchResult(IntelligentAnalysisCashFlowLongOutModel::class.java, IntelligentAnalysisCashFlowLongOutModel(jsonResult))
                    } else {
                        dispatchResult(IntelligentAnalysisCashFlowLongOutModel::class.java, IntelligentAnalysisCashFlowLongOutModel(null))
                    }
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisPenetrationBusiness\$requestCashFlowLongData\$1", e)
                }
            }, {
                try {
                    // On failure the long-term listeners get a null list, as they do for an empty
                    // body.
                    dispatchResult(IntelligentAnalysisCashFlowLongOutModel::class.java, IntelligentAnalysisCashFlowLongOutModel(null))
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisPenetrationBusiness\$requestCashFlowLongData\$2", e)
                }
            })
        } catch (e: Throwable) {
            // Catches errors thrown while building the URL or starting the request, logged under
            // the class name like the other request methods.
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisPenetrationBusiness", e)
        }
    }
}
