/*
 * Decodes a friend-category reply into friend groups with their member ids, followed by a block of
 * contact records. After skipping 16 bytes and reading the status fields, the group and contact
 * data are read only when the status code is 0. On any other status, groupList stays empty and
 * list stays null. The instance adds itself to its result list once the body is read without an
 * exception, and false is returned on every path.
 */
package wind.wm.network.request.contact.model

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.PacketStreamException
import contact.UserInfo
import contact.deserialize.ContactModelDeserializer
import java.io.IOException
import wind.wm.base.network.WMBaseResponse

class FriendCategoryQueryResponse : WMBaseResponse() {
    /**
     * This stays null until a parse with status 0 assigns the value returned by
     * ContactModelDeserializer.readItems.
     */
    private var list: List<UserInfo?>? = null

    private var groupList: MutableList<FriendGroupModel?> = arrayListOf()

    private var result: ArrayList<FriendCategoryQueryResponse> = arrayListOf()

    fun getGroupList(): List<FriendGroupModel?>? {
        return try {
            groupList
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            null
        }
    }

    fun getList(): List<UserInfo?>? {
        return try {
            list
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            null
        }
    }

    fun getResult(): ArrayList<FriendCategoryQueryResponse>? {
        return try {
            result
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            null
        }
    }

    fun setGroupList(groupList: MutableList<FriendGroupModel?>) {
        try {
            this.groupList = groupList
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    fun setList(list: List<UserInfo?>?) {
        try {
            this.list = list
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    fun setResult(result: ArrayList<FriendCategoryQueryResponse>) {
        try {
            this.result = result
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    override fun unSerializeBody(buf: ByteArray?, offset: Int, size: Int): Boolean {
        try {
            val rs = ByteStreamReader(buf, offset + 16, size - 16, false)
            return try {
                retCode = rs.readShort() //返回状态码
                retMsg = rs.readString(rs.readShort().toInt()) //返回状态描述
                if (retCode.toInt() == 0) {
                    val groupSize = rs.readShort()
                    if (groupSize > 0) {
                        // Each group record holds a byte id, a length-prefixed name, a short
                        // member count, and then that many int member ids. The ids are added to
                        // the model's own list, so a count of 2 reads two ints.
                        for (i in 0 until groupSize) {
                            val groupId: Byte = rs.readByte()
                            val groupName = rs.readString(rs.readShort().toInt())
                            val friendGroupModel = FriendGroupModel(groupId, groupName)
                            val memberCount = rs.readShort()
                            if (memberCount > 0 && memberCount > 0) {
                                for (j in 0 until memberCount) {
                                    friendGroupModel.getList().add(rs.readInt())
                                }
                            }
                            groupList.add(friendGroupModel)
                        }
                    }
                    // The contact block starts with an int byte length, and the bytes are then
                    // copied out one at a time. Both the copied bytes and the reader are passed
                    // on, so readItems continues from the position just after those bytes.
                    val rcByte = ByteArray(rs.readInt())
                    for (i in rcByte.indices) {
                        rcByte[i] = rs.readByte()
                    }
                    list = ContactModelDeserializer.readItems(rs, rcByte)
                }
                // This is skipped when any read above throws, so the result list only gains this
                // instance after a complete read.
                result.add(this)
                false
            } catch (e: IOException) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(this::class.java.name, e)
                false
            } catch (e: PacketStreamException) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(this::class.java.name, e)
                false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            } finally {
                rs.close()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            return false
        }
    }
}
