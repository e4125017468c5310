package windinfo.android.bussiness.hstrademoney.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import skydata.SkyResult
import java.util.concurrent.atomic.AtomicInteger

/**
 * The capital-flow card's data: the plates of the selected tab (0 concepts, 1 Shanghai/Shenzhen
 * indexes, 2 industry sectors) ranked by net capital inflow. A failed request posts null, which
 * the card shows as no data.
 */
class HSTradeMoneyViewModel : ViewModel() {
    val tradeList = MutableLiveData<List<HSTradeModel>?>()
    private val requestSeq = AtomicInteger()

    fun loadTab(tabIndex: Int) {
        val seq = requestSeq.incrementAndGet()
        val command = buildCommand(tabIndex, COUNT)
        SkyFund.request(command, SkyLogInfo("capital flow rank").apply { this.command = command; count = COUNT },
            object : ISkyDataListenerEx {
                override fun OnSkyCallback(skyResult: SkyResult?) {
                    if (seq != requestSeq.get()) return
                    try {
                        tradeList.postValue(parseRows(skyResult, COUNT))
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.hstrademoney.viewmodel.HSTradeMoneyViewModel", e)
                        tradeList.postValue(null)
                    }
                }

                override fun OnSkyError(cmdId: Int, errorNo: Int) {
                    if (seq != requestSeq.get()) return
                    tradeList.postValue(null)
                }
            })
    }

    companion object {
        const val COUNT = 10

        /** The plate type of a tab: 1 concepts, 2 indexes, 3 industry sectors. */
        @JvmStatic
        fun plateTypeOf(tabIndex: Int): Int = when (tabIndex) {
            1 -> 2
            2 -> 3
            else -> 1
        }

        @JvmStatic
        fun buildCommand(tabIndex: Int, count: Int): String =
            "CapitalFlowRank plateType=${plateTypeOf(tabIndex)} count=$count"

        /**
         * The reply's rows as plates, at most count of them, in the reply's order. Columns are found
         * by name (windCode, shortName, changeValue, flowValue) when the reply names them, else in
         * that order; a row without a code is skipped.
         */
        @JvmStatic
        fun parseRows(result: SkyResult?, count: Int): List<HSTradeModel> {
            val models = ArrayList<HSTradeModel>()
            if (result == null) return models
            val names = result.nameMap
            val codeIndex = names["windCode"] ?: 0
            val nameIndex = names["shortName"] ?: 1
            val changeIndex = names["changeValue"] ?: 2
            val flowIndex = names["flowValue"] ?: 3
            for (row in result.data) {
                if (models.size >= count) break
                val cells: List<*> = when (row) {
                    is List<*> -> row
                    is Array<*> -> row.toList()
                    else -> continue
                }
                val code = cells.getOrNull(codeIndex)?.toString()
                if (code.isNullOrEmpty()) continue
                val change = cells.getOrNull(changeIndex)
                val flow = cells.getOrNull(flowIndex)?.toString()?.trim()
                models.add(
                    HSTradeModel(
                        code,
                        cells.getOrNull(nameIndex)?.toString() ?: "",
                        (change as? Number)?.toFloat() ?: change?.toString()?.trim()?.toFloatOrNull() ?: 0f,
                        // The card reads the flow as a BigDecimal, so only a decimal number is kept.
                        if (flow?.toBigDecimalOrNull() != null) flow else "0"
                    )
                )
            }
            return models
        }
    }
}
