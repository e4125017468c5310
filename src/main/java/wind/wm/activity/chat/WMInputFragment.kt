/*
 * Runs the chat screen's input area: the text and voice bar, the emoji panel, the extend menu, and
 * the multi-select bar with forward and delete. Mode changes go through the activity-scoped
 * ChatViewModel's inputModeLiveData into switchInputMode. That method animates a guideline's end
 * offset and switches the window's soft-input mode between resize and nothing, so the keyboard and
 * the panels swap space smoothly. Conversation info and permission updates set inputDisabled and
 * rebuild the extend menu, and the send paths check that flag before passing messages to the view
 * model. Drafts are saved in onPause and restored once when the input bar is set up.
 */
package wind.wm.activity.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import databinding.FragmentInputBinding
import emoji.EmojiPanelListener
import extend.ExtendMenuProvider
import kotlinx.coroutines.launch
import menu.ChatRowExtras
import res.R
import theme.ThemeColors
import utils.LangUtils
import utils.ResUtils
import utils.ToastHelper
import wind.iwind.chat.emoji.model.EmojiGroup
import wind.iwind.chat.emoji.model.ImEmojicon
import wind.iwind.chat.view.CommDialog
import wind.iwind.chat.view.commonPopup.CommonPopup
import wind.net.model.response.MessageInfo
import wind.ui.LoadingDialog
import wind.wm.GroupControlIndex
import wind.wm.GroupControlUtil
import wind.wm.activity.chat.chatrow.type.MessageTypeChecker
import wind.wm.activity.chat.model.ConversationModel
import wind.wm.activity.chat.view.PrimaryInputListener
import wind.wm.activity.chat.viewmodel.ChatViewModel
import wind.wm.activity.chatinfo.WMGroupMembersActivity
import wind.wm.activity.coversation.model.ConversationType
import wind.wm.activity.file.SelectFileResult
import wind.wm.activity.mediapicker.WMMediaPickerFileInfo
import wind.wm.activity.select.WMSelectActivity
import wind.wm.activity.select.viewmodel.ForwardCombineSyncViewModel
import wind.wm.activity.select.viewmodel.ForwardItemizedSyncViewModel
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.manager.AtUserManager
import wind.wm.manager.WMDataCenter
import wind.wm.manager.WMDraftManager
import wind.wm.manager.WMPermissionManager
import wind.wm.manager.WMPermissionType
import wind.wm.manager.builder.tail.TailModel
import wind.wm.manager.builder.tail.TailSubType
import wind.wm.model.ChatMessageModel
import wind.wm.model.ExtendFun
import wind.wm.model.ExtendFunCamera
import wind.wm.model.ExtendFunCardShare
import wind.wm.model.ExtendFunDocument
import wind.wm.model.ExtendFunFile
import wind.wm.model.ExtendFunGallery
import wind.wm.model.ExtendFunPhoneCall
import wind.wm.model.ExtendFunVoiceCall
import wind.wm.model.GroupModel
import wind.wm.model.GroupRole
import wind.wm.model.UserModel
import wind.wm.util.ExtendFunSwitch
import wind.wm.util.LogUtil
import wind.wm.util.UserActionSubmit
import wind.wm.util.WMFaceUtil
import java.io.Serializable

class WMInputFragment : Fragment() {

    companion object {
        /**
         * Evaluated on each access, so the key follows the user id logged in at that moment.
         */
        private val nearFaceSpKey: String
            get() = "sp_key_near_face_" + WMDataCenter.getLoginUserId()
        fun getSpKeyNearFace() = nearFaceSpKey

        /**
         * Returns the last stored keyboard height, or 0 when none has been stored; switchInputMode
         * treats 0 as unknown and then skips the animated swap from a panel to the keyboard.
         */
        fun getSoftKeyboardHeight(): Int {
            return SPUtils.getInstance().getInt("soft_keyboard_height", 0)
        }

        /**
         * Stores the measured keyboard height for later panel-to-keyboard animations; this key is
         * shared by all users, unlike the recent-emoji key.
         */
        fun setSoftKeyboardHeight(keyboardHeight: Int) {
            SPUtils.getInstance().put("soft_keyboard_height", keyboardHeight)
        }

    }

    /**
     * Inflated on first access from the fragment's own inflater, so onCreateView and every later
     * access share one binding instance.
     */
    val binding by lazy { FragmentInputBinding.inflate(layoutInflater) }

    /**
     * Set by updateGroupPermission and updateNonGroupPermission; read by onSend, onMoreClick, the
     * big-expression path and sendVoiceMessage.
     */
    var inputDisabled: Boolean = false
    /**
     * Lags the view model's mode: switchInputMode assigns it 400 ms after a switch, and until then
     * it still holds the previous mode that the transition logic compares against.
     */
    var inputMode = InputMode.DEFAULT //用于标识ChatInput的各种状态
    var user: UserModel? = null
    var group: GroupModel? = null

