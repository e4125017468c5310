package bbq

import app.bbq.subscribe.BBQSubIndicator
import com.selmetix.bondbase.sky.BondFieldOperators
import com.selmetix.bondbase.sky.BondFields
import com.selmetix.bondbase.sky.BondSkyHelper
import com.selmetix.bondmarketimpl.bbq.filter.BQOptRepo
import windinfo.android.f5.net.bbq.network.SqlInput

/**
 * Makes a BBQ table's push subscription from its query: which bonds it takes and which pushes the
 * table keeps. A query condition is known to the subscription only where its field has an id
 * (BondFields); the others are left to the query.
 */
object BBQRequestHelper {
    /** The ids and values a push must match, by field id. */
    class ReturnFilter(val values: Map<Short, Set<String>>)

    /**
     * The subscription's indicators: the table's category as the item type (4549), then each
     * equal or one-of condition of the query, and each filter option, on a field with an id.
     */
    fun buildSubParams(sqlInput: SqlInput, category: Int, filterOptions: Map<String, List<String>>): List<BBQSubIndicator> {
        val indicators = ArrayList<BBQSubIndicator>()
        indicators.add(BBQSubIndicator().apply {
            setIndicatorId(BondFields.Id4549_ItemType.skyId.toShort())
            addValue(category.toString())
        })
        val byField = LinkedHashMap<BondFields, List<String>>()
        sqlInput.Conditions.filter { isMatchOperator(it.operator) }.forEach { condition ->
            BondSkyHelper.findFieldByName(condition.fieldName)?.let { byField[it] = condition.values }
        }
        filterOptions.forEach { (name, values) ->
            BondSkyHelper.findFieldByName(name)?.let { byField[it] = values }
        }
        byField.forEach { (field, values) ->
            indicators.add(BBQSubIndicator().apply {
                setIndicatorId(field.skyId.toShort())
                addValueArray(values.toTypedArray())
            })
        }
        return indicators
    }

    /**
     * The older BBQ list's subscription indicators: buildSubParams with the filter's options of the
     * BBQ board, whose tab is given (its conditions stand in the query already).
     */
    fun buildSubscribeParams(sqlInput: SqlInput, category: Int, tab: String): List<BBQSubIndicator> =
        buildSubParams(sqlInput, category, BQOptRepo.bbqRepo().getFilterOptions())

    /** The same as shouldSkip, as the older BBQ list calls it. */
    fun isFiltered(filter: ReturnFilter, indicatorValues: Map<Short, String>): Boolean = shouldSkip(filter, indicatorValues)

    /** What a pushed row must hold to be kept: the query's equal and one-of conditions on fields with an id. */
    fun buildReturnFilter(sqlInput: SqlInput): ReturnFilter {
        val values = LinkedHashMap<Short, Set<String>>()
        sqlInput.Conditions.filter { isMatchOperator(it.operator) }.forEach { condition ->
            BondSkyHelper.findFieldByName(condition.fieldName)?.let { values[it.skyId.toShort()] = condition.values.toSet() }
        }
        return ReturnFilter(values)
    }

    /** The filter's fields that the query does not return, so that pushes carry them too. */
    fun buildExtraReturnFields(sqlInput: SqlInput): ShortArray {
        val given = sqlInput.returnField.toSet() + BondFields.Id4549_ItemType.skyId.toShort() + BondFields.Id4606_Language.skyId.toShort()
        return buildReturnFilter(sqlInput).values.keys.filter { it !in given }.toShortArray()
    }

    /** Whether a pushed row fails the filter: a field it carries holds a value the query does not take. */
    fun shouldSkip(filter: ReturnFilter, indicatorValues: Map<Short, String>): Boolean =
        filter.values.any { (id, allowed) -> indicatorValues[id]?.let { it !in allowed } ?: false }

    private fun isMatchOperator(operator: Int): Boolean =
        operator == BondFieldOperators.EQ.getOperatorId() || operator == BondFieldOperators.IN.getOperatorId()
}
