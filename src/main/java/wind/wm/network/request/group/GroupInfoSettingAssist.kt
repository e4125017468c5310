package wind.wm.network.request.group

import com.selmetix.sky.api.data.ByteStreamReader
import skyrequest.RequestModel
import skyrequest.SkyRequest
import skyrequest.postImRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.manager.WMDataCenter
import wind.wm.network.request.contact.RetCodeResponse
import kotlin.coroutines.Continuation

/**
 * Sets up a chat group on the IM server: groupInfoSetting { setMemberIds(ids); setProp(prop, value) }
 * sends the members and properties for the logged-in user and gives the server's answer (the
 * group's id in data), or null when there is none.
 */
object GroupInfoSettingAssist {

    /** What a group setting sends: the group (0 for a new one), its members and its properties. */
    class Setting : RequestModel {
        var groupId: Int = 0
        var memberIds: List<Int> = emptyList()
            private set
        val props: MutableMap<GroupPropEnum, String> = linkedMapOf()

        fun setMemberIds(ids: List<Int>) {
            memberIds = ids
        }

        fun setProp(prop: GroupPropEnum, value: String) {
            props[prop] = value
        }
    }

    /** The server's answer: after the return code and message, the group's id (an int). */
    class Response : RetCodeResponse() {
        var data: Data? = null

        override fun readResult(stream: ByteStreamReader) {
            data = Data(stream.readInt())
        }

        class Data(val groupId: Int)
    }

    /**
     * The group setting request (app class 1108): the IM header, the login user and the group
     * (ints), the member ids (a short-counted int list), then the properties (a short count and
     * for each its code byte and value string). The command number is this build's assumption;
     * the code names it nowhere.
     */
    class SettingRequest : SkyRequest<Setting, Response>() {
        override fun serializeBody(stream: ByteStreamReader) {
            SerializeAssist.serializeIMHeaderRIII(stream)
            stream.writeInt(WMDataCenter.loginUserId)
            stream.writeInt(model.groupId)
            SerializeAssist.serializeIntList(model.memberIds.toIntArray(), stream)
            stream.writeShort(model.props.size.toShort())
            model.props.forEach { (prop, value) ->
                stream.writeByte(prop.code)
                SerializeAssist.serializeString(value, stream)
            }
        }

        override fun start(continuation: Continuation<Response?>) {
            postImRequest(1108, 1655, "WM设置群信息", continuation) { Response() }
        }
    }

    suspend fun groupInfoSetting(block: Setting.() -> Unit): Response? =
        SettingRequest().send(Setting().apply(block))
}
