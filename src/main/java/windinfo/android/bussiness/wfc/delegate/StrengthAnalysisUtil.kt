/*
 * Subscribes to quotes for three index codes. On the first level 24 push of RealQuoteItem rows, it
 * scores each index on a technical and a capital scale, passes a JSON array of all three to the
 * caller's callback and unsubscribes. subscribe must run first, since it stores the callback that
 * buildStrengthResult calls. Scores live in companion fields shared through the singleton
 * instance, so an index absent from a push keeps its earlier score, which is zero at first.
 */
package windinfo.android.bussiness.wfc.delegate

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.selmetix.log.log1.Logger
import com.selmetix.speed.data.RealQuoteItem
import listener.DataListener
import listener.ErrorInfo
import util.ResourceUtils
import windinfo.android.brimelin.R
import subscription.QuoteSubscriber
import java.util.Vector
import kotlin.math.pow

class StrengthAnalysisUtil private constructor() : DataListener {

    /**
     * Scores each item whose WindCode matches an entry of indexCodes and skips the rest, yet emits
     * entries for all three indexes. A null or empty vector emits nothing; any exception is logged
     * and the callback is skipped.
     */
    private fun buildStrengthResult(realQuoteItems: Vector<RealQuoteItem>?) {
        try {
            if (realQuoteItems != null && !realQuoteItems.isEmpty()) {
                // These accumulators are reset for each item, so an indicator missing from one
                // item reads as zero for that item.
                var askmount = 0.0
                var padding = 0.0
                var mianemount = 0.0
                var twbm = 0.0
                val count = realQuoteItems.size
                var item: RealQuoteItem?
                for (ii in 0 until count) {
                    item = realQuoteItems[ii]
                    askmount = 0.0
                    padding = 0.0
                    mianemount = 0.0
                    twbm = 0.0
                    val indis = item!!.indicators
                    val len = indis.size
                    for (j in 0..<len) {
                        // indicators and value are parallel arrays; ids not listed are skipped,
                        // and a repeated id keeps its last value.
                        when (indis[j]) {
                            81 -> twbm = item.value[j]
                            217 -> padding = item.value[j]
                            218 -> askmount = item.value[j]
                            219 -> mianemount = item.value[j]
                        }
                    }
                    val code = item.WindCode
                    if (code == indexCodes[1]) {
                        // The score is padding's share of padding + askmount + mianemount, times
                        // 10; for example 6, 3 and 1 give 6 / 10 * 10 = 6.0. If all three are zero
                        // the score is 0.0 rather than a division by zero.
                        aShareTechnical = if (padding == 0.0 && askmount == 0.0 && mianemount == 0.0) {
                            0.0
                        } else padding / (padding + askmount + mianemount) * 10
                        // The capital score comes from twbm, indicator 81, through calcScore.
                        aShareCapital = calcScore(twbm)

                    } else if (code == indexCodes[0]) {
                        mainBoardTechnical = if (padding == 0.0 && askmount == 0.0 && mianemount == 0.0) {
                            0.0
                        } else padding / (padding + askmount + mianemount) * 10
                        mainBoardCapital = calcScore(twbm)

                    } else if (code == indexCodes[2]) {
                        innovationTechnical = if (padding == 0.0 && askmount == 0.0 && mianemount == 0.0) {
                            0.0
                        } else padding / (padding + askmount + mianemount) * 10
                        innovationCapital = calcScore(twbm)
                    }
                }

                val mainBoard = JSONObject()
                mainBoard["WindCode"] = indexCodes[0]
                mainBoard["technicalAspect"] = mainBoardTechnical
                mainBoard["capitalSide"] = mainBoardCapital
                // value averages the two scores, so 6.0 and 7.16 give 6.58.
                mainBoard["value"] = (mainBoardTechnical + mainBoardCapital) / 2.0
                mainBoard["name"] = indexNames[0]

                val aShare = JSONObject()
                aShare["WindCode"] = indexCodes[1]
                aShare["technicalAspect"] = aShareTechnical
                aShare["capitalSide"] = aShareCapital
                aShare["value"] = (aShareTechnical + aShareCapital) / 2.0
                aShare["name"] = indexNames[1]

                val innovation = JSONObject()
                innovation["WindCode"] = indexCodes[2]
                innovation["technicalAspect"] = innovationTechnical
                innovation["capitalSide"] = innovationCapital
                innovation["value"] = (innovationTechnical + innovationCapital) / 2.0
                innovation["name"] = indexNames[2]

                // Entries go out as A-share, main board, innovation, which is not the order of
                // indexCodes.
                val jsonArray = JSONArray()
                jsonArray.add(aShare)
                jsonArray.add(mainBoard)
                jsonArray.add(innovation)

                // If subscribe never set callBack, this access throws and the catch below swallows
                // it, so nothing is emitted.
                callBack(jsonArray.toJSONString())
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.StrengthAnalysisUtil",e)
        }
    }

    /**
     * Positive values give 4 + 10 * (value / 100)^0.25, zero gives 5, and negatives give 5 - 10 *
     * sqrt(|value| / 100). So 1 gives 7.16, 100 gives 14 and -1 gives 4. NaN matches no branch and
     * returns 0.0.
     */
    fun calcScore(value: Double): Double {
        var result = 0.0
        try {
            if (value > 0) {
                result = 4 + (value.div(100).pow(0.25)).times(10)
            } else if (value == 0.0) {
                result = 5.0
            } else if (value < 0) {
                result = 5 - ((value.div(100).pow(2)).pow(0.25)).times(10)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.StrengthAnalysisUtil",e)
        }

        return result
    }

    /**
     * Mirrors subscribe with the codes moved to the second argument; it is called right after a
     * result has been emitted.
     */
    private fun unsubscribe() {
        try {
            QuoteSubscriber.updateSubscription(null, indexCodes, indicatorIds, this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.StrengthAnalysisUtil",e)
        }
    }

    /**
     * Overwrites the shared callback, so only the latest caller receives results.
     */
    fun subscribe(callBack: (String) -> Unit) {
        try {
            StrengthAnalysisUtil.callBack = callBack
            QuoteSubscriber.updateSubscription(indexCodes, null, indicatorIds, this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.StrengthAnalysisUtil",e)
        }
    }

    companion object {

        private var aShareTechnical = 0.0
        private var aShareCapital = 0.0

        private var mainBoardTechnical = 0.0
        private var mainBoardCapital = 0.0

        private var innovationTechnical = 0.0
        private var innovationCapital = 0.0


        /**
         * Positions are fixed: buildStrengthResult treats 0 as the main board, 1 as A-share and 2
         * as innovation, matching indexNames.
         */
        private val indexCodes = arrayOf("881033.WI" //主板
                , "881001.WI" //A股
                , "881034.WI")

        /**
         * Resolved once, when the companion object is initialized.
         */
        private val indexNames = arrayOf(ResourceUtils.getString(R.string.wind_main_board),
                                                                                                                                ResourceUtils.getString(R.string.wind_a_share_index),
                                                                                                                                ResourceUtils.getString(R.string.wind_innovation_index))


        private val indicatorIds = intArrayOf(81, 217, 218, 219)


        val instance: StrengthAnalysisUtil = StrengthAnalysisUtil()

        private lateinit var callBack: (String) -> Unit
    }

    /**
     * Plain pushes are ignored; only onMaskDataReceived produces results.
     */
    override fun onSubDataRecived(items: Any) {

    }

    override fun onMaskDataReceived(requestID: Int,  messag: Any?, level: Int): Boolean {
        try {
             // Anything other than a non-empty level 24 Vector starting with a RealQuoteItem
             // returns false and leaves the subscription open.
             if (messag != null && level == 24) {
                if (messag is Vector<*>) {
                    if (messag.isEmpty()) return false
                    else if (messag.elementAt(0) !is RealQuoteItem) return false
                    buildStrengthResult(messag as Vector<RealQuoteItem>)
                    unsubscribe()
                    return true
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.StrengthAnalysisUtil",e)
        }
        return false
    }

    /**
     * Errors are ignored, and no callback fires.
     */
    override fun onErrorReceived(modle: ErrorInfo, level: Int) {

    }

}
