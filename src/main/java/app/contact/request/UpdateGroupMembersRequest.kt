/*
 * Sends a group id with per-user lists of ids to add and to remove, and hands the server's reply
 * to a suspended caller. serialize flattens the model into count-prefixed runs of ints. start
 * posts the encoded packet with a listener that later resumes the continuation. With no network
 * connection, start resumes with null and sends nothing.
 */
package app.contact.request

import com.selmetix.log.log1.Logger
import com.selmetix.sky.IWindSky
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.SkyMessage
import ht.SkyPacket
import kt.SkyMessageListener
import od0.SkyRequest
import su.NetworkState
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.UpdateGroupMembersResponse
import wind.wm.util.LogUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 更新群成员。
 */
class UpdateGroupMembersRequest : SkyRequest<UpdateGroupMembersModel, UpdateGroupMembersResponse>() {

    /**
     * Layout: IM header, group id, a short member count, and then, per member, its user id, a
     * short count followed by that many ints for addIds, and the same for removeIds. An exception
     * stops writing and is only logged.
     */
    override fun serialize(stream: ByteStreamReader) {
        try {
            SerializeAssist.serializeIMHeaderRIII(stream)
            stream.writeInt(model.groupId)
            // An empty list writes count 0, the same value size.toShort() would give, so both
            // branches produce the same bytes. Sizes above 32767 wrap negative when narrowed to a
            // short.
            if (model.members.isEmpty()) {
                stream.writeShort(0.toShort())
            } else {
                stream.writeShort(model.members.size.toShort())
                for (member in model.members) {
                    stream.writeInt(member.imUserId)
                    // A null list is written as count 0, so null and empty encode identically.
                    // Example: addIds [5, 6] with removeIds null gives the user id, short 2, ints
                    // 5 and 6, then short 0.
                    if (member.addIds == null) {
                        stream.writeShort(0.toShort())
                    } else {
                        stream.writeShort(member.addIds!!.size.toShort())
                        for (addId in member.addIds!!) {
                            stream.writeInt(addId)
                        }
                    }
                    // Same rule as addIds: each list always contributes a count, so the reader can
                    // find where the next member starts.
                    if (member.removeIds == null) {
                        stream.writeShort(0.toShort())
                    } else {
                        stream.writeShort(member.removeIds!!.size.toShort())
                        for (removeId in member.removeIds!!) {
                            stream.writeInt(removeId)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.UpdateGroupMembers", e)
        }
    }

    override fun start(continuation: Continuation<UpdateGroupMembersResponse?>) {
        try {
            // When offline, the caller gets null immediately and nothing is posted.
            if (!NetworkState.isConnected()) {
                LogUtil.write("wm_other", "网络异常>>>调用【" + "" + "】取消")
                continuation.resume(null)
                return
            }
            val packet = SkyPacket()
            packet.appClass = 0x0454
            packet.commandId = 0x063a
            packet.skylog = SkyLogInfo("")

            val stream = ByteStreamReader()
            try {
                SkyRequest.encodeStream(this, stream)
                packet.body = stream.toByteArray()
                packet.bodysize = stream.toByteArray().size
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Both handler slots are null, so the listener's callbacks always resume the
            // continuation themselves.
            packet.receive = UpdateGroupMembersListener(null, continuation, null)
            IWindSky.getInstance().postImMessage(packet, 10000)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.UpdateGroupMembers", e)
        }
    }

    /**
     * Resumes the caller with the parsed response, or with null on error or an invalid serial number,
     * unless a handler takes the event.
     */
    private class UpdateGroupMembersListener(
        val onReceive: ((SkyMessage) -> Unit)?,
        val continuation: Continuation<UpdateGroupMembersResponse?>,
        val onError: ((Int, Int) -> Unit)?
    ) : SkyMessageListener {

        override fun onSkyError(errorCode: Int, serialNum: Int) {
            try {
                // With no handler, the safe call gives null and the caller resumes with null. A
                // supplied handler returns Unit, which is not null, so resumption would then be up
                // to that handler.
                val handled = onError?.invoke(errorCode, serialNum)
                if (handled == null) {
                    continuation.resume(null)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.network.request.contact.UpdateGroupMembers\$start\$\$inlined\$postMessage\$default\$1",
                    e
                )
            }
        }

        override fun onSkyMessageReceive(sky: SkyMessage) {
            try {
                val handled = onReceive?.invoke(sky)
                if (handled == null) {
                    // A serial number of -1 resumes with null. Otherwise
                    // UpdateGroupMembersResponse is created by reflection, so it needs a public
                    // no-argument constructor, and is filled from the serialized bytes and length.
                    if (sky.skyHeader.serialNum == -1) {
                        continuation.resume(null)
                    } else {
                        val response = UpdateGroupMembersResponse::class.java.newInstance()
                        response.unSerialize(sky.serializedData, sky.length)
                        continuation.resume(response)
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.network.request.contact.UpdateGroupMembers\$start\$\$inlined\$postMessage\$default\$1",
                    e
                )
            }
        }
    }
}
