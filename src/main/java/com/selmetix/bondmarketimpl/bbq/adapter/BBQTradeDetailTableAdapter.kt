/*
 * Runs a paged table of bond trade details on top of BBQTableAdapter. Each page is requested with
 * a SqlInput built from the shared filter state, and it continues after the IssueDatetime of the
 * last loaded row. Returned rows are turned into TradeDetailModel instances. New rows are ordered
 * locally by the same time-then-ItemId keys that the default server order uses. Sorting a column
 * replaces both the local comparator and the server order, then reloads from page 0. The yield and
 * change columns take visibility flags from an optional view model.
 */
package com.selmetix.bondmarketimpl.bbq.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selmetix.bondbase.ui.BondFixedColumnsHorizontalScrollTableView
import com.selmetix.bondmarketimpl.bbq.model.BBQDataModel
import com.selmetix.bondmarketimpl.bbq.model.TradeDetailConstant
import com.selmetix.bondmarketimpl.bbq.model.TradeDetailModel
import com.selmetix.bondmarketimpl.bbq.view.BBQFilterOptionsActivity
import com.selmetix.init.component.ComponentFactory
import com.selmetix.util.AppLanguageUtils
import welmevan.databinding.BondBrokerQuotesTimeCellBinding
import welmevan.databinding.DbqTableRowBinding
import welmevan.bridge.TableConfigRes
import service.BondStockDistributionViewModel
import sort.DealsSortKey
import sort.NameSortKey
import sort.NumericSortKey
import sort.RowComparator
import sort.TimeSortKey
import ui.wui.report.model.ReportCell
import windinfo.android.f5.net.bbq.network.FieldInEntity
import windinfo.android.f5.net.bbq.network.Orderentity
import windinfo.android.f5.net.bbq.network.PaginationInfo
import windinfo.android.f5.net.bbq.network.SqlInput

/**
 * 即将废弃
 */
@Deprecated("准备废弃")
class BBQTradeDetailTableAdapter(context: Context) : BBQTableAdapter(context) {

    /**
     * Read only when cell holders are created, so holders that already exist keep the value they
     * were built with.
     */
    private var yieldVisible = true
    private var changeVisible = true
    /**
     * The component may be missing, and the safe calls below allow for that; without it, both
     * flags stay true.
     */
    private val viewModel =
        ComponentFactory.getComponent(BondStockDistributionViewModel::class.java)

    init {
        viewModel?.observeYieldVisible {
            yieldVisible = it
        }
        viewModel?.observeChangeVisible {
            changeVisible = it
        }
        // Registered after the observers are attached.
        getTableView().setAdapter(this)
    }

    override fun areItemsTheSame(
        newData: BondFixedColumnsHorizontalScrollTableView.TableRowData,
        oldData: BondFixedColumnsHorizontalScrollTableView.TableRowData
    ): Boolean {
        // Rows count as the same item only when both are trade details with equal item ids.
        return (newData is TradeDetailModel && oldData is TradeDetailModel && newData.getItemId() == oldData.getItemId())
    }

    override fun compareRows(
        newData: BondFixedColumnsHorizontalScrollTableView.TableRowData,
        oldData: BondFixedColumnsHorizontalScrollTableView.TableRowData
    ): Int {
        // These keys and directions match the default server order in prepareRequestParam, which
        // is IssueDatetime then ItemId, both with direction 1.
        val comparator = RowComparator(
            listOf(
                TimeSortKey("time", 1),
                DealsSortKey("itemId", 1),
            )
        )
        return comparator.compare(newData, oldData)
    }


    override fun getPageSize(): Int {
        // 交易明细每页140条
        return 140
    }

    override fun getPreloadPageCount(): Int {
        return 2
    }

    override fun getTableName(): String {
        return "Android_BOND_TRADE_DETAIL"
    }

