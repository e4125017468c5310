package windinfo.android.bussiness.home.financialCalendar.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.selmetix.f5speed.F5SpeedManager
import com.selmetix.f5speed.IndicatorSnapshot
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import okhttp3.Call
import app.config.ThreadUtil
import app.http2.HttpCallbacks.ResponseCallback
import app.http2.HttpClient
import windinfo.android.bussiness.home.hotstock.model.HotStock
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The financial calendar's data (WindFinancialCalendarActivityKt). The day itself (solar and
 * lunar date) is worked out here; the day's content comes from the web server's calendar service
 * (POST {"date": "yyyyMMdd"} to CALENDAR_PATH), whose answer holds imageUrl (the day's picture),
 * fit (the day's advice), hisDay (this day in history), invProverb (the proverb) and hotStocks
 * (the day's limit-up stocks, code and name). The Wind All A index (INDEX_CODE) and the first two
 * hot stocks follow the real-time quotes: the index's change and level give changeValues, the
 * mood (moodIndex, 1 deep fall ... 6 strong rise, 0 before a quote) and its header text; a hot
 * stock is handed on with its row (0 or 1) when the day loads and with -1 when its quote changes.
 * isLoaded tells whether the day's content arrived.
 */
class MessageParser : ViewModel() {
    private val loaded = MutableLiveData<Boolean>()
    private val dateInfo = MutableLiveData<CalendarDateInfo?>()
    private val fits = MutableLiveData<FitInfo?>()
    private val hisDay = MutableLiveData<HisDayInfo?>()
    private val proverb = MutableLiveData<InvProverbInfo?>()
    private val image = MutableLiveData<String?>()
    private val changes = MutableLiveData<List<Float>>()
    private val mood = MutableLiveData<Int>()
    private val header = MutableLiveData<String>()
    private val hotStock = MutableLiveData<List<Any>>()

    private val stocks = LinkedHashMap<String, HotStock>()
    private var loading = false

    private val quoteCallback = F5SpeedManager.QuoteCallback { map -> onQuotes(map) }

    fun isLoaded(): LiveData<Boolean> = loaded
    fun curDateInfos(): LiveData<CalendarDateInfo?> = dateInfo
    fun fitsInfo(): LiveData<FitInfo?> = fits
    fun hisDayInfos(): LiveData<HisDayInfo?> = hisDay
    fun todayInvProverb(): LiveData<InvProverbInfo?> = proverb
    fun imageUrl(): LiveData<String?> = image
    fun changeValues(): LiveData<List<Float>> = changes
    fun moodIndex(): LiveData<Int> = mood
    fun headerText(): LiveData<String> = header
    fun hotStockPair(): LiveData<List<Any>> = hotStock

    /** Shows today and loads its content again. */
    fun refresh() {
        dateInfo.value = CalendarDateInfo.of(Date())
        if (mood.value == null) {
            setMood(0)
        }
        loadData()
    }

    /**
     * Loads the day's content. A failure marks the page not loaded once (the screen asks again on
     * that); a further failure leaves it so, and the next refresh tries again.
     */
    fun loadData() {
        if (loading) return
        loading = true
        val day = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        val url = ServerConfig.getInstance().getAddress(ServerConfig.WEB_SERVER) + CALENDAR_PATH
        try {
            HttpClient.post(url, "{\"date\": \"$day\"}", object : ResponseCallback<String> {
                override fun onResponse(response: String?) {
                    ThreadUtil.post {
                        loading = false
                        if (!applyDay(response)) fail()
                    }
                }

                override fun onFailure(call: Call?, e: Exception?) {
                    ThreadUtil.post {
                        loading = false
                        fail()
                    }
                }
            })
        } catch (t: Throwable) {
            loading = false
            Logger.getInstance().tryCatchLog(MessageParser::class.java.name, t)
            fail()
        }
    }

    private fun fail() {
        if (loaded.value != false) loaded.value = false
    }

    /** Hands on the parts of the day's answer (on the main thread); false when it is not a JSON object. */
    private fun applyDay(json: String?): Boolean {
        val body: JSONObject = try {
            if (TextUtils.isEmpty(json)) return false
            JSON.parseObject(json) ?: return false
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(MessageParser::class.java.name, t)
            return false
        }
        image.value = (body.getString("imageUrl"))
        fits.value = (body.getJSONObject("fit")?.toJavaObject(FitInfo::class.java))
        hisDay.value = (body.getJSONObject("hisDay")?.toJavaObject(HisDayInfo::class.java))
        proverb.value = (body.getJSONObject("invProverb")?.toJavaObject(InvProverbInfo::class.java))
        val list = body.getJSONArray("hotStocks")?.toJavaList(HotStock::class.java).orEmpty()
        synchronized(stocks) {
            stocks.clear()
            list.take(2).forEachIndexed { index, stock ->
                if (stock.windcode != null) stocks[stock.windcode] = stock
                hotStock.value = listOf(stock, index)
            }
        }
        subscribe()
        loaded.value = true
        return true
    }

    private fun subscribe() {
        val codes = synchronized(stocks) { listOf(INDEX_CODE) + stocks.keys }
        F5SpeedManager.getInstance().subscribe(codes.toTypedArray(), intArrayOf(INDICATOR_CHANGE, INDICATOR_PRICE), quoteCallback)
    }

    /** Quotes arrive off the main thread; they are applied on it. */
    private fun onQuotes(map: Map<String, IndicatorSnapshot>?) {
        if (map == null) return
        ThreadUtil.post { applyQuotes(map) }
    }

    private fun applyQuotes(map: Map<String, IndicatorSnapshot>) {
        map[INDEX_CODE]?.let { index ->
            val change = index.indicators[INDICATOR_CHANGE]?.indValue
            val price = index.indicators[INDICATOR_PRICE]?.indValue
            if (change != null && price != null) {
                changes.value = listOf(change, price)
                setMood(moodOf(change))
            }
        }
        synchronized(stocks) {
            for ((code, stock) in stocks) {
                val snapshot = map[code] ?: continue
                snapshot.indicators[INDICATOR_CHANGE]?.let { stock.changePercent = it.indValue.toString() }
                snapshot.indicators[INDICATOR_PRICE]?.let { stock.price = it.indValue.toString() }
                hotStock.value = listOf(stock, -1)
            }
        }
    }

    private fun setMood(index: Int) {
        if (mood.value == index) return
        mood.value = index
        header.value = MOOD_TEXTS[index]
    }

    override fun onCleared() {
        F5SpeedManager.getInstance().unsubscribe(quoteCallback)
        super.onCleared()
    }

    companion object {
        /** The calendar service on the web server. */
        const val CALENDAR_PATH = "/financialCalendar/api/dayInfo"
        /** The Wind All A index, which the index block shows and opens. */
        const val INDEX_CODE = "881001.WI"
        const val INDICATOR_PRICE = 3
        const val INDICATOR_CHANGE = 81

        private val MOOD_TEXTS = arrayOf(
            "今日市场情绪", "市场情绪：恐慌", "市场情绪：低迷", "市场情绪：谨慎",
            "市场情绪：平稳", "市场情绪：乐观", "市场情绪：亢奋"
        )

        /**
         * The market mood of an index change in percent: 1 at -2 or below, 2 to -0.5, 3 below 0,
         * 4 below 0.5, 5 below 2, 6 at 2 or above.
         */
        @JvmStatic
        fun moodOf(changePercent: Float): Int = when {
            changePercent <= -2f -> 1
            changePercent <= -0.5f -> 2
            changePercent < 0f -> 3
            changePercent < 0.5f -> 4
            changePercent < 2f -> 5
            else -> 6
        }
    }
}
