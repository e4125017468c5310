package windinfo.android.bussiness.edb

import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.protocol.processor.IRequestCall

/**
 * Hands an EDB data request's reply (with its tag) or its error on to call.
 */
class EdbRequestListener(private val call: IRequestCall<SkyFund.EdbResponse>) : IRequestCall<SkyFund.EdbResponse> {
    override fun call2(result: SkyFund.EdbResponse?, tag: Int) {
        call.call2(result, tag)
    }

    override fun error(errorCode: Int, serialNum: Int) {
        call.error(errorCode, serialNum)
    }
}
