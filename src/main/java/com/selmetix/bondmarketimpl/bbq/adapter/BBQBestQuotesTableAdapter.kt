/*
 * Drives a fixed-column, horizontally scrolling table of best bond quotes. It builds the paged
 * server query, turns each returned field list into a BestQuoteModel, and picks a cell view holder
 * for each column. It also keeps a client-side row comparator in step with the server sort order.
 * buildQuery combines the filter conditions held by BBQFilterOptionsActivity's companion with
 * fixed language and platform conditions, then adds either the default order or the orders passed
 * in. onSort replaces the local comparator and then refreshes with matching orders, so shown rows
 * and fetched rows sort by the same keys. Every override catches any Throwable, logs it, and falls
 * back to 0, null or no action.
 */
package com.selmetix.bondmarketimpl.bbq.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import welmevan.bridge.TableConfigRes
import welmevan.databinding.BondBrokerQuotesTimeCellBinding
import welmevan.databinding.DbqBidCellBinding
import welmevan.databinding.DbqOfrCellBinding
import welmevan.databinding.DbqTableRowBinding
import com.selmetix.bondbase.permission.BondPermissionManager
import com.selmetix.bondbase.ui.BondFixedColumnsHorizontalScrollTableView
import com.selmetix.bondmarketimpl.bbq.model.BestQuotationConstant
import com.selmetix.bondmarketimpl.bbq.model.BestQuoteModel
import com.selmetix.bondmarketimpl.bbq.model.BBQDataModel
import com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesBidModel
import com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesOfrModel
import com.selmetix.bondmarketimpl.bbq.view.BBQFilterOptionsActivity
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils
import sort.DealsSortKey
import sort.NameSortKey
import sort.NumericSortKey
import sort.RowComparator
import sort.SortKey
import sort.TimeSortKey
import ui.wui.report.model.ReportCell
import windinfo.android.f5.net.bbq.network.FieldInEntity
import windinfo.android.f5.net.bbq.network.Orderentity
import windinfo.android.f5.net.bbq.network.PaginationInfo
import windinfo.android.f5.net.bbq.network.SqlInput

