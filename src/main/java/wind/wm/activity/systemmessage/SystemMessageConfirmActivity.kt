/*
 * Shows one system message, which is a group join application, a group invitation or a friend
 * request, and passes the user's accept or refuse choice to SystemMessageConfirmViewModel. start
 * puts the message into the intent, and onCreate reads it back, fills the shared layout and wires
 * both buttons to the send method for that kind of message. Each send method reports the action,
 * then builds a request in a lifecycleScope coroutine and collects the returned Flow<Boolean>. A
 * true value shows a toast and finishes, and a false value shows a toast and keeps the screen
 * open. Only the friend-request path records friendUserId, and after success it also sends a chat
 * text through chatViewModel.
 */
package wind.wm.activity.systemmessage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.log.log1.Logger
import util.ResourceUtils
import res.StringRes
import app.contact.request.GroupApplyConfirmRequest
import app.contact.request.GroupInviteConfirmRequest
import app.contact.request.NewFriendConfirmModel
import databinding.SystemMessageConfirmBinding
import wind.wm.activity.chat.viewmodel.ChatViewModel
import wind.wm.activity.systemmessage.viewmodel.SystemMessageConfirmViewModel
import wind.wm.base.WMBaseActivity
import wind.wm.manager.WMDataCenter
import wind.wm.model.SystemMessageModel
import wind.wm.network.request.contact.GroupApplyConfirmType
import wind.wm.network.request.contact.GroupInviteConfirmType
import wind.wm.network.request.contact.NewFriendConfirmType
import wind.wm.util.UserActionSubmit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SystemMessageConfirmActivity : WMBaseActivity() {

    /**
     * If inflation throws, the error is logged and the lazy value becomes null, so the first
     * binding.value!! in onCreate throws into that method's catch.
     */
    private val binding= lazy {
        try {
            SystemMessageConfirmBinding.inflate(layoutInflater)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.systemmessage.SystemMessageConfirmActivity\$binding\$2", e)
            null
        }
    }

    /** 当前对方的userId**/
    private var friendUserId: Int = -1

    /**
     * Supplies setGroupApplyConfirm, setGroupInviteConfirm and setNewFriendConfirm, each returning
     * a Flow<Boolean> that the send methods collect.
     */
    private val confirmViewModel: SystemMessageConfirmViewModel by viewModels()

    /** 同意好友申请后用于发送消息 **/
    val chatViewModel: ChatViewModel by viewModels {
        // This factory lambda runs only on the first access to chatViewModel, so it reads
        // friendUserId as it is at that moment. That access happens only after a successful friend
        // confirmation, by which time onCreate has set the sender id; a sender of 42 gives a
        // ChatViewModel built for 42.
        val factory: ViewModelProvider.Factory? = try {
            ChatViewModel.ChatViewModelFactory(friendUserId)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.systemmessage.SystemMessageConfirmActivity\$chatViewModel\$2", e)
            null
        }
        // A null factory makes the chatViewModel access throw, and the collect handler that made
        // the access catches and logs the error.
        factory!!
    }

    companion object {
        /**
         * The model travels under the key confirm_system_model, which onCreate reads back with the
         * same key, and any failure while starting is only logged.
         */
        fun start(context: Context, model: SystemMessageModel) {
            try {
                val intent = Intent(context, SystemMessageConfirmActivity::class.java)
                intent.putExtra("confirm_system_model", model)
                context.startActivity(intent, WMBaseActivity.makeCustomAnimationBundle(context))
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.activity.systemmessage.SystemMessageConfirmActivity\$Companion", e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // The layout is set before the model check, so a missing model still shows it, but
            // with no texts filled and no button listeners.
            setContentView(binding.value!!.root)
            // A non-null extra of another type makes this cast throw, which ends onCreate in its
            // catch.
            val model: SystemMessageModel? =
                intent.getSerializableExtra("confirm_system_model") as SystemMessageModel?
            if (model == null) return
            // Only the values 0, 2 and 1 reach a branch; any other value leaves the title, the
            // texts and the buttons as the layout defines them.
            val userAction = model.userAction.toInt()
            if (userAction == 0) {
                //入群申请
                navigationBar.setTitle(ResourceUtils.getString(StringRes.WM_00000163))
                binding.value!!.avatar.loadAvatar(model.sendUserId, this)
                // The company is added in brackets only when it is not empty, so name A with
                // company B shows A[B], and an empty company shows A.
                binding.value!!.tvName.text = model.sendUserName + if (model.sendUserCompany.isEmpty()) "" else "[" + model.sendUserCompany + "]"
                binding.value!!.tvContent.text = model.messageContent
                binding.value!!.btnAgree.setOnClickListener {
                    sendGroupApplyConfirmMessage(true, model)
                }
                binding.value!!.btnRefuse.setOnClickListener {
                    sendGroupApplyConfirmMessage(false, model)
                }
            } else if (userAction == 2) {
                //群聊邀请
                navigationBar.setTitle(ResourceUtils.getString(StringRes.WM_00000292))
                // An invitation is shown by its group, so the avatar and the name come from
                // groupId and groupName, not from the sender.
                binding.value!!.avatar.loadAvatar(model.groupId, this)
                binding.value!!.tvName.text = model.groupName
                binding.value!!.tvContent.text = model.messageContent
                binding.value!!.btnAgree.setOnClickListener {
                    sendGroupInviteConfirmMessage(true, model)
                }
                binding.value!!.btnRefuse.setOnClickListener {
                    sendGroupInviteConfirmMessage(false, model)
                }
            } else if (userAction == 1) {
                //新朋友申请
                navigationBar.setTitle(ResourceUtils.getString(StringRes.friend_request))
                // The validation input is hidden here, but sendNewFriendConfirmMessage still sends
                // its text as replyContent.
                binding.value!!.tvValidate.visibility = View.GONE
                binding.value!!.etValidate.visibility = View.GONE
                binding.value!!.avatar.loadAvatar(model.sendUserId, this)
                // This must be set before any access to chatViewModel, because its factory reads
                // the value only once.
                friendUserId = model.sendUserId
                binding.value!!.tvName.text = if (model.sendUserCompany.isEmpty()) model.sendUserName else model.sendUserName + "[" + model.sendUserCompany + "]"
                binding.value!!.tvContent.text = model.messageContent
                binding.value!!.btnAgree.setOnClickListener {
                    sendNewFriendConfirmMessage(true, model)
                }
                binding.value!!.btnRefuse.setOnClickListener {
                    sendNewFriendConfirmMessage(false, model)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.systemmessage.SystemMessageConfirmActivity", e)
        }
    }

    /**
     * Reports the action to both UserActionSubmit and UserActionTracker. It then sends the
     * decision with the sender id, the message id and the logged-in user id.
     */
    private fun sendNewFriendConfirmMessage(isAgree: Boolean, model: SystemMessageModel) {
        try {
            //用户行为上报
            UserActionSubmit.instance.reportUserAction("SEND_FRIEND_GROUP_VALIDATE")
            UserActionTracker.track("SEND_FRIEND_GROUP_VALIDATE")

            // 向加好友提交数据
            lifecycleScope.launch {
                try {
                    val sendValue: Flow<Boolean> = confirmViewModel.setNewFriendConfirm(
                        NewFriendConfirmModel(
                            sendUserId = model.sendUserId,
                            messageId = model.messageId,
                            loginId = WMDataCenter.instance.getLoginUserId(),
                            type = if (isAgree) NewFriendConfirmType.AGREE else NewFriendConfirmType.REFUSE,
                            replyContent = binding.value!!.etValidate.text.toString()
                        )
                    )
                    // Each emitted value is handled: false keeps the screen open so the user can
                    // press again, and true finishes it. Errors while handling one value are
                    // logged inside the handler, and errors from the flow itself reach the outer
                    // catch.
                    sendValue.collect { value ->
                        try {
                            if (value) {
                                Toast.makeText(this@SystemMessageConfirmActivity, ResourceUtils.getString(StringRes.WM_00000269), Toast.LENGTH_SHORT).show()
                                // The chat text is skipped while friendUserId still holds its -1
                                // default.
                                if (friendUserId != -1) {
                                    chatViewModel.sendTextMessage(ResourceUtils.getString(StringRes.im_chat_temp226))
                                }
                                finish()
                            } else {
                                Toast.makeText(this@SystemMessageConfirmActivity, ResourceUtils.getString(StringRes.WM_00000270), Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.activity.systemmessage.SystemMessageConfirmActivity\$sendNewFriendConfirmMessage\$1\$invokeSuspend\$\$inlined\$collect\$1", e)
                        }
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.activity.systemmessage.SystemMessageConfirmActivity\$sendNewFriendConfirmMessage\$1", e)
                }
            }
        } catch (e: Throwable) {
            // This catch sees only failures before the coroutine starts, such as those from action
            // reporting.
            Logger.getInstance().tryCatchLog("wind.wm.activity.systemmessage.SystemMessageConfirmActivity", e)
        }
    }

    /**
     * Follows the friend path, but origindataId carries the sender id and the request also names
     * the group. Success only shows a toast and finishes, with no chat text.
     */
    private fun sendGroupInviteConfirmMessage(isAgree: Boolean, model: SystemMessageModel) {
        try {
            //用户行为上报
            UserActionSubmit.instance.reportUserAction("SEND_FRIEND_GROUP_VALIDATE")
            UserActionTracker.track("SEND_FRIEND_GROUP_VALIDATE")

            // 提交群聊邀请确认
            lifecycleScope.launch {
                try {
                    val sendValue: Flow<Boolean> = confirmViewModel.setGroupInviteConfirm(
                        GroupInviteConfirmRequest(
                            loginUserId = WMDataCenter.instance.getLoginUserId(),
                            status = if (isAgree) GroupInviteConfirmType.AGREE else GroupInviteConfirmType.REFUSE,
                            origindataId = model.sendUserId,
                            groupId = model.groupId,
                            validate = binding.value!!.etValidate.text.toString(),
                            messageId = model.messageId,
                            groupName = model.groupName
                        )
                    )
                    sendValue.collect { value ->
                        try {
                            if (value) {
                                Toast.makeText(this@SystemMessageConfirmActivity, ResourceUtils.getString(StringRes.WM_00000269), Toast.LENGTH_SHORT).show()
                                finish()
                            } else {
                                Toast.makeText(this@SystemMessageConfirmActivity, ResourceUtils.getString(StringRes.WM_00000270), Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.activity.systemmessage.SystemMessageConfirmActivity\$sendGroupInviteConfirmMessage\$1\$invokeSuspend\$\$inlined\$collect\$1", e)
                        }
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.activity.systemmessage.SystemMessageConfirmActivity\$sendGroupInviteConfirmMessage\$1", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.systemmessage.SystemMessageConfirmActivity", e)
        }
    }

    /**
     * Reports only to UserActionTracker and passes each result to GroupApplyResultCollector, which
     * reacts the same way as the inline handler for invitations.
     */
    private fun sendGroupApplyConfirmMessage(isAgree: Boolean, model: SystemMessageModel) {
        try {
            //用户行为上报
            UserActionTracker.track("SEND_FRIEND_GROUP_VALIDATE")
            // 提交入群申请确认
            lifecycleScope.launch {
                try {
                    val sendValue: Flow<Boolean> = confirmViewModel.setGroupApplyConfirm(
                        GroupApplyConfirmRequest(
                            loginUserId = WMDataCenter.instance.getLoginUserId(),
                            status = if (isAgree) GroupApplyConfirmType.AGREE else GroupApplyConfirmType.REFUSE,
                            origindataId = model.sendUserId,
                            groupId = model.groupId,
                            validate = binding.value!!.etValidate.text.toString(),
                            messageId = model.messageId,
                            groupName = model.groupName
                        )
                    )
                    // The collector gets this activity so it can show toasts on it and finish it
                    // on success.
                    sendValue.collect(GroupApplyResultCollector(this@SystemMessageConfirmActivity))
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.activity.systemmessage.SystemMessageConfirmActivity\$sendGroupApplyConfirmMessage\$1", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.systemmessage.SystemMessageConfirmActivity", e)
        }
    }
}
