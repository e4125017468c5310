/*
 * Builds the shared part of every chat message row and sends its user actions to the adapter's
 * ChatRowActions listener. createView inflates the frame and lets the subclass add its own view
 * into the bubble container. bindContent then fills the frame for the bound model: it sets the
 * avatar, the name and the click handlers, places avatar and bubble for a received or a sent
 * message, shows the send status, and finally calls the subclass's bindContent2. createView and
 * bindContent both read chatBinding, so createView has to run first. A companion check decides
 * which message types may be sent under the user's permissions, and RefreshHelper redraws a row
 * once a missing sender name has been fetched.
 */
package wind.wm.activity.chat.chatrow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.selmetix.log.log1.Logger

import app.res.DimenIds
import app.res.DrawableIds

import wind.wm.activity.chat.chatrow.ChatRowBinding
import databinding.BaseRowBinding

import chatlist.ChatListAdapter

import utils.ResourceUtils2

import wind.wm.activity.addressbook.model.SpecialAddressType
import wind.wm.activity.onlineservice.WMOnlineServiceChatFragment
import wind.wm.clouddisk.DownloadType
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.extensions.isGroupConversation
import wind.wm.manager.WMDataCenter
import wind.wm.manager.WMNameManager
import wind.wm.manager.WMPermissionManager
import wind.wm.manager.WMPermissionType
import wind.wm.model.ChatMessageModel
import wind.wm.util.getDrawableCompat

/**
 * Shared frame for a chat row: avatar, name, bubble container, select mark, resend button and
 * progress bar. Subclasses inflate their content into the container in addContentView and fill it
 * in bindContent2.
 */
abstract class BaseChatRow(baseBinding: BaseRowBinding) : BaseRow(baseBinding) {

    /**
     * Taken from the adapter at the start of every bindContent. Every click handler, downloadFile
     * and onRetry go through it, so using any of them before the first bind throws, and the error
     * is only logged.
     */
    private lateinit var chatRowClickListener: ChatRowActions
    /**
     * Assigned in createView. It holds the frame views shared by all row types, including the
     * container that subclasses fill.
     */
    lateinit var chatBinding: ChatRowBinding

    companion object {

        // 支持的消息类型
        val supportedTypes = mutableListOf<Int>().apply {
            // Only these type codes pass isMsgTypeAllowed. getMsgTypes hands out this same list,
            // so any code added to it through that call is accepted as well.
            add(0)
            add(4)
            add(1)
            add(24)
            add(12)
            add(21)
        }

        /**
         * A type is allowed only if it is in the supported list and the user has MOBILE_WM_CHAT.
         * Types 1 and 24 also need PictureSend, and type 12 also needs FileSend. For example, 12
         * with the chat permission but not the file permission gives false, 0 needs only the chat
         * permission, and 30 is refused because it is not listed. Any exception is logged and also
         * gives false.
         */
        fun isMsgTypeAllowed(msgType: Int): Boolean {
            try {
                if (msgType in getMsgTypes()) {
                    val permissionManager = WMPermissionManager
                    if (!permissionManager.hasPermission(WMPermissionType.MOBILE_WM_CHAT))
                        return false
                    when (msgType) {
                        1,
                        24 -> {
                            if (!permissionManager.hasPermission(WMPermissionType.PictureSend))
                                return false
                        }

                        12 -> {
                            if (!permissionManager.hasPermission(WMPermissionType.FileSend))
                                return false
                        }
                    }
                    return true
                } else {
                    return false
                }
            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("wind.wm.activity.chat.chatrow.BaseChatRow\$Companion", e)
                return false
            }
        }

        fun getMsgTypes(): MutableList<Int> {
            return supportedTypes
        }

    }

    abstract fun bindContent2()

