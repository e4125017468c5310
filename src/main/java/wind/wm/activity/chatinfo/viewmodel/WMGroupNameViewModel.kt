/*
 * Fetches the group info for the group name screen as a Flow of ConversationInfo. It uses the
 * group API of a ContactRepository that is created lazily with viewModelScope, and a failure to
 * build the repository or the Flow is logged and yields null.
 */
package wind.wm.activity.chatinfo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selmetix.log.log1.Logger
import kotlinx.coroutines.flow.Flow
import model.ConversationInfo
import wind.wm.network.repository.ContactRepository

/**
 * 群名称
 */
internal class WMGroupNameViewModel : ViewModel() {

    private val contactRepository: ContactRepository? by lazy {
        kotlin.runCatching { ContactRepository(viewModelScope) }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.viewmodel.WMGroupNameViewModel\$contactRepository\$2", it)
            null
        }
    }

    private fun tryGetRepository(): ContactRepository? {
        return kotlin.runCatching {
            contactRepository
        }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.viewmodel.WMGroupNameViewModel", it)
            null
        }
    }

    /**
     * Only creating the Flow is guarded; errors raised while it is later collected reach the
     * collector.
     */
    fun fetchGroupName(groupId: Int): Flow<ConversationInfo>? {
        return kotlin.runCatching { tryGetRepository()!!.groupApi().groupInfo(groupId) }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.viewmodel.WMGroupNameViewModel", it)
            null
        }
    }
}
