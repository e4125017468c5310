package wind.wm.activity.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.config.ResourceUtils2
import app.res.StringRes2
import com.selmetix.log.log1.Logger
import databinding.WMSettingBinding
import entity.KeyValueEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wind.iwind.chat.view.infoActionView.InfoActionView
import wind.wm.base.WMBaseActivity
import wind.wm.db.WMDBManager
import wind.wm.manager.WMChatInfoManager
import wind.wm.manager.WMDataCenter
import wind.wm.network.request.contact.SetNoDisturbActionType
import wind.wm.network.source.contact.ContactRemoteDataSource

/**
 * 群消息免打扰: one switch per group the user is in, on for the groups whose messages are muted.
 * A change is sent to the server; once it is accepted the muted ids are saved under
 * "no_disturb_group_key", which WMChatInfoManager watches (the settings page's label follows).
 */
class WMGroupMessageSettingActivity : WMBaseActivity() {

    private val binding by lazy { WMSettingBinding.inflate(layoutInflater) }

    override fun onPostInit() {
        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.WM_00000196))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val muted = WMChatInfoManager.getGroupNoDisturbIds()
        WMChatInfoManager.getGroupList().forEach { group ->
            binding.list.addItem(
                InfoActionView.ActionModel.create(InfoActionView.TYPE_SWITCH)
                    .title(group.name ?: group.groupId.toString())
                    .checked(muted.contains(group.groupId)),
                object : InfoActionView.ClickListener {
                    override fun onClick(action: InfoActionView.ClickEvent) {
                        setMuted(group.groupId, action.checked)
                    }
                },
            )
        }
        binding.list.build()
    }

    private fun setMuted(groupId: Int, muted: Boolean) {
        lifecycleScope.launch {
            try {
                val response = ContactRemoteDataSource.setConversationNoDisturb(
                    intArrayOf(groupId),
                    if (muted) SetNoDisturbActionType.GROUP else SetNoDisturbActionType.GROUP_CANCEL,
                )
                if (response?.retCode?.toInt() == 0) {
                    val ids = WMChatInfoManager.getGroupNoDisturbIds().toMutableSet()
                    if (muted) ids.add(groupId) else ids.remove(groupId)
                    withContext(Dispatchers.IO) {
                        WMDBManager.getDatabase().keyValueDao().insertKeyValue(
                            KeyValueEntity(WMDataCenter.getLoginUserId().toString(), NO_DISTURB_GROUP_KEY, ids.joinToString(","))
                        )
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.activity.setting.WMGroupMessageSettingActivity", e)
            }
        }
    }

    companion object {
        private const val NO_DISTURB_GROUP_KEY = "no_disturb_group_key"

        fun start(context: Context) {
            context.startActivity(
                Intent(context, WMGroupMessageSettingActivity::class.java),
                WMBaseActivity.makeCustomAnimationBundle(context),
            )
        }
    }
}
