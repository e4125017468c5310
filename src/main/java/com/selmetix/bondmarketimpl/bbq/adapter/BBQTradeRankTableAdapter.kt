/*
 * Drives the trade-rank bond table: it turns filter state into a paged server query, maps each
 * response field list to a TradeRankRow, and chooses a cell view holder for each scroll column. A
 * query can start in two ways. A plain page request uses the default order by DealedCount and then
 * WindCode. A header sort click in sortByField sets a local RowComparator and requests page 0
 * again with its own orders. Every override catches Throwable, logs it under TAG, and falls back
 * to null or 0, so callers have to handle missing results.
 */
package com.selmetix.bondmarketimpl.bbq.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.selmetix.bondbase.permission.BondPermissionManager
import com.selmetix.bondbase.ui.BondFixedColumnsHorizontalScrollTableView.HeaderColumn
import com.selmetix.bondbase.ui.BondFixedColumnsHorizontalScrollTableView.RowViewHolder
import com.selmetix.bondbase.ui.BondFixedColumnsHorizontalScrollTableView.TableRowData
import com.selmetix.bondmarketimpl.bbq.model.BBQDataModel
import com.selmetix.bondmarketimpl.bbq.model.TradeRankRow
import com.selmetix.bondmarketimpl.bbq.model.TradeRankTab
import com.selmetix.bondmarketimpl.bbq.view.BBQFilterOptionsActivity
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils

import welmevan.bridge.TableConfigRes
import welmevan.databinding.BondBrokerQuotesTimeCellBinding
import welmevan.databinding.DbqTableRowBinding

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
 * 成交排名
 */
@Deprecated("准备废弃")
class BBQTradeRankTableAdapter(context: Context) : BBQTableAdapter(context) {

    /**
     * Registers this adapter on the base class's table view at construction; Kotlin runs the
     * BBQTableAdapter constructor before this block.
     */
    init {
        getTableView().setAdapter(this)
    }

