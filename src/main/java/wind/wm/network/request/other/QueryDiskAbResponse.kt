/*
 * Decodes an A/B switch reply: the body after a 16-byte header is read as a length-prefixed
 * string, parsed as JSON, and each entry of data.abitems sets one of four boolean flags by its
 * name. On success the response appends itself to result, and the stream reader is closed on every
 * path.
 */
package wind.wm.network.request.other

import base.data.IData
import com.alibaba.fastjson.JSON
import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.PacketStreamException
import wind.wm.base.network.WMBaseResponse
import wind.wm.util.LogUtil
import java.io.IOException

class QueryDiskAbResponse : WMBaseResponse() {
    /* 0是关，1是开 */
    var cloudDiskEnable = false
    var sendV1_3Eenable = false
    var smartServiceEnable = false
    var cosmosPushEnable = false
    var result = ArrayList<QueryDiskAbResponse>()

    override fun unSerializeBody(buf: ByteArray?, offset: Int, size: Int): Boolean {
        // skip the 16-byte packet header
        val msg: ByteStreamReader =
            ByteStreamReader(buf, offset + 16, size - 16, false)
        try {
            val body = msg.readString(msg.readLength())
            LogUtil.log("wm_login_manager", "QueryDiskAb>>${body}")
            val abResponse = JSON.parseObject(body)
            val data = abResponse?.getJSONObject("data")
            val abItems = data?.getJSONArray("abitems")
            // A missing data object or abitems array leaves every flag at its default of false.
            if (abItems != null) {
                val dataList = JSON.parseArray(abItems.toJSONString(), AbItem::class.java)
                dataList.forEach {
                    // Unknown names are ignored, a repeated name keeps its last entry's value, and
                    // any abTest other than 1 counts as off, so 2 gives false.
                    when (it.abitem) {
                        "ENABLE_CLOUD_DISK" -> cloudDiskEnable = it.abTest == 1
                        "ENABLE_SEND_V1.3_MSG" -> sendV1_3Eenable = it.abTest == 1
                        "ENABLE_SMART_SERVICE" -> smartServiceEnable = it.abTest == 1
                        "ENABLE_COSMOS_PUSH" -> cosmosPushEnable = it.abTest == 1
                    }
                }
            }
            result.add(this)
        } catch (e: IOException) {
            e.printStackTrace()
            Logger.getInstance().saveThrowableLog(QueryDiskAbResponse::class.java.name, e)
        } catch (e: PacketStreamException) {
            e.printStackTrace()
            Logger.getInstance().saveThrowableLog(QueryDiskAbResponse::class.java.name, e)
        }catch (e : Exception){
            e.printStackTrace()
        }
         finally {
            msg.close()
        }
        return false
    }

    /**
     * Property names match the JSON keys abitem, retCode and abTest.
     */
    data class AbItem( val abitem: String, val retCode: Int, val abTest: Int) : IData
}
