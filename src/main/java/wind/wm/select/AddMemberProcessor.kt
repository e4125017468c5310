/*
 * Finishes a member selection screen by reading the chosen entries and group details from the
 * result Intent, then either adding them to an existing group or creating a new multi-person chat
 * through ImMultiChat. The work continues in the callbacks, which end the activity with result
 * code 2, open the new chat, or show a toast with the error code. The class is Parcelable so it
 * can travel with the selection screen, but it writes and reads no fields, so a recreated instance
 * starts with an empty selection.
 */
package wind.wm.select

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import bus.BusHelper
import chatmodel.CreateMultiChatGroupResponse
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.log.log1.Logger
import resources.StringRes
import util.ResourceUtils
import util.ToastUtils
import wind.net.ImMultiChat
import wind.wm.activity.chat.WMChatActivity
import wind.wm.activity.chat.model.ConversationModel
import wind.wm.activity.coversation.model.ConversationType
import wind.wm.manager.WMDataCenter

class AddMemberProcessor() : ISelectedHandler {

    /**
     * Entries are appended here and never cleared, so calling selectFinish twice on one instance
     * keeps the entries from the first call.
     */
    private val selectedDataModels: MutableList<FriendOrGroupSelectedDataModel> =
        mutableListOf()//存放目前选中的用户

    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    override fun selectFinish(activity: Activity, intent: Intent) {
        try {
            val selectResult =
                intent.getParcelableArrayListExtra<FriendOrGroupSelectedDataModel>("select_result")
            val groupId = intent.getIntExtra(GroupId, 0)
            val groupType = intent.getIntExtra(GroupType, 0)

            val selectType = intent.getStringExtra("select_type")

            selectResult?.let { selectedDataModels.addAll(it) }
            // An empty selection stops here unless the type is "Friend"; in that case it goes on,
            // for example to a new chat made only from the filter_friends entry.
            if (selectType != "Friend" && selectedDataModels.size <= 0) {
                return
            }
            val resIds = selectedDataModels.map {
                it.imId
            }.toIntArray()

            // 向已有群添加成员，按群类型区分接口
            if (groupId > 0) {
                // Type 1 counts any non-empty data in the reply as success and gives no feedback
                // otherwise; group types other than 1 and 6 do nothing, and so does a negative
                // groupId.
                if (groupType == 1) {
                    ImMultiChat.addMembers(WMDataCenter.instance.loginUserId, resIds, groupId, 0) {
                        try {
                            if (it?.data != null && it.data.size > 0) {
                                activity.setResult(2)
                                activity.finish()
                            }
                        } catch (th: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.select.AddMemberProcessor", th)
                        }
                    }
                }
                if (groupType == 6) {
                    ImMultiChat.inviteMembers(WMDataCenter.instance.loginUserId, resIds, groupId) {
                        try {
                            // If data is empty or its first element is not a
                            // CreateMultiChatGroupResponse, this throws and the error is only
                            // logged.
                            val response = it.data[0] as CreateMultiChatGroupResponse
                            if (response.code == 0) {
                                activity.setResult(2)
                                activity.finish()
                            } else {
                                ToastUtils.show(ResourceUtils.getString(StringRes.im_chat_temp167) + "," + ResourceUtils.getString(StringRes.tips) + ":" + response.code.toInt())
                            }
                        } catch (th: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.select.AddMemberProcessor", th)
                        }
                    }
                }

            }

            // groupId 为 0 时新建多人聊天
            if (groupId == 0) {
                // Example: selected imIds [5, 7] with filter_friends [3, 9] give [5, 7, 3],
                // because only the first filtered id is added.
                val ids = mutableListOf<Int>()
                selectedDataModels.map { ids.add(it.imId) }
                val filterFriendIds = intent.getIntArrayExtra("filter_friends")
                if (filterFriendIds != null && filterFriendIds.isNotEmpty()) ids.add(filterFriendIds[0])

                val idsArray = ids.toIntArray()

                UserActionTracker.track("CREATE_MULTI_GROUP")
                ImMultiChat.inviteMembers(WMDataCenter.instance.loginUserId, idsArray, 0) {
                    try {
                        val response = it.data[0] as CreateMultiChatGroupResponse
                        // Posted before the code is checked, so listeners hear of the attempt
                        // whether or not creation succeeded.
                        BusHelper.getInstance().channel().post(114)
                        if (response.code == 0) {
                            // Opens the new chat with the server's chatId and groupName, then
                            // closes the selector.
                            WMChatActivity.startWithModel(
                                activity,
                                ConversationModel(
                                    ConversationType.MULTI_CHAT,
                                    response.chatId,
                                    response.groupName,
                                    0
                                )
                            )
                            activity.finish()
                        } else {
                            ToastUtils.show(ResourceUtils.getString(StringRes.im_chat_temp167) + "," + ResourceUtils.getString(StringRes.tips) + ":" + response.code.toInt())
                        }
                    } catch (th: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.select.AddMemberProcessor", th)
                    }
                }
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.AddMemberProcessor", th)
        }
    }

    /**
     * Left empty to match the Parcel constructor, which reads nothing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object {
        const val GroupId = "group_id"
        const val GroupType = "group_type"
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddMemberProcessor> {
            override fun createFromParcel(parcel: Parcel): AddMemberProcessor {
                return AddMemberProcessor(parcel)
            }

            override fun newArray(size: Int): Array<AddMemberProcessor?> {
                return arrayOfNulls(size)
            }
        }
    }
}
