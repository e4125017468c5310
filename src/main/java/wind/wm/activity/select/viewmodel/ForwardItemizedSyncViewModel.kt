/*
 * Forwards a set of chosen chat messages into one target conversation one at a time, rather than
 * as a bundle. The selection screen gets candidate targets from getAllContacts and
 * getSelectionList. startFrowardMessageSync then sorts the chosen messages, appends any typed
 * text, turns each one into a fresh outgoing local copy paired with a body, shows and stores every
 * copy, and finally sends them in order. Each send suspends until its callback reports back. The
 * target id lives in the inherited conversationId field, which copyLocalModel and sendMessageSync
 * read, so it must be set before either of them runs.
 */
package wind.wm.activity.select.viewmodel

import android.content.Context
import android.os.Bundle

import com.blankj.utilcode.util.ToastUtils
import com.selmetix.sky.listener.ISkyDataListenerEx

import ad0.AddressBookItem
import app.config.ResourceUtils2
import app.res.StringRes2
import skydata.SkyResult
import entity.ChatMessageEntity
import constants.DefaultStrings

import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import wind.net.model.response.BaseInfo
import wind.net.model.response.ChatInfo
import wind.net.model.response.FunctionInfo
import wind.net.model.response.ImFilesInfo
import wind.net.model.response.PictureInfo
import wind.net.model.response.VideoInfo
import wind.net.model.response.VoiceInfo
import wind.wm.activity.chat.viewmodel.ChatSettings
import wind.wm.activity.chat.viewmodel.ChatViewModel
import wind.wm.activity.chat.viewmodel.SendMessageType
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.extensions.ChatExtensions
import wind.wm.extensions.toChatMessageEntity
import wind.wm.manager.BuildManager
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel
import wind.wm.model.GroupModel
import wind.wm.model.UserModel
import wind.wm.network.request.message.ChatMessageSender
import wind.wm.network.source.message.MessageLocalDataSource
import wind.wm.util.FileUtil2
import wind.wm.util.LogUtil
import wind.wm.util.WMTimeUtil

open class ForwardItemizedSyncViewModel : ChatViewModel(0), ISelectTodo {

    /**
     * When hasFile is true, this drops every GroupModel whose groupId matches a group of type 1 in
     * WMDataCenter, while users and other groups pass through. A null local contact list becomes
     * an empty list, so this never returns null.
     */
    override suspend fun getAllContacts(hasFile: Boolean): List<AddressBookItem>? {
        val users = contactRepository.localDataSource().getAllContacts().orEmpty()
        return if (hasFile) {
            val groupIds = WMDataCenter.getGroupInfos()
                .filter { it.type == 1 }.map { it.groupId }
            users.filter {
                !(it is GroupModel && groupIds.contains(it.groupId))
            }
        } else {
            users
        }
    }

    /**
     * Builds targets from the latest conversations, fetched with a count of 50, and skips id -1.
     * ChatExtensions.isUserId decides each entry: users get their display name, and every other id
     * becomes a GroupModel named through getUserName with three empty extra fields. A missing name
     * falls back to an empty string.
     */
    override suspend fun getSelectionList(hasFile: Boolean): List<AddressBookItem>? {
        val list = contactRepository.localDataSource().getLatestConversations(50).orEmpty()
            .filter { it.id != -1 }
            .map {
                if (ChatExtensions.isUserId(it.id)) {
                    //用户号
                    UserModel(it.id, WMDataCenter.getDisplayName(it.id) ?: "")
                } else {
                    //群聊
                    GroupModel(
                        it.id,
                        WMDataCenter.getUserName(it.id) ?: "",
                        "",
                        "",
                        ""
                    )
                }
            }
        //发送的消息中含有文件时，从列表中移除 type 为 1 的群
        return if (hasFile) {
            val groupIds = WMDataCenter.getGroupInfos()
                .filter { it.type == 1 }.map { it.groupId }
            list.filter {
                !(it is GroupModel && groupIds.contains(it.groupId))
            }
        } else {
            list
        }
    }

