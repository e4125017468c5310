/*
 * Loads intraday trend series for three codes, turns the first code's series into x/y JSON points
 * for a callback, and appends live pushed quotes to a weakly held chart. requestWindCodes stores
 * the codes and the callback, throttles repeats, and sends one trend request per code to receiver.
 * onMaskDataReceived turns each response into chart data for that code's slot, queues
 * publishResult and subscribes to pushes. publishResult then hands slot 0 to the callback and
 * unsubscribes. Minutes after 13:00 are shifted down so the x axis has no midday gap, and
 * formatXValue undoes that shift for labels.
 */
package windinfo.android.bussiness.wfc.delegate

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.selmetix.log.log1.Logger
import com.selmetix.speed.TcpRequestEvent
import com.selmetix.speed.api.QuoteManager
import com.selmetix.speed.data.NewTrendData
import com.selmetix.speed.data.RealQuoteItem
import listener.DataListener
import listener.ErrorInfo
import app.config.ListUtils
import util.ResourceUtils
import thread.AsyncRunner
import format.NumberFormatter
import time.TimeFormatUtil
import quote.QuoteSubscriber
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Vector
import ui.chart.charts.DynamicTrendChart
import ui.chart.config.DotLineConfig
import ui.chart.data.origin.ChartDataItem
import ui.chart.data.origin.DynamicChartData
import ui.chart.data.origin.DynamicTrendOriginData
import ui.chart.data.origin.TrendOriginData
import ui.chart.renderer.DynamicPolyLineRenderer
import ui.chart.utils.ColorArray
import ui.chart.utils.Palette
import windinfo.android.brimelin.R

class ShszSpeedDataManager {
    /**
     * Selects the labels, the midday shift (90 or 60 minutes) and the last x minute (810 or 900).
     * Only this class can change it.
     */
    var marketType: Int = 0// 沪深0 港股1
        private set
    /**
     * Expected to hold exactly three codes; their positions are the slots 0, 1 and 2 used by both
     * data arrays and by the chart lines.
     */
    private var windCodes: Array<String>? = null//windCodes
    /**
     * Holds the set that was active before the latest requestWindCodes call, and is passed to the
     * subscription update as the codes to replace.
     */
    private var previousWindCodes: Array<String>? = null//windCodes
    private var chartRef: WeakReference<DynamicTrendChart>? = null
    private var lastRequestTime: Long = 0//上一次请求时间毫秒
    /**
     * Set only by requestWindCodes, so a publish that runs before that call throws, and
     * publishResult's catch swallows the error.
     */
    private lateinit var callBack: (String) -> Unit
    /**
     * Indicator ids for the push subscription; onSubDataRecived reads id 3 as the value and id 2
     * as the time.
     */
    private val indicatorIds = intArrayOf(2, 3, 1)//指标
    private val TAG = "SHSZSpeedDataManager"
    /**
     * Both arrays are indexed by code slot and keep the latest trend response and its built chart
     * data.
     */
    private val trendDataArray = arrayOfNulls<NewTrendData>(3)
    private val chartDataArray = arrayOfNulls<DynamicChartData>(3)

