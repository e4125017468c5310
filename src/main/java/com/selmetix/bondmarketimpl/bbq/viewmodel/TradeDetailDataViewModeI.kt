/*
 * Supplies the trade-detail table's request settings, row parsing, row identity and sort order to
 * the BBQDataViewModeI base. Each row arrives as a field list, and toBondModel reads each value at
 * its field id's position in TradeDetailConstant.returnFields. prepareRequestParam sends that same
 * list as the return fields, so those positions match. sortByField stores a local comparator in
 * sortField and requests page 0 with matching server orders, while prepareRequestParam combines
 * option-repository filters with fixed language, platform, source and status conditions. Every
 * overridden method with a body beyond a constant catches Throwable, logs it and returns a neutral
 * value.
 */
package com.selmetix.bondmarketimpl.bbq.viewmodel

import com.selmetix.bondbase.sky.BondFieldOperators
import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.bondmarketimpl.bbq.model.BBQDataModel
import com.selmetix.bondmarketimpl.bbq.model.BBQSchemeConverter
import com.selmetix.bondmarketimpl.bbq.model.TradeDetailConstant
import com.selmetix.bondmarketimpl.bbq.model.TradeDetailModel
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils
import sort.DealsSortKey
import sort.NameSortKey
import sort.NumericSortKey
import sort.RowComparator
import sort.TimeSortKey
import welmevan.bridge.TableConfigRes
import windinfo.android.f5.net.bbq.network.FieldInEntity
import windinfo.android.f5.net.bbq.network.Orderentity
import windinfo.android.f5.net.bbq.network.PaginationInfo
import windinfo.android.f5.net.bbq.network.SqlInput

/**
 * 交易明细数据ViewModel实现
 */
public class TradeDetailDataViewModeI : BBQDataViewModeI() {

    public override fun getRequestTag(): String {
        return "Android_BOND_TRADE_DETAIL"
    }

    public override fun getCategory(): Int {
        return 2
    }

    /**
     * This value becomes pageInfo.pageSize in prepareRequestParam, so each request asks for at
     * most 140 rows.
     */
    public override fun getPageSize(): Int {
        return 140
    }

    /**
     * Returns the position of the id in returnFields, or -1 from indexOf when the id is not
     * listed. The catch returns 0 only when something throws.
     */
    public override fun getFieldIndex(fieldId: Int): Int {
        try {
            // The id is converted to Short to match the element type of returnFields.
            return TradeDetailConstant.returnFields.indexOf(fieldId.toShort())
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.TradeDetailDataViewModeI", t)
            return 0
        }
    }

    /**
     * Builds one row by reading each model field from the column index that getFieldIndex finds
     * for its field id. If anything throws, it returns an empty TradeDetailModel rather than null,
     * so the caller always gets a row object.
     */
    public override fun toBondModel(fieldsList: List<*>): BBQDataModel {
        try {
            val tradeDetailModel = TradeDetailModel()
            tradeDetailModel.setPrice(getFieldValue(fieldsList, "YieldRate", getFieldIndex(4701)))
            tradeDetailModel.setChange(getFieldValue(fieldsList, "YieldRateBP", getFieldIndex(4752)))
            tradeDetailModel.setType(getFieldValue(fieldsList, "Status", getFieldIndex(4702)))
            // The source code value is stored both on the model and on its nested tradeDetail.
            val guarantee = getFieldValue(fieldsList, "SourceCode", getFieldIndex(4719))
            tradeDetailModel.setSource(guarantee)
            tradeDetailModel.setItemId(getFieldValue(fieldsList, "ItemId", getFieldIndex(4700)))
            tradeDetailModel.time = getFieldValue(fieldsList, "IssueDatetime", getFieldIndex(4723))
            tradeDetailModel.tradeDetail.source = guarantee
            tradeDetailModel.tradeDetail.tradeType = getFieldValue(fieldsList, "BondTypeV5", getFieldIndex(4631))
            return tradeDetailModel
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.TradeDetailDataViewModeI", th)
            return TradeDetailModel()
        }
    }

    /**
     * Two rows count as the same only when both are TradeDetailModel and their item ids are equal.
     * A row whose price or status changed but kept its item id therefore still matches, and a pair
     * of other row types never does.
     */
    public override fun isSameData(newData: BondFixedColumnsScrollTableView.TableRowData, oldData: BondFixedColumnsScrollTableView.TableRowData): Boolean {
        try {
            if (newData is TradeDetailModel && oldData is TradeDetailModel) {
                return newData.getItemId() == oldData.getItemId()
            }
            return false
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.TradeDetailDataViewModeI", th)
            return false
        }
    }

    public override fun getHeaderColumns(): MutableList<BondFixedColumnsScrollTableView.HeaderColumn>? {
        try {
            // Columns come from the trade-detail table config resource; on failure the method
            // returns null instead of a list.
            return loadHeaderColumns(TableConfigRes.bond_market_table_config_bbq_trade_detail)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.TradeDetailDataViewModeI", th)
            return null
        }
    }

