package wind.wm.activity.onlineservice.request

import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.protocol.model.HugeString

/** The reply to starting an online service session (command 9281): one JSON text, after its int byte length. */
class InitiateOnlineServiceV2Response : OnlineBaseResponse() {
    var json: HugeString? = null

    override fun readFields(stream: ByteStreamReader) {
        json = HugeString(stream.readString(stream.readLength()))
    }
}
