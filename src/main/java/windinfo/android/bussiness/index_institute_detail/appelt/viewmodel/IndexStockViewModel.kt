package windinfo.android.bussiness.index_institute_detail.appelt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.http2.HttpCallbacks.ResponseCallback
import app.http2.HttpClient
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import okhttp3.Call
import windinfo.android.bussiness.index_institute_detail.appelt.manager.IndustryItemModel

/**
 * The industry indices of the index institute page, held in the page's store for its items: loaded
 * from the index server that serves the page's other items, asking for the industry page
 * (PAGE_CODE, this build's name: the first commit gives none), whose first module lists the indices
 * by turnover (messageBody[0].relationList: targetCode, shortName, changeValue, turnover). A failed
 * load gives null.
 */
class IndexStockViewModel : ViewModel() {
    private val industryData = MutableLiveData<List<IndustryItemModel>>()
    private val url: String =
        ServerConfig.getInstance().getUrl("indexapi.selmetix.com.cn") + "/indicesWebsite/api/indexServer"

    fun getIndustryData(): LiveData<List<IndustryItemModel>> = industryData

    fun loadIndustryData() {
        try {
            HttpClient.post(url, "{\"pageCode\": \"$PAGE_CODE\"}", object : ResponseCallback<String> {
                override fun onResponse(response: String?) {
                    industryData.postValue(
                        try {
                            parse(response)
                        } catch (t: Throwable) {
                            Logger.getInstance().tryCatchLog(IndexStockViewModel::class.java.name, t)
                            null
                        }
                    )
                }

                override fun onFailure(call: Call?, e: Exception?) {
                    industryData.postValue(null)
                }
            })
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(IndexStockViewModel::class.java.name, t)
        }
    }

    companion object {
        const val PAGE_CODE = "wstock-index-industry"

        @JvmStatic
        fun parse(json: String?): List<IndustryItemModel>? {
            if (json.isNullOrEmpty()) return null
            val body = JSON.parseObject(json)?.getJSONArray("messageBody") ?: return null
            val relations = (if (body.isEmpty()) null else body[0] as? JSONObject)?.getJSONArray("relationList")
                ?: return emptyList()
            return relations.mapNotNull { it as? JSONObject }.map {
                IndustryItemModel(
                    it.getString("targetCode") ?: "",
                    it.getString("shortName") ?: "",
                    it.getFloatValue("changeValue"),
                    it.getString("turnover") ?: "",
                )
            }
        }
    }
}
