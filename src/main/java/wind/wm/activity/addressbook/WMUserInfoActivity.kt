/*
 * Shows one user's profile as a list of rows and offers actions: chat, phone dial, voice call,
 * friend request, avatar, settings and more info. The companion's start/launch picks FRIEND or
 * STRANGER from WMDataCenter.hasChatInfo and puts that choice and the UserModel into Intent
 * extras. onPostInit reads the extras back into the lateinit fields type and model, and initView
 * builds the rows from both. initData then collects fresh info from UserInfoViewModel, replaces
 * model and rebuilds the list on each emission. Every method wraps its body in a catch of
 * Throwable that logs through Logger, so failures are logged and not rethrown.
 */
package wind.wm.activity.addressbook

import android.widget.Toast
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.selmetix.log.log1.Logger
import com.selmetix.util.permission.PermissionHelper
import app.config.ResourceUtils2 as ResUtils
import app.config.ResourceUtils2 as StringUtils
import app.config.ToastUtils2 as ToastUtils
import databinding.ActivityUserInfoBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import res.R
import wind.iwind.chat.view.CommDialog
import wind.iwind.webrtcvoicecall.WebRtcVoiceCallLauncher
import wind.wm.activity.addressbook.viewmodel.UserInfoViewModel
import wind.wm.activity.chat.WMChatActivity
import wind.wm.activity.chat.model.ConversationModel
import wind.wm.activity.coversation.model.ConversationType
import wind.wm.activity.systemmessage.SendAddRequestActivity
import wind.wm.activity.systemmessage.SendAddRequestType
import wind.wm.base.WMBaseActivity
import wind.wm.extensions.toUserModel
import wind.wm.manager.WMAvatarManager
import wind.wm.manager.WMDataCenter
import wind.wm.model.ExtendFunVoiceCall
import wind.wm.model.UserModel
import wind.wm.util.ThemeUtils
import wind.wm.util.WMExtendMenuUtil
import wind.wm.widget.infolist.InfoListItem
import wind.wm.widget.infolist.WMInfoType

class WMUserInfoActivity : WMBaseActivity() {

    /**
     * Inflated lazily on first access, which in practice is setContentView in onCreate; later
     * accesses reuse the same binding.
     */
    val binding: ActivityUserInfoBinding by lazy { ActivityUserInfoBinding.inflate(layoutInflater) }
    val viewModel: UserInfoViewModel by viewModels()

    /**
     * Set only in onPostInit from the "userinfo_type" extra; it decides which action rows initView
     * appends.
     */
    lateinit var type: UserInfoType
    /**
     * Starts as the "user_model" extra and is replaced whenever the view model flow emits info
     * that converts to a UserModel; every action reads the current value.
     */
    lateinit var model: UserModel

