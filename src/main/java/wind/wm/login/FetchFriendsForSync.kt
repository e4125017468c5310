/*
 * Requests user info for the given user IDs from the contact repository's remote source, on behalf
 * of the logged-in user, and turns any thrown failure into a logged null result.
 */
package wind.wm.login

import com.selmetix.log.log1.Logger
import app.contact.request.UserInfoQueryModel
import wind.wm.manager.WMDataCenter
import wind.wm.network.request.contact.model.UserInfoQueryResponse

internal suspend fun WMLoginManager.fetchFriendsForSync(
    finalUserIds: List<Int>,
    loginManager: WMLoginManager
): UserInfoQueryResponse? {
    return try {
        loginManager.contactRepository.remoteDataSource.fetchUsersInfo(
            UserInfoQueryModel(
                WMDataCenter.instance.loginUserId,
                byteArrayOf(38, 46, 14, 39, 51),
                finalUserIds.toIntArray(),
            )
        )
    } catch (e: Throwable) {
        Logger.getInstance()
            .tryCatchLog(
                "wind.wm.login.WMLoginManager\$loginSyncFriendAndGroupName\$1\$friendDeferred\$1",
                e
            )
        // Null is the failure signal; the sync step then skips every friend and name write.
        null
    }
}
