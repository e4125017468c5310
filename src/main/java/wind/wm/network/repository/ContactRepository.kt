package wind.wm.network.repository

import app.contact.request.UserInfoQueryModel
import contact.GroupMemberUpdate
import contactrequest.UpdateGroupMembersModel
import entity.ConversationInfo
import entity.GroupDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import wind.wm.extensions.toUserEntity
import wind.wm.network.source.contact.ContactLocalDataSource
import wind.wm.network.request.contact.AppointGroupLeaderResponse
import wind.wm.network.request.contact.AppointGroupManagerModel
import wind.wm.network.request.contact.AppointGroupManagerResponse
import wind.wm.network.request.contact.UpdateGroupMembersResponse
import wind.wm.network.source.contact.ContactRemoteDataSource

/**
 * Where a view model gets contacts from: the local database (friends, groups, conversations) and
 * the chat server. scope is the owner's scope, in which the owner runs its contact work;
 * exceptionHandler (if the owner gives one) is the handler it runs that work with.
 */
class ContactRepository(val scope: CoroutineScope, val exceptionHandler: CoroutineExceptionHandler? = null) {

    fun localDataSource(): ContactLocalDataSource = ContactLocalDataSource

    /** The contacts the select and profile pages read: the local database. */
    fun getContactSource(): ContactLocalDataSource = ContactLocalDataSource

    fun getContactRemoteDataSource(): ContactRemoteDataSource = ContactRemoteDataSource

    /** The local database and the chat server, under the property names some view models use. */
    val localDataSource: ContactLocalDataSource
        get() = ContactLocalDataSource

    val remoteDataSource: ContactRemoteDataSource
        get() = ContactRemoteDataSource

    fun remoteDataSource(): ContactRemoteDataSource = ContactRemoteDataSource

    /** The group pages' queries. */
    fun groupApi(): GroupApi = GroupApi

    /**
     * A group's row and its member rows as stored in the local database; each flow emits again when
     * the server's pushes update them, and emits nothing while the group is not stored.
     */
    object GroupApi {
        fun groupInfo(groupId: Int): Flow<ConversationInfo> =
            ContactLocalDataSource.observeGroupsByMember(groupId)!!.filterNotNull()

        fun groupMembers(groupId: Int): Flow<GroupDetail> =
            ContactLocalDataSource.observeGroupMembers(groupId)!!.filterNotNull()
    }

    /** The group member pages' requests to the chat server. */
    fun memberApi(): MemberApi = MemberApi

    object MemberApi {
        suspend fun appointManager(
            groupId: Int,
            targetId: Int,
            actionType: AppointGroupManagerModel.ActionType
        ): AppointGroupManagerResponse? = ContactRemoteDataSource.appointGroupManager(groupId, targetId, actionType)

        suspend fun appointLeader(groupId: Int, newGroupLeaderId: Int): AppointGroupLeaderResponse? =
            ContactRemoteDataSource.appointGroupLeader(groupId, newGroupLeaderId)

        suspend fun updateMembers(updates: Array<GroupMemberUpdate.BondStockDistributionViewModel>): UpdateGroupMembersResponse? =
            ContactRemoteDataSource.updateGroupMembers(
                updates.map { UpdateGroupMembersModel.Item(it.imUserId, it.addIds, it.removeIds) }.toTypedArray()
            )
    }

    /**
     * Asks the chat server for the users' latest info and stores it in the friend and name tables,
     * whose observers then show it.
     */
    suspend fun requestUserInfo(query: UserInfoQueryModel) {
        val users = ContactRemoteDataSource.fetchUsersInfo(query)?.list.orEmpty().mapNotNull { it.toUserEntity() }
        if (users.isNotEmpty()) {
            ContactLocalDataSource.insertFriendTableSyncNameTable(users)
        }
    }
}
