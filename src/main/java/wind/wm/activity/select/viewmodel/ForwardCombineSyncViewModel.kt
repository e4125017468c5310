/*
 * Forwards a set of chat messages to another conversation as one combined record.
 * startFrowardMessageSync reads the messages and their source conversation type from a bundle,
 * sorts them, and builds an outgoing local message with getLocalModel. It then asks
 * checkThumbIsStream which image or video thumbnails still carry "-stream" tags. With none, send
 * emits, saves and sends the record at once. Otherwise uploadThumb uploads those thumbnails,
 * rewrites the matching thumbTag values, rebuilds the record with combineMessage and then calls
 * send. The target id sits in the inherited conversationId field, and each step logs and swallows
 * its own Throwable.
 */
package wind.wm.activity.select.viewmodel

import android.content.Context
import android.os.Bundle

import com.blankj.utilcode.util.ToastUtils
import com.selmetix.log.log1.Logger

import kotlinx.coroutines.launch

import app.config.ResourceUtils2
import app.res.StringRes2
import ad0.AddressBookItem
import entity.ChatMessageEntity

import wind.net.model.response.BaseInfo
import wind.net.model.response.ChatInfo
import wind.net.model.response.ImFilesInfo
import wind.net.model.response.MessageInfo
import wind.net.model.response.MultiMessagesInfo
import wind.net.model.response.PictureInfo
import wind.net.model.response.VideoInfo
import wind.wm.activity.chat.viewmodel.ChatViewModel
import wind.wm.activity.chat.viewmodel.ChatSettings
import wind.wm.activity.chat.viewmodel.SendMessageType
import wind.wm.activity.coversation.model.ConversationType
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.extensions.isUserId
import wind.wm.extensions.toChatMessageEntity
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel
import wind.wm.model.GroupModel
import wind.wm.model.UserModel
import wind.wm.network.source.message.MessageLocalDataSource
import wind.wm.util.WMTimeUtil

class ForwardCombineSyncViewModel : ForwardItemizedSyncViewModel() {

