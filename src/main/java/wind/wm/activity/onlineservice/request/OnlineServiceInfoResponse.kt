package wind.wm.activity.onlineservice.request

import com.selmetix.sky.api.data.ByteStreamReader

/**
 * The login user's online service session: its id, status (51 = queuing), place in the queue, the
 * service group (the chat's conversation id) and the user it is for. Empty until filled.
 */
class OnlineServiceInfoResponse : OnlineBaseResponse() {
    var serviceId: String = ""
    var serviceStatus: Int = 0
    var queueNumber: Int = 0
    var groupId: Int = 0
    var imUserId: Int = 0

    override fun readFields(stream: ByteStreamReader) {
        serviceId = stream.readShortString()
        serviceStatus = stream.readInt()
        queueNumber = stream.readInt()
        groupId = stream.readInt()
        imUserId = stream.readInt()
    }
}