    /**
     * Requires a parcelable under "conversation_model" in the arguments; the !! throws on first
     * access when it is absent.
     */
    val conversationModel: ConversationModel by lazy {
        arguments?.getParcelable<ConversationModel>("conversation_model")!!
    }

    /**
     * Starts true and is kept in step by setSoftInputAdjust, which skips the window call when the
     * requested mode equals this cached value.
     */
    var adjustResize = true // 标识当前活动的 SoftInputMode 是否为 ADJUST_RESIZE

    /**
     * Created once and reconfigured by setup each time delete is tapped.
     */
    val deleteAlert by lazy { CommDialog(requireContext()) }

    var progressDialog: Dialog? = null

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * LiveData; the factory receives the conversation id, an activity supplier and a callback that
     * shows the loading dialog.
     */
    val viewModel by activityViewModels<ChatViewModel> {
        ChatViewModel.ChatViewModelFactory(
            this.conversationModel.conversationId,
            { requireActivity() },
            { showProgressMum() }
        )
    }

    val forwardPopup by lazy {
        CommonPopup(requireActivity()).apply {
            addItem(LangUtils.getString(R.string.WM_00000110)) {
                //逐条转发
                forwardOneByOne()
            }
            addItem(LangUtils.getString(R.string.WM_00000111)) {
                //合并转发
                forwardCombine()
            }
            addItem(LangUtils.getString(R.string.WM_00000085)) {
                //取消
                dismiss()
            }
        }
    }


