/*
 * Orders group members by role rank, lowest first: creator 0, manager 1, normal 2, and any other
 * memberType 3.
 */
package wind.wm.activity.chatinfo

import com.selmetix.log.log1.Logger

import wind.wm.model.GroupMemberModel
import wind.wm.model.GroupRole

class RoleComparator : Comparator<GroupMemberModel> {
    override fun compare(first: GroupMemberModel?, second: GroupMemberModel?): Int {
        try {
            // A null argument throws on !!, which is caught, logged and reported as equal.
            val firstRank = when (first!!.memberType) {
                GroupRole.CREATE.roleValue -> 0
                GroupRole.MANAGER.roleValue -> 1
                GroupRole.NORMAL.roleValue -> 2
                else -> 3
            }
            val secondRank = when (second!!.memberType) {
                GroupRole.CREATE.roleValue -> 0
                GroupRole.MANAGER.roleValue -> 1
                GroupRole.NORMAL.roleValue -> 2
                else -> 3
            }
            // For example, a manager compared with a normal member gives 1.compareTo(2), a
            // negative result, so the manager sorts first.
            return firstRank.compareTo(secondRank)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("wind.wm.activity.chatinfo.WMGroupMembersActivity\$onCreate\$1\$invokeSuspend\$lambda-8\$lambda-7\$\$inlined\$sortedBy\$1", e)
            return 0
        }
    }
}