    public override fun compareDefault(newData: BondFixedColumnsScrollTableView.TableRowData, oldData: BondFixedColumnsScrollTableView.TableRowData): Int {
        return try {
            // The default local order is time first, with item id as a tie-breaker when two rows
            // share a time. Both keys use direction byte 1, the value sortByField uses when
            // isDescending is true, and the order matches the IssueDatetime/ItemId orders
            // prepareRequestParam sends by default.
            RowComparator(listOf(TimeSortKey("time", 1.toByte()), DealsSortKey("itemId", 1.toByte()))).compare(newData, oldData)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.TradeDetailDataViewModeI", th)
            0
        }
    }

    public override fun sortByField(field: String, sortDirection: Int) {
        try {
            val orders = ArrayList<Orderentity>()
            // Only sortDirection 2 gives ascending. Any other value, such as 1, 0 or an unknown
            // code, yields isDescending true and Direction 1.
            val isDescending = if (sortDirection == 2) false else true
            
            val order = Orderentity().apply {
                Direction = (if (isDescending) 1 else 0).toByte()
            }
            
            // The secondary server order on ItemId is fixed at direction 1 whatever the chosen
            // direction. This mirrors the DealsSortKey tie-breaker in every local comparator
            // below.
            val order2 = Orderentity().apply {
                Direction = 1
            }
            
            when {
                // Only header names 0, 1, 2 and 5 are handled. For any other name, order gets no
                // FieldName, sortField keeps its previous comparator, and both orders are still
                // sent.
                field == TradeDetailConstant.tableHeaderNames[0] -> {
                    // 按债券名称排序
                    order.FieldName = "BondName"
                    order2.FieldName = "ItemId"
                    sortField = (RowComparator(
                        listOf(
                            NameSortKey("name", (if (isDescending) 1 else 0).toByte()),
                            DealsSortKey("itemId", 1.toByte())
                        )
                    ))
                }
                field == TradeDetailConstant.tableHeaderNames[1] -> {
                    // 按收益率排序
                    order.FieldName = "YieldRate"
                    order2.FieldName = "ItemId"
                    sortField = (RowComparator(
                        listOf(
                            NumericSortKey("price", (if (isDescending) 1 else 0).toByte()),
                            DealsSortKey("itemId", 1.toByte())
                        )
                    ))
                }
                field == TradeDetailConstant.tableHeaderNames[2] -> {
                    // 按涨跌排序
                    order.FieldName = "YieldRateBP"
                    order2.FieldName = "ItemId"
                    sortField = (RowComparator(
                        listOf(
                            NumericSortKey("change", (if (isDescending) 1 else 0).toByte()),
                            DealsSortKey("itemId", 1.toByte())
                        )
                    ))
                }
                field == TradeDetailConstant.tableHeaderNames[5] -> {
                    // 按时间排序
                    order.FieldName = "IssueDatetime"
                    order2.FieldName = "ItemId"
                    sortField = (RowComparator(
                        listOf(
                            TimeSortKey("time", (if (isDescending) 1 else 0).toByte()),
                            DealsSortKey("itemId", 1.toByte())
                        )
                    ))
                }
            }
            
            // The primary order is added before the ItemId tie-breaker, so the server sorts by the
            // chosen field first.
            orders.add(order)
            orders.add(order2)
            // Reloads from page index 0 with the two orders just built.
            getDataBySky(0, orders)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.TradeDetailDataViewModeI", th)
        }
    }

