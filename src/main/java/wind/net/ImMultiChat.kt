package wind.net

import android.os.Handler
import android.os.Looper
import app.contact.request.CreateMultipleChatModel
import com.selmetix.log.log1.Logger
import contactrequest.UpdateGroupMembersModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import skydata.SkyResult
import wind.wm.network.source.contact.ContactRemoteDataSource

/**
 * Multi-user chats and groups on the IM connection: inviteMembers creates a multi-user chat
 * (group id 0) or invites users into one, addMembers adds users to a group. Each callback runs on
 * the main thread with a SkyResult whose data holds the server's reply; the data is empty when no
 * reply came (or, for addMembers, the server refused).
 */
object ImMultiChat {

    /** The chat type sent with a multi-user chat: the group type that the lists give such a chat. */
    private const val MULTI_CHAT_TYPE: Byte = 6

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val mainHandler = Handler(Looper.getMainLooper())

    fun inviteMembers(loginId: Int, userIds: IntArray, groupId: Int, callback: (SkyResult) -> Unit) =
        request(callback) {
            ContactRemoteDataSource.createMultipleChat(CreateMultipleChatModel(loginId, userIds, groupId, MULTI_CHAT_TYPE))
        }

    fun addMembers(loginId: Int, userIds: IntArray, groupId: Int, chatType: Int, callback: (SkyResult?) -> Unit) =
        request(callback) {
            // Each added user gets the group among the groups to add them to.
            ContactRemoteDataSource.updateGroupMembers(
                userIds.map { UpdateGroupMembersModel.Item(it, addIds = intArrayOf(groupId)) }.toTypedArray()
            )?.takeIf { it.retCode == 0 }
        }

    private fun request(callback: (SkyResult) -> Unit, send: suspend () -> Any?) {
        scope.launch {
            val result = SkyResult()
            try {
                send()?.let { result.data.add(it) }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.net.ImMultiChat", e)
            }
            mainHandler.post { callback(result) }
        }
    }
}