    /**
     * Returns the lazily inflated root; the inflater and container arguments are not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    /**
     * initView needs viewLifecycleOwner and the activity's content view, so it runs here, after
     * both the view and the activity exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    /**
     * Drops the mention state kept for this conversation when the fragment itself is destroyed,
     * not just its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        AtUserManager.removeGroup(
            conversationModel.conversationId
        )
    }

    override fun onPause() {
        super.onPause()
        // toString keeps only the characters, not spans; any non-empty text, whitespace included,
        // is saved, and an empty box clears an earlier draft.
        val atString = binding.primaryInput.binding.inputEdit.text.toString()
        if (atString.isNotEmpty()) {
            WMDraftManager.saveDraft(
                conversationModel.conversationId,
                atString
            )
        } else {
            WMDraftManager.clearDraft(conversationModel.conversationId)
        }
    }

    fun initView() {
        initPrimaryInputEmoji()
        initPrimaryInput()
        // The menu is built once before any user or group is known, then rebuilt after every
        // conversation-info emission and every permission change.
        initExtendMenu()
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission caches the user or group and recomputes inputDisabled before the menu
            // is rebuilt; other info types only trigger the rebuild.
            viewModel.conversationInfoFlow.collect { info ->
                when (info) {
                    is UserModel -> {
                        user = info
                        updateNonGroupPermission()
                    }
                    is GroupModel -> {
                        group = info
                        updateGroupPermission(info)
                    }
                }
                initExtendMenu()
            }
        }
        // Applies the non-group rule before any conversation info arrives; for groups it is
        // replaced once the first GroupModel is received.
        updateNonGroupPermission()

        // Every mode change, whether from toggleInputMode, setInputEnabled, setInputPanelVisible,
        // insertAtUser or showQuote, reaches the layout only through this observer.
        viewModel.inputModeLiveData.observe(viewLifecycleOwner) {
            switchInputMode(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Replaces the whole input text with the content to re-edit.
            viewModel.reEditMessageFlow.collect { content ->
                binding.primaryInput.binding.inputEdit.setText(content)
            }
        }

        // The selection list sets the alpha of the forward and delete buttons, and the click
        // handlers below read that alpha back as the enabled state.
        viewModel.multipleSelectedLiveData.observe(viewLifecycleOwner) {
            updateSendButtons(it)
        }
        viewModel.selectStatusLiveData.observe(viewLifecycleOwner) {
            setInputPanelVisible(it)
        }

        //转发功能
        binding.forwardButton.setOnClickListener {
            // 255 is set by updateSendButtons only for a non-empty selection in which every
            // message is sent and forwardable; at 100 the tap is ignored.
            if (binding.forwardButton.background.alpha == 255) {
                forwardPopup.showAtLocation(binding.inputContainer, Gravity.BOTTOM, 0, 0)
            }
        }
        //删除功能
        binding.deleteButton.setOnClickListener {
            if (binding.deleteButton.background.alpha == 255) {
                // The dialog is reconfigured on every tap; deletion runs only on confirm.
                deleteAlert.setup(
                    CommDialog.Builder.create()
                        .content(ResUtils.getString(R.string.WM_00000267))
                        .confirmColor(ThemeColors.getColor(ThemeColors.WARNING))
                        .confirmText(ResUtils.getString(R.string.WM_00000161))
                        .onConfirm { deleteSelected() }
                ).build()
                deleteAlert.show()
            }
        }

        viewModel.showQuoteLiveData.observe(viewLifecycleOwner) {
            showQuote(it)
        }

        //监听键盘状态
        val contentView = requireActivity().findViewById<View>(android.R.id.content)
        // Watches every global layout pass of the activity's content view; the listener also
        // receives this fragment.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardLayoutListener(contentView, this)
        )

        // Permission changes reapply the input rule for the conversation type; in group and multi
        // chats nothing is recomputed until a GroupModel has been cached.
        WMPermissionManager.observePermissions(viewLifecycleOwner) {
            LogUtil.log("wm_permission", "WMInputFragment>>>权限更新")
            when (conversationModel.conversationType) {
                ConversationType.GROUP, ConversationType.MULTI_CHAT -> {
                    group?.let { updateGroupPermission(it) }
                }
                else -> {
                    updateNonGroupPermission()
                }
            }
            initExtendMenu()
        }
    }

    fun initPrimaryInputEmoji() {
        // Posted so the panel is laid out and its root view width is known when setup reads it.
        binding.emojiPanel.post {
            binding.emojiPanel.setup(getEmojiGroups(), object : EmojiPanelListener {
                override fun onDeleteClick() {
                    binding.primaryInput.clearInputText()
                }

                override fun onEmojiSelected(emojicon: ImEmojicon) {
                    // Small emoji are inserted into the text; big expressions are sent at once as
                    // a text message carrying their emojiText.
                    if (emojicon.type != ImEmojicon.Type.BIG_EXPRESSION) {
                        if (emojicon.emojiText != null) {
                            binding.primaryInput.insertEmoji(emojicon)
                            // 最近使用的表情以 "|" 分隔保存，最新的在前
                            val recent = SPUtils.getInstance().getString(getSpKeyNearFace(), "")
                            // Prepends to the stored string: stored "a|b|" plus selected "c" gives
                            // "c|a|b|", and a repeated emoji is prepended again.
                            val builder = StringBuilder(recent)
                            builder.insert(0, emojicon.emojiText + "|")
                            SPUtils.getInstance().put(getSpKeyNearFace(), builder.toString())
                        }
                    } else {
                        // Only big expressions check inputDisabled here; inserted small emoji meet
                        // the check later in onSend.
                        if (inputDisabled) return
                        sendTextMessage(emojicon.emojiText)
                    }
                }
            }, binding.emojiPanel.rootView.width)
        }
    }

    fun initExtendMenu() {
        // Items are added in a fixed order, each only if ExtendFunSwitch enables its type; the
        // call lambdas read user when tapped, not when built.
        val extendMenuList = ArrayList<ChatRowExtras>()
        ExtendFunGallery.let { menu ->
            addMenuItem(
                extendMenuList,
                menu,
                ChatRowExtras(menu.getTitle(), menu.getIcon(requireActivity())) {
                    menu.onClick(requireContext()) { originalSend, files -> sendImages(originalSend, files) }
                })
        }

        ExtendFunCamera.let { menu->
            addMenuItem(
                extendMenuList,
                menu,
                ChatRowExtras(menu.getTitle(), menu.getIcon(requireActivity())) {
                    menu.click(requireActivity(), conversationModel.conversationId) { info ->
                        sendImages(false, listOf(info))
                    }
                })
        }

        // Online-service chats get no card share here and no extra menus further down.
        if (conversationModel.conversationType != ConversationType.ONLINE_SERVICE) {
            ExtendFunCardShare.let { menu->
                addMenuItem(
                    extendMenuList,
                    menu,
                    ChatRowExtras(menu.getTitle(), menu.getIcon(requireActivity())) {
                        menu.onClick(requireActivity(), conversationModel.conversationId)
                    })
            }
        }

        when (conversationModel.conversationType) {
            ConversationType.SINGLE -> {
                // A single chat whose id equals the logged-in user's own id gets no voice or phone
                // call items.
                if (conversationModel.conversationId != WMDataCenter.getLoginUserId()) {
                    ExtendFunVoiceCall.let { menu->
                        addMenuItem(
                            extendMenuList,
                            menu,
                            ChatRowExtras(menu.getTitle(), menu.getIcon(requireActivity())) {
                                menu.click(requireActivity(),
                                    conversationModel.conversationId,
                                    user?.name,
                                    user?.mobile
                                )
                            })
                    }
                    ExtendFunPhoneCall.let { menu->
                        addMenuItem(
                            extendMenuList,
                            menu,
                            ChatRowExtras(menu.getTitle(), menu.getIcon(requireActivity())) {
                                menu.click(requireActivity(),
                                    user?.mobile,
                                    user?.telephone
                                )
                            })
                    }
                }
                ExtendFunFile.let { menu->
                    addMenuItem(
                        extendMenuList,
                        menu,
                        ChatRowExtras(menu.getTitle(), menu.getIcon(requireActivity())) {
                            menu.click(requireActivity()) { result -> sendFile(result) }
                        })
                }
            }
            ConversationType.GROUP, ConversationType.MULTI_CHAT -> {
                // Groups get the document item; multi chats get the plain file picker instead.
                if (conversationModel.conversationType == ConversationType.GROUP) {
                    ExtendFunDocument.let { menu ->
                        addMenuItem(
                            extendMenuList,
                            menu,
                            ChatRowExtras(menu.getTitle(), menu.getIcon(requireActivity())) {
                                menu.onClick(requireActivity(), conversationModel.conversationId)
                            })
                    }
                } else {
                    ExtendFunFile.let { menu->
                        addMenuItem(
                            extendMenuList,
                            menu,
                            ChatRowExtras(menu.getTitle(), menu.getIcon(requireActivity())) {
                                menu.click(requireActivity()) { result -> sendFile(result) }
                            })
                    }
                }
            }
            ConversationType.ONLINE_SERVICE ->{
                ExtendFunFile.let { menu ->
                    addMenuItem(
                        extendMenuList,
                        menu,
                        ChatRowExtras(menu.getTitle(), menu.getIcon(requireActivity()))
                        {
                            menu.click(requireActivity()) { result -> sendFile(result) }
                        }
                    )
                }
            }
            else -> {}
        }

        if (conversationModel.conversationType != ConversationType.ONLINE_SERVICE) {
            // Extra menus arrive as pairs of type and item, and the messages they produce go
            // straight to the view model's simple send.
            ExtendMenuProvider.getExtraMenus(requireContext()) { message ->
                viewModel.sendSimpleMessage(message)
            }.forEach {
                addMenuItem(extendMenuList, it.first, it.second)
            }
        }

        binding.extendMenu.setMenus(extendMenuList)
    }

    fun initPrimaryInput() {
        // Routes the input bar's events: panel buttons go through toggleInputMode, and sends go
        // through the checks in onSend.
        binding.primaryInput.setPrimaryClickListener(object : PrimaryInputListener {
            override fun onVoiceRecorded(seconds: Float, filePath: String) {
                sendVoiceMessage(seconds, filePath)
            }

            override fun onTextClick() {
                toggleInputMode(InputMode.TEXT)
            }

            override fun onTextEmptyChanged(empty: Boolean) {
                binding.emojiPanel.onInputEmptyChanged(empty)
            }

            override fun isInputDisabled(): Boolean {
                return inputDisabled
            }

            override fun onSend(
                content: String,
                atList: List<TailSubType.AT.Item>,
                quoteModel: TailSubType.Quote?,
                quoteMessageInfo: MessageInfo?
            ) {
                if (inputDisabled) {
                    return
                }
                // The checks use the trimmed text, but the untrimmed content is sent: "  hi  "
                // passes and is sent with its spaces, while 5001 non-blank characters are
                // rejected.
                if(content.trim().isEmpty()){
                    ToastHelper.show(ResUtils.getString(R.string.unable_to_send_blank_message), Toast.LENGTH_SHORT)
                    return
                }
                if(content.trim().length > 5000){
                    ToastHelper.show(ResUtils.getString(R.string.unable_to_send_message_above_5000), Toast.LENGTH_SHORT)
                    return
                }
                sendTextMessage(content, atList,quoteModel,quoteMessageInfo)
            }

            override fun onMoreClick() {
                // The more panel stays closed while input is disabled; the voice and emoji buttons
                // are not blocked here.
                if (inputDisabled) {
                    return
                }
                toggleInputMode(InputMode.MORE)
            }

            override fun onVoiceClick() {
                toggleInputMode(InputMode.VOICE)
            }

            override fun onEmojiClick() {
                toggleInputMode(InputMode.EMOJI)
            }

            override fun onAtInput() {
                onAtButtonClick()
            }
        })

        // A saved draft is turned back into emoji spans, placed with the cursor at its end and
        // focused, then cleared so it is restored only once; onPause saves it again if text
        // remains.
        if (WMDraftManager.hasDraft(conversationModel.conversationId)) {
            val atString = WMFaceUtil.toEmojiSpannable(context, WMDraftManager.getDraft(conversationModel.conversationId))
            binding.primaryInput.binding.inputEdit.apply {
                setText(atString, TextView.BufferType.SPANNABLE)
                setSelection(atString.length)
                requestFocus()
            }
            WMDraftManager.clearDraft(conversationModel.conversationId)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Long-pressing an avatar inserts a mention that adds its own "@", subject to
            // insertAtUser's filters.
            viewModel.longClickAvatarFlow.collect { avatarUser ->
                insertAtUser(avatarUser.first, avatarUser.second, true)
            }
        }
    }

    /**
     * Every branch compares the new mode with inputMode, which still holds the previous mode. It
     * then moves the guideline's end offset, the space reserved below the input bar, from its
     * current value to what the new mode needs.
     */
    fun switchInputMode(mode: InputMode) {
        when (mode) {
            InputMode.DEFAULT, InputMode.VOICE -> {
                // DEFAULT and VOICE collapse the reserved space to 0.
                animateViewHeight(getGuideEnd(), 0, null, false)
                if (this@WMInputFragment.inputMode == InputMode.TEXT) {
                    binding.primaryInput.setKeyboardVisible(true)
                }
            }

            InputMode.TEXT -> {
                when (this@WMInputFragment.inputMode) {
                    // Already in text mode: returning here also skips the input bar's own switch
                    // and the delayed inputMode update.
                    InputMode.TEXT -> return
                    InputMode.EMOJI, InputMode.MORE -> {

                        // Coming from a panel, resizing is turned off so the window does not
                        // shrink while the reserved space grows to the stored keyboard height. At
                        // the animation's end, resizing is restored and the guideline reset to 0.
                        setSoftInputAdjust(false)
                        binding.primaryInput.setKeyboardVisible(false)

                        val softKeyboardHeight = getSoftKeyboardHeight()
                        // With no stored height (0) there is nothing to animate to, so resizing is
                        // restored and the guideline zeroed on the next post.
                        if (softKeyboardHeight != 0) {
                            animateViewHeight(getGuideEnd(), softKeyboardHeight, null, true)
                        } else {
                            binding.primaryInput.post {
                                setSoftInputAdjust(true)
                                binding.guideline.setGuidelineEnd(0)
                            }
                        }
                    }
                    else -> {

                        // From DEFAULT or VOICE the window resizes for the keyboard and any
                        // leftover reserved space shrinks to 0.
                        setSoftInputAdjust(true)
                        binding.primaryInput.setKeyboardVisible(false)
                        animateViewHeight(getGuideEnd(), 0, null, false)
                    }
                }
            }

            InputMode.EMOJI -> {

                // 显示表情弹出布局，隐藏更多弹出布局
                binding.extendMenu.visibility = View.GONE
                binding.emojiPanel.visibility = View.VISIBLE

                if (this@WMInputFragment.inputMode == InputMode.TEXT) {

                    // Leaving text, resizing is off while the panel takes over the keyboard's
                    // space; the next post and the animation's end both restore it.
                    setSoftInputAdjust(false)

                    binding.primaryInput.setKeyboardVisible(true)
                    // Starts from the more panel's height rather than from the guideline's current
                    // end.
                    animateViewHeight(binding.extendMenu.height, binding.emojiPanel.height, null, false)

                    binding.primaryInput.post {
                        setSoftInputAdjust(true)
                    }

                } else {
                    // From any other mode the reserved space animates from where it stands to the
                    // emoji panel's height, e.g. from 0 to 600 px when leaving DEFAULT with a 600
                    // px panel.
                    animateViewHeight(getGuideEnd(), binding.emojiPanel.height, null, false)
                }

            }

            InputMode.MORE -> {

                // 隐藏表情弹出布局，显示更多弹出布局
                binding.extendMenu.visibility = View.VISIBLE
                binding.emojiPanel.visibility = View.GONE

                if (this.inputMode == InputMode.TEXT) {

                    setSoftInputAdjust(false)

                    binding.primaryInput.setKeyboardVisible(true)

                    // 设置导航线位置
                    binding.guideline.setGuidelineEnd(binding.extendMenu.height)

                    binding.primaryInput.post {
                        setSoftInputAdjust(true)
                    }
                } else {
                    // From any mode other than text, the reserved space animates from its current
                    // end to the more panel's height.
                    animateViewHeight(getGuideEnd(), binding.extendMenu.height, null, false)
                }

            }
        }

        // The input bar switches its own controls at once, but inputMode changes only after 400
        // ms, longer than the default 200 ms animation. A second switch within that window still
        // sees the older mode: TEXT to EMOJI, then MORE 300 ms later, runs the MORE branch as if
        // leaving TEXT.
        binding.primaryInput.switchInputMode(mode)
        binding.primaryInput.postDelayed({
            this.inputMode = mode
        }, 400)
    }

