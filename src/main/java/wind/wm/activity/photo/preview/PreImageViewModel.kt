/*
 * Loads a conversation's stored messages of types 1 and 24 and converts them to chat message
 * models.
 */
package wind.wm.activity.photo.preview

import androidx.lifecycle.ViewModel
import com.selmetix.log.log1.Logger
import wind.wm.extensions.toChatMessageModel
import wind.wm.model.ChatMessageModel
import wind.wm.network.source.message.MessageLocalDataSource

class PreImageViewModel : ViewModel() {
    suspend fun getImageOrVideoMessage(conversationId: Int): List<ChatMessageModel>? {
        return try {
            val messages = MessageLocalDataSource.getMessagesByTypes(conversationId, listOf(1, 24))
            // Messages whose conversion returns null are dropped; any error returns null rather
            // than an empty list.
            messages.mapNotNull {
                it.toChatMessageModel()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.photo.preview.PreImageViewModel", e)
            null
        }
    }

}
