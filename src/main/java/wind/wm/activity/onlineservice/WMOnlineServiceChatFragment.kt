/*
 * Shows the online service conversation on top of the base chat fragment, with a queue card and a
 * manual-transfer card added to the bottom layout according to a shared service status. The
 * companion holds that status in onlineServiceInfo. Each resume replaces it through
 * fetchOnlineServiceInfo, and push messages change single fields of it. Both paths end in
 * updateServiceStatus, which chooses which cards are visible and may add a welcome message.
 * initView loads saved rating records into ratingStarRecords on the IO dispatcher, collects pushes
 * for the view's lifetime, and may post a temporary welcome when the SHOW_WELCOME argument is
 * true.
 */
package wind.wm.activity.onlineservice

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.sky.api.BaseHandle
import com.selmetix.sky.protocol.listener.DefaultObjectListener
import com.selmetix.sky.protocol.model.Error
import com.selmetix.sky.protocol.model.Token
import com.selmetix.sky.protocol.processor.InterfaceFactory
import resources.ResourceUtils2
import app.res.ColorRes2
import app.res.DrawableRes2
import app.res.StringRes2
import entity.ChatMessageEntity
import common.FileTypeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import databinding.FloatViewBinding
import databinding.ManualFloatViewBinding
import wind.wm.activity.addressbook.model.SpecialAddressType
import wind.wm.activity.chat.WMChatActivity
import wind.wm.activity.chat.WMChatFragment
import wind.wm.activity.chat.model.ConversationModel
import wind.wm.activity.chat.viewmodel.ChatSettings
import wind.wm.activity.chat.viewmodel.SendMessageType as MessageType
import wind.wm.activity.coversation.model.ConversationType
import wind.wm.activity.onlineservice.request.IWMOnlineService
import wind.wm.activity.onlineservice.request.OnlineServiceInfoResponse
import wind.wm.activity.onlineservice.request.OnlineServicePushModel
import wind.wm.activity.onlineservice.request.WMOnlineServiceImpl
import wind.wm.db.WMDBManager
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel
import wind.wm.subscribe.WMPushManager
import wind.wm.util.DrawableUtil
import wind.wm.util.LogUtil
import wind.wm.util.WMTimeUtil
import wind.wm.widget.RatingStarRecord

class WMOnlineServiceChatFragment : WMChatFragment() {

    companion object {
        /**
         * Shared by every instance and by openOnlineService. It holds a default response until the
         * first fetch and is reset to a new default when a fetch fails or returns null.
         */
        var onlineServiceInfo: OnlineServiceInfoResponse = OnlineServiceInfoResponse()
        /**
         * Keyed by the stored key with the "rating_star_record_" prefix removed. initView refills
         * it completely on each call.
         */
        val ratingStarRecords: MutableMap<String, RatingStarRecord> = mutableMapOf()

        /**
         * Read once, when the companion is first initialised. showWelcome compares the last
         * message's text with it so it does not post the same welcome twice.
         */
        val defaultMessage: String = ResourceUtils2.getString(StringRes2.online_service_default_messgae)

        /** Opens the online service chat (openOnlineService), under the name the jump factory calls. */
        fun start(context: Context) = openOnlineService(context)

        /**
         * Uses the current groupId as the conversation id, so calling this before any fetch opens
         * the conversation with the default response's groupId.
         */
        fun openOnlineService(context: Context) {
            WMChatActivity.startWithModel(
                context,
                ConversationModel(
                    ConversationType.ONLINE_SERVICE,
                    onlineServiceInfo.groupId,
                    ResourceUtils2.getString(SpecialAddressType.ONLINE_SERVICE.nameRes),
                    0,
                )
            )
        }

        /**
         * The callback runs after onlineServiceInfo has been replaced, on both the success path
         * and the error path, so callers can read the field without checking which path ran.
         */
        fun fetchOnlineServiceInfo(callback: () -> Unit) {
            InterfaceFactory.getInterface(
                IWMOnlineService::class.java,
                WMOnlineServiceImpl::class.java,
                null
            ).getOnlineServiceInfo(
                WMDataCenter.getLoginUserId(),
                object : DefaultObjectListener() {
                    override fun render(o: Any?) {
                        val response = o as OnlineServiceInfoResponse?
                        LogUtil.log(
                            "wm_login_manager",
                            "在线客服>>>serviceStatus=${response?.serviceStatus},queueNumber=${response?.queueNumber},groupId=${response?.groupId},serviceId=${response?.serviceId}"
                        )
                        // A null response falls back to an empty default instead of keeping the
                        // earlier info.
                        onlineServiceInfo = response ?: OnlineServiceInfoResponse()
                        callback.invoke()
                    }

                    override fun onError(e: Error?, mToken: Token?, mActivity: BaseHandle?, errorData: Any?) {
                        LogUtil.log(
                            "wm_login_manager",
                            "在线客服>>>error"
                        )
                        onlineServiceInfo = OnlineServiceInfoResponse()
                        callback.invoke()
                    }
                })
        }
    }

