/*
 * Runs a conversation screen: a RecyclerView of messages that pages older and newer history from
 * the activity-scoped ChatViewModel, merges live flows (new, sent, recalled and connection-state
 * events), and handles every row action such as open, select, forward, share, download, save and
 * image edit. All loads run on the IO dispatcher and then mutate adapter.mList on the main thread,
 * followed by a matching notify call, so list contents and notifications stay in step.
 * Scroll-driven and pull-to-refresh loads of older pages share the loading flag and lastLoadTime,
 * which stop overlapping requests. The fragment needs "conversation_model" in its arguments before
 * viewModel or conversationModel is first read, and initView wires listeners and observers before
 * it starts the first page load.
 */
package wind.wm.activity.chat

import activityresult.ActivityLauncher
import activityresult.ActivityResultHandler
import ad0.AddressBookItem
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import chatlist.ChatListAdapter
import com.blankj.utilcode.util.ToastUtils
import com.selmetix.sky.IWindSky
import databinding.ChatFragmentBinding
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import res.R
import resource.ResourceUtils
import urlhandler.UrlLinkHandler
import urlhandler.UrlLinkHandlers
import utils.FileIntentUtils
import utils.FileOpener
import utils.FileTypeUtils
import wind.WMInit
import wind.iwind.webrtcvoicecall.WebRtcVoiceCallLauncher
import wind.ui.image.IMGEditActivity
import wind.wm.GroupControlChecker
import wind.wm.GroupControlIndex
import wind.wm.activity.addressbook.WMUserInfoActivity
import wind.wm.activity.chat.chatrow.ChatRowActions
import wind.wm.activity.chat.model.ConversationModel
import wind.wm.activity.chat.view.ChatFloatMenuManager
import wind.wm.activity.chat.view.ChatViewActionListener
import wind.wm.activity.chat.viewmodel.ChatViewModel
import wind.wm.activity.coversation.model.ConversationType
import wind.wm.activity.mediapicker.ChatGroupInfoBinding
import wind.wm.activity.multiplemessage.MultipleMessageActivity
import wind.wm.activity.photo.preview.PhotoPreviewActivity
import wind.wm.activity.select.WMSelectActivity
import wind.wm.activity.select.viewmodel.ForwardImageFileViewModel
import wind.wm.activity.select.viewmodel.ForwardItemizedSyncViewModel
import wind.wm.activity.systemmessage.SendAddRequestActivity
import wind.wm.activity.systemmessage.SendAddRequestType
import wind.wm.base.WMBaseFragment
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel
import wind.wm.model.FunSubType
import wind.wm.model.GroupModel
import wind.wm.network.request.message.ChatMessageSender
import wind.wm.subscribe.NewMessageFlow
import wind.wm.util.FileUtil
import wind.wm.util.LogUtil
import wind.wm.util.UserActionSubmit

/**
 * 聊天页面
 */
