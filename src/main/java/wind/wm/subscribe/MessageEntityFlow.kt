package wind.wm.subscribe

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import wind.wm.model.ChatMessageModel

/**
 * Voice-call messages (type 25) as they arrive, for the call screens. Like NewMessageFlow's flows
 * it keeps nothing: a message with no collector is lost.
 */
object MessageEntityFlow {
    private val voipMessageMutableFlow = MutableSharedFlow<ChatMessageModel>()
    val voipMessageFlow: SharedFlow<ChatMessageModel> = voipMessageMutableFlow.asSharedFlow()

    suspend fun emit(message: ChatMessageModel) = voipMessageMutableFlow.emit(message)
}
