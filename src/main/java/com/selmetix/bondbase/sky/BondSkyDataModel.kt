package com.selmetix.bondbase.sky

/** One row of a bond data reply or push: each field's value. */
class BondSkyDataModel(val values: Map<BondFields, Any?>) {
    operator fun get(field: BondFields): Any? = values[field]

    fun toLogString(): String = values.entries.joinToString { "${it.key.skyName}=${it.value}" }
}

/** What holds the rows of a bond data reply. */
interface BondDataListProvider {
    fun getDataList(): List<BondSkyDataModel>
}

/** Hears the rows that a bond push subscription brings. */
fun interface PushDataCallback {
    fun onReceiveSuccess(dataList: List<BondSkyDataModel>)
}

/**
 * A bond push subscription: the request whose conditions and return fields it takes, and the
 * settlement speed and market marks (item types) it is limited to.
 */
class BondSubscribeModel(
    val requestModel: BondSkyRequestModel,
    val speedsKey: Number? = null,
    val allMarksKey: List<Byte>? = null
)
