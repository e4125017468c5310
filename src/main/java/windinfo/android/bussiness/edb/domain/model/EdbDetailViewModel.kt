/*
 * Backs an EDB indicator detail page. Each request method starts an asynchronous call through the
 * Sky processor, EdbSearchUtils, an HTTP client or the alert service, and its callback posts the
 * outcome into one of the LiveData fields. Failures post an empty model or null, so observers
 * still get an update. One-off UI actions such as toasts and the alert popup flag travel through a
 * shared flow instead. Group editing changes the shared EDBPlateData groups in memory, then
 * uploads the whole group list as JSON and reports back through success and failure lambdas. Alert
 * state lives in alertSubscribedData, which the add, delete, check and mark methods all write.
 */
package windinfo.android.bussiness.edb.domain.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.BaseHandle
import com.selmetix.sky.business.MyAccount
import com.selmetix.sky.business.responseMod.SkySaveUserDataModel
import com.selmetix.sky.listener.ISkyDataListenerEx
import com.selmetix.sky.protocol.listener.DefaultObjectListener
import com.selmetix.sky.protocol.model.Error
import com.selmetix.sky.protocol.model.Token
import com.selmetix.sky.protocol.processor.IRequestCall
import com.selmetix.sky.protocol.processor.InterfaceFactory
import com.selmetix.sky.protocol.processor.RequestBundle
import res.StringRes
import utils.JsonUtils
import app.config.ListUtils
import utils.ResourceUtils
import utils.ToastUtils
import app.event.EventNames
import app.event.UrlConstants
import app.http2.HttpCallbacks
import app.http2.HttpClient
import com.selmetix.eagle.useraction.UserActionTracker
import skydata.SkyResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import okhttp3.Call
import scheduler.AsyncRunner
import appcontext.AppContextHolder
import java.io.UnsupportedEncodingException
import kotlin.text.Charsets
import ui.utils.popwindow.AlertPopManager
import windinfo.android.bussiness.bulletinalert.net.AddEdbSubResponse
import windinfo.android.bussiness.bulletinalert.net.AlertServiceBussiness
import windinfo.android.bussiness.bulletinalert.net.AlertServiceBussinessImpl
import windinfo.android.bussiness.bulletinalert.net.ModifySubResponse
import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager
import windinfo.android.bussiness.edb.EDBPlateData
import windinfo.android.bussiness.edb.domain.usecase.EdbSearchUtils

class EdbDetailViewModel : ViewModel() {
    /**
     * Holds the search result for a code, or an empty EdbResponse when the search reports an
     * error.
     */
    val responseData = MutableLiveData<EdbResponse>()
    /**
     * Holds the forecast result, or an empty SkyResult when the Sky call fails.
     */
    val forecastData = MutableLiveData<SkyResult>()

    /**
     * EDB 数据请求结果
     */
    val resultParseData = MutableLiveData<EdbDetailResultParseModel>()

    /**
     * 获取详情信息
     */
    val detailData = MutableLiveData<EdbDetailInfoModel>()

    /**
     * 获取相关信息
     */
    val relatedInfoData = MutableLiveData<EdbRelatedInfoModel>()

    /**
     * Starts false, so the page shows the alert as off until a check, subscribe or delete result
     * arrives.
     */
    val alertSubscribedData = MutableLiveData(false)

    /**
     * Created with no replay, so an event emitted while nothing collects eventFlow is dropped
     * rather than kept for a later collector.
     */
    private val mutableEventFlow = MutableSharedFlow<EdbEvent>()
    val eventFlow = mutableEventFlow.asSharedFlow()

    fun requestItem(edbCode: String?) {
        // When SkyProcessor.P().L() is null, nothing is requested or posted, and responseData
        // keeps whatever it held before.
        if (SkyProcessor.P().L() == null) {
            return
        }

        EdbSearchUtils.searchEdbItems(edbCode, 1, 10, object : EdbSearchUtils.EdbSearchCallback {

            override fun onSuccess(response: EdbResponse?) {
                // The response is posted as given and may be null.
                responseData.postValue(response)
            }

            override fun onError() {
                responseData.postValue(EdbResponse())
            }
        })
    }

