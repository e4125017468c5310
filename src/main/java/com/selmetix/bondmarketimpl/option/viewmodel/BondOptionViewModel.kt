package com.selmetix.bondmarketimpl.option.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selmetix.bondmarketimpl.option.view.BondTrendChartView
import com.selmetix.log.log1.Logger
import com.selmetix.marketimpl.view.option.OptionPopDataManager
import ho.BondOptionQuoteModel
import ho.DateOptionModel2
import ho.OptionCodeGroup
import ho.OptionCodeModel
import v7.ChangeColorUtils

/**
 * The data of the bond option analysis page. loadTrendData loads the varieties for the code
 * picker; loadCodeData loads a variety's option chain (OptionPopDataManager) and from it the
 * underlyings, the expiry dates, the option series of the chosen underlying and date, the put/call
 * totals and, per strike, the distributions and implied volatilities that the charts show; the
 * trend chart gets the variety's prices. While the page is shown the chain is reloaded every
 * REFRESH_MS. No data means empty lists, which the page shows as empty charts.
 *
 * Reports (the first commit names none; these are this build's): Bond.Option.Quote code=<underlying>
 * gives name, price, change, change rate; Bond.Option.Trend code=<variety> gives time, price rows.
 */
class BondOptionViewModel : ViewModel() {

    /** Per strike (priceDataList), the call (up) and put (down) values of each distribution. */
    class ColumnData(
        val priceDataList: List<Double>,
        val volUpDataList: List<Double>,
        val volDownDataList: List<Double>,
        val holdVolUpDataList: List<Double>,
        val holdVolDownDataList: List<Double>,
        val amountUpDataList: List<Double>,
        val amountDownDataList: List<Double>,
        val mivUpDataList: List<Double>,
        val mivDownDataList: List<Double>,
        val outMivDataList: List<Double>
    )

    companion object {
        private const val TAG = "com.selmetix.bondmarketimpl.option.viewmodel.BondOptionViewModel"
        const val REFRESH_MS = 30_000L
    }

    private val contractLiveData = MutableLiveData<List<OptionCodeModel>>()
    private val quoteLiveData = MutableLiveData<BondOptionQuoteModel>()
    private val codeGroupLiveData = MutableLiveData<List<OptionCodeGroup>>()
    private val dateLiveData = MutableLiveData<List<DateOptionModel2>>()
    private val underCodeLiveData = MutableLiveData<List<OptionCodeModel>>()
    private val columnLiveData = MutableLiveData<ColumnData>()
    private val windCodeLiveData = MutableLiveData<String>()

    private var trendView: BondTrendChartView? = null
    private var requestedWindCode: String? = null
    private var currentWindCode: String? = null
    private var currentUnderCode: String? = null
    private var currentDate: String? = null
    /** How many strikes around the underlying's price the charts show; 0 shows all. */
    private var strikeNum = 15
    private var chain: List<OptionPopDataManager.OptionItem> = emptyList()
    private var underPrice = Double.NaN
    private var paused = false
    private val handler = Handler(Looper.getMainLooper())
    private val refresh = object : Runnable {
        override fun run() {
            if (paused) return
            currentWindCode?.let { loadCodeData(null, it, currentDate) }
        }
    }

    fun getContractLiveData(): LiveData<List<OptionCodeModel>> = contractLiveData
    fun getQuoteLiveData(): LiveData<BondOptionQuoteModel> = quoteLiveData
    fun getCodeGroupLiveData(): LiveData<List<OptionCodeGroup>> = codeGroupLiveData
    fun getDateLiveData(): LiveData<List<DateOptionModel2>> = dateLiveData
    fun getUnderCodeLiveData(): LiveData<List<OptionCodeModel>> = underCodeLiveData
    fun getColumnLiveData(): LiveData<ColumnData> = columnLiveData
    fun getWindCodeLiveData(): LiveData<String> = windCodeLiveData

    fun getCurrentWindCode(): String? = currentWindCode

    fun bindTrendView(view: BondTrendChartView?) {
        trendView = view
    }

    /** The code to open on once the varieties are in; null opens on the picker's choice. */
    fun initTrendParams(windCode: String?) {
        requestedWindCode = windCode
    }

