package viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.JsonUtils2
import app.http2.HttpCallbacks
import app.http2.HttpClient
import com.alibaba.fastjson.JSON
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyProcessor
import com.selmetix.util.AppLanguageUtils
import distribution.BondStockDistributionViewModel
import okhttp3.Call
import wind.android.f9.activity.bond.government.model.EconJsonBean
import wind.android.f9.activity.bond.government.model.EconPostModel

/**
 * The government issuer page's data (GoveIssuerInfoFragment): one call to the fixed-income
 * server's method handler (AjaxRedisUnlockHandler, the body an [EconPostModel] in the "data" form
 * field, as the market overview's bond calls send it) answers the region's economic figures
 * ("data", read as [EconJsonBean]) and the issuers of its bonds ("issuers"). A failed or unreadable
 * answer gives the page no header model and an empty list, which it shows as a request error.
 */
class ConfigResourceIds : ViewModel() {
    private val dataList = MutableLiveData<ArrayList<BondStockDistributionViewModel>?>()
    private val jsonModel = MutableLiveData<EconJsonBean?>()
    private var windCode = ""

    fun dataLiveData(): LiveData<ArrayList<BondStockDistributionViewModel>?> = dataList

    fun jsonModelLiveData(): LiveData<EconJsonBean?> = jsonModel

    fun setWindCode(code: String) {
        windCode = code
    }

    fun fetch(code: String) {
        try {
            val post = EconPostModel()
            post.MethodAlias = METHOD_ALIAS
            post.Parameter.add(code)
            val headers = linkedMapOf(
                "wind.sessionid" to SkyProcessor.getInstance().getSessionId().orEmpty(),
                "windsessionid" to SkyProcessor.getInstance().getSessionId().orEmpty()
            )
            if (AppLanguageUtils.needLanguageHeader()) {
                headers["wind-language"] = AppLanguageUtils.getLanguage()
            }
            val url = ServerConfig.getInstance().getAddress(ServerConfig.FIXED_INCOME_SERVER) +
                    "/Wind.FixedIncome.Data.Web/static/BMO/AjaxRedisUnlockHandler.aspx?lan=" + AppLanguageUtils.getLanguage()
            HttpClient.post(url, mapOf("data" to JsonUtils2.toJson(post)), headers, object : HttpCallbacks.ResponseCallback<String> {
                override fun onResponse(response: String?) {
                    read(response)
                }

                override fun onFailure(call: Call?, e: Exception?) {
                    Logger.getInstance().saveThrowableLog(javaClass.name, e)
                    read(null)
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("viewmodel.ConfigResourceIds", e)
        }
    }

    private fun read(response: String?) {
        var econ: EconJsonBean? = null
        val issuers = ArrayList<BondStockDistributionViewModel>()
        try {
            if (!TextUtils.isEmpty(response)) {
                val reply = JSON.parseObject(response)
                econ = reply.toJavaObject(EconJsonBean::class.java)
                reply.getJSONArray("issuers")?.toJavaList(BondStockDistributionViewModel::class.java)?.let { issuers.addAll(it) }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("viewmodel.ConfigResourceIds", e)
            econ = null
        }
        dataList.postValue(issuers)
        jsonModel.postValue(econ)
    }

    companion object {
        /** The handler's method for a government issuer's figures and issuers (this build's name). */
        const val METHOD_ALIAS = "GetGovernmentIssuerInfo"
    }
}
