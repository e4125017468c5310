package ib

import com.alibaba.fastjson.JSON
import com.selmetix.bondmarketimpl.debtcalendar.model.BondCheckDebtOutModel
import com.selmetix.bondmarketimpl.debtcalendar.model.BondDebtShowModel
import com.selmetix.bondmarketimpl.debtcalendar.viewmodel.Callable2
import com.selmetix.bondmarketimpl.debtcalendar.viewmodel.Result

/**
 * The bond calendar's issue requests: the payment check of bonds (by codes, or one code and an
 * item type) and the bonds issued on a date. The first commit names no method for them, so these
 * are this build's: CheckDebtOut, CheckDebtOutByType and DebtShowByDate.
 */
class BondStockDistributionViewModel {
    fun requestCheckDebtOut(windCodes: String, callback: Callable2<Result<BondCheckDebtOutModel?>?>) =
        requestBondCalendar("CheckDebtOut", listOf(windCodes), { JSON.parseObject(it, BondCheckDebtOutModel::class.java) }, callback)

    fun requestCheckDebtOutByType(windCode: String, itemType: String, callback: Callable2<Result<BondCheckDebtOutModel?>?>) =
        requestBondCalendar("CheckDebtOutByType", listOf(windCode, itemType), { JSON.parseObject(it, BondCheckDebtOutModel::class.java) }, callback)

    fun requestDebtShowByDate(
        date: String, bondType: String, requestNum: String, sortString: String,
        callback: Callable2<Result<List<BondDebtShowModel?>?>?>
    ) = requestBondCalendar("DebtShowByDate", listOf(date, bondType, requestNum, sortString),
        { JSON.parseArray(it, BondDebtShowModel::class.java) }, callback)
}