    /** Loads the varieties for the code picker, then selects the requested code if there is one. */
    fun loadTrendData() {
        try {
            OptionPopDataManager.getInstance()?.requestCodeGroups { groups ->
                codeGroupLiveData.value = groups
                requestedWindCode?.let { windCodeLiveData.value = it }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    /** Loads the chain of the variety code (and its price trend); securityId is not needed for it. */
    fun loadCodeData(securityId: String?, code: String?, date: String?) {
        try {
            if (code.isNullOrEmpty()) return
            if (code != currentWindCode) {
                currentUnderCode = null
                currentDate = date
            }
            currentWindCode = code
            handler.removeCallbacks(refresh)
            val manager = OptionPopDataManager.getInstance() ?: return
            manager.requestChain(code) { items ->
                if (code != currentWindCode) return@requestChain
                chain = items
                publishChain()
                if (!paused) handler.postDelayed(refresh, REFRESH_MS)
            }
            manager.request("report name=Bond.Option.Trend code=$code") { rows ->
                val prices = rows.orEmpty().mapNotNull { (it as? List<*>)?.getOrNull(1)?.toString()?.toDoubleOrNull() }
                trendView?.setTrendData(code, prices)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    fun changeDate(model: DateOptionModel2?) {
        if (model == null || model.date == currentDate) return
        currentDate = model.date
        publishSeries()
    }

    fun changeStrikeNum(num: Int) {
        strikeNum = num
        publishSeries()
    }

    fun selectUnderCode(model: OptionCodeModel?) {
        if (model == null || model.underCode == currentUnderCode) return
        currentUnderCode = model.underCode
        publishChain()
    }

    fun pauseRefresh() {
        paused = true
        handler.removeCallbacks(refresh)
    }

    fun resumeRefresh() {
        paused = false
        handler.removeCallbacks(refresh)
        handler.post(refresh)
    }

    override fun onCleared() {
        handler.removeCallbacks(refresh)
        trendView = null
    }

    /** The underlyings and their quote, then the dates and series of the chosen one. */
    private fun publishChain() {
        val unders = chain.map { it.underCode to it.underName }.distinct().filter { it.first.isNotEmpty() }
        if (currentUnderCode == null || unders.none { it.first == currentUnderCode }) {
            currentUnderCode = unders.firstOrNull()?.first
        }
        underCodeLiveData.value = unders.map { (code, name) -> OptionCodeModel(code, name, name, null, code, code == currentUnderCode) }
        currentUnderCode?.let { requestQuote(it) }
        val dates = chain.filter { it.underCode == currentUnderCode }.map { it.expireDate }.distinct().sorted()
        if (currentDate == null || currentDate !in dates) currentDate = dates.firstOrNull()
        dateLiveData.value = dates.map { DateOptionModel2(it, it, it == currentDate) }
        publishSeries()
    }

    private fun requestQuote(underCode: String) {
        OptionPopDataManager.getInstance()?.request("report name=Bond.Option.Quote code=$underCode") { rows ->
            if (underCode != currentUnderCode) return@request
            val row = rows?.firstOrNull() as? List<*>
            underPrice = row?.getOrNull(1)?.toString()?.toDoubleOrNull() ?: Double.NaN
            publishSeries(row)
        }
    }

    /** The series of the chosen underlying and date: contracts, totals and per-strike columns. */
    private fun publishSeries(quoteRow: List<*>? = null) {
        val series = chain.filter { it.underCode == currentUnderCode && it.expireDate == currentDate }
        contractLiveData.value = series.map { OptionCodeModel(it.windCode, it.name, it.name, null, it.underCode) }
        val calls = series.filter { it.isCall }
        val puts = series.filter { !it.isCall }
        val quote = quoteLiveData.value ?: BondOptionQuoteModel()
        if (quoteRow != null) {
            quote.name = quoteRow.getOrNull(0)?.toString()
            quote.price = quoteRow.getOrNull(1)?.toString()
            quote.change = quoteRow.getOrNull(2)?.toString()
            quote.changeRate = quoteRow.getOrNull(3)?.toString()
            quote.color = ChangeColorUtils.getChangeColor(quote.change ?: "0")
        }
        quote.volCall = sum(calls) { it.volume }
        quote.volPut = sum(puts) { it.volume }
        quote.holdVolCall = sum(calls) { it.holdVolume }
        quote.holdVolPut = sum(puts) { it.holdVolume }
        quote.amountCall = sum(calls) { it.amount }
        quote.amountPut = sum(puts) { it.amount }
        quoteLiveData.value = quote
        columnLiveData.value = columns(series)
    }

    private fun sum(items: List<OptionPopDataManager.OptionItem>, value: (OptionPopDataManager.OptionItem) -> Double): String =
        items.map(value).filter { !it.isNaN() }.sum().toString()

    /** Per strike, nearest the underlying's price first chosen and then in strike order. */
    private fun columns(series: List<OptionPopDataManager.OptionItem>): ColumnData {
        var strikes = series.map { it.strike }.distinct().sorted()
        val centre = if (underPrice.isNaN()) strikes.getOrNull(strikes.size / 2) ?: 0.0 else underPrice
        if (strikeNum > 0 && strikes.size > strikeNum) {
            strikes = strikes.sortedBy { Math.abs(it - centre) }.take(strikeNum).sorted()
        }
        fun of(strike: Double, call: Boolean) = series.firstOrNull { it.strike == strike && it.isCall == call }
        fun list(call: Boolean, value: (OptionPopDataManager.OptionItem) -> Double) =
            strikes.map { s -> of(s, call)?.let(value) ?: Double.NaN }
        return ColumnData(
            strikes,
            list(true) { it.volume }, list(false) { it.volume },
            list(true) { it.holdVolume }, list(false) { it.holdVolume },
            list(true) { it.amount }, list(false) { it.amount },
            list(true) { it.impliedVol }, list(false) { it.impliedVol },
            strikes.map { s -> of(s, s >= centre)?.impliedVol ?: Double.NaN }
        )
    }
}
