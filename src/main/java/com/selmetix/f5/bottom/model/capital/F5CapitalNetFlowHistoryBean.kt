package com.selmetix.f5.bottom.model.capital

/** A net flow history report: its days, and its columns' names and units (empty when the report gives none). */
class F5CapitalNetFlowHistoryBean {
    var dataModels: Array<F5CapitalNetFlowHistoryModel>? = null
    var mainNetFlowInName = ""
    var mainNetFlowOutName = ""
    var closePriceName = ""
    var mainNetFlowInUnit = ""
    var mainNetFlowOutUnit = ""
}