    private fun toggleInputMode(mode: InputMode) {
        // Reads the view model's mode, not inputMode, so quick repeated taps see the latest
        // requested mode.
        val current = viewModel.inputModeLiveData.value
        // 再次点击当前面板时切回文本输入
        val target = when (mode) {
            InputMode.DEFAULT, InputMode.TEXT -> mode
            // Tapping the button of the panel already open returns to text (EMOJI, then emoji
            // again, gives TEXT); any other tap opens the requested mode.
            InputMode.VOICE -> if (current == InputMode.VOICE) InputMode.TEXT else mode
            InputMode.EMOJI -> if (current == InputMode.EMOJI) InputMode.TEXT else mode
            InputMode.MORE -> if (current == InputMode.MORE) InputMode.TEXT else mode
        }
        // Setting the value reaches switchInputMode through the observer registered in initView.
        viewModel.inputModeLiveData.value = target
    }

    fun getGuideEnd():Int{
        // Current end offset in pixels, used as the start of animations so they continue from
        // where the guideline stands.
        return (binding.guideline.layoutParams as ConstraintLayout.LayoutParams).guideEnd
    }

    fun setSoftInputAdjust(isResize:Boolean){
        // Skips the window call when the cached mode already matches; both modes keep the soft
        // keyboard state set to always hidden.
        if(isResize == adjustResize){
            return
        }
        if(isResize){
            // 设置 SoftInputMode 为 ADJUST_RESIZE
            requireActivity().window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
        }else{
            // 设置 SoftInputMode 为 ADJUST_NOTHING
            requireActivity().window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
        }
        adjustResize = isResize
    }