    /**
     * Maps each message to a pair of a new local copy and the body to send, keeping input order.
     * Unlisted msgType values yield null and are skipped by return@forEach, as are types 10 and 31
     * whose nested info is null. So the result can be shorter than the input, or even empty.
     */
    private fun itemizedMessage(data: List<ChatMessageModel>): List<Pair<ChatMessageModel, BaseInfo>> {
        val resultList = mutableListOf<Pair<ChatMessageModel, BaseInfo>>()
        data.forEach {
            val info = when (it.msgType) {

                0, 4 -> {
                    ChatInfo(it.textContent)
                }

                1 -> {
                    // A thumbnail tag ending in -stream is read from the local disk cache and sent
                    // as raw bytes, and thumbnailTag is then set to null. The receiver gets bytes
                    // instead of a tag. Any other tag reads no bytes and is forwarded as is.
                    val thumbData = if (it.thumbTag?.endsWith("-stream") == true) {
                        val path = WMDiskBridge.getLocalFilePath(
                            it.conversationId,
                            it.thumbTag!!,
                            DownloadType.IMAGE
                        )
                        FileUtil2.readBytes(path)
                    } else {
                        null
                    }
                    // The file tag follows the same -stream rule, but the full image is never read
                    // from disk here, so a stream tag simply sends no file tag.
                    val imageInfo = PictureInfo(
                        it.fileSize,
                        if (it.fileTag?.endsWith("-stream") == true) null else it.fileTag,
                        thumbData
                    )
                    imageInfo.thumbWidth = it.thumbWidth
                    imageInfo.thumbHeight = it.thumbHeight
                    imageInfo.thumbnailTag =
                        if (it.thumbTag?.endsWith("-stream") == true) null else it.thumbTag
                    imageInfo
                }

                // fileName fills both the first and the third argument, and fileSize is narrowed
                // to Int.
                12 -> {
                    ImFilesInfo(
                        it.fileName,
                        it.fileTag,
                        it.fileName,
                        it.fileSize.toInt()
                    )
                }

                24 -> {
                    val thumbData = if (it.thumbTag?.endsWith("-stream") == true) {
                        val path = WMDiskBridge.getLocalFilePath(
                            it.conversationId,
                            it.thumbTag!!,
                            DownloadType.IMAGE
                        )
                        FileUtil2.readBytes(path)
                    } else {
                        null
                    }
                    // Unlike images, the video file tag is forwarded even when it ends in -stream;
                    // only the thumbnail follows the stream rule.
                    val videoInfo = VideoInfo(
                        it.fileSize,
                        it.fileTag,
                        it.mediaDuration,
                        thumbData
                    )
                    videoInfo.thumbWidth = it.thumbWidth
                    videoInfo.thumbHeight = it.thumbHeight
                    videoInfo.thumbnailTag =
                        if (it.thumbTag?.endsWith("-stream") == true) null else it.thumbTag
                    videoInfo
                }

                10 -> {
                    it.messageInfo?.functionInfo?.profileInfo
                }

                31 -> {
                    it.messageInfo?.groupShareInfo
                }

                // When the nested multi-message info is absent, a ChatInfo carrying a resource
                // string is sent in its place, so this type is never dropped.
                21 -> {
                    it.messageInfo?.multiMessagesInfo ?: ChatInfo(
                        ResourceUtils2.getString(StringRes2.im_chat_temp42)
                    )
                }

                else -> null
            } ?: return@forEach
            // The copy is paired rather than the original, so the sent message has a new id and
            // the target conversation.
            resultList.add(Pair(copyLocalModel(it), info))
        }
        LogUtil.log(
            "wm_forward_message",
            "ForwardItemizedSyncViewModel>>>itemizedMessage>>即将逐条转发${resultList.size}条消息"
        )
        return resultList
    }

    /**
     * Creates an outgoing message in the current conversationId, stamped with the present time.
     * Its id is built from that time text and ChatSettings.nextSequence(), the logged-in user
     * fills both user fields, and the status starts as SENDING. Only the content fields below come
     * from old; every other field keeps what the constructor gives it.
     */
    private fun copyLocalModel(old: ChatMessageModel): ChatMessageModel {
        val timeText = WMTimeUtil.let {
            it.formatTime(it.getCurrentTime())
        }
        val shortId = ChatMessageModel.createMessageId(
            timeText,
            ChatSettings.nextSequence()
        )
        val local = ChatMessageModel(
            shortId,
            WMDataCenter.getLoginUserId(),
            ChatMessageEntity.createSortCode("", timeText),
            WMDataCenter.getLoginUserId(),
            conversationId,
            timeText,
            old.msgType,
            -1,
            false,
            ChatMessageStatus.SENDING
        )
        local.textContent = old.textContent
        local.bigEmoji = old.bigEmoji
        local.fileName = old.fileName
        local.fileSize = old.fileSize
        local.fileTag = old.fileTag
        local.thumbTag = old.thumbTag
        local.thumbWidth = old.thumbWidth
        local.thumbHeight = old.thumbHeight
        local.mediaDuration = old.mediaDuration
        local.messageInfo = old.messageInfo
        return local
    }

