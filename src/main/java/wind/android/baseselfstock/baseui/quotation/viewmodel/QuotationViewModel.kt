package wind.android.baseselfstock.baseui.quotation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.DataListener
import callback.ErrorInfo
import com.selmetix.category.CategoryQuery
import com.selmetix.log.log1.Logger
import com.selmetix.selfstockapi.model.SelfChild
import com.selmetix.speed.data.RealQuoteItem
import quote.QuoteSubscriber
import sectype.FundCodeUtil
import wind.android.baseselfstock.baseui.quotation.model.ColumnData
import wind.android.baseselfstock.baseui.quotation.model.ColumnTitle
import wind.android.baseselfstock.baseui.quotation.model.QuotationDataItem

/**
 * The rows of a watch-list quotation page: one per security of the shown group, in the group's
 * order (or sorted by a column), each with a cell per column of createColumnTitles(). The
 * securities' names come from their categories, their values from the quote subscription of the
 * group's codes to the columns' indicators (the snapshot first, then each push).
 */
abstract class QuotationViewModel : ViewModel(), DataListener {
    val titles = MutableLiveData<List<ColumnTitle>>()
    val rows = MutableLiveData<List<QuotationDataItem>>()

    private val columns: List<ColumnTitle> by lazy { createColumnTitles() }
    private var items: List<QuotationDataItem> = emptyList()
    private var codes: Array<String> = emptyArray()
    private var sortColumn = -1
    private var sortFlag = ColumnTitle.SortFlag.NONE

    /** The page's columns, the name columns first. */
    abstract fun createColumnTitles(): List<ColumnTitle>

    private fun indicators(): IntArray = columns.filter { it.indicator != INDICATOR_NAME }.map { it.indicator }.toIntArray()

    /** Shows child's securities (keeping the values of those shown already) and subscribes to their quotes. */
    fun load(child: SelfChild?) {
        if (titles.value == null) {
            titles.value = columns
        }
        val newCodes = child?.elements.orEmpty().mapNotNull { it?.windCode }.filter { it.isNotEmpty() }.distinct()
        val old = items.associateBy { it.windCode }
        items = newCodes.map { code -> old[code] ?: newItem(code) }
        publish()
        if (!newCodes.toTypedArray().contentEquals(codes)) {
            codes = newCodes.toTypedArray()
            QuoteSubscriber.setSubscription(if (codes.isEmpty()) null else codes, indicators(), this)
        }
        if (codes.isNotEmpty()) {
            CategoryQuery.requestCategories(codes) { fillNames() }
        }
    }

    /** Ends the quote subscription (the page is not shown); load subscribes again. */
    fun stop() {
        if (codes.isNotEmpty()) {
            QuoteSubscriber.setSubscription(null, indicators(), this)
        }
        codes = emptyArray()
    }

    /** Orders the rows by column's values (flag: ColumnTitle.SortFlag's value; 0 keeps the group's order). */
    fun sort(column: Int, flag: Int) {
        sortColumn = column
        sortFlag = ColumnTitle.SortFlag.values().firstOrNull { it.value == flag } ?: ColumnTitle.SortFlag.NONE
        publish()
    }

    private fun newItem(code: String) = QuotationDataItem().apply {
        windCode = code
        name = FundCodeUtil.getStockName(code)
        windType = FundCodeUtil.getSecType(code)
        columns.forEach { title -> dataList.add(ColumnData(title.indicator).apply { if (title.indicator == INDICATOR_NAME) indValue = name ?: "--" }) }
    }

    private fun fillNames() {
        items.forEach { item ->
            FundCodeUtil.getStockName(item.windCode)?.let { name ->
                item.name = name
                item.getColumn(INDICATOR_NAME)?.indValue = name
            }
            item.windType = FundCodeUtil.getSecType(item.windCode)
        }
        publish()
    }

    private fun publish() {
        val column = sortColumn
        val shown = if (sortFlag == ColumnTitle.SortFlag.NONE || column < 0 || column >= columns.size) {
            items
        } else {
            val indicator = columns[column].indicator
            val value: (QuotationDataItem) -> Double? = { it.getColumn(indicator)?.indValue?.toDoubleOrNull() }
            val order = if (sortFlag == ColumnTitle.SortFlag.DESC) reverseOrder<Double>() else naturalOrder()
            items.sortedWith(compareBy(nullsLast(order), value))
        }
        rows.postValue(shown.toList())
    }

    private fun apply(data: Any?) {
        val quotes = (data as? Collection<*>)?.filterIsInstance<RealQuoteItem>() ?: return
        val byCode = items.associateBy { it.windCode }
        for (quote in quotes) {
            val item = byCode[quote.WindCode] ?: continue
            val indicators = quote.indicators ?: continue
            indicators.forEachIndexed { i, indicator ->
                val value = quote.value?.getOrNull(i) ?: return@forEachIndexed
                item.getColumn(indicator)?.indValue = value.toString()
            }
            item.isInitData = true
        }
        publish()
    }

    override fun onMaskDataReceived(serialNum: Int, data: Any?, dataType: Int): Boolean {
        apply(data)
        return true
    }

    override fun onSubDataRecived(data: Any?) {
        apply(data)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo?, serialNum: Int) {
        Logger.getInstance().writeLog("QuotationViewModel", "quotes not received: $serialNum")
    }

    override fun onCleared() {
        stop()
        super.onCleared()
    }

    companion object {
        /** The name column's indicator (its cell shows the security's name). */
        const val INDICATOR_NAME = 131
    }
}
