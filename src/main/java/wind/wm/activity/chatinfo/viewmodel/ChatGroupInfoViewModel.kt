package wind.wm.activity.chatinfo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selmetix.log.log1.Logger
import contactmodel.GroupInfoQueryModel
import contactrequest.SelectionMenu
import app.contact.request.QuitGroupRequestModel
import entity.KeyValueEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import remote.GroupInfo
import wind.wm.db.WMDBManager
import wind.wm.extensions.toGroupDetailModel
import wind.wm.manager.WMChatInfoManager
import wind.wm.manager.WMDataCenter
import wind.wm.model.GroupWithMembersModel
import wind.wm.network.request.contact.SetNoDisturbActionType
import wind.wm.network.source.contact.ContactLocalDataSource
import wind.wm.network.source.contact.ContactRemoteDataSource

/**
 * The group info page's data: the stored group with its members (or, for a group that is not
 * stored, the chat server's answer), and its settings and actions, each sent to the chat server
 * and, once it accepts, kept in the local store.
 */
class ChatGroupInfoViewModel : ViewModel() {

    /** The stored group with its members; emits again whenever the store changes. */
    fun observeGroupWithMembers(groupId: Int): Flow<GroupWithMembersModel> =
        ContactLocalDataSource.observeGroupMembers(groupId)!!.filterNotNull().mapNotNull { it.toGroupDetailModel() }

    /** The group and its members as the chat server gives them; null without an answer. */
    suspend fun getGroupWithMembers(groupId: Int): GroupInfo? =
        ContactRemoteDataSource.fetchGroupInfo(
            GroupInfoQueryModel(WMDataCenter.loginUserId, intArrayOf(8, 3, 7, 18, 1, 12), intArrayOf(), intArrayOf(groupId), 1)
        )?.getGroupList()?.firstOrNull { it.groupId == groupId }

    /** Pins (starred) or unpins the group among the kept conversations (WMDataCenter.recentIds). */
    fun setGroupTop(groupId: Int, top: Boolean) =
        viewModelScope.launch {
            try {
                val ids = WMDataCenter.recentIds.toMutableList()
                if (top) { if (!ids.contains(groupId)) ids.add(groupId) } else ids.remove(groupId)
                val response = ContactRemoteDataSource.updateConversationStickyTopList(ids.joinToString(","))
                if (response?.retCode?.toInt() == 0) {
                    WMDataCenter.recentIds.clear()
                    WMDataCenter.recentIds.addAll(ids)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.viewmodel.ChatGroupInfoViewModel", e)
            }
        }

    /** Mutes (GROUP) or unmutes (GROUP_CANCEL) the groups; the store's list follows the server's yes. */
    fun setNoDisturb(ids: IntArray, action: SetNoDisturbActionType) =
        viewModelScope.launch {
            try {
                val response = ContactRemoteDataSource.setConversationNoDisturb(ids, action)
                if (response?.retCode?.toInt() == 0) {
                    val muted = WMChatInfoManager.getGroupNoDisturbIds().toMutableSet()
                    if (action == SetNoDisturbActionType.GROUP) muted.addAll(ids.toList()) else muted.removeAll(ids.toList())
                    withContext(Dispatchers.IO) {
                        WMDBManager.getDatabase().keyValueDao().insertKeyValue(
                            KeyValueEntity(WMDataCenter.loginUserId.toString(), "no_disturb_group_key", muted.joinToString(","))
                        )
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.viewmodel.ChatGroupInfoViewModel", e)
            }
        }

    /** Deletes the group's stored messages; an open chat of it shows its newest messages again. */
    suspend fun clearChatHistory(groupId: Int) {
        withContext(Dispatchers.IO) {
            WMDBManager.getDatabase().messageDao().deleteConversationMessages(WMDataCenter.loginUserId, groupId)
        }
        WMDataCenter.scrollIdLive.postValue(groupId)
    }

    /** Leaves the group: true once the server accepts (the group then leaves the store). */
    fun quitGroup(groupId: Int, groupType: Byte): Flow<Boolean> = flow {
        val response = ContactRemoteDataSource.quitGroupRequest(QuitGroupRequestModel(WMDataCenter.loginUserId, groupId, groupType))
        emit(removeOnSuccess(groupId, response?.retCode?.toInt()))
    }

    /**
     * Dismisses the group (its creator's action), as a group action of kind [DISMISS_ACTION]: true
     * once the server accepts.
     */
    fun dismissGroup(groupId: Int): Flow<Boolean> = flow {
        val response = ContactRemoteDataSource.groupActionChangeRequest(SelectionMenu(WMDataCenter.loginUserId, groupId, DISMISS_ACTION))
        emit(removeOnSuccess(groupId, response?.retCode?.toInt()))
    }

    private suspend fun removeOnSuccess(groupId: Int, retCode: Int?): Boolean {
        if (retCode != 0) return false
        ContactLocalDataSource.receiveGroupActChangeMessageQuitGroup(groupId)
        return true
    }

    companion object {
        /** The group action code of a dismissal; the first commit names none, so this is this build's. */
        const val DISMISS_ACTION: Byte = 1
    }
}