    suspend fun sendMessageSync(
        pair: Pair<ChatMessageModel, BaseInfo>
    ): Boolean {
        // Turns the callback-based sender into a suspend call. The coroutine resumes with true on
        // OnSkyCallback and false on OnSkyError, and in both cases the result first goes to this
        // view model's own handlers. It resumes false at once if no body could be built.
        return suspendCoroutine { continuation ->
            val msgData = BuildManager.buildMessagePair(
                body = pair.second,
                conversationId = pair.first.conversationId
            )
            if (msgData?.first == null) {
                continuation.resume(false)
                return@suspendCoroutine
            }
            // A null sender instance becomes serial number -1, which the check below turns into an
            // immediate false.
            val requestSerialNum =
                ChatMessageSender.getInstance()?.sendTask(
                    conversationId,
                    msgData.first!!,
                    msgData.second,
                    pair.first.msgTag,
                    pair.first.msgType,
                    object : ISkyDataListenerEx {
                        override fun OnSkyCallback(data: SkyResult?) {
                            this@ForwardItemizedSyncViewModel.OnSkyCallback(data)
                            continuation.resume(true)
                        }

                        override fun OnSkyError(code: Int, serialNum: Int) {
                            this@ForwardItemizedSyncViewModel.OnSkyError(code, serialNum)
                            continuation.resume(false)
                        }
                    }
                ) ?: -1
            // The local model is cached under the serial number with originalMsg set to the built
            // message, before the serial number is checked.
            sendMessageCache.put(
                requestSerialNum,
                pair.first.apply {
                    originalMsg = msgData.first
                }
            )
            if (requestSerialNum < 0) {
                continuation.resume(false)
            }
        }
    }

    override fun startFrowardMessageSync(
        context: Context,
        targetConversationId: Int,
        withMessage: String,
        bundle: Bundle?
    ) {
        // Must be set before itemizing, because copyLocalModel and sendMessageSync both read
        // conversationId.
        conversationId = targetConversationId
        uiScope.launch {
            @Suppress("UNCHECKED_CAST")
            val selectedMsgs =
                bundle?.getSerializable("bundle_inside") as? List<ChatMessageModel>
            if (selectedMsgs.isNullOrEmpty()) {
                return@launch
            }
            // Sorting by sequenceID restores conversation order whatever order the messages were
            // picked in. For example, picks with ids 7, 3, 5 go out as 3, 5, 7. Typed text is
            // added after the sort, so it is always sent last.
            val list = selectedMsgs.sortedBy { it.sequenceID }.toMutableList()

            //添加手动输入的
            if (withMessage.isNotEmpty()) {
                ChatViewModel.MessageType.TextMessage(withMessage).run {
                    getLocalModel(this)
                }?.let {
                    list.add(it)
                }
            }
            val itemizedMessage = itemizedMessage(list)

            val first = itemizedMessage.firstOrNull() ?: return@launch
            // Only the first body's kind decides the text passed to the service status check. A
            // text body passes its own text, and the other listed kinds map to fixed
            // DefaultStrings.
            val context = when (first.second) {
                is VideoInfo -> DefaultStrings.VIDEO_MSG
                is PictureInfo -> DefaultStrings.PICTURE_MSG
                is FunctionInfo -> DefaultStrings.FUNCTION_MSG
                is ImFilesInfo -> DefaultStrings.FILE_MSG
                is VoiceInfo -> DefaultStrings.VOICE_MSG
                is ChatInfo -> (first.second as ChatInfo).chatMessage
                else -> DefaultStrings.DEFAULT_MSG
            }
            // Any result but true, null included, aborts before anything is shown or stored.
            if (checkOnlineServiceStatus(context) != true) {
                ToastUtils.showShort("在线客服状态异常，请稍等")
                return@launch
            }
            // All copies are first shown and saved locally in SENDING state, so the whole batch
            // appears at once, before any network send.
            itemizedMessage.forEach { pair ->
                emitSendMessage(SendMessageType.FileType(pair.first))
                MessageLocalDataSource.saveMessages(
                    listOf(pair.first.toChatMessageEntity())
                )
            }
            // Sends run one after another, because each sendMessageSync suspends until its
            // callback resumes it. The next request starts only after the previous one has
            // succeeded or failed, and a false result does not stop the rest.
            itemizedMessage.forEach {
                sendMessageSync(it)
            }
        }
    }
}