    /**
     * 动态注册行情推送数据接收监听器
     */
    private val receiver: DataListener = object : DataListener {
        override fun onErrorReceived(model: ErrorInfo, type: Int) {}

        /**
         * 处理静态行情数据
         */
        override fun onMaskDataReceived(requestID: Int, data: Any?, type: Int): Boolean {
            try {
                if (data == null || data !is NewTrendData) return false

                // Each branch stores the response in its slot, builds chart data with
                // market-dependent labels and a palette color index (3, 4 or 1), and queues a
                // publish.
                if (data.windCode == windCodes?.get(0)) {//北向资金 或 南向资金
                    trendDataArray[0] = data
                    chartDataArray[0] = trendDataArray[0]?.let {
                        buildDynamicChartData(
                            it,
                            if (marketType == 0) ResourceUtils.getString(R.string.nm_north_net_buy) else ResourceUtils.getString(
                                R.string.nm_south_net_buy
                            ),
                            if (marketType == 0) ResourceUtils.getString(R.string.north_total) else ResourceUtils.getString(R.string.south_total),
                            3
                        )
                    }
                    // publishResult reads only slot 0, so publishes queued before slot 0 is filled
                    // return without calling back.
                    AsyncRunner.getInstance().post({
                        publishResult()
                    })
                } else if (data.windCode == windCodes?.get(1)) {//沪股通 港股通(沪市)
                    trendDataArray[1] = data
                    chartDataArray[1] = trendDataArray[1]?.let {
                        buildDynamicChartData(
                            it,
                            if (marketType == 0) ResourceUtils.getString(R.string.nm_h_stock_tong) else ResourceUtils.getString(
                                R.string.nm_ggt_h
                            ),
                            if (marketType == 0) ResourceUtils.getString(R.string.nm_h_stock_tong) else ResourceUtils.getString(
                                R.string.nm_ggt_h
                            ),
                            4
                        )
                    }
                    AsyncRunner.getInstance().post({
                        publishResult()
                    })
                } else if (data.windCode == windCodes?.get(2)) {//"深股通 港股通(深市)"
                    trendDataArray[2] = data
                    chartDataArray[2] = trendDataArray[2]?.let {
                        buildDynamicChartData(
                            it,
                            if (marketType == 0) ResourceUtils.getString(R.string.nm_s_stock_tong) else ResourceUtils.getString(
                                R.string.nm_ggt_s
                            ),
                            if (marketType == 0) ResourceUtils.getString(R.string.nm_s_stock_tong) else ResourceUtils.getString(
                                R.string.nm_ggt_s
                            ),
                            1
                        )
                    }
                    AsyncRunner.getInstance().post({
                        publishResult()
                    })
                }

                // Runs for every NewTrendData, including one whose code matches no slot, and
                // returns true for it.
                subscribe()
                return true
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.SHSZSpeedDataUtil\$receiver\$1", e)
            }
            return false
        }

        /**
         * 处理动态行情数据
         */
        override fun onSubDataRecived(data: Any?) {
            try {
                // Only the first item of a pushed vector is used.
                if (data !is Vector<*> || data.isEmpty()) return

                val item = data[0]
                if (item !is RealQuoteItem) return

                //判断是否是所需的指数
                if (windCodes != null && !windCodes!!.contains(item.WindCode)) return

                val indicator = item.indicators
                val value = item.value

                var currentValue = 0.0
                var tradeTime = 0

                // indicators and value are parallel arrays; if either is missing or their sizes
                // differ, the point is plotted at minute 0 with value 0.0.
                if (value != null && indicator != null && value.size == indicator.size) {
                    for (i in value.indices) {
                        when (indicator[i]) {
                            3 ->
                                currentValue = value[i] / 1_0000

                            2 ->//时间 14:30转成870（即14*60+30）
                                tradeTime = TimeFormatUtil.toMinutes(value[i].toInt())
                        }
                    }
                }

                // Example: 14:30 arrives as 870, which is past 780, so it becomes 780 for market 0
                // or 810 for market 1. Before 13:00, minutes past 690 (market 0) or 720 (market 1)
                // are dropped.
                if (tradeTime > 13 * 60) {
                    val tradeTimeM = if (marketType == 0) 90 else 60
                    tradeTime -= tradeTimeM
                } else {
                    val tradeTimeM = if (marketType == 0) 690 else 720
                    if (tradeTime > tradeTimeM) return
                }
                val xStr = tradeTime.toString()

                val dataItem = ChartDataItem()
                dataItem.setXRawItem(xStr)
                dataItem.setXValueItem(tradeTime)
                dataItem.setYValueItem(currentValue)

                // The else branch is reached only when windCodes is null, because codes outside
                // windCodes were already rejected above.
                val dotIndex = when {
                    item.WindCode == windCodes?.get(0) -> 0
                    item.WindCode == windCodes?.get(1) -> 1
                    item.WindCode == windCodes?.get(2) -> 2
                    else -> 0
                }

                AsyncRunner.getInstance().post({
                    // If no chart is held, or the chart has been collected, the point is dropped.
                    chartRef?.get()?.appendItem(dotIndex, dataItem)
                })
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.SHSZSpeedDataUtil\$receiver\$1", e)
            }
        }


    }

