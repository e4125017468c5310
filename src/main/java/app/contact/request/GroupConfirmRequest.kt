package app.contact.request

import com.selmetix.log.log1.Logger
import com.selmetix.sky.IWindSky
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.api.data.ByteStreamReader
import netstate.NetworkState
import request.RequestModel
import skypacket.SkyPacket
import skyrequest.SkyRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.NewFriendConfirmResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Sends the answer to a group join request (a GroupApplyConfirmRequest) or to a group invitation
 * (a GroupInviteConfirmRequest) on the IM connection, laid out as the friend confirmation is:
 * the IM header, the asking user, the notice, the group, the answering user, the answer and the
 * reply text. The reply is a return code and message, read as the friend confirmation's is; null
 * when offline or when no reply came.
 *
 * The first commit gives no command numbers for these two answers: APPLY_COMMAND_ID and
 * INVITE_COMMAND_ID (after the friend confirmation, 1509, of the same app class 1108) are this
 * build's choice.
 */
class GroupConfirmRequest : SkyRequest<RequestModel, NewFriendConfirmResponse>() {

    override fun serializeBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        when (val model = model) {
            is GroupApplyConfirmRequest -> write(stream, model.origindataId, model.messageId, model.groupId,
                model.loginUserId, model.status.value, model.validate)
            is GroupInviteConfirmRequest -> write(stream, model.origindataId, model.messageId, model.groupId,
                model.loginUserId, model.status.value, model.validate)
        }
    }

    private fun write(stream: ByteStreamReader, userId: Int, messageId: Int, groupId: Int, loginId: Int, answer: Short, reply: String?) {
        stream.writeInt(userId)
        stream.writeInt(messageId)
        stream.writeInt(groupId)
        stream.writeInt(loginId)
        stream.writeShort(answer)
        SerializeAssist.serializeString(reply, stream)
    }

    override fun start(continuation: Continuation<NewFriendConfirmResponse?>) {
        try {
            if (!NetworkState.isNetworkAvailable()) {
                continuation.resume(null)
                return
            }
            val invite = model is GroupInviteConfirmRequest
            val packet = SkyPacket().apply {
                appClass = 1108
                commandId = if (invite) INVITE_COMMAND_ID else APPLY_COMMAND_ID
                skylog = SkyLogInfo(if (invite) "WM群聊邀请确认" else "WM入群申请确认")
                receive = NewFriendConfirmRequest.NewFriendConfirmCallback(cont = continuation)
                val stream = ByteStreamReader()
                serialize(stream)
                body = stream.toByteArray()
                bodysize = body.size
            }
            IWindSky.getInstance().postImMessage(packet, 10000)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("app.contact.request.GroupConfirmRequest", e)
            continuation.resume(null)
        }
    }

    companion object {
        const val APPLY_COMMAND_ID = 1510
        const val INVITE_COMMAND_ID = 1511
    }
}
