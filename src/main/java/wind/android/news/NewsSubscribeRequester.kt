/*
 * Sends subscription requests (query all, add, update, delete) to a remote subscription service
 * and reports results through ResultCallback. Each public method puts the current windId and the
 * caller's ids in a RequestParam and serializes it to JSON. That JSON becomes the single argument
 * of a RequestModel that names the service method. sendRequest wraps the model in a RequestBundle
 * with a fixed app class and command id, so only the method name tells the requests apart.
 * Responses come back on the main thread and are judged by parseSubscriptions or parseResult:
 * errorCode must be 0 and the nested datalist must report isSuccess true.
 */
package wind.android.news

import app.config.JsonUtils2
import com.alibaba.fastjson.JSONException
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.protocol.model.HugeString
import com.selmetix.sky.protocol.processor.IRequestCall
import com.selmetix.sky.protocol.processor.RequestBundle

class NewsSubscribeRequester {

  companion object

  fun queryAllSubscription(
    callBack: ResultCallback<List<SubscriptionModel>>,
    appclassid: Int,
    productid: Int,
    typeid: Int
  ) {
    // Read on every call, so a change of windId between calls is picked up.
    val windId = SkyProcessor.getInstance().windId
    val params = RequestParam(windId,
        ArrayList<SubscriptionModel>(),
        appclassid,
        productid,
        typeid
    )
    // If serialization yields null, "{}" is sent in its place.
    val requestModel = RequestModel(
        "SubscriptionAppService.queryAllSubscriptions",
        arrayListOf(JsonUtils2.toJson(params) ?: "{}")
    )
    val read = object : IRequestCall<HugeString> {
      override fun call2(data: HugeString?, serialNum: Int) {
        Logger.getInstance().writeLog("newsSubscribe", "queryAllSubscription result = ${data?.value}")
        // Null means any failure; an empty list still counts as success and goes to onCallback.
        val subscriptions = parseSubscriptions(data)
        if (subscriptions != null) {
          callBack.onCallback(subscriptions)
        } else {
          callBack.onError()
        }
      }

      // Only transport-level failures arrive here, as an error code without a body.
      override fun error(errorCode: Int, serialNum: Int) {

        callBack.onError()
        Logger.getInstance().writeLog("newsSubscribe", "queryAllSubscription error, errorCode = $errorCode, serialNum=${serialNum}")
      }
    }
    sendRequest(
        requestModel, read,
        "查询全部订阅信息"
    )
  }

  /**
   * The callback may be null. A response the server marks as failed reaches onCallback(false), and
   * onError is used only for transport errors.
   */
  fun addSubscription(
    callBack: ResultCallback<Boolean>?,
    id: String,
    appclassid: Int,
    productid: Int,
    typeid: Int
  ) {
    val windId = SkyProcessor.getInstance().windId
    val params = RequestParam(windId,
        arrayListOf(SubscribeForAddInfo(id)),
        appclassid,
        productid,
        typeid
    )
    val requestModel = RequestModel(
        "SubscriptionAppService.addSubscription",
        arrayListOf(JsonUtils2.toJson(params) ?: "{}")
    )
    val read = object : IRequestCall<HugeString> {
      override fun call2(data: HugeString?, serialNum: Int) {
        Logger.getInstance().writeLog("newsSubscribe", "addSubscription result = ${data?.value}")
        // Also logs the raw response text before it is parsed.
        callBack?.onCallback(parseResult(data))
      }

      override fun error(errorCode: Int, serialNum: Int) {

        Logger.getInstance().writeLog("newsSubscribe", "addSubscription errorCode = $errorCode, serialNum=${serialNum}")
        callBack?.onError()
      }
    }
    sendRequest(
        requestModel, read,
        "添加订阅信息:id=${id}"
    )
  }

  /**
   * The new status travels with the id inside a single SubscribeForUpdateInfo.
   */
  fun updateSubscription(
    callBack: ResultCallback<Boolean>,
    id: String,
    status: Int,
    appclassid: Int,
    productid: Int,
    typeid: Int
  ) {
    val windId = SkyProcessor.getInstance().windId
    val params = RequestParam(windId,
        arrayListOf(SubscribeForUpdateInfo(id,
            status
        )),
        appclassid,
        productid,
        typeid
    )
    val requestModel = RequestModel(
        "SubscriptionAppService.updateSubscription",
        arrayListOf(JsonUtils2.toJson(params) ?: "{}")
    )
    val read = object : IRequestCall<HugeString> {
      override fun call2(data: HugeString?, serialNum: Int) {
        Logger.getInstance().writeLog("newsSubscribe", "updateSubscription result = ${data?.value}")
        callBack.onCallback(parseResult(data))
      }

      override fun error(errorCode: Int, serialNum: Int) {

        Logger.getInstance().writeLog("newsSubscribe", "updateSubscription errorCode = $errorCode, serialNum=${serialNum}")
        callBack.onError()
      }
    }
    sendRequest(
        requestModel, read,
        "更新订阅信息:id=${id},status=${status}"
    )
  }

