package com.selmetix.bondappletimpl.lgfv.viewmodel

import app.http2.HttpCallbacks
import app.http2.HttpClient
import app.ids.ArrayResourceIds
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selmetix.bondappletimpl.lgfv.model.BondLGFVBaseHttpDataModel
import com.selmetix.bondappletimpl.lgfv.model.BondLGFVFinancialResourceBankType
import com.selmetix.bondappletimpl.progressissuance.model.LoadState
import com.selmetix.bondbase.view.area.model.AreaNode
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.util.AppLanguageUtils
import language.DeviceLanguage
import okhttp3.Call
import res.DimenRes
import ui.wui.report.model.ReportCell
import utils.JsonUtils
import utils.ResourceUtils

/**
 * 金融资源 授信支持: the banks' credit to the LGFVs of an area, a row per institution, for the
 * chosen bank types. It asks the fixed-income server's report query as the overdue bill table
 * does; the report name "FinancialResourceCreditSupport", its parameters and its row fields are
 * this build's, since the first commit names none of them.
 */
class BondLgfvFinancialResourceCreditSupportViewModel : BondLgfvBaseSimpleViewModel() {

    private var area: AreaNode? = null

    private var bankTypes: String = BondLGFVFinancialResourceBankType.All.getCode()

    private val columnInstitution = "institutionName"

    fun setArea(areaNode: AreaNode) {
        area = areaNode
    }

    /** The chosen bank type codes, joined by commas. */
    fun setBankTypes(codes: String) {
        bankTypes = codes
    }

    fun getAreaParam(): String? = area?.code

    fun getBankTypeParam(): String? = bankTypes

    override fun getColumnNames(): List<String>? =
        ResourceUtils.getStringArray(ArrayResourceIds.bond_applet_lgfv_financial_resource_columns).toList()

    override fun getColumnKeys(): List<String>? =
        listOf(columnInstitution, "creditLine", "usedCredit", "unusedCredit", "lgfvCount")

    override fun getColumnWidths(): List<Int>? = listOf(2, 1, 1, 1, 1)

    override fun getColumnWeights(): List<Float>? =
        listOf(DimenRes.dp_140, DimenRes.dp_100, DimenRes.dp_100, DimenRes.dp_100, DimenRes.dp_100)
            .map { ResourceUtils.getDimension(it) }

    /** Every column but the institution's sorts. */
    override fun getColumnFlags(): List<Boolean>? = listOf(false, true, true, true, true)

    /**
     * Asks the rows of the area for the bank types in force, sorted by [sortRule] ("key:desc" or
     * "key:asc"; by credit line, largest first, when empty). Without an area nothing is asked.
     */
    override fun requestData(columns: List<String>, sortRule: String, reloadDataSortInfo: Boolean) {
        try {
            val areaNode = area ?: return
            loadState.postValue(LoadState.Loading)
            val sort = sortRule.split(":")
            val sortInfo = if (sortRule.isEmpty()) mapOf("direction" to "DESC", "sortType" to "creditLine")
            else mapOf("direction" to sort[1].uppercase(), "sortType" to sort[0])
            val codes = if (bankTypes == BondLGFVFinancialResourceBankType.All.getCode()) "" else bankTypes
            val params = mapOf(
                "pageInfo" to mapOf("pageSize" to "100", "pageNo" to "1"),
                "params" to mapOf("areaCode" to areaNode.code, "bankTypes" to codes),
                "reportName" to "FinancialResourceCreditSupport",
                "sortInfo" to sortInfo
            )
            val api = ServerConfig.getInstance().getServerUrl("FixedIncomeServer") +
                    "/example.risk.platform/api/warning/get_dbreport?lan=" + AppLanguageUtils.getLanguage()
            val headers = hashMapOf("wind-language" to if (DeviceLanguage.isEnglish()) "en-US" else "zh-CN")
            HttpClient.post(api, JsonUtils.toJson(params), headers, object : HttpCallbacks.ResponseCallback<String> {
                override fun onFailure(call: Call?, e: Exception?) {
                    loadState.postValue(LoadState.Error)
                    resultRows.postValue(emptyList())
                }

                override fun onResponse(response: String?) {
                    try {
                        resultRows.postValue(rowsOf(response))
                        loadState.postValue(LoadState.Success)
                    } catch (e: Exception) {
                        loadState.postValue(LoadState.Error)
                        resultRows.postValue(emptyList())
                    }
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvFinancialResourceCreditSupportViewModel", e)
        }
    }

    /** A row per institution, its cells in column order ("--" where a field is missing); the institution's cell carries its name for the detail page. */
    private fun rowsOf(body: String?): List<List<ReportCell?>> = try {
        val type = object : TypeToken<BondLGFVBaseHttpDataModel<List<Map<String, Any?>>>>() {}.type
        val rows = Gson().fromJson<BondLGFVBaseHttpDataModel<List<Map<String, Any?>>>?>(body, type)?.data.orEmpty()
        rows.map { row ->
            getColumnKeys()!!.map { key ->
                ReportCell().apply {
                    columnKey = key
                    columnFormatValue = row[key]?.let { if (it is Double && it == Math.floor(it)) it.toLong().toString() else it.toString() } ?: "--"
                    if (key == columnInstitution) cellData = row[key]
                }
            }
        }
    } catch (e: Exception) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvFinancialResourceCreditSupportViewModel", e)
        throw e
    }
}
