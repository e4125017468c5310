package wind.android.f5.model

/**
 * One attribute of a security in the quote detail screen's type list: its tag (icon, e.g. "通",
 * "C", "融", "M"), which also names the item.
 */
data class StockTypeModel(val icon: String)