    /**
     * Disabling also leaves multi-select and collapses to DEFAULT through the view model; enabling
     * only updates the input bar.
     */
    private fun setInputEnabled(enabled: Boolean, disableHintText: String) {
        binding.primaryInput.setInputEnabled(enabled, disableHintText)
        if (enabled.not()) {
            // 设置为默认模式
            binding.primaryInput.visibility = View.VISIBLE
            binding.multiSelectLayout.visibility = View.GONE
            viewModel.selectStatusLiveData.value = false
            viewModel.inputModeLiveData.value = InputMode.DEFAULT
        }
    }

    fun setInputPanelVisible(show:Boolean) {
        if(show){
            // Entering selection dims forward until updateSendButtons sees a selection, and
            // collapses any open panel; leaving shows the input bar again.
            binding.multiSelectLayout.visibility = View.VISIBLE
            binding.forwardButton.background.mutate().alpha = 100
            viewModel.inputModeLiveData.value = InputMode.DEFAULT
        }else{
            binding.primaryInput.visibility = View.VISIBLE
            binding.multiSelectLayout.visibility = View.GONE
        }
    }


    fun insertAtUser(username: String?, userId: Int, autoAddAtSymbol: Boolean) {
        // Mentions are skipped for an empty name, for the logged-in user and in single chats;
        // otherwise the mention is inserted, text mode is requested and the action is reported.
        if (!TextUtils.isEmpty(username) && userId != WMDataCenter.getLoginUserId() && conversationModel.conversationType != ConversationType.SINGLE) {
            binding.primaryInput.insertAtMention(if (autoAddAtSymbol) "@" else "", username.orEmpty(), userId)
            if (viewModel.inputModeLiveData.value != InputMode.TEXT) {
                viewModel.inputModeLiveData.value = InputMode.TEXT
            }
            UserActionSubmit.reportUserAction("AT_FUNCTION_PAGE_CHAT")

        }
    }

