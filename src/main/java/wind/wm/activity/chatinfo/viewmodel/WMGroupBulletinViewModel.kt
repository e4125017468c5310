/*
 * Loads the group information for the group bulletin screen as a Flow of ConversationInfo for one
 * group id. The ContactRepository, tied to viewModelScope, is built lazily on first use and read
 * through tryGetRepository. Any exception on that path, or while building the Flow, is logged and
 * returned as null.
 */
package wind.wm.activity.chatinfo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selmetix.log.log1.Logger
import kotlinx.coroutines.flow.Flow
import model.ConversationInfo
import wind.wm.network.repository.ContactRepository

/**
 * 群公告
 */
internal class WMGroupBulletinViewModel : ViewModel() {


    /**
     * The lazy delegate caches a null result too, so a failed construction is not retried during
     * this ViewModel's life.
     */
    private val contactRepository: ContactRepository? by lazy {
        kotlin.runCatching { ContactRepository(viewModelScope) }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.viewmodel.WMGroupBulletinViewModel\$contactRepository\$2", it)
            null
        }
    }


    private fun tryGetRepository(): ContactRepository? {
        return kotlin.runCatching {
            contactRepository
        }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.viewmodel.WMGroupBulletinViewModel", it)
            null
        }
    }

    fun fetchBulletin(groupId: Int): Flow<ConversationInfo>? {
        return kotlin.runCatching { tryGetRepository()!!.groupApi().groupInfo(groupId) }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.viewmodel.WMGroupBulletinViewModel", it)
            null
        }
    }

}