    /**
     * 构建所需图表的数据
     */
    fun buildDynamicChartData(
        trendDate: NewTrendData,
        concept: String,
        type: String,
        lineType: Int
    ): DynamicChartData? {
        // Returns null for an empty trend list or on any exception, which leaves that slot's chart
        // data null.
        try {
        // 构建线图数据
        val xRawData: MutableList<String> = ArrayList()
        val yData: MutableList<Double> = ArrayList()

        //构建线图数据
        if (ListUtils.isEmpty(trendDate.trendLineList)) return null

        val lineList = trendDate.trendLineList
        var xStr: String
        var cur: Double
        var tradeTime = 0
        for (i in lineList.indices) {
            // (运用TimeFormatUtil中的方法)
            tradeTime = TimeFormatUtil.toMinutes(lineList[i].tradeTime)
            // This is the same shift used for pushed quotes, and points before 570 (9:30) are also
            // skipped. tradeTime keeps the last minute read even when that point is skipped.
            if (tradeTime > 13 * 60) {
                val tradeTimeM = if (marketType == 0) 90 else 60
                tradeTime -= tradeTimeM
            } else {
                if (tradeTime < 9.5 * 60) continue
                val tradeTimeM = if (marketType == 0) 690 else 720
                if (tradeTime > tradeTimeM) continue
            }

            xStr = tradeTime.toString()
            // Scales the value down by 10000 and rounds it to two decimals by formatting it and
            // parsing it back.
            cur = NumberFormatter.formatDecimal(lineList[i].newValue / 1_0000, 2).toDouble()
            xRawData.add(xStr)
            yData.add(cur)
        }

        // Last x minute of the shifted axis: 810 plus the 90-minute shift is 900 (15:00), and 900
        // plus 60 is 960 (16:00).
        val marketTimeInt: Int
        if (marketType == 0) {
            marketTimeInt = 810
        } else {
            marketTimeInt = 900
        }
        //补齐数据 从tradeTime开始到结束
        for (i in tradeTime + 1..marketTimeInt) {
            // Pads x labels that have no y values, from the minute after the last point to the
            // end. For example, a last point at 600 adds 601 through 810 for market 0, so xRawData
            // can be longer than yData. If tradeTime is already past the end, the range is empty.
            xStr = i.toString()
            xRawData.add(xStr)
        }

        // Numeric x values are parsed back from the labels, so they stay index-aligned with
        // xRawData.
        val xValueData = DoubleArray(xRawData.size)
        for (i in xRawData.indices) {
            xValueData[i] = xRawData[i].toDouble()
        }

        val straightLineConfig = DotLineConfig(
            ColorArray(
                Palette.getChartColor(
                    lineType
                )
            )
        )
        straightLineConfig.setCouldLabelClick(true)
        val cloudChart = TrendOriginData()
        // 构建row data
        cloudChart.rowData(
            ResourceUtils.getString(R.string.custom_expandlist_date), xRawData, xValueData
        )
        // 构建column data
        cloudChart.columnData(
            concept, yData.toDoubleArray(), true
        )

        //上、下坐标索引原始值处的文字
        cloudChart.originSign("", type)
        cloudChart.renderBy(DynamicPolyLineRenderer(straightLineConfig))

        return DynamicTrendOriginData(cloudChart)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.SHSZSpeedDataUtil", e)
            return null
        }
    }

    /**
     * 格式化时分秒
     */
    private fun formatXValue(value: String): String? {
        // Maps a shifted minute back before formatting. For market 0, "700" is past 690 and
        // becomes 790, while "600" stays 600; market 1 uses the threshold 720 and adds 60. A parse
        // failure yields an empty string, and other failures yield null.
        try {
            var formatDate = ""
            try {
                val mTime: Float
                if (marketType == 0) {
                    mTime = if (value.toFloat() > 690) {
                        (value.toFloat() + 90).toFloat()
                    } else {
                        value.toFloat()
                    }
                } else {
                    mTime = if (value.toFloat() > 12 * 60) {
                        (value.toFloat() + 60).toFloat()
                    } else {
                        value.toFloat()
                    }
                }
                formatDate = TimeFormatUtil.formatMinutes(mTime)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(
                    ShszSpeedDataManager::class.java.name,
                    e
                )
            }
            return formatDate
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.SHSZSpeedDataUtil", e)
            return null
        }
    }