    /**
     * Builds the request in a fixed sequence: merge filters, normalise Between values, drop
     * quote-related fields, add fixed conditions, then set return fields, paging and orders.
     * Because the removal runs after the merge, no repository or schema condition can bring back
     * the removed fields.
     */
    public override fun prepareRequestParam(pageIndex: Int, specificOrders: ArrayList<Orderentity>?): SqlInput {
        try {
            val sqlInput = SqlInput()
            val orders = ArrayList<Orderentity>()
            val conditions = ArrayList<FieldInEntity>()
            val conditionsOr = ArrayList<FieldInEntity>()
            val schemas = getOptRepo().getSchema()
            // Repository conditions go in first. Schema-derived conditions are added only when
            // their name is neither excluded nor already among the repository conditions, so on a
            // name clash the repository version wins.
            conditions.addAll(getOptRepo().getConditions())
            
            if (schemas != null) {
                val converter = BBQSchemeConverter
                val fieldInEntities = converter.toFieldInEntities(schemas, getOptRepo().getSchemaOptions())
                val filteredSchemas = fieldInEntities.filter { schema -> 
                    !getOptRepo().getExcludedFieldNames().contains(schema.fieldName) 
                }
                val uniqueSchemas = filteredSchemas.filter { schema -> 
                    getOptRepo().getConditions().none { it.fieldName == schema.fieldName } 
                }
                conditions.addAll(uniqueSchemas)
                
                // For Between conditions, comma-joined values are split into separate entries, for
                // example ["1,5"] becomes ["1","5"], while ["1","5"] stays as it is. This step
                // runs only when a schema exists.
                conditions.forEach { condition ->
                    if (BondFieldOperators.Between.getOperatorId() == condition.operator) {
                        val values = condition.values
                        val processedValues = values.flatMap { value ->
                            if (value.contains(",")) {
                                value.split(",")
                            } else {
                                listOf(value)
                            }
                        }
                        // processedValues is a new list built before the clear, so clearing
                        // condition.values first does not lose the split values.
                        condition.values.clear()
                        condition.values.addAll(processedValues)
                    }
                }
            }
            
            conditionsOr.addAll(getOptRepo().getOrConditions())
            
            // 先删除报价有效性相关字段，再添加其他字段
            conditions.removeAll { fieldInEntity -> 
                try {
                    val result: Boolean
                    // Drops the quote-validity flags, any YieldRateMarkbid field and the listed
                    // bid/offer yield and volume fields, whether they came from the repository or
                    // the schema. If the predicate throws for a condition, that condition is kept.
                    if (fieldInEntity.fieldName == "IsValidQuote" || fieldInEntity.fieldName == "IsBothSideQuote") {
                        result = true
                    } else {
                        result = fieldInEntity.fieldName.startsWith("YieldRateMarkbid") || 
                                fieldInEntity.fieldName in listOf(
                                    "YTM_Wind_Bid", "YTM_Wind_Ofr", 
                                    "VolumeTotalofr", "VolumeTotalbid", 
                                    "Minus_Yieldbid_CNBD", "Minus_Yieldbid_CSI", 
                                    "Minus_Yieldofr_CNBD", "Minus_CSI_Yieldofr", 
                                    "Minus_CNBD_Yieldbid", "Minus_CSI_Yieldbid", 
                                    "Minus_CNBD_Yieldofr", "Minus_Yieldofr_CSI"
                                )
                    }
                    result
                } catch (th2: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.TradeDetailDataViewModeI\$prepareRequestParam\$3", th2)
                    false
                }
            }
            
            // 再添加其他字段
            val languageField = FieldInEntity().apply {
                fieldName = "Language"
                operator = 0
                // Language is "2" when the app runs in English and "1" otherwise.
                values.add(if (AppLanguageUtils.isEnglish()) "2" else "1")
            }
            conditions.add(languageField)
            
            val platformTypeField = FieldInEntity().apply {
                fieldName = "PlatformType"
                operator = 0
                values.add("1")
            }
            conditions.add(platformTypeField)
            // The default SourceCode condition with seven codes and operator 5 is added only when
            // no condition already names SourceCode, so a user-chosen source filter is never
            // overridden.
            if (!conditions.any { fieldInEntity -> fieldInEntity.fieldName == "SourceCode" }) {
                val sourceCodeField = FieldInEntity().apply {
                    fieldName = "SourceCode"
                    operator = 5
                    values.add("001")
                    values.add("002")
                    values.add("003")
                    values.add("004")
                    values.add("005")
                    values.add("006")
                    values.add("007")
                }
                conditions.add(sourceCodeField)
            }
            
            // Status is added unconditionally, unlike SourceCode, so it sits alongside any Status
            // condition that is already present.
            val statusField = FieldInEntity().apply {
                fieldName = "Status"
                operator = 5
                values.add("1");
                values.add("2");
                values.add("3");
                values.add("5");
                values.add("6");
            }
            conditions.add(statusField)
            
            // These are the same fields getFieldIndex searches, which keeps the column indices
            // used by toBondModel aligned with the response.
            sqlInput.returnField = TradeDetailConstant.returnFields
            
            // The default server order is IssueDatetime then ItemId, both direction 1, matching
            // compareDefault.
            val orderField = Orderentity().apply {
                FieldName = "IssueDatetime"
                Direction = 1
            }
            orders.add(orderField)
            
            val itemIdOrderField = Orderentity().apply {
                FieldName = "ItemId"
                Direction = 1
            }
            orders.add(itemIdOrderField)
            
            val pageInfo = PaginationInfo()
            val fieldInEntities = ArrayList<FieldInEntity>()
            val lastItem = getLastItem()
            val lastItemId = if (lastItem is TradeDetailModel) lastItem.getItemId() else null
            
            if (!lastItemId.isNullOrBlank() && lastItemId != "--") {
                val pageIdField = FieldInEntity().apply {
                    fieldName = "ItemId"
                    operator = 0
                    values.add(lastItemId!!)
                }
                fieldInEntities.add(pageIdField)
            }
            
            // pageIndex is passed through unchanged; the page size is the 140 from getPageSize.
            pageInfo.pageIndex = pageIndex
            pageInfo.pageSize = getPageSize()
            
            sqlInput.PageInfo = pageInfo
            sqlInput.Conditions = conditions
            sqlInput.ConditionsOr = conditionsOr
            
            // A non-null specificOrders, such as the list from sortByField, replaces the default
            // orders entirely; the two lists are never merged.
            if (specificOrders == null) {
                sqlInput.Orders = orders
            } else {
                sqlInput.Orders = specificOrders
            }
            
            return sqlInput
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.viewmodel.TradeDetailDataViewModeI", th)
            // On failure an empty SqlInput is returned instead of null.
            return SqlInput()
        }
    }
}
