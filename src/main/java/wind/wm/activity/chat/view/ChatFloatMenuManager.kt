/*
 * Builds and shows the long-press action menu for a chat message bubble, choosing its actions from
 * the message's send status, numeric type code, the user's permissions and the user's group role.
 * One ChatMessageFloatPop is created at construction and reused. Each show call stores the message
 * in currentMessage, clears the popup, adds items and then displays it. Item actions forward to
 * the ChatViewActionListener, and helpers such as addRecallItem and localFilePath read
 * currentMessage, so they only work once show has set it. Every method catches Throwable and logs
 * it under TAG instead of letting it reach the caller.
 */
package wind.wm.activity.chat.view

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.res.ColorRes2
import app.res.DrawableRes2
import app.res.FileExtensions
import app.res.ResourceIds
import app.res.StringRes2
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger
import java.lang.ref.WeakReference
import utils.FileTypeUtils
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.extensions.ChatExtensions
import wind.wm.manager.ParseManager
import wind.wm.manager.WMDataCenter
import wind.wm.manager.WMPermissionManager
import wind.wm.manager.WMPermissionType
import wind.wm.model.ChatMessageModel
import wind.wm.model.GroupRole
import wind.wm.util.FileUtil2
import wind.wm.util.WMTimeUtil
import wind.wm.widget.voicebar.AudioOutputType

