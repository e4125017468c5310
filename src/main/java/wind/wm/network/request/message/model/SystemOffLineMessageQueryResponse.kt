package wind.wm.network.request.message.model

import com.selmetix.sky.api.data.ByteStreamReader
import notice.SystemMessageInfo
import wind.wm.network.request.contact.RetCodeResponse

/**
 * The system notices kept for the user while offline (command 1501): after the return code and
 * message, a short count and for each notice its id and sender (ints), kind (a byte), content,
 * title, time ("yyyyMMdd HHmmss"), group name and avatar (short-length strings), then whether it
 * was answered, read and deleted (bytes).
 */
class SystemOffLineMessageQueryResponse : RetCodeResponse() {

    val systemMsgList: MutableList<SystemMessageInfo> = mutableListOf()

    override fun readResult(stream: ByteStreamReader) {
        repeat(stream.readShort().toInt()) {
            systemMsgList.add(
                SystemMessageInfo(
                    id = stream.readInt(),
                    sourceId = stream.readInt(),
                    msgType = stream.readByte(),
                    content = stream.readString(stream.readShort()),
                    title = stream.readString(stream.readShort()),
                    timeText = stream.readString(stream.readShort()),
                    groupName = stream.readString(stream.readShort()),
                    avatarUri = stream.readString(stream.readShort()),
                    actionStatus = stream.readByte(),
                    readFlag = stream.readByte(),
                    deleteFlag = stream.readByte()
                )
            )
        }
    }
}
