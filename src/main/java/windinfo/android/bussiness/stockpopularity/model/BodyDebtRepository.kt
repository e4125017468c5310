/*
 * Fetches issuer-level bond data for one issuer id and hands the results to caller-supplied
 * callback interfaces. Three methods build a SqlInput with an IssuerId condition, a language
 * condition and a fixed set of return field ids, then pass it to the inherited sendRequest
 * together with a request id and a service name. The fourth method sends a WSS command string
 * through SkyFund.sendCommand instead. Each success handler converts rows into models and calls
 * the loaded method once, even for a null or empty response, while transport failures go only to
 * onError. The class declares no fields, so nothing here links one request to another.
 */
package windinfo.android.bussiness.stockpopularity.model

import com.selmetix.log.log1.LogHelper
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import com.selmetix.sky.protocol.processor.IRequestCall
import com.selmetix.util.AppLanguageUtils
import app.config.JsonUtils2
import app.config.ListUtils
import app.config.ResourceUtils2
import app.ids.StringRes2
import skydata.SkyResult
import format.NumberFormatter
import windinfo.android.f5.net.bbq.network.FieldInEntity
import windinfo.android.f5.net.bbq.network.SqlInput
import windinfo.android.f5.view.bond.BBQBondRepository

class BodyDebtRepository : BBQBondRepository() {


    /**
     * Loads investment opportunity rows for issuerId and decodes each row into an
     * InvestmentOpportunityModel; callers get an empty list when the response is null or has no
     * rows.
     */
    fun requestInvestmentOpportunities(issuerId: String, callBack: InvestmentOpportunityCallback) {
        val sqlInput = SqlInput();
        sqlInput.Orders = ArrayList();
        sqlInput.Conditions = ArrayList();

        val conditions1 = FieldInEntity()
        conditions1.fieldName = "IssuerId";
        conditions1.operator = 0;
        ListUtils.add(conditions1.values, issuerId)
        ListUtils.add(sqlInput.Conditions, conditions1)

        val conditions = FieldInEntity()
        conditions.fieldName = "Language";
        conditions.operator = 0;
        // The language value is "2" when the app runs in English and "1" otherwise; the same
        // expression is used in the other SqlInput queries.
        ListUtils.add(conditions.values, if (AppLanguageUtils.isEnglish()) "2" else "1")
        ListUtils.add(sqlInput.Conditions, conditions)

        sqlInput.returnField = shortArrayOf(
            4781,
            4726,
            4723,
            4550,
            4552,
            4701,
            4737
        )

        sendRequest(
            35, "HotBond.Android_BOND_REQ.NoHQ",
            sqlInput,
            object : IRequestCall<SkyFund.DebtCloudResponse> {
                override fun call(t: SkyFund.DebtCloudResponse?) {
                    val list = ArrayList<InvestmentOpportunityModel>()
                    if (t != null) {
                        LogHelper.d("BodyDebt", "requestIssuer call：" + JsonUtils2.toJson(t.result))
                        if (!ListUtils.isEmpty(t.result)) {
                            for (o in t.result) {
                                val model = InvestmentOpportunityModel()
                                // Column names for decode come from sorting the nameList entries
                                // by their mapped values and keeping the keys, so {"B":1,"A":0}
                                // yields ["A","B"]; this is recomputed for each row. The cast to
                                // List<String?> is unchecked, so a row of another element type
                                // fails only when its elements are read.
                                list += model.decode(o as List<String?>, t.nameList.entries.sortedBy { it.value }.map { it.key })
                            }
                        }
                    }
                    // Reached on every success path, with or without rows.
                    callBack.onOpportunitiesLoaded(list)
                }

                // On a request error only onError fires, and onOpportunitiesLoaded is not called.
                override fun error(errorCode: Int, serialNum: Int) {
                    callBack.onError()
                    LogHelper.e("BodyDebt", "requestIssuer--serialNum：" + serialNum + "--code：" + errorCode)
                }
            }
        )
    }

    /**
     * Only the first result row fills the IssuerInfo; any further rows are ignored, and a blank
     * IssuerInfo is delivered when no rows come back.
     */
    fun requestIssuer(issuerId: String, callBack: IssuerCallback) {
        val input = SqlInput()
        // 排序方式
        input.Orders = ArrayList()
        // 条件AND
        input.Conditions = ArrayList()
        //发行人代码
        val conditions1 = FieldInEntity()
        conditions1.fieldName = "IssuerId";
        conditions1.operator = 0;
        ListUtils.add(conditions1.values, issuerId)
        ListUtils.add(input.Conditions, conditions1)
        // 请求中文/英文
        val conditions = FieldInEntity()
        conditions.fieldName = "Language";
        conditions.operator = 0;
        ListUtils.add(conditions.values, if (AppLanguageUtils.isEnglish()) "2" else "1")
        ListUtils.add(input.Conditions, conditions)

        input.returnField = shortArrayOf(
            4559,
            4574,
            4575,
            4586,
            4615,
            4616,
            4617,
            4618,
            4619
        )

        sendRequest(8, "HotBond.IssuerLayout.NoHQ",
            input,
            object :
                IRequestCall<SkyFund.DebtCloudResponse> {
                override fun call(t: SkyFund.DebtCloudResponse?) {
                    val issuerInfo = IssuerInfo()
                    if (t != null) {
                        LogHelper.d("BodyDebt", "requestIssuer call：" + JsonUtils2.toJson(t.result))
                        if (!ListUtils.isEmpty(t.result)) {
                            // fillFromRecord receives the raw nameList map rather than a sorted
                            // key list as decode does.
                            issuerInfo.fillFromRecord(t.result[0] as List<String?>, t.nameList)
                        }
                    }
                    callBack.onIssuerLoaded(issuerInfo)
                }

                override fun error(errorCode: Int, serialNum: Int) {
                    callBack.onError()
                    LogHelper.e("BodyDebt", "requestIssuer--serialNum：" + serialNum + "--code：" + errorCode)
                }

            })
    }

