package wind.wm.activity.chatinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.ResourceUtils2
import app.ids.StringRes2
import kotlinx.coroutines.launch
import windinfo.android.brimelin.R
import wind.wm.activity.chatinfo.viewmodel.WMGroupManagementViewModel
import wind.wm.base.WMBaseActivity
import wind.wm.model.GroupRole
import wind.wm.widget.infolist.InfoListItem
import wind.wm.widget.infolist.WMInfoList
import wind.wm.widget.infolist.WMInfoType

/**
 * Group management (群管理), for the group's creator and managers: appointing managers (the member
 * list in its SETUP_ADMIN mode) and, for the creator, handing the group over (SELECT_LEAD). The rows
 * follow the stored group, so a role that changes changes them.
 */
class WMGroupManagementActivity : WMBaseActivity() {

    private val viewModel by viewModels<WMGroupManagementViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.WM_00000128))
        val list = WMInfoList(this)
        setContentView(list)
        val groupId = intent.getIntExtra(EXTRA_GROUP_ID, -1)
        lifecycleScope.launch {
            viewModel.fetchManagementInfo(groupId)?.collect { group ->
                list.reset().addItem(InfoListItem(WMInfoType.TYPE_SPACE))
                    .addItem(InfoListItem(WMInfoType.TYPE_RIGHT_TEXT_ARROW).apply {
                        setLabel(ResourceUtils2.getString(R.string.wm_group_info_setup_admin))
                        setArrowVisible(true)
                        setDividerVisible(true)
                        setOnItemClick { WMGroupMembersActivity.start(this@WMGroupManagementActivity, groupId, WMGroupMembersActivity.ShowType.SETUP_ADMIN) }
                    })
                if (group.groupRole == GroupRole.CREATE) list.addItem(InfoListItem(WMInfoType.TYPE_RIGHT_TEXT_ARROW).apply {
                    setLabel(ResourceUtils2.getString(R.string.wm_group_info_transfer_lead))
                    setArrowVisible(true)
                    setOnItemClick { WMGroupMembersActivity.start(this@WMGroupManagementActivity, groupId, WMGroupMembersActivity.ShowType.SELECT_LEAD) }
                })
                list.build()
            }
        }
    }

    companion object {
        private const val EXTRA_GROUP_ID = "group_id"

        fun start(context: Context, groupId: Int) {
            context.startActivity(
                Intent(context, WMGroupManagementActivity::class.java).putExtra(EXTRA_GROUP_ID, groupId),
                WMBaseActivity.makeCustomAnimationBundle(context),
            )
        }
    }
}