  /**
   * Follows the same null-callback and false-versus-onError rules as addSubscription.
   */
  fun deleteSubscription(
    callBack: ResultCallback<Boolean>?,
    id: String,
    appclassid: Int,
    productid: Int,
    typeid: Int
  ) {
    val windId = SkyProcessor.getInstance().windId
    val params = RequestParam(windId,
        arrayListOf(DeleteInfo(id)),
        appclassid,
        productid,
        typeid
    )
    val requestModel = RequestModel(
        "SubscriptionAppService.deleteSubscription",
        arrayListOf(JsonUtils2.toJson(params) ?: "{}")
    )
    val read = object : IRequestCall<HugeString> {
      override fun call2(data: HugeString?, serialNum: Int) {
        Logger.getInstance().writeLog("newsSubscribe", "deleteSubscription result = ${data?.value}")
        callBack?.onCallback(parseResult(data))
      }

      override fun error(errorCode: Int, serialNum: Int) {

        Logger.getInstance().writeLog("newsSubscribe", "deleteSubscription errorCode = $errorCode, serialNum=${serialNum}")
        callBack?.onError()
      }
    }
    sendRequest(
        requestModel, read,
        "删除订阅信息:id=${id}"
    )
  }

  /**
   * Returns the value from postRequest, which the callers here ignore; skyLog is a readable
   * description attached through SkyLogInfo.
   */
  private fun sendRequest(
    requestModel: RequestModel,
    callback: IRequestCall<HugeString>,
    skyLog: String
  ): Int {
    Logger.getInstance().writeLog("newsSubscribe", "request = ${JsonUtils2.toJson(requestModel)}")
    val bundle: RequestBundle<HugeString> = object : RequestBundle<HugeString>() {}
        .setAppClass(1280)
        .setCommandId(15683)
        .setListener(callback)
        .setRequestData(HugeString(JsonUtils2.toJson(requestModel) ?: "{}"))
        .setSkyLog(SkyLogInfo(skyLog))
        .isListResponse(false)
        .setOnMainThread(true)
    return bundle.postRequest()
  }

  /**
   * Expects a shape like {"errorCode":0,"datalist":{"isSuccess":true,"subscriptions":[...]}}.
   * datalist is read with getString and then parsed again. Only a JSONException in the array parse
   * is caught; it is logged and null is returned. Every other failed check logs the raw text and
   * also returns null.
   */
  private fun parseSubscriptions(string: HugeString?): List<SubscriptionModel>? {
    val json = JsonUtils2.parseObject(string?.value)
    // fastjson's getIntValue returns 0 for a missing key, so a response with no errorCode passes
    // this check.
    if (json != null && json.getIntValue("errorCode") == 0) {
      val dataList = JsonUtils2.parseObject(json.getString("datalist"))
      // getBoolean gives a nullable Boolean; comparing with true makes a missing flag count as
      // failure.
      if (dataList != null && dataList.getBoolean("isSuccess") == true) {
        return try {
          JsonUtils2.parseArray(dataList.getString("subscriptions"),
              SubscriptionModel::class.java
          )
        } catch (e: JSONException) {
          LogHelper.e("SubscribeRequester", e)
          Logger.getInstance().saveThrowableLog(NewsSubscribeRequester::class.java.name, e)
          null
        }
      }
      LogHelper.e(
          "SubscribeRequester",
          "error : ${string?.value} "
      )
    } else {
      LogHelper.e(
          "SubscribeRequester",
          "error : ${string?.value} "
      )
    }
    return null
  }

  /**
   * Applies the same errorCode and isSuccess checks as parseSubscriptions but ignores the payload,
   * giving false for null, unparsable or failed responses.
   */
  private fun parseResult(string: HugeString?): Boolean {
    val json = JsonUtils2.parseObject(string?.value)
    if (json != null && json.getIntValue("errorCode") == 0) {
      val dataList = JsonUtils2.parseObject(json.getString("datalist"))
      if (dataList != null && dataList.getBoolean("isSuccess") == true) {
        return true
      }
      LogHelper.e("SubscribeRequester", "error : ${string?.value} ")
    } else {
      LogHelper.e("SubscribeRequester", "error : ${string?.value} ")
    }
    return false
  }

  /**
   * For a given request, either onCallback or onError is called, never both.
   */
  interface ResultCallback<T> {
    fun onCallback(t: T)

    fun onError()
  }
}
