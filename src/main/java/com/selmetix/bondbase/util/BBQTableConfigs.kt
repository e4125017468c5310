package com.selmetix.bondbase.util

/**
 * Whether the BBQ best-quotes table shows its bid and offer cells (price and volume) rather than
 * plain value cells. On unless set off.
 */
object BestQuotesConfig {
    @Volatile
    private var enabled = true

    fun isEnabled(): Boolean = enabled

    fun setEnabled(value: Boolean) {
        enabled = value
    }
}

/**
 * Whether the BBQ trade-rank table shows its deal, name and price cells rather than plain value
 * cells. On unless set off.
 */
object TradeRankConfig {
    @Volatile
    private var enabled = true

    fun isEnabled(): Boolean = enabled

    fun setEnabled(value: Boolean) {
        enabled = value
    }
}

/** Which BBQ trades show their source's name. */
object TradeSourceHelper {
    /**
     * A trade shows the name of the broker that reported it when that source is known; one whose
     * source has no name ("--" or blank) shows the placeholder instead. The trade's type does not
     * change it.
     */
    fun showsSourceName(sourceName: String?, type: String?): Boolean = !sourceName.isNullOrBlank() && sourceName != "--"
}