    fun requestForecastValue(edbCode: String?, beginDate: String?, endDate: String?) {
        EdbSearchUtils.requestForecastValue(
            edbCode,
            beginDate,
            endDate,
            object : ISkyDataListenerEx {
                override fun OnSkyCallback(data: SkyResult?) {
                    forecastData.postValue(data)
                }

                override fun OnSkyError(code: Int, serialNum: Int) {
                    forecastData.postValue(SkyResult())
                }

            })
    }

    /**
     * 下载数据
     */
    fun requestEdbData(edbCode: String?, beginDate: String?, endDate: String?) {
        // A null code returns without posting, unlike requestEdbDetail, which posts null.
        if (edbCode == null) return
        // The body is a JSON array with a single object carrying the code, the date range and a
        // Point of 0.
        val paramJson = JSONArray().apply {
            add(JSONObject().apply {
                put("indexCode", edbCode)
                put("BeginDate", beginDate)
                put("EndDate", endDate)
                put("Point", 0)
            })
        }
        val bundle =
            EdbDataRequestBundle().setAppClass(1350).setCommandId(3816).setListener(object :
                IRequestCall<EdbDetailResultModel> {
                override fun call2(
                    t: EdbDetailResultModel?,
                    serialCode: Int
                ) {
                    // runCatching covers the UTF-8 decode, the parse and get(0). If the parse
                    // gives an empty list, get(0) throws and an empty model is posted. If the
                    // parse gives null, null itself is posted.
                    runCatching {
                        resultParseData.postValue(
                            JsonUtils.parseList(t?.result?.toString(Charsets.UTF_8), EdbDetailResultParseModel::class.java)?.get(0)
                        )
                    }.onFailure {
                        resultParseData.postValue(
                            EdbDetailResultParseModel()
                        )
                    }
                }

                override fun error(errorCode: Int, serialNum: Int) {
                    resultParseData.postValue(
                        EdbDetailResultParseModel()
                    )
                    Logger.getInstance()
                        .writeLog("EdbDetailViewModel", "requestEdbData error: $errorCode")
                }
            }).setSkyLog(SkyLogInfo("请求EDB详情"))
                .setRequestData(
                    SkyProcessor.P().f0().toLong(), paramJson.toJSONString(), JSONObject().apply {
                        put("terminalType", "")
                        put("module", "")
                        put("appType", "WFT.EDB")
                        put("isEDB", true)
                    }.toJSONString()
                )

        bundle.postRequest()
    }

    /**
     * EDB 指标说明
     */
    fun requestEdbDetail(edbCode: String?) {
        // A null or empty code posts null, so an observer clears any earlier description.
        if (edbCode.isNullOrEmpty()) {
            detailData.postValue(null)
            return
        }
        val bundle =
            EdbDetailInfoRequestBundle().setAppClass(1351).setCommandId(3831).setListener(object :
                IRequestCall<EdbDetailInfoTipModel> {
                override fun call2(t: EdbDetailInfoTipModel?, serialCode: Int) {
                    runCatching {
                        detailData.postValue(
                            JsonUtils.parseList(t?.rawbytes?.toString(Charsets.UTF_8), EdbDetailInfoModel::class.java)?.getOrNull(0)
                        )
                    }.onFailure {
                        detailData.postValue(null)
                    }
                }

                override fun error(errorCode: Int, serialNum: Int) {
                    detailData.postValue(null)
                    Logger.getInstance()
                        .writeLog("EdbDetailViewModel", "requestEdbDetail error: $errorCode")
                }
            }).setSkyLog(SkyLogInfo("请求EDB指标说明"))
                .setRequestData(1, "0".toByte(), edbCode)

        bundle.postRequest()
    }