    private fun checkThumbIsStream(messageList: List<ChatMessageModel>): List<String>? {
        return try {
            // Only types 1 and 24 are checked; combineMessage turns these into PictureInfo and
            // VideoInfo. mapNotNull drops messages that need no upload, so an empty list means
            // nothing to upload, while null comes only from a caught exception.
            messageList.filter { it.msgType == 1 || it.msgType == 24 }.mapNotNull {
                checkNeedUploadImage(it)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.select.viewmodel.ForwardCombineSyncViewModel", e)
            null
        }
    }

    /**
     * Returns the local download path of the thumbnail to upload, or null when either tag is
     * missing or neither tag is a "-stream" tag.
     */
    private fun checkNeedUploadImage(chatMessageModel: ChatMessageModel): String? {
        return try {
            val fileTag = chatMessageModel.fileTag
            val thumbTag = chatMessageModel.thumbTag
            if (fileTag.isNullOrEmpty() || thumbTag.isNullOrEmpty()) {
                return null
            }
            // Either tag can trigger this, but the path is always built from thumbTag: fileTag
            // "f-stream" with thumbTag "t1" gives getDownloadPath(conversationId, "t1", IMAGE),
            // while "f" with "t1" gives null.
            if (fileTag.endsWith("-stream") || thumbTag.endsWith("-stream")) {
                WMDiskBridge.getDownloadPath(
                    chatMessageModel.conversationId,
                    thumbTag,
                    DownloadType.IMAGE
                )
            } else {
                null
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.select.viewmodel.ForwardCombineSyncViewModel", e)
            null
        }
    }

    /**
     * conversationId here is the source conversation type and only picks the title; each supported
     * message becomes one BaseInfo entry in list order.
     */
    private fun combineMessage(
        messageList: List<ChatMessageModel>,
        conversationId: ConversationType
    ): MultiMessagesInfo? {
        return try {
            val listBaseInfo: MutableList<BaseInfo> = mutableListOf()
            // map is used only for its side effect of filling listBaseInfo; its own result is
            // discarded.
            messageList.map { chatMessageModel ->
                val info = when (chatMessageModel.msgType) {
                    0, 4 -> ChatInfo(chatMessageModel.textContent)
                    1 -> PictureInfo(
                        chatMessageModel.fileSize,
                        chatMessageModel.fileTag,
                        null
                    ).apply {
                        thumbWidth = chatMessageModel.thumbWidth
                        thumbHeight = chatMessageModel.thumbHeight
                        thumbnailTag = chatMessageModel.thumbTag
                    }

                    24 -> VideoInfo(
                        chatMessageModel.fileSize,
                        chatMessageModel.fileTag,
                        chatMessageModel.mediaDuration,
                        null
                    ).apply {
                        thumbWidth = chatMessageModel.thumbWidth
                        thumbHeight = chatMessageModel.thumbHeight
                        thumbnailTag = chatMessageModel.thumbTag
                    }

                    12 -> ImFilesInfo(
                        chatMessageModel.fileName,
                        chatMessageModel.fileTag,
                        chatMessageModel.fileName,
                        chatMessageModel.fileSize.toInt()
                    )

                    // A nested combined record is reused as it is, so a combined record can hold
                    // another one. When it is missing, a placeholder ChatInfo built from a string
                    // resource takes its place.
                    21 -> {
                        chatMessageModel.messageInfo?.multiMessagesInfo
                            ?: ChatInfo(ResourceUtils2.getString(StringRes2.im_chat_temp42))
                    }

                    else -> null
                }

                // Types outside the branches above yield null and are left out of the record. For
                // type 21 these fields are written onto the nested record object itself.
                info?.apply {
                    originalSenderId = chatMessageModel.senderId
                    sendTimeStamp =
                        WMTimeUtil.parseMillis(chatMessageModel.msgDate)
                }?.also {
                    listBaseInfo.add(it)
                }
            }

            // SINGLE formats a resource string with the logged-in user's name. GROUP and every
            // other type join two resource strings, differing only in the first one.
            val title = when (conversationId) {
                ConversationType.SINGLE -> String.format(
                    ResourceUtils2.getString(StringRes2.WM_00000250),
                    WMDataCenter.getUserName(WMDataCenter.loginUserId)
                )
                ConversationType.GROUP -> {
                    ResourceUtils2.getString(StringRes2.WM_00000040) + ResourceUtils2.getString(StringRes2.WM_00000234)

                }
                else -> {
                    ResourceUtils2.getString(StringRes2.WM_00000039) + ResourceUtils2.getString(StringRes2.WM_00000234)

                }
            }
            MultiMessagesInfo(title, listBaseInfo)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.select.viewmodel.ForwardCombineSyncViewModel", e)
            null
        }
    }

    /**
     * Builds the outgoing message in SENDING state, addressed to the target id held in
     * this.conversationId and sent from the logged-in user.
     */
    private fun getLocalModel(
        messageList: List<ChatMessageModel>,
        conversationId: ConversationType
    ): ChatMessageModel? {
        return try {
            // One timestamp string feeds the message id, the sort code and the message date. If
            // formatting yields null, orEmpty turns it into "".
            val chatDate = WMTimeUtil.formatCurrentTime(WMTimeUtil.dateTimePattern).orEmpty()
            val customChatId = ChatMessageModel.createMessageId(
                chatDate,
                ChatSettings.nextSequence()
            )
            // type 21 carries the combined multi-message record
            val msg = ChatMessageModel(
                customChatId,
                WMDataCenter.loginUserId,
                ChatMessageEntity.createSortCode("", chatDate),
                WMDataCenter.loginUserId,
                this.conversationId,
                chatDate,
                21,
                -1,
                false,
                ChatMessageStatus.SENDING
            )
            // bodyType matches the type 21 passed to the constructor. If combineMessage fails,
            // multiMessagesInfo stays null.
            val messageInfo = MessageInfo().apply {
                bodyType = 21
                multiMessagesInfo = combineMessage(messageList, conversationId)
            }
            msg.messageInfo = messageInfo
            msg
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.select.viewmodel.ForwardCombineSyncViewModel", e)
            null
        }
    }

    /**
     * 模拟消息进行聊天系统
     */
    private suspend fun send(
        msg: ChatMessageModel?,
        messageInfo: BaseInfo?,
        leaveMessage: String
    ) {
        try {
            val listMessages = mutableListOf<Pair<ChatMessageModel?, BaseInfo?>>()
            listMessages.add(Pair(msg, messageInfo))
            // An empty leaveMessage sends only the combined record. Otherwise a text message
            // follows it as a second entry.
            if (leaveMessage.isNotEmpty()) {
                getLocalModel(ChatViewModel.MessageType.TextMessage(leaveMessage))?.also {
                    listMessages.add(Pair(it, ChatInfo(leaveMessage)))
                }
            }

            // In this first pass every entry is emitted to the UI and saved locally before any
            // network send starts.
            listMessages.map {
                emitSendMessage(SendMessageType.FileType(it.first!!))
                MessageLocalDataSource
                    .saveMessages(listOf(it.first!!.toChatMessageEntity()))
            }

            // The second pass sends the entries in list order, so the record goes out before the
            // text.
            listMessages.map {
                sendMessageSync(it.first!! to it.second!!)
            }

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.select.viewmodel.ForwardCombineSyncViewModel", e)
        }
    }

    /**
     * Uploads each thumbnail path to the target conversation and points the matching messages at
     * the uploaded tags. Only when every upload succeeds does it rebuild and send the record.
     */
    private suspend fun uploadThumb(
        listUploadImagePath: List<String>,
        messageList: List<ChatMessageModel>,
        conversationId: ConversationType,
        msg: ChatMessageModel?,
        leaveMessage: String
    ) {
        try {
            // count rises only inside onSuccess, so it ends equal to the number of successful
            // uploads.
            var count = 0
            listUploadImagePath.map { uploadPath ->
                WMDiskBridge.uploadFile(this.conversationId, uploadPath)
                    .onSuccess { uploadedTag ->
                        messageList.map { chatMessageModel ->
                            val thumbTag = chatMessageModel.thumbTag
                            // The match uses a suffix: an originalTag "x/t1" rewrites every
                            // message whose thumbTag is "t1". Messages with a null thumbTag are
                            // skipped.
                            if (thumbTag != null && uploadedTag.originalTag.endsWith(thumbTag)) {
                                chatMessageModel.thumbTag = uploadedTag.uploadedTag
                            }
                        }
                        count++
                    }
            }
            // If any upload fails, a toast is shown and the method returns, so nothing is saved or
            // sent.
            if (count != listUploadImagePath.size) {
                ToastUtils.showShort(ResourceUtils2.getString(StringRes2.WM_00000270))
                return
            }
            // The record is rebuilt because the thumbTag values changed. msg still holds the
            // messageInfo built in getLocalModel, and send pairs msg with this rebuilt one.
            val messageInfo = combineMessage(messageList, conversationId)
            send(msg, messageInfo, leaveMessage)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.select.viewmodel.ForwardCombineSyncViewModel", e)
        }
    }

    /**
     * hasFile is not used; contacts come from the local data source.
     */
    override suspend fun getAllContacts(hasFile: Boolean): List<AddressBookItem>? {
        return try {
            contactRepository.localDataSource().getAllContacts()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.select.viewmodel.ForwardCombineSyncViewModel", e)
            null
        }
    }

    /**
     * Offers at most the 50 latest conversations and drops any with id -1. isUserId decides
     * between UserModel and GroupModel, and missing names become "".
     */
    override suspend fun getSelectionList(hasFile: Boolean): List<AddressBookItem>? {
        return try {
            contactRepository.localDataSource()
                .getLatestConversations(50).orEmpty()
                .filter {
                    it.id != -1
                }.map { it ->
                    if (it.id.isUserId()) UserModel(
                        it.id,
                        WMDataCenter.getDisplayName(it.id) ?: ""
                    )
                    else {
                        GroupModel(
                            it.id,
                            WMDataCenter.getUserName(it.id) ?: "",
                            "",
                            "",
                            "",
                        )
                    }
                }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.select.viewmodel.ForwardCombineSyncViewModel", e)
            null
        }
    }

    override fun startFrowardMessageSync(
        context: Context,
        targetConversationId: Int,
        withMessage: String,
        bundle: Bundle?
    ) {
        try {
            // This is set before the coroutine starts because getLocalModel and uploadThumb read
            // this.conversationId as the target.
            this.conversationId = targetConversationId
            uiScope.launch {
                try {
                    // The as? cast yields null when the key is absent or holds another class. The
                    // generic element types are not checked at runtime.
                    val inside =
                        bundle?.getSerializable("bundle_inside") as? Pair<List<ChatMessageModel>, ConversationType>
                    // A null or empty message list ends the coroutine without sending anything.
                    if (!inside?.first.isNullOrEmpty()) {
                        val messageList = inside?.first ?: return@launch
                        val conversationId = inside.second
                        // The list is sorted by ascending msgDate, so the record entries and the
                        // thumbnail paths follow that order.
                        val sortedMutableMessageList =
                            messageList.sortedBy { it.msgDate }
                        val msg = getLocalModel(sortedMutableMessageList, conversationId)

                        val listUploadImagePath =
                            checkThumbIsStream(sortedMutableMessageList)!!
                        // An empty path list means no thumbnail needs uploading, so the record is
                        // built and sent at once.
                        if (listUploadImagePath.isEmpty()) {
                            send(
                                msg,
                                combineMessage(sortedMutableMessageList, conversationId),
                                withMessage
                            )
                            return@launch
                        }
                        uploadThumb(
                            listUploadImagePath,
                            sortedMutableMessageList,
                            conversationId,
                            msg,
                            withMessage
                        )
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "wind.wm.activity.select.viewmodel.ForwardCombineSyncViewModel\$startFrowardMessageSync\$1",
                        e
                    )
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.select.viewmodel.ForwardCombineSyncViewModel", e)
        }
    }
}
