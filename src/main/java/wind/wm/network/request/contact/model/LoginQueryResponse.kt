/*
 * Decodes a login query reply into the groups and friends of the logged-in user, plus an int
 * user-info version. When the status code is 0, unSerializeBody reads the version first. It then
 * calls analysisGroup and analysisUser, which read their sections from the same reader in that
 * fixed order. Both helpers append to the current lists, so calling them again adds entries
 * instead of replacing them. A parse that ends without an exception adds the instance to its
 * result list.
 */
package wind.wm.network.request.contact.model

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.ByteStreamReader
import conversation.ChatInfo2
import conversation.ConversationInfo
import wind.wm.base.network.WMBaseResponse
import wind.wm.manager.WMDataCenter

class LoginQueryResponse : WMBaseResponse() {

    private val groupList : MutableList<ConversationInfo> = arrayListOf()

    private var userList : MutableList<ChatInfo2> = arrayListOf()

    private var userInfoVersion : Int = 0

    private var result: ArrayList<LoginQueryResponse> = arrayListOf()

    /**
     * This reads a short count, then an int id and a byte group type for each group. Each
     * ConversationInfo is built with the logged-in user id, and a count of zero or less reads
     * nothing more.
     */
    fun analysisGroup(stream: ByteStreamReader) {
        val groupCount = stream.readShort()
        if (groupCount > 0 && groupCount > 0) {
            for (i in 0 until groupCount) {
                val groupId = stream.readInt()
                val groupInfo = ConversationInfo(WMDataCenter.getLoginUserId(), groupId)
                groupInfo.groupType = stream.readByte()
                groupList.add(groupInfo)
            }
        }
    }

    /**
     * This reads a short count, then exactly one int id per friend, with no other fields. Each
     * ChatInfo2 pairs the logged-in user id with that id.
     */
    fun analysisUser(stream: ByteStreamReader) {
        val userCount = stream.readShort()
        if (userCount > 0 && userCount > 0) {
            for (i in 0 until userCount) {
                val userId = stream.readInt()
                val userInfo = ChatInfo2(WMDataCenter.getLoginUserId(), userId)
                userList.add(userInfo)
            }
        }
    }

    /**
     * This returns the list object itself, so changes made by the caller show up in this response.
     */
    fun getGroupList(): MutableList<ConversationInfo>? {
        return try {
            groupList
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            null
        }
    }

    fun getResult(): ArrayList<LoginQueryResponse>? {
        return try {
            result
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            null
        }
    }

    fun getUserInfoVersion(): Int {
        return try {
            userInfoVersion
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            0
        }
    }

    fun getUserList(): MutableList<ChatInfo2>? {
        return try {
            userList
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            null
        }
    }

    fun setResult(result: ArrayList<LoginQueryResponse>) {
        try {
            this.result = result
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    fun setUserInfoVersion(userInfoVersion: Int) {
        try {
            this.userInfoVersion = userInfoVersion
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    /**
     * This replaces the list that analysisUser appends to. A list set before parsing therefore
     * receives the parsed friends.
     */
    fun setUserList(userList: MutableList<ChatInfo2>) {
        try {
            this.userList = userList
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    /**
     * Unlike the other responses, buf is declared non-null here. As elsewhere, reading starts 16
     * bytes into the range.
     */
    override fun unSerializeBody(buf: ByteArray, offset: Int, size: Int): Boolean {
        try {
            val rs = ByteStreamReader(
                /* buffer = */ buf,
                /* start =  */ offset + 16,
                /* size =   */ size - 16,
                /* bigEndian = */ false
            )
            try {
                retCode = rs.readShort() //返回状态码
                retMsg = rs.readString(rs.readShort().toInt()) //返回状态描述
                // If the status is not 0, the version keeps its previous value, which is 0 unless
                // setUserInfoVersion was called, and both lists are left unchanged.
                if (retCode.toInt() == 0) {
                    //---返回用户所属群列表----start-----
                    userInfoVersion = rs.readInt()
                    analysisGroup(rs)
                    //---返回用户所属群列表----end-----

                    //---返回用户好友列表----start-----
                    analysisUser(rs)
                    //---返回用户好友列表----end-----
                }
                // This is reached only after every read above succeeded, and the method returns
                // false whether or not it was reached.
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

        return false
    }


}