    /**
     * Each column is read by getField using both its field name and a position in the row.
     */
    override fun parseRow(fieldsList: List<*>): BBQDataModel? {
        val tdm = TradeDetailModel()
        tdm.setPrice(getField(fieldsList, "YieldRate", 9))
        tdm.setChange(getField(fieldsList, "YieldRateBP", 10))
        tdm.setType(getField(fieldsList, "Status", 11))
        val sourceName = getField(fieldsList, "SourceCode", 12)
        tdm.setSource(sourceName)
        tdm.setItemId(getField(fieldsList, "ItemId", 14))
        // This time is what prepareRequestParam later reads from the last loaded row to continue
        // paging.
        tdm.time = getField(fieldsList, "IssueDatetime", 13)
        tdm.tradeDetail.time = sourceName
        tdm.tradeDetail.guarantee = getField(fieldsList, "BondTypeV5", 15)
        return tdm
    }

    override fun prepareRequestParam(pageIndex: Int, specificOrders: ArrayList<Orderentity>?):
            SqlInput {
        val sqlInput = SqlInput()
        val orders = ArrayList<Orderentity>()
        val conditions = ArrayList<FieldInEntity>()
        val conditionsOr = ArrayList<FieldInEntity>()
        // The filter state lives on the activity's companion object, so every table built here
        // reads the same selections.
        val filterViewModel = BBQFilterOptionsActivity.Companion
        conditions.addAll<FieldInEntity>(filterViewModel.getConditions())
        conditionsOr.addAll<FieldInEntity>(filterViewModel.getOrConditions())
        // Any IssueDatetime filter is dropped so that the only time bound is the paging one added
        // below.
        conditions.removeAll { it.fieldName == "IssueDatetime" }
        val data: BBQDataModel? = getLastData() as? BBQDataModel
        val issueDatetime: String? = data?.time
        // If no row is loaded yet, or the last row's time is the "--" placeholder, no time bound
        // is added.
        if (issueDatetime != null && issueDatetime != "--") {
            val condition = FieldInEntity()
            condition.fieldName = "IssueDatetime"
            condition.operator = 2
            condition.values.add(issueDatetime)
            conditions.add(condition)
        }
        val condition = FieldInEntity()
        condition.fieldName = "Language"
        condition.operator = 0
        // The value is "2" for English and "1" for any other app language.
        condition.values.add(if (AppLanguageUtils.isEnglish()) "2" else "1")
        conditions.add(condition)

        val condition1 = FieldInEntity()
        condition1.fieldName = "PlatformType"
        condition1.operator = 0
        condition1.values.add("1")
        conditions.add(condition1)

        val type = filterViewModel.getSelectedTypes()
        // The SourceCode list applies only when no types are chosen in the filter; any selection
        // replaces it entirely.
        if (type.size == 0) {
            val condition = FieldInEntity()
            condition.fieldName = "SourceCode"
            condition.operator = 5
            condition.values.add("001")
            condition.values.add("002")
            condition.values.add("003")
            condition.values.add("004")
            condition.values.add("005")
            condition.values.add("006")
            condition.values.add("007")
            conditions.add(condition)
        }

        // This Status condition is always added, whatever the filter holds.
        val statusCondition = FieldInEntity()
        statusCondition.fieldName = "Status"
        statusCondition.operator = 5
        statusCondition.values.add("1")
        statusCondition.values.add("2")
        statusCondition.values.add("3")
        statusCondition.values.add("5")
        statusCondition.values.add("6")
        conditions.add(statusCondition)
        sqlInput.returnField = TradeDetailConstant.returnFields

        val order = Orderentity()
        order.FieldName = "IssueDatetime"
        order.Direction = 1
        orders.add(order)

        val order1 = Orderentity()
        order1.FieldName = "ItemId"
        order1.Direction = 1
        orders.add(order1)

        val info = PaginationInfo()
        info.pageIndex = pageIndex
        info.pageSize = getPageSize()
        sqlInput.PageInfo = info
        sqlInput.Conditions = conditions
        sqlInput.ConditionsOr = conditionsOr
        // Orders passed in, such as the list built by onSort, replace the default order
        // completely.
        if (specificOrders == null) {
            sqlInput.Orders = orders
        } else {
            sqlInput.Orders = specificOrders
        }
        return sqlInput
    }