    fun onAtButtonClick(){
        // Copied to a local so the null check holds inside the lambda; nothing happens before a
        // group has arrived or when the group hides its member list.
        val group = group
        if (group != null) {
            if (!GroupControlUtil.isOn(group.groupControl, GroupControlIndex.HIDE_LIST)) {
                binding.root.postDelayed({
                    WMGroupMembersActivity.start(requireContext(), conversationModel.conversationId) { name, userId ->
                        insertAtUser(name, userId, false)
                    }
                }, if (binding.primaryInput.binding.inputEdit.text.toString() == "@") 100L else 0L)
            }
        }
    }


    fun sendVoiceMessage(seconds: Float, filePath: String){
        // Disabled input blocks voice except in online-service chats.
        if (inputDisabled && conversationModel.conversationType != ConversationType.ONLINE_SERVICE) return
        // The toast appears only when MOBILE_WM is granted and Voice is not; without MOBILE_WM the
        // voice message is still sent.
        if(!WMPermissionManager.hasPermission(WMPermissionType.Voice) && WMPermissionManager.hasPermission(WMPermissionType.MOBILE_WM)){
            ToastUtils.showLong(R.string.im_chat_temp172)
            return
        }
        viewModel.sendVoiceMessage(filePath, seconds)
    }

    fun sendFile(model: SelectFileResult){
        viewModel.sendFileMessage(model)
    }


