package windinfo.android.f5.view.bond

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.SkyMessage
import com.selmetix.sky.protocol.processor.IRequestCall
import skylistener.SkyMessageListener

/**
 * Hears the reply to a bond cloud query sent by [BondRequestBuilder]: unless the caller reads the
 * raw message itself ([IRequestCall.onReceive]), the body is read as a [BondCloudResponse] and
 * handed to the caller's call2 with the request's serial number; an error goes to its error.
 */
class BondRequestListener(private val call: IRequestCall<BondCloudResponse>) : SkyMessageListener {

    override fun onSkyMessageReceive(sky: SkyMessage) {
        try {
            val body = sky.serializedData ?: ByteArray(0)
            if (call.onReceive(sky, sky.length, false)) {
                return
            }
            val response = BondCloudResponse()
            response.unSerialize(body, sky.length)
            call.call2(response, sky.skyHeader.serialNum)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.f5.view.bond.BondRequestListener", e)
        }
    }

    override fun onSkyError(errorCode: Int, serialNum: Int) {
        call.error(errorCode, serialNum)
    }
}