    /**
     * Lists bonds of the same issuer. Here IssuerId goes into ConditionsOr while the language
     * condition goes into Conditions, and Orders is left unset.
     */
    fun requestRelatedBonds(issuerId: String, callBack: RelatedBondsCallback) {
        val input = SqlInput()
        input.Conditions = ArrayList()
        input.ConditionsOr = ArrayList()
        val conditions1 = FieldInEntity()
        conditions1.fieldName = "IssuerId"
        conditions1.operator = 0
        ListUtils.add(conditions1.values, issuerId)
        ListUtils.add(input.ConditionsOr, conditions1)
        val conditions = FieldInEntity()
        conditions.fieldName = "Language"
        conditions.operator = 0
        ListUtils.add(conditions.values, if (AppLanguageUtils.isEnglish()) "2" else "1")
        ListUtils.add(input.Conditions, conditions)
        // Only one request is sent, so the list holds at most this single page of up to 100 rows.
        input.PageInfo.pageSize = 100
        input.returnField = shortArrayOf(
            4550,
            4552,
            4563,
            4565,
            4584,
            4701,
            4704,
            4711,
            4723
        )

        sendRequest(27, "WFT.Issuer.SameIssuer",
            input,
            object :
                IRequestCall<SkyFund.DebtCloudResponse> {
                override fun call(t: SkyFund.DebtCloudResponse?) {
                    val list = ArrayList<RelatedBondModel>()
                    if (t != null) {
                        LogHelper.d("BodyDebt", "requestIssuer call：" + JsonUtils2.toJson(t.result))
                        if (!ListUtils.isEmpty(t.result)) {
                            for (o in t.result) {
                                val relatedBondModel = RelatedBondModel()
                                // Whatever fillFromRecord returns is added for each row, in
                                // response order.
                                ListUtils.add(list, relatedBondModel.fillFromRecord(o as MutableList<String?>, t.nameList))
                            }
                        }
                    }
                    callBack.onRelatedBondsLoaded(list)
                }

                override fun error(errorCode: Int, serialNum: Int) {
                    callBack.onError()
                    LogHelper.e("BodyDebt", "requestIssuer--serialNum：" + serialNum + "--code：" + errorCode)
                }

            })
    }

    /**
     * Reads the debt-to-assets ratio and the bond balance through a command string instead of a
     * SqlInput. The results land in IssuerInfo.statusText and remarkText, so a caller sharing
     * IssuerCallback with requestIssuer must read these two fields.
     */
    fun requestTotalAmount(issuerId: String, callBack: IssuerCallback) {
        // issuerId is spliced between single quotes. The report date is resolved inside the
        // command from the last report date as of now().
        val instruction: String =
            "WSS('" + issuerId + "','s_fa_debttoassets,b_fina_totalamount','rptDate=f_info_lastreportdate(windcode,now())','bondType=1')"
        SkyFund.sendCommand(instruction, SkyLogInfo("请求资产负债率、债券余额"), object : ISkyDataListenerEx {
            override fun OnSkyCallback(data: SkyResult?) {
                val issuerInfo = IssuerInfo()
                if (data != null && !ListUtils.isEmpty(data.rows)) {
                    val o = data.rows[0] as List<String>
                    // 资产负债率
                    val p: String? = ListUtils.getOrNull(o, 1) as String?
                    var assetLiabilityRatio: String = "-"
                    if (p != null) {
                        // Falls back to "-" when the formatter returns null.
                        assetLiabilityRatio = NumberFormatter.format(p, 2, "-") ?: "-"
                    }
                    issuerInfo.statusText = assetLiabilityRatio
                    // 债券余额
                    val n = ListUtils.getOrNull(o, 2) as String?
                    var bondBalance = "-"
                    if (n != null) {
                        val formatted = NumberFormatter.format(n, 2, "-")
                        // The unit suffix is added only to a real formatted value, so a missing
                        // balance shows "-" instead of "-" followed by the unit.
                        if (formatted != null && formatted != "-") {
                            bondBalance = formatted + ResourceUtils2.getString(StringRes2.f5_cny_100m)
                        }
                    }
                    issuerInfo.remarkText = bondBalance
                }
                // Also called when data is null or has no rows; both texts then keep IssuerInfo's
                // defaults.
                callBack.onIssuerLoaded(issuerInfo)
            }

            override fun OnSkyError(code: Int, serialNum: Int) {
                LogHelper.e("BodyDebt", "requestIndicator--serialNum：" + serialNum + "--code：" + code)
                callBack.onError()
            }

        })
    }

    /**
     * Shared by requestIssuer and requestTotalAmount. Each request ends in exactly one of these
     * two calls.
     */
    interface IssuerCallback {

        fun onError()

        fun onIssuerLoaded(issuer: IssuerInfo)

    }

    /**
     * Receives the same-issuer bond list, or onError if the request fails.
     */
    interface RelatedBondsCallback {

        fun onError()

        fun onRelatedBondsLoaded(models: List<RelatedBondModel>)

    }


    /**
     * Receives decoded opportunities; the list may be empty but is never null.
     */
    interface InvestmentOpportunityCallback {
        fun onError()

        fun onOpportunitiesLoaded(models: List<InvestmentOpportunityModel>)

    }


}
