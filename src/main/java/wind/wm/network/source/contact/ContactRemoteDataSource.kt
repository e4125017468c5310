/*
 * Wraps each contact, group and account server request in a suspend function that returns the
 * response, or null when the request fails. Most methods follow one pattern: take or build a
 * request model, call send on the matching request type, and turn any thrown failure into null.
 * Several methods fill in the logged-in user's id from WMDataCenter themselves, so callers pass
 * only the target ids. fetchOnlineServiceManager turns a callback-based listener into a suspend
 * call. The object holds no mutable state of its own, so its methods can be called in any order.
 */
package wind.wm.network.source.contact

import com.selmetix.log.log1.Logger
import kotlinx.coroutines.CancellationException

import app.contact.request.AddFriendModel
import app.contact.request.AddFriendQuery
import app.contact.request.AnonymousChatQuery
import app.contact.request.AnonymousChatQueryModel
import contactrequest.AppointGroupLeaderRequest
import app.contact.request.AppointGroupManagerRequest
import contactrequest.AvatarQuery
import app.contact.request.AvatarUpdateModel
import contactrequest.AvatarUpdateRequest
import contactrequest.ActionIds
import app.contact.request.CreateMultipleChatModel
import app.contact.request.CreateMultipleChatRequest
import app.contact.request.DeleteFriendModel
import app.contact.request.DeleteFriendRequest
import app.contact.request.FriendCategoryQuery
import contactrequest.FriendCategoryQueryModel
import contactrequest.GroupActionRequest
import app.contact.request.HeroTypeListQuery
import app.contact.request.HeroTypeListRequestModel
import app.contact.request.HeroTypeQuery
import app.contact.request.HeroTypeRequestModel
import app.contact.request.JoinGroupRequest
import app.contact.request.JoinGroupRequest2
import app.contact.request.LoginModel
import contactrequest.LoginRequest
import app.contact.request.QuitGroupRequest
import app.contact.request.QuitGroupRequestModel
import contactrequest.QuoteApi
import contactrequest.RecentContactRequest
import contactrequest.SearchGroupModel
import contactrequest.SearchGroupRequest
import contactrequest.SearchGroupsModel
import contactrequest.SearchGroupsRequest
import app.contact.request.SearchRequest
import contactrequest.SearchUserExRequest
import app.contact.request.SearchUserModelEx
import contactrequest.SearchUserRequest
import app.contact.request.SetNoDisturbModel
import app.contact.request.SetNoDisturbRequest
import contactrequest.UpdateGroupMembersModel
import app.contact.request.UpdateGroupMembersRequest
import contactrequest.UpdateUserMarkModel
import app.contact.request.UpdateUserMarkRequest
import app.contact.request.UserExtensionQueryRequest
import app.contact.request.UserExtensionUpdateModel
import contactrequest.UserExtensionUpdateRequest
import app.contact.request.UserInfoCardQueryModel
import app.contact.request.UserInfoCardQueryRequest
import app.contact.request.UserInfoQueryExRequest
import app.contact.request.UserInfoQueryModel
import app.contact.request.UserInfoQueryRequest
import contactrequest.SelectionMenu
import contactrequest.GroupInfoQueryRequest

import contactmodel.AvatarQueryRequest
import contactmodel.GroupInfoQueryModel
import contactmodel.UserExtensionQueryModel

import wind.wm.manager.WMDataCenter
import wind.wm.network.request.contact.AddFriendResponse
import wind.wm.network.request.contact.AnonymousChatQueryResponse
import wind.wm.network.request.contact.AppointGroupLeaderResponse
import wind.wm.network.request.contact.AppointGroupManagerModel
import wind.wm.network.request.contact.AppointGroupManagerResponse
import wind.wm.network.request.contact.CreateMultipleChatResponse
import wind.wm.network.request.contact.DeleteFriendResponse
import wind.wm.network.request.contact.GroupActionResponse
import wind.wm.network.request.contact.JoinGroupResponse
import wind.wm.network.request.contact.LoginResponse
import wind.wm.network.request.contact.QuitGroupResponse
import wind.wm.network.request.contact.SetNoDisturbActionType
import wind.wm.network.request.contact.SetNoDisturbResponse
import wind.wm.network.request.contact.UpdateGroupMembersResponse
import wind.wm.network.request.contact.UpdateUserMarkResponse
import wind.wm.network.request.contact.model.AvatarQueryResponse
import wind.wm.network.request.contact.model.AvatarUpdateResponse
import wind.wm.network.request.contact.model.FriendCategoryQueryResponse
import wind.wm.network.request.contact.model.GroupInfoQueryResponse
import wind.wm.network.request.contact.model.HeroTypeListResponse
import wind.wm.network.request.contact.model.HeroTypeResponse
import wind.wm.network.request.contact.model.RecentContactResponse
import wind.wm.network.request.contact.model.SearchGroupResponse
import wind.wm.network.request.contact.model.SearchUserResponse
import wind.wm.network.request.contact.model.UserExtensionQueryResponse
import wind.wm.network.request.contact.model.UserExtensionUpdateResponse
import wind.wm.network.request.contact.model.UserInfoCardQueryResponse
import wind.wm.network.request.contact.model.UserInfoQueryResponse
import wind.wm.util.LogUtil