    /**
     * Passes the picker result on unchanged; the camera item always passes false for isOriginal.
     */
    fun sendImages(isOriginal: Boolean, resultList: List<WMMediaPickerFileInfo>){
        viewModel.sendImageVideoItemized(requireContext(), isOriginal, resultList)
    }

    fun sendTextMessage(
        message: String,
        atList: List<TailSubType.AT.Item>? = null,
        quoteModel: TailSubType.Quote? = null,
        quoteMessageInfo: MessageInfo? = null
    ){
        // Same rule as voice, but for MOBILE_WM_CHAT; inputDisabled is not checked here, so each
        // caller does that before calling.
        if(!WMPermissionManager.hasPermission(WMPermissionType.MOBILE_WM_CHAT) && WMPermissionManager.hasPermission(WMPermissionType.MOBILE_WM)){
            ToastUtils.showLong(R.string.im_chat_temp172)
            return
        }
        viewModel.sendTextMessage(message, atList,quoteModel,quoteMessageInfo)
    }

    fun showQuote(message: ChatMessageModel) {
        // Messages with no parsable quote are ignored; otherwise the quote is shown and text mode
        // requested.
        TailModel.parseQuote(message)?.let {
            binding.primaryInput.showQuote(it)
            if (viewModel.inputModeLiveData.value != InputMode.TEXT) {
                viewModel.inputModeLiveData.value = InputMode.TEXT
            }
        }
    }


