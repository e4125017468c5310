package wind.wm.activity.chat.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.selmetix.sky.listener.ISkyDataListenerEx
import kotlinx.coroutines.d
import kotlinx.coroutines.f0_2
import kotlinx.coroutines.j0_2
import kotlinx.coroutines.k0_2
import kotlinx.coroutines.v1_2
import kotlinx.coroutines.y_2
import kotlinx.coroutines.flow.f_2
import kotlinx.coroutines.flow.v0_2
import kotlinx.coroutines.flow.w0_2
import wind.iwind.chat.emoji.model.ImEmojicon
import wind.wm.activity.chat.InputMode
import wind.wm.model.ChatMessageModel

class ChatViewModel(
    conversationId: Int,
    private var restartOnlineCallback: (() -> Unit)? = null,
    private var loadingCallback: (() -> Unit)? = null
) : MessageSyncViewModel(conversationId), ISkyDataListenerEx {

    companion object {
        /**
         * Kept in the companion, so every ChatViewModel shares this one flow and it outlives any
         * single instance. Anything emitted here reaches all collectors, whatever conversation
         * they belong to.
         */
        private val sendMessageFlow: v0_2<MessageType> = w0_2.b<MessageType>()

        /**
         * Returns the shared flow itself, so callers see the same emissions no matter which
         * instance or conversation asked.
         */
        fun getSendMessageFlow(): v0_2<MessageType> {
            return sendMessageFlow
        }
    }

    private val job: y_2 = v1_2.b()
    private val uiScope: j0_2 = k0_2.a(kotlinx.coroutines.w0_2.c() + job)

    internal val exceptionHandler: f0_2 = ExceptionHandler(f0_2.h0)

    // 自己撤回的消息
    internal val _selfRecallMessageFlow = w0_2.b<ChatMessageModel>()
    private val selfRecallMessageFlow = f_2.c(_selfRecallMessageFlow)

    // 重新编辑消息
    private val _reEditMessageFlow = w0_2.b<String>()
    private val reEditMessageFlow = f_2.c(_reEditMessageFlow)

    // 待发送的消息缓存
    private val sendMessageCache = hashMapOf<Int, ChatMessageModel>()

    // 多选的消息
    private val multipleSelectedLiveData = MutableLiveData<MutableList<ChatMessageModel>>(mutableListOf())

    // 多选删除
    private val multipleDeleteLiveData = MutableLiveData<MutableList<ChatMessageModel>>(mutableListOf())

    // 输入模式
    private val inputModeLiveData = MutableLiveData<InputMode>()

    // 消息列表高度变化
    private val listHeightChangeLiveData = MutableLiveData<Int>()

    // 显示引用
    private val showQuoteLiveData = MutableLiveData<ChatMessageModel>()

    // 长按头像
    private val _longClickAvatarFlow = w0_2.b<Pair<String, Int>>()
    private val longClickAvatarFlow = f_2.c(_longClickAvatarFlow)

    // 选择状态
    private val selectStatusLiveData = MutableLiveData<Boolean>()

    /**
     * Each subclass fixes its own type code: text is 4, image is 1 and video is 24. Other code
     * reading getType() depends on these numbers, so they must not change.
     */
    sealed class MessageType(private val type: Int) {
        fun getType(): Int {
            return type
        }

        class TextMessage(private val message: String) : MessageType(4) {
            fun getMessage(): String {
                return message
            }

            /**
             * Null when no emoticon comes out of the message text. Callers must handle that case.
             */
            fun getEmojicon(): ImEmojicon? {
                return ChatMessageModel.createEmojicon(message)
            }

            /**
             * Equal when the text matches, so two sends of the same string compare equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TextMessage) return false

                if (message != other.message) return false

                return true
            }

            override fun hashCode(): Int {
                return message.hashCode()
            }

            override fun toString(): String {
                return "TextMessage(message=$message)"
            }
        }

        class ImageMessage(
            private val uri: Uri,
            private val compressPath: String,
            private val thumbPath: String,
            private val originalSend: Boolean,
            private val thumbWidth: Int,
            private val thumbHeight: Int
        ) : MessageType(1) {

            fun getUri(): Uri {
                return uri
            }

            fun getCompressPath(): String {
                return compressPath
            }

            fun getThumbPath(): String {
                return thumbPath
            }

            fun getOriginalSend(): Boolean {
                return originalSend
            }

            fun getThumbWidth(): Int {
                return thumbWidth
            }

            fun getThumbHeight(): Int {
                return thumbHeight
            }

            /**
             * Equality compares every field. Two picks of the same file with different compression
             * or thumbnail settings are different messages.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ImageMessage) return false

                if (uri != other.uri) return false
                if (compressPath != other.compressPath) return false
                if (thumbPath != other.thumbPath) return false
                if (originalSend != other.originalSend) return false
                if (thumbWidth != other.thumbWidth) return false
                if (thumbHeight != other.thumbHeight) return false

                return true
            }

            /**
             * Follows the usual 31-multiplier pattern over the same fields equals compares, so
             * equal messages hash alike. The Boolean adds 1 or 0.
             */
            override fun hashCode(): Int {
                var result = uri.hashCode()
                result = 31 * result + compressPath.hashCode()
                result = 31 * result + thumbPath.hashCode()
                result = 31 * result + (if (originalSend) 1 else 0)
                result = 31 * result + thumbWidth.hashCode()
                result = 31 * result + thumbHeight.hashCode()
                return result
            }

            override fun toString(): String {
                return "ImageMessage(uri=$uri, compressPath=$compressPath, thumbPath=$thumbPath, originalSend=$originalSend, thumbWidth=$thumbWidth, thumbHeight=$thumbHeight)"
            }
        }

        class VideoMessage(
            private val uri: Uri,
            private val compressPath: String,
            private val thumbPath: String,
            private val originalSend: Boolean,
            private val thumbWidth: Int,
            private val thumbHeight: Int,
            private val duration: Int
        ) : MessageType(24) {

            fun getUri(): Uri {
                return uri
            }

            fun getCompressPath(): String {
                return compressPath
            }

            fun getThumbPath(): String {
                return thumbPath
            }

            fun getOriginalSend(): Boolean {
                return originalSend
            }

            fun getThumbWidth(): Int {
                return thumbWidth
            }

            fun getThumbHeight(): Int {
                return thumbHeight
            }

            fun getDuration(): Int {
                return duration
            }

            /**
             * Same rule as ImageMessage, with duration compared as well. Equal paths with
             * different durations are different messages.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is VideoMessage) return false

                if (uri != other.uri) return false
                if (compressPath != other.compressPath) return false
                if (thumbPath != other.thumbPath) return false
                if (originalSend != other.originalSend) return false
                if (thumbWidth != other.thumbWidth) return false
                if (thumbHeight != other.thumbHeight) return false
                if (duration != other.duration) return false

                return true
            }

            override fun hashCode(): Int {
                var result = uri.hashCode()
                result = 31 * result + compressPath.hashCode()
                result = 31 * result + thumbPath.hashCode()
                result = 31 * result + (if (originalSend) 1 else 0)
                result = 31 * result + thumbWidth.hashCode()
                result = 31 * result + thumbHeight.hashCode()
                result = 31 * result + duration.hashCode()
                return result
            }

            override fun toString(): String {
                return "VideoMessage(uri=$uri, compressPath=$compressPath, thumbPath=$thumbPath, originalSend=$originalSend, thumbWidth=$thumbWidth, thumbHeight=$thumbHeight, duration=$duration)"
            }
        }
    }

    /**
     * Removes the local copy only if no report row exists for this message id. A message already
     * in the report table is kept.
     */
    fun deleteLocalMessage(model: ChatMessageModel) {
        viewModelScope.d(exceptionHandler) {
            // The id is widened to Long for both the lookup and the delete, so both use the same
            // key.
            val exist = getReportDao().exist(model.messageId.toLong())

            // A report already exists, so the local row is left in place.
            if (exist) {
                // 已经上报了服务器，不删除
                return@d
            }

            // 未上报，可以直接删除
            AppDatabase.instance.collectionDuckMessageDao.deleteUid(
                model.floatUid,
                model.messageId.toLong()
            )
        }
    }

    /**
     * Needed because ChatViewModel takes constructor arguments, which ViewModelProvider cannot
     * supply on its own.
     */
    class ChatViewModelFactory(
        private val conversationId: Int,
        private val restartOnlineCallback: (() -> Unit)? = null,
        private val loadingCallback: (() -> Unit)? = null
    ) : ViewModelProvider.Factory {
        /**
         * The isAssignableFrom check below guarantees that a ChatViewModel can be returned as T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Matches ChatViewModel or any supertype of it. Any other class falls through to the
            // exception.
            if (modelClass.isAssignableFrom(ChatViewModel::class.java)) {
                return ChatViewModel(conversationId, restartOnlineCallback, loadingCallback) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
