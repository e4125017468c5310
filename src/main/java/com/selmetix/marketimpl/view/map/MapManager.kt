package com.selmetix.marketimpl.view.map

import com.selmetix.speed.data.RealQuoteItem
import quote.QuoteSubscriber
import quotedata.QuoteDataListener
import quotedata.QuoteError
import java.util.Locale
import java.util.Vector

/**
 * The world map's quotes: load subscribes to the codes' last price (indicator 3) and the chosen
 * range's change (the second indicator), and hands the models on to the one listener: the whole
 * set when the snapshot comes, each changed model when a quote is pushed. clear ends the
 * subscription and forgets the models.
 */
class MapManager : QuoteDataListener {

    interface MapListener {
        fun onModelsUpdated(list: HashMap<String, GlobalMap2Model>)

        fun onModelChanged(value: GlobalMap2Model)
    }

    private var listener: MapListener? = null
    private val models = HashMap<String, GlobalMap2Model>()
    private var indicators = intArrayOf()

    fun setListener(listener: MapListener?) {
        this.listener = listener
    }

    fun load(windCodes: Array<String>, indicators: IntArray) {
        this.indicators = indicators
        QuoteSubscriber.setSubscription(windCodes, indicators, this)
    }

    fun clear() {
        QuoteSubscriber.setSubscription(null, indicators, this)
        models.clear()
    }

    /** The same as clear, under the name the landscape map uses. */
    fun stop() = clear()

    override fun onMaskDataReceived(serialNum: Int, data: Any?, dataType: Int): Boolean {
        if (dataType != QuoteSubscriber.REAL_QUOTE || data !is Vector<*>) {
            return false
        }
        update(data)
        listener?.onModelsUpdated(HashMap(models))
        return true
    }

    override fun onSubDataRecived(data: Any?) {
        if (data is Vector<*>) {
            update(data).forEach { listener?.onModelChanged(it) }
        }
    }

    override fun onErrorReceived(error: QuoteError, requestId: Int) {
    }

    private fun update(rows: Vector<*>): List<GlobalMap2Model> {
        val changed = ArrayList<GlobalMap2Model>()
        val changeIndicator = indicators.lastOrNull() ?: return changed
        for (row in rows) {
            val item = row as? RealQuoteItem ?: continue
            val model = models.getOrPut(item.WindCode) { GlobalMap2Model(item.WindCode) }
            for (i in item.indicators.indices) {
                when (item.indicators[i]) {
                    3 -> model.newPrice = item.value[i].toFloat()
                    changeIndicator -> model.changeRange = String.format(Locale.US, "%.2f%%", item.value[i])
                }
            }
            changed.add(model)
        }
        return changed
    }

    companion object {
        private val managers = HashMap<String, MapManager>()

        /** The manager kept under key, made at the first call. */
        @JvmStatic
        fun getInstance(key: String): MapManager = synchronized(managers) {
            managers.getOrPut(key) { MapManager() }
        }
    }
}
