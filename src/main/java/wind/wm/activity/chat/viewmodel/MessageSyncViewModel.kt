package wind.wm.activity.chat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import wind.wm.network.repository.ContactRepository
import wind.wm.network.repository.MessageRepository

/**
 * Base of the chat view models: the conversation they serve and the repositories through which
 * they read and store messages and contacts. The select screens start with conversation 0 and set
 * the target conversation before they send.
 */
open class MessageSyncViewModel(conversationId: Int) : ViewModel() {

    @get:JvmName("conversationIdValue")
    @set:JvmName("conversationIdValue")
    var conversationId: Int = conversationId

    fun getConversationId(): Int = conversationId

    fun setConversationId(conversationId: Int) {
        this.conversationId = conversationId
    }

    val messageRepository: MessageRepository by lazy { MessageRepository(viewModelScope) }

    val contactRepository: ContactRepository by lazy { ContactRepository(viewModelScope) }
}
