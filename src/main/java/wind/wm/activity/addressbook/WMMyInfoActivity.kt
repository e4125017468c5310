package wind.wm.activity.addressbook

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.ResourceUtils2
import app.ids.StringRes2
import databinding.ActivityUserInfoBinding
import kotlinx.coroutines.launch
import wind.wm.activity.addressbook.viewmodel.UserInfoViewModel
import wind.wm.base.WMBaseActivity
import wind.wm.extensions.toUserModel
import wind.wm.manager.WMDataCenter
import wind.wm.model.UserModel
import wind.wm.widget.infolist.InfoListItem
import wind.wm.widget.infolist.WMInfoType

/**
 * 我的信息: the login user's own profile (avatar, name, signature, mobile, more). The avatar opens
 * the avatar page, where it can be changed.
 */
class WMMyInfoActivity : WMBaseActivity() {

    private val binding by lazy { ActivityUserInfoBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<UserInfoViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.WM_00000005))
        val loginId = WMDataCenter.getLoginUserId()
        show(UserModel(loginId, WMDataCenter.getUserName(loginId).orEmpty()))
        lifecycleScope.launch {
            viewModel.getUserInfo(loginId)?.collect { info -> info.toUserModel()?.let { show(it) } }
        }
    }

    private fun show(model: UserModel) {
        binding.infoList.clear()
            .addItem(InfoListItem(WMInfoType.TYPE_USER_INFO).apply {
                setId(model.imUserId)
                title = model.name
                subtitle = model.signature
                onClick = { WMUserAvatarActivity.start(this@WMMyInfoActivity, model.imUserId) }
            })
            .addItem(InfoListItem(WMInfoType.TYPE_SPACE))
            .addItem(InfoListItem(WMInfoType.TYPE_LEFT_SUB_TEXT).apply {
                title = ResourceUtils2.getString(StringRes2.WM_00000143)
                subtitle = model.mobile
            })
            .addItem(InfoListItem(WMInfoType.TYPE_RIGHT_TEXT_ARROW).apply {
                title = ResourceUtils2.getString(StringRes2.WM_00000144)
                isArrowVisible = true
                onClick = { WMUserInfoMoreActivity.start(this@WMMyInfoActivity, model) }
            })
            .refresh()
    }

    /** The launch form the chat main page uses. */
    object MyInfoActivityCompanion {
        fun launch(activity: Activity) {
            activity.startActivity(
                Intent(activity, WMMyInfoActivity::class.java),
                WMBaseActivity.makeCustomAnimationBundle(activity),
            )
        }
    }
}
