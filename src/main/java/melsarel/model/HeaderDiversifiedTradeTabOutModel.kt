package melsarel.model

import com.selmetix.speed.data.BondOneDataItem

/**
 * Has no binding annotation, unlike the other models here.
 */
data class HeaderDiversifiedTradeTabOutModel(
    val dataList: List<BondOneDataItem>,
) {
    /**
     * Logs show the MelsaRel-prefixed label rather than this class name.
     */
    override fun toString(): String = "BondF5HeaderDiversifiedTradeTabOutModel(dataList=$dataList)"
}
