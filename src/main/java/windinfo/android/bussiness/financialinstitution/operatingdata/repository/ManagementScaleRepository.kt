/*
 * Requests management-scale data for one code from the data platform and reports the outcome
 * through an ISkyDataListenerEx. requestManagementScaleInfo packs the parameters as JSON into a
 * RequestModel and starts the call. The response callback runs parseResponse, which delegates to
 * parseResponseBody to collect the non-null "result" of each array element into a SkyResult. A
 * parsed result reaches OnSkyCallback, while a null result or a transport error reaches
 * OnSkyError.
 */
package windinfo.android.bussiness.financialinstitution.operatingdata.repository

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.sky.business.dataplatform.DataPlatformRepository
import com.selmetix.sky.listener.ISkyDataListenerEx
import com.selmetix.sky.protocol.model.HugeString
import com.selmetix.sky.protocol.processor.IRequestCall
import skydata.SkyResult
import app.config.JsonUtils2
import app.config.ListUtils

class ManagementScaleRepository : DataPlatformRepository() {

    fun requestManagementScaleInfo(
        windCode: String?,
        recentYears: String?,
        freq: String?,
        callBack: ISkyDataListenerEx?
    ): Int {
        // Returns whatever startRequest returns, or 0 if building or starting the request throws.
        return try {
            // Null parameters become empty strings, so all three keys are always present; for
            // example, a null freq is sent as "".
            val requestMap = mutableMapOf(
                "windCode" to (windCode ?: ""),
                "recentYears" to (recentYears ?: ""),
                "freq" to (freq ?: "")
            )
            val requestModel = RequestModel(40100100008, "1.0", HugeString(JsonUtils2.toJson(requestMap)))
            // Start time for the elapsed-milliseconds figure logged when the response arrives.
            val curTime = System.currentTimeMillis()
            startRequest(requestModel, object : IRequestCall<ResponseModel> {
                override fun call2(responseModel: ResponseModel?, serialNum: Int) {
                    try {
                        LogHelper.d(
                            "ManagementScale",
                            "request = ${JsonUtils2.toJson(requestMap)}  cost = ${responseModel?.cost} serviceId = ${requestModel.serviceId} cal = ${System.currentTimeMillis() - curTime}"
                        )
                        val result = parseResponse(this@ManagementScaleRepository, responseModel, serialNum)
                        // A null result is reported as error code -1 with the request's serial
                        // number; with no callback, nothing is reported.
                        if (result != null && callBack != null) callBack.OnSkyCallback(result)
                        else callBack?.OnSkyError(-1, serialNum)
                    }catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.operatingdata.repository.ManagementScaleRepository\$requestManagementScaleInfo\$1", e)
                    }
                }

                // Transport errors pass their code and serial number straight to the callback.
                override fun error(errorCode: Int, serialNum: Int) {
                   try {
                       callBack?.OnSkyError(errorCode,serialNum)
                   } catch (e: Throwable) {
                       Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.operatingdata.repository.ManagementScaleRepository\$requestManagementScaleInfo\$1",e)
                   }
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.operatingdata.repository.ManagementScaleRepository",e)
            0
        }
    }

    private fun parseResponseBody(
        responseModel: ResponseModel?,
        serialCode: Int
    ): SkyResult? {
        return try {
            val skyResult = SkyResult()
                skyResult.serialNum = serialCode
                // A null response still yields an empty SkyResult carrying the serial number, not
                // null, so the caller reports success with no data.
                if (responseModel == null) {
                    skyResult
                } else {
                    val response = responseModel.response
                    val valueArray = JSON.parseArray(response?.value)
                    // When parsing gives no array the method returns null, which the caller turns
                    // into OnSkyError(-1).
                    if (valueArray == null) {
                        null
                    } else {
                        val size = valueArray.size
                        for (i in 0 until size) {
                            // Each element has to be a JSON object; anything else throws a
                            // ClassCastException, caught below as an Exception, so the whole
                            // response becomes null. Elements whose "result" is missing are
                            // skipped, so [{"result":5},{"x":1}] gives a dataList of one entry.
                            val obj = valueArray[i] as JSONObject
                            if (obj["result"] != null) {
                                ListUtils.add(skyResult.dataList,obj["result"])
                            }
                        }
                        skyResult
                    }
                }
            } catch (e: Exception) {
            // Exceptions are only printed, while other Throwables such as Errors go to Logger.
            e.printStackTrace()
            null
        }catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.operatingdata.repository.ManagementScaleRepository",e)
            null
        }
    }

    companion object {
        /**
         * Static entry point used by the response callback; it only forwards to parseResponseBody
         * and turns any throw into null.
         */
        private fun parseResponse(
            repository: ManagementScaleRepository,
            responseModel: ResponseModel?,
            serialCode: Int
        ): SkyResult? {
            return try {
                repository.parseResponseBody(
                    responseModel,
                    serialCode
                )
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.operatingdata.repository.ManagementScaleRepository",e)
                null
            }
        }
    }
}
