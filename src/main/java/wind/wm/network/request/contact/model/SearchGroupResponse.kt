/*
 * Parses a group search reply into GroupInfo records tied to the logged-in user's ID. After the
 * status code and message, each entry is read field by field in a fixed order into setters, so the
 * setter order must match the server layout exactly. The object puts itself in result after
 * parsing. unSerializeBody returns false on every path without calling the base implementation.
 */
package wind.wm.network.request.contact.model

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.ByteStreamReader
import contactmodel.GroupInfo
import wind.wm.base.network.WMBaseResponse
import wind.wm.manager.WMDataCenter

class SearchGroupResponse : WMBaseResponse() {

    /**
     * Holds the groups found; this read-only reference is filled only when the status code is 0.
     */
    val groupList: MutableList<GroupInfo>? = ArrayList()
    get() {
        try {
            return field
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.SearchGroupResponse", th)
            return null
        }
    }

    /**
     * Receives this response once parsing ends without an exception.
     */
    var result: ArrayList<SearchGroupResponse>? = ArrayList()
    set(value) {
        try {
            field = value!!
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.SearchGroupResponse", th)
        }
    }
    get() {
        try {
            return field
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.SearchGroupResponse", th)
            return null
        }
    }

    override fun unSerializeBody(
        buf: ByteArray?,
        offset: Int,
        size: Int
    ): Boolean {
        try {
            // skip the 16-byte response header
            val stream = ByteStreamReader(
                buf,
                offset + 16,
                size - 16,
                false
            )
            try {
                setRetCode(stream.readShort())
                setRetMsg(stream.readString(stream.readShort().toInt()))
                if (getRetCode().toInt() == 0) {
                    val count = stream.readShort()
                    if (count > 0) {
                        for (i in 0 until count) {
                            // Kotlin evaluates arguments left to right, so the login user ID is
                            // fetched first and the readInt here consumes the entry's group ID.
                            val info = GroupInfo(
                                WMDataCenter.getLoginUserId(),
                                stream.readInt()
                            )
                            // Each entry holds a group ID int, name, owner ID int, member count
                            // short, notice, introduction, create and update time ints, group type
                            // byte, max member count int and extra info. Every text field is a
                            // short length followed by readString.
                            info.setGroupName(stream.readString(stream.readShort().toInt()))
                            info.setOwnerId(stream.readInt())
                            info.setMemberCount(stream.readShort())
                            info.setNotice(stream.readString(stream.readShort().toInt()))
                            info.setIntroduction(stream.readString(stream.readShort().toInt()))
                            info.setCreateTime(stream.readInt())
                            info.setUpdateTime(stream.readInt())
                            info.setGroupType( stream.readByte())
                            info.setMaxMemberCount(stream.readInt())
                            info.setExtraInfo(stream.readString(stream.readShort().toInt()))
                            // The GroupInfo is added only after all of its fields are read, so a
                            // failure mid-entry drops that entry but keeps earlier ones.
                            groupList?.add(info)
                        }
                    }
                }
                result?.add(this)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(
                    SearchGroupResponse::class.java.name,
                    e
                )
            } finally {
                stream.close()
            }
            return false
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.SearchGroupResponse", th)
            return false
        }
    }
}
