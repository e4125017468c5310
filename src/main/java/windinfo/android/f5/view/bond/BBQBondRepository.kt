package windinfo.android.f5.view.bond

import com.selmetix.sky.api.data.SkyMessage
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.protocol.processor.IRequestCall
import skylistener.SkyMessageListener
import windinfo.android.f5.net.bbq.network.SqlInput

/**
 * The base of the bond data repositories: sends a bond cloud query (BondRequestManager: its type,
 * report name and SqlInput) and hands the reply, read as a SkyFund.DebtCloudResponse, to call, or
 * the error to call.error, on the main thread. Returns the request's serial number.
 */
open class BBQBondRepository {

    fun sendRequest(type: Int, name: String, input: SqlInput, call: IRequestCall<SkyFund.DebtCloudResponse>): Int =
        BondRequestManager.request(type, name, input, object : SkyMessageListener {
            override fun onSkyMessageReceive(sky: SkyMessage) {
                val response = SkyFund.DebtCloudResponse()
                response.unSerialize(sky.serializedData, sky.length)
                call.call(response)
            }

            override fun onSkyError(errorCode: Int, serialNum: Int) {
                call.error(errorCode, serialNum)
            }
        })
}
