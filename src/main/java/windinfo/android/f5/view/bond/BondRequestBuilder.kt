package windinfo.android.f5.view.bond

import com.google.gson.Gson
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.SkyMessage
import com.selmetix.sky.api.data.SkyRequest
import skylistener.SkyMessageListener
import skylistener.SkyReceiver
import windinfo.android.f5.net.bbq.network.SqlInput

/**
 * Builds and sends a bond cloud query (a [SqlInput]) to the sky server's service and command that
 * the caller names, in the form that [BondRequestManager] sends it: the command text
 * "name type=N" (name the caller's others text, N the query type) and the [SqlInput] as JSON, then
 * the permission flag and the user agent. The listener hears the reply or the error.
 */
class BondRequestBuilder {
    private var appClass = 0
    private var commandId = 0
    private var listener: SkyMessageListener? = null
    private var body = ByteArray(0)
    private var skyLog: SkyLogInfo? = null
    private var listResponse = false

    fun setAppClass(appClass: Int) = apply { this.appClass = appClass }

    fun setCommandId(commandId: Int) = apply { this.commandId = commandId }

    fun setListener(listener: SkyMessageListener) = apply { this.listener = listener }

    fun setRequestData(queryType: Byte, sqlInput: SqlInput, isRequestPermission: Byte, userAgent: String, others: String) = apply {
        val writer = ByteStreamReader()
        writer.writeText(others + " type=" + queryType)
        writer.writeString(GSON.toJson(sqlInput))
        writer.writeByte(isRequestPermission)
        writer.writeString(userAgent)
        body = writer.toByteArray()
    }

    fun setSkyLog(info: SkyLogInfo) = apply { skyLog = info }

    /** Whether the reply is a list of rows; the bond cloud query's is one table. */
    fun isListResponse(list: Boolean) = apply { listResponse = list }

    /** Sends the request; gives its serial number. */
    fun postRequest(): Int {
        val receiver = object : SkyReceiver<SkyMessage>, SkyMessageListener {
            override fun onSkyMessageReceive(sky: SkyMessage) {
                listener?.onSkyMessageReceive(sky)
            }

            override fun onSkyError(errorCode: Int, serialNum: Int) {
                listener?.onSkyError(errorCode, serialNum)
            }
        }
        return SkyProcessor.getInstance().post(SkyRequest(appClass, commandId, body, receiver, SkyProcessor.DEFAULT_TIMEOUT))
    }

    private companion object {
        val GSON = Gson()
    }
}
