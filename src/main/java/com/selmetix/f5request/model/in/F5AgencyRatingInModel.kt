package com.selmetix.f5request.model.`in`

/** The research tab's request for the agencies' latest ratings of the security [windCode]. */
data class F5AgencyRatingInModel(val windCode: String)
