/*
 * Parses an avatar query reply into two lists of avatar models, one for users and one for groups.
 * The status code is not checked, so both count-prefixed runs of records are always read after the
 * status fields. The records come from one shared reader, so they must be read strictly in order.
 * After a full parse the response adds itself to its own result list.
 */
package wind.wm.network.request.contact.model

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.ByteStreamReader
import contact.AvatarModel
import wind.wm.base.network.WMBaseResponse

class AvatarQueryResponse : WMBaseResponse() {

    private val userAvatarList : MutableList<AvatarModel?> = arrayListOf()

    private val groupAvatarList : MutableList<AvatarModel?> = arrayListOf()

    /**
     * Reads one record: an int option, then an int byte length, then that many single bytes. A
     * length of zero or less gives an empty array, so a length of -3 yields a model with no data
     * and consumes no bytes. If a read throws, the error is logged and null is returned, and the
     * caller adds that null to its list.
     */
    private fun createAvatarModel(rs : ByteStreamReader): AvatarModel? {
        var model : AvatarModel? = null
        try {
            val avatarOption = rs.readInt()
            val avatarLength = rs.readInt()
            val data = ByteArray(if (avatarLength > 0) avatarLength else 0)
            if (avatarLength > 0) {
                for (i : Int in 0 until avatarLength) {
                    data[i] = rs.readByte()
                }
            }
            model = AvatarModel(avatarOption, data)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }

        return model
    }

    /**
     * unSerializeBody appends this instance here after a full parse. A list passed to setResult
     * first receives the instance instead.
     */
    private var result: ArrayList<AvatarQueryResponse> = arrayListOf()

    fun getGroupAvatarList(): List<AvatarModel?>? {
        return try {
            groupAvatarList
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            null
        }
    }

    fun getResult(): ArrayList<AvatarQueryResponse>? {
        return try {
            result
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            null
        }
    }

    fun getUserAvatarList(): List<AvatarModel?>? {
        return try {
            userAvatarList
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            null
        }
    }

    fun setResult(result: ArrayList<AvatarQueryResponse>) {
        try {
            this.result = result
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    override fun unSerializeBody(buf: ByteArray?, offset: Int, size: Int): Boolean {
        try {
            // The reader starts 16 bytes into the given range, and its size shrinks by the same 16
            // bytes.
            val rs = ByteStreamReader(buf, offset + 16, size - 16, false)
            try {
                retCode = rs.readShort() //返回状态码
                retMsg = rs.readString(rs.readShort().toInt()) //返回状态描述
                // A count of zero or less reads nothing for that list and moves on to the next
                // count.
                val userAvatarCount = rs.readShort()
                if (userAvatarCount > 0) {
                    for (i : Int in 0 until userAvatarCount) {
                        val avatarModel = createAvatarModel(rs)
                        userAvatarList.add(avatarModel)
                    }
                }
                val groupAvatarCount = rs.readShort()
                if (groupAvatarCount > 0) {
                    for (i : Int in 0 until groupAvatarCount) {
                        val avatarModel = createAvatarModel(rs)
                        groupAvatarList.add(avatarModel)
                    }
                }
                // This line is reached only when every read above succeeded. If any read throws,
                // the catch runs and the instance is not added.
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
        // The method returns false on every path. Callers learn the outcome from retCode, the
        // lists and the result list.
        return false
    }
}
