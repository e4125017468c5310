package melsarel.model

/** The broker quote board a page subscribes to: the bond's code and the broker platform ("1" by default). */
data class AgencySubModel(val windCode: String?, val platformType: String)
