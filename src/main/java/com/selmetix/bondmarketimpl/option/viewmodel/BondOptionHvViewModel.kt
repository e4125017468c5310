package com.selmetix.bondmarketimpl.option.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selmetix.log.log1.Logger
import com.selmetix.marketimpl.view.option.OptionPopDataManager
import ho.OptionCodeModel

/**
 * The volatility term chart of the bond option analysis page: for a variety, the historical
 * volatility and the implied volatility by date. The report Bond.Option.HvTrend code=<variety>
 * series=<the option series shown> (this build's name; the first commit names none) gives date,
 * HV, IV rows. A request answered
 * after another code was asked for, or after the page paused, is dropped.
 */
class BondOptionHvViewModel : ViewModel() {

    class HvTrend(val dateList: List<String>, val hvList: List<Double>, val ivList: List<Double>)

    private val hvTrendLiveData = MutableLiveData<HvTrend>()
    private var contracts: List<OptionCodeModel> = emptyList()
    private var requestedCode: String? = null

    fun getHvTrendLiveData(): LiveData<HvTrend> = hvTrendLiveData

    /** The option series now shown; the term chart is of their variety. */
    fun setContractList(list: List<OptionCodeModel>?) {
        contracts = list.orEmpty()
    }

    fun requestHvTrend(code: String?) {
        try {
            if (code.isNullOrEmpty()) return
            requestedCode = code
            OptionPopDataManager.getInstance()?.request("report name=Bond.Option.HvTrend code=$code" +
                contracts.joinToString(",", " series=") { it.code }) { rows ->
                if (code != requestedCode) return@request
                val parsed = rows.orEmpty().mapNotNull { it as? List<*> }
                hvTrendLiveData.value = HvTrend(
                    parsed.map { it.getOrNull(0)?.toString().orEmpty() },
                    parsed.map { it.getOrNull(1)?.toString()?.toDoubleOrNull() ?: Double.NaN },
                    parsed.map { it.getOrNull(2)?.toString()?.toDoubleOrNull() ?: Double.NaN }
                )
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.viewmodel.BondOptionHvViewModel", e)
        }
    }

    /** Drops the answer of a request still on its way. */
    fun pauseRefresh() {
        requestedCode = null
    }
}
