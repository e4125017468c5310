/*
 * Supplies the group management screen with a Flow of ConversationInfo for a group id. The Flow
 * comes from the group API of a lazily built ContactRepository scoped to viewModelScope, and that
 * repository is the only state kept.
 */
package wind.wm.activity.chatinfo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selmetix.log.log1.Logger
import kotlinx.coroutines.flow.Flow
import model.ConversationInfo
import wind.wm.network.repository.ContactRepository

/**
 * 群管理
 */
internal class WMGroupManagementViewModel : ViewModel() {


    private val contactRepository: ContactRepository? by lazy {
        kotlin.runCatching { ContactRepository(viewModelScope) }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.viewmodel.WMGroupManagementViewModel\$contactRepository\$2", it)
            null
        }
    }


    private fun tryGetRepository(): ContactRepository? {
        return kotlin.runCatching {
            contactRepository
        }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.viewmodel.WMGroupManagementViewModel", it)
            null
        }
    }

    fun fetchManagementInfo(groupId: Int): Flow<ConversationInfo>? {
        // The !! turns a missing repository into an exception, so a missing repository and a
        // failing request both reach the same log call and null result.
        return kotlin.runCatching { tryGetRepository()!!.groupApi().groupInfo(groupId) }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.viewmodel.WMGroupManagementViewModel", it)
            null
        }
    }

}