open class WMChatFragment : WMBaseFragment(), ChatRowActions,
    ChatViewActionListener {
    /**
     * Inflated once and handed to setContentView inside getLayoutId, so every view reference in
     * this class goes through this binding.
     */
    val binding by lazy {
        ChatFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Read only by onAvatarClick; only a GroupModel value turns on the group private-chat
     * restriction there.
     */
    var chatTarget: AddressBookItem? = null

    /**
     * Subtracted from the conversation's unread count in scrollToUnreadMessage to decide how many
     * older messages are still missing; with 50 unread and 20 on the first page, 30 more are
     * requested.
     */
    var firstPageCount = 0

    /**
     * Scoped to the host activity, so other fragments in the same activity share this instance;
     * the factory runs only on first creation and reads conversationModel, which therefore must
     * already be in the arguments.
     */
    val viewModel: ChatViewModel by activityViewModels {
        ChatViewModel.ChatViewModelFactory(
            conversationModel.conversationId,
            RestartOnlineCallback(this),
            LoadingCallback(this),
        )
    }

    /**
     * The non-null assertion throws if the fragment was created without a "conversation_model"
     * parcelable.
     */
    val conversationModel by lazy {
        arguments?.getParcelable<ConversationModel>("conversation_model")!!
    }


    /**
     * Built lazily with requireActivity(), so it must not be touched before the fragment is
     * attached; the fragment itself is passed in as the row-action listener.
     */
    val adapter by lazy {
        ChatListAdapter(
            requireActivity(),
            binding.list,
            this,
            MessageActionCallback(this)
        )

    }

    /**
     * Starting from the end keeps the newest messages at the bottom next to the input; the
     * one-shot layout listener in initView may turn this off for short conversations.
     */
    val layoutManager by lazy {
        LinearLayoutManager(context).apply {
            stackFromEnd = true
        }
    }

    /**
     * The content view is set here as a side effect, and the returned 0 stands in for a layout
     * resource id.
     */
    override fun getLayoutId(): Int {
        setContentView(binding.root)
        return 0
    }

    /**
     * One popup per fragment; it is dismissed on any scroll-state change, on touch-down, on
     * reconnect and in onDestroy, so it never stays over a row that has moved.
     */
    val chatFloatMenuManager by lazy { ChatFloatMenuManager(requireContext(), this) }

    /**
     * Wires all listeners and observers and then starts the first page load; every collector is
     * launched in the view lifecycle scope, so it stops when the view is destroyed and is
     * restarted when initView runs again.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        viewLifecycleOwner.lifecycleScope.launch {
            WMInit.getInstance().skyStateSharedFlow.collect(SkyStateCollector(this@WMChatFragment))
        }
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // onScrolled gets no scroll state, so the last state from onScrollStateChanged is kept
            // here and checked during flings.
            private var scrollState = RecyclerView.SCROLL_STATE_IDLE

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollState = newState
                viewModel.inputModeLiveData.value?.let {
                    // A drag closes expanded input panels, for example TEXT goes back to DEFAULT,
                    // while DEFAULT and VOICE are left as they are.
                    if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING && it != InputMode.DEFAULT && it != InputMode.VOICE) {
                        viewModel.inputModeLiveData.value = InputMode.DEFAULT
                    }
                }
                chatFloatMenuManager.dismiss()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Older pages are fetched only while a fling is settling; slow drags rely on
                // pull-to-refresh instead.
                if (recyclerView.layoutManager is LinearLayoutManager && scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    val currentTime = System.currentTimeMillis()
                    // 向上滑动接近顶部时加载上一页，200 毫秒内不重复加载
                    if (dy < 0 &&
                        lm.findFirstVisibleItemPosition() <= 5 &&
                        loading &&
                        currentTime - lastLoadTime >= 200
                    ) {
                        // loading holds true only while no older-page request is running; it is
                        // cleared here and set back to true at the end of loadPreOnePageData.
                        // Example: an upward fling at t=1000 ms with first visible position 3
                        // starts a load, and an onScrolled at t=1100 ms is blocked both by the
                        // flag and by the 200 ms gap.
                        loading = false
                        lastLoadTime = currentTime
                        loadPreOnePageData()
                    }
                }
            }
        })

        binding.refreshHeader.setFinishDuration(0)
        binding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh uses the same flag as the fling path; if a load is already running,
            // the header is finished at once so it does not spin with no request behind it.
            if (loading) {
                loading = false
                loadPreOnePageData()
            } else {
                binding.refreshLayout.finishRefresh()
            }
        }
        // Pulling up at the bottom fetches messages newer than the last one in the list.
        binding.refreshLayout.setOnLoadmoreListener { loadNextOnePageData() }
        binding.list.adapter = adapter

        binding.list.layoutManager = layoutManager
        // All item animations take zero time, so prepended pages and in-place status updates
        // appear without animated shifts.
        binding.list.itemAnimator?.run {
            changeDuration = 0L
            addDuration = 0L
            removeDuration = 0L
            moveDuration = 0L
        }
        (binding.list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Runs once after the first layout and then removes itself.
        binding.list.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val layoutManager = binding.list.layoutManager as LinearLayoutManager
                // If the first row is fully visible (everything fits) or there are no rows,
                // stacking from the end is turned off so a short conversation starts at the top;
                // the full rebind applies the new anchoring.
                layoutManager.stackFromEnd =
                    !(layoutManager.findFirstCompletelyVisibleItemPosition() == 0 ||
                            layoutManager.findFirstCompletelyVisibleItemPosition() == RecyclerView.NO_POSITION)
                if (!layoutManager.stackFromEnd) {
                    adapter.notifyDataSetChanged()
                }
                binding.list.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.conversationInfoFlow.collect(ConversationInfoCollector(this@WMChatFragment))
        }

        // The value is a pixel delta; scrolling on the next frame runs it after the pending
        // layout, so the visible messages keep their place as the area below the list changes
        // height.
        viewModel.listHeightChangeLiveData.observe(viewLifecycleOwner) {
            binding.list.post {
                binding.list.scrollBy(0, it)
            }
        }

        // When the text keyboard opens, the list jumps to the bottom and then, 100 ms later,
        // scrolls further by the keyboard height so the last message is not hidden.
        viewModel.inputModeLiveData.observe(viewLifecycleOwner) { mode ->
            if (mode == InputMode.TEXT) {
                scrollToBottom(false)
                binding.list.postDelayed({
                    binding.list.scrollBy(0, WMInputFragment.getSoftKeyboardHeight())
                }, 100)
            }
        }


        // The first page loads before the live flows start, so incoming messages have a list to
        // join.
        initFirstPagerData()

        collectNewMessage()
        collectRecallMessage()

        // Any path that sets selectStatusLiveData to false, such as reconnect or a finished
        // forward, also clears the selection here.
        viewModel.selectStatusLiveData.observe(viewLifecycleOwner) {
            if (!it) {
                clearSelection()
            }
        }

        // The jump-to-unread tip appears only above 20 unread: 21 shows it, 20 does not.
        binding.unreadTip.visibility = if (conversationModel.unreadCount > 20) {
            View.VISIBLE
        } else View.GONE

        binding.unreadTip.text = String.format(
            ResourceUtils.getString(R.string.WM_00000093),
            conversationModel.unreadCount
        )

        binding.unreadTip.setOnClickListener { scrollToUnreadMessage() }

        viewModel.multipleDeleteLiveData.observe(viewLifecycleOwner) { needDeleteData ->
            if (needDeleteData.isEmpty()) {
                return@observe
            }
            // Deleted messages are sorted by sortCode, and lastRemaining is found by scanning from
            // the newest end for the first message not being deleted. With rows a,b,c,d and c,d
            // deleted it is b; if every row is deleted it is null.
            val sortedData = needDeleteData.sortedBy { it.sortCode }
            // 列表中最后一条不在删除范围内的消息
            val lastRemaining = adapter.mList.reversed().firstOrNull { !sortedData.contains(it) }
            viewModel.deleteLocalMessage(sortedData, lastRemaining)
            sortedData.forEach {
                adapter.removeMessage(it)
            }
        }

        // A matching id triggers a reload, and writing -1 back consumes the event so that it does
        // not fire again for this conversation.
        WMDataCenter.instance.scrollIdLive.observe(viewLifecycleOwner) { conversationId ->
            if (conversationId != null && conversationId == conversationModel.conversationId) {
                WMDataCenter.instance.scrollIdLive.value = -1
                viewModel.resetConversationDeleteDate()
                initFirstPagerData()
            }
        }
    }

    /**
     * Needs the LiveData value to be a MutableList; onMultipleSelectStart and this method both
     * store one. Flags are cleared on the models first, because rows read model.selected, and a
     * fresh empty list is published at the end.
     */
    private fun clearSelection() {
        (viewModel.multipleSelectedLiveData.value as MutableList<ChatMessageModel>).forEach {
            it.selected = false
        }
        adapter.setSelectMode(false)
        viewModel.multipleSelectedLiveData.value = mutableListOf()
    }

    /**
     * Time of the last fling-triggered older-page load, used for the 200 ms gap.
     */
    var lastLoadTime: Long = 0
    var loading = true

    /**
     * IM Sky 重新连接后重新同步当前会话消息：
     * 1. 等待待发送消息处理完成
     * 2. 清空现有消息列表
     * 3. 重新加载最新的消息
     */
    /**
     * Shows the newest page again: the list is emptied and the first page loaded from storage (the
     * online-service screen calls it once its welcome message is in).
     */
    @SuppressLint("NotifyDataSetChanged")
    fun reloadMessages() {
        // The adapter is emptied and notified before the first page is requested on IO, so old
        // rows do not stay on screen next to the reloaded ones.
        adapter.mList.clear()
        adapter.notifyDataSetChanged()
        initFirstPagerData()
    }

    /**
     * Setting the select status to false makes the initView observer clear any selection before
     * the list is rebuilt.
     */
    fun onImSkyConnected() {
        LogUtil.instance.log(LOGKEY, "onImSkyStatusChange>>>网络恢复")

        viewModel.selectStatusLiveData.value = false
        chatFloatMenuManager.dismiss()

        // The wait runs before the list is cleared, so queued resends get a chance to finish
        // before the newest page is read again.
        viewLifecycleOwner.lifecycleScope.launch {
            waitForPendingMessagesComplete()
            adapter.mList.clear()  // 清空列表以替换为最新消息
            adapter.notifyDataSetChanged()
            initFirstPagerData()  // 重新加载消息
        }
    }

    /** 等待待发送消息处理完成 */
    suspend fun waitForPendingMessagesComplete() {
        LogUtil.instance.log(LOGKEY, "onImSkyConnected>>>检测当前窗口是否存在网络恢复待发送的消息")
        // 有待发送消息时延时再同步
        if (!ChatMessageSender.getInstance()!!
                .hasPendingMessage(conversationModel.conversationId)
        ) {
            // Nothing queued for this conversation: return at once with no delay.
            return
        }
        LogUtil.instance.log(LOGKEY, "onImSkyConnected>>>检测到待发送消息，存在>>>延迟500毫秒")
        // After a first 500 ms pause the sender is polled up to 5 times, 1 s apart, so the longest
        // wait is about 5.5 s. Each poll that still finds work raises count; count reaches 5 only
        // when all polls found pending messages, which picks the timeout log, and any earlier
        // break leaves count below 5.
        delay(500)
        var count = 0
        do {
            if (!ChatMessageSender.getInstance()!!
                    .hasPendingMessage(conversationModel.conversationId)
            ) {
                break
            }
            count++
            LogUtil.instance.log(LOGKEY, "onImSkyConnected>>>第${count}次轮询，仍有待发送消息，继续等待")
            delay(1000)
        } while (count < 5)

        if (count >= 5) {
            LogUtil.instance.log(LOGKEY, "onImSkyConnected>>>轮询超时，强制继续执行")
        }
        if (count < 5) {
            LogUtil.instance.log(LOGKEY, "onImSkyConnected>>>待发送消息处理完成，开始重新初始化")
        }
    }

    /**
     * Empty hook here; subclasses can override it.
     */
    open fun onNewMessage(message: ChatMessageModel) {
    }


    /**
     * Messages held back from the list; flushPendingMessages adds those whose msgTag is not yet
     * shown and then empties this list.
     */
    val pendingMessages = mutableListOf<ChatMessageModel>()

    /**
     * Two sources feed the list: the shared incoming-message flow and the view model's
     * sent-message flow, each handled by its own collector bound to this fragment.
     */
    @SuppressLint("NotifyDataSetChanged")
    open fun collectNewMessage() {
        // 1. 接收新消息
        viewLifecycleOwner.lifecycleScope.launch {
            NewMessageFlow.messageFlow.collect(NewMessageCollector(this@WMChatFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ChatViewModel.getSendMessageFlow().collect(NewMessageCollector2(this@WMChatFragment))
        }
    }

    /**
     * Opens the preview with true as the third argument, whereas a tap from onMessageClick passes
     * false.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun openPhotoPreview(model: ChatMessageModel) {
        PhotoPreviewActivity.start(requireContext(), model, true)
    }

    /**
     * 点击发送失败的消息
     */
    override fun onRetry(model: ChatMessageModel) {
        // A failed message is resent only while the connection check passes; otherwise nothing
        // happens.
        LogUtil.instance.log(
            LOGKEY,
            "点击>>>重新发送失败的消息,type=${model.msgType}"
        )
        if (!viewModel.checkSkyConnected()) {
            return
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.resendFailMessage(requireContext(), model)
        }
    }

    /**
     * Recalls come from two places: the shared recall flow and the view model's own-recall flow.
     */
    open fun collectRecallMessage() {
        viewLifecycleOwner.lifecycleScope.launch {
            NewMessageFlow.recallFlow.collect(RecallCollector(this@WMChatFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selfRecallMessageFlow.collect(SelfRecallCollector(this@WMChatFragment))
        }
    }

    /**
     * 点击发送者，打开用户信息
     */
    override fun onAvatarClick(messageModel: ChatMessageModel) {
        // Checks run in order: select mode, then fast repeat clicks, then the group rule. A group
        // member's profile stays closed when the member has no chat info, is neither the creator
        // nor in managerList (a null list counts as not a manager), and the group has the
        // DISABLE_PRIVATE_CHAT control enabled. In all other cases the profile opens and the
        // action is reported.
        val target = chatTarget
        when {
            adapter.isSelectMode() -> return
            FileTypeUtils.isFastClick() -> return
            conversationModel.conversationType == ConversationType.GROUP &&
                    !WMDataCenter.instance.hasChatInfo(messageModel.senderId) &&
                    target is GroupModel &&
                    messageModel.senderId != target.createUserId &&
                    !(target.managerList?.contains(messageModel.senderId)
                        ?: false) &&
                    GroupControlChecker.instance.isControlEnabled(
                        target.groupControl,
                        GroupControlIndex.DISABLE_PRIVATE_CHAT
                    ) -> return
            else -> {
                WMUserInfoActivity.start(requireContext(), messageModel.senderId)
                UserActionSubmit.instance.reportUserAction("BUTTON_OTHERS_INFO")
            }
        }
    }

    /**
     * 点击消息
     */
    override fun onMessageClick(model: ChatMessageModel) {
        // Only messages in SUCCESS state react to a tap; sending or failed ones are ignored, and
        // the log at the end is skipped too.
        if (model.msgStatus != ChatMessageStatus.SUCCESS) {
            return
        }
        when (model.msgType) {
            0, 4 -> {
                // 文本消息：打开第一个链接
                val string = SpannableString(model.textContent)
                Linkify.addLinks(string, Linkify.WEB_URLS)
                val links = string.getSpans(0, string.length, URLSpan::class.java)
                if (links.isNotEmpty()) {
                    var handled: Any? = null
                    val handler: UrlLinkHandler? = UrlLinkHandlers.getHandlers().firstOrNull()
                    if (handler != null) {
                        handled = handler.handle(links[0].url)
                    }
                    if (handled == null || handled == false) {
                        links[0].onClick(binding.list)
                    }
                }
            }
            1, 24 -> PhotoPreviewActivity.start(requireActivity(), model, false)
            10 -> {
                val functionInfo = model.messageInfo?.functionInfo
                if (functionInfo != null && functionInfo.subType == FunSubType.CARD.subType) {
                    // A card without profile info opens the profile for id 0.
                    val imId = model.messageInfo?.functionInfo?.profileInfo?.imId ?: 0
                    WMUserInfoActivity.start(requireContext(), imId)
                }
            }
            12 -> fileClick(model)
            21 -> {
                val multiMessagesInfo = model.messageInfo?.multiMessagesInfo
                if (multiMessagesInfo != null) {
                    // The multi-message payload is stamped with the outer message's conversation,
                    // tag and type before the detail screen opens.
                    multiMessagesInfo.outConversationId = model.conversationId
                    multiMessagesInfo.outMsgTag = model.msgTag
                    multiMessagesInfo.outChatType = model.msgType
                    MultipleMessageActivity.start(requireActivity(), multiMessagesInfo)
                }
            }
            31 -> {
                val params = model.messageInfo?.groupShareInfo?.model?.params
                if (params != null) {
                    // A shared group opens directly if it is already joined; otherwise a join
                    // request is started with the group's id and name.
                    if (WMDataCenter.instance.isGroupJoined(params.groupId)) {
                        WMChatActivity.start(requireContext(), params.groupId)
                    } else {
                        SendAddRequestActivity.start(
                            requireContext(),
                            SendAddRequestType.GROUP,
                            params.groupId,
                            params.name,
                            null
                        )
                    }
                }
            }
            25 -> {
                // The conversation id is used as the user id both for the lookup and for the call;
                // a missing user passes null name and mobile.
                val user = WMDataCenter.instance.getUser(model.conversationId)
                WebRtcVoiceCallLauncher.startVoiceCall(
                    requireContext(),
                    model.conversationId,
                    user?.name,
                    user?.mobile
                )
            }
        }
        LogUtil.instance.log(LOGKEY, "点击消息")
    }

    override fun onMessageSelect(model: ChatMessageModel) {
        // Membership is toggled from the current selected flag before the flag flips, then the
        // same list is written back so that LiveData observers run.
        val list = viewModel.multipleSelectedLiveData.value as MutableList<ChatMessageModel>
        if (model.selected) {
            list.remove(model)
        } else {
            list.add(model)
        }
        model.selected = !model.selected
        adapter.notifyMessageChanged(model)
        viewModel.multipleSelectedLiveData.value = list
    }

    override fun save2PhotoAlbum(model: ChatMessageModel) {
        var isImage = true
        var downloadType = DownloadType.IMAGE
        // Only images (1) and videos (24) have a path; other types give null and an empty fileTag
        // gives "", and both end the method without action.
        val filePath: String? = when (model.msgType) {
            1 -> {
                isImage = true
                downloadType = DownloadType.IMAGE
                if (!model.fileTag.isNullOrEmpty()) {
                    WMDiskBridge.getLocalFilePath(model.conversationId, model.fileTag!!, DownloadType.IMAGE)
                } else ""
            }
            24 -> {
                isImage = false
                downloadType = DownloadType.VIDEO
                if (!model.fileTag.isNullOrEmpty()) {
                    WMDiskBridge.getLocalFilePath(model.conversationId, model.fileTag!!, DownloadType.VIDEO)
                } else ""
            }
            else -> null
        }
        if (!filePath.isNullOrEmpty()) {
            if (FileUtil.exists(filePath)) {
                previewMedia(filePath, isImage)
            } else {
                // A file that is not on disk needs a connection; otherwise a toast is shown. On a
                // finished download the save runs on the main thread; a failed download does
                // nothing.
                if (!IWindSky.getInstance().isConnected) {
                    ToastUtils.showLong(ResourceUtils.getString(R.string.network_exception))
                    return
                }
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    if (viewModel.downloadFile(model)) {
                        withContext(Dispatchers.Main) {
                            previewMedia(filePath, isImage)
                        }
                    }
                }
            }
        }
    }

    override fun save2FilePhotoAlbum(model: ChatMessageModel) {
        // File messages qualify only if their name matches the image or video extension list;
        // isImage false here means video.
        val isImage = FileTypeUtils.matchesExtension(model.fileName, R.array.file_ext_image)
        val isVideo = FileTypeUtils.matchesExtension(model.fileName, R.array.file_ext_video)
        if (!isImage && !isVideo) {
            return
        }
        if (!model.fileTag.isNullOrEmpty() && !model.fileName.isNullOrEmpty() &&
            model.msgStatus == ChatMessageStatus.SUCCESS
        ) {
            val filePath = WMDiskBridge.getLocalFilePath(
                model.conversationId,
                model.fileTag!!,
                DownloadType.FILE,
                model.fileName
            )
            // Path is keyed by conversation, fileTag, the FILE type and the file name, the same as
            // in fileClick, so a file downloaded there is found here.
            if (FileUtil.exists(filePath)) {
                previewMedia(filePath, isImage)
            } else {
                UserActionSubmit.instance.reportUserAction("DOWNLOAD_FILE_PAGE_CHAT")
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    if (viewModel.downloadFile(model)) {
                        withContext(Dispatchers.Main) {
                            previewMedia(filePath, isImage)
                        }
                    }
                }
            }
        }
    }

    override fun onMultipleSelectStart(model: ChatMessageModel) {
        // The selection always restarts as a new mutable list holding just this message, which
        // clearSelection and onMessageSelect later cast and edit.
        model.selected = true
        adapter.setSelectMode(true)
        viewModel.selectStatusLiveData.value = true
        viewModel.multipleSelectedLiveData.value = mutableListOf(model)
    }

    override fun onAvatarLongClick(messageModel: ChatMessageModel): Boolean {
        // Always returns true, so the long press is consumed even when nothing happens.
        if (adapter.isSelectMode()) {
            return true
        }
        if (messageModel.isReceive) {
            // Only received messages are reported; the sender's numeric id stands in when no
            // display name is known.
            val name = WMDataCenter.instance.getDisplayName(messageModel.senderId)
            viewModel.setAvatarLongClick(
                name ?: messageModel.senderId.toString(),
                messageModel.senderId
            )
        }
        return true
    }

    override fun openFile(filePath: String) {
        FileOpener.open(context, filePath)
    }

    override fun quote(model: ChatMessageModel) {
        viewModel.showQuoteLiveData.value = model
    }

    override fun delete(model: ChatMessageModel) {
        // The row is removed from the adapter before the stored copy is deleted.
        adapter.removeMessage(model)
        viewModel.deleteLocalMessage(model)
    }

    override fun reEdit(model: ChatMessageModel) {
        if (adapter.isSelectMode()) {
            return
        }
        viewModel.reEditRecallMessage(model)
    }

    override fun recall(last2MinMessage: Boolean, model: ChatMessageModel) {
        // Only messages in SUCCESS state can be recalled; the time flag is passed through
        // unchanged.
        if (model.msgStatus == ChatMessageStatus.SUCCESS) {
            viewModel.recall(last2MinMessage, model)
        }
    }

    /** 已接近底部时平滑滚到底部，否则仅在强制时滚动 */
    fun checkNeedScrollToEnd(forceScroll: Boolean = false) {
        // Counts from the end: with 50 items, a last visible position of 47 or more scrolls
        // smoothly; at 40 it scrolls only when forced, and then without animation.
        val layoutManager = binding.list.layoutManager as LinearLayoutManager
        if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 3) {
            scrollToBottom(true)
        } else if (forceScroll) {
            scrollToBottom(false)
        }
    }

    override fun share(model: ChatMessageModel) {
        // Media types need a local file before sharing; if it is missing, the share waits for a
        // finished download, and a failed one shares nothing. All other types share at once.
        val type = when (model.msgType) {
            1 -> DownloadType.IMAGE
            12 -> DownloadType.FILE
            24 -> DownloadType.VIDEO
            else -> null
        }
        if (type != null && !model.fileTag.isNullOrEmpty()) {
            val filePath = WMDiskBridge.getLocalFilePath(
                model.conversationId,
                model.fileTag!!,
                type,
                model.fileName
            )
            if (!FileUtil.exists(filePath)) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    if (viewModel.downloadFile(model)) {
                        withContext(Dispatchers.Main) {
                            ChatShareHelper.shareMessage(requireContext(), model)
                        }
                    }
                }
                return
            }
        }
        ChatShareHelper.shareMessage(requireContext(), model)
    }

    fun handleTouchEvent(ev: MotionEvent) {
        // Only touch-down matters; it closes the popup before a new gesture starts.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            chatFloatMenuManager.dismiss()
        }
    }

    fun fileClick(model: ChatMessageModel) {
        // Only sent files with a tag and a name are opened; a missing local copy is downloaded
        // first, and the open call then runs on the main thread.
        if (!model.fileTag.isNullOrEmpty() && !model.fileName.isNullOrEmpty() &&
            model.msgStatus == ChatMessageStatus.SUCCESS
        ) {
            val filePath = WMDiskBridge.getLocalFilePath(
                model.conversationId,
                model.fileTag!!,
                DownloadType.FILE,
                model.fileName
            )
            if (FileUtil.exists(filePath)) {
                UserActionSubmit.instance.reportUserAction("OPEN_FILE_PAGE_CHAT")
                FileIntentUtils.openFile(File(filePath))
            } else {
                UserActionSubmit.instance.reportUserAction("DOWNLOAD_FILE_PAGE_CHAT")
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    if (viewModel.downloadFile(model)) {
                        withContext(Dispatchers.Main) {
                            FileIntentUtils.openFile(File(filePath))
                        }
                    }
                }
            }
        }
    }

    override fun setVoiceMode(isLoudSpeaker: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            VoicePlayManager.setLoudSpeaker(isLoudSpeaker)
        }
    }

    override fun onMessageItemDownloadFile(
        model: ChatMessageModel,
        fileTag: String?,
        sendId: Int?,
        saveFileName: String?,
        type: DownloadType?,
        callback: ((String) -> Unit)?
    ) {
        // With no connection the request is dropped silently and the callback never runs.
        if (!IWindSky.getInstance().isConnected) {
            return
        }
        // An explicit fileTag wins over the model's thumbTag; if both are empty nothing is
        // downloaded, and a null path also skips the callback.
        val thumbTag = fileTag ?: model.thumbTag
        if (!thumbTag.isNullOrEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val path = viewModel.downloadMessageFile(thumbTag, model, sendId, saveFileName, type)
                if (path != null) {
                    withContext(Dispatchers.Main) {
                        callback?.invoke(path)
                    }
                }
            }
        }
    }

    override fun editImage(model: ChatMessageModel) {
        // Uses the IMAGE download path, the same as save2PhotoAlbum for type 1, so an image cached
        // by one is reused by the other.
        val filePath = if (!model.fileTag.isNullOrEmpty()) {
            WMDiskBridge.getLocalFilePath(model.conversationId, model.fileTag!!, DownloadType.IMAGE)
        } else ""
        if (filePath.isNotEmpty()) {
            if (FileUtil.exists(filePath)) {
                openImageEditActivity(filePath)
            } else {
                if (!IWindSky.getInstance().isConnected) {
                    ToastUtils.showLong(ResourceUtils.getString(R.string.network_exception))
                    return
                }
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    if (viewModel.downloadFile(model)) {
                        withContext(Dispatchers.Main) {
                            openImageEditActivity(filePath)
                        }
                    }
                }
            }
        }
    }

    override fun onMessageLongClick(container: ViewGroup, model: ChatMessageModel): Boolean {
        // The menu opens only outside select mode and for messages not still sending; true is
        // returned on every path.
        if (!adapter.isSelectMode() && model.msgStatus != ChatMessageStatus.SENDING) {
            LogUtil.instance.log(LOGKEY, "长按消息")
            chatFloatMenuManager.show(model, container)
            return true
        }
        return true
    }

    override fun forward(model: ChatMessageModel) {
        val viewModelClass = when (model.msgType) {
            // Only types 0, 1, 4, 12, 21 and 24 can be forwarded; any other type does nothing.
            0, 1, 4, 12, 21, 24 -> ForwardItemizedSyncViewModel::class.java
            else -> null
        }
        if (viewModelClass != null) {
            WMSelectActivity.start(requireContext(), viewModelClass,
                Bundle().apply {
                    // The picker gets a one-item list and the source conversation id; any result
                    // code other than 0 ends select mode.
                    putSerializable("bundle_inside", listOf(model) as Serializable)
                    putInt("from_id", model.conversationId)
                }) { resultCode, _ ->
                if (resultCode != 0) {
                    viewModel.selectStatusLiveData.value = false
                }
            }
        }
    }

    override fun copyText(message: String) {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is used both as the clip label and as the content.
        clipboard.setPrimaryClip(ClipData.newPlainText(message, message))
    }

    /** 将暂存的新消息中尚未显示的加入列表并滚到底部 */
    override fun flushPendingMessages() {
        // Deduplicated by msgTag: with rows A,B and pending B,C only C is added, at index 2. The
        // list scrolls to the bottom even when everything was a duplicate, and the pending list is
        // emptied.
        if (pendingMessages.isNotEmpty()) {
            val newMessages = pendingMessages.filter { pending ->
                adapter.mList.none { it.msgTag == pending.msgTag }
            }
            if (newMessages.isNotEmpty()) {
                adapter.mList.addAll(newMessages)
                adapter.notifyItemRangeInserted(adapter.mList.size - newMessages.size, newMessages.size)
            }
            scrollToBottom(false)
            pendingMessages.clear()
        }
    }

    open fun scrollToBottom(smooth: Boolean) {
        val layoutManager = binding.list.layoutManager as LinearLayoutManager
        // Jumps only when the last row is not already visible; the posted step then scrolls
        // further by the last row's height, once that row is bound, so a tall final message ends
        // up fully shown.
        if (layoutManager.findLastVisibleItemPosition() < adapter.mList.size - 1) {
            val position = adapter.itemCount - 1
            if (smooth) {
                binding.list.smoothScrollToPosition(position)
            } else {
                binding.list.scrollToPosition(position)
            }
        }
        binding.list.post {
            val holder = binding.list.findViewHolderForAdapterPosition(adapter.itemCount - 1)
            if (holder != null) {
                binding.list.scrollBy(0, holder.itemView.height)
            }
        }
    }

    private fun scrollToUnreadMessage() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The oldest shown message is the anchor; the count is the unread messages not covered
            // by the first page, and the result is prepended before jumping to position 0.
            val first = adapter.getFirstMessage()

            val count = conversationModel.unreadCount - firstPageCount
            LogUtil.instance.log(
                LOGKEY, "scrollToUnreadMessage>>>点击未读消息数>>>firstPageCount=$firstPageCount,count=$count"
            )
            val result = viewModel.getOnePagePreChatMessage(first, adapter.itemCount, count)
            withContext(Dispatchers.Main) {
                adapter.mList.addAll(0, result)
                adapter.notifyItemRangeInserted(0, result.size)
                binding.list.scrollToPosition(0)
            }
        }
    }

    /** 第一次加载数据 */
    open fun initFirstPagerData() {
        // The start time goes to the collector so it can time the load; the result is collected on
        // the IO dispatcher.
        val startTime = System.currentTimeMillis()
        LogUtil.instance.log(LOGKEY, "initFirstPagerData>>>【START】")
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            viewModel.getOnePageLatestChatMessage()
                .collect(FirstPageCollector(this@WMChatFragment, startTime))
        }
    }

    open fun loadNextOnePageData() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Messages after the newest shown one are fetched and appended, and the load-more
            // footer is finished first.
            val currentList = adapter.getLastMessage()
            val nextPageList = viewModel.getOnePageNextChatMessage(currentList)

            withContext(Dispatchers.Main) {
                binding.refreshLayout.finishLoadmore()
                val start = adapter.mList.size
                adapter.mList.addAll(nextPageList)
                adapter.notifyItemRangeInserted(start, nextPageList.size)
            }
        }
    }

    open fun loadPreOnePageData() {
        // Loading older history hides the unread tip for the rest of the view's life.
        binding.unreadTip.visibility = View.GONE
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val currentList = adapter.getFirstMessage()
            val nextPageList =
                viewModel.getOnePagePreChatMessage(currentList, adapter.itemCount)

            withContext(Dispatchers.Main) {
                binding.refreshLayout.finishRefresh()
                // Prepending at index 0 matches notifyItemRangeInserted(0, n); setting loading
                // back to true lets the next scroll or refresh fetch another page.
                adapter.mList.addAll(0, nextPageList)
                adapter.notifyItemRangeInserted(0, nextPageList.size)
                loading = true
            }
        }
    }

    private fun openImageEditActivity(filePath: String) {
        val file = File(filePath)
        val requireActivity = getContext()
        // The image goes to the editor as a file Uri under "IMAGE_URI", and the edited Uri is read
        // back from "result".
        val intent = Intent(getContext(), IMGEditActivity::class.java)
        intent.putExtra("IMAGE_URI", file.toUri())
        ActivityLauncher.getInstance().startForResult(
            requireActivity,
            intent,
            object : ActivityResultHandler() {
                override fun handleResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // From Android 13 the typed getParcelableExtra is used; older versions
                        // read an untyped Parcelable and keep it only if it is a Uri.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableExtra(
                                "result",
                                Uri::class.java
                            )?.let { uri ->
                                sendEditImage(uri)
                            }
                        } else {
                            (data.getParcelableExtra<Parcelable>("result") as? Uri)?.let { uri ->
                                sendEditImage(uri)
                            }
                        }
                    }
                }
            }
        )
    }

    private fun sendEditImage(editImagePath: Uri) {
        // The edited image goes through the recipient picker with the current conversation as
        // source; any result code other than 0 ends select mode.
        WMSelectActivity.start(requireContext(), ForwardImageFileViewModel::class.java,
            Bundle().apply {
                putParcelable("bundle_inside", editImagePath)
                putInt("from_id", conversationModel.conversationId)
            }) { resultCode, _ ->
            if (resultCode != 0) {
                viewModel.selectStatusLiveData.value = false
            }
        }

    }

    private fun previewMedia(filePath: String, isImage: Boolean) {
        // Hands the file to ChatGroupInfoBinding.saveToAlbum with the image or video flag and a
        // resource string.
        ChatGroupInfoBinding.saveToAlbum(
            requireContext(),
            filePath,
            ResourceUtils.getString(R.string.im_chat_temp236),
            isImage,
            MediaPickCallback()
        )
    }


    override fun onDestroy() {
        // Closing the popup here means it cannot stay on screen after the fragment is gone.
        super.onDestroy()
        chatFloatMenuManager.dismiss()
    }

    companion object {
        /**
         * Tag shared by every log call in this class.
         */
        private const val LOGKEY = "wm_chat_message"
    }

}