    /**
     * 请求相关信息
     */
    fun requestEdbRelatedInfo(edbRelatedRequestParam: EdbRelatedRequestParam) {
        // The session id from SkyProcessor.P().V() is sent as the wind.sessionid header.
        HttpClient.post(
            UrlConstants.EDB_RELATED_INFO,
            edbRelatedRequestParam.toJson(),
            mapOf("wind.sessionid" to SkyProcessor.P().V()),
            object : HttpCallbacks.ResponseCallback<String> {
                override fun onFailure(call: Call?, e: Exception?) {
                    Logger.getInstance().writeLog(
                        "EdbDetailViewModel",
                        "requestEdbRelatedInfo failure: ${e?.localizedMessage}"
                    )
                    relatedInfoData.postValue(EdbRelatedInfoModel())
                }

                override fun onResponse(response: String?) {
                    // The raw response is logged only in debug builds.
                    if (AppContextHolder.isDebug()) {
                        LogHelper.i("EdbDetailViewModel", "requestEdbData response: $response")
                    }
                    // A transport failure, an empty body and an unparsable body all post a fresh
                    // EdbRelatedInfoModel. Observers therefore see the same empty model in each of
                    // these cases.
                    if (response.isNullOrEmpty()) {
                        relatedInfoData.postValue(EdbRelatedInfoModel())
                    } else {
                        val info = JsonUtils.parse<EdbRelatedInfoModel>(
                            response,
                            EdbRelatedInfoModel::class.java
                        )
                        if (info != null) {
                            relatedInfoData.postValue(info)
                        } else {
                            relatedInfoData.postValue(EdbRelatedInfoModel())
                        }
                    }
                }
            })
    }

    /**
     * 给用户的自选星级加入新的自定义分组
     */
    fun addStarToGroup(
        bean: EDBStarModel,
        groupIndex: Int,
        success: () -> Unit,
        failure: () -> Unit
    ) {
        // Code and name are both required; if either is missing, failure runs and nothing changes.
        if (TextUtils.isEmpty(bean.Code) || TextUtils.isEmpty(bean.Name)) {
            failure.invoke()
            return
        }
        // The bean is appended to the live group object, so the in-memory list changes before the
        // save and stays changed if the save fails. No duplicate check is made, so adding the same
        // code twice gives two entries.
        val parentGroup = EDBPlateData.getInstance().getGroup(groupIndex)
        if (parentGroup.childList == null) {
            parentGroup.childList = ArrayList()
        }
        parentGroup.childList.add(bean)
        UserActionTracker.track(EventNames.findEdbStar)

        saveGroupInfo(EDBPlateData.getInstance().groups, success, failure)
    }

