/*
 * Decodes a list of selection ranges. After skipping 16 bytes and reading the status fields, a
 * status of 0 leads to a short count of range records. Each record becomes one SelectionRange,
 * kept in stream order, and any other status leaves the list empty. The instance adds itself to
 * its result list after a read with no exception, and the method returns false on every path.
 */
package wind.wm.network.request.contact.model

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.ByteStreamReader
import herotype.SelectionRange
import wind.wm.base.network.WMBaseResponse

class HeroTypeResponse : WMBaseResponse() {

    /**
     * @Description: 集合
     */
    private val list : MutableList<SelectionRange> = arrayListOf()

    private var result: ArrayList<HeroTypeResponse> = arrayListOf()

    fun getList(): List<SelectionRange>? {
        return try {
            list
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            null
        }
    }

    fun getResult(): ArrayList<HeroTypeResponse>? {
        return try {
            result
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            null
        }
    }

    fun setResult(result: ArrayList<HeroTypeResponse>) {
        try {
            this.result = result
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    override fun unSerializeBody(buf: ByteArray?, offset: Int, size: Int): Boolean {
        try {
            val rs = ByteStreamReader(buf, offset + 16, size - 16, /* bigEndian = */ false)
            try {
                retCode = rs.readShort() //返回状态码
                retMsg = rs.readString(rs.readShort().toInt()) //返回状态描述
                if (retCode.toInt() == 0) {
                    val num = rs.readShort() //num个列表项
                    if (num > 0) {
                        for (i in 0 until num) {
                            // Each record holds an int range id, an int range type id, and a
                            // one-byte range type. Three strings follow, each preceded by a short
                            // length, in the order name, picture path, avatar. Changing this read
                            // order would shift every later field and every later record.
                            val rangeId = rs.readInt()
                            val rangeTypeId = rs.readInt()
                            val rangeType = rs.readByte()
                            val rangeName = rs.readString(rs.readShort().toInt())
                            val picPath = rs.readString(rs.readShort().toInt())
                            val avatar = rs.readString(rs.readShort().toInt())
                            list.add(SelectionRange(rangeId, rangeTypeId, rangeType, rangeName, picPath, avatar))
                        }
                    }
                }
                // This is not reached if a read above throws, so the list may hold some ranges
                // while the result list stays empty.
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
