/*
 * Backs the group member screen: it streams a group's member list as a Flow of GroupDetail and
 * runs suspend requests to appoint a manager, hand over group leadership and apply a batch of
 * member updates. Listing goes through the group API, and the other three calls go through the
 * member API of one lazily built ContactRepository tied to viewModelScope. Each call logs any
 * exception and returns null, so callers must treat null as failure.
 */
package wind.wm.activity.chatinfo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selmetix.log.log1.Logger
import kotlinx.coroutines.flow.Flow
import contact.GroupMemberUpdate
import model.GroupDetail
import wind.wm.network.repository.ContactRepository
import wind.wm.network.request.contact.AppointGroupLeaderResponse
import wind.wm.network.request.contact.AppointGroupManagerModel
import wind.wm.network.request.contact.AppointGroupManagerResponse
import wind.wm.network.request.contact.UpdateGroupMembersResponse

/**
 * 群成员
 */
internal class WMGroupMembersViewModel : ViewModel() {


    private val contactRepository: ContactRepository? by lazy {
        kotlin.runCatching { ContactRepository(viewModelScope) }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.viewmodel.WMGroupMembersViewModel\$contactRepository\$2", it)
            null
        }
    }


    private fun tryGetRepository(): ContactRepository? {
        return kotlin.runCatching {
            contactRepository
        }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.viewmodel.WMGroupMembersViewModel", it)
            null
        }
    }

    fun fetchGroupMembers(groupId: Int): Flow<GroupDetail>? {
        return kotlin.runCatching { tryGetRepository()!!.groupApi().groupMembers(groupId) }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.viewmodel.WMGroupMembersViewModel", it)
            null
        }
    }

    /**
     * newGroupLeaderId and actionType are forwarded to appointManager unchanged, and actionType
     * decides which change is made. Because runCatching wraps a suspend call, a coroutine
     * cancellation is also caught, logged and returned as null.
     */
    suspend fun appointGroupManager(groupId: Int, newGroupLeaderId: Int, actionType: AppointGroupManagerModel.ActionType): AppointGroupManagerResponse? {
        return kotlin.runCatching { tryGetRepository()!!.memberApi().appointManager(groupId, newGroupLeaderId, actionType) }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.viewmodel.WMGroupMembersViewModel", it)
            null
        }
    }

    suspend fun appointGroupLeader(groupId: Int, newGroupLeaderId: Int): AppointGroupLeaderResponse? {
        return kotlin.runCatching { tryGetRepository()!!.memberApi().appointLeader(groupId, newGroupLeaderId) }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.viewmodel.WMGroupMembersViewModel", it)
            null
        }
    }

    /**
     * The whole array goes to updateMembers in one call, with no filtering or splitting here.
     */
    suspend fun updateGroupMembers(updates: Array<GroupMemberUpdate.BondStockDistributionViewModel>): UpdateGroupMembersResponse? {
        return kotlin.runCatching { tryGetRepository()!!.memberApi().updateMembers(updates) }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.viewmodel.WMGroupMembersViewModel", it)
            null
        }
    }

}
