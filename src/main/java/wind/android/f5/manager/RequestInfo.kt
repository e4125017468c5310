package wind.android.f5.manager

import wind.android.f5.model.StockTypeModel

/**
 * The security type list of the quote detail screen (the title's tags, tapped).
 */
object RequestInfo {

    /** Hears the list: loaded once built, updated when more of it is known. */
    interface StockTypeCallback {
        fun onTypesUpdated(types: List<StockTypeModel>)

        fun onTypesLoaded(types: List<StockTypeModel>)
    }

    /**
     * Builds the list of windCode's types from its attribute tags (maps with "StockAttrName") and hands it to callback as loaded; tags without a name are left out.
     */
    @JvmStatic
    fun loadStockTypes(windCode: String?, attrs: List<Map<String, String>>?, callback: StockTypeCallback) {
        val types = attrs.orEmpty().mapNotNull { attr ->
            val icon = attr["StockAttrName"]
            if (icon.isNullOrEmpty()) null else StockTypeModel(icon)
        }
        callback.onTypesLoaded(types)
    }
}
