/*
 * Data class wrapping a list of quote items for the five-level quotes business, so equality
 * compares the whole lists.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5FiveLevelQuotesShFipBusiness

@BondF5BusinessBinding(BondF5FiveLevelQuotesShFipBusiness::class)
data class FiveLevelQuotesShFipOutModel(
    val dataList: List<BondF5FiveLevelQuotesShFipBusiness.FiveLevelQuotesItem>,
) {
    /**
     * Logs show this label instead of the class name, followed by the list's own string form.
     */
    override fun toString(): String = "BondF5FiveLevelQuotesShFipOutModel(dataList=$dataList)"
}
