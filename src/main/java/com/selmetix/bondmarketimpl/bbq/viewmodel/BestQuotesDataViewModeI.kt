package com.selmetix.bondmarketimpl.bbq.viewmodel

import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.bondmarketimpl.bbq.model.BBQDataModel
import com.selmetix.bondmarketimpl.bbq.model.BBQSchemeConverter
import com.selmetix.bondmarketimpl.bbq.model.BestQuotationConstant
import com.selmetix.bondmarketimpl.bbq.model.BestQuoteModel
import com.selmetix.util.AppLanguageUtils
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
 * 最优报价: the BBQ market's best bid and offer of each bond, newest first, with the filter's and
 * the picked scheme's conditions. The reply's columns are read by name (YTM_Wind_Bid,
 * VolumeTotalbid, BuyQuotedComp, YTM_Wind_Ofr, VolumeTotalofr, SellQuotedComp, IssueDatetime);
 * where a name is missing, by its field's place in BestQuotationConstant.returnFields (the ids are
 * this build's reading of that list).
 */
class BestQuotesDataViewModeI : BBQDataViewModeI() {
    override fun getRequestTag(): String = "Android_BOND_BEST_QUOTATION"

    override fun getCategory(): Int = 1

    override fun getPageSize(): Int = 140

    override fun getFieldIndex(fieldId: Int): Int = BestQuotationConstant.returnFields.indexOf(fieldId.toShort())

    override fun toBondModel(fieldsList: List<*>): BBQDataModel = BestQuoteModel().apply {
        bid.price = getFieldValue(fieldsList, "YTM_Wind_Bid", getFieldIndex(4711))
        bid.volume = getFieldValue(fieldsList, "VolumeTotalbid", getFieldIndex(4704))
        bid.brokerName = getFieldValue(fieldsList, "BuyQuotedComp", getFieldIndex(4713))
        offer.setPrice(getFieldValue(fieldsList, "YTM_Wind_Ofr", getFieldIndex(4712)))
        offer.setAmount(getFieldValue(fieldsList, "VolumeTotalofr", getFieldIndex(4705)))
        offer.setBroker(getFieldValue(fieldsList, "SellQuotedComp", getFieldIndex(4706)))
        time = getFieldValue(fieldsList, "IssueDatetime", getFieldIndex(4723))
        // A quote is shown once it names its broker and bond (BBQDataModel.isValid).
        guarantee.brokerName = if (bid.brokerName.isBlank() || bid.brokerName == "--") offer.getBroker() else bid.brokerName
        guarantee.setQuoteName(getFieldValue(fieldsList, "BondName", getFieldIndex(4552)))
    }

    override fun getHeaderColumns(): MutableList<BondFixedColumnsScrollTableView.HeaderColumn> =
        loadHeaderColumns(TableConfigRes.bond_market_table_config_bbq_best_quotation)

    /** Newest quote first; a bond's code decides between quotes of the same time. */
    override fun compareDefault(
        newData: BondFixedColumnsScrollTableView.TableRowData,
        oldData: BondFixedColumnsScrollTableView.TableRowData,
    ): Int = RowComparator(listOf(TimeSortKey("time", 1), NameSortKey("windCode", 1))).compare(newData, oldData)

    /** Sorts by the header's column (name, bid, offer, time): the server's order and the same order for pushed rows. */
    override fun sortByField(field: String, sortDirection: Int) {
        val direction: Byte = if (sortDirection == 2) 0 else 1
        val names = BestQuotationConstant.tableHeaderNames
        val (fieldName, key) = when (field) {
            names[0] -> "BondName" to NameSortKey("name", direction)
            names[1] -> "YTM_Wind_Bid" to NumericSortKey("bid", direction)
            names[2] -> "YTM_Wind_Ofr" to NumericSortKey("ofr", direction)
            else -> "IssueDatetime" to TimeSortKey("time", direction)
        }
        sortField = RowComparator(listOf(key, NameSortKey("windCode", 1)))
        getDataBySky(0, ordersBy(fieldName, direction))
    }

    override fun prepareRequestParam(pageIndex: Int, specificOrders: ArrayList<Orderentity>?): SqlInput {
        val conditions = ArrayList<FieldInEntity>(getOptRepo().getConditions())
        getOptRepo().getSchema()?.let { schema ->
            BBQSchemeConverter.toFieldInEntities(schema, getOptRepo().getSchemaOptions())
                .filter { field -> conditions.none { it.fieldName == field.fieldName } }
                .let { conditions.addAll(it) }
        }
        conditions.addLanguageAndPlatform()
        return bbqPage(BestQuotationConstant.returnFields, conditions, getOptRepo().getOrConditions(), specificOrders ?: ordersBy("IssueDatetime", 1), pageIndex, getPageSize())
    }
}

/** The conditions every BBQ tab sends: the app's language and the mobile platform. */
internal fun MutableList<FieldInEntity>.addLanguageAndPlatform() {
    add(FieldInEntity().apply {
        fieldName = "Language"
        operator = 0
        values.add(if (AppLanguageUtils.isEnglish()) "2" else "1")
    })
    add(FieldInEntity().apply {
        fieldName = "PlatformType"
        operator = 0
        values.add("1")
    })
}

/** The server's order by one column, then by the bond's code. */
internal fun ordersBy(fieldName: String, direction: Byte): ArrayList<Orderentity> = arrayListOf(Orderentity().apply {
    FieldName = fieldName
    Direction = direction
}, Orderentity().apply {
    FieldName = "WindCode"
    Direction = 1
})

/** One page of a BBQ tab's query. */
internal fun bbqPage(
    returnFields: ShortArray,
    conditions: ArrayList<FieldInEntity>,
    orConditions: List<FieldInEntity>,
    orders: ArrayList<Orderentity>,
    pageIndex: Int,
    pageSize: Int,
): SqlInput = SqlInput().apply {
    returnField = returnFields
    Conditions = conditions
    ConditionsOr = ArrayList(orConditions)
    Orders = orders
    PageInfo = PaginationInfo().apply {
        this.pageIndex = pageIndex
        this.pageSize = pageSize
    }
}
