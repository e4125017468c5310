/*
 * Requests group info for every ID in loginManager.groupIds from the remote contact source, using
 * the logged-in user ID and an empty second ID array; any thrown failure is logged and becomes
 * null.
 */
package wind.wm.login

import com.selmetix.log.log1.Logger
import contactmodel.GroupInfoQueryModel
import wind.wm.manager.WMDataCenter
import wind.wm.network.request.contact.model.GroupInfoQueryResponse

internal suspend fun WMLoginManager.fetchGroupsForSync(loginManager: WMLoginManager): GroupInfoQueryResponse? {
    return try {
        loginManager.contactRepository.remoteDataSource.fetchGroupInfo(
            GroupInfoQueryModel(
                WMDataCenter.instance.loginUserId,
                intArrayOf(8, 3, 7, 18, 1, 12),
                intArrayOf(),
                loginManager.groupIds.toIntArray(),
                1.toByte(),
            )
        )
    } catch (e: Throwable) {
        Logger.getInstance()
            .tryCatchLog(
                "wind.wm.login.WMLoginManager\$loginSyncFriendAndGroupName\$1\$groupDeferred\$1",
                e
            )
        // A null result makes the sync step skip the group table write while the friend part still
        // completes.
        null
    }
}
