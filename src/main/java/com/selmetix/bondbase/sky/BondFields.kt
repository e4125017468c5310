package com.selmetix.bondbase.sky

/**
 * The fields of the bond data service (its cloud query and push subscription): each field's id on
 * the wire (skyId) and its name in a query (skyName, also read by getSkyName). Only the fields that
 * this build's callers name are listed.
 */
enum class BondFields(val skyId: UShort, @get:JvmName("skyNameValue") val skyName: String) {
    Id4549_ItemType(4549u, "ItemType"),
    Id4557_NetPrice_CNBD(4557u, "NetPrice_CNBD"),
    Id4558_NetPrice_CSI(4558u, "NetPrice_CSI"),
    Id4606_Language(4606u, "Language"),
    Id4682_YieldRate_CSI(4682u, "YieldRate_CSI"),
    Id60505_Minus_CCR_Yieldofr(60505u, "Minus_CCR_Yieldofr");

    fun getSkyName(): String = skyName
}
