package wind.wm.activity.addressbook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.config.ResourceUtils2
import app.config.ToastUtils2
import app.contact.request.DeleteFriendModel
import app.ids.StringRes2
import app.theme.DialogConfig
import com.selmetix.log.log1.Logger
import databinding.WMSettingBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import wind.iwind.chat.view.CommDialog
import wind.iwind.chat.view.infoActionView.InfoActionView
import wind.wm.activity.label.AddLabelActivity
import wind.wm.activity.search.WMSearchTypesActivity
import wind.wm.base.WMBaseActivity
import windinfo.android.brimelin.R
import wind.wm.manager.WMChatInfoManager
import wind.wm.manager.WMDataCenter
import wind.wm.model.UserModel
import wind.wm.network.request.contact.SetNoDisturbActionType
import wind.wm.network.source.contact.ContactLocalDataSource
import wind.wm.network.source.contact.ContactRemoteDataSource

/**
 * A friend's settings: star the friend, mute the friend's messages, or delete the friend (after a
 * confirmation; the page closes once the server accepts it).
 */
class WMUserSettingActivity : WMBaseActivity() {

    private val binding by lazy { WMSettingBinding.inflate(layoutInflater) }
    private lateinit var model: UserModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        model = intent.getSerializableExtra(EXTRA_MODEL) as? UserModel ?: run { finish(); return }
        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.WM_00000007))
        val userId = model.imUserId
        binding.list.addItem(
            InfoActionView.ActionModel.create(4).title(ResourceUtils2.getString(StringRes2.wm_user_star))
                .checked(WMChatInfoManager.isFriendStarred(userId)),
            object : InfoActionView.ClickListener {
                override fun onClick(action: InfoActionView.ClickEvent) {
                    lifecycleScope.launch { runLogged { WMChatInfoManager.updateFriendStarred(userId, action.checked) } }
                }
            },
        ).addItem(
            InfoActionView.ActionModel.create(4).title(ResourceUtils2.getString(StringRes2.wm_user_no_disturb))
                .checked(WMChatInfoManager.getSingleNoDisturbIds().contains(userId)),
            object : InfoActionView.ClickListener {
                override fun onClick(action: InfoActionView.ClickEvent) {
                    lifecycleScope.launch {
                        runLogged {
                            ContactRemoteDataSource.setConversationNoDisturb(
                                intArrayOf(userId),
                                if (action.checked) SetNoDisturbActionType.USER else SetNoDisturbActionType.USER_CANCEL,
                            )
                        }
                    }
                }
            },
        ).addItem(
            InfoActionView.ActionModel.create(6).title(ResourceUtils2.getString(StringRes2.WM_00000157)),
            object : InfoActionView.ClickListener {
                override fun onClick(action: InfoActionView.ClickEvent) {
                    AddLabelActivity.start(this@WMUserSettingActivity, userId)
                }
            },
        ).addItem(
            InfoActionView.ActionModel.create(6).title(ResourceUtils2.getString(R.string.wm_search_files)),
            object : InfoActionView.ClickListener {
                override fun onClick(action: InfoActionView.ClickEvent) {
                    WMSearchTypesActivity.start(this@WMUserSettingActivity, userId, WMSearchTypesActivity.SearchMessageType.FILE)
                }
            },
        ).addItem(
            InfoActionView.ActionModel.create(6).title(ResourceUtils2.getString(R.string.wm_search_images_videos)),
            object : InfoActionView.ClickListener {
                override fun onClick(action: InfoActionView.ClickEvent) {
                    WMSearchTypesActivity.start(this@WMUserSettingActivity, userId, WMSearchTypesActivity.SearchMessageType.IMAGE_VIDEO)
                }
            },
        ).addItem(
            InfoActionView.ActionModel.create(1).title(ResourceUtils2.getString(StringRes2.wm_user_delete)),
            object : InfoActionView.ClickListener {
                override fun onClick(action: InfoActionView.ClickEvent) {
                    confirmDelete()
                }
            },
        ).build()
    }

    private fun confirmDelete() {
        CommDialog(this).setBuilder(
            CommDialog.Builder.create()
                .setMessage(ResourceUtils2.getString(StringRes2.wm_user_delete_confirm))
                .setConfirmColor(DialogConfig.getColor(DialogConfig.WARNING))
                .setOnConfirmListener { deleteFriend() },
        ).build().show()
    }

    private fun deleteFriend() {
        lifecycleScope.launch {
            try {
                val response = ContactRemoteDataSource.deleteFriendRequest(
                    DeleteFriendModel(WMDataCenter.getLoginUserId(), intArrayOf(model.imUserId))
                )
                if (response?.retCode?.toInt() == 0) {
                    ContactLocalDataSource.removeFriendShip(model.imUserId, model.name)
                    finish()
                } else {
                    ToastUtils2.show(ResourceUtils2.getString(StringRes2.wm_add_request_failed))
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.WMUserSettingActivity", e)
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.wm_add_request_failed))
            }
        }
    }

    private inline fun runLogged(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.WMUserSettingActivity", e)
        }
    }

    companion object {
        private const val EXTRA_MODEL = "user_model"

        fun start(context: Context, model: UserModel) {
            context.startActivity(
                Intent(context, WMUserSettingActivity::class.java).putExtra(EXTRA_MODEL, model),
                WMBaseActivity.makeCustomAnimationBundle(context),
            )
        }
    }
}
