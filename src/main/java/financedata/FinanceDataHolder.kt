package financedata

import com.selmetix.f5.bottom.parsedata.FinanceSimpleGroupModel

/** The groups of the finance tab's short tables, as the page last loaded them (ActionIds.loadGroupModels). */
object FinanceDataHolder {
    @JvmStatic
    var financeSimpleGroupModelList: List<FinanceSimpleGroupModel> = emptyList()
}