    /**
     * 请求三个代码的分时数据
     */
    fun requestWindCodes(
        windCodes: Array<String>,
        callBack: (String) -> Unit
    ) {
        try {
            this.callBack = callBack
            // previousWindCodes is rotated before the throttle check, so a skipped repeat still
            // sets it to the same codes as windCodes. The callback is also replaced either way.
            previousWindCodes = this.windCodes
            this.windCodes = windCodes
            //记录上一次的时间，减少频繁更新问题（总时长1s）
            val nowRequestTime = System.currentTimeMillis()
            // Skips a call with equal codes that comes within 1000 ms of the last accepted one;
            // calls with different codes are never throttled.
            if (nowRequestTime - lastRequestTime < 1000 && Arrays.equals(windCodes, previousWindCodes)) {
                return
            }
            lastRequestTime = nowRequestTime

            // An array whose size is not three sends no requests, though lastRequestTime has
            // already been updated.
            if (this.windCodes == null || this.windCodes!!.size != 3) {
                return
            }

            //请求标准数据行情
            TcpRequestEvent.requestTrendData(
                this.windCodes!![0],
                0,
                0,
                0,
                receiver
            )
            // Each response reaches receiver in whatever order it arrives and fills its own slot
            // by code.
            TcpRequestEvent.requestTrendData(
                this.windCodes!![1],
                0,
                0,
                0,
                receiver
            )
            TcpRequestEvent.requestTrendData(
                this.windCodes!![2],
                0,
                0,
                0,
                receiver
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.SHSZSpeedDataUtil", e)
        }
    }

    /**
     * 订阅行情
     */
    fun subscribe() {
        // Registers receiver for pushes, then moves the subscription from previousWindCodes to
        // windCodes with the same indicators. With no windCodes, only the listener is added.
        try {
            //行情订阅数据请求方式( 推送数据）
            QuoteManager.getInstance().addDataListener(receiver)
            windCodes?.let {
                QuoteSubscriber.updateSubscription(
                    it,
                    indicatorIds,
                    previousWindCodes,
                    indicatorIds,
                    receiver
                )
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.SHSZSpeedDataUtil", e)
        }
    }

    /**
     * 取消订阅
     */
    fun unsubscribe() {
        // Removes the listener and drops the current codes from the subscription without adding
        // new ones.
        try {
            //注销方式
            QuoteManager.getInstance().removeDataListener(receiver)
            windCodes?.let {
                QuoteSubscriber.updateSubscription(
                    null,
                    null,
                    it,
                    indicatorIds,
                    receiver
                )
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.SHSZSpeedDataUtil", e)
        }
    }

    fun publishResult() {

        try {
        val mainObject = JSONArray()
            // Nothing is sent until slot 0 has actual chart data.
            if (chartDataArray[0] == null || chartDataArray[0]?.actual == null) return
            chartDataArray[0]?.let {
                val iNdexedValue =
                    it.actual?.yData?.withIndex() ?: return@let
                // Iterates over the y values, so padded x minutes that have no y value are not
                // emitted. Each x is turned back into a clock label by formatXValue.
                for ((index, value) in iNdexedValue) {
                    val x = it.actual?.xData?.get(index)
                    val xValue = formatXValue(it.actual!!.xData[index].toString())
                    var chartsModel = JSONObject()
                    chartsModel["x"] = xValue
                    chartsModel["y"] = value
                    mainObject.add(chartsModel)
                }
                // unsubscribe follows the callback, which stops pushes until subscribe runs again
                // on a later trend response.
                callBack.invoke(mainObject.toJSONString())
                unsubscribe()
            }
        } catch (e: Throwable) {
            // 失败时忽略
        }
    }
}