class ChatFloatMenuManager(private val context:Context, private val callback:ChatViewActionListener) {
    /**
     * show reads the context through this reference and returns without building or showing
     * anything if it has been cleared.
     */
    private val mContextRef = WeakReference<Context?>(context)
    /**
     * Built on first access, under a lock. If construction throws, the error is logged and null is
     * cached, so the lazy value is never retried. The later !! uses in show and dismiss then
     * throw, and their own catch blocks swallow that.
     */
    private val selectHelper: TextMessageSelectHelper? by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        try {
            TextMessageSelectHelper(context, SelectHelperCallback(this))
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(TAG,t)
            null
        }
    }
    /**
     * Set only after showMenu returns in show, and cleared in dismiss. Together with the helper's
     * cursorsHidden it decides whether dismiss has anything left to undo.
     */
    private var isMenuShowing: Boolean = false
    /**
     * The message the menu was last built for, replaced on every show. addQuoteItem, addRecallItem
     * and localFilePath dereference it with !!, so calling them before the first show throws, and
     * the throw is caught and logged.
     */
    private var currentMessage: ChatMessageModel? = null
    /**
     * Drawable resource ids for the menu items. They stay 0 only until init assigns them.
     */
    private var addIcon: Int = 0
    private var collectIcon: Int = 0
    private var copyIcon: Int = 0
    private var earIcon: Int = 0
    private var speakerIcon: Int = 0
    private var forwardIcon: Int = 0
    private var mulSelectIcon: Int = 0
    private var muteIcon: Int = 0
    private var quoteIcon: Int = 0
    private var recallIcon: Int = 0
    private var remindIcon: Int = 0
    private var saveIcon: Int = 0
    private var searchIcon: Int = 0
    private var translateIcon: Int = 0
    private var wordIcon: Int = 0
    private var editIcon: Int = 0
    private var otherOpenIcon: Int = 0
    private var shareIcon: Int = 0
    private var deleteIcon: Int = 0
    /**
     * lateinit, but init always assigns it, so it is usable as soon as construction finishes.
     */
    private lateinit var popup: ChatMessageFloatPop

    init {
        // The light or dark icon set is chosen once here. A style change made later is not picked
        // up by an existing manager.
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) {
            this.addIcon = DrawableRes2.im_bubble_action_add_light
            this.collectIcon = DrawableRes2.im_bubble_action_collect_light
            this.copyIcon = DrawableRes2.im_bubble_action_copy_light
            this.earIcon = DrawableRes2.im_bubble_action_ear_light
            this.speakerIcon = DrawableRes2.im_bubble_action_speaker_light
            this.forwardIcon = DrawableRes2.im_bubble_action_forward_light
            this.mulSelectIcon = DrawableRes2.im_bubble_action_mul_select_light
            this.muteIcon = DrawableRes2.im_bubble_action_mute_light
            this.quoteIcon = DrawableRes2.im_bubble_action_quote_light
            this.recallIcon = DrawableRes2.im_bubble_action_recall_light
            this.remindIcon = DrawableRes2.im_bubble_action_remind_light
            this.saveIcon = DrawableRes2.im_bubble_action_save_light
            this.searchIcon = DrawableRes2.im_bubble_action_search_light
            this.translateIcon = DrawableRes2.im_bubble_action_translate_light
            this.wordIcon = DrawableRes2.im_bubble_action_word_light
            this.editIcon = DrawableRes2.im_bubble_action_edit_light
            this.otherOpenIcon = DrawableRes2.im_bubble_action_other_open_light
            this.shareIcon = DrawableRes2.im_bubble_action_share_light
            this.deleteIcon = DrawableRes2.im_bubble_action_delete_light


        } else {
            this.addIcon = DrawableRes2.im_bubble_action_add_dark
            this.collectIcon = DrawableRes2.im_bubble_action_collect_dark
            this.copyIcon = DrawableRes2.im_bubble_action_copy_dark
            this.earIcon = DrawableRes2.im_bubble_action_ear_dark
            this.speakerIcon = DrawableRes2.im_bubble_action_speaker_dark
            this.forwardIcon = DrawableRes2.im_bubble_action_forward_dark
            this.mulSelectIcon = DrawableRes2.im_bubble_action_mul_select_dark
            this.muteIcon = DrawableRes2.im_bubble_action_mute_dark
            this.quoteIcon = DrawableRes2.im_bubble_action_quote_dark
            this.recallIcon = DrawableRes2.im_bubble_action_recall_dark
            this.remindIcon = DrawableRes2.im_bubble_action_remind_dark
            this.saveIcon = DrawableRes2.im_bubble_action_save_dark
            this.searchIcon = DrawableRes2.im_bubble_action_search_dark
            this.translateIcon = DrawableRes2.im_bubble_action_translate_dark
            this.wordIcon = DrawableRes2.im_bubble_action_word_dark
            this.editIcon = DrawableRes2.im_bubble_action_edit_dark
            this.otherOpenIcon = DrawableRes2.im_bubble_action_other_open_dark
            this.shareIcon = DrawableRes2.im_bubble_action_share_dark
            this.deleteIcon = DrawableRes2.im_bubble_action_delete_dark

        }
        popup = ChatMessageFloatPop(context)
        // Routes every popup close, including one the popup triggers itself, through dismiss, so
        // text selection is cleared and the callback is told the menu closed.
        popup.setOnDismissListener { onPopupDismiss() }
    }

    private fun onPopupDismiss() {
        try {
            dismiss()
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(TAG,t)
        }
    }

    private fun addQuoteItem(){
        try {
            // The quote item appears only while this switch flag is on. Its action reads
            // currentMessage when tapped, not when the item is added.
            if (WMDataCenter.switchModel.v1_3Enable)
                popup.addItem(quoteIcon,StringRes2.WM_00000105) { try { callback.onQuote(currentMessage!!) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(TAG,t)
        }
    }

    private fun addRecallItem(isAdmin: Boolean){
        try {
            // 自己发送且仍在可撤回时间内的消息，或管理员可撤回
            val inTime = currentMessage!!.senderId == WMDataCenter.loginUserId && WMTimeUtil.isRecent(currentMessage!!.msgDate)
            if (inTime || isAdmin){
                popup.addItem(recallIcon,StringRes2.WM_00000228) { try { callback.onRecall(inTime, currentMessage!!) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(TAG,t)
        }
    }

    /**
     * Must run on a freshly measured container, because the text branch looks up the bubble's text
     * view inside it. Items are added in the order shown, which is the order the popup receives
     * them.
     */
    fun show(model: ChatMessageModel, container: ViewGroup) {
        try {
            val context = mContextRef.get()
            if (context == null)
                return
            this.currentMessage = model
            popup.clearItems()
            // Private chats never allow admin recall. For a group, the first matching group info
            // must have type 1, bit 27 of flags set, and the CREATE or MANAGER role. For example,
            // type 1 with bit 27 set but role MEMBER gives false. No matching group also gives
            // false.
            val adminCanRecall = if (ChatExtensions.isSingleChat(model.conversationId)) false else {
                WMDataCenter.getGroupInfos()
                    .firstOrNull { gInfo -> gInfo.conversationId == model.conversationId }?.run {
                        this.type == 1 && FileTypeUtils.getBitValue(this.flags, 27) == 1L && (this.role == GroupRole.CREATE || this.role == GroupRole.MANAGER)
                    } ?: false
            }

            // Lacking the general chat permission restricts the menu for every message type.
            val isMuteEmployee = !WMPermissionManager.hasPermission(WMPermissionType.MOBILE_WM_CHAT)
            // Type codes 1 and 24 are checked against PictureSend, 12 against FileSend, 10 against
            // CardShare and 9 against Voice. Each check applies only when the type matches.
            val isMutePicture = (model.msgType == 1 || model.msgType == 24) && !WMPermissionManager.hasPermission(
                WMPermissionType.PictureSend)
            val isMuteFile = model.msgType == 12 && !WMPermissionManager.hasPermission(
                WMPermissionType.FileSend)
            // Because of short-circuit evaluation, the message is parsed only when the type is 10.
            // A card counts as restricted only if parsing yields a profileInfo.
            val isMuteCard = model.msgType == 10 && ParseManager.parseMessage(model.originalMsg.orEmpty())
                ?.functionInfo?.profileInfo != null && !WMPermissionManager.hasPermission(
                WMPermissionType.CardShare)
            val isMuteVoice = model.msgType == 9 && !WMPermissionManager.hasPermission(
                WMPermissionType.Voice)

            // The restriction checks are tested before the success status. A sent message the user
            // lacks permission for therefore also gets only delete and multi-select. A message
            // that is neither FAIL nor SUCCESS gets no items, yet the popup is still shown and
            // marked as showing.
            if (model.msgStatus == ChatMessageStatus.FAIL || isMuteEmployee || isMutePicture || isMuteFile || isMuteCard || isMuteVoice) {
                //发送失败或没有对应权限时，只能删除和多选
                popup.addItem(deleteIcon,StringRes2.WM_00000031) { try { callback.onDelete(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                popup.addItem(mulSelectIcon,StringRes2.WM_00000096) { try { callback.onMultiSelect(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
            } else if (model.msgStatus != ChatMessageStatus.SUCCESS) {
                //这里只处理成功的消息
            } else when (model.msgType) {
                // For type codes 0 and 4, text selection is attached only if the container holds a
                // view with the message_tv id. Without one, only the menu items change.
                0, 4 -> {
                    val textView = container.findViewById<TextView>(ResourceIds.message_tv)
                    if (textView != null) {
                        selectHelper!!.run {
                            // In the white style the highlight is always the light color. In the
                            // other style, received bubbles use the dark color and sent ones the
                            // light color. If the context is gone, !! throws here and the whole
                            // show is abandoned.
                            val bgColor = contextRef.get()?.resources?.getColor(
                                if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) ColorRes2.im_bg_bubble_selected_light else {
                                    if (model.isReceive) ColorRes2.im_bg_bubble_selected_dark else ColorRes2.im_bg_bubble_selected_light
                                }
                            )!!
                            highlightColor = bgColor
                            bind(textView)
                        }
                    }
                    if (model.bigEmoji != null) {//表情包只支持转发，删除，多选，引用和撤回
                        popup.addItem(forwardIcon,StringRes2.WM_00000095) { try { callback.onForward(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                        popup.addItem(deleteIcon,StringRes2.WM_00000031) { try { callback.onDelete(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                        popup.addItem(mulSelectIcon,StringRes2.WM_00000096) { try { callback.onMultiSelect(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                        addQuoteItem()
                        addRecallItem(adminCanRecall)
                    } else {
                        // Copy passes only the text content, not the whole model.
                        popup.addItem(copyIcon,StringRes2.WM_00000094) { try { callback.onCopy(model.textContent) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                        popup.addItem(forwardIcon,StringRes2.WM_00000095) { try { callback.onForward(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                        popup.addItem(deleteIcon,StringRes2.WM_00000031) { try { callback.onDelete(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                        popup.addItem(mulSelectIcon,StringRes2.WM_00000096) { try { callback.onMultiSelect(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                        addQuoteItem()
                        popup.addItem(shareIcon,StringRes2.WM_00000097) { try { callback.onShare(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                        addRecallItem(adminCanRecall)
                    }
                }

                // Type 1 is the only branch besides 24 that offers save through onSave, and the
                // only one that offers edit.
                1 -> {
                    popup.addItem(forwardIcon,StringRes2.WM_00000095) { try { callback.onForward(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    popup.addItem(deleteIcon,StringRes2.WM_00000031) { try { callback.onDelete(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    popup.addItem(mulSelectIcon,StringRes2.WM_00000096) { try { callback.onMultiSelect(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    addQuoteItem()
                    popup.addItem(editIcon,StringRes2.WM_00000098) { try { callback.onEdit(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    popup.addItem(saveIcon,StringRes2.WM_00000099) { try { callback.onSave(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    popup.addItem(shareIcon,StringRes2.WM_00000097) { try { callback.onShare(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    addRecallItem(adminCanRecall)
                }

                // Parsed again here. Without a profileInfo no item is added, and an empty menu is
                // still shown. With a restricted card the restricted branch above has already been
                // taken, so this branch runs only when CardShare is granted.
                10 -> {
                    val parseResult = ParseManager.parseMessage(model.originalMsg.orEmpty())
                    if (parseResult?.functionInfo?.profileInfo != null) {
                        popup.addItem(deleteIcon,StringRes2.WM_00000031) { try { callback.onDelete(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                        popup.addItem(mulSelectIcon,StringRes2.WM_00000096) { try { callback.onMultiSelect(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                        addQuoteItem()
                        addRecallItem(adminCanRecall)
                    }
                }

                12 -> {
                    popup.addItem(forwardIcon,StringRes2.WM_00000095) { try { callback.onForward(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    popup.addItem(deleteIcon,StringRes2.WM_00000031) { try { callback.onDelete(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    popup.addItem(mulSelectIcon,StringRes2.WM_00000096) { try { callback.onMultiSelect(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    addQuoteItem()
                    // Only file names matching the image or video extension lists get a save item,
                    // and that item calls onSaveFile rather than onSave.
                    if (FileTypeUtils.matchesExtension(
                            model.fileName,
                            FileExtensions.file_ext_image
                        ) || FileTypeUtils.matchesExtension(model.fileName, FileExtensions.file_ext_video)
                    ) {
                        popup.addItem(saveIcon,StringRes2.WM_00000099) { try { callback.onSaveFile(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    }

                    // The local path is resolved once, while the menu is built. The item is
                    // offered only if the file already exists on disk, and the action captures
                    // that path.
                    val path = localFilePath
                    if (path != null) {
                        popup.addItem(otherOpenIcon,StringRes2.WM_00000092) { try { callback.onOpenWithOtherApp(path) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    }

                    popup.addItem(shareIcon,StringRes2.WM_00000097) { try { callback.onShare(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    addRecallItem(adminCanRecall)
                }

                21 -> {
                    popup.addItem(forwardIcon,StringRes2.WM_00000095) { try { callback.onForward(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    popup.addItem(deleteIcon,StringRes2.WM_00000031) { try { callback.onDelete(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    popup.addItem(mulSelectIcon,StringRes2.WM_00000096) { try { callback.onMultiSelect(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    addQuoteItem()
                    addRecallItem(adminCanRecall)
                }

                // The item offers the output not currently in use. While on SPEAKER it shows the
                // ear item and passes false; on any other output it shows the speaker item and
                // passes true. The comparison is by reference.
                9 -> {
                    popup.addItem(deleteIcon,StringRes2.WM_00000031) { try { callback.onDelete(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    popup.addItem(mulSelectIcon,StringRes2.WM_00000096) { try { callback.onMultiSelect(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    addQuoteItem()
                    if (WMDataCenter.audioOutputType === AudioOutputType.SPEAKER) {
                        popup.addItem(earIcon,StringRes2.WM_00000101) { try { callback.onSwitchAudioOutput(false) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    } else {
                        popup.addItem(speakerIcon,StringRes2.WM_00000102) { try { callback.onSwitchAudioOutput(true) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    }
                    addRecallItem(adminCanRecall)
                }

                24 -> {
                    popup.addItem(forwardIcon,StringRes2.WM_00000095) { try { callback.onForward(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    popup.addItem(deleteIcon,StringRes2.WM_00000031) { try { callback.onDelete(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    popup.addItem(mulSelectIcon,StringRes2.WM_00000096) { try { callback.onMultiSelect(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    addQuoteItem()
                    popup.addItem(muteIcon,StringRes2.WM_00000100) { try { callback.onMute(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    popup.addItem(saveIcon,StringRes2.WM_00000099) { try { callback.onSave(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    popup.addItem(shareIcon,StringRes2.WM_00000097) { try { callback.onShare(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    addRecallItem(adminCanRecall)
                }

                else -> {
                    // Any type code not listed above gets only delete and multi-select.
                    popup.addItem(deleteIcon,StringRes2.WM_00000031) { try { callback.onDelete(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                    popup.addItem(mulSelectIcon,StringRes2.WM_00000096) { try { callback.onMultiSelect(model) } catch (t: Throwable) {Logger.getInstance().tryCatchLog(TAG,t)} }
                }
            }
            // Shown after all items are added. If showMenu throws, isMenuShowing stays unchanged.
            popup.showMenu(container, model)
            isMenuShowing = true
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(TAG,t)
        }
    }

    /**
     * Returns the flag maintained by show and dismiss. The catch path returns false.
     */
    fun getMenuShowing(): Boolean {
        try {
            return isMenuShowing
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(TAG,t)
        }
        return false
    }

    fun dismiss() {
        try {
            // Nothing to undo if the selection cursors are hidden and the menu is not marked as
            // showing. This also stops a repeated call, such as the popup's own dismiss listener,
            // from notifying the callback twice in that state.
            if (selectHelper!!.cursorsHidden && !isMenuShowing)
                return
            // The flag is cleared before popup.dismiss, so a dismiss listener firing during that
            // call already sees the menu as closed.
            isMenuShowing = false
            selectHelper!!.clearSelection()
            popup.dismiss()
            callback.onMenuDismiss()
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(TAG,t)
        }
    }

    /**
     * Returns null when the message has no fileTag, when no file exists at the computed path, or
     * on any error. Otherwise it returns the path from WMDiskBridge for a FILE download of this
     * conversation and file name.
     */
    private val localFilePath: String? get() {
        try {
            var filePath: String? = null
            if (currentMessage!!.fileTag != null) {
                val localPath =
                    WMDiskBridge
                        .getLocalPath(
                            currentMessage!!.conversationId,
                            currentMessage!!.fileTag!!,
                            DownloadType.FILE,
                            currentMessage!!.fileName
                        )
                if (FileUtil2.isFileExists(localPath)) {
                    filePath = localPath
                }
            }
            return filePath
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(TAG,t)
            return null
        }
    }

    companion object {
        /**
         * Log tag passed to every tryCatchLog call in this class.
         */
        private const val TAG = "wind.wm.activity.chat.view.ChatFloatMenuManager"
    }
}
