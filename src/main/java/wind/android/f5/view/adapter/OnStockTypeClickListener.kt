package wind.android.f5.view.adapter

import wind.android.f5.model.StockTypeModel

/**
 * Hears a tap on an item of the security type list.
 */
interface OnStockTypeClickListener {
    fun onItemClick(item: StockTypeModel)
}