/**
 * 联系人相关的网络请求, 请求失败时返回 null
 */
object ContactRemoteDataSource {

    /** The data source itself, for callers that reach it as an instance. */
    @JvmField
    val instance: ContactRemoteDataSource = this

    /** * 发送登录请求  */
    suspend fun login(model: LoginModel): LoginResponse? {
        // Exceptions are sorted by type below. Cancellation propagates. Other Exceptions are
        // written to the log under the wm_login_manager tag. Errors go to the shared crash logger.
        // The last two both fall through to the null return.
        try {
            // A CancellationException thrown by send is an Exception too. It is rethrown below,
            // before the general Exception catch.
            return LoginRequest().send(model)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The exception is concatenated into the message through its toString, so no stack
            // trace reaches this log line.
            LogUtil.log("wm_login_manager", "login>>>通过CRMID获取ImUserId>>>error>>>e:" + e)
        } catch (e: Throwable) {
            // Reached only by Throwables that are not Exceptions, such as Errors, because the
            // earlier branches take every Exception.
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        // Null is the single failure signal to callers: it covers both a logged Exception and a
        // logged Error.
        return null
    }

    /**
     * 发送用户简要信息查询请求
     */
    suspend fun fetchUsersInfo(queryModel: UserInfoQueryModel): UserInfoQueryResponse? {
        try {
            // UserInfoQueryRequest's send is called on the type itself, while login builds a new
            // LoginRequest for each call.
            return UserInfoQueryRequest.send(queryModel)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            // Only Throwables outside Exception reach this logger. An Exception goes to the empty
            // branch above and leaves no log entry.
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        // A null result does not tell callers whether the failure was logged or not.
        return null
    }

    /**
     * Takes the same UserInfoQueryModel as fetchUsersInfo but sends it through
     * UserInfoQueryExRequest, so the two differ only in which request type carries the query.
     */
    suspend fun fetchUsersInfoEx(queryModel: UserInfoQueryModel): UserInfoQueryResponse? {
        try {
            return UserInfoQueryExRequest.send(queryModel)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * The Int CRM id is widened to Long for UserInfoCardQueryModel. Widening is lossless: 12345
     * becomes 12345L, and a negative id keeps its sign.
     */
    suspend fun fetchUsersInfoCard(crmId: Int): UserInfoCardQueryResponse? {
        try {
            return UserInfoCardQueryRequest.send(
                UserInfoCardQueryModel(
                    crmId.toLong()
                )
            )
        } catch (e: Exception) {
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * 请求好友分组列表
     */
    suspend fun fetchFriendCategory(queryModel: FriendCategoryQueryModel): FriendCategoryQueryResponse? {
        try {
            // A fresh FriendCategoryQuery is built on each call, so no request instance is reused
            // between calls.
            return FriendCategoryQuery().send(queryModel)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * 获取最近会话的列表
     */
    suspend fun fetchRecentContact(queryModel: QuoteApi): RecentContactResponse? {
        try {
            // The caller-built QuoteApi value is passed on unchanged; this method adds no user id
            // of its own.
            return RecentContactRequest().send(queryModel)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * Takes a SearchRequest and returns the same SearchUserResponse type as fetchSearchUserEx, so
     * callers can handle results from both searches with one code path.
     */
    suspend fun fetchSearchUser(searchModel: SearchRequest): SearchUserResponse? {
        try {
            return SearchUserRequest.send(searchModel)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * Counterpart of fetchSearchUser that takes a SearchUserModelEx and calls SearchUserExRequest;
     * only the model and request types differ.
     */
    suspend fun fetchSearchUserEx(searchModel: SearchUserModelEx): SearchUserResponse? {
        try {
            return SearchUserExRequest.send(searchModel)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * 查询通👤用户头像
     */
    suspend fun fetchAvatarQuery(model: AvatarQueryRequest): AvatarQueryResponse? {
        try {
            // The model type comes from contactmodel and the request from contactrequest; send
            // returns the AvatarQueryResponse directly.
            return AvatarQuery.send(model)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }


    /**
     * 更新通👤用户头像
     */
    suspend fun updateAvatar(model: AvatarUpdateModel): AvatarUpdateResponse? {
        try {
            return AvatarUpdateRequest.send(model)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * The caller's QuitGroupRequestModel is sent as given; nothing is added to it here, so every
     * id it needs must already be set.
     */
    suspend fun quitGroupRequest(model: QuitGroupRequestModel): QuitGroupResponse? {
        try {
            return QuitGroupRequest().send(model)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * A new DeleteFriendRequest is created for each call, and the caller's DeleteFriendModel is
     * passed through untouched.
     */
    suspend fun deleteFriendRequest(model: DeleteFriendModel): DeleteFriendResponse? {
        try {
            return DeleteFriendRequest().send(model)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * Returns the AddFriendResponse from send; null stands for every thrown failure, as in the
     * other methods.
     */
    suspend fun sendAddFriendRequest(model: AddFriendModel): AddFriendResponse? {
        try {
            return AddFriendQuery().send(model)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * The SelectionMenu value goes to GroupActionRequest unchanged; the result is typed as
     * GroupActionResponse.
     */
    suspend fun groupActionChangeRequest(model: SelectionMenu): GroupActionResponse? {
        try {
            return GroupActionRequest().send(model)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * The model is a JoinGroupRequest2, but it is sent through a new JoinGroupRequest.
     */
    suspend fun sendJoinGroupRequest(model: JoinGroupRequest2): JoinGroupResponse? {
        try {
            return JoinGroupRequest().send(model)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * fetchSearchGroups and fetchSearchGroup share SearchGroupResponse but use different model and
     * request types. This one sends a SearchGroupsModel through SearchGroupsRequest.
     */
    suspend fun fetchSearchGroups(searchModel: SearchGroupsModel): SearchGroupResponse? {
        try {
            return SearchGroupsRequest.send(searchModel)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * Single-model counterpart of fetchSearchGroups: it sends a SearchGroupModel through
     * SearchGroupRequest.
     */
    suspend fun fetchSearchGroup(searchModel: SearchGroupModel): SearchGroupResponse? {
        try {
            return SearchGroupRequest.send(searchModel)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * The model type comes from contactmodel while the request type comes from
     * app.contact.request. The query is sent as given.
     */
    suspend fun fetchUserExtension(queryModel: UserExtensionQueryModel): UserExtensionQueryResponse? {
        try {
            return UserExtensionQueryRequest().send(queryModel)
        } catch (e: Exception) {

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * Builds SetNoDisturbModel from the logged-in user id, read from WMDataCenter when the call
     * runs, plus the given ids and action, so callers pass only the conversation ids. An empty ids
     * array is sent as it is, with no local check.
     */
    suspend fun setConversationNoDisturb(
        ids: IntArray,
        action: SetNoDisturbActionType
    ): SetNoDisturbResponse? {
        try {
            return SetNoDisturbRequest().send(
                SetNoDisturbModel(
                    WMDataCenter.instance.loginUserId, ids, action
                )
            )
        } catch (e: Exception) {
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * ids is a single String passed unchanged, together with the logged-in user id, into
     * UserExtensionUpdateModel. It is not split or validated here.
     */
    suspend fun updateConversationStickyTopList(ids: String): UserExtensionUpdateResponse? {
        try {
            return UserExtensionUpdateRequest().send(
                UserExtensionUpdateModel(
                    WMDataCenter.instance.loginUserId, ids
                )
            )
        } catch (e: Exception) {
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * A new GroupInfoQueryRequest is built for each call, and the caller's GroupInfoQueryModel is
     * sent as given.
     */
    suspend fun fetchGroupInfo(queryModel: GroupInfoQueryModel): GroupInfoQueryResponse? {
        try {
            return GroupInfoQueryRequest().send(queryModel)
        } catch (e: Exception) {

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * Takes no argument: the only value sent is the logged-in user id from WMDataCenter, read at
     * the moment of the call.
     */
    suspend fun fetchHeroTypeList(): HeroTypeListResponse? {
        try {
            return HeroTypeListQuery.send(HeroTypeListRequestModel(WMDataCenter.instance.loginUserId))
        } catch (e: Exception) {

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * Sends the same logged-in user id as fetchHeroTypeList, together with typeId. typeId is not
     * checked here.
     */
    suspend fun fetchHeroTypeDetailList(typeId: Int): HeroTypeResponse? {
        try {
            return HeroTypeQuery.send(HeroTypeRequestModel(WMDataCenter.instance.loginUserId, typeId))
        } catch (e: Exception) {

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * All items are wrapped, with the logged-in user id, into one UpdateGroupMembersModel, so
     * every update goes out in a single request. An empty array still produces a request.
     */
    suspend fun updateGroupMembers(updates: Array<UpdateGroupMembersModel.Item>): UpdateGroupMembersResponse? {
        try {
            return UpdateGroupMembersRequest().send(
                UpdateGroupMembersModel(
                    WMDataCenter.instance.loginUserId,
                    updates
                )
            )
        } catch (e: Exception) {

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * The caller's UpdateUserMarkModel is sent unchanged through a new UpdateUserMarkRequest.
     */
    suspend fun updateUserMark(model: UpdateUserMarkModel): UpdateUserMarkResponse? {
        try {
            return UpdateUserMarkRequest().send(model)
        } catch (e: Exception) {

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * Like fetchHeroTypeList, it needs no argument and sends only the logged-in user id.
     */
    suspend fun anonymousChatQuery(): AnonymousChatQueryResponse? {
        try {
            return AnonymousChatQuery().send(AnonymousChatQueryModel(WMDataCenter.instance.loginUserId))
        } catch (e: Exception) {

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * ActionIds is filled by position as (logged-in user id, groupId, newGroupLeaderId), so
     * swapping the two Int parameters would not be caught by the compiler.
     */
    suspend fun appointGroupLeader(groupId: Int, newGroupLeaderId: Int): AppointGroupLeaderResponse? {
        try {
            return AppointGroupLeaderRequest().send(ActionIds(WMDataCenter.instance.loginUserId, groupId, newGroupLeaderId))
        } catch (e: Exception) {

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * actionType is passed through unchanged. The constructor order is logged-in user id, groupId,
     * targetId and then actionType, and both ids are plain Ints.
     */
    suspend fun appointGroupManager(groupId: Int, targetId: Int, actionType: AppointGroupManagerModel.ActionType): AppointGroupManagerResponse? {
        try {
            return AppointGroupManagerRequest().send(
                AppointGroupManagerModel(
                    WMDataCenter.instance.loginUserId,
                    groupId,
                    targetId,
                    actionType
                )
            )
        } catch (e: Exception) {

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * The caller builds the whole CreateMultipleChatModel; unlike the group-admin calls above, no
     * user id is filled in here.
     */
    suspend fun createMultipleChat(model: CreateMultipleChatModel): CreateMultipleChatResponse? {
        try {
            return CreateMultipleChatRequest().send(model)
        } catch (e: Exception) {

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        return null
    }

    /**
     * The service manager of the customer with CRM id [crmId]; null when the query fails or the
     * customer has none.
     */
    suspend fun fetchOnlineServiceManager(crmId: String): onlineservice.OnlineServiceManager? {
        // Cancellation is rethrown below. Any other Throwable from starting the request is logged
        // and turned into null.
        try {
            // suspendCancellableCoroutine bridges the listener to a suspend call. The coroutine
            // waits until render or onError resumes it, or until it is cancelled, which throws
            // CancellationException here.
            return kotlinx.coroutines.suspendCancellableCoroutine { continuation ->
                wind.wm.activity.onlineservice.request.WMServiceManagerImpl(null).getSalesinfoByCond(
                    app.config.NumberUtils2.parseInt(crmId),
                    object : com.selmetix.sky.protocol.impl.BaseRequestObjectListener<onlineservice.OnlineServiceManager>() {
                        override fun render(t: onlineservice.OnlineServiceManager?) {
                            // Checking isActive skips the resume once the continuation has been
                            // cancelled or already resumed; resuming a completed continuation a
                            // second time would throw IllegalStateException.
                            if (continuation.isActive) {
                                // Resumes with the manager only when its returnCode converts to 0.
                                // A code of 0 yields the object, while a code of 5 or a null
                                // response yields null, which callers read as "no manager".
                                continuation.resumeWith(Result.success(t?.takeIf { it.returnCode.toInt() == 0 }))
                            }
                        }

                        // Listener errors are not thrown into the coroutine. They resume it with
                        // null, so the caller sees the same result as for a non-zero returnCode.
                        override fun onError(
                            e: com.selmetix.sky.protocol.model.Error?,
                            mToken: com.selmetix.sky.protocol.model.Token?,
                            mActivity: com.selmetix.sky.api.BaseHandle?,
                            errorData: Any?
                        ) {
                            if (continuation.isActive) {
                                continuation.resumeWith(Result.success(null))
                            }
                        }
                    })
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine propagates instead of being
            // reported as a missing manager.
            throw e
        } catch (e: Throwable) {
            // Catches anything else thrown while starting or awaiting the request, including
            // Exceptions, logs it and falls through to null.
            Logger.getInstance().tryCatchLog("wind.wm.network.source.contact.ContactRemoteDataSource", e)
        }
        // Reached only after a Throwable has been logged above; the callback paths return from the
        // suspend block instead.
        return null
    }
}
