package wind.wm.activity.chatinfo

import android.app.AlertDialog
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.config.ResourceUtils2
import app.config.ToastUtils2
import app.ids.StringRes2
import com.selmetix.log.log1.Logger
import kotlinx.coroutines.launch
import windinfo.android.brimelin.R
import wind.wm.activity.addressbook.WMUserInfoActivity
import wind.wm.manager.WMDataCenter
import wind.wm.model.GroupMemberModel
import wind.wm.model.GroupRole
import wind.wm.network.request.group.GroupInfoSettingAssist
import wind.wm.network.request.group.GroupPropEnum
import wind.wm.network.source.contact.ContactLocalDataSource
import wind.wm.select.SelectFriendsOrGroupsActivity
import app.chat.members.GroupMembersAdapter
import wind.wm.widget.infolist.InfoListItem

/** The group (the "group_id" extra) that the group info page shows. */
private val WMChatGroupInfoActivity.shownGroupId: Int
    get() = intent.getIntExtra("group_id", -1)

/**
 * What the group info's member grid does: a member opens the member's profile, the remove tile the
 * member list in remove mode, the invite tile the friend picker, which adds the picked friends (the
 * members already in are left out of it).
 */
class AdapterActionListener(private val activity: WMChatGroupInfoActivity) : GroupMembersAdapter.GroupMembersListener {
    override fun onMemberClick(model: GroupMemberModel) =
        WMUserInfoActivity.start(activity, model.imUserId)

    override fun onRemoveMembers() =
        WMGroupMembersActivity.start(activity, activity.shownGroupId, WMGroupMembersActivity.ShowType.REMOVE)

    override fun onInviteMembers(members: List<Int>) {
        val groupId = activity.shownGroupId
        val groupType = WMDataCenter.groupList.firstOrNull { it.groupId == groupId }?.groupType?.toInt() ?: 0
        SelectFriendsOrGroupsActivity.launchForGroup(activity, groupId, groupType, members.toIntArray())
    }
}

/** The key the member strip sorts by: creator 0, managers 1, members 2, anyone else 3. */
class MemberKeySelector : (GroupMemberModel) -> Int {
    override fun invoke(member: GroupMemberModel): Int = when (member.memberType) {
        GroupRole.CREATE.roleValue -> 0
        GroupRole.MANAGER.roleValue -> 1
        GroupRole.NORMAL.roleValue -> 2
        else -> 3
    }
}

/** Orders members by the key that [selector] gives them, smallest first (a stable sort keeps ties). */
class MemberComparator(private val selector: (GroupMemberModel) -> Int) : Comparator<GroupMemberModel> {
    override fun compare(first: GroupMemberModel, second: GroupMemberModel): Int =
        selector(first).compareTo(selector(second))
}

/**
 * The group name row's tap, where its arrow shows (the user may rename the group): a box with the
 * name to change; the new name goes to the chat server as the group setting's NAME property and,
 * once the server accepts, into the stored group, whose page then shows it.
 */
class RenameClickListener(
    private val item: InfoListItem,
    private val activity: WMChatGroupInfoActivity,
) : () -> Unit {
    override fun invoke() {
        if (!item.isArrowVisible) return
        val input = EditText(activity).apply { setText(item.subtitle); setSelection(text.length) }
        AlertDialog.Builder(activity)
            .setTitle(ResourceUtils2.getString(R.string.wm_group_info_rename))
            .setView(input)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> rename(input.text.toString().trim()) }
            .show()
    }

    private fun rename(name: String) {
        val groupId = activity.shownGroupId
        if (name.isEmpty() || name == item.subtitle) return
        activity.lifecycleScope.launch {
            try {
                val response = GroupInfoSettingAssist.groupInfoSetting {
                    this.groupId = groupId
                    setProp(GroupPropEnum.NAME, name)
                }
                if (response?.retCode == 0) ContactLocalDataSource.updateGroupName(groupId, name)
                else ToastUtils2.show(ResourceUtils2.getString(StringRes2.WM_00000270))
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.RenameClickListener", e)
            }
        }
    }
}
