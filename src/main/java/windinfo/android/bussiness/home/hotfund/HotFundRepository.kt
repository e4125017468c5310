package windinfo.android.bussiness.home.hotfund

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.GsonUtils
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.protocol.model.HugeString
import com.selmetix.sky.protocol.processor.IRequestCall
import com.selmetix.sky.protocol.processor.RequestBundle
import kotlinx.coroutines.suspendCancellableCoroutine
import windinfo.android.bussiness.home.hotstock.model.HotBaseModel
import windinfo.android.bussiness.home.hotstock.model.HotItemModel
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The hot fund lists: the hot list request of the hot stocks (HotStockModule: app class 1778,
 * command 24812, its JSON of count, market type, period and user) for the funds' market type; the
 * reply's items are the ranked funds (F_001 the wind code).
 */
object HotFundRepository {

    /** The ranked funds of a period (timeType from 1); a failed request or reply throws. */
    suspend fun requestHotFundList(marketType: Int, count: Int, timeType: Int, userId: Int): List<HotItemModel> =
        suspendCancellableCoroutine { continuation ->
            val json = JSONObject()
            json["count"] = count
            json["marketType"] = marketType
            json["timeType"] = timeType
            json["userId"] = userId
            object : RequestBundle<HugeString>() {}
                .setAppClass(1778)
                .setCommandId(24812)
                .setListener(object : IRequestCall<HugeString> {
                    override fun call(result: HugeString?) {
                        val reply = runCatching { GsonUtils.fromJson(result?.value, HotBaseModel::class.java) }.getOrNull()
                        if (reply?.retCode == 1) {
                            continuation.resume(reply.data.orEmpty())
                        } else {
                            continuation.resumeWithException(IOException(reply?.message ?: "no hot fund list"))
                        }
                    }

                    override fun error(errorCode: Int, serialNum: Int) {
                        continuation.resumeWithException(IOException("hot fund list error $errorCode"))
                    }
                })
                .setSkyLog(SkyLogInfo("热门基金"))
                .setRequestData(HugeString(json.toJSONString()), SkyProcessor.getInstance().sessionId)
                .isListResponse(false)
                .postRequest()
        }
}