    override fun bindContent() {
        try {
            // Fetched first because the listeners set below call it. Each rebind picks up whatever
            // listener the adapter holds at that moment.
            chatRowClickListener = adapter.getChatRowListener()

            //如果为服务号，或为客服者则显示头像，否则显示默认在线客服头像
            if (model.conversationId == WMOnlineServiceChatFragment.onlineServiceInfo.groupId) {
                //接收
                if (model.isReceive) {
                    //类型为30的消息使用消息的senderId查找头像，其余显示默认在线客服头像
                    if (model.msgType == 30) {
                        chatBinding.avatarIv.setAvatar(model.senderId, context)
                    } else {
                        chatBinding.avatarIv.setAvatarDrawable(
                            context.getDrawableCompat(
                                DrawableIds.wm_address_book_online_icon
                            ),
                            context
                        )
                    }
                    chatBinding.nameTv.visibility = View.VISIBLE
                    // A sender id of 0 gets the online service's fixed name instead of a name
                    // lookup.
                    if (model.senderId == 0) {
                        chatBinding.nameTv.text = ResourceUtils2.getString(SpecialAddressType.ONLINE_SERVICE.nameRes)
                    } else {
                        //昵称
                        WMDataCenter.getDisplayName(model.senderId)?.run {
                            chatBinding.nameTv.text = this
                        } ?: run {
                            // With no cached name, the numeric id is shown at once. The fetch
                            // later redraws this message's row through RefreshHelper, which finds
                            // the row by msgTag.
                            chatBinding.nameTv.text = model.senderId.toString()
                            WMNameManager.fetchUserNameInRecyclerView(
                                listOf(model.senderId),
                                RefreshHelper(adapter, model.msgTag)
                            )
                        }
                    }
                } else {//发送
                    // Own messages in the online-service conversation show the current user's
                    // avatar and hide the name line.
                    chatBinding.avatarIv.setAvatar(WMDataCenter.getUserId(), context)
                    chatBinding.nameTv.visibility = View.GONE
                }
                // Both listeners are cleared because rows are recycled. A view last bound in
                // another conversation would otherwise keep its avatar tap and long-press
                // handlers.
                chatBinding.avatarIv.setOnClickListener(null)
                chatBinding.avatarIv.setOnLongClickListener(null)
            } else {
                chatBinding.avatarIv.setAvatar(model.senderId, context)
                // In select mode an avatar tap goes to onCancel instead of onAvatarClick.
                chatBinding.avatarIv.setOnClickListener {
                    try {
                        if (!adapter.isSelectMode()) {
                            chatRowClickListener.onAvatarClick(model)
                        } else {
                            chatRowClickListener.onCancel(model)
                        }
                    } catch (e: Throwable) {
                        com.selmetix.log.log1.Logger.getInstance()
                            .tryCatchLog("wind.wm.activity.chat.chatrow.BaseChatRow",  e)
                    }
                }
                chatBinding.avatarIv.setOnLongClickListener {
                    try {
                        // The result of canSelect decides whether the long press is consumed. An
                        // exception counts as not consumed.
                        return@setOnLongClickListener chatRowClickListener.canSelect(model)
                    } catch (e: Throwable) {
                        com.selmetix.log.log1.Logger.getInstance()
                            .tryCatchLog("wind.wm.activity.chat.chatrow.BaseChatRow",  e)
                        return@setOnLongClickListener false
                    }
                }
                if (model.conversationId.isGroupConversation()
                    || model.senderId == WMDataCenter.getUserId()
                ) {//群消息 或本人
                    chatBinding.nameTv.visibility = View.GONE
                } else {
                    chatBinding.nameTv.visibility = View.VISIBLE
                    WMDataCenter.getDisplayName(model.senderId)?.run {
                        chatBinding.nameTv.text = this
                    } ?: run {
                        chatBinding.nameTv.text = model.senderId.toString()
                        WMNameManager.fetchUserNameInRecyclerView(
                            listOf(model.senderId),
                            RefreshHelper(adapter, model.msgTag)
                        )
                    }
                }
            }

            // A bubble tap opens the message and then runs the adapter's row-click callback. In
            // select mode it goes to onCancel instead.
            chatBinding.container.setOnClickListener {
                try {
                    if (!adapter.isSelectMode()) {
                        chatRowClickListener.onOpen(model)
                        adapter.getOnRowClick()()
                    } else {
                        chatRowClickListener.onCancel(model)
                    }
                } catch (e: Throwable) {
                    com.selmetix.log.log1.Logger.getInstance()
                        .tryCatchLog("wind.wm.activity.chat.chatrow.BaseChatRow",  e)
                }
            }

            // Taps outside the bubble never open the message. In select mode they go to onCancel;
            // otherwise only the adapter's row-click callback runs.
            chatBinding.root.setOnClickListener {
                try {
                    if (adapter.isSelectMode()) {
                        chatRowClickListener.onCancel(model)
                    } else {
                        adapter.getOnRowClick()()
                    }
                } catch (e: Throwable) {
                    com.selmetix.log.log1.Logger.getInstance()
                        .tryCatchLog("wind.wm.activity.chat.chatrow.BaseChatRow",  e)
                }
            }

            // The view handed over is the container, so the cast to ViewGroup holds. The
            // listener's Boolean decides whether the press is consumed, and a failure returns
            // false.
            chatBinding.container.setOnLongClickListener {
                try {
                    chatRowClickListener.onLongPress(it as ViewGroup, model)
                } catch (e: Throwable) {
                    com.selmetix.log.log1.Logger.getInstance()
                        .tryCatchLog("wind.wm.activity.chat.chatrow.BaseChatRow",  e)
                    false
                }
            }

            // Runs on every bind because a recycled view may still carry the constraints for the
            // other side.
            applyBubbleLayout(model)
            updateSendStatus()

            // The select mark appears only in multi-select state, and never for a message still
            // sending.
            chatBinding.selectIv.visibility =
                if (multipleState && model.msgStatus != ChatMessageStatus.SENDING) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            chatBinding.selectIv.isSelected = model.selected

            // Subclass content is bound last, after the listener, the layout and the status views
            // are set.
            bindContent2()

            // This button is visible only for FAIL status (see updateSendStatus). A tap hands the
            // bound model to onRetry.
            chatBinding.resendIv.setOnClickListener {
                try {
                    chatRowClickListener.onRetry(model)
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("wind.wm.activity.chat.chatrow.BaseChatRow", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("wind.wm.activity.chat.chatrow.BaseChatRow", e)
        }
    }

    override fun update(updateModel: ChatMessageModel) {
        try {
            // updateSendStatus runs after super.update and reads model.msgStatus, so the
            // indicators follow whatever the row holds once that update is done.
            super.update(updateModel)
            updateSendStatus()
        } catch (e: Throwable) {
            com.selmetix.log.log1.Logger.getInstance()
                .tryCatchLog("wind.wm.activity.chat.chatrow.BaseChatRow",  e)
        }
    }

    abstract fun addContentView(parent: ViewGroup)

    override fun createView(parent: ViewGroup): View? {
        try {
            // chatBinding must be assigned before addContentView, because subclasses inflate into
            // chatBinding.container.
            chatBinding = ChatRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            addContentView(chatBinding.container)
            return chatBinding.root
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("wind.wm.activity.chat.chatrow.BaseChatRow", e)
            // On failure no view is returned.
            return null
        }
    }

    /**
     * 拓展文件下载方法
     */
    fun downloadFile(
        fileTag: String? = null,
        sendId: Int? = null,
        saveFileName: String? = null,
        type: DownloadType? = null,
        callback: ((String) -> Unit)? = null,
    ) {
        try {
            // Always sends the currently bound model. The other arguments are optional and are
            // passed on unchanged.
            chatRowClickListener.downloadFile(
                model, fileTag,
                sendId, saveFileName, type, callback
            )
        } catch (e: Throwable) {
            com.selmetix.log.log1.Logger.getInstance()
                .tryCatchLog("wind.wm.activity.chat.chatrow.BaseChatRow",  e)
        }
    }

    /**
     * Downloads the bound message's thumbnail that is not on the device yet; the row is drawn again
     * once it is there.
     */
    fun refreshBubble() {
        // Captured before the download starts, so the callback redraws the message this row showed
        // at that time, even if the view has since been rebound to another message.
        val target = model
        downloadFile(type = DownloadType.IMAGE) {
            adapter.notifyMessageChanged(target)
        }
    }

    /** The same as [refreshBubble], under the name the video row calls. */
    fun startDownload() = refreshBubble()

    /**
     * The constraint values -1 and 0 are ConstraintLayout's UNSET and PARENT_ID. Each branch
     * unsets the constraints that the other branch sets, because a recycled row may have been laid
     * out for the opposite direction.
     */
    private fun applyBubbleLayout(model: ChatMessageModel) {
        try {
            // Received messages run left to right: select mark, avatar, then the bubble below the
            // name. The reply block sits under the bubble, aligned to its left edge.
            if (model.isReceive) {
                val avatarLayoutParams = chatBinding.avatarIv.layoutParams as ConstraintLayout.LayoutParams
                avatarLayoutParams.rightToRight = -1
                avatarLayoutParams.leftToRight = chatBinding.selectIv.id
                avatarLayoutParams.rightMargin = 0
                chatBinding.avatarIv.layoutParams = avatarLayoutParams

                val bubbleLayoutParams = chatBinding.container.layoutParams as ConstraintLayout.LayoutParams
                bubbleLayoutParams.rightToLeft = -1
                bubbleLayoutParams.topToTop = -1
                bubbleLayoutParams.leftToRight = chatBinding.avatarIv.id
                bubbleLayoutParams.topToBottom = chatBinding.nameTv.id
                bubbleLayoutParams.rightMargin = 0
                chatBinding.container.layoutParams = bubbleLayoutParams

                val replyLayout = chatBinding.replyLayout.root.layoutParams as ConstraintLayout.LayoutParams
                replyLayout.leftToLeft = chatBinding.container.id
                replyLayout.topToBottom = chatBinding.container.id
                replyLayout.rightToRight = -1
                chatBinding.replyLayout.root.layoutParams = replyLayout
            } else {
                // Sent messages pin the avatar to the parent's right edge with the dp_5 margin.
                // The bubble sits to the avatar's left, top-aligned with it, with the dp_6 margin,
                // and the reply block sits under the bubble, aligned to its right edge.
                val avatarLayoutParams = chatBinding.avatarIv.layoutParams as ConstraintLayout.LayoutParams
                avatarLayoutParams.rightToRight = 0
                avatarLayoutParams.leftToRight = -1
                avatarLayoutParams.rightMargin = ResourceUtils2.getDimension(DimenIds.dp_5).toInt()
                chatBinding.avatarIv.layoutParams = avatarLayoutParams

                val bubbleLayoutParams = chatBinding.container.layoutParams as ConstraintLayout.LayoutParams
                bubbleLayoutParams.rightToLeft = chatBinding.avatarIv.id
                bubbleLayoutParams.topToTop = chatBinding.avatarIv.id
                bubbleLayoutParams.topToBottom = -1
                bubbleLayoutParams.leftToRight = -1
                bubbleLayoutParams.rightMargin = ResourceUtils2.getDimension(DimenIds.dp_6).toInt()
                chatBinding.container.layoutParams = bubbleLayoutParams

                val replyLayout = chatBinding.replyLayout.root.layoutParams as ConstraintLayout.LayoutParams
                replyLayout.leftToLeft = -1
                replyLayout.topToBottom = chatBinding.container.id
                replyLayout.rightToRight = chatBinding.container.id
                chatBinding.replyLayout.root.layoutParams = replyLayout
            }
        } catch (e: Throwable) {
            com.selmetix.log.log1.Logger.getInstance()
                .tryCatchLog("wind.wm.activity.chat.chatrow.BaseChatRow",  e)
        }
    }

    fun updateSendStatus() {
        try {
            // SUCCESS hides both indicators, FAIL shows only the resend button, and SENDING shows
            // only the progress bar. Any other status leaves both views as an earlier bind left
            // them.
            when (model.msgStatus) {
                ChatMessageStatus.SUCCESS -> {
                    chatBinding.resendIv.visibility = View.GONE
                    chatBinding.progressBar.visibility = View.GONE
                }
                ChatMessageStatus.FAIL -> {
                    chatBinding.resendIv.visibility = View.VISIBLE
                    chatBinding.progressBar.visibility = View.GONE
                }
                ChatMessageStatus.SENDING -> {
                    chatBinding.resendIv.visibility = View.GONE
                    chatBinding.progressBar.visibility = View.VISIBLE
                }
                else -> {

                }
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("wind.wm.activity.chat.chatrow.BaseChatRow", e)
        }
    }

    /**
     * Passed as the callback of a name fetch. It redraws the row by looking up msgTag in
     * adapter.data, so it finds the message at its current position even if the list has shifted.
     * If the message is gone, indexOfFirst gives -1 and nothing is redrawn.
     */
    protected class RefreshHelper(val adapter: ChatListAdapter, val msgTag: String) : () -> Unit {

        override fun invoke() {
            refresh()
        }

        fun refresh() {
            try {
                val index = adapter.data.indexOfFirst { it.msgTag == msgTag }
                if (index >= 0) adapter.notifyItemChanged(index)
            } catch (e: Throwable) {
                com.selmetix.log.log1.Logger.getInstance()
                    .tryCatchLog("wind.wm.activity.chat.chatrow.BaseChatRow\$RefreshHelper",  e)
            }
        }
    }
}
