/*
 * Encodes one or more `EdbRequest` items, together with the caller's login data, into a binary
 * payload and posts it as a single non-list request. The response goes to the given `IRequestCall`
 * through `EdbRequestListener`. The return value is whatever `postRequest` yields, or 0 if
 * building or posting throws.
 */
package windinfo.android.bussiness.edb

import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.protocol.processor.IRequestCall
import com.selmetix.sky.protocol.processor.StreamFilter
import edbdata.EdbRequest
import java.io.IOException

class EDBRepository {

    /**
     * 根据权限获取EDB数据
     */
    fun fetchEdbData(
        loginName: String,
        userId: Int,
        applicationType: String,
        isEDBApplication: Boolean,
        call: IRequestCall<SkyFund.EdbResponse>,
        vararg models: EdbRequest,
    ): Int {
        try {
            val requestData = ByteStreamReader()
            // The models are written into a separate buffer first so that their byte length is
            // known. That length is written ahead of them in the outer payload, which lets the
            // reader find where `applicationType` starts.
            try {
                val reader = ByteStreamReader()
                // The buffer starts with a count prefix, followed for each model by code, name,
                // startDate, endDate, count and flag, in that order. For example, two models give
                // an int 2 followed by two such records.
                reader.writeInt(models.size)

                for (fItem in models) {
                    reader.writeString(fItem.code)
                    reader.writeString(fItem.name)
                    reader.writeString(fItem.startDate)
                    reader.writeString(fItem.endDate)
                    reader.writeInt(fItem.count)
                    reader.writeByte(fItem.flag)
                }

                val request = reader.toByteArray()
                requestData.writeString(loginName)
                requestData.writeInt(userId)
                requestData.writeInt(request.size)
                requestData.writeBytes(request)
                requestData.writeString(applicationType)
                // The boolean is sent as one byte: 1 for true and 0 for false.
                if (isEDBApplication) {
                    requestData.writeByte(1.toByte())
                } else {
                    requestData.writeByte(0.toByte())
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(EDBRepository::class.java.name, e)
            }

            val requestListener = EdbRequestListener(call)
            val request = EdbRequestBuilder(StreamFilter())
                .setAppClass(1350)
                .setCommandId(3813)
                .setListener(requestListener)
                .setSkyLog(SkyLogInfo("根据权限获取EDB数据"))
                .setRequestData(requestData)
                .isListResponse(false)
                .postRequest()
            return request
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBRepository", e)
            return 0
        }

    }
}
