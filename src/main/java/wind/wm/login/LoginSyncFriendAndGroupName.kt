/*
 * Runs the login-time sync of user and group names. It builds the user IDs to query from known
 * friends, valid conversation IDs and the logged-in user, then fetches users and groups
 * concurrently in the given scope. Friends and the logged-in user go to the friend table, other
 * users only to the name list table, and groups to the group table. Success is signalled by
 * posting true to loadingLive; errors are logged, not rethrown, and then nothing is posted.
 */
package wind.wm.login

import com.selmetix.log.log1.Logger
import contactmodel.UserInfo
import entity.ContactInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import wind.wm.db.WMDBManager
import wind.wm.extensions.isValidId
import wind.wm.extensions.toGroupEntity
import wind.wm.extensions.toUserEntity
import wind.wm.manager.WMDataCenter
import wind.wm.util.LogUtil

/**
 * 登录同步群名称等
 */
internal suspend fun WMLoginManager.loginSyncFriendAndGroupName(
    coroutineScope: CoroutineScope,
    conversationIds: List<Int>,
    loginManager: WMLoginManager
) {
    try {
        val startTime = System.currentTimeMillis()
        LogUtil.log(
            "wm_login_manager",
            "loginSyncFriendAndGroupName>>开始同步好友和群名称>>>start"
        )
        // Drops invalid IDs and existing friends, so no friend is requested twice; with friendIds
        // [5, 9] and valid conversations [9, 12], only 12 is added, giving [5, 9, 12].
        val filterChatIds = conversationIds.filter { chatId ->
            chatId.isValidId() && !loginManager.friendIds.contains(chatId)
        }
        val finalUserIds = ArrayList<Int>(loginManager.friendIds)
        if (filterChatIds.isNotEmpty()) {
            finalUserIds.addAll(filterChatIds)
        }
        // Appending the logged-in user only when absent makes sure their own info is fetched
        // without adding a duplicate ID.
        if (!finalUserIds.contains(WMDataCenter.instance.loginUserId)) {
            finalUserIds.add(WMDataCenter.instance.loginUserId)
        }

        // Both requests start before either is awaited, so they run at the same time.
        val friendDeferred = coroutineScope.async {
            loginManager.fetchFriendsForSync(finalUserIds, loginManager)
        }

        // 拉取群信息
        val groupDeferred = coroutineScope.async {
            loginManager.fetchGroupsForSync(loginManager)
        }

        try {
            // Friends are awaited and written first, so group results are handled only after the
            // friend writes finish.
            val friendList = friendDeferred.await()?.list
            if (!friendList.isNullOrEmpty()) {
                val nameList = mutableListOf<UserInfo>()
                val singleList = mutableListOf<UserInfo>()

                // 好友和自己写入好友表，其余只保存名称
                friendList.forEach { info ->
                    loginManager.updateOnlineStatus(info)
                    // Friends and the logged-in user get full user rows; any other user, such as a
                    // conversation peer, keeps only a name entry.
                    if (loginManager.friendIds.contains(info.userId) || info.userId == WMDataCenter.instance.loginUserId) {
                        singleList.add(info)
                    } else {
                        nameList.add(info)
                    }
                }

                // Entries for which toUserEntity returns null are dropped before the friend table
                // is replaced.
                val finalSingleList = singleList.mapNotNull { info ->
                    info.toUserEntity()
                }
                loginManager.contactRepository.localDataSource.replaceFriends(finalSingleList)

                // A missing name is stored as an empty string.
                val finalNameList = nameList.map { info ->
                    ContactInfo(info.userId, info.name ?: "", info.avatarTag)
                }
                WMDBManager.instance.getDatabase()
                    .nameListDao()
                    .insertNames(finalNameList)
            }

            val groupList = groupDeferred.await()?.getGroupList()
            if (groupList?.isNotEmpty() == true) {
                val finalList = groupList.mapNotNull { info ->
                    info.toGroupEntity(true)
                }
                loginManager.contactRepository.localDataSource.loginSyncGroupTable(finalList)
            }
            val endTime = System.currentTimeMillis() - startTime
            LogUtil.log(
                "wm_login_manager",
                "loginSyncFriendAndGroupName>>开始同步好友和群名称>>>end>>>耗时>>>$endTime>>>将获得好友状态列表size=${WMDataCenter.instance.statusMap.size}"
            )

            // This line is reached only if both writes succeed; an exception in either skips it.
            WMDataCenter.instance.loadingLive.postValue(true)
        } catch (e: Exception) {
            LogUtil.log(
                "wm_login_manager",
                "loginSyncFriendAndGroupName>>>开始同步好友及群名称>>>error>>>$e"
            )
        }
    } catch (e: Throwable) {
        Logger.getInstance()
            .tryCatchLog("wind.wm.login.WMLoginManager\$loginSyncFriendAndGroupName\$1", e)
    }
}
