package windinfo.android.bussiness.edb

import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.protocol.processor.RequestBundle
import com.selmetix.sky.protocol.processor.StreamFilter

/**
 * A request on the main (sky) connection whose reply is an EDB data reply (SkyFund.EdbResponse);
 * its request data is written through filter (a stream written beforehand goes as its bytes).
 */
class EdbRequestBuilder(private val filter: StreamFilter) : RequestBundle<SkyFund.EdbResponse>() {
    override fun writeRequestData(body: ByteStreamReader, requestData: Array<out Any?>) {
        filter.write(body, requestData)
    }
}
