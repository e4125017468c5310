/*
 * Fetches two industry rank lists and hands them to a callback as one JSON string.
 * requestTopBottom starts the first rank request, and its result is written under top10ModelList.
 * Only then is the second request made; its result goes under bottom10ModelList before the whole
 * object is serialized. Both steps share one JSONObject through a Ref holder, so the callback
 * fires once after both lists are in, or not at all if either step throws.
 */
package windinfo.android.bussiness.wfc.delegate

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.selmetix.log.log1.Logger
import sector.RequestInfo
import kotlin.jvm.internal.Ref
import wind.android.market.model.sectortop.SectorInfo

object IndustryUpDownUtil {
    /**
     * Built on first use. If the constructor throws, the failure is logged and manager stays null,
     * so every later request is skipped by the safe calls and no callback runs.
     */
    val manager by lazy {
        try {
         RequestInfo()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.IndustryUpDownUtil\$manager\$2", e)
            null
        }
    }

    var callBack: ((String)->Unit)? =null



    fun requestTopBottom(callBack: (String)->Unit){
        try {
            this.callBack = callBack
            val requestJson = JSONObject()
// The holder carries the same JSONObject into both response handlers, and each handler casts it
// back to a map to add its list.
val resultHolder = Ref.ObjectRef<Any>()
resultHolder.element = requestJson
manager?.requestRankList({
    processTopList(resultHolder,callBack,it)
            }, RequestInfo.INDUSTRY_TYPE, 1, 10)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.IndustryUpDownUtil", e)
        }
    }

    private fun processTopList(
        resultHolder: Ref.ObjectRef<Any>,
        function: (String) -> Unit,
        sectorList: List<SectorInfo>
    ) {
        try {
            val multiJsonArray = JSONArray()
            sectorList.forEachIndexed { index, sectorInfo ->
                val chartsModel = JSONObject()
                // Each sector becomes one object with the keys changeValue, windCode and shorName,
                // kept in the order the rank list arrived.
                chartsModel["changeValue"] = sectorInfo.changeRange
                chartsModel["windCode"] = sectorInfo.windCode
                chartsModel["shorName"] = sectorInfo.stockName
                multiJsonArray.add(chartsModel)
            }

            (resultHolder.element as MutableMap<String, Any?>) ["top10ModelList"] = multiJsonArray
            // The second request is issued only from inside the first response, so the two keys
            // are always filled in this order.
            manager?.requestRankList({
                processBottomList(resultHolder,function,it)
            }, RequestInfo.INDUSTRY_TYPE, 2, 10)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.IndustryUpDownUtil", e)
        }
    }

    private fun processBottomList(
        resultHolder: Ref.ObjectRef<Any>,
        function: (String) -> Unit,
        sectorList: List<SectorInfo>
    ) {
      try {
          val multiJsonArray = JSONArray()
          sectorList.forEachIndexed { index, sectorInfo ->
              val chartsModel = JSONObject()
              chartsModel["changeValue"] = sectorInfo.changeRange
              chartsModel["windCode"] = sectorInfo.windCode
              chartsModel["shorName"] = sectorInfo.stockName
              multiJsonArray.add(chartsModel)
          }
          (resultHolder.element as MutableMap<String, Any?>)["bottom10ModelList"] = multiJsonArray
          (resultHolder.element as JSONObject).toJSONString()?.let(function)
      } catch (e: Throwable) {
          Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.IndustryUpDownUtil", e)

      }
    }

}
