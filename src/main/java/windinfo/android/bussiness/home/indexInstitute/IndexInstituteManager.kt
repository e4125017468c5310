/*
 * Loads a list of index models from a fixed HTTP endpoint or from a local cache, and hands each
 * result to one registered listener on the thread that ThreadUtil.post targets. The caller stores
 * results with setModels and saveCache. The caller must call setModels before refreshSubscription.
 * refreshSubscription registers the models' target codes with F5SpeedManager, and
 * collectTargetCodes fills modelMap as a side effect. Each quote push then runs through
 * updateIndicators, which uses modelMap to write names, change ranges and tag values into the
 * shared model objects. unsubscribe detaches the quote callback and resets the subscription
 * signature.
 */
package windinfo.android.bussiness.home.indexInstitute

import android.text.TextUtils
import base.data.IData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.JSONValidator
import com.selmetix.f5speed.F5SpeedManager
import com.selmetix.f5speed.F5SpeedManager.QuoteCallback
import com.selmetix.f5speed.IndicatorSnapshot
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.util.AppLanguageUtils
import cache.CacheManager
import okhttp3.Call
import app.config.JsonUtils2
import app.config.ListUtils
import app.config.ThreadUtil
import app.http2.HttpCallbacks.ResponseCallback
import app.http2.HttpClient
import windinfo.android.bussiness.home.indexInstitute.model.IndexInstituteModel
import windinfo.android.bussiness.home.indexInstitute.model.IndexInstituteResponse
import listener.IndexReceiveListener
import java.util.Arrays

/**
 * One instance keeps all its state in memory: the listener, the current models, the code-to-model
 * map and the last subscription signature.
 */
class IndexInstituteManager {
    /**
     * Key under which loadCache and saveCache read and write the serialized response.
     */
    private val cacheKey: String = "indexInstituteCache"
    /**
     * Scratch list that getTagSpeeds rebuilds from scratch on every call; it is not kept between
     * calls.
     */
    private val tagSpeeds: MutableList<Int> = mutableListOf()
    /**
     * Returns the indicator ids to subscribe: always 81 and 131 first, then each distinct integer
     * tagSpeed of tagType 2 tags across models. For example, speeds "81", "905" and "905" give
     * [81, 131, 905]. A non-numeric tagSpeed makes toInt throw, and the whole call then returns
     * null.
     */
    fun getTagSpeeds(): IntArray? {
        return try {
            tagSpeeds.clear()
            ListUtils.add(tagSpeeds, 81)
            ListUtils.add(tagSpeeds, 131)
            val w = ListUtils.size(models)
            for (i in 0 until w) {
                if (ListUtils.isEmpty(models!![i].tagList)) continue
                for(item in models!![i].tagList){
                    if(item.tagType == 2){
                        if(item.tagSpeed?.toInt() != null && !tagSpeeds.contains(item.tagSpeed?.toInt()))
                            ListUtils.add(tagSpeeds, item.tagSpeed!!.toInt())
                    }
                }
            }
            tagSpeeds.toIntArray()
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
            null
        }
    }

