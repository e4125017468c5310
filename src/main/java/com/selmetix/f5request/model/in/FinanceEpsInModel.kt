package com.selmetix.f5request.model.`in`

/** The research tab's request for the earnings-per-share table of the security [windCode]. */
data class FinanceEpsInModel(val windCode: String)
