package ib

import com.alibaba.fastjson.JSON
import com.selmetix.bondmarketimpl.debtcalendar.model.BondDebtOutModel
import com.selmetix.bondmarketimpl.debtcalendar.model.BondDebtShowModel
import com.selmetix.bondmarketimpl.debtcalendar.viewmodel.Callable2
import com.selmetix.bondmarketimpl.debtcalendar.viewmodel.Result

/**
 * The bond calendar's list requests by the method its caller names (methodAlias): the bonds issued
 * and the bonds paying out between two dates, requestNum rows at most.
 */
class MessageParser {
    fun requestDebtShowList(
        isFirstData: Boolean, startDate: String, endDate: String, requestNum: String?, methodAlias: String,
        callback: Callable2<Result<List<BondDebtShowModel?>?>?>
    ) = requestBondCalendar(methodAlias, listOf(startDate, endDate, requestNum, isFirstData.toString()),
        { JSON.parseArray(it, BondDebtShowModel::class.java) }, callback)

    fun requestDebtOutList(
        startDate: String, endDate: String, requestNum: String?, methodAlias: String,
        callback: Callable2<Result<List<BondDebtOutModel?>?>?>
    ) = requestBondCalendar(methodAlias, listOf(startDate, endDate, requestNum),
        { JSON.parseArray(it, BondDebtOutModel::class.java) }, callback)
}