    /**
     * Reads the cache asynchronously. An empty cache or an unparseable string delivers nothing. A
     * parsed response is marked as history before it is posted, so the listener can tell it apart
     * from a live fetch.
     */
    fun loadCache() {
        try {
            LogHelper.d("指数研究所", "========读取缓存")
            CacheManager.getInstance().readCache(cacheKey) { cache: String? ->
                try {
                    if (TextUtils.isEmpty(cache)) return@readCache
                    val response: IndexInstituteResponse? =
                        JsonUtils2.parseObject(cache, IndexInstituteResponse::class.java)

                    if (response != null) {
                        response.setHistory(true)
                        ThreadUtil.post {
                            try {
                                /*设置了监听才回调*/
                                if (receiveListener != null)
                                    receiveListener!!.onResponse(response)
                            } catch (t: Throwable) {
                                Logger.getInstance()
                                    .tryCatchLog(IndexInstituteManager::class.java.name, t)
                            }
                        }
                    }
                } catch (t: Throwable) {
                    Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
                }
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
        }
    }

    /**
     * Posts a fixed page-code body. A network failure is only logged, and the listener is never
     * told. This method does not call setModels or saveCache itself.
     */
    fun fetchIndexInstitutes() {
        try {
            try {
                HttpClient.post(
                    indexApiUrl,
                    "{\"pageCode\": \"wstock-index\"}",
                    object : ResponseCallback<String> {
                        override fun onFailure(call: Call?, e: Exception?) {
                            try {
                                e?.printStackTrace()
                                LogHelper.d("指数研究所", "===============请求异常")
                            } catch (t: Throwable) {
                                Logger.getInstance()
                                    .tryCatchLog(IndexInstituteManager::class.java.name, t)
                            }
                        }

                        override fun onResponse(json: String) {
                            try {
                                // A body that is not valid JSON is dropped before parsing, so the
                                // listener gets no response at all.
                                if (!JSONValidator.from(json).validate()) {
                                    LogHelper.d("指数研究所", "===============json格式")
                                    return
                                }
                                // When parsing fails this is null, but a response is still built
                                // and delivered with null models.
                                val models = parseModelsSafely(json)
                                val response =IndexInstituteResponse(false, null, models)
                                ThreadUtil.post {
                                    try {
                                        receiveListener?.onResponse(response)
                                    } catch (t: Throwable) {
                                        Logger.getInstance()
                                            .tryCatchLog(
                                                IndexInstituteManager::class.java.name,
                                                t
                                            )
                                    }
                                }
                            } catch (t: Throwable) {
                                Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
                            }
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
        }
    }

    /**
     * Assigned once in init from the server config, so it has no initializer here.
     */
    private val indexApiUrl: String

    /**
     * Maps targetCode to model. collectTargetCodes writes it, and updateIndicators and setModels
     * read it. Quote values therefore land on whichever model object was stored for a code.
     */
    private val modelMap: MutableMap<String?, IndexInstituteModel?> = mutableMapOf()
    /**
     * The same instance goes to subscribeQuotes, updateSubscription and removeCallback, so
     * F5SpeedManager can match it on removal. Listeners are notified only when applyIndicators
     * reports a change.
     */
    private val callback: QuoteCallback =object : QuoteCallback{
        override fun onCallBack(map: Map<String, IndicatorSnapshot>?) {
            try {
                ThreadUtil.post {
                    try {
                        if (applyIndicators(map)) {
                            getReceiveListener()?.onModelsUpdated(null,true)
                        }
                    } catch (t: Throwable) {
                        Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
                    }
                }
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
            }
        }
    }
    private var receiveListener: IndexReceiveListener? = null
    /**
     * Arrays.toString signature of the last requested code array. Null means nothing is
     * subscribed, and that decides between subscribe and resubscribe.
     */
    private var lastSubscription: String? = null
    /**
     * Set only inside the delayed task, after the request is sent, so resubscribe passes the
     * previously subscribed codes as the old set.
     */
    private var subscribedCodes: Array<String>? = null
    /**
     * Current model list, replaced only by setModels with a non-empty list.
     */
    private var models: MutableList<IndexInstituteModel>? = null

    init {
        val serverInfo = ServerConfig.getInstance().getUrl("indexapi.selmetix.com.cn")
        indexApiUrl = "$serverInfo/indicesWebsite/api/indexServer"
    }

    /**
     * Reads the listener through a guard, so a posted quote update sees the listener as it is when
     * the task runs.
     */
    private fun getReceiveListener(): IndexReceiveListener? {
        return try {
            receiveListener
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
            null
        }
    }

    private fun applyIndicators(map: Map<String, IndicatorSnapshot>?): Boolean {
        return try {
            updateIndicators(map)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
            false
        }
    }

    private fun parseModelsSafely(json: String): List<IndexInstituteModel>? {
        return try {
            parseModels(json)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
            null
        }
    }

    /**
     * Besides returning the codes, this records each model in modelMap under its code. With
     * duplicate codes the later model wins. A null targetCode makes requireNoNulls throw, so the
     * result is null even though the other models were already mapped.
     */
    fun collectTargetCodes(list: MutableList<IndexInstituteModel>?): Array<String>? {
        return try {
            if (list.isNullOrEmpty()) null else {
                list.map {
                    val code = it.targetCode
                    modelMap[code] = it
                    code
                }.toTypedArray().requireNoNulls()
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
            null
        }
    }

    /**
     * Snapshots whose code is not in modelMap are skipped. The name is taken from field 131 when
     * it is not empty, but a name change alone does not set updated. Indicator 81 goes into
     * changeRange. Every other indicator entry triggers a pass that fills the indexValue of each
     * tagType 2 tag, so one such entry is enough to refresh all tags.
     */
    fun updateIndicators(itemMap: Map<String, IndicatorSnapshot>?): Boolean {
        if (itemMap == null) return false
        return try {
            val list = itemMap.values
            var updated = false
            if (ListUtils.isEmpty(list)) false else {
                for (p in list) {
                    if (!modelMap.containsKey(p.code)) continue
                    val model = modelMap[p.code]
                    if (model == null) continue
                    // An empty name leaves the existing model name unchanged.
                    val name = p.getString(131)
                    if (!TextUtils.isEmpty(name)) {
                        model.name = name
                    }
                    val indicatorItems = p.indicators.values
                    // A snapshot with no indicators may still have updated the name, but it does
                    // not mark the update.
                    if (ListUtils.isEmpty(indicatorItems)) continue
                    for (item in indicatorItems) {
                        if (item!!.indicator == 81) {
                            model.changeRange = item.indValue.toFloat()
                            updated = true
                            continue
                        }
                        for(tagItem in model.tagList){
                            if(tagItem.tagType != 2)
                                continue
                            // Looks up the indicator whose id equals the tag's tagSpeed. For
                            // example, tagSpeed "905" reads indicators[905]. A missing entry keeps
                            // the tag's previous indexValue.
                            val value = p.indicators[tagItem.tagSpeed?.toInt()]?.indValue
                            if(value != null)
                                tagItem.indexValue = value.toFloat()
                        }
                        updated = true
                    }
                }
                updated
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
            false
        }
    }

    /**
     * Expects messageBody to be an array whose first object holds relationList. Each entry is
     * rebuilt as a fresh model carrying only extraInfo, targetCode, the intro and tagList. Any
     * missing level returns null.
     */
    fun parseModels(json: String): List<IndexInstituteModel>? {
        try {
            val jsonObject: JSONObject = JSON.parseObject(json)
            val messageBody =
                jsonObject.getJSONArray("messageBody")    //这里应该还是JSONArray
            if (ListUtils.isNotEmpty(messageBody)) {
                val messageBodyDetail: JSONObject? = ListUtils.get(messageBody, 0) as? JSONObject
                val relationList: JSONArray? = messageBodyDetail?.getJSONArray("relationList")

                if (ListUtils.isNotEmpty(relationList)) {
                    val serverModels = JSON.parseArray(
                        relationList?.toString(),
                        IndexInstituteModel::class.java
                    )

                    if (ListUtils.isNotEmpty(serverModels)) {
                        val models: MutableList<IndexInstituteModel> = mutableListOf()
                        for (serverModel in serverModels) {
                            val model = IndexInstituteModel()
                            model.extraInfo = serverModel.extraInfo
                            model.targetCode = serverModel.targetCode
                            model.targetIntro =
                                if (AppLanguageUtils.isChinese()) serverModel.targetIntro
                                else org.json.JSONObject(serverModel.extraInfo).optString("targetIntroEn","")
                            // extraInfo must be a JSON object string containing tagList. Otherwise
                            // org.json throws, and the catch discards every model from this
                            // response.
                            model.tagList = JsonUtils2.parseList(
                                org.json.JSONObject(serverModel.extraInfo).getJSONArray("tagList").toString(),
                                TagItem::class.java
                            )
                            models.add(model)
                        }
                        return models
                    }
                }
            }
            return null
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
            return null
        }
    }


    /**
     * After this call, fetch, cache and quote results are still produced but no one is notified.
     */
    fun clearReceiveListener() {
        try {
            receiveListener = null
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
        }
    }

    /**
     * Stores the response under cacheKey so that a later loadCache can replay it as history.
     */
    fun saveCache(res: IndexInstituteResponse) {
        try {
            LogHelper.d("指数研究所", "========存入缓存")
            CacheManager.getInstance().writeCache(cacheKey, res)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
        }
    }

    /**
     * Copies name, changeRange and tagList from the mapped model into each new item with the same
     * targetCode, so live quote values survive a list replacement. Items without a mapping keep
     * their parsed values. An empty or null list leaves the old models in place.
     */
    fun setModels(list: MutableList<IndexInstituteModel>?) {
        try {
            if (ListUtils.isEmpty(list)) return
            list?.forEach {
                val model = modelMap[it.targetCode]
                if (model == null)
                    return@forEach
                it.name = model.name
                it.changeRange = model.changeRange
                it.tagList = model.tagList
            }
            models = list
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
        }
    }

    fun setReceiveListener(listener: IndexReceiveListener?) {
        try {
            receiveListener = listener
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
        }
    }

    /**
     * Skips the call when the code signature equals the last one, for example "[A, B]" twice. The
     * first call subscribes and later calls update the subscription, each after a 500 ms delay.
     */
    fun refreshSubscription() {
        try {
            if (ListUtils.isEmpty(models)) return
            val array: Array<String> = collectTargetCodes(models) ?: return
            if (ListUtils.isEmpty(array)) return
            val signature = Arrays.toString(array)
            if (!TextUtils.isEmpty(lastSubscription) && TextUtils.equals(
                    lastSubscription,
                    signature
                )
            ) {
                LogHelper.d("指数研究所", "=================重复订阅")
                return
            }
            if (!TextUtils.isEmpty(lastSubscription)) {
                ThreadUtil.postDelayed({
                    resubscribe(array)
                    subscribedCodes = array
                }, 500)
            } else {
                ThreadUtil.postDelayed({
                    subscribe(array)
                    subscribedCodes = array
                }, 500)
            }
            // Set before the delayed task runs, so a repeat call within the delay with the same
            // codes is treated as a duplicate.
            lastSubscription = signature
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
        }
    }

    /**
     * Sends the new code array together with subscribedCodes, which still holds the codes from the
     * previous request at this point.
     */
    private fun resubscribe(array: Array<String>?) {
        try {
            F5SpeedManager.getInstance().updateSubscription(array, subscribedCodes, callback)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
        }
    }

    /**
     * The tag speeds are computed from models at the time the delayed task runs.
     */
    private fun subscribe(array: Array<String>?) {
        try {
            F5SpeedManager.getInstance().subscribeQuotes(array, getTagSpeeds(), callback)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
        }
    }

    /**
     * Resetting lastSubscription makes the next refreshSubscription take the subscribe path again.
     * The log line calls collectTargetCodes, which writes modelMap again as a side effect.
     */
    fun unsubscribe() {
        try {
            lastSubscription = null
            LogHelper.d("指数研究所", "=============发起反订阅" + Arrays.toString(collectTargetCodes(models)))
            F5SpeedManager.getInstance().removeCallback(callback)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(IndexInstituteManager::class.java.name, t)
        }
    }

    /**
     * One tag entry parsed from extraInfo's tagList. For tagType 2, tagSpeed holds the integer
     * indicator id that updateIndicators reads into indexValue.
     */
    class TagItem : IData {
        var tagName: String? = null
        var tagNameEn: String? = null
        var colorRule: Int? = null
        var tagSpeed: String? = null
        var tagType: Int? = null
        var indexValue: Float? = null
    }
}
