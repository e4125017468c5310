package windinfo.android.bussiness.index_institute_detail.live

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
import windinfo.android.bussiness.index_institute_detail.appelt.model.ConceptDynamicsModel

/**
 * The concept dynamics of the index institute page (its two concept maps), held in the page's store:
 * loaded from the index server that serves the page's other items, one page each (FIRST_PAGE_CODE,
 * SECOND_PAGE_CODE, this build's names: the first commit gives none), whose first module lists the
 * concept indices (messageBody[0].relationList: targetCode, shortName, changeValue,
 * changeNumValue). A failed load gives null.
 */
class ConceptDynamicsViewModel : ViewModel() {
    private val firstList = MutableLiveData<List<ConceptDynamicsModel>>()
    private val secondList = MutableLiveData<List<ConceptDynamicsModel>>()
    private val url: String =
        ServerConfig.getInstance().getUrl("indexapi.selmetix.com.cn") + "/indicesWebsite/api/indexServer"

    fun firstConceptList(): LiveData<List<ConceptDynamicsModel>> = firstList

    fun secondConceptList(): LiveData<List<ConceptDynamicsModel>> = secondList

    fun requestFirstConceptList() = request(FIRST_PAGE_CODE, firstList)

    fun requestSecondConceptList() = request(SECOND_PAGE_CODE, secondList)

    private fun request(pageCode: String, target: MutableLiveData<List<ConceptDynamicsModel>>) {
        try {
            HttpClient.post(url, "{\"pageCode\": \"$pageCode\"}", object : ResponseCallback<String> {
                override fun onResponse(response: String?) {
                    target.postValue(
                        try {
                            parse(response)
                        } catch (t: Throwable) {
                            Logger.getInstance().tryCatchLog(ConceptDynamicsViewModel::class.java.name, t)
                            null
                        }
                    )
                }

                override fun onFailure(call: Call?, e: Exception?) {
                    target.postValue(null)
                }
            })
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(ConceptDynamicsViewModel::class.java.name, t)
        }
    }

    companion object {
        /** The concepts that rose most today. */
        const val FIRST_PAGE_CODE = "wstock-index-concept-rise"

        /** The concepts that fell most today. */
        const val SECOND_PAGE_CODE = "wstock-index-concept-fall"

        @JvmStatic
        fun parse(json: String?): List<ConceptDynamicsModel>? {
            if (json.isNullOrEmpty()) return null
            val body = JSON.parseObject(json)?.getJSONArray("messageBody") ?: return null
            val relations = (if (body.isEmpty()) null else body[0] as? JSONObject)?.getJSONArray("relationList")
                ?: return emptyList()
            return relations.mapNotNull { it as? JSONObject }.map {
                ConceptDynamicsModel(
                    it.getString("targetCode") ?: "",
                    it.getString("shortName") ?: "",
                    it.getFloatValue("changeValue"),
                    it.getString("changeNumValue") ?: "",
                )
            }
        }
    }
}