    override fun createViewHolder(
        parent: ViewGroup?,
        reportCell: ReportCell,
        scrollColumnIndex: Int,
        header: Boolean
    ): BondFixedColumnsHorizontalScrollTableView.RowViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        // Header cells for scroll columns 2 and 3 get false as a third argument; every other
        // header uses the two-argument form.
        if (header) {
            return if (!(scrollColumnIndex == 2 || scrollColumnIndex == 3)) {
                HeaderViewHolder(DbqTableRowBinding.inflate(inflater), true)
            } else {
                HeaderViewHolder(DbqTableRowBinding.inflate(inflater), true, false)
            }
        } else {
            return when (scrollColumnIndex) {
                0 -> {
                    NameCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(inflater), false, false)
                }

                1 -> {
                    RateCellViewHolder(
                        BondBrokerQuotesTimeCellBinding.inflate(inflater),
                        false,
                        false
                    )
                }

                2 -> {
                    // The visibility flag is captured at creation time, as noted on the field.
                    YieldCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(inflater), false, yieldVisible)
                }

                3 -> {
                    ChangeCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(inflater), false, changeVisible)
                }

                4 -> {
                    BondBrokerQuotesTimeCellViewHolder(
                        BondBrokerQuotesTimeCellBinding.inflate(inflater),
                        false
                    )
                }

                else -> {
                    PlainCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(inflater), false)
                }
            }
        }
    }

    override fun getHeaderColumns(): List<BondFixedColumnsHorizontalScrollTableView.HeaderColumn> {
        return loadHeaderColumns(TableConfigRes.bond_market_table_config_bbq_trade_detail)
    }

    /**
     * Example: a sortDirection of 2 sends query direction 0, and any other value sends 1. The same
     * direction is used for the server order and for the local comparator.
     */
    override fun onSort(field: String, sortDirection: Int) {
        super.onSort(field, sortDirection)
        val orderList = ArrayList<Orderentity>()
        var nextQueryDirection = 1
        when (sortDirection) {
            2 -> {
                nextQueryDirection = 0
            }
        }
        val order = Orderentity()

        order.Direction = nextQueryDirection.toByte()
        val idOrder = Orderentity()
        // ItemId with direction 1 is always the secondary server order, matching the DealsSortKey
        // tiebreak in each comparator below.
        idOrder.Direction = 1
        val tdConstant = TradeDetailConstant
        // Only headers 0, 1, 2 and 5 are given a server field and a local comparator here.
        if (field == tdConstant.tableHeaderNames[0]) {
            order.FieldName = "BondName"
            idOrder.FieldName = "ItemId"
            val comparator = RowComparator(
                listOf(
                    NameSortKey("name", nextQueryDirection.toByte()),
                    DealsSortKey("itemId", 1),
                )
            )
            setComparator(comparator)
        } else if (field == tdConstant.tableHeaderNames[1]) {
            order.FieldName = "YieldRate"
            idOrder.FieldName = "ItemId"
            val comparator = RowComparator(
                listOf(
                    NumericSortKey("price", nextQueryDirection.toByte()),
                    DealsSortKey("itemId", 1),
                )
            )
            setComparator(comparator)
        } else if (field == tdConstant.tableHeaderNames[2]) {
            order.FieldName = "YieldRateBP"
            idOrder.FieldName = "ItemId"
            val comparator = RowComparator(
                listOf(
                    NumericSortKey("change", nextQueryDirection.toByte()),
                    DealsSortKey("itemId", 1),
                )
            )
            setComparator(comparator)
        } else if (field == tdConstant.tableHeaderNames[5]) {
            order.FieldName = "IssueDatetime"
            idOrder.FieldName = "ItemId"
            val comparator = RowComparator(
                listOf(
                    TimeSortKey("time", nextQueryDirection.toByte()),
                    DealsSortKey("itemId", 1),
                )
            )
            setComparator(comparator)
        }
        orderList.add(order)
        orderList.add(idOrder)
        // Reloading starts again from page 0, so the rows are fetched again under the new order
        // list.
        loadPage(0, orderList)
    }
}
