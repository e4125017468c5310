/*
 * Subscribes to one index code and, for each push, reads three indicators and a comma-separated
 * distribution string from the first RealQuoteItem. It grades upValue's share of the total into a
 * resource label and hands a JSON object to the caller's callback. onSubDataRecived forwards every
 * push to onMaskDataReceived, which calls analyzeQuotes and unsubscribes only once a push for the
 * target code carries a non-empty distribution. The three indicator values live in fields of the
 * singleton instance and are never reset, so an indicator absent from a later push keeps its
 * earlier value.
 */
package windinfo.android.bussiness.wfc.delegate

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.selmetix.log.log1.Logger
import com.selmetix.speed.data.RealQuoteItem
import listener.DataListener
import listener.ErrorInfo
import util.ResourceUtils
import windinfo.android.brimelin.R
import subscription.QuoteSubscriber
import java.util.Vector

class UpDownDistributionUtil private constructor() : DataListener {

    private var upValue = 0.0
    private var downValue = 0.0
    private var flatValue = 0.0

    private var totalValue = 0.0

    private fun analyzeQuotes(realQuoteItems: Vector<RealQuoteItem>?) {
        try {
            if (realQuoteItems != null && !realQuoteItems.isEmpty()) {
                // Only the first element is read; if its code differs, this returns before any
                // field changes.
                var item = realQuoteItems[0]
                if (targetCodes[0] != item!!.WindCode) return

                val indis = item.indicators
                val len = indis.size
                for (j in 0..<len) {
                    when (indis[j]) {
                        217 -> upValue=item.value[j]
                        218 -> downValue=item.value[j]
                        219 -> flatValue=item.value[j]
                        else -> {}
                    }
                }
                // The indicator fields are already updated when this returns, so a push without a
                // distribution still feeds the next push's result.
                if (TextUtils.isEmpty(item.upDownDistribution)) return
                val ns = realQuoteItems.elementAt(0).upDownDistribution
                // Splitting keeps inner empty pieces but drops trailing ones, so "3,,5," gives
                // ["3", "", "5"].
                val codeStrs = ns.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // totalValue must be set before evaluateEarningPower runs; flatValue counts in it
                // even though the JSON leaves it out.
                totalValue = upValue + downValue + flatValue
                val jsonObject = JSONObject()
                jsonObject["data"] = codeStrs
                jsonObject["upValue"] = upValue
                jsonObject["downValue"] = downValue
                jsonObject["earningPower"] = evaluateEarningPower()

                callBack(jsonObject.toJSONString())
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.UpDownDistributionUtil",e)
        }
    }

    /**
     * Grades upValue / totalValue * 10 in steps of one: 6 and above gives excellentLabel, then
     * goodLabel, preferenceLabel, weakLabel and badLabel, and below 2 or a zero total gives
     * rangeLabel. For example up 1200, down 600 and flat 200 give 1200 / 2000 * 10 = 6.0, which is
     * excellentLabel. Returns null only when an exception is caught.
     */
    private fun evaluateEarningPower(): String? {
        try {
            var evaluateStr = excellentLabel
            if (totalValue == 0.0) {
                evaluateStr = rangeLabel
            } else {
                val result = upValue.div(totalValue).times(10)
                if (result >= 6) {
                    evaluateStr = excellentLabel
                } else if (result >= 5) {
                    evaluateStr = goodLabel
                } else if (result >= 4) {
                    evaluateStr = preferenceLabel
                } else if (result >= 3) {
                    evaluateStr = weakLabel

                } else if (result >= 2) {
                    evaluateStr = badLabel

                } else if (result < 2) {
                    evaluateStr = rangeLabel
                }
            }
            return evaluateStr
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.UpDownDistributionUtil",e)
        }
        return null
    }

    private fun unsubscribe() {
        try {
            QuoteSubscriber.updateSubscription(null, targetCodes, indicatorIds, this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.UpDownDistributionUtil",e)
        }
    }

    /**
     * Replaces any earlier callback, because callBack is shared by all callers.
     */
    fun subscribe(callBack: (String) -> Unit) {
        try {
            UpDownDistributionUtil.callBack = callBack
            QuoteSubscriber.updateSubscription(targetCodes, null, indicatorIds, this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.UpDownDistributionUtil",e)
        }
    }

    companion object {

        /**
         * Labels are resolved once, when the companion object is initialized.
         */
        private val excellentLabel = ResourceUtils.getString(R.string.excellent)
        private val goodLabel = ResourceUtils.getString(R.string.good)
        private val preferenceLabel = ResourceUtils.getString(R.string.preference)
        private val weakLabel = ResourceUtils.getString(R.string.weak)
        private val badLabel = ResourceUtils.getString(R.string.bad)
        private val rangeLabel = ResourceUtils.getString(R.string.range)


        private val indicatorIds = intArrayOf(217,
                                                                                                                                218,
                                                                                                                                219,
                                                                                                                                916)

        private val targetCodes = arrayOf("881001.WI")


        private lateinit var callBack: (String) -> Unit

        val instance: UpDownDistributionUtil = UpDownDistributionUtil()

    }

    /**
     * Passes request id 0 and level 24 so that plain pushes go through the same checks as mask
     * data.
     */
    override fun onSubDataRecived(items: Any) {
        // Later pushes are read as the first one until one brings the distribution.
        onMaskDataReceived(0, items, 24)
    }

    /**
     * Handles level 24 pushes and unsubscribes once one has been delivered. Returning true marks the message as consumed.
     */
    override fun onMaskDataReceived(requestID: Int, messag: Any?, level: Int): Boolean {
        try {
             if (messag != null && level == 24) {
                if (messag is Vector<*>) {
                    if (messag.isEmpty()) return false
                    else if (messag.elementAt(0) !is RealQuoteItem) return false
                    analyzeQuotes(messag as Vector<RealQuoteItem>)
                    val first = messag.elementAt(0) as RealQuoteItem
                    // This repeats analyzeQuotes' early returns, and returning false keeps the
                    // subscription open until a push for targetCodes[0] brings a distribution.
                    if (targetCodes[0] != first.WindCode || TextUtils.isEmpty(first.upDownDistribution)) return false
                    unsubscribe()
                    return true
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.UpDownDistributionUtil",e)
        }
        return false
    }

    /**
     * Errors are ignored, which leaves the subscription and the callback as they are.
     */
    override fun onErrorReceived(modle: ErrorInfo, level: Int) {

    }
}