    private var queueNumber = 0

    override fun initView() {
        // 读取数据库中的打分记录
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Searches the key-value rows of the logged-in user for the prefix. For example, the
            // key "rating_star_record_abc" becomes map key "abc", and its JSON value is parsed
            // into a RatingStarRecord.
            val recordList = WMDBManager.getDatabase()
                .keyValueDao()
                .searchKeyValues(
                    WMDataCenter.getLoginUserId().toString(),
                    "rating_star_record_"
                )
                .map { model ->
                    model.key.replace("rating_star_record_", "") to GsonUtils.fromJson(
                        model.value,
                        RatingStarRecord::class.java
                    )
                }
            // The map is cleared only after the query returns, so the earlier entries stay
            // readable until then.
            ratingStarRecords.clear()
            ratingStarRecords.putAll(recordList)
            LogUtil.log("wm_chat_message", "读取数据库打分记录>>>size=${recordList.size}")
        }

        // Runs right after the IO job is launched, without waiting for it, so the base setup does
        // not depend on the database read finishing.
        super.initView()

        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view lifecycle scope, so collection stops when the view is destroyed.
            // Null emissions are skipped.
            WMPushManager.pushFlow().collect {
                it?.let { handlePushModel(it) }
            }
        }

        showWelcomeIfRequested()
    }

    override fun onResume() {
        super.onResume()
        fetchOnlineServiceInfo {
            // The fetch can finish after the view is gone. In that case the result is only stored
            // and no UI is touched.
            val owner = viewLifecycleOwnerLiveData.value ?: return@fetchOnlineServiceInfo
            owner.lifecycleScope.launch(Dispatchers.Main) {
                // The private queueNumber, which labels the manual card, is copied from the
                // fetched info only while the status is 51. Pushes change
                // onlineServiceInfo.queueNumber but never this field.
                if (onlineServiceInfo.serviceStatus == 51) {
                    queueNumber = onlineServiceInfo.queueNumber
                }
                // Passing true lets statuses 9, 99, 101 and 404 add a welcome after a resume,
                // which push-driven updates do not do.
                updateServiceStatus(true)
            }
        }
    }

    override fun onMessageBound(message: ChatMessageModel) {
        // The manual card is shown only for a bound message with msgType 30 while the status is
        // 51. Any other bound message hides it.
        val show = message.msgType == 30
                && onlineServiceInfo.serviceStatus == 51
        updateManualFloatView(show)
    }

    private fun showWelcomeIfRequested() {
        // When arguments or the key are missing, no welcome is shown.
        arguments?.getBoolean("SHOW_WELCOME")?.let { showWelcome ->
            if (showWelcome) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Emitted as a temporary message through the view model, whereas showWelcome
                    // submits to the adapter directly.
                    viewModel.emitOneTempMessage(buildWelcomeMessage())
                }
            }
        }
    }

    private fun buildWelcomeMessage(): ChatMessageModel {
        val currentTime = WMTimeUtil.formatTime(WMTimeUtil.getCurrentTime())
        // Combines the formatted current time with the next value from
        // ChatSettings.nextSequence().
        val generateId = ChatMessageModel.createMessageId(
            currentTime,
            ChatSettings.nextSequence()
        )
        val conversationId = onlineServiceInfo.groupId
        // showWelcome treats a last message with this text, sequenceID -1 and isReceive true as an
        // existing welcome. Any change here must keep the message recognisable that way.
        return ChatMessageModel(
            generateId,
            WMDataCenter.getLoginUserId(),
            ChatMessageEntity.createSortCode("", currentTime),
            0,
            conversationId,
            currentTime,
            0,
            -1,
            true,
            ChatMessageStatus.SUCCESS,
        ).apply {
            textContent = defaultMessage
        }
    }

    private fun handlePushModel(pushModel: OnlineServicePushModel) {
        LogUtil.log("wm_chat_message", "$pushModel")
        // A push without data changes nothing and causes no refresh.
        pushModel.data?.let { data ->
            data.action.forEach {
                // Actions are applied in order, so among several actions of one type the last one
                // wins. Type 0 sets the status and type 2 sets the queue count. Other types change
                // nothing but still lead to the refresh below.
                when (it.notifyType) {
                    0 -> {
                        onlineServiceInfo.serviceStatus = it.serviceStatus
                    }

                    2 -> {
                        onlineServiceInfo.queueNumber = it.queueNumber
                    }
                }
            }
            LogUtil.log(
                "wm_chat_message",
                "推送更新在线客服>>>serviceStatus=${onlineServiceInfo.serviceStatus},queueNumber=${onlineServiceInfo.queueNumber},groupId=${onlineServiceInfo.groupId},serviceId=${onlineServiceInfo.serviceId}"
            )
            // Passing false keeps push updates from adding welcome messages.
            updateServiceStatus(false)
        }
    }

    private fun updateServiceStatus(showWelcome: Boolean = true) {
        // Runs only on the first call for this instance, since lastServiceStatus is assigned
        // nowhere else. If that first status is 51, the manual card is shown once.
        if (lastServiceStatus == null) {
            lastServiceStatus = onlineServiceInfo.serviceStatus
            if (lastServiceStatus == 51) {
                updateManualFloatView(true)
            }
        }
        // Status 1 shows the queue card and hides the manual card. Status 51 hides only the queue
        // card and leaves the manual card as onMessageBound or the first-call check set it.
        // Statuses 9, 99 and 101 also post a welcome after 600 ms, and 404 after 100 ms, when
        // showWelcome is true.
        when (onlineServiceInfo.serviceStatus) {
            // 排队中: 显示排队信息
            1 -> {
                showWaitFloatView(true)
                updateManualFloatView(false)
            }

            2, 3 -> {
                showWaitFloatView(false)
                updateManualFloatView(false)
            }

            9, 99, 101 -> {
                showWelcome(showWelcome)
                showWaitFloatView(false)
                updateManualFloatView(false)
            }

            51 -> {
                showWaitFloatView(false)
            }

            404 -> {
                showWelcome(showWelcome, 100)
                showWaitFloatView(false)
                updateManualFloatView(false)
            }

            else -> {
                showWaitFloatView(false)
                updateManualFloatView(false)
            }
        }
    }

    /**
     * Waits delay milliseconds, then reads the adapter's last message and adds a welcome only if
     * that message is not already one.
     */
    private fun showWelcome(showWelcome: Boolean, delay: Long = 600) {
        if (!showWelcome) {
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            delay(delay)
            val lastMessage = adapter.getLastMessage()
            if (lastMessage?.textContent == defaultMessage &&
                lastMessage.sequenceID == -1 && lastMessage.isReceive
            ) {
                // 最后一条消息就是欢迎语: 不处理
            } else {
                // Wrapped as a FileType entry and submitted to the adapter, then reloadMessages
                // refreshes the list.
                adapter.submit(MessageType.FileType(buildWelcomeMessage()))
                reloadMessages()
            }
        }
    }

    /**
     * Null means no status has been handled yet.
     */
    private var lastServiceStatus: Int? = null

    /**
     * boolean shows or hides the card. cancel matters only when hiding.
     */
    private fun showWaitFloatView(boolean: Boolean, cancel: Boolean = false) {
        if (boolean) {
            waitFloatViewBinding.root.visibility = View.VISIBLE
            // Replaces the literal "X" in the tips string with the queue count. For example,
            // queueNumber 3 puts "3" in its place.
            waitFloatViewBinding.tipsText.text = ResourceUtils2.getString(StringRes2.wm_online_service_queuing_tips)
                .replace("X", onlineServiceInfo.queueNumber.toString())
            LogUtil.log("wm_other", "smartServiceEnable=${WMDataCenter.getSwitchModel().smartServiceEnable}")
            // 仅在开关关闭时才显示
            waitFloatViewBinding.cancelButton.visibility = if (WMDataCenter.getSwitchModel().smartServiceEnable) {
                View.GONE
            } else {
                View.VISIBLE
            }
        } else {
            if (cancel) {
                // The card is hidden and the status is set to 101 only when the view model invokes
                // this callback, not at the moment of the click.
                viewModel.cancelOnlineServiceQueuing {
                    waitFloatViewBinding.root.visibility = View.GONE
                    onlineServiceInfo.queueNumber = 0
                    onlineServiceInfo.serviceStatus = 101
                }
            } else {
                waitFloatViewBinding.root.visibility = View.GONE
                // Hiding also zeroes the shared queue count, so every status branch except 1
                // clears it.
                onlineServiceInfo.queueNumber = 0
            }
        }
    }

    private fun updateManualFloatView(show: Boolean) {
        LogUtil.log("wm_other", "show=$show")
        manualFloatViewBinding.root.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Reads the private field, not onlineServiceInfo.queueNumber. A value of 0 picks the plain
        // text; otherwise "N" in the other string is replaced, so 4 shows "4".
        if (queueNumber == 0) {
            manualFloatViewBinding.textView.text = ResourceUtils2.getString(StringRes2.im_chat_temp238)
        } else {
            manualFloatViewBinding.textView.text = ResourceUtils2.getString(StringRes2.im_chat_temp240).replace("N", queueNumber.toString())
        }
    }

    /**
     * Lazy, so the card is inflated and added to binding.bottomLayout on first access, which
     * therefore has to come after the base binding exists. The icon is sized to 13 dp square.
     */
    private val manualFloatViewBinding: ManualFloatViewBinding by lazy {
        val btnBinding = ManualFloatViewBinding.inflate(layoutInflater)
        var leftDrawable = ResourceUtils2.getDrawable(DrawableRes2.wm_customer_service)
        leftDrawable.setBounds(0, 0, SizeUtils.dp2px(13F), SizeUtils.dp2px(13F))
        btnBinding.button.setCompoundDrawables(leftDrawable, null, null, null)
        btnBinding.button.setOnClickListener {
            // Clicks that isFastClick(2000) reports as too quick are dropped, so repeated taps do
            // not send several transfer requests.
            if (FileTypeUtils.isFastClick(2000)) {
                return@setOnClickListener
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.initiateOnlineServiceV2("转人工", true)
            }
        }
        val bottomLayout = binding.bottomLayout
        val switchView = btnBinding.root
        bottomLayout.addView(
            switchView,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                setMargins(0, 0, 0, 0)
            }
        )
        btnBinding
    }

    /**
     * Attached lazily like the manual card, but with 10 dp side and bottom margins and a rounded
     * background that follows light or dark colours. Its cancel button hides the card through the
     * view model's cancel path.
     */
    private val waitFloatViewBinding: FloatViewBinding by lazy {
        val btnBinding = FloatViewBinding.inflate(layoutInflater)
        btnBinding.root.background = DrawableUtil.createBackground(
            lightRes = ColorRes2.nav_second_tv_bg_light,
            darkRes = ColorRes2.nav_second_tv_bg_dark,
            cornerRadius = SizeUtils.dp2px(10F)
        )
        btnBinding.cancelButton.setOnClickListener {
            showWaitFloatView(false, true)
        }
        val bottomLayout = binding.bottomLayout
        val switchView = btnBinding.root
        bottomLayout.addView(
            switchView,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                setMargins(
                    SizeUtils.dp2px(10F),
                    0,
                    SizeUtils.dp2px(10F),
                    SizeUtils.dp2px(10F)
                )
            }
        )
        btnBinding
    }
}
