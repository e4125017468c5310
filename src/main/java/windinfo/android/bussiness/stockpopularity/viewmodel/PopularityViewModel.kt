package windinfo.android.bussiness.stockpopularity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.DataListener
import callback.ErrorInfo
import com.selmetix.speed.data.RealQuoteItem
import format.NumberFormatter
import quote.QuoteSubscriber
import windinfo.android.bussiness.stockpopularity.model.StockPopularityModel

/**
 * The bond popularity lists. requestList asks for the list of a bond type (0 interest rate bonds,
 * 1 credit bonds, 2 hot issuers), api queryHotBondInfos: the list data gets the rows, or an empty
 * list. requestSorted asks for the quotes of bonds (api queryBondQuotes: their codes, comma
 * separated, and the field and order to sort by, as SortUtil gives them) and subscribe to their
 * pushed quotes (price, indicator 3, and change, 81): the quote data gets the rows.
 */
class PopularityViewModel : ViewModel() {
    private val listData = MutableLiveData<List<StockPopularityModel>>()
    private val quoteData = MutableLiveData<List<StockPopularityModel>>()

    private val pushListener = object : DataListener {
        override fun onMaskDataReceived(serialNum: Int, data: Any?, dataType: Int): Boolean {
            onSubDataRecived(data)
            return false
        }

        override fun onSubDataRecived(data: Any?) {
            val rows = (data as? List<*>)?.filterIsInstance<RealQuoteItem>() ?: return
            quoteData.value = rows.map { row ->
                StockPopularityModel().apply {
                    windCode = row.WindCode
                    name = row.StockName ?: ""
                    price = NumberFormatter.format(valueOf(row, 3), 4, "-")
                    priceChg = NumberFormatter.format(valueOf(row, 81), 2, "-")
                }
            }
        }

        override fun onErrorReceived(errorInfo: ErrorInfo?, serialNum: Int) {
        }
    }

    fun getListData(): LiveData<List<StockPopularityModel>> = listData

    fun getQuoteData(): LiveData<List<StockPopularityModel>> = quoteData

    fun requestList(bondType: Int) {
        requestPopularityRows("queryHotBondInfos", mapOf("bondType" to bondType.toString())) {
            listData.value = it ?: emptyList()
        }
    }

    fun requestSorted(windCodes: List<String>, sortField: String, sortOrder: Int) {
        val params = mapOf("windCodes" to windCodes.joinToString(","), "sortField" to sortField, "sortOrder" to sortOrder.toString())
        requestPopularityRows("queryBondQuotes", params) { rows ->
            if (rows != null) quoteData.value = rows
        }
    }

    fun subscribe(windCodes: List<String>) {
        QuoteSubscriber.setSubscription(windCodes.toTypedArray(), intArrayOf(3, 81), pushListener)
    }

    fun unSub() {
        QuoteSubscriber.setSubscription(null, null, pushListener)
    }

    override fun onCleared() {
        unSub()
    }

    private fun valueOf(row: RealQuoteItem, indicator: Int): Double {
        val i = row.indicators?.indexOf(indicator) ?: -1
        return if (i >= 0 && i < (row.value?.size ?: 0)) row.value[i] else Double.NaN
    }
}
