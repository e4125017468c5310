package com.selmetix.f5.bottom.model.capital

/**
 * One day of a security's net flow history, as the capital report answers it (its columns of the
 * same names): the day, its time in milliseconds, the main net inflow or outflow, the close price.
 */
class F5CapitalNetFlowHistoryModel {
    var reportDate: String? = null
    var reportTimestamp: String? = null
    var mainNetFlowIn: String? = null
    var mainNetFlowOut: String? = null
    var closePrice: String? = null
}
