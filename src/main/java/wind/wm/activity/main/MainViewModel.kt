package wind.wm.activity.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selmetix.log.log1.Logger
import entity.SystemMessageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import wind.wm.db.WMDBManager
import wind.wm.manager.WMDataCenter

/**
 * The chat main page's data: the friend requests (the latest one of each sender) for the new-friend
 * badge, which of them were read, and marking every conversation read.
 */
class MainViewModel : ViewModel() {

    /** The latest friend request of each sender, as it changes. */
    fun newFriendsFlow(): Flow<List<SystemMessageEntity>> = try {
        WMDBManager.getDatabase().systemMessageDao().observeLatestActionPerSender(WMDataCenter.getLoginUserId())
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.main.MainViewModel", e)
        emptyFlow()
    }

    /** The ids of those requests that were already read. */
    suspend fun getReadIds(): Set<Int> = try {
        newFriendsFlow().first().filter { it.readFlag.toInt() == 1 }.map { it.id }.toSet()
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.main.MainViewModel", e)
        emptySet()
    }

    /** Clears the unread count of every conversation of the login user. */
    fun markAllRead() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                WMDBManager.getDatabase().conversationDao().clearUnread(WMDataCenter.getLoginUserId())
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.activity.main.MainViewModel", e)
            }
        }
    }
}
