/*
 * Decodes a group-info reply into GroupInfo objects tied to the logged-in user. After skipping 16
 * bytes and reading the status fields, a status of 0 leads to a short group count and one record
 * per group. Any other status leaves groupList empty. A parse that ends without an exception adds
 * the instance to its result list, and false is returned in every case.
 */
package wind.wm.network.request.contact.model

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.ByteStreamReader
import contact.GroupInfo
import contact.deserialize.ContactModelDeserializer
import wind.wm.base.network.WMBaseResponse
import wind.wm.manager.WMDataCenter

class GroupInfoQueryResponse : WMBaseResponse() {

    private val groupList : MutableList<GroupInfo> = arrayListOf()

    private var result: ArrayList<GroupInfoQueryResponse> = arrayListOf()

    fun getGroupList(): List<GroupInfo>? {
        return try {
            groupList
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            null
        }
    }

    fun getResult(): ArrayList<GroupInfoQueryResponse>? {
        return try {
            result
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            null
        }
    }

    fun setResult(result: ArrayList<GroupInfoQueryResponse>) {
        try {
            this.result = result
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    override fun unSerializeBody(buf: ByteArray?, offset: Int, size: Int): Boolean {
        try {
            val rs = ByteStreamReader(buf, offset + 16, size - 16, false)
            try {
                retCode = rs.readShort() //返回状态码
                retMsg = rs.readString(rs.readShort().toInt()) //返回状态描述
                if (retCode.toInt() == 0) {
                    val groupCount = rs.readShort()
                    if (groupCount > 0 && groupCount > 0) {
                        for (i in 0 until groupCount) {
                            // Each record starts with an int group id. The two
                            // ContactModelDeserializer calls then read the shared contact fields
                            // and the group-only fields from the same reader. The next readInt
                            // starts wherever those calls stop, so their order must stay as it is.
                            val groupId = rs.readInt()
                            val groupInfo = GroupInfo(WMDataCenter.getLoginUserId(), groupId)
                            // 读取联系人字段
                            ContactModelDeserializer.readContact(rs, groupInfo)
                            // 读取群组特有的字段
                            ContactModelDeserializer.readContactGroup(rs, groupInfo)
                            groupList.add(groupInfo)
                        }
                    }
                }
                // This is skipped when an exception is caught above, so the result list holds this
                // instance only after a full read.
                result.add(this)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(this::class.java.name, e)
            } finally {
                rs.close()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }

        // The method returns false whether or not parsing succeeded.
        return false
    }
}
