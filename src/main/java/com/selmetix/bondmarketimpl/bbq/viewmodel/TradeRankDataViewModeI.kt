package com.selmetix.bondmarketimpl.bbq.viewmodel

import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.bondmarketimpl.bbq.model.BBQDataModel
import com.selmetix.bondmarketimpl.bbq.model.TradeRankRow
import com.selmetix.bondmarketimpl.bbq.model.TradeRankTab
import sort.DealsSortKey
import sort.NameSortKey
import sort.NumericSortKey
import sort.RowComparator
import sort.TimeSortKey
import welmevan.bridge.TableConfigRes
import windinfo.android.f5.net.bbq.network.FieldInEntity
import windinfo.android.f5.net.bbq.network.Orderentity
import windinfo.android.f5.net.bbq.network.SqlInput

/**
 * 成交排行: the bonds traded today, most deals first (only bonds with deals), with the filter's
 * conditions. The reply's columns are read by name (YieldRate, YieldRateBP, DealedCount,
 * IssueDatetime, Disable), else by their place in TradeRankTab.returnFields.
 */
class TradeRankDataViewModeI : BBQDataViewModeI() {
    override fun getRequestTag(): String = "Android_BOND_TRADE_RANK"

    override fun getCategory(): Int = 3

    override fun getPageSize(): Int = TradeRankTab.pageSize

    override fun getFieldIndex(fieldId: Int): Int = TradeRankTab.returnFields.indexOf(fieldId.toShort())

    override fun toBondModel(fieldsList: List<*>): BBQDataModel = TradeRankRow().apply {
        setYieldRate(getFieldValue(fieldsList, "YieldRate", getFieldIndex(4701)))
        setYieldRateBp(getFieldValue(fieldsList, "YieldRateBP", getFieldIndex(4752)))
        setDealedCount(getFieldValue(fieldsList, "DealedCount", getFieldIndex(4760)))
        setIssueDatetime(getFieldValue(fieldsList, "IssueDatetime", getFieldIndex(4723)))
        setDisable(getFieldValue(fieldsList, "Disable", getFieldIndex(4761)))
    }

    override fun getHeaderColumns(): MutableList<BondFixedColumnsScrollTableView.HeaderColumn> =
        loadHeaderColumns(TableConfigRes.bond_market_table_config_bbq_trade_rank)

    /** Most deals first; the newer last deal decides between equal counts. */
    override fun compareDefault(
        newData: BondFixedColumnsScrollTableView.TableRowData,
        oldData: BondFixedColumnsScrollTableView.TableRowData,
    ): Int = RowComparator(listOf(DealsSortKey("deals", 1), TimeSortKey("time", 1))).compare(newData, oldData)

    /** Sorts by the header's column (name, deals, yield, time), breaking ties on the bond's code. */
    override fun sortByField(field: String, sortDirection: Int) {
        val direction: Byte = if (sortDirection == 2) 0 else 1
        val names = TradeRankTab.tableHeaderNames
        val (fieldName, key) = when (field) {
            names[0] -> "BondName" to NameSortKey("name", direction)
            names[1] -> "DealedCount" to DealsSortKey("deals", direction)
            names[3] -> "YieldRate" to NumericSortKey("price", direction)
            else -> "IssueDatetime" to TimeSortKey("time", direction)
        }
        sortField = RowComparator(listOf(key, NameSortKey("windCode", 1)))
        getDataBySky(0, ordersBy(fieldName, direction))
    }

    override fun prepareRequestParam(pageIndex: Int, specificOrders: ArrayList<Orderentity>?): SqlInput {
        val conditions = ArrayList<FieldInEntity>(getOptRepo().getConditions())
        // The fixed condition below is the only one on DealedCount.
        conditions.removeAll { it.fieldName == "DealedCount" }
        conditions.addLanguageAndPlatform()
        conditions.add(FieldInEntity().apply {
            fieldName = "DealedCount"
            operator = 3
            values.add("0")
        })
        return bbqPage(TradeRankTab.returnFields, conditions, getOptRepo().getOrConditions(), specificOrders ?: ordersBy("DealedCount", 1), pageIndex, getPageSize())
    }
}
