/*
 * Decodes an ordered list of type models in two passes over the stream. The first pass reads a
 * short count of int type ids, each of which becomes a HeroTypeModel. The second pass reads a
 * short count of names and assigns them to those models by position. Both passes run only when the
 * status code is 0. A parse without exceptions adds the instance to its result list, and false is
 * always returned.
 */
package wind.wm.network.request.contact.model

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.ByteStreamReader
import app.contact.request.HeroTypeModel
import wind.wm.base.network.WMBaseResponse

class HeroTypeListResponse : WMBaseResponse() {

    /**
     * @Description: 有序类型集合
     */
    private val list : MutableList<HeroTypeModel> = arrayListOf()

    private var result: ArrayList<HeroTypeListResponse> = arrayListOf()

    fun getList(): List<HeroTypeModel>? {
        return try {
            list
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            null
        }
    }

    fun getResult(): ArrayList<HeroTypeListResponse>? {
        return try {
            result
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            null
        }
    }

    fun setResult(result: ArrayList<HeroTypeListResponse>) {
        try {
            this.result = result
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    override fun unSerializeBody(buf: ByteArray?, offset: Int, size: Int): Boolean {
        try {
            val rs = ByteStreamReader(
                /* buffer = */ buf,
                /* start = */ offset + 16,
                /* size = */ size - 16,
                /* bigEndian = */ false
            )
            try {
                retCode = rs.readShort() //返回状态码
                retMsg = rs.readString(rs.readShort().toInt()) //返回状态描述
                if (retCode.toInt() == 0) {
                    val total = rs.readShort() //类型总数
                    if (total > 0) {
                        for (i in 0 until total) {
                            // Models are added in stream order, and that order is what links each
                            // one to its name in the next loop.
                            val heroTypeModel = HeroTypeModel(rs.readInt())
                            list.add(heroTypeModel)
                        }
                    }

                    // Name i goes to model i. In a safe-call assignment, Kotlin skips the right
                    // side when getOrNull returns null, so names beyond the model count are never
                    // read from the stream. For example, total 2 with nameCount 3 reads only two
                    // names. With nameCount 1, the second model gets no name from this loop.
                    val nameCount = rs.readShort() //类型名称总数
                    if (nameCount > 0) {
                        for (i in 0 until nameCount) {
                            list.getOrNull(i)?.typeName = rs.readString(rs.readShort().toInt())
                        }
                    }
                }
                // This is skipped if any read above throws, so the list can be partly filled while
                // the result list stays empty.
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
