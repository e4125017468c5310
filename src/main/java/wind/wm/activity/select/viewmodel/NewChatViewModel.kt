/*
 * Backs the new-chat picker: it lists friends sorted by pinyinOfName, with the logged-in user
 * preselected and locked. selectDo returns a cold flow that emits an (id, name) pair, null if
 * group creation fails. selectDoComplete takes that pair and opens the chat or shows an error
 * toast. requesting turns true when the flow is collected and false only in selectDoComplete, so
 * the two calls must be paired.
 */
package wind.wm.activity.select.viewmodel

import android.widget.Toast
import com.selmetix.eagle.useraction.UserActionTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.config.ResourceUtils2
import app.res.StringRes2
import wind.wm.activity.chat.WMChatActivity
import wind.wm.activity.chat.model.ConversationModel
import wind.wm.activity.coversation.model.ConversationType
import wind.wm.base.WMBaseActivity
import wind.wm.extensions.isSingleUser
import wind.wm.extensions.toUserModel
import wind.wm.manager.WMDataCenter
import wind.wm.model.UserModel
import wind.wm.network.request.group.GroupInfoSettingAssist
import wind.wm.network.request.group.GroupPropEnum
import wind.wm.subscribe.WMSubscribeManager

class NewChatViewModel : SelectDoViewModelBase() {
    var requesting: Boolean = false
    
    suspend fun getSelectionList(): List<UserModel> {
        val contactCache = contactRepository.getContactSource()
        val data = contactCache.getFriends().orEmpty().mapNotNull { contact ->
            contact.toUserModel()?.apply {
                // The user's own entry stays in the list but is marked selected and disabled, so
                // it cannot be deselected.
                if (contact.imUserId == WMDataCenter.loginUserId) {
                    selected = true
                    disable = true
                }
            }
        }.sortedBy { it.pinyinOfName }
        return data
    }
    
    suspend fun selectDo(selectList: List<UserModel>): Flow<Pair<Int, String>?> {
        return flow {
            requesting = true
            // One pick opens a direct chat with no server call; an empty list falls to the group
            // branch.
            if (selectList.size == 1) {
                emit(selectList[0].imUserId to selectList[0].name)
            } else {
                UserActionTracker.track("CREATE_MULTI_GROUP")
                val loginUser = WMDataCenter.getLoginUserModel()
                // Example: login user Ann picking Bob and Cy gives "Ann, Bob, Cy"; a null login
                // user appends "null".
                val groupName = StringBuilder().append(loginUser?.name).append(", ").append(
                    selectList.joinToString {
                        it.name
                    }
                ).toString()
                val response = GroupInfoSettingAssist.groupInfoSetting {
                    setMemberIds(selectList.map { it.imUserId })
                    setProp(GroupPropEnum.GROUP_TYPE, "6")
                }
                // An id is emitted, after subscribing to the group, only on retCode 0 with a
                // non-null groupId; anything else emits null.
                if (response != null && response.retCode == 0) {
                    val groupId = response.data?.groupId
                    if (groupId != null) {
                        WMSubscribeManager.subscribeGroup(true, groupId)
                        emit(groupId to groupName)
                        return@flow
                    }
                }
                emit(null)
            }
        }
    }
    
    fun selectDoComplete(activity: WMBaseActivity, it: Pair<Int, String>?) {
        requesting = false
        activity.hideProgressMum()
        if (it != null) {
            if (!it.first.isSingleUser()) {
                Toast.makeText(activity, ResourceUtils2.getString(StringRes2.WM_00000269), Toast.LENGTH_SHORT).show()
            }
            WMChatActivity.start(
                activity, ConversationModel(
                    if (it.first.isSingleUser()) ConversationType.SINGLE else ConversationType.MULTI_CHAT,
                    it.first,
                    it.second,
                    0
                )
            )
            activity.finish()
        } else {
            Toast.makeText(activity, ResourceUtils2.getString(StringRes2.WM_00000270), Toast.LENGTH_SHORT).show()
        }
    }
}
