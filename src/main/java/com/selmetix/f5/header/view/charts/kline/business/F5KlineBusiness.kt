package com.selmetix.f5.header.view.charts.kline.business

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import f5business.BaseBusiness
import com.selmetix.f5.header.view.charts.kline.model.F5KlineModel
import com.selmetix.f5.header.view.charts.kline.model.`in`.F5KlineInSubModel
import com.selmetix.f5.header.view.charts.kline.model.`in`.F5KlineInUnSubModel
import com.selmetix.f5speed.F5SpeedManager
import com.selmetix.f5speed.RequestInfo
import com.selmetix.speed.api.QuoteManager
import com.selmetix.speed.data.NewKLineData
import com.selmetix.speed.data.RatioData

/**
 * The k-line chart's data. For a F5KlineInSubModel it hears the quote connection's k-line and
 * turnover replies, the page security's real-time quote and the compared index's circulating
 * shares (indicator 187), and hands the page a F5KlineModel each time one of them comes; a
 * F5KlineInUnSubModel ends all three.
 */
class F5KlineBusiness : BaseBusiness() {
    private val handler = Handler(Looper.getMainLooper())
    private val mainCallback = F5KlineBusinessMainCallback(this)
    private val indexCallback = F5KlineBusinessIndexCallback(this)
    private val historyCallback = F5KlineBusinessHistoryCallback(this)
    private val indexHolder = IndexHolder()

    /** The index the security is compared with; null for none. */
    var indexCode: String? = null
        private set
    private var kline: NewKLineData? = null
    private var ratio: RatioData? = null
    private var quote: RequestInfo? = null
    private var state = 0

    /** The compared index's values that the k-line needs. */
    class IndexHolder {
        var circulatingShares = 0f
    }

    override fun registerEvents() {
        subscribe(F5KlineInSubModel::class.java, Observer { start(it) })
        subscribe(F5KlineInUnSubModel::class.java, Observer { stop() })
    }

    fun mainCode(): String? = windCode().ifEmpty { null }

    fun getIndexHolder(): IndexHolder = indexHolder

    /** Runs block on the main thread: at once when called there, else posted. */
    fun runOnUi(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }

    private fun start(inModel: F5KlineInSubModel) {
        stop()
        indexCode = inModel.indexCode
        QuoteManager.getInstance().addDataListener(historyCallback)
        mainCode()?.let { F5SpeedManager.getInstance().subscribe(arrayOf(it), intArrayOf(3), mainCallback) }
        indexCode?.let { F5SpeedManager.getInstance().subscribe(arrayOf(it), intArrayOf(187), indexCallback) }
    }

    private fun stop() {
        QuoteManager.getInstance().removeDataListener(historyCallback)
        F5SpeedManager.getInstance().unsubscribe(mainCallback)
        F5SpeedManager.getInstance().unsubscribe(indexCallback)
        kline = null
        ratio = null
        quote = null
        indexHolder.circulatingShares = 0f
        state = 0
    }

    /** Notes that the history has come; called on the thread that heard it, before the page is told. */
    fun handleKline(data: NewKLineData) {
        if (state < 1) {
            state = 1
        }
    }

    fun updateKline(data: NewKLineData) {
        kline = data
        refreshView()
    }

    fun updateRatio(data: RatioData?) {
        ratio = data
    }

    /** Keeps the turnover ratios only while they belong to the shown security or its index. */
    fun refreshRatio() {
        val code = ratio?.windcode
        if (code != null && code != mainCode() && code != indexCode) {
            ratio = null
        }
    }

    fun applyItem(info: RequestInfo) {
        quote = info
        refreshView()
    }

    fun updateState(newState: Int) {
        state = maxOf(state, newState)
        refreshView()
    }

    /** Hands the page what the k-line has so far. */
    fun refreshView() {
        publish(F5KlineModel::class.java, F5KlineModel(kline, ratio, quote, indexHolder.circulatingShares, state))
    }
}
