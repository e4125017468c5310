package com.selmetix.bondbase.sky

import windinfo.android.f5.net.bbq.network.FieldInEntity
import windinfo.android.f5.net.bbq.network.SqlInput

/** One condition of a bond data request: a field, its operator and the values it may take. */
class BondSkyCondition(val field: BondFields, val operator: BondFieldOperators, val values: List<String>)

/**
 * A bond data request: its conditions and the fields the reply carries, in order. Sent as the
 * cloud query (SqlInput) they make.
 */
class BondSkyRequestModel(
    val conditions: MutableList<BondSkyCondition> = mutableListOf(),
    val returnFields: MutableList<BondFields> = mutableListOf()
) {
    val requestData: SqlInput
        get() = SqlInput().apply {
            conditions.forEach { condition ->
                Conditions.add(FieldInEntity().apply {
                    fieldName = condition.field.skyName
                    operator = condition.operator.getOperatorId()
                    values.addAll(condition.values)
                })
            }
            returnField = returnFields.map { it.skyId.toShort() }.toShortArray()
        }

    fun toLogString(): String =
        "conditions=" + conditions.joinToString { "${it.field}${it.operator}${it.values}" } + " returnFields=$returnFields"
}