@Deprecated(message = "准备废弃")
class BBQBestQuotesTableAdapter(
    context: Context
) : BBQTableAdapter(context) {

    init {
        // Registers this adapter with the table view from the base class as soon as it is built,
        // so the table calls back into the overrides below.
        tableView.adapter = this@BBQBestQuotesTableAdapter
    }

    override fun compareRows(
        newData: BondFixedColumnsHorizontalScrollTableView.TableRowData,
        oldData: BondFixedColumnsHorizontalScrollTableView.TableRowData
    ): Int {
        try {
            // Sorts by time first and then by remaining term, both with direction 1, which matches
            // the default IssueDatetime then RemainingTerm order sent in buildQuery.
            val comparator1 = listOf<SortKey>(
                TimeSortKey("time", 1),
                DealsSortKey("remainingTerm", 1),
            )
            return RowComparator(comparator1).compare(newData, oldData)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(BBQBestQuotesTableAdapter::class.java.name, t)
        }
        // Reached only when the comparison throws; 0 treats the two rows as equal, so the sort
        // does not fail.
        return 0
    }

    override fun getPageSize(): Int {
        // This value and the pageSize literal in buildQuery are both 140 but are written
        // separately, so a change must be made in both places to keep them equal.
        return 140
    }

    override fun getCellHeight(): Int {
        return 126
    }

    override fun getQuotationType(): String {
        return "Android_BOND_BEST_QUOTATION"
    }

    override fun createModel(fieldsList: List<*>): BBQDataModel? {
        try {
            // The bid and offer parts are filled into the model's own bid and offer objects. Each
            // fill method catches its own errors, so a failure in one still lets the other run and
            // issueDatetime be set.
            val bbqModel = BestQuoteModel()
            fillBidQuote(fieldsList, bbqModel.bid)
            fillOfrQuote(fieldsList, bbqModel.offer)
            // Each field is read through getFieldValue with its server field name paired with a
            // position in the field list.
            bbqModel.issueDatetime = getFieldValue(fieldsList, "IssueDatetime", 13)
            return bbqModel
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(BBQBestQuotesTableAdapter::class.java.name, t)
        }
        return null
    }

    override fun buildQuery(pageIndex: Int, specificOrders: ArrayList<Orderentity>?): SqlInput? {
        try {
            val nconput = SqlInput()
            val orders = ArrayList<Orderentity>()
            val conditions = ArrayList<FieldInEntity>()
            val orConditions = ArrayList<FieldInEntity>()
            val filterOptionsManager = BBQFilterOptionsActivity.Companion
            // The filter choices are read from BBQFilterOptionsActivity's companion object, so the
            // query uses whatever is stored there at build time. AND conditions go to Conditions
            // and OR conditions go to ConditionsOr.
            conditions.addAll(filterOptionsManager.getFilterConditions())
            orConditions.addAll(filterOptionsManager.getFilterOrConditions())
            val languageEntity = FieldInEntity()
            languageEntity.fieldName = "Language"
            languageEntity.operator = 0
            // The value is "2" when the app language is English and "1" otherwise.
            languageEntity.values.add(if (AppLanguageUtils.isEnglish()) "2" else "1")
            conditions.add(languageEntity)
            //平台类型
            val platformType = FieldInEntity()
            platformType.fieldName = "PlatformType"
            platformType.operator = 0
            platformType.values.add("1")
            conditions.add(platformType)
            //返回的字段
            nconput.returnField = BestQuotationConstant.returnFields
            //处理排序
            val orderEntity1 = Orderentity()
            // This is the default server order: IssueDatetime first, then RemainingTerm as the
            // tie-break, both with direction 1. It is used only when the caller passes no
            // specificOrders.
            orderEntity1.FieldName = "IssueDatetime"
            orderEntity1.Direction = 1
            orders.add(orderEntity1)
            val orderEntity2 = Orderentity()
            orderEntity2.FieldName = "RemainingTerm"
            orderEntity2.Direction = 1
            orders.add(orderEntity2)
            //处理分页
            val pageInfo = PaginationInfo()
            val pageInfoCondition = ArrayList<FieldInEntity>()
            //分页选中行的条件
            val selectedRow = this.currentRowData
            // The paging condition depends on the currently selected row. Only a BBQDataModel
            // whose guarantee broker name is neither null nor "--" adds a WindCode condition
            // carrying that name. Otherwise PageInfo.Conditions is sent as an empty list.
            val brokerName = (selectedRow as? BBQDataModel)?.guarantee?.brokerName
            if (brokerName != null && brokerName != "--") {
                val broker = FieldInEntity()
                broker.fieldName = "WindCode"
                broker.operator = 0
                broker.values.add(brokerName)
                pageInfoCondition.add(broker)
            }
            pageInfo.Conditions = pageInfoCondition
            pageInfo.pageIndex = pageIndex
            pageInfo.pageSize = 140
            nconput.PageInfo = pageInfo
            //处理条件的赋值
            nconput.Conditions = conditions
            nconput.ConditionsOr = orConditions
            //处理排序的逻辑
            if (null == specificOrders) {
                // When specificOrders is given, it replaces the default list entirely, so it must
                // carry its own tie-break key.
                nconput.Orders = orders
            } else {
                nconput.Orders = specificOrders
            }
            return nconput
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(BBQBestQuotesTableAdapter::class.java.name, t)
        }
        // A null result tells the caller the query could not be built.
        return null
    }

    override fun createViewHolder(
        parent: ViewGroup?,
        reportCell: ReportCell,
        scrollColumnIndex: Int,
        header: Boolean
    ): BondFixedColumnsHorizontalScrollTableView.RowViewHolder? {
        try {
            val inflater = LayoutInflater.from(parent?.context)
            // Permission is checked each time a holder is created; holders that already exist are
            // not changed by this method.
            val isVipUser = BondPermissionManager.hasPermission()
            //行为标题
            if (header) {
                // Header rows ignore scrollColumnIndex and always use the row header layout.
                val binding = DbqTableRowBinding.inflate(inflater)
                return HeaderViewHolder(binding, true)
            } else {
                //行为数据
                when (scrollColumnIndex) {
                    // Column 0 shows bid and column 1 shows offer, but only for users with
                    // permission. Other users get the base class default holder in place of the
                    // quote cell.
                    0 -> {
                        return if (isVipUser) {
                            val binding = DbqBidCellBinding.inflate(inflater)
                            BondBrokerQuotesBidCellViewHolder(binding, false)
                        } else {
                            createDefaultViewHolder(inflater, false)
                        }
                    }

                    1 -> {
                        return if (isVipUser) {
                            val binding = DbqOfrCellBinding.inflate(inflater)
                            BondBrokerQuotesOfrCellViewHolder(binding, false)
                        } else {
                            createDefaultViewHolder(inflater, false)
                        }
                    }

                    // Column 2 and every later column share the time cell layout. Only column 2
                    // gets the time-specific holder; all later columns use PlainCellViewHolder.
                    2 -> {
                        val binding = BondBrokerQuotesTimeCellBinding.inflate(inflater)
                        return BondBrokerQuotesTimeCellViewHolder(binding, false)
                    }

                    else -> {
                        val binding = BondBrokerQuotesTimeCellBinding.inflate(inflater)
                        return PlainCellViewHolder(binding, false)
                    }
                }
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(BBQBestQuotesTableAdapter::class.java.name, t)
        }
        return null
    }

    override fun getHeaderColumns(): kotlin.collections.List<BondFixedColumnsHorizontalScrollTableView.HeaderColumn>? {
        try {
            // Column headers come from the best-quotes table config resource; any failure yields
            // null headers.
            return this@BBQBestQuotesTableAdapter.getHeaderColumnsFromConfig(TableConfigRes.bond_market_table_config_bbq_best_quotes)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(BBQBestQuotesTableAdapter::class.java.name, t)
        }
        return null
    }

    override fun onSort(
        field: String,
        sortDirection: Int
    ) {
        try {
            // The base class handling runs before the comparator and the orders are rebuilt here.
            super.onSort(field, sortDirection)
            val orders = ArrayList<Orderentity>()
            // Maps the table's direction to the Byte used by both Orderentity and the sort keys:
            // sortDirection 2 gives 0, and any other value gives 1. The secondary order is always
            // 1.
            val byAsc: Byte =
                if (sortDirection == 2) 0 else 1
            val orderEntity1 = Orderentity()
            orderEntity1.Direction = byAsc
            val orderEntity2 = Orderentity()
            orderEntity2.Direction = 1

            // 根据排序的字段严重地进行RowComparator中的比较器刷新
            when (field) {
                // Each header picks a primary server field and a matching client sort key using
                // byAsc, plus a fixed secondary key. Time is the secondary key for name, bid and
                // offer. Header 0 sorts by bond name.
                BestQuotationConstant.tableHeaderNames[0] -> {
                    orderEntity1.FieldName = "BondName"
                    orderEntity2.FieldName = "IssueDatetime"
                    val comparators = listOf<SortKey>(
                        NameSortKey("name", byAsc),
                        TimeSortKey("time", 1)
                    )
                    applyComparator(RowComparator(comparators))
                }

                // Header 1 sorts by the bid yield value, compared numerically on the client.
                BestQuotationConstant.tableHeaderNames[1] -> {
                    orderEntity1.FieldName = "YieldRateValuebid"
                    orderEntity2.FieldName = "IssueDatetime"
                    val comparators = listOf<SortKey>(
                        NumericSortKey("bid", byAsc),
                        TimeSortKey("time", 1)
                    )
                    applyComparator(RowComparator(comparators))
                }

                BestQuotationConstant.tableHeaderNames[2] -> {
                    orderEntity1.FieldName = "YieldRateValueofr"
                    orderEntity2.FieldName = "IssueDatetime"
                    val comparators = listOf<SortKey>(
                        NumericSortKey("ofr", byAsc),
                        TimeSortKey("time", 1)
                    )
                    applyComparator(RowComparator(comparators))
                }

                // Header 3 reverses the pairing: time becomes the primary key and remaining term
                // the tie-break.
                BestQuotationConstant.tableHeaderNames[3] -> {
                    orderEntity1.FieldName = "IssueDatetime"
                    orderEntity2.FieldName = "RemainingTerm"
                    val comparators = listOf<SortKey>(
                        TimeSortKey("time", byAsc),
                        NumericSortKey("remainingTerm", 1)
                    )
                    applyComparator(RowComparator(comparators))
                }
            }
            // 设定排序字段
            orders.add(orderEntity1)
            // The primary order is added first so the server sorts by it before the tie-break. The
            // list is then passed to refreshCurrentPage with 0, after the local comparator has
            // already been replaced.
            orders.add(orderEntity2)
            //刷新当前页
            refreshCurrentPage(0, orders)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(BBQBestQuotesTableAdapter::class.java.name, t)
        }
    }

    private fun fillBidQuote(fieldsList: List<*>, bidModel: BondBrokerQuotesBidModel) {
        try {
            // Server fields are stored into the bid model's properties in this order, each with
            // its own position. A throw stops the remaining bid fields from being filled; it is
            // logged and does not reach createModel.
            bidModel.price = getFieldValue(fieldsList, "YieldRateValuebid", 10)
            bidModel.volume = getFieldValue(fieldsList, "YieldRateMarkbid", 14)
            bidModel.brokerName = getFieldValue(fieldsList, "YieldRateHintbid", 15)
            bidModel.brokerCode = getFieldValue(fieldsList, "NetPrice_Wind_Bid", 19)
            bidModel.time = getFieldValue(fieldsList, "DirtyPrice_Wind_Bid", 20)
            bidModel.quoteType = getFieldValue(fieldsList, "YTM_Wind_Bid", 23)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(BBQBestQuotesTableAdapter::class.java.name, t)
        }
    }

    private fun fillOfrQuote(fieldsList: List<*>, ofrModel: BondBrokerQuotesOfrModel) {
        try {
            // Offer values are written through setters rather than property assignment. As on the
            // bid side, a throw skips the rest of the offer fields.
            ofrModel.setPrice(getFieldValue(fieldsList, "YieldRateValueofr", 11))
            ofrModel.setAmount(getFieldValue(fieldsList, "YieldRateMarkofr", 16))
            ofrModel.setBroker(getFieldValue(fieldsList, "YieldRateHintofr", 17))
            ofrModel.setSize(getFieldValue(fieldsList, "NetPrice_Wind_Ofr", 21))
            ofrModel.setTime(getFieldValue(fieldsList, "DirtyPrice_Wind_Ofr", 22))
            ofrModel.setRemark(getFieldValue(fieldsList, "YTM_Wind_Ofr", 24))
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(BBQBestQuotesTableAdapter::class.java.name, t)
        }
    }
}
