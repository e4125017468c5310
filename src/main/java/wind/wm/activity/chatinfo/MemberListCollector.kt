/*
 * Collects group details from a flow and stores them on the activity as a GroupDetailModel. It
 * then picks the members to list according to the activity's ShowType, sorts them by role, and
 * hands them to the member adapter before hiding the loading view. Null emissions are ignored. Any
 * error is logged, which leaves the current list and the loading state unchanged.
 */
package wind.wm.activity.chatinfo

import com.selmetix.log.log1.Logger

import group.GroupDetail

import kotlinx.coroutines.flow.FlowCollector

import wind.wm.extensions.toGroupDetailModel
import wind.wm.manager.AtUserManager
import wind.wm.manager.WMDataCenter
import wind.wm.model.GroupMemberModel
import wind.wm.model.GroupRole

class MemberListCollector(
    private val activity: WMGroupMembersActivity
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        try {
            // 更新列表
            (value as GroupDetail?)?.run {
                // This is stored first because every branch below reads members and group info
                // back from the activity.
                activity.setGroupDetailModel(toGroupDetailModel())
                val models = when (activity.getShowType()) {
                    WMGroupMembersActivity.ShowType.NORMAL -> activity.getGroupDetailModel().getMembers()
                    // Keeps only members whose imUserId is in the internal-id list; a null list
                    // yields an empty result.
                    WMGroupMembersActivity.ShowType.REMOVE_WITH_INTERNAL -> {
                        activity.getGroupDetailModel().getMembers().filter {
                            (activity.getInternalMemberIds()?.contains(it.imUserId) ?: false)
                        }
                    }

                    // Members with the creator role are left out of both of these lists.
                    WMGroupMembersActivity.ShowType.SETUP_ADMIN, WMGroupMembersActivity.ShowType.SELECT_LEAD -> {
                        activity.getGroupDetailModel().getMembers().filter {
                            it.memberType != GroupRole.CREATE.roleValue
                        }
                    }

                    WMGroupMembersActivity.ShowType.REMOVE -> {
                        // When the viewer's own role is CREATE, managers stay listed; otherwise
                        // both the creator and the managers are filtered out.
                        if (activity.getGroupDetailModel().getGroupInfo().groupRole == GroupRole.CREATE) {
                            activity.getGroupDetailModel().getMembers().filter {
                                it.memberType != GroupRole.CREATE.roleValue
                            }
                        } else {
                            activity.getGroupDetailModel().getMembers().filter {
                                it.memberType != GroupRole.CREATE.roleValue
                                        && it.memberType != GroupRole.MANAGER.roleValue
                            }
                        }
                    }
                    WMGroupMembersActivity.ShowType.AT -> {
                        // The list starts with an extra entry carrying atAllTag, followed by every
                        // member except the logged-in user.
                        arrayListOf<GroupMemberModel>(
                            GroupMemberModel(
                                activity.getGroupId(),
                                49995,
                                AtUserManager.instance.atAllTag,
                                0,
                                "@\u5168\u90e8\u6210\u5458"
                            )
                        ).apply {
                            addAll(activity.getGroupDetailModel().getMembers().filter {
                                it.imUserId != WMDataCenter.instance.getLoginUserId()
                            })
                        }
                    }
                }.sortedWith(RoleComparator())
                // models is already ordered creator, manager, normal, then others by
                // RoleComparator; members of equal rank keep their prior order because sortedWith
                // is stable.
                activity.getMemberAdapter().setMembers(models, activity.getShowType())
                activity.hideLoading()
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("wind.wm.activity.chatinfo.WMGroupMembersActivity\$onCreate\$1\$invokeSuspend\$\$inlined\$collect\$1", e)
        }
    }
}