    private fun initData() {
        try {
            // launchWhenResumed suspends the block while the activity is not resumed, so list
            // rebuilds from the flow only run in the foreground.
            lifecycleScope.launchWhenResumed {
                try {
                    // If getUserInfo returns null, the safe call skips collecting and the list
                    // keeps the data from the Intent extra.
                    viewModel.getUserInfo(model.imUserId)?.collect { info ->
                        try {
                            // A null conversion ends only this emission, leaving the previous
                            // model and rows unchanged.
                            model = info.toUserModel() ?: return@collect
                            initView()
                        } catch (e: Throwable) {
                            Logger.getInstance()
                                .tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity\$initData\$1\$1", e)
                        }
                    }
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity\$initData\$1", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity", e)
        }
    }

    private fun initView() {
        try {
            // Clearing first makes initView repeatable: it runs from onCreate and again on each
            // flow emission, and would otherwise append duplicate rows.
            binding.infoList.clear()
                .addItem(
                        InfoListItem(WMInfoType.TYPE_USER_INFO).apply {
                            setId(model.imUserId)
                            title = model.name
                            subtitle = model.signature
                            onClick = { showAvatar() }
                        }).addItem(InfoListItem(WMInfoType.TYPE_SPACE))
                .addItem(
                        InfoListItem(WMInfoType.TYPE_LEFT_SUB_TEXT).apply {
                            title = StringUtils.getString(R.string.WM_00000143)
                            subtitle = model.mobile
                            lines = 3
                            // The icon receives a colour value resolved from the theme attribute,
                            // not a drawable.
                            icon = ResUtils.getColor(ThemeUtils.resolveAttr(this@WMUserInfoActivity, R.attr.wm_font_short_clickable_button_hollow))
                            onClick = { showCallPhoneAlert() }
                        }).addItem(
                        InfoListItem(WMInfoType.TYPE_RIGHT_TEXT_ARROW).apply {
                            title = StringUtils.getString(R.string.WM_00000144)
                            marginLeft = ResUtils.getDimension(R.dimen.wm_chat_margin_left_right).toInt()
                            isArrowVisible = true
                            onClick = { openMoreInfo() }
                        }).addItem(InfoListItem(WMInfoType.TYPE_SPACE))

            // FRIEND gets a chat row and possibly a voice call row; STRANGER gets only the
            // add-friend row. The when has no else branch, so any new UserInfoType value must be
            // handled here.
            when (type) {
                UserInfoType.FRIEND -> {
                    binding.infoList.addItem(InfoListItem(WMInfoType.TYPE_CENTER_TITLE).apply {
                        title = StringUtils.getString(R.string.WM_00000145)
                        rightIcon = ResUtils.getColor(ThemeUtils.resolveAttr(this@WMUserInfoActivity, R.attr.wm_font_short_clickable_button_hollow))
                        onClick = { startChat() }
                    })

                    // The voice call row needs the extend-menu feature enabled and a profile other
                    // than the logged-in user's, so a user is never offered a call to themselves.
                    if(WMExtendMenuUtil.isExtendMenuEnabled(ExtendFunVoiceCall) && model.imUserId != WMDataCenter.loginUserId){
                        binding.infoList.addItem(InfoListItem(WMInfoType.TYPE_CENTER_TITLE).apply {
                            title = StringUtils.getString(R.string.WM_00000069)
                            marginLeft = ResUtils.getDimension(R.dimen.wm_chat_margin_left_right).toInt()
                            isArrowVisible = true
                            rightIcon = ResUtils.getColor(ThemeUtils.resolveAttr(this@WMUserInfoActivity, R.attr.wm_font_short_clickable_button_hollow))
                            onClick = { sendVoip() }
                        })
                    }

                }
                UserInfoType.STRANGER -> binding.infoList.addItem(InfoListItem(WMInfoType.TYPE_CENTER_TITLE).apply {
                    title = StringUtils.getString(R.string.WM_00000183)
                    rightIcon = ResUtils.getColor(ThemeUtils.resolveAttr(this@WMUserInfoActivity, R.attr.wm_font_short_clickable_button_hollow))
                    onClick = { sendAddFriendRequest() }
                })
            }
            // Called after all addItem calls so the widget shows the rebuilt row set.
            binding.infoList.refresh()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity", e)
        }
    }


    private fun startChat() {
        try {
            // Opens a single-type conversation keyed by the user's id and name.
            WMChatActivity.startWithModel(this, ConversationModel(ConversationType.SINGLE,model.imUserId,model.name, 0))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity", e)
        }
    }

    fun sendAddFriendRequest() {
        try {
            // Forwards id, name and mail so the request screen can address this user.
            SendAddRequestActivity.start(this, SendAddRequestType.FRIEND, model.imUserId,model.name,model.userMail)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity", e)
        }
    }

    fun dialPhone(number: String) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call, e.g. "555" becomes the URI tel:555.
            startActivity(Intent().apply {
                action = Intent.ACTION_DIAL
                data = Uri.parse("tel:$number")
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity", e)
        }
    }

    fun openMoreInfo() {
        try {
            WMUserInfoMoreActivity.start(this, model)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity", e)
        }
    }

    fun sendVoip() {
        try {
            // Microphone permission is required before the call starts; the same string serves as
            // rationale and as the denial toast.
            PermissionHelper.requestPermission(this, "android.permission.RECORD_AUDIO", object : PermissionHelper.PermissionCallback {

                override fun onPermissionDenied(permission: String) {
                    try {
                        ToastUtils.show(ResUtils.getString(R.string.recording_without_permission), Toast.LENGTH_SHORT)
                    } catch (e: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity\$sendVoip\$1", e)
                    }
                }

                // The permanent-denial path shows the same toast as a plain denial.
                override fun onPermissionDeniedAndNeverAskAgain() {
                    try {
                        ToastUtils.show(ResUtils.getString(R.string.recording_without_permission), Toast.LENGTH_SHORT)
                    } catch (e: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity\$sendVoip\$1", e)
                    }
                }

                override fun onPermissionGot() {
                    try {
                        // Passes applicationContext so the launcher does not hold this activity.
                        WebRtcVoiceCallLauncher.startVoiceCall(applicationContext, model.imUserId, model.name, model.mobile)
                    } catch (e: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity\$sendVoip\$1", e)
                    }
                }
            }, ResUtils.getString(R.string.recording_without_permission))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity", e)
        }
    }

    fun showAvatar() {
        try {
            WMUserAvatarActivity.start(this, model.imUserId)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity", e)
        }
    }

    fun showCallPhoneAlert() {
        try {
            // The number is turned into a string once and used both in the dialog text and in the
            // tel: URI.
            val phone = model.mobile.toString()
            val dialog = CommDialog(this)
            // The message resource is filled in with String.format, so it must hold a placeholder
            // for the number. Confirming hands the clicked view to onCallPhoneConfirmed.
            dialog.setBuilder(CommDialog.Builder.create().setMessage(ResUtils.getString(R.string.WM_00000277).format(phone)).setConfirm { onCallPhoneConfirmed(this, phone, it) }).build()
            dialog.show()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity", e)
        }
    }

    /**
     * Asks for CALL_PHONE before dialing; only a granted permission reaches dialPhone.
     */
    private fun onCallPhoneConfirmed(activity: WMUserInfoActivity, phone: String, v: View) {
        try {
            PermissionHelper.requestPermission(activity, "android.permission.CALL_PHONE", object : PermissionHelper.PermissionCallback {
                override fun onPermissionGot() {
                    try {
                        activity.dialPhone(phone)
                    } catch (e: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity\$showCallPhoneAlert\$1\$1", e)
                    }
                }

                // Denial gives the user no feedback; the dialog simply ends without dialing.
                override fun onPermissionDenied(permission: String) {

                }

                override fun onPermissionDeniedAndNeverAskAgain() {

                }
            }, ResUtils.getString(R.string.permission_rationale_call))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity", e)
        }
    }

    override fun onPostInit() {
        try {
            super.onPostInit()
            // The three-dot button opens the settings screen for the current model.
            navigationBar.setRightButton(
                ResUtils.getDrawable(ThemeUtils.resolveAttr(this, R.attr.wm_navigation_right_three_dot_icon))
            ) { v -> onSettingsClicked(this, v) }
            // A missing model extra calls finish(), which only schedules closing, so the method
            // still goes on to read the type extra.
            intent.getSerializableExtra("user_model")?.also {
                model = it as UserModel
            } ?: finish()
            intent.getStringExtra("userinfo_type")?.also {
                // Compares against enum names, matching how launch writes the extra with
                // userInfoType.name.
                if (it == UserInfoType.FRIEND.name) {
                    type = UserInfoType.FRIEND
                    // Settings are hidden on the user's own profile.
                    navigationBar.rightIv.visibility =
                        if (model.imUserId == WMDataCenter.loginUserId) View.GONE else View.VISIBLE
                } else if (it == UserInfoType.STRANGER.name) {
                    type = UserInfoType.STRANGER
                    // Strangers never get the settings button.
                    navigationBar.rightIv.visibility = View.GONE
                } else {
                    // Any unknown type string closes the screen, leaving type unset.
                    finish()
                }
            } ?: finish()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity", e)
        }
    }

    private fun onSettingsClicked(activity: WMUserInfoActivity, v: View) {
        try {
            WMUserSettingActivity.start(activity,activity.model)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity", e)
        }
    }

    /**
     * setContentView comes before initView so rows fill the attached list. initView first shows
     * the extra's data, then initData swaps in fresher data from the view model. initView reads
     * both lateinit fields, so they must already be set; if not, the access throws and is logged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(binding.root)
            initView()
            initData()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity", e)
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            // Runs on the IO dispatcher. Once the id is in pendingIds, later resumes of this or
            // any screen checking the same set skip the download, and nothing here removes it.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val wmDataCenter = WMDataCenter
                    if (!wmDataCenter.pendingIds.contains(model.imUserId)) {
                        wmDataCenter.pendingIds.add(model.imUserId)
                        WMAvatarManager.downloadAvatarSingle(model.imUserId)
                    }
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity\$onResume\$1", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity", e)
        }
    }

    companion object {

        @JvmOverloads
        fun start(context: android.content.Context, imUserId: Int, imUserName: String? = null) {
            try {
                val model = UserModel(imUserId, imUserName ?: WMDataCenter.getUserName(imUserId) ?: "")
                launch(context, model)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity\$Companion", e)
            }
        }

        /**
         * The extra keys written here must match the ones onPostInit reads. The model travels as a
         * Serializable and is cast back to UserModel there.
         */
        fun launch(context: Context, model: UserModel) {
            try {
                val intent = Intent(context, WMUserInfoActivity::class.java)
                // Existing chat info counts as friendship; without it the profile opens as
                // STRANGER.
                val userInfoType =
                    if (WMDataCenter.hasChatInfo(model.imUserId)) UserInfoType.FRIEND else UserInfoType.STRANGER
                intent.putExtra(
                    "userinfo_type",
                    userInfoType.name
                )
                intent.putExtra("user_model", model)
                // Starts with the options bundle from makeCustomAnimationBundle, which carries the
                // transition animation.
                context.startActivity(intent, WMBaseActivity.makeCustomAnimationBundle(context))
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.WMUserInfoActivity\$Companion", e)
            }
        }
    }

}
