package com.selmetix.bondmarketimpl.bbq.model

/** One bond of the BBQ trade rank: its latest yield and change, deals of the day and last deal's time. */
class TradeRankRow : BBQDataModel() {
    private var yieldRate = "--"
    private var yieldRateBp = "--"
    private var dealedCount = "--"
    private var disable = "--"

    fun setYieldRate(value: String) {
        yieldRate = value
    }

    fun setYieldRateBp(value: String) {
        yieldRateBp = value
    }

    fun setDealedCount(value: String) {
        dealedCount = value
    }

    fun setDisable(value: String) {
        disable = value
    }

    /** The last deal's time, yyyyMMddHHmmss. */
    fun setIssueDatetime(value: String) {
        time = value
    }

    override fun getColumnData(name: String): Any? = when (name) {
        "name" -> this.name
        "windCode" -> guarantee.getCode()
        "price" -> yieldRate
        "change" -> yieldRateBp
        "deals" -> dealedCount
        "disable" -> disable
        "time" -> time
        else -> "--"
    }

    override fun getColumnData(index: Int): Any? = null
}