    fun animateViewHeight(from:Int, to:Int, defaultDuration:Long? = null, guidelineEndToZero:Boolean = false) {
        // Linear animation over defaultDuration, or 200 ms when it is null; each frame writes the
        // value into the guideline's end offset.
        ValueAnimator.ofInt(from, to).apply {
            addUpdateListener(ValueAnimator.AnimatorUpdateListener { valueAnimator ->
                val currentHeight = valueAnimator.animatedValue as Int
                binding.guideline.setGuidelineEnd(currentHeight)
                // Only growing animations publish the height: 0 to 600 px posts every frame value,
                // while 600 to 0 posts none.
                if (from < to) {
                    viewModel.listHeightChangeLiveData.value = currentHeight
                }
            })
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Every animation ends with resizing restored, which undoes an earlier switch
                    // to adjust-nothing.
                    setSoftInputAdjust(true)
                    if(guidelineEndToZero) binding.guideline.setGuidelineEnd(0)
                }
            })
            duration = defaultDuration ?: 200L
            interpolator = LinearInterpolator()
            start()
        }
    }


    fun updateGroupPermission(group: GroupModel){
        // Mute blocks everyone in online-service chats, and otherwise only members whose role is
        // neither CREATE nor MANAGER; a muted group still lets a MANAGER type.
        inputDisabled =
            GroupControlUtil.isOn(group.groupControl, GroupControlIndex.GROUP_MUTE)
                    && (conversationModel.conversationType == ConversationType.ONLINE_SERVICE || (group.groupRole != GroupRole.CREATE && group.groupRole != GroupRole.MANAGER))

        // Missing chat permission counts only when MOBILE_WM is granted. It also picks the hint,
        // so the permission message wins over the mute message when both apply.
        val noPermission = !WMPermissionManager.hasPermission(WMPermissionType.MOBILE_WM_CHAT) && WMPermissionManager.hasPermission(WMPermissionType.MOBILE_WM)

        inputDisabled = inputDisabled || noPermission

        setInputEnabled(!inputDisabled, ResUtils.getString(if(noPermission) R.string.im_chat_no_chat_permission
        else R.string.im_chat_temp123))
    }

    fun updateSendButtons(messages: List<ChatMessageModel>){
        // Forward is enabled only for a non-empty selection in which every message has SUCCESS
        // status and a forwardable type; delete needs only a non-empty selection.
        val unforwardable = messages.firstOrNull { it.msgStatus != ChatMessageStatus.SUCCESS || !MessageTypeChecker.isForwardable(it.msgType) }

        // mutate() gives this view its own drawable state, so the alpha does not spread to other
        // views sharing the drawable.
        binding.forwardButton.background.mutate().alpha = if(unforwardable != null || messages.isEmpty()) 100 else 255

        binding.deleteButton.background.mutate().alpha = if(messages.isEmpty()) 100 else 255
    }

    fun updateNonGroupPermission(){
        when(conversationModel.conversationType){
            // Online-service chats are always enabled here, and inputDisabled is left as it was.
            ConversationType.ONLINE_SERVICE -> {
                setInputEnabled(true, "")
            }

            else -> {
                // Unlike the group rule, missing MOBILE_WM_CHAT disables input whether or not
                // MOBILE_WM is granted.
                if(WMPermissionManager.hasPermission(WMPermissionType.MOBILE_WM_CHAT).not()){
                    inputDisabled = true
                    setInputEnabled(false,ResUtils.getString(R.string.im_chat_no_chat_permission))
                } else {
                    inputDisabled = false
                    setInputEnabled(true, "")
                }
            }
        }
    }

    fun addMenuItem(list: MutableList<ChatRowExtras>, type: ExtendFun, item: ChatRowExtras) {
        // Single filter applied to every extend menu item.
        if (ExtendFunSwitch.isExtendMenuEnabled(type)) {
            list.add(item)
        }
    }

    private fun deleteSelected() {
        // A null selection is sent as an empty list; observers of multipleDeleteLiveData do the
        // deletion, and selection mode closes at once.
        val selected = viewModel.multipleSelectedLiveData.value ?: emptyList()
        viewModel.multipleDeleteLiveData.postValue(selected)
        viewModel.selectStatusLiveData.value = false
    }

    private fun showProgressMum() {
        // May be called from the view model off the main thread, so the activity check is repeated
        // after moving to the UI thread. One dialog is created lazily, reused, and shown only if
        // it is not already showing.
        if (activity != null && !requireActivity().isFinishing) {
            requireActivity().runOnUiThread {
                if (activity != null && !requireActivity().isFinishing) {
                    if (progressDialog == null) {
                        progressDialog = LoadingDialog(activity, R.style.CustomProgressDialog)
                    }
                    if (!progressDialog!!.isShowing && activity != null && !requireActivity().isFinishing) {
                        progressDialog!!.show()
                    }
                }
            }
        }
    }

    fun forwardCombine() {
        // Forwarding needs 1 to 30 selected messages: 31 shows the limit toast and opens nothing.
        val selected = viewModel.multipleSelectedLiveData.value as List<ChatMessageModel>
        if (selected.isEmpty()) {
            ToastHelper.show(ResUtils.getString(R.string.choose_messages_to_forward), Toast.LENGTH_LONG)
            return
        }
        if (selected.size > 30) {
            ToastHelper.show(ResUtils.getString(R.string.forward_messages_at_most), Toast.LENGTH_LONG)
            return
        }
        val bundle = Bundle().apply {
            // Combined forwarding passes the list and the source conversation type as one Pair;
            // the itemized path passes the list alone.
            putSerializable("bundle_inside", Pair(selected, conversationModel.conversationType))
            putInt("from_id", conversationModel.conversationId)
        }
        WMSelectActivity.start(requireContext(), ForwardCombineSyncViewModel::class.java, bundle) { resultCode, _ ->
            if (resultCode != 0) {
                viewModel.selectStatusLiveData.value = false
            }
        }
    }

    fun forwardOneByOne() {
        val selected = viewModel.multipleSelectedLiveData.value as List<ChatMessageModel>
        if (selected.isEmpty()) {
            ToastHelper.show(ResUtils.getString(R.string.choose_messages_to_forward), Toast.LENGTH_LONG)
            return
        }
        if (selected.size > 30) {
            ToastHelper.show(ResUtils.getString(R.string.forward_messages_at_most), Toast.LENGTH_LONG)
            return
        }
        val bundle = Bundle().apply {
            // The list itself is stored as the Serializable extra.
            putSerializable("bundle_inside", selected as Serializable)
            putInt("from_id", conversationModel.conversationId)
        }
        WMSelectActivity.start(requireContext(), ForwardItemizedSyncViewModel::class.java, bundle) { resultCode, _ ->
            if (resultCode != 0) {
                viewModel.selectStatusLiveData.value = false
            }
        }
    }

    fun getEmojiGroups(): List<EmojiGroup> {

        // The flat emoji list is cut into consecutive slices whose sizes come from the table's
        // rows.
        val emojis: List<ImEmojicon> = WMFaceUtil.getAllEmojicons()
        val emojiTable = WMFaceUtil.getEmojiTable()


        val emojiGroups: MutableList<EmojiGroup> = ArrayList()
        var startIndex = 0
        // Example: row sizes 3, 0, 2 give group 0 with emojis 0 to 2 and a second group with
        // emojis 3 to 4 and icon 2. The empty row adds no group and its icon goes unused, since
        // icons are picked by row index.
        for (i in emojiTable.indices) {
            val length = emojiTable[i].size
            if (length > 0) {
                val endIndex = startIndex + length
                val emojiGroup = EmojiGroup(
                    WMFaceUtil.getGroupIcons()[i],
                    emojis.subList(startIndex, endIndex)
                )
                // Only the first row holds inline emoji; every later group is marked
                // BIG_EXPRESSION, so tapping one of its emoji sends it instead of inserting it.
                if (i != 0) {
                    emojiGroup.setEmojiType(ImEmojicon.Type.BIG_EXPRESSION)
                }
                emojiGroups.add(emojiGroup)
                startIndex = endIndex
            }
        }
        return emojiGroups
    }



}