    override fun compareRows(
        newData: TableRowData,
        oldData: TableRowData,
    ): Int {
        // A new comparator is built on every call from the deals key and then the time key, both
        // with direction 1.
        try {
            // 默认按成交笔数和时间排序
            val comparator = RowComparator(
                listOf(
                    DealsSortKey("deals", 1),
                    TimeSortKey("time", 1),
                )
            )

            return comparator.compare(newData, oldData)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
        // Reached only when the comparison throws, so the two rows are then treated as equal.
        return 0
    }

    override fun getPageSize(): Int {
        // If reading TradeRankTab.pageSize throws, the error is logged and 0 is returned.
        return try {
            TradeRankTab.pageSize
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            0
        }
    }

    override fun getLayoutType(): Int {
        return 11
    }

    override fun getReportId(): String {
        return "Android_BOND_TRADE_RANK"
    }

    override fun buildRowModel(fieldsList: List<*>): BBQDataModel? {
        // Each setter gets a value that getFieldValue looks up by field name together with an
        // index from 9 to 13. If any lookup or setter throws, the whole row becomes null rather
        // than a partly filled row.
        try {
            return TradeRankRow().apply {
                this.setYieldRate(this@BBQTradeRankTableAdapter.getFieldValue(fieldsList, "YieldRate", 9))
                this.setYieldRateBp(this@BBQTradeRankTableAdapter.getFieldValue(fieldsList, "YieldRateBP", 10))
                this.setDealedCount(this@BBQTradeRankTableAdapter.getFieldValue(fieldsList, "DealedCount", 11))
                this.setDisable(this@BBQTradeRankTableAdapter.getFieldValue(fieldsList, "Disable", 13))
                this.setIssueDatetime(this@BBQTradeRankTableAdapter.getFieldValue(fieldsList, "IssueDatetime", 12))
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
        return null
    }

    override fun prepareRequestParam(pageIndex: Int, specificOrders: ArrayList<Orderentity>?): SqlInput? {
        try {
            val sqlInput = SqlInput()

            val orders: ArrayList<Orderentity> = ArrayList()

            val condition = ArrayList<FieldInEntity>()

            val conditionOr = ArrayList<FieldInEntity>()
            // The filter conditions come from the filter screen's companion and are copied into
            // new lists, so the additions below leave those source lists unchanged.
            val filterData = BBQFilterOptionsActivity.Companion
            condition.addAll(filterData.getFilterConditions())
            conditionOr.addAll(filterData.getFilterOrConditions())
            // Drops any DealedCount condition that came from the user's filter, so the fixed
            // DealedCount condition added further down is the only one on that field.
            condition.removeAll { it.fieldName == "DealedCount" }
            //语言类型
            condition.add(FieldInEntity().apply {
                fieldName = "Language"
                operator = 0
                // Sends "2" when the app language is English and "1" otherwise.
                values.add(if (AppLanguageUtils.isEnglish()) "2" else "1")
            })
            //平台类型
            condition.add(FieldInEntity().apply {
                fieldName = "PlatformType"
                operator = 0
                values.add("1")
            })

            // The fields returned by the query are fixed by TradeRankTab, whatever the filters
            // are.
            sqlInput.returnField = TradeRankTab.returnFields


            condition.add(FieldInEntity().apply {
                fieldName = "DealedCount"
                operator = 3
                values.add("0")
            })

            // Default server order: DealedCount first, then WindCode as a tie-breaker, both with
            // direction 1; it is used only when no specificOrders are passed in.
            orders.add(Orderentity().apply {
                FieldName = "DealedCount"
                Direction = 1
            })
            orders.add(Orderentity().apply {
                FieldName = "WindCode"
                Direction = 1
            })
	         val pageInfo = PaginationInfo()
            val broker = ArrayList<FieldInEntity>()
            // If the current row's guarantee has a brokerName that is neither null nor "--", it is
            // added as a WindCode condition inside the page info, not the main conditions;
            // otherwise the page-info condition list stays empty.
            val brokerName = (getCurrentRow() as? BBQDataModel)?.guarantee?.brokerName
            if (brokerName != null && brokerName != "--") {
                broker.add(FieldInEntity().apply {
                    fieldName = "WindCode"
                    operator = 0
                    values.add(brokerName)
                })
            }
            pageInfo.pageSize = TradeRankTab.pageSize
            pageInfo.pageIndex = pageIndex
            pageInfo.Conditions = broker
            sqlInput.PageInfo = pageInfo

            sqlInput.Conditions = condition
            sqlInput.ConditionsOr = conditionOr


            // Orders supplied by the caller replace the default pair completely; sortByField
            // always supplies its own two orders here.
            if (specificOrders == null) {
                sqlInput.Orders = orders
            } else {
                sqlInput.Orders = specificOrders
            }

            return sqlInput
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
        // Any failure while building the query produces null instead of a partial SqlInput.
        return null
    }

    override fun onAddStateChanged(isAdd: Boolean) {

    }

    override fun createViewHolder(
        parent: ViewGroup?,
        reportCell: ReportCell,
        scrollColumnIndex: Int,
        header: Boolean,
    ): RowViewHolder? {
        // The permission is read once for each holder created, so a permission change affects only
        // holders created afterwards.
        try {
            val inflater = LayoutInflater.from(parent?.context)
            val hasPermission = BondPermissionManager.hasPermission()

            // Header rows always get the DbqTableRowBinding header holder. Body columns 0 to 2
            // need permission, and without it they get the no-permission holder. For example,
            // column 2 without permission goes to createNoPermissionViewHolder. Column 3 always
            // gets the time cell, and any other index gets a plain cell.
            return if (header) {
                HeaderViewHolder(DbqTableRowBinding.inflate(inflater), true)
            } else {
                when (scrollColumnIndex) {
                    0 -> {
                        // 第0列根据权限生成不同的Holder
                        if (hasPermission) {
                            NameCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(inflater), false, true)
                        } else {
                            createNoPermissionViewHolder(inflater, false)
                        }
                    }
                    1 -> {
                        if (hasPermission) {
                            RateCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(inflater), false, true)
                        } else {
                            createNoPermissionViewHolder(inflater, false)
                        }
                    }
                    2 -> {
                        if (hasPermission) {
                            StatusCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(inflater), false, true)
                        } else {
                            createNoPermissionViewHolder(inflater, false)
                        }
                    }
                    3 -> {
                        BondBrokerQuotesTimeCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(inflater), false, true)
                    }
                    else -> {
                        PlainCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(inflater), false)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
        // Any exception thrown while inflating or choosing a holder ends here, and null is
        // returned.
        return null

    }


    override fun getHeaderColumns(): List<HeaderColumn>? {
        return try {
            // Headers are read from the trade-rank table config resource; if loading throws, null
            // is returned.
            loadHeaderColumns(TableConfigRes.bond_market_table_config_bbq_trade_rank)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }

    /**
     * 针对表头中的列进行优先级排序
     */
    override fun sortByField(field: String, sortDirection: Int) {
        try {
            // The base class processes the sort first; after that this override builds a local
            // comparator and a matching server order for the same column.
            super.sortByField(field, sortDirection)
            // A sortDirection of 2 maps to sortType 0, and any other value maps to 1; for example
            // 2 gives 0, while 1 and 0 both give 1. The same sortType sets the local key's
            // direction and the first server order's direction.
            val sortType = if (sortDirection == 2) {
                0
            } else {
                1
            }
            val orders: ArrayList<Orderentity> = ArrayList()
            val orderentity1 = Orderentity().apply {
                Direction = sortType.toByte()
            }
            val orderentity2 = Orderentity().apply {
                Direction = 1
            }
            // Column keys 0 to 4 match the server fields BondName, YieldRate, YieldRateBP,
            // DealedCount and IssueDatetime, and the local keys name, price, change, deals and
            // time. Each one breaks ties by windCode or WindCode with direction 1.
            if (field == TradeRankTab.getColumnKeys()[0]) {
                orderentity1.FieldName = "BondName"
                orderentity2.FieldName = "WindCode"
                val comparator = RowComparator(
                    listOf(
                        NameSortKey("name", sortType.toByte()),
                        NameSortKey("windCode", 1),
                    )
                )
                setRowComparator(comparator)
            } else if (field == TradeRankTab.getColumnKeys()[1]) {
                orderentity1.FieldName = "YieldRate"
                orderentity2.FieldName = "WindCode"
                val comparator = RowComparator(
                    listOf(
                        NumericSortKey("price", sortType.toByte()),
                        NameSortKey("windCode", 1),
                    )
                )
                setRowComparator(comparator)
            } else if (field == TradeRankTab.getColumnKeys()[2]) {
                orderentity1.FieldName = "YieldRateBP"
                orderentity2.FieldName = "WindCode"
                val comparator = RowComparator(
                    listOf(
                        NumericSortKey("change", sortType.toByte()),
                        NameSortKey("windCode", 1),
                    )
                )
                setRowComparator(comparator)
            } else if (field == TradeRankTab.getColumnKeys()[3]) {
                orderentity1.FieldName = "DealedCount"
                orderentity2.FieldName = "WindCode"
                val comparator = RowComparator(
                    listOf(
                        DealsSortKey("deals", sortType.toByte()),
                        NameSortKey("windCode", 1)
                    )
                )
                setRowComparator(comparator)
            } else if (field == TradeRankTab.getColumnKeys()[4]) {
                orderentity1.FieldName = "IssueDatetime"
                orderentity2.FieldName = "WindCode"
                val comparator = RowComparator(
                    listOf(
                        TimeSortKey("time", sortType.toByte()),
                        NameSortKey("windCode", 1)
                    )
                )
                setRowComparator(comparator)
            }
            orders.add(orderentity1)
            orders.add(orderentity2)
            // Reloads from page 0 with these two orders, which prepareRequestParam then uses in
            // place of its default order.
            requestData(0, orders)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    override fun isSortable(): Boolean {
        return false
    }

    companion object {
        /**
         * Tag used for every tryCatchLog call in this adapter.
         */
        private const val TAG = "com.selmetix.bondmarketimpl.bbq.adapter.BBQTradeRankTableAdapter"
    }
}