    /**
     * 保存自定义分组的结果
     */
    fun saveGroupInfo(
        dataList: List<EDBGroupModel>,
        success: () -> Unit,
        failure: () -> Unit
    ) {
        // The whole group list is serialized, not just the changed group, so the upload replaces
        // every group at once.
        val jsonData = JsonUtils.toJson(dataList)
        if (jsonData.isNullOrEmpty()) {
            failure()
            return
        }
        try {
            val data = jsonData.toByteArray(charset("UTF-8"))
            if (data.isNotEmpty()) {
                // The JSON bytes are stored under the GDK_EDB_INDICATOR_IN_GROUP user-data key,
                // and the listener decides which callback runs.
                MyAccount.SaveUserDataRequest(
                    "GDK_EDB_INDICATOR_IN_GROUP",
                    data, SkyLogInfo("EDB分组提交"), EdbGroupSaveListener(failure, success)
                )
            } else {
                failure()
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            Logger.getInstance().saveThrowableLog(EdbDetailViewModel::class.java.name, e)
        }
    }

    /**
     * Calls success only when the first result is a SkySaveUserDataModel with a_res equal to 0.
     * Null or empty results, another result type, a non-zero a_res, or a Sky error all call
     * failure.
     */
    private class EdbGroupSaveListener(
        private val failure: () -> Unit,
        private val success: () -> Unit
    ) : ISkyDataListenerEx {
        override fun OnSkyCallback(data: SkyResult?) {
            val results = data?.results
            if (results != null && results.isNotEmpty()) {
                val modModel = results[0]
                if (modModel is SkySaveUserDataModel && modModel.a_res == 0) {
                    success.invoke()
                } else {
                    failure.invoke()
                }
            } else {
                failure.invoke()
            }
        }

        override fun OnSkyError(code: Int, serialNum: Int) {
            failure.invoke()
        }
    }

    /**
     * 在自定义分组中移除该item code
     */
    fun removeStarFromGroup(
        code: String?,
        groupIndex: Int,
        success: () -> Unit,
        failure: () -> Unit
    ) {
        //在自定义分组都移除该item code
        val curGroup = EDBPlateData.getInstance().getGroup(groupIndex)
        // A missing group, or a group with no children, calls failure without saving.
        val childList = curGroup?.childList
        if (childList.isNullOrEmpty()) {
            failure()
            return
        }
        // The model only carries the code for comparison. removeAll drops every child with an
        // equal Code; a null code removes children whose Code is null. The group list is saved
        // even when nothing matched.
        val model = EDBStarModel()
        model.Code = code
        childList.removeAll { it.Code == model.Code }

        saveGroupInfo(EDBPlateData.getInstance().groups, success, failure)
    }

    private fun sendEvent(event: EdbEvent) {
        // Emission runs in viewModelScope, so events still pending when the ViewModel is cleared
        // are cancelled.
        viewModelScope.launch {
            mutableEventFlow.emit(event)
        }
    }

    fun addEdbAlert(code: String?) {
        val token = SkyProcessor.P().f0()
        val bussiness = InterfaceFactory.getInterface(
            AlertServiceBussiness::class.java, AlertServiceBussinessImpl::class.java, null
        )
        bussiness.addEdbAlertSubscribe(token, code, object : DefaultObjectListener() {

            override fun onError(
                e: Error?, mToken: Token?, mActivity: BaseHandle?, errorData: Any?
            ) {
                // The base error handling runs first, then the failure toast event is sent.
                super.onError(e, mToken, mActivity, errorData)
                sendEvent(EdbEvent.ToastRes(StringRes.alert_set_failed))
            }

            override fun render(t: Any?) {
                // A render value that is not an AddEdbSubResponse is ignored, with no toast and no
                // state change.
                val response = t as? AddEdbSubResponse ?: return
                if (!response.ret) {
                    sendEvent(EdbEvent.ToastRes(StringRes.alert_set_failed))
                    return
                }
                alertSubscribedData.postValue(true)
                // The popup flag is read from AlertPopManager only when the scheduled task runs,
                // after the delay given to start(30), not when the response arrives.
                AsyncRunner.schedule {
                    sendEvent(EdbEvent.ShowEbdAlert(AlertPopManager.canShowEdbAlert()))
                }.start(30)
            }
        })
    }

    fun deleteEdbAlert(code: String?) {
        // The alert service deletes by the subscription's index in AlertDataManager. A code with
        // no subscription, where the index is -1, sends no request and posts nothing.
        val index = AlertDataManager.getInstance().getIndexOf(code)
        if (index == -1) return

        val bussiness = InterfaceFactory.getInterface(
            AlertServiceBussiness::class.java, AlertServiceBussinessImpl::class.java, null
        )
        bussiness.deleteSubscribes(index, object : DefaultObjectListener() {
            override fun render(t: Any?) {
                val modifySubResponse = t as? ModifySubResponse ?: return
                if (modifySubResponse.ret) {
                    // On success the toast is shown directly through ToastUtils, while a failure
                    // is routed through the event flow.
                    ToastUtils.show(ResourceUtils.getString(StringRes.alert_delete_alert_success))
                    alertSubscribedData.postValue(false)
                } else {
                    sendEvent(EdbEvent.ToastRes(StringRes.alert_delete_alert_failure))
                }
            }

            override fun onError(
                e: Error?, mToken: Token?, mActivity: BaseHandle?, errorData: Any?
            ) {
                super.onError(e, mToken, mActivity, errorData)
                sendEvent(EdbEvent.ToastRes(StringRes.alert_delete_alert_failure))
            }
        })
    }

    /** The indicator id has an alert set: the page's alert mark turns on. */
    fun markAlertOn(id: String) {
        alertSubscribedData.postValue(true)
    }

    /** The indicator id has no alert set (or the alert data did not load): the mark turns off. */
    fun markAlertOff(id: String) {
        alertSubscribedData.postValue(false)
    }

    fun checkEdbAlert(b: String?) {
        // The subscription status for b is read only after AlertDataManager finishes loading. A
        // failed load posts false.
        AlertDataManager.getInstance().init(object : AlertDataManager.AlertDataCallback<Any> {
            override fun onDataInitedSuccess(data: Any?) {
                alertSubscribedData.postValue(AlertDataManager.getInstance().isSubscribed(b))
            }

            override fun onDataInitedFailed() {
                alertSubscribedData.postValue(false)
            }
        })
    }

    /**
     * These bundles fix the response model type that each Sky request listener receives.
     */
    class EdbDetailInfoRequestBundle : RequestBundle<EdbDetailInfoTipModel>()
    class EdbDataRequestBundle : RequestBundle<EdbDetailResultModel>()
}
